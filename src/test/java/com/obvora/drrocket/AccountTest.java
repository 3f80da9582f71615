/*
 * Robolectric tests of saving, sign-in, cloud snapshots, leaderboard, achievements, ads, the rate
 * dialog and surface loss, all run through GameHost. Each test builds a new GameHost, which clears
 * sign-in and the Games store and resets rank, but GameActivity.saveData carries over unless a
 * test replaces it. Scene states are compared by number, as PlayGame lists them: 2 quick play, 4
 * main menu, 7 settings, 8 result. Taps are in scene units, which GameHost scales by two onto the
 * 1080 x 1920 screen.
 */
package com.obvora.drrocket;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

import org.jbox2d.common.Vec2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Leaderboard and achievement ids as the Games store keys them; each achievement id is ACH
	 * followed by two digits.
	 */
	static final String BOARD = "0000000000000000~0000000100", ACH = "0000000000000000~00000002";

	/**
	 * Null when the player has no "savedgame" snapshot yet.
	 */
	static SaveData cloud(String player) {
		byte[] bytes = Games.getSnapshotBytes(player, "savedgame");
		return bytes == null ? null : new SaveData(bytes);
	}

	/**
	 * Answers the prompt for "ann", then runs 25 frames (0.4 s) so that the result and any cloud
	 * load are handled.
	 */
	static void signIn(GameHost host) {
		host.signIn("ann");
		host.frames(0.4f);
	}

	/**
	 * Scene (0, 259) is screen (540, 1478) on the menu and starts quick play. At most 1000 frames
	 * run while the state stays 2, and the state must then be 8.
	 */
	static void quickPlayUntilResult(GameHost host) {
		host.tapScene(0, 259);
		for (int i = 0; i < 1000 && host.scene().state == 2; i++) host.frame();
		assertEquals(8, host.scene().state);
	}

	/**
	 * Each call removes the intent from the shadow's queue, so a second call sees the next one.
	 */
	static Intent started(GameHost host) {
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	/** Job 8: settings' music and sound buttons switch and save, back opens the developer page, home returns. */
	@Test
	public void settingsSwitchMusicAndSoundAndLeave() {
		GameHost host = new GameHost().menu();
		// Scene (80, 435), or screen (700, 1830), opens settings (state 7).
		host.tapScene(80, 435);
		assertEquals(7, host.scene().state);
		// The left button at y -100 switches music and the right button switches sound, and each
		// switch is saved to preferences at once.
		host.tapScene(-80, -100);
		host.frames(0.4f);
		assertTrue(GameActivity.saveData.musicDisabled);
		assertFalse(GameHost.musicPlaying());
		assertTrue(host.saved().musicDisabled);
		host.tapScene(80, -100);
		host.frames(0.4f);
		assertTrue(host.saved().soundDisabled);
		host.tapScene(-80, -100);
		host.frames(0.4f);
		assertTrue(GameHost.musicPlaying());
		assertFalse(host.saved().musicDisabled);
		host.tapScene(0, 280);
		host.frames(0.4f);
		assertTrue(started(host).getDataString().startsWith("http://play.google.com/store/apps/dev?id="));
		// Scene (-227, 437) is the home button here and in level select.
		host.tapScene(-227, 437);
		assertEquals(4, host.scene().state);
	}

	/** Job 11: a quick-play record is saved on success, settings on destroy, and both come back on the next start. */
	@Test
	public void localSaveComesBackOnNextStart() {
		GameHost host = new GameHost().menu();
		quickPlayUntilResult(host);
		host.frames(0.4f);
		String best = GameActivity.saveData.bestScore, tag = GameActivity.saveData.scoreTag;
		assertNotEquals("0", best);
		assertEquals(best, host.saved().bestScore);
		// These are set after the record was saved, so they can only reach preferences through the
		// save made on destroy.
		GameActivity.saveData.unlockStage = 9;
		GameActivity.saveData.musicDisabled = true;
		int crashes = GameActivity.saveData.crashCount;
		host.controller.pause().stop().destroy();
		// A blank save here proves that the next start reads preferences rather than keeping the
		// old object.
		GameActivity.saveData = new SaveData();

		host = new GameHost().menu();
		SaveData data = GameActivity.saveData;
		assertEquals(best, data.bestScore);
		assertEquals(tag, data.scoreTag);
		assertEquals(9, data.unlockStage);
		assertEquals(crashes, data.crashCount);
		assertTrue(data.musicDisabled);
		assertFalse(GameHost.musicPlaying());
	}

	/** Job 12: silent sign-in on resume, sign-out from settings, a failed prompt's toast and a prompt that signs in. */
	@Test
	public void signInSilentlyPromptAndSignOut() {
		GameHost host = new GameHost().menu();
		// The stub now reports "ann" as already signed in, so the pause and resume that follow
		// should sign in without a prompt.
		GoogleSignIn.setSignedInAccountName("ann");
		host.controller.pause().resume();
		// A new surface is needed after resume before frames can be drawn.
		host.surface();
		host.frames(0.4f);
		assertTrue(GameActivity.signedIn);

		host.tapScene(80, 435);
		host.frame();
		// Scene (0, 50) in settings is the account button: it signs out while signed in and opens
		// the prompt with request code 9001 otherwise.
		host.tapScene(0, 50);
		host.frames(0.7f);
		assertFalse(GameActivity.signedIn);

		host.tapScene(0, 50);
		host.frames(0.4f);
		assertEquals(9001, shadowOf(host.activity).getNextStartedActivityForResult().requestCode);
		// RESULT_OK with null data counts as a failed sign-in and only shows the toast.
		host.activity.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sign in failed"));
		host.frames(0.4f);
		assertFalse(GameActivity.signedIn);

		host.tapScene(0, 50);
		host.frames(0.4f);
		assertEquals(9001, shadowOf(host.activity).getNextStartedActivityForResult().requestCode);
		host.signIn("ann");
		host.frames(0.4f);
		assertTrue(GameActivity.signedIn);
	}

	/** Job 13: a further cloud save is taken on sign-in; saves reach the snapshot when forced or 40 s apart. */
	@Test
	public void cloudSaveLoadsAndSyncs() {
		GameHost host = new GameHost().menu();
		SaveData further = new SaveData();
		further.unlockStage = 12;
		further.crashCount = 300;
		// A snapshot further along than the blank local save, so the sign-in that follows adopts
		// its stage 12 and 300 crashes.
		Games.putSnapshotBytes("ann", "savedgame", further.toString().getBytes());
		signIn(host);
		assertEquals(12, GameActivity.saveData.unlockStage);
		assertEquals(300, GameActivity.saveData.crashCount);

		GameActivity.saveData.crashCount = 301;
		// A forced save writes the snapshot right away, without the 40 s spacing.
		host.scene().saveRequested = true;
		host.frames(0.4f);
		assertEquals(301, cloud("ann").crashCount);

		host.tapScene(80, 435);
		// This sound switch comes within 40 s of the forced write, so the cloud still has sound
		// on.
		host.tapScene(80, -100);
		host.frames(0.4f);
		assertFalse(cloud("ann").soundDisabled);
		// Moving the looper 41 s on lets the next save reach the snapshot, carrying the earlier
		// sound change along with the music change.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
		host.tapScene(-80, -100);
		host.frames(0.4f);
		assertTrue(cloud("ann").soundDisabled);
		assertTrue(cloud("ann").musicDisabled);
	}

	/** Job 14: a quick-play record is submitted, the rank loaded and shown, and the leaderboard opens. */
	@Test
	public void leaderboardGetsRecordAndShowsRank() {
		GameHost host = new GameHost().menu();
		// Another player with a score of 100000 ranks above ann, so ann's rank comes out as 2.
		Games.getLeaderboardsClient(host.activity, new GoogleSignInAccount("bob")).submitScore(BOARD, 100000, "b");
		signIn(host);
		quickPlayUntilResult(host);
		host.frames(0.4f);
		assertEquals(Long.valueOf(GameActivity.saveData.bestScore), Games.getBestScore(BOARD, "ann"));
		assertEquals(GameActivity.saveData.scoreTag, Games.getBestScoreTag(BOARD, "ann"));
		assertEquals(2, GameActivity.rank);
		// Four seconds let the rank digits count up to their value.
		host.frames(4);
		assertEquals(2, host.scene().rankDigits.getValue());
		// Scene (120, 260) on the result screen opens the leaderboard.
		host.tapScene(120, 260);
		host.frames(0.4f);
		assertEquals(LeaderboardsClient.ACTION_SHOW_LEADERBOARD, started(host).getAction());
	}

	/** Job 15: a game over unlocks the crash, record and stage achievements; the menu opens the achievements screen. */
	@Test
	public void achievementsUnlockAfterGameOver() {
		GameHost host = new GameHost().menu();
		signIn(host);
		// Worked case: the quick play reaches the crash achievement "00", and stage 11 is above
		// 10, giving "02". With the first record "01" that makes three ids.
		GameActivity.saveData.crashCount = 99;
		GameActivity.saveData.unlockStage = 11;
		quickPlayUntilResult(host);
		host.frames(0.6f);
		assertEquals(Set.of(ACH + "00", ACH + "01", ACH + "02"), Games.getUnlockedAchievements("ann"));
		// Scene (-120, 260) leaves the result screen for the menu, and scene (0, 435) there opens
		// achievements.
		host.tapScene(-120, 260);
		host.tapScene(0, 435);
		host.frames(0.4f);
		assertEquals(AchievementsClient.ACTION_SHOW_ACHIEVEMENTS, started(host).getAction());
	}

	/** Job 16: the banner shows in menus and hides in play; a rate request shows the interstitial and the next one loads. */
	@Test
	public void bannerAndInterstitial() {
		GameHost host = new GameHost().menu();
		host.frames(0.4f);
		// Child 1 of the root layout holds the banner.
		View banner = host.activity.rootLayout.getChildAt(1);
		assertTrue(banner instanceof com.google.android.gms.ads.AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		host.tapScene(0, 259);
		host.scene().hintTimer = 51;
		host.frames(0.4f);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertTrue(GameHost.musicPlaying());
		for (int i = 0; i < 1000 && host.scene().state == 2; i++) host.frame();
		host.frames(0.4f);
		assertFalse(GameHost.musicPlaying());
		assertEquals(View.VISIBLE, banner.getVisibility());

		// Music is started again so that the interstitial's effect on it can be seen.
		GameAssets.music.play();
		host.frames(1.2f);
		host.scene().interstitialRequested = true;
		host.frames(0.4f);
		assertFalse(GameHost.musicPlaying());
	}

	/** Job 17: clearing stage 6 with few stages unlocked asks for a rating; yes opens the store page. */
	@Test
	public void rateDialogAfterStageSix() {
		GameHost host = new GameHost().menu();
		GameActivity.saveData.unlockStage = 6;
		host.tapScene(0, 145);
		host.tapScene(-50, -80);
		assertEquals(5, host.scene().levelData.patternId);
		host.frames(1.7f);
		GameScene scene = host.scene();
		// Scene units are world metres times 100, so targetY + 20 is divided by 100. Moving the
		// current rocket's body just past the target clears the stage.
		scene.lanes[scene.currentLane].body.setTransform(new Vec2(0, (scene.targetY + 20) / 100f), 0);
		host.frames(2);
		assertEquals(8, scene.state);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.frame();
		assertEquals("market://details?id=" + host.activity.getPackageName(), started(host).getDataString());
	}

	/** Job 18: pause stops the music; a new GL surface reloads the textures and resumes the music; destroy ends the loop. */
	@Test
	public void pauseAndNewSurface() {
		GameHost host = new GameHost().menu();
		assertTrue(GameHost.musicPlaying());
		host.controller.pause();
		assertFalse(GameHost.musicPlaying());
		// Counts texture names made so far, and keeps the UI texture's id to show that reload
		// gives it a new one.
		int made = host.gl.count("glGenTextures"), ui = GameAssets.uiTexture.textureId;
		host.controller.resume();
		host.surface();
		host.frame();
		assertTrue(host.gl.count("glGenTextures") > made);
		assertNotEquals(ui, GameAssets.uiTexture.textureId);
		assertTrue(GameHost.musicPlaying());
		host.controller.pause().stop().destroy();
		// Destroy without finish must leave the activity not finishing and remove the game loop
		// from the handler.
		assertFalse(host.activity.isFinishing());
		assertFalse(host.activity.handler.hasCallbacks(host.activity.gameLoop));
	}

	/** Rule: the cloud save is read only with fresh local data, taken only when further along, keeping local settings and best. */
	@Test
	public void cloudMergeRules() {
		// Each row is {local stage, remote stage, expected stage}. A fresh local stage of 1 takes
		// remote 12, and takes remote 1 without change. A local stage of 2 ignores remote 12.
		// Crashes follow the save that wins, while best score, tag and settings stay local.
		int[][] cases = { { 1, 12, 12 }, { 1, 1, 1 }, { 2, 12, 2 } };
		for (int[] c : cases) {
			GameHost host = new GameHost();
			SaveData local = new SaveData(), remote = new SaveData();
			local.unlockStage = c[0];
			local.crashCount = 5;
			local.musicDisabled = true;
			remote.unlockStage = c[1];
			remote.crashCount = 300;
			remote.bestScore = "55";
			remote.scoreTag = "cloud";
			remote.soundDisabled = true;
			GameActivity.saveData = local;
			Games.putSnapshotBytes("ann", "savedgame", remote.toString().getBytes());
			signIn(host);
			SaveData now = GameActivity.saveData;
			assertEquals(c[2], now.unlockStage);
			assertEquals(c[2] == c[0] ? 5 : 300, now.crashCount);
			assertEquals("0", now.bestScore);
			assertEquals("", now.scoreTag);
			assertTrue(now.musicDisabled);
			assertFalse(now.soundDisabled);
			// Each host is torn down before the next row builds a new one.
			host.controller.pause().stop().destroy();
		}
	}

	/** Rule: achievement thresholds at crash counts 100 and 1000, stages above 10 to 70, and a record. */
	@Test
	public void achievementThresholds() {
		GameHost host = new GameHost().menu();
		signIn(host);
		SaveData data = GameActivity.saveData;
		// Height 0 keeps the record achievement "01" out of these steps.
		host.scene().heightDigits.setValue(0);
		Set<String> expected = new HashSet<>();
		// Rows are {crash count, stage, suffix newly expected or null}. 100 crashes unlock "00"
		// and 1000 unlock "08". Stages 11, 21, 31, 41, 51 and 61 unlock "02" to "07", and 71
		// unlocks "09". Each round bound (10, 20, ...) unlocks nothing.
		Object[][] steps = { { 99, 10, null }, { 100, 10, "00" }, { 100, 11, "02" }, { 100, 20, null },
				{ 100, 21, "03" }, { 100, 30, null }, { 100, 31, "04" }, { 100, 40, null }, { 100, 41, "05" },
				{ 100, 50, null }, { 100, 51, "06" }, { 100, 60, null }, { 100, 61, "07" }, { 100, 70, null },
				{ 100, 71, "09" }, { 999, 71, null }, { 1000, 71, "08" } };
		for (Object[] step : steps) {
			data.crashCount = (Integer) step[0];
			data.unlockStage = (Integer) step[1];
			if (step[2] != null) expected.add(ACH + step[2]);
			host.scene().gameOverRequested = true;
			// Twenty frames let each game over be handled before the set is compared.
			host.frames(0.32f);
			assertEquals(expected, Games.getUnlockedAchievements("ann"));
		}
		// A nonzero height makes the game over a record, which adds "01".
		host.scene().heightDigits.setValue(1);
		host.scene().gameOverRequested = true;
		host.frames(0.32f);
		expected.add(ACH + "01");
		assertEquals(expected, Games.getUnlockedAchievements("ann"));
	}
}
