/*
 * Holds build description values in public static non-final fields, so any code can read or
 * reassign them at runtime.
 */
package com.fenvivex.hurong.tinker;

public class BuildInfo {
	/**
	 * 用来标记渠道
	 */
	@SuppressWarnings("WeakerAccess")
    public static String PLATFORM = "all";
	public static boolean DEBUG = false;
	public static String MESSAGE = "I am the base apk";
	public static String VERSION_NAME = "4.0.6";
	public static int VERSION_CODE = 406;
	public static String TINKER_ID = "20170515135655";
}
