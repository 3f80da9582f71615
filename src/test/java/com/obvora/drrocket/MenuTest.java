/*
 * Robolectric tests of startup, the title tap, level select, the exit dialog and the back key.
 * Each test runs a GameHost and reads the scene state by number: 0 title, 1 stage play, 4 main
 * menu, 5 level select, 6 pause, 9 exit dialog. Taps are in scene units, or in screen pixels when
 * touch is called directly.
 */
package com.obvora.drrocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	static final String DEV_PAGE = "http://play.google.com/store/apps/dev?id=1234567890123456789";

	/**
	 * adsActive is static, and some tests here turn it off, so it is turned back on after every
	 * test.
	 */
	@After
	public void restoreAds() {
		GameActivity.adsActive = true;
	}

	static void assertOpensDevPage(GameHost host) {
		Intent page = shadowOf(host.activity).getNextStartedActivity();
		assertNotNull(page);
		assertEquals(DEV_PAGE, String.valueOf(page.getData()));
	}

	/** Job 1: logo, assets on frames 3 and 4, music, menu once the banner loads, package check. */
	@Test
	public void start() {
		// Clearing both textures shows that a new start loads them again.
		GameAssets.logoTexture = null;
		GameAssets.uiTexture = null;
		GameHost host = new GameHost();
		GameScene scene = host.scene();
		assertEquals(0, scene.state);
		assertNotNull(GameAssets.logoTexture);
		// After two frames the logo is drawn but the UI texture is not yet loaded. The third frame
		// loads the UI texture and sprites, and the fourth loads level data and starts music.
		host.frame();
		host.frame();
		assertTrue(host.gl.count("glDrawElements") > 0);
		assertNull(GameAssets.uiTexture);
		assertNull(GameAssets.uiSprites[30]);
		host.frame();
		assertNotNull(GameAssets.uiTexture);
		assertNotNull(GameAssets.uiSprites[30]);
		assertNull(scene.levelData);
		host.frame();
		assertNotNull(scene.levelData);
		assertTrue(GameHost.musicPlaying());
		// 0.85 s is 53 frames, still on the title. Nine more frames give the banner time to load,
		// and the menu follows.
		host.frames(0.85f);
		assertEquals(0, scene.state);
		host.frames(0.15f);
		assertTrue(GameActivity.adListener.loaded);
		assertEquals(4, scene.state);
		assertFalse(host.activity.isFinishing());
		// menu() resets transitionStarted; without that reset the first entry's check goes on and
		// finishes the activity within 0.7 s.
		host.frames(0.7f);
		assertTrue(host.activity.isFinishing());
	}

	/** Rule 1: without the banner the menu waits 2 s after loading; music stays off when disabled. */
	@Test
	public void startWithoutBannerOrMusic() {
		GameActivity.adsActive = false;
		GameHost host = new GameHost();
		// Music is turned off before the fourth frame, which is the one that would start it.
		GameActivity.saveData.musicDisabled = true;
		for (int i = 0; i < 4; i++) host.frame();
		// 1.95 s is 122 frames, still short of the 2 s wait, and the next 6 frames pass it.
		host.frames(1.95f);
		assertEquals(0, host.scene().state);
		assertFalse(GameHost.musicPlaying());
		host.frames(0.1f);
		assertEquals(4, host.scene().state);
	}

	/** Job 2: lifting a touch on the title opens the developer page; pressing alone does not. */
	@Test
	public void titleTap() {
		GameActivity.adsActive = false;
		GameHost host = new GameHost();
		// Screen (540, 960) is scene (0, 0), the middle of the title.
		host.touch(MotionEvent.ACTION_DOWN, 540, 960);
		host.frames(1.1f);
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		host.touch(MotionEvent.ACTION_UP, 540, 960);
		host.frames(0.4f);
		assertOpensDevPage(host);
		assertEquals(0, host.scene().state);
	}

	/** Job 3: level select pages 0..3, starts unlocked levels only, home returns to the menu. */
	@Test
	public void levelSelect() {
		GameHost host = new GameHost().menu();
		GameScene scene = host.scene();
		GameActivity.saveData.unlockStage = 22;
		// Scene (0, 145) opens level select from the menu.
		host.tapScene(0, 145);
		assertEquals(5, scene.state);
		host.tapScene(-227, 437);
		assertEquals(4, scene.state);
		host.tapScene(0, 145);
		// Four taps each way show that the page stops at 3 and at 0.
		for (int i = 0; i < 4; i++) host.tapScene(245, 0);
		assertEquals(3, scene.pageIndex);
		for (int i = 0; i < 4; i++) host.tapScene(-245, 0);
		assertEquals(0, scene.pageIndex);
		host.tapScene(245, 0);
		assertEquals(1, scene.pageIndex);
		// With stage 22 unlocked, (50, -180) on page 1 is locked and keeps level select open,
		// while (-50, -180) starts pattern 21.
		host.tapScene(50, -180);
		assertEquals(5, scene.state);
		host.tapScene(-50, -180);
		assertEquals(1, scene.state);
		assertEquals(21, scene.levelData.patternId);
	}

	/** Job 9: exit dialog from the back key: no returns, the games open the page, yes closes. */
	@Test
	public void exitDialog() {
		GameHost host = new GameHost().menu();
		GameScene scene = host.scene();
		host.activity.onBackPressed();
		assertEquals(9, scene.state);
		// Waits 1.1 s for the dialog to open before tapping. Then (100, 300) is no, (0, -50) opens
		// the developer page and (-100, 300) is yes.
		host.frames(1.1f);
		host.tapScene(100, 300);
		assertEquals(4, scene.state);
		host.activity.onBackPressed();
		host.frames(1.1f);
		host.tapScene(0, -50);
		host.frames(0.4f);
		assertOpensDevPage(host);
		assertEquals(9, scene.state);
		assertFalse(host.activity.isFinishing());
		host.tapScene(-100, 300);
		host.frames(0.4f);
		assertTrue(host.activity.isFinishing());
	}

	/** Job 10: back pauses a stage (whole level shown) and back again resumes it with the lane reset. */
	@Test
	public void backKeyPausesAndResumesStage() {
		GameHost host = new GameHost().menu();
		GameScene scene = host.scene();
		host.tapScene(0, 145);
		host.tapScene(-150, -180);
		assertEquals(1, scene.state);
		// Holding a touch at screen (1000, 1500) charges the current rocket, and back must undo
		// that charge on resume.
		host.touch(MotionEvent.ACTION_DOWN, 1000, 1500);
		host.frames(1.7f);
		Rocket lane = scene.lanes[scene.currentLane];
		assertTrue(lane.charging && lane.angle > 0);
		host.activity.onBackPressed();
		assertEquals(6, scene.state);
		assertTrue(scene.showAll);
		host.activity.onBackPressed();
		assertEquals(1, scene.state);
		assertFalse(scene.showAll);
		assertFalse(lane.charging);
		assertEquals(0, lane.angle, 0);
	}

	/** Rule 10: back key map for 2 -> 6 -> 2 (mode), 7 -> previous, 5 -> 4, 0 and 8 ignored, 9 finishes. */
	@Test
	public void backKeyMap() {
		GameHost host = new GameHost().menu();
		GameScene scene = host.scene();
		// Pairs are {state before back, state after}. State 7 returns to the previous state, which
		// is 2 here because the row before left it there. States 0 and 8 ignore back.
		int[][] map = { { 2, 6 }, { 6, 2 }, { 7, 2 }, { 5, 4 }, { 0, 0 }, { 8, 8 } };
		for (int[] step : map) {
			// The state is set only when back did not already leave it there, so the 6 to 2 step
			// runs on the pause that back opened.
			if (scene.state != step[0]) scene.setState(step[0]);
			host.activity.onBackPressed();
			assertEquals("back from " + step[0], step[1], scene.state);
		}
		scene.setState(9);
		assertFalse(host.activity.isFinishing());
		host.activity.onBackPressed();
		assertTrue(host.activity.isFinishing());
	}
}
