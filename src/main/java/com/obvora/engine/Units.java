package com.obvora.engine;

/**
 * Converts between the game's pixels and the physics world's metres, at 100 pixels a metre: the
 * 10.5-pixel rocket is 0.105 m and the largest obstacles under 7 m, inside the sizes the physics
 * world handles well.
 */
public class Units {

	public static final float PIXELS_PER_METER = 100f;

	public static float toMeters(float pixels) {
		return pixels / PIXELS_PER_METER;
	}

	public static float toPixels(float meters) {
		return meters * PIXELS_PER_METER;
	}
}
