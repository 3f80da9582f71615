// Stand-in for the Play Games players client: the current player is the signed-in account.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public final class PlayersClient {

	private final String playerId;

	PlayersClient(String playerId) {
		this.playerId = playerId;
	}

	public Task<Player> getCurrentPlayer() {
		return Task.forResult(new Player(playerId));
	}
}
