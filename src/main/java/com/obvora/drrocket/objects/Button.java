package com.obvora.drrocket.objects;

/**
 * A rectangular touch area in scene units, kept by ButtonManager. halfWidth and halfHeight are
 * half extents, so the area spans centerX - halfWidth to centerX + halfWidth.
 */
public class Button {

	public float centerX, centerY, halfWidth, halfHeight;
	// Where the touch sits relative to the centre, while pressed.
	public float touchX, touchY;
	public boolean pressed, enabled;

	// A completed tap waiting for wasTapped.
	boolean tapped;

	public Button(float centerX, float centerY, float halfWidth, float halfHeight) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.halfWidth = halfWidth;
		this.halfHeight = halfHeight;
	}

	// Edges count as inside.
	public boolean contains(float x, float y) {
		return Math.abs(x - centerX) <= halfWidth && Math.abs(y - centerY) <= halfHeight;
	}
}
