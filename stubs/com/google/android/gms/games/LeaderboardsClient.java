// Stand-in for the Play Games leaderboards client: each player's best score and its tag are kept
// per leaderboard in the store kept by Games; the rank is one plus the number of players with a
// higher score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class LeaderboardsClient {

	/** Action of the intent that shows a leaderboard screen. */
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	/** Extra of that intent naming the leaderboard id. */
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	private final String playerId;

	LeaderboardsClient(String playerId) {
		this.playerId = playerId;
	}

	public Task<ScoreSubmissionData> submitScoreImmediate(String leaderboardId, long score, String tag) {
		submit(leaderboardId, score, tag);
		return Task.forResult(new ScoreSubmissionData());
	}

	public void submitScore(String leaderboardId, long score, String tag) {
		submit(leaderboardId, score, tag);
	}

	/** The span and collection are accepted but there is only one, all-time public board. */
	public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(
			String leaderboardId, int span, int collection) {
		synchronized (Games.class) {
			Games.ScoreEntry mine = Games.entry(leaderboardId, playerId);
			if (mine == null) return Task.forResult(new AnnotatedData<>(null));
			long higher = 0;
			for (Games.ScoreEntry other : Games.SCORES.get(leaderboardId).values()) {
				if (other.score > mine.score) higher++;
			}
			return Task.forResult(new AnnotatedData<>(
					new LeaderboardScore(new Player(playerId), mine.score, higher + 1, mine.tag)));
		}
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return Task.forResult(new Intent(ACTION_SHOW_LEADERBOARD)
				.putExtra(EXTRA_LEADERBOARD_ID, leaderboardId));
	}

	/** Keeps the score when it beats the player's best. */
	private void submit(String leaderboardId, long score, String tag) {
		synchronized (Games.class) {
			Map<String, Games.ScoreEntry> board =
					Games.SCORES.computeIfAbsent(leaderboardId, k -> new HashMap<>());
			Games.ScoreEntry best = board.get(playerId);
			if (best == null || best.score < score) board.put(playerId, new Games.ScoreEntry(score, tag));
		}
	}
}
