// Stand-in for the Play Games entry point and its server: one process-wide in-memory store of
// leaderboard scores, unlocked achievements and saved-game snapshots, keyed by player id (the
// signed-in account's name). The static readers below let a test see what the game sent.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {

	/** leaderboard id -> player id -> best score entry. */
	static final Map<String, Map<String, ScoreEntry>> SCORES = new HashMap<>();
	/** player id -> unlocked achievement ids. */
	static final Map<String, Set<String>> ACHIEVEMENTS = new HashMap<>();
	/** player id -> snapshot name -> committed bytes. */
	static final Map<String, Map<String, byte[]>> SNAPSHOTS = new HashMap<>();
	/** "player id/snapshot name" of each snapshot opened and not yet closed. */
	static final Set<String> OPEN_SNAPSHOTS = new HashSet<>();

	static final class ScoreEntry {
		final long score;
		final String tag;

		ScoreEntry(long score, String tag) {
			this.score = score;
			this.tag = tag;
		}
	}

	private Games() {
	}

	public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
		return new AchievementsClient(account.getName());
	}

	public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
		return new LeaderboardsClient(account.getName());
	}

	public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
		return new SnapshotsClient(account.getName());
	}

	public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
		return new PlayersClient(account.getName());
	}

	/** Achievement ids the player has unlocked (a copy; empty when none). */
	public static synchronized Set<String> getUnlockedAchievements(String playerId) {
		Set<String> ids = ACHIEVEMENTS.get(playerId);
		return ids == null ? Collections.emptySet() : new LinkedHashSet<>(ids);
	}

	/** The player's best score on a leaderboard, or null when the player has none. */
	public static synchronized Long getBestScore(String leaderboardId, String playerId) {
		ScoreEntry e = entry(leaderboardId, playerId);
		return e == null ? null : e.score;
	}

	/** The tag stored with the player's best score, or null when the player has none. */
	public static synchronized String getBestScoreTag(String leaderboardId, String playerId) {
		ScoreEntry e = entry(leaderboardId, playerId);
		return e == null ? null : e.tag;
	}

	/** The bytes last committed to the player's snapshot, or null when it does not exist. */
	public static synchronized byte[] getSnapshotBytes(String playerId, String name) {
		Map<String, byte[]> snaps = SNAPSHOTS.get(playerId);
		byte[] bytes = snaps == null ? null : snaps.get(name);
		return bytes == null ? null : bytes.clone();
	}

	/** Stores bytes as the player's committed snapshot, as an earlier cloud save would have. */
	public static synchronized void putSnapshotBytes(String playerId, String name, byte[] bytes) {
		SNAPSHOTS.computeIfAbsent(playerId, k -> new HashMap<>()).put(name, bytes.clone());
	}

	/** Empties the whole store. */
	public static synchronized void reset() {
		SCORES.clear();
		ACHIEVEMENTS.clear();
		SNAPSHOTS.clear();
		OPEN_SNAPSHOTS.clear();
	}

	static ScoreEntry entry(String leaderboardId, String playerId) {
		Map<String, ScoreEntry> board = SCORES.get(leaderboardId);
		return board == null ? null : board.get(playerId);
	}
}
