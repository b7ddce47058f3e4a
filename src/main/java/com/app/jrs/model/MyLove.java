/*
 * Empty serializable type that declares no fields or methods of its own.
 */
package com.app.jrs.model;

import java.io.Serializable;

public class MyLove implements Serializable {
}
