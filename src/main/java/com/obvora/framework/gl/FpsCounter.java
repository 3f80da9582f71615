package com.obvora.framework.gl;

import android.util.Log;

/**
 * Counts frames and measures frames per second once a second.
 */
public class FpsCounter {
	public int fps = 0; // 0 until the first second has passed

	private long startTime = -1; // set by the first frame
	private int frames = 0;

	public void logFrame() {
		long now = System.nanoTime();
		if (startTime < 0) {
			startTime = now;
			return;
		}
		frames++;
		if (now - startTime >= 1000000000L) {
			fps = Math.round(frames * 1000000000f / (now - startTime));
			Log.d("FpsCounter", "fps: " + fps);
			frames = 0;
			startTime = now;
		}
	}
}
