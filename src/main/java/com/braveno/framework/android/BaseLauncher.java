/*
 * An Android activity that puts the platform services into GameServices and then starts libGDX
 * with the listener from createGame. It also passes the activity's resume and pause on to the game
 * service, so that object lives as long as the activity.
 */
package com.braveno.framework.android;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.braveno.core.GameServices;
import com.braveno.platform.android.GooglePlayGames;
import com.braveno.platform.android.VolumeControl;
import com.braveno.stub.StandInAds;

/**
 * The Android start: sets the platform services, then runs the game that createGame() returns.
 */
public abstract class BaseLauncher extends AndroidApplication {
	protected abstract ApplicationListener createGame();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The services are set before initialize, so they already exist when the game that
		// createGame returns starts up.
		GameServices.gameService = new GooglePlayGames(this);
		GameServices.volume = new VolumeControl(this);
		GameServices.ads = new StandInAds();

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// Both sensors are switched off in the libGDX configuration given to initialize.
		config.useAccelerometer = false;
		config.useCompass = false;
		initialize(createGame(), config);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameServices.gameService.onResume();
	}

	@Override
	protected void onPause() {
		// The game service pauses before super.onPause, the mirror of onResume, where it resumes
		// after super.
		GameServices.gameService.onPause();
		super.onPause();
	}
}
