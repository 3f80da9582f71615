package com.obvora.framework;

import android.media.SoundPool;

/**
 * A short sound loaded into a SoundPool.
 */
public class Sound {
	private final SoundPool soundPool;
	private final int soundId;

	public Sound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	// plays once, volume 0..1 on both channels
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
