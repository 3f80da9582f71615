package com.obvora.drrocket.objects;

/**
 * A non-negative number split into digits for drawing with glyphs of different widths.
 * widths[i] is the x offset of digit i's left edge, rebuilt on every value change.
 */
public class NumberRow {

	public float[] widths;

	private final float[] glyphWidths;	// width of each glyph 0-9
	private final int[] digits;
	private int value, length;

	public NumberRow(int maxDigits, int value, float[] glyphWidths) {
		this.glyphWidths = glyphWidths;
		digits = new int[maxDigits];
		widths = new float[maxDigits];

		setValue(value);
	}

	// Negative values become 0.
	public void setValue(int value) {
		if (value < 0) value = 0;
		this.value = value;

		// Split into digits
		String text = Integer.toString(value);
		length = text.length();

		for (int i = 0; i < length; i++) {
			digits[i] = text.charAt(i) - '0';
			widths[i] = i == 0 ? 0 : widths[i - 1] + glyphWidths[digits[i - 1]];
		}
	}

	public int getValue() {
		return value;
	}

	public void addValue(int amount) {
		setValue(value + amount);
	}

	// Number of digits shown, at least 1.
	public int length() {
		return length;
	}

	// Digit i from the left, 0-9.
	public int glyphAt(int i) {
		return digits[i];
	}
}
