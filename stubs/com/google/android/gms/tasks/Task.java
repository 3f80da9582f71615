// Stand-in for the Play services task type: a finished result or failure. Every task here is
// already complete when it is handed out, so listeners run as soon as they are added.
package com.google.android.gms.tasks;

import android.app.Activity;

public final class Task<T> {

	private final T result;
	private final Exception exception;

	private Task(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	/** A task that succeeded with the given result. */
	public static <T> Task<T> forResult(T result) {
		return new Task<>(result, null);
	}

	/** A task that failed with the given exception. */
	public static <T> Task<T> forFailure(Exception exception) {
		if (exception == null) throw new NullPointerException("exception");
		return new Task<>(null, exception);
	}

	public boolean isSuccessful() {
		return exception == null;
	}

	public T getResult() {
		if (exception != null) throw new IllegalStateException("Task failed", exception);
		return result;
	}

	/** Throws the task's exception when it is of the given class. */
	public <X extends Throwable> T getResult(Class<X> type) throws X {
		if (exception != null && type.isInstance(exception)) throw type.cast(exception);
		return getResult();
	}

	public Exception getException() {
		return exception;
	}

	public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
		return addOnCompleteListener(listener);
	}

	public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
		listener.onComplete(this);
		return this;
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
		if (exception == null) listener.onSuccess(result);
		return this;
	}
}
