package com.app.jrs;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
