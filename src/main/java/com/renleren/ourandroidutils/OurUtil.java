package com.renleren.ourandroidutils;

/**
 * A utility class for frequently used utils.
 * 
 */
public class OurUtil
{
}
