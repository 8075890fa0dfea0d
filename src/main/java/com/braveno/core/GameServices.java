/*
 * Holds the game's services as public static fields that any code can read without having them
 * passed in. Every field starts null except launchState and random, so code that reads a service
 * before its setter has run gets null. BaseLauncher fills the three platform fields in onCreate,
 * before it hands the game to libGDX.
 */
package com.braveno.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.braveno.config.GameConfig;
import com.braveno.core.service.AdService;
import com.braveno.i18n.Language;
import com.braveno.platform.api.VolumeSource;
import com.braveno.prefs.Settings;
import com.braveno.screen.ScreenStack;

import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's shared services. The launcher sets the platform ones (gameService, volume, ads)
 * before the game starts; the game's create sets the rest.
 */
public class GameServices {
	public static Language language;
	public static Skin skin;
	public static AssetManager assets;
	public static ScreenStack screens;
	public static Settings settings;
	public static GameConfig config;
	public static VolumeSource volume;
	/**
	 * Fully qualified because this class has the same simple name as the platform GameServices
	 * interface.
	 */
	public static com.braveno.platform.api.GameServices gameService;
	public static AdService ads;
	// 1 once loading has finished
	public static final AtomicInteger launchState = new AtomicInteger();
	/**
	 * Not final, so tests can swap in a Random whose nextInt returns fixed values.
	 */
	public static Random random = new Random();
}
