package com.obvora.drrocket.objects;

import java.util.Arrays;

/**
 * Holds every button under a fixed index and turns touches into taps. Buttons start disabled;
 * only enabled ones react to touches or report taps.
 */
public class ButtonManager {

	public Button[] buttons = new Button[64];
	private int count;

	// Returns the new button's index; indexes are handed out one after another from 0.
	// The first two arguments (callers pass 1, -1) have no known meaning and are not kept.
	public int addButton(int unusedA, int unusedB, float x, float y, float halfWidth, float halfHeight) {
		if (count == buttons.length) buttons = Arrays.copyOf(buttons, buttons.length * 2);

		buttons[count] = new Button(x, y, halfWidth, halfHeight);
		return count++;
	}

	public void activate(int index) {
		buttons[index].enabled = true;
	}

	// Also drops the press and any tap not yet read.
	public void deactivate(int index) {
		Button button = buttons[index];
		button.enabled = false;
		button.pressed = false;
		button.tapped = false;
	}

	// Deactivates all; the buttons and their indexes stay.
	public void clear() {
		for (int i = 0; i < count; i++) deactivate(i);
	}

	// Presses every enabled button under the touch.
	public void touchDown(float x, float y) {
		for (int i = 0; i < count; i++) {
			Button button = buttons[i];
			if (!button.enabled || !button.contains(x, y)) continue;

			button.pressed = true;
			button.touchX = x - button.centerX;
			button.touchY = y - button.centerY;
		}
	}

	// Follows the touch on pressed buttons and releases the ones it left.
	public void touchMove(float x, float y) {
		for (int i = 0; i < count; i++) {
			Button button = buttons[i];
			if (!button.pressed) continue;

			if (button.contains(x, y)) {
				button.touchX = x - button.centerX;
				button.touchY = y - button.centerY;
			} else {
				button.pressed = false;
			}
		}
	}

	// A pressed button still under the touch records a tap; every press is released.
	public void touchUp(float x, float y) {
		for (int i = 0; i < count; i++) {
			Button button = buttons[i];
			if (!button.pressed) continue;

			if (button.enabled && button.contains(x, y)) {
				button.tapped = true;
				button.touchX = x - button.centerX;
				button.touchY = y - button.centerY;
			}
			button.pressed = false;
		}
	}

	// True once per completed tap on an enabled button.
	public boolean wasTapped(int index) {
		Button button = buttons[index];

		boolean result = button.tapped && button.enabled;
		button.tapped = false;
		return result;
	}
}
