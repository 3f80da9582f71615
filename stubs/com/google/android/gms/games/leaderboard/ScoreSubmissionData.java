// Stand-in for the result of a Play Games score submission: what was sent and whether it became
// the player's new best.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {

	private final String leaderboardId;
	private final String playerId;
	private final long rawScore;
	private final boolean newBest;

	public ScoreSubmissionData(String leaderboardId, String playerId, long rawScore, boolean newBest) {
		this.leaderboardId = leaderboardId;
		this.playerId = playerId;
		this.rawScore = rawScore;
		this.newBest = newBest;
	}

	public String getLeaderboardId() {
		return leaderboardId;
	}

	public String getPlayerId() {
		return playerId;
	}

	public long getRawScore() {
		return rawScore;
	}

	public boolean isNewBest() {
		return newBest;
	}
}
