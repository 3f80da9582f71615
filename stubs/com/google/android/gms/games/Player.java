// Stand-in for a Play Games player: identified by the signed-in account's name.
package com.google.android.gms.games;

public final class Player {

	private final String playerId;

	public Player(String playerId) {
		this.playerId = playerId;
	}

	public String getPlayerId() {
		return playerId;
	}
}
