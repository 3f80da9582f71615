package com.obvora.drrocket.core;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The text form of the save data: UTF-8 bytes XORed with the key's bytes (cycled), then Base64
 * without line breaks.
 */
// A save-file format, not a secret: anyone with the key can read and write it.
public class SaveCodec {

	public static String encode(String key, String text) {
		if (text == null) return null;
		byte[] bytes = mix(key, text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(bytes);
	}

	// Returns null for text that is not valid Base64.
	public static String decode(String key, String text) {
		if (text == null) return null;
		byte[] bytes;
		try {
			bytes = Base64.getDecoder().decode(text.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
		return new String(mix(key, bytes), StandardCharsets.UTF_8);
	}

	// XOR is its own inverse, so this both encodes and decodes in place.
	private static byte[] mix(String key, byte[] bytes) {
		if (key == null || key.isEmpty()) return bytes;
		byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);

		for (int i = 0; i < bytes.length; i++)
			bytes[i] ^= keyBytes[i % keyBytes.length];
		return bytes;
	}
}
