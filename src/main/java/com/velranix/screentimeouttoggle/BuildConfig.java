package com.velranix.screentimeouttoggle;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
