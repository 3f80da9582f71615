/*
 * Loads the game's images, sounds and music and keeps them in static fields that the rest of the
 * program reads directly. loadGameAssets creates the ui, play and world textures, cuts fixed
 * rectangles from them into the sprite arrays, then creates the sound effects and starts the
 * looping music. loadLogo does the same for the logo texture on its own. Each region refers to its
 * texture, so a texture must exist before regions are cut from it, and reloadAssets later calls
 * reload on those same texture objects. playSound and the music start both read
 * GameActivity.saveData, which must already be set.
 */
package com.obvora.drrocket;

import com.obvora.framework.Music;
import com.obvora.framework.Sound;
import com.obvora.framework.gl.Texture;
import com.obvora.framework.gl.TextureRegion;
import com.obvora.framework.gl.GLGameActivity;

public class GameAssets {


	/**
	 * Each texture stays null until the matching load method runs, and reloadAssets skips any that
	 * are still null.
	 */
	public static Texture playTexture, uiTexture, worldTexture, logoTexture;
	
	public static Music music = null;
	/**
	 * These stay null until loadGameAssets runs; playSound returns early on null, so calls made
	 * before loading are silent.
	 */
	public static Sound collisionSound = null, clickSound=null;
	public static Sound stuckSound = null, finishSound=null, finish3Sound=null;
	
	/**
	 * The fixed array sizes bound every index used below: 69 ui regions, 237 tiles and 25 logo
	 * frames. Most ui regions come from uiTexture, but indices 3, 12, 14 to 16 and 63 to 68 are
	 * cut from playTexture.
	 */
	public static final TextureRegion[] uiSprites = new TextureRegion[69];
	public static final TextureRegion[][] rocketSprites = new TextureRegion[4][4];
	public static final TextureRegion[] shapeSprites = new TextureRegion[16];
	public static final TextureRegion[] particleSprites = new TextureRegion[8];
	public static final TextureRegion[][] digitSprites = new TextureRegion[2][10];
	public static final TextureRegion[] logoFrames = new TextureRegion[25];
	public static final TextureRegion[] tileSprites = new TextureRegion[237]; 
	
	/**
	 * Null until loadLogo runs.
	 */
	public static TextureRegion logoBanner = null, logoDot = null;
	
