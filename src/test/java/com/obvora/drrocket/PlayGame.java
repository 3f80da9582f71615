package com.obvora.drrocket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): runs GameActivity on a 1080 x 1920 screen for -Dseconds=N seconds,
 * taps at -Dtaps="x,y@seconds;..." (screen pixels), and prints each scene state the game enters,
 * each page it opens and when the activity finishes. Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

	static final String[] STATES = { "title", "stage play", "quick play", "multiplayer", "main menu",
			"level select", "pause", "settings and account", "success or result", "exit dialog" };

	@Test
	public void play() {
		float seconds = Float.parseFloat(System.getProperty("seconds", "5"));
		String[] taps = System.getProperty("taps", "").split(";");
		GameHost host = new GameHost();
		int state = -1, next = 0, frame = 0;
		float time = 0;

		for (; frame < seconds * 62.5f && !host.activity.isFinishing(); frame++) {
			time = frame / 62.5f;
			if (next < taps.length && !taps[next].isEmpty()
					&& time >= Float.parseFloat(taps[next].split("@")[1])) {
				String[] xy = taps[next++].split("@")[0].split(",");
				System.out.printf("%6.2f s  tap at %s, %s%n", time, xy[0], xy[1]);
				host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			host.frame();
			if (host.scene().state != state) {
				state = host.scene().state;
				System.out.printf("%6.2f s  state %d: %s%n", time, state, STATES[state]);
			}
			Intent opened = shadowOf(host.activity).getNextStartedActivity();
			if (opened != null) System.out.printf("%6.2f s  opens %s%n", time,
					opened.getData() != null ? opened.getData() : opened.getAction());
		}
		if (host.activity.isFinishing()) System.out.printf("%6.2f s  activity finished%n", time);
	}
}
