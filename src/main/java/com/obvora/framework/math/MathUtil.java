/*
 * Factors for converting angles: multiply by one to convert degrees to radians or back.
 */
package com.obvora.framework.math;

public class MathUtil {

	public static final float degreesToRadians = (float) Math.PI / 180f;
	public static final float radiansToDegrees = 180f / (float) Math.PI;
}
