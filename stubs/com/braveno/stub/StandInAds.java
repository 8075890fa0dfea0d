package com.braveno.stub;

import com.badlogic.gdx.Gdx;
import com.braveno.core.service.AdService;
import com.braveno.core.service.task.TaskListener;

/**
 * Stand-in for the ad service: shows no ad. A rewarded ad (with a listener) reports back once, on
 * the game's thread, as a finished ad would.
 */
public class StandInAds implements AdService {
	@Override
	public void show(int id) {
		Gdx.app.log("Ads", "ad " + id + " (stand-in, nothing shown)");
	}

	@Override
	public void show(final int id, final TaskListener listener) {
		show(id);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				listener.onTaskFinished("ad" + id, 0);
			}
		});
	}
}
