package com.obvora.framework.gl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obvora.framework.Game;
import com.obvora.framework.Screen;
import com.obvora.framework.audio.Audio;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Activity that shows a full-screen GL view and runs one screen on the GL thread.
 */
public abstract class GLGameActivity extends Activity implements Game, GLSurfaceView.Renderer {
	public FrameLayout rootLayout; // holds the GL view, and whatever is laid over it
	public View input; // the view that takes the touches

	protected GLSurfaceView glView;
	protected GLGraphics glGraphics;
	protected Audio audio;
	protected volatile Screen screen; // set on the GL thread, paused on the main thread

	private volatile boolean running = false; // frames are drawn only while true
	private long lastFrameTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		input = glView;

		rootLayout = new FrameLayout(this);
		rootLayout.addView(glView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		setContentView(rootLayout);

		glGraphics = new GLGraphics(glView);
		audio = new Audio(this);
	}

	// the first screen, asked once the GL surface exists
	public abstract Screen getStartScreen();

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		if (screen == null) screen = getStartScreen();
		screen.resume();
		lastFrameTime = System.nanoTime();
		running = true;
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		glGraphics.setGL(gl);
		glGraphics.setSurfaceSize(width, height);
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (!running || screen == null) return;
		long now = System.nanoTime();
		float deltaTime = (now - lastFrameTime) / 1000000000f;
		lastFrameTime = now;

		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	protected void onPause() {
		// no waiting for the GL thread: the screen's pause makes no GL calls
		running = false;
		if (screen != null) {
			screen.pause();
			if (isFinishing()) screen.dispose();
		}
		glView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the next onSurfaceCreated resumes the screen
		glView.onResume();
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public GLGraphics getGLGraphics() {
		return glGraphics;
	}
}
