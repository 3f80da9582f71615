package com.obvora.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A streamed music track. After dispose every call does nothing.
 */
public class Music {
	private final MediaPlayer player;
	private boolean released = false;

	// prepares the track; the caller may close the descriptor afterwards
	public Music(AssetFileDescriptor descriptor) throws IOException {
		player = new MediaPlayer();
		try {
			player.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			player.prepare();
		} catch (IOException | RuntimeException e) {
			player.release();
			throw e;
		}
	}

	// starts or resumes, unless already playing
	public void play() {
		if (released || player.isPlaying()) return;
		player.start();
	}

	public void pause() {
		if (released) return;
		if (player.isPlaying()) player.pause();
	}

	public void setLooping(boolean looping) {
		if (released) return;
		player.setLooping(looping);
	}

	public void setVolume(float volume) {
		if (released) return;
		player.setVolume(volume, volume);
	}

	public void dispose() {
		if (released) return;
		released = true;
		if (player.isPlaying()) player.stop();
		player.release();
	}
}
