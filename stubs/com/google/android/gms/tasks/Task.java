// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.tasks;

import android.app.Activity;

/** A completed task: successful when it holds a result. */
public class Task<T> {
	private final T result;

	public Task(T result) {
		this.result = result;
	}

	public T getResult() {
		return result;
	}

	public boolean isSuccessful() {
		return result != null;
	}

	public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
		// Runs at once here, while Play Services calls back on the main thread.
		listener.onComplete(this);
		return this;
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
		if (isSuccessful()) listener.onSuccess(result);
		return this;
	}
}
