package com.obvora.drrocket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.obvora.host.HostGL;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Plays the host's part for GameActivity under Robolectric: a phone-sized GL surface (HostGL),
 * frames driven together with the main looper's clock, and touches on the game's touch view.
 */
class GameHost {

	static final int WIDTH = 1080, HEIGHT = 1920;

	final ActivityController<GameActivity> controller;
	final GameActivity activity;
	final HostGL gl = new HostGL();

	GameHost() {
		// A new process: no one signed in, an empty games store, no sign-in under way.
		GoogleSignIn.setSignedInAccountName(null);
		Games.reset();
		GameActivity.signInBusy = false;
		GameActivity.rank = GameActivity.previousRank = 0;
		// The host tells Robolectric's media player about the media it plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		surface();
	}

	/** A new GL surface, as after start or a lost context. */
	void surface() {
		activity.onSurfaceCreated(gl.gl, null);
		activity.onSurfaceChanged(gl.gl, WIDTH, HEIGHT);
	}

	GameScene scene() {
		return activity.gameScene;
	}

	/** One 16 ms frame: the clock and main looper move on, then the renderer draws. */
	void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		activity.onDrawFrame(gl.gl);
	}

	void frames(float seconds) {
		for (int i = 0; i < Math.round(seconds * 62.5f); i++) frame();
	}

	/** Runs until the main menu opens, and begins behind the first entry's package check. */
	GameHost menu() {
		for (int i = 0; i < 400 && scene().state != 4; i++) frame();
		scene().transitionStarted = false;
		return this;
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.input.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at screen pixels, each half followed by a frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Whether the game's music is playing. */
	static boolean musicPlaying() {
		return ((MediaPlayer) ReflectionHelpers.getField(GameAssets.music, "player")).isPlaying();
	}

	/** The save in the activity's preferences. */
	SaveData saved() {
		return new SaveData(activity.getPreferences(Activity.MODE_PRIVATE), "gamestate");
	}

	/** Answers the sign-in prompt with the account picked. */
	void signIn(String account) {
		activity.onActivityResult(9001, Activity.RESULT_OK, GoogleSignIn.pickerAnswer(account));
	}

	/** A tap at scene units (menu and play views map alike on this screen). */
	void tapScene(float x, float y) {
		tap((x + 270) * HEIGHT / 960f, (y + 480) * HEIGHT / 960f);
	}
}