	/**
	 * Drops the references to all 69 ui regions but leaves the textures untouched; uiSprites stays
	 * empty until loadGameAssets fills it again.
	 */
	public static void clearUiSprites() {
		for (int i=0; i< uiSprites.length; i++) uiSprites[i] = null;
	}
	
	
	/**
	 * Must run after GameActivity.saveData is set, because the music step reads it. Each call
	 * creates new Texture objects and replaces the previous ones in the static fields.
	 */
	public static void loadGameAssets(GLGameActivity engine)	{
		 // Both textures are created before any region because the ui regions below mix the two.
		 uiTexture = new Texture(engine, "ui.png");
		 playTexture = new Texture(engine, "play.png");
		
		uiSprites[0] = new TextureRegion(uiTexture, 314, 679, 274, 143);
		uiSprites[1] = new TextureRegion(uiTexture, 503, 402, 119, 46);
		uiSprites[2] = new TextureRegion(uiTexture, 501, 464, 122, 48);
		
		uiSprites[3] = new TextureRegion(playTexture, 36, 257.5f, 269.5f, 480);
		uiSprites[4] = new TextureRegion(uiTexture, 837, 253, 43, 43);
		
		uiSprites[5] = new TextureRegion(uiTexture, 708, 88, 100, 100);

		
		
		uiSprites[6] = new TextureRegion(uiTexture, 79, 97, 86, 87);
		uiSprites[7] = new TextureRegion(uiTexture, 181, 97, 86, 87);
		uiSprites[8] = new TextureRegion(uiTexture, 284, 97, 86, 87);
		uiSprites[9] = new TextureRegion(uiTexture, 390, 97, 86, 87);
		uiSprites[10] = new TextureRegion(uiTexture, 492, 97, 86, 87);
		uiSprites[11] = new TextureRegion(uiTexture, 595, 97, 86, 87);

	
		uiSprites[12] = new TextureRegion(playTexture, 339, 304, 595, 52);
		uiSprites[13] = new TextureRegion(uiTexture, 18, 679, 274, 143);
		
		
		uiSprites[14] = new TextureRegion(playTexture, 772, 920, 15, 65);
		uiSprites[15] = new TextureRegion(playTexture, 815, 914, 22, 59);
		uiSprites[16] = new TextureRegion(playTexture, 867, 932, 13, 49);
		
		uiSprites[17] = new TextureRegion(uiTexture, 647, 376, 213, 72);
		uiSprites[18] = new TextureRegion(uiTexture, 644, 456, 206, 70);
		uiSprites[19] = new TextureRegion(uiTexture, 599, 252, 220, 44);
		
		uiSprites[20] = new TextureRegion(uiTexture, 804, 205, 138, 49);
		uiSprites[21] = new TextureRegion(uiTexture, 25, 101, 31, 82);
		uiSprites[22] = new TextureRegion(uiTexture, 250, 45, 10, 10);
		
		uiSprites[23] = new TextureRegion(uiTexture, 826, 12, 76, 77);
		uiSprites[24] = new TextureRegion(uiTexture, 917, 12, 76, 77);
		uiSprites[25] = new TextureRegion(uiTexture, 917, 97, 76, 77);
		uiSprites[26] = new TextureRegion(uiTexture, 826, 109, 18, 18);
		uiSprites[27] = new TextureRegion(uiTexture, 858, 112, 12, 12);
		
		uiSprites[28] = new TextureRegion(uiTexture, 662, 13, 68, 69);
		uiSprites[29] = new TextureRegion(uiTexture, 743, 13, 68, 69);
		
		uiSprites[30] = new TextureRegion(uiTexture, 40, 386, 446, 284);
		uiSprites[31] = new TextureRegion(uiTexture, 94, 196, 218, 73);
		uiSprites[32] = new TextureRegion(uiTexture, 94, 286, 218, 73);
		uiSprites[33] = new TextureRegion(uiTexture, 325, 196, 218, 73);
		uiSprites[34] = new TextureRegion(uiTexture, 325, 286, 218, 73);
		uiSprites[35] = new TextureRegion(uiTexture, 558, 196, 218, 73);
		uiSprites[36] = new TextureRegion(uiTexture, 558, 286, 218, 73);

		
		uiSprites[37] = new TextureRegion(uiTexture, 8, 16, 68, 69);
		uiSprites[38] = new TextureRegion(uiTexture, 80, 16, 68, 69);
		uiSprites[39] = new TextureRegion(uiTexture, 152, 16, 68, 69);
		uiSprites[40] = new TextureRegion(uiTexture, 224, 16, 68, 69);
		
		uiSprites[41] = new TextureRegion(uiTexture, 11, 200, 68, 69);
		uiSprites[42] = new TextureRegion(uiTexture, 11, 276, 68, 69);
		
		uiSprites[43] = new TextureRegion(uiTexture, 804, 266, 176, 51);
		

		uiSprites[44] = new TextureRegion(uiTexture, 732, 399, 86, 87);
		uiSprites[45] = new TextureRegion(uiTexture, 635, 399, 86, 87);
		uiSprites[46] = new TextureRegion(uiTexture, 829, 399, 86, 87);
		uiSprites[47] = new TextureRegion(uiTexture, 925, 399, 86, 87);
		uiSprites[48] = new TextureRegion(uiTexture, 639, 507, 240, 97);
		
		uiSprites[49] = new TextureRegion(uiTexture, 639, 616, 236, 44);
		uiSprites[50] = new TextureRegion(uiTexture, 502, 525, 116, 51);
		uiSprites[51] = new TextureRegion(uiTexture, 593, 668, 426, 64);
		uiSprites[52] = new TextureRegion(uiTexture, 883, 640, 19, 20);
		
		uiSprites[53] = new TextureRegion(uiTexture, 783, 837, 218, 73);
		uiSprites[54] = new TextureRegion(uiTexture, 783, 921, 218, 73);
		uiSprites[55] = new TextureRegion(uiTexture, 553, 837, 218, 73);
		uiSprites[56] = new TextureRegion(uiTexture, 553, 921, 218, 73);
		uiSprites[57] = new TextureRegion(uiTexture, 605, 742, 264, 76);
		uiSprites[58] = new TextureRegion(uiTexture, 492, 577, 122, 77);
		
		uiSprites[59] = new TextureRegion(uiTexture, 11, 918, 199, 65);
		uiSprites[60] = new TextureRegion(uiTexture, 228, 918, 122, 65);
		uiSprites[61] = new TextureRegion(uiTexture, 612, 665, 240, 73);

		uiSprites[62] = new TextureRegion(uiTexture, 798, 321, 120, 69);
		uiSprites[63] = new TextureRegion(playTexture, 339, 596, 595, 5);
		uiSprites[64] = new TextureRegion(playTexture, 537, 615, 85, 41);

		uiSprites[65] = new TextureRegion(playTexture, 732, 831, 86, 87);
		uiSprites[66] = new TextureRegion(playTexture, 635, 831, 86, 87);
		uiSprites[67] = new TextureRegion(playTexture, 925, 831, 86, 87);
		uiSprites[68] = new TextureRegion(playTexture, 829, 831, 86, 87);
		
		// Rocket frames step 35 pixels to the right, so the second frame starts at 42 + 35 = 77;
		// row 1 starts again at 202.
		rocketSprites[0][0] = new TextureRegion(playTexture, 42, 752, 30, 48);
		rocketSprites[0][1] = new TextureRegion(playTexture, 77, 752, 30, 48);
		rocketSprites[0][2] = new TextureRegion(playTexture, 112, 752, 30, 48);	
		rocketSprites[0][3] = new TextureRegion(playTexture, 147, 752, 30, 48);	
		rocketSprites[1][0] = new TextureRegion(playTexture, 202, 752, 30, 48);	
		rocketSprites[1][1] = new TextureRegion(playTexture, 237, 752, 30, 48);	
		rocketSprites[1][2] = new TextureRegion(playTexture, 272, 752, 30, 48);	
		rocketSprites[1][3] = new TextureRegion(playTexture, 307, 752, 30, 48);	
		
		shapeSprites[0] = new TextureRegion(playTexture, 36, 32, 200, 200);	
		shapeSprites[1] = new TextureRegion(playTexture, 292, 32, 200, 200);
		shapeSprites[2] = new TextureRegion(playTexture, 537, 32, 200, 200);
		shapeSprites[3] = new TextureRegion(playTexture, 780, 48, 194, 168);
		
		particleSprites[0] = new TextureRegion(playTexture, 19, 924, 77, 76);
		particleSprites[1] = new TextureRegion(playTexture, 130, 912, 100, 100);
		particleSprites[2] = new TextureRegion(playTexture, 303, 953, 7, 7);
		particleSprites[3] = new TextureRegion(playTexture, 1005, 1005, 10, 10);
		particleSprites[4] = new TextureRegion(playTexture, 352, 912, 77, 76);
		particleSprites[5] = new TextureRegion(playTexture, 424, 912, 77, 76);
		particleSprites[6] = new TextureRegion(playTexture, 506, 912, 77, 76);
		particleSprites[7] = new TextureRegion(playTexture, 585, 912, 77, 76);
		
		// Each of the two rows of digitSprites is cut from a separate area of playTexture and
		// fills indices 0 to 9.
		digitSprites[0][0] = new TextureRegion(playTexture, 336, 538, 29, 34);
		digitSprites[0][1] = new TextureRegion(playTexture, 370, 539, 18, 33);
		digitSprites[0][2] = new TextureRegion(playTexture, 390, 539, 27, 33);
		digitSprites[0][3] = new TextureRegion(playTexture, 420, 539, 26, 33);
		digitSprites[0][4] = new TextureRegion(playTexture, 450, 539, 24, 33);
		digitSprites[0][5] = new TextureRegion(playTexture, 479, 539, 24, 33);
		digitSprites[0][6] = new TextureRegion(playTexture, 507, 539, 26, 33);
		digitSprites[0][7] = new TextureRegion(playTexture, 539, 539, 22, 33);
		digitSprites[0][8] = new TextureRegion(playTexture, 565, 538, 29, 34);
		digitSprites[0][9] = new TextureRegion(playTexture, 597, 539, 29, 33);
		
		digitSprites[1][0] = new TextureRegion(playTexture, 36, 841, 51, 62);
		digitSprites[1][1] = new TextureRegion(playTexture, 99, 844, 32, 59);
		digitSprites[1][2] = new TextureRegion(playTexture, 138, 843, 49, 60);
		digitSprites[1][3] = new TextureRegion(playTexture, 190, 843, 46, 60);
		digitSprites[1][4] = new TextureRegion(playTexture, 241, 843, 43, 60);
		digitSprites[1][5] = new TextureRegion(playTexture, 290, 843, 43, 60);
		digitSprites[1][6] = new TextureRegion(playTexture, 339, 843, 45, 60);
		digitSprites[1][7] = new TextureRegion(playTexture, 390, 843, 40, 60);
		digitSprites[1][8] = new TextureRegion(playTexture, 434, 842, 51, 61);
		digitSprites[1][9] = new TextureRegion(playTexture, 492, 843, 51, 58);
		
		// Created here, just before the tile loop, which is the only code in this method that
		// reads it.
		worldTexture = new Texture(engine, "world.png");
		
		//tiles laid out 20 per row in world.png
		for (int i=0; i<237; i++) {
			// Column i%20 steps 50 across and row i/20 steps 38 down from an offset of 2. For
			// example, i = 45 gives column 5, row 2 and a corner of (252, 78). The 237 tiles fill
			// eleven full rows plus 17 in a twelfth.
			tileSprites[i] = new TextureRegion(worldTexture, 2 + (1+49) * (i%20), 2 + (1+37) * (i/20), 48, 36);
		}
		
		// Each newSound result is stored as returned; if any is null, playSound simply skips it.
		finish3Sound = engine.getAudio().newSound("finish3.ogg");
		finishSound = engine.getAudio().newSound("finish.ogg");
		collisionSound = engine.getAudio().newSound("collision.ogg");
		stuckSound = engine.getAudio().newSound("stuck.ogg");
		clickSound = engine.getAudio().newSound("click.ogg");
		
		music = engine.getAudio().newMusic("music.ogg");
		// Music starts here only when the saved setting allows it, and reloadAssets applies the
		// same check when it resumes.
		if (music!=null) {
			music.setLooping(true);
			music.setVolume(0.2f);
			if (GameActivity.saveData.musicDisabled == false) music.play();
		}

	}
	
