/*
 * Checks that SaveData writes and reads back all six fields through SaveCodec, and that any input
 * it cannot read leaves the defaults. It also checks that SaveCodec round-trips long, non-ASCII
 * text and returns null for invalid text.
 */
package com.obvora.drrocket;

import static org.junit.Assert.*;

import com.obvora.drrocket.core.SaveCodec;

import org.json.JSONObject;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class SaveDataTest {

	static void assertDefaults(SaveData data) {
		assertEquals(1, data.unlockStage);
		assertEquals(0, data.crashCount);
		assertEquals("0", data.bestScore);
		assertEquals("", data.scoreTag);
		assertFalse(data.musicDisabled);
		assertFalse(data.soundDisabled);
	}

	/**
	 * Every field differs from its default, so a read that wrongly accepted this save would fail
	 * assertDefaults.
	 */
	static String json(String version) throws Exception {
		return new JSONObject().put("version", version).put("strBestScore", "9").put("strScoreTag", "t")
				.put("iUnlockStage", 9).put("iCrashCount", 9).put("musicDisabled", true)
				.put("soundDisabled", true).toString();
	}

	/** Local save: every field survives toString and new SaveData(bytes). */
	@Test
	public void saveRoundTrip() {
		SaveData data = new SaveData();
		data.unlockStage = 37;
		data.crashCount = 1004;
		data.bestScore = "512";
		data.scoreTag = "-41_-4927";
		data.musicDisabled = true;
		data.soundDisabled = true;
		SaveData back = new SaveData(data.toString().getBytes(StandardCharsets.UTF_8));
		assertEquals(37, back.unlockStage);
		assertEquals(1004, back.crashCount);
		assertEquals("512", back.bestScore);
		assertEquals("-41_-4927", back.scoreTag);
		assertTrue(back.musicDisabled);
		assertTrue(back.soundDisabled);
	}

	/** Local save: empty, foreign, other-key and other-version data leave the defaults. */
	@Test
	public void unreadableDataKeepsDefaults() throws Exception {
		// Each encoded case changes one thing: key 1234 with version 1.0, version 2.0 under key
		// 6034, or a JSON array under key 6034. Null bytes are checked on their own below.
		String[] inputs = { "", "   ", "not a save!", "{\"version\":\"1.0\"}", SaveCodec.encode("1234", json("1.0")),
				SaveCodec.encode("6034", json("2.0")), SaveCodec.encode("6034", "[1,2]") };
		assertDefaults(new SaveData((byte[]) null));
		for (String input : inputs) assertDefaults(new SaveData(input.getBytes(StandardCharsets.UTF_8)));
	}

	/** Save codec: decode undoes encode and invalid text decodes to nothing. */
	@Test
	public void codecRoundTripAndInvalidText() {
		// Non-ASCII characters and 200 extra ones make the text long enough that a line-wrapping
		// encoder would insert newlines.
		String text = "{\"tag\":\"höhe 높이 " + "x".repeat(200) + "\"}";
		String encoded = SaveCodec.encode("6034", text);
		assertFalse(encoded.contains("\n"));
		assertNotEquals(text, encoded);
		assertEquals(text, SaveCodec.decode("6034", encoded));
		assertNull(SaveCodec.decode("6034", "not base64 %%"));
	}
}
