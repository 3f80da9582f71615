package com.obvora.framework;

import com.obvora.framework.audio.Audio;
import com.obvora.framework.gl.GLGraphics;

/**
 * What a screen needs from the game that runs it.
 */
public interface Game {
	Audio getAudio();

	GLGraphics getGLGraphics();
}