	/**
	 * Plays at a volume of 1 through the overload below.
	 */
	public static void playSound(Sound sound) {
		playSound(sound, 1f);
	}
	
	/**
	 * Returns silently for a null sound or when the saved soundDisabled flag is set; music is
	 * governed separately by musicDisabled.
	 */
	public static void playSound(Sound sound, float volume) {
		if (sound == null) return;
		if (GameActivity.saveData.soundDisabled) return;
		
		sound.play(volume);
	}
	

	
	/**
	 * Calls reload on each texture that has been created and skips any that are still null, for
	 * example logoTexture before loadLogo has run. The regions built earlier still reference these
	 * same Texture objects.
	 */
	public static void reloadAssets() {
		if (worldTexture != null) worldTexture.reload();
		if (uiTexture != null) uiTexture.reload();
		if (playTexture != null) playTexture.reload();
		if (logoTexture != null) logoTexture.reload();

		// Music restarts here under the same musicDisabled rule used at load time.
		if (music != null && GameActivity.saveData.musicDisabled == false) music.play();
	}
	
	
	/**
	 * Independent of loadGameAssets: it needs only the engine and fills logoTexture, logoDot,
	 * logoBanner and all 25 logoFrames.
	 */
	public static void loadLogo(GLGameActivity engine) {
		logoTexture = new Texture(engine, "logo.png");
		logoDot = new TextureRegion(logoTexture, 307, 937, 2, 2);
		logoBanner = new TextureRegion(logoTexture, 12, 775, 286, 170);
		

		
		
		// Index 0 holds a separate wide region, and the loop below fills indices 1 to 24.
		logoFrames[0] = new TextureRegion(logoTexture, 10, 950, 302, 72);

		//frames laid out 13 per row in logo.png
		for (int i=0; i<24; i++) {
			// Frame i sits at column i%13 and row i/13, with a stride of 78 from an offset of 6.
			// For example, i = 13 wraps to column 0, row 1, giving (6, 84) for logoFrames[14]. The
			// 24 frames take a full row of 13 and then 11 in the second row.
			logoFrames[1+i] = new TextureRegion(logoTexture, 6 + (i%13)*78, 6 + (i/13)*78, 72, 72);
		}

	}
}
