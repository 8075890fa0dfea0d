/*
 * Extends the libGDX AssetManager, overriding addAsset only to pass each call straight to the
 * superclass.
 */
package com.braveno.dashrun.assets;

import com.badlogic.gdx.assets.AssetManager;

public class GameAssetManager extends AssetManager {
	
	@Override
	public <T> void addAsset(String fileName, Class<T> type, T parameter) {
		super.addAsset(fileName, type, parameter);
	}
}
