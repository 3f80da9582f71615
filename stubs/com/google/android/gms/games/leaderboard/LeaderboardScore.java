// Stand-in for a Play Games leaderboard entry: holder, raw score, rank and tag.
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public final class LeaderboardScore {

	private final Player holder;
	private final long rawScore;
	private final long rank;
	private final String tag;

	public LeaderboardScore(Player holder, long rawScore, long rank, String tag) {
		this.holder = holder;
		this.rawScore = rawScore;
		this.rank = rank;
		this.tag = tag;
	}

	public Player getScoreHolder() {
		return holder;
	}

	public long getRawScore() {
		return rawScore;
	}

	public long getRank() {
		return rank;
	}

	public String getScoreTag() {
		return tag;
	}
}
