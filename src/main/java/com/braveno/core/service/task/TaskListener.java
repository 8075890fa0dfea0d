/*
 * A callback type for finished work, carrying the task's name and an int status code.
 */
package com.braveno.core.service.task;

/**
 * Told once when a task, such as a rewarded ad, has finished.
 */
public interface TaskListener {
	void onTaskFinished(String taskName, int requestStatus);
}
