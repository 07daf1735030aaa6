/*
 * Holds one color resource identifier as an int constant.
 */
package com.evnelia;

public final class ColorResIds {
	public static final int colorPrimary=
			(int)0x7f0e0002
			;}
