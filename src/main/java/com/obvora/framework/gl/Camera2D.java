package com.obvora.framework.gl;

import javax.microedition.khronos.opengles.GL10;

/**
 * Orthographic views over the whole surface, centred on x = 0, with y growing downwards.
 * The static sizes are shared with the code that maps touches.
 */
public class Camera2D {
	private static final int TITLE = 0, MENU = 1, GAME = 2;

	// menu view: 960 units high, centred
	public static float halfWidth, halfHeight;
	// play area: x from -gameHalfWidth to gameHalfWidth, y from -480 to gameHalfHeight
	public static float gameHalfWidth, gameHalfHeight;
	// free flag the game uses to choose between views
	public static boolean alternate;

	private final GLGraphics glGraphics;
	private int width, height; // surface size the sizes were computed for
	private int lastView = MENU;

	public Camera2D(GLGraphics glGraphics) {
		this.glGraphics = glGraphics;
		computeSizes();
	}

	private void computeSizes() {
		width = glGraphics.getWidth();
		height = glGraphics.getHeight();
		if (width <= 0 || height <= 0) {
			// no surface size yet: assume the 540 by 960 design size
			width = 540;
			height = 960;
		}
		float aspect = (float) width / height;

		halfHeight = 480;
		halfWidth = 480 * aspect;

		if (aspect >= 540f / 960f) {
			gameHalfHeight = 480;
			gameHalfWidth = 480 * aspect;
		} else {
			gameHalfWidth = 270;
			gameHalfHeight = 540f * height / width - 480;
		}
	}

	// 800 units high, centred on 0
	public void applyTitleView() {
		float half = 400f * width / height;
		apply(-half, half, 400, -400);
		lastView = TITLE;
	}

	// 960 units high, centred on 0
	public void applyMenuView() {
		apply(-halfWidth, halfWidth, halfHeight, -halfHeight);
		lastView = MENU;
	}

	// the play area, at least 540 by 960
	public void applyGameView() {
		apply(-gameHalfWidth, gameHalfWidth, gameHalfHeight, -480);
		lastView = GAME;
	}

	private void apply(float left, float right, float bottom, float top) {
		GL10 gl = glGraphics.getGL();
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(left, right, bottom, top, 1, -1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	// sizes from the surface's current size, then the last view again
	public void resume() {
		computeSizes();
		switch (lastView) {
		case TITLE:
			applyTitleView();
			break;
		case GAME:
			applyGameView();
			break;
		default:
			applyMenuView();
			break;
		}
	}

	// the last projection stays as it is
	public void pause() {
	}
}
