package com.obvora.framework;

import com.obvora.framework.gl.GLGameActivity;
import com.obvora.framework.gl.GLGraphics;

/**
 * One screen of the game. The activity calls update and present once a frame on the GL thread.
 */
public abstract class Screen {
	public final GLGameActivity activity;
	public final GLGraphics glGraphics;

	public Screen(Game game) {
		activity = (GLGameActivity) game;
		glGraphics = game.getGLGraphics();
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
