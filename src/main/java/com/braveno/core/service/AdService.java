/*
 * An interface only; the Android launcher installs a StandInAds instance as the implementation.
 */
package com.braveno.core.service;

import com.braveno.core.service.task.TaskListener;

/**
 * Shows the ad with the given id; the second form reports back to the listener when it is done.
 */
public interface AdService {
	void show(int id);

	void show(int id, TaskListener listener);
}
