// Stand-in for the Play Games result wrapper: holds a value that may be null.
package com.google.android.gms.games;

public final class AnnotatedData<T> {

	private final T data;

	public AnnotatedData(T data) {
		this.data = data;
	}

	public T get() {
		return data;
	}
}
