/*
 * Holds one string resource identifier as an int constant.
 */
package com.evnelia;

public final class StringResIds {
	public static final int appName=
			(int)0x7f140259
			;}
