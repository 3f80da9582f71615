/*
 * Drives the whole game through GameHost, with the helpers below wrapping it: taps in scene
 * coordinates, touches in screen pixels, and frames stepped singly or over a span. Each test then
 * asserts on the scene's state number, the rocket in the current lane, the level data and the save
 * data. Robolectric records activities started for a result, which lets started and rightButton
 * tell which screen a button opened. Sounds are swapped for CountedSound so their plays can be
 * counted. States are checked as raw ints: 1 in stage play, 2 in quick play, 6 paused and 8 after
 * a finish or stop.
 */
package com.obvora.drrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.obvora.drrocket.objects.Projectile;
import com.obvora.framework.Sound;

import org.jbox2d.common.Vec2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Counts play calls instead of making a sound, so a test can assert how often the game played
	 * the sound it replaced. play is overridden without calling super, so the null and 0 passed up
	 * never reach the base play.
	 */
	static class CountedSound extends Sound {
		int plays;

		CountedSound() {
			super(null, 0);
		}

		@Override
		public void play(float volume) {
			plays++;
		}
	}

	/**
	 * Indexes lanes by currentLane on every call rather than caching, so it always gives the
	 * lane's rocket at that moment.
	 */
	static Rocket rocket(GameHost h) {
		return h.scene().lanes[h.scene().currentLane];
	}

	static LevelBuilder levelData(GameHost h) {
		return h.scene().levelData;
	}

	/**
	 * Taps a slot, first leaving state 4 through (0, 145). Slots 0 to 3 lie in one row at y -180
	 * with x = slot * 100 - 150. Later slots fill rows of four from y -80, so slot 18 gives (14 %
	 * 4 * 100 - 150, 14 / 4 * 100 - 80) = (50, 220).
	 */
	static void level(GameHost h, int slot) {
		if (h.scene().state == 4) h.tapScene(0, 145);
		h.tapScene(slot < 4 ? slot * 100 - 150 : (slot - 4) % 4 * 100 - 150,
				slot < 4 ? -180 : (slot - 4) / 4 * 100 - 80);
	}

	/**
	 * After 1.6 s, moves the body to targetY + 30, divided by 100 because body units are scene
	 * units / 100 (193 becomes 1.93). It then steps up to 125 frames until state 8 and fails
	 * otherwise.
	 */
	static void finish(GameHost h) {
		h.frames(1.6f);
		rocket(h).body.setTransform(new Vec2(0, (h.scene().targetY + 30) / 100f), 0);
		for (int i = 0; i < 125 && h.scene().state != 8; i++) h.frame();
		assertEquals(8, h.scene().state);
	}

	/**
	 * Stops early once the state changes, so a finish or stop is not run past. The frame limit is
	 * seconds * 62.5, so 0.3 s allows up to 19 frames (i from 0 to 18).
	 */
	static void hold(GameHost h, float x, float seconds) {
		int state = h.scene().state;
		h.touch(MotionEvent.ACTION_DOWN, x, 1200);
		for (int i = 0; i < seconds * 62.5f && h.scene().state == state; i++) h.frame();
		h.touch(MotionEvent.ACTION_UP, x, 1200);
	}

	/**
	 * Setting launchX and launchY places the rocket at a chosen scene point, and one frame lets
	 * the game react to that height. The x of 300 shows up later in the score tag.
	 */
	static void stopAt(GameHost h, float y) {
		rocket(h).launchX = 300;
		rocket(h).launchY = y;
		h.frame();
	}

	/**
	 * Drains every activity started for a result since the last call and returns only the newest,
	 * or null when none was started.
	 */
	static IntentForResult started(GameHost h) {
		IntentForResult last = null;
		for (IntentForResult i; (i = shadowOf(h.activity).getNextStartedActivityForResult()) != null; ) last = i;
		return last;
	}

	/** Taps the pause or result screen's right button once it answers; what it started. */
	static IntentForResult rightButton(GameHost h) {
		// The first started call drops older intents, so the one returned can only come from this
		// tap.
		h.frames(0.6f);
		started(h);
		h.tapScene(120, 260);
		h.frames(0.4f);
		IntentForResult shown = started(h);
		assertNotNull(shown);
		return shown;
	}

	/** Job 4: stage play - ready, climb, tilt and steer, lane exit and restart, hit, finish, unlock and save. */
	@Test
	public void stagePlay() {
		// Counters replace the crash and finish sounds before the level starts, so the game's
		// plays land on them.
		GameHost h = new GameHost().menu();
		CountedSound crash = new CountedSound(), done = new CountedSound();
		GameAssets.collisionSound = crash;
		GameAssets.finish3Sound = done;
		level(h, 0);
		assertEquals(1, h.scene().state);
		// Holding the left side (x 200) keeps the rocket at the start for 1.4 s. After that it
		// climbs tilted to -70 and drifts left until it sticks past x -260.
		h.touch(MotionEvent.ACTION_DOWN, 200, 1200);
		h.frames(1.4f);
		assertEquals(193, rocket(h).launchY, 0.5f);
		h.frames(0.6f);
		assertTrue(rocket(h).launchY < 150);
		assertEquals(-70, rocket(h).angle, 0);
		assertTrue(rocket(h).launchX < -20);
		for (int i = 0; i < 60 && !rocket(h).stuck; i++) h.frame();
		assertTrue(rocket(h).stuck);
		assertTrue(rocket(h).launchX < -260);
		h.touch(MotionEvent.ACTION_UP, 200, 1200);
		// It is still stuck 0.9 s after release, then freed within 12 more frames, since the
		// restart fires just over 1 s after sticking. It restarts pattern 0 at x 0, low on the
		// lane.
		h.frames(0.9f);
		assertTrue(rocket(h).stuck);
		for (int i = 0; i < 12 && rocket(h).stuck; i++) h.frame();
		assertFalse(rocket(h).stuck);
		assertEquals(0, levelData(h).patternId);
		assertEquals(0, rocket(h).launchX, 1);
		assertTrue(rocket(h).launchY > 170);
		// With no steering the flight ends in a hit: screen shake, the crash sound, a counted
		// crash, effects and an active level-0 projectile.
		for (int i = 0; i < 150 && !rocket(h).flying; i++) h.frame();
		assertTrue(rocket(h).flying);
		assertTrue(h.scene().shaking);
		assertTrue(crash.plays > 0);
		assertTrue(GameActivity.saveData.crashCount > 0);
		assertTrue(h.scene().effectCount > 0);
		boolean ring = false;
		for (Projectile p : h.scene().projectiles) ring |= p.active && p.level == 0;
		assertTrue(ring);
		hold(h, 900, 0.3f);
		assertEquals(0, rocket(h).angle, 0);
		// At the goal the finish sound plays once within 0.1 s. The state is still 1 after 0.5 s
		// more and becomes 8 after another 0.3 s, with unlockStage 2 in memory then and in the
		// saved file 0.4 s later.
		rocket(h).body.setTransform(new Vec2(0, (h.scene().targetY + 30) / 100f), 0);
		h.frames(0.1f);
		assertEquals(1, done.plays);
		h.frames(0.5f);
		assertEquals(1, h.scene().state);
		h.frames(0.3f);
		assertEquals(8, h.scene().state);
		assertEquals(2, GameActivity.saveData.unlockStage);
		h.frames(0.4f);
		assertEquals(2, h.saved().unlockStage);
	}

	/** Job 5: success screen - play goes on or back to the menu after the last, left leaves, right asks for achievements or the leaderboard. */
	@Test
	public void successScreen() {
		// With stage 80 unlocked, (0, 145), three taps at (245, 0) and slot 18 lead to pattern 78.
		GameHost h = new GameHost().menu();
		GameActivity.saveData.unlockStage = 80;
		h.tapScene(0, 145);
		for (int i = 0; i < 3; i++) h.tapScene(245, 0);
		level(h, 18);
		assertEquals(78, levelData(h).patternId);
		finish(h);
		// Before sign-in the right button starts request 9001. Once signed in, (0, 250) plays the
		// next pattern, 79, from height 193.
		IntentForResult prompt = rightButton(h);
		assertEquals(9001, prompt.requestCode);
		h.signIn("p");
		h.tapScene(0, 250);
		assertEquals(1, h.scene().state);
		assertEquals(79, levelData(h).patternId);
		assertEquals(193, rocket(h).launchY, 0.5f);
		finish(h);
		h.frames(0.6f);
		// The left button after a stage finish gives state 5. After pattern 79, (0, 250) gives
		// state 4 rather than another stage.
		h.tapScene(-120, 260);
		assertEquals(5, h.scene().state);
		level(h, 19);
		finish(h);
		h.tapScene(0, 250);
		assertEquals(4, h.scene().state);

		// (0, 259) starts quick play (state 2), and a 1.5 s hold ends it in state 8. There the
		// right button opens the leaderboard and the left one gives state 4.
		h.tapScene(0, 259);
		assertEquals(2, h.scene().state);
		h.frames(1.6f);
		hold(h, 200, 1.5f);
		assertEquals(8, h.scene().state);
		IntentForResult board = rightButton(h);
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
		h.tapScene(-120, 260);
		assertEquals(4, h.scene().state);
	}

	/** Job 6: quick play - random pattern 0..9, height counter, endless patterns, new best recorded, shown with rank, saved and submitted. */
	@Test
	public void quickPlay() {
		GameHost h = new GameHost().menu();
		String board = h.activity.getString(R.string.leaderboard_dr__rocket);
		// Tags take the x_y form checked below: y 143 means height (193 - 143) / 10 = 5 and y
		// -2807 means 300. So p ranks 2 behind q.
		Games.getLeaderboardsClient(h.activity, new GoogleSignInAccount("p")).submitScore(board, 5, "0_143");
		Games.getLeaderboardsClient(h.activity, new GoogleSignInAccount("q")).submitScore(board, 300, "0_-2807");
		h.signIn("p");
		assertEquals(2, GameActivity.rank);
		CountedSound alarm = new CountedSound();
		GameAssets.finishSound = alarm;
		h.tapScene(0, 259);
		assertEquals(2, h.scene().state);
		int first = levelData(h).patternId, target = h.scene().targetY;
		assertTrue(first >= 0 && first <= 9);
		h.frames(1.9f);
		// Height is (193 - launchY) / 10, within 3; for example, launchY -107 shows 30.
		assertTrue(h.scene().heightDigits.getValue() > 10);
		assertEquals((193 - rocket(h).launchY) / 10, h.scene().heightDigits.getValue(), 3);
		// Passing the goal does not end quick play. The sound plays once, another pattern appears
		// and targetY drops by more than 250, while the state stays 2.
		rocket(h).body.setTransform(new Vec2(0, (target + 30) / 100f), 0);
		h.frames(0.2f);
		assertEquals(1, alarm.plays);
		h.frames(0.5f);
		assertNotEquals(first, levelData(h).patternId);
		assertTrue(h.scene().targetY < target - 250);
		assertEquals(2, h.scene().state);
		hold(h, 200, 1.5f);
		assertEquals(8, h.scene().state);
		// A best over 380 beats q's 300, so the rank becomes 1. The tag's y must give back the
		// best through (193 - y) / 10.
		int best = Integer.parseInt(GameActivity.saveData.bestScore);
		assertTrue(best > 380);
		assertEquals(best, h.scene().heightDigits.getValue(), 1);
		String tag = GameActivity.saveData.scoreTag;
		assertTrue(Integer.parseInt(tag.split("_")[0]) < 300);
		assertEquals(best, (193 - Integer.parseInt(tag.split("_")[1])) / 10, 1);
		h.frames(0.5f);
		// playerDigits first shows the old 5, matches the new height after 2.5 s, and rankDigits
		// reads 1 after another 1.5 s.
		assertEquals(5, h.scene().playerDigits.getValue());
		h.frames(2.5f);
		assertEquals(h.scene().heightDigits.getValue(), h.scene().playerDigits.getValue());
		assertEquals(1, GameActivity.rank);
		h.frames(1.5f);
		assertEquals(1, h.scene().rankDigits.getValue());
		assertEquals(Long.valueOf(best), Games.getBestScore(board, "p"));
		assertEquals(tag, Games.getBestScoreTag(board, "p"));
		assertEquals(String.valueOf(best), h.saved().bestScore);
		assertEquals(tag, h.saved().scoreTag);
	}

	/** Job 7: pause - pause button, back key and stop open the whole level, dragging moves it, resume, leave, achievements and leaderboard. */
	@Test
	public void pause() {
		GameHost h = new GameHost().menu();
		h.signIn("p");
		level(h, 0);
		h.frames(2);
		// (245, -455) pauses stage play into state 6 with showAll set, and launchY stays frozen
		// for 0.5 s.
		h.tapScene(245, -455);
		assertEquals(6, h.scene().state);
		assertTrue(h.scene().showAll);
		float y = rocket(h).launchY;
		h.frames(0.5f);
		assertEquals(y, rocket(h).launchY, 0);
		// A 300 px downward drag, made of four 75 px moves with one frame each, pushes shakeY past
		// 150.
		h.touch(MotionEvent.ACTION_DOWN, 540, 700);
		for (int i = 1; i <= 4; i++) {
			h.touch(MotionEvent.ACTION_MOVE, 540, 700 + i * 75);
			h.frame();
		}
		h.touch(MotionEvent.ACTION_UP, 540, 1000);
		assertTrue(h.scene().shakeY > 150);
		// (0, 250) resumes to state 1 and clears showAll. A tap then climbs more than 100 units in
		// 0.3 s.
		h.tapScene(0, 250);
		assertEquals(1, h.scene().state);
		assertFalse(h.scene().showAll);
		h.tap(540, 1200);
		h.frames(0.3f);
		assertTrue(rocket(h).launchY < y - 100);
		// The back key also pauses. In a stage pause the right button shows achievements and the
		// left one gives state 5.
		h.activity.onBackPressed();
		assertEquals(6, h.scene().state);
		IntentForResult shown = rightButton(h);
		assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, shown.intent.getAction());
		h.tapScene(-120, 260);
		assertEquals(5, h.scene().state);
		h.tapScene(-270 + 43, 437);
		h.tapScene(0, 259);
		assertEquals(2, h.scene().state);
		h.frames(1);
		// In quick play, stopping the activity pauses into state 6. After restart and a new
		// surface, the right button shows the leaderboard and the left one gives state 4.
		h.controller.pause().stop();
		assertEquals(6, h.scene().state);
		h.controller.restart().resume();
		h.surface();
		shown = rightButton(h);
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, shown.intent.getAction());
		h.tapScene(-120, 260);
		assertEquals(4, h.scene().state);
	}

	/** Rule: a quick-play stop records a new best only when above the old one. */
	@Test
	public void bestScoreOnlyAboveOld() {
		GameHost h = new GameHost().menu();
		GameActivity.saveData.bestScore = "50";
		h.tapScene(0, 259);
		h.frames(1.6f);
		// With best 50, stopping at 193 - 505 gives 50.5, which counts as 50, so the rocket sticks
		// but the state stays 2. After the 1.1 s restart, 193 - 515 gives 51, which ends the run
		// and saves "51" with tag 300_-322.
		stopAt(h, 193 - 505);
		assertTrue(rocket(h).stuck);
		assertEquals(2, h.scene().state);
		assertEquals("50", GameActivity.saveData.bestScore);
		h.frames(1.1f);
		assertFalse(rocket(h).stuck);
		stopAt(h, 193 - 515);
		assertEquals(8, h.scene().state);
		assertEquals("51", GameActivity.saveData.bestScore);
		assertEquals("300_-322", GameActivity.saveData.scoreTag);
	}

	/** Rule: the stop bonus from passed patterns (none below 20, tens less ten, at most 60) picks the next pattern band. */
	@Test
	public void stopBonus() {
		// A best of 100000 keeps every stop from ending the run. Expected rewards: 19 gives 0, 20
		// gives 20 - 10 = 10, 79 gives 70 - 10 = 60, and 80 stays at 60. Each new pattern must lie
		// between rewardIndex and rewardIndex + 9, and pendingScore must be used up.
		GameHost h = new GameHost().menu();
		GameActivity.saveData.bestScore = "100000";
		h.tapScene(0, 259);
		h.frames(1.6f);
		int[][] cases = { { 19, 0 }, { 20, 10 }, { 79, 60 }, { 80, 60 } };
		for (int[] c : cases) {
			h.scene().pendingScore = c[0];
			stopAt(h, 0);
			h.frames(1.1f);
			assertFalse(rocket(h).stuck);
			assertEquals(c[1], h.scene().rewardIndex);
			int band = levelData(h).patternId - c[1];
			assertTrue("pattern " + levelData(h).patternId, band >= 0 && band <= 9);
			assertEquals(0, h.scene().pendingScore);
		}
	}

	/** Rule: finishing the last unlocked stage unlocks the next; replaying an earlier one does not. */
	@Test
	public void unlockOnlyFromLastStage() {
		GameHost h = new GameHost().menu();
		GameActivity.saveData.unlockStage = 5;
		// With 5 unlocked, slot 4 (pattern 4) is the last unlocked, and finishing it raises
		// unlockStage to 6. Finishing slot 1 afterwards leaves it at 6.
		level(h, 4);
		assertEquals(4, levelData(h).patternId);
		finish(h);
		assertEquals(6, GameActivity.saveData.unlockStage);
		h.frames(0.6f);
		h.tapScene(-120, 260);
		level(h, 1);
		finish(h);
		assertEquals(6, GameActivity.saveData.unlockStage);
	}
}
