// Stand-in for the Play Games achievements client: unlocks are recorded per player in the
// store kept by Games.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashSet;

public final class AchievementsClient {

	/** Action of the intent that shows the achievements screen. */
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

	private final String playerId;

	AchievementsClient(String playerId) {
		this.playerId = playerId;
	}

	public void unlock(String id) {
		synchronized (Games.class) {
			Games.ACHIEVEMENTS.computeIfAbsent(playerId, k -> new LinkedHashSet<>()).add(id);
		}
	}

	public Task<Intent> getAchievementsIntent() {
		return Task.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
	}
}
