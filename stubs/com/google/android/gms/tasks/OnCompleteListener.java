// Stand-in for Google Play Services, used here because no registry serves it.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
	void onComplete(Task<T> task);
}
