// Stand-in for the Play Games saved-games client: snapshots are byte arrays kept per player and
// name in the store kept by Games; what is written becomes visible to later opens once committed.
// A snapshot stays open until it is committed or discarded, and cannot be opened again till then.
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
	 * createIfMissing is set, otherwise the task fails, as it does while the snapshot is still
	 * open. There are never conflicts, so the conflict policy is accepted and not used.
	 */
	public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfMissing, int conflictPolicy) {
		synchronized (Games.class) {
			if (Games.OPEN_SNAPSHOTS.contains(playerId + "/" + name)) {
				return Task.forFailure(new IllegalStateException("Snapshot " + name + " is already open"));
			}
			Map<String, byte[]> snaps = Games.SNAPSHOTS.computeIfAbsent(playerId, k -> new HashMap<>());
			byte[] bytes = snaps.get(name);
			if (bytes == null) {
				if (!createIfMissing) {
					return Task.forFailure(new FileNotFoundException("No snapshot named " + name));
				}
				bytes = new byte[0];
				snaps.put(name, bytes);
			}
			Games.OPEN_SNAPSHOTS.add(playerId + "/" + name);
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
		return discardAndClose(snapshot);
	}

	/** Closes the snapshot, keeping its committed bytes. */
	public Task<Snapshot> discardAndClose(Snapshot snapshot) {
		synchronized (Games.class) {
			Games.OPEN_SNAPSHOTS.remove(playerId + "/" + snapshot.getUniqueName());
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
