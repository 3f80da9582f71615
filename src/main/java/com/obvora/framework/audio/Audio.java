/*
 * Sounds all go into one shared SoundPool, while each music track gets its own streamed player;
 * both are opened from the activity's assets through a file descriptor. The descriptor is closed
 * in every case once the sound or track has been handed over.
 */
package com.obvora.framework.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.obvora.framework.Music;
import com.obvora.framework.Sound;

import java.io.IOException;

/**
 * Loads sounds and music from the app's assets.
 */
public class Audio {
	// global audio switch, read by the game activity
	public static boolean enabled = true;

	private final AssetManager assets;
	/**
	 * One pool is shared by every Sound created here, playing at most 20 streams at once.
	 */
	private final SoundPool soundPool;

	public Audio(Activity activity) {
		// the volume keys change the music stream
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		assets = activity.getAssets();
		soundPool = createSoundPool();
	}

	@SuppressWarnings("deprecation")
	private static SoundPool createSoundPool() {
		// API 21 and later build the pool with game audio attributes; older versions use the
		// deprecated constructor on the music stream.
		if (Build.VERSION.SDK_INT >= 21) {
			AudioAttributes attributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			return new SoundPool.Builder().setMaxStreams(20).setAudioAttributes(attributes).build();
		}
		return new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	// throws a RuntimeException when the asset can't be opened
	public Sound newSound(String assetName) {
		AssetFileDescriptor descriptor = null;
		try {
			descriptor = assets.openFd(assetName);
			// The ID comes back before the pool has finished loading the sound.
			int soundId = soundPool.load(descriptor, 1);
			return new Sound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + assetName + "'", e);
		} finally {
			close(descriptor);
		}
	}

	// null when the track can't be loaded
	public Music newMusic(String assetName) {
		AssetFileDescriptor descriptor = null;
		try {
			descriptor = assets.openFd(assetName);
			return new Music(descriptor);
		} catch (Exception e) {
			return null;
		} finally {
			close(descriptor);
		}
	}

	/**
	 * Close errors are dropped so they never replace the caller's result or exception.
	 */
	private static void close(AssetFileDescriptor descriptor) {
		if (descriptor == null) return;
		try {
			descriptor.close();
		} catch (IOException ignored) {
		}
	}
}
