package com.braveno.dashrun;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.braveno.core.GameServices;
import com.braveno.stub.StandInAds;
import com.braveno.stub.StandInGameServices;
import com.braveno.stub.StandInVolume;

/**
 * Stand-in host: starts the game on the desktop (LWJGL3) with stand-ins for Play Games, the device
 * volume and ads, in a window of the game's own size.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		GameServices.gameService = new StandInGameServices();
		GameServices.volume = new StandInVolume(1, 1);
		GameServices.ads = new StandInAds();

		DashRunGame game = new DashRunGame();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("DashRun");
		config.setWindowedMode(game.getViewportWidth(), game.getViewportHeight());
		new Lwjgl3Application(game, config);
	}
}
