// Stand-in for the Play Games saved-games client: snapshots are byte arrays kept per player and
// name in the store kept by Games; what is written becomes visible to later opens once committed.
package com.google.android.gms.games;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public final class SnapshotsClient {

	private final String playerId;

	SnapshotsClient(String playerId) {
		this.playerId = playerId;
	}

	/**
	 * Opens the named snapshot with its committed bytes. A missing one is created empty when
	 * createIfMissing is set, otherwise the task fails. There are never conflicts, so the conflict
	 * policy is accepted and not used.
	 */
	public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfMissing, int conflictPolicy) {
		synchronized (Games.class) {
			Map<String, byte[]> snaps = Games.SNAPSHOTS.computeIfAbsent(playerId, k -> new HashMap<>());
			byte[] bytes = snaps.get(name);
			if (bytes == null) {
				if (!createIfMissing) {
					return Task.forFailure(new FileNotFoundException("No snapshot named " + name));
				}
				bytes = new byte[0];
				snaps.put(name, bytes);
			}
			return Task.forResult(new DataOrConflict<>(new Snapshot(name, bytes.clone())));
		}
	}

	/** Stores the snapshot's current contents as its committed bytes. */
	public Task<Snapshot> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
		byte[] bytes = snapshot.getSnapshotContents().readFully();
		synchronized (Games.class) {
			Games.SNAPSHOTS.computeIfAbsent(playerId, k -> new HashMap<>())
					.put(snapshot.getUniqueName(), bytes);
		}
		return Task.forResult(snapshot);
	}

	public static final class DataOrConflict<T> {

		private final T data;

		public DataOrConflict(T data) {
			this.data = data;
		}

		public T getData() {
			return data;
		}
	}
}
