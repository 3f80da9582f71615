// Stand-in for the contents of an opened Play Games saved game: a byte buffer.
package com.google.android.gms.games.snapshot;

public final class SnapshotContents {

	private byte[] bytes;

	public SnapshotContents(byte[] bytes) {
		this.bytes = bytes.clone();
	}

	/** Replaces the contents; they reach the store only when the snapshot is committed. */
	public boolean writeBytes(byte[] content) {
		bytes = content.clone();
		return true;
	}

	public byte[] readFully() {
		return bytes.clone();
	}
}
