/*
 * Loads the tiled map "untitled.tmx" through the shared asset manager and sorts its layers into
 * ground and block templates, one MapTemplate per layer. pickGround and pickBlock each return a
 * random template from their list. Sorting happens once, in the constructor, and later picks share
 * the same template objects.
 */
package com.braveno.dashrun.world.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.braveno.core.GameServices;

public class LevelMap {
	private Array<MapTemplate> groundLayers = new Array<MapTemplate>();
	private Array<MapTemplate> blockLayers = new Array<MapTemplate>();

	public LevelMap() {
		// Loads synchronously when needed: finishLoadingAsset blocks until the map is ready, so
		// the get below can read it.
		if (!GameServices.assets.isLoaded("untitled.tmx")) {
			com.badlogic.gdx.maps.tiled.AtlasTmxMapLoader.AtlasTiledMapLoaderParameters params = new com.badlogic.gdx.maps.tiled.AtlasTmxMapLoader.AtlasTiledMapLoaderParameters();
			params.textureMinFilter = params.textureMagFilter = Texture.TextureFilter.Linear;
			GameServices.assets.load("untitled.tmx", TiledMap.class, params);
			GameServices.assets.finishLoadingAsset("untitled.tmx");
		}
		MapLayers mapLayers = GameServices.assets.get("untitled.tmx", TiledMap.class).getLayers();
		for (int i = 0, len = mapLayers.getCount(); i < len; i++) {
			MapLayer mapLayer = mapLayers.get(i);
			// Layers are sorted by name prefix, so "ground2" goes to ground and "block_a" to
			// block. Any other name throws, so each layer of the map must carry one of the two
			// prefixes.
			if (mapLayer.getName().startsWith("ground")) {
				groundLayers.add(new MapTemplate(mapLayer));
			}
			else if (mapLayer.getName().startsWith("block")) {
				blockLayers.add(new MapTemplate(mapLayer));
			} 
			else {
				throw new GdxRuntimeException("can't load the map layer: " + mapLayer.getName());
			}
		}
	}
	
	public MapTemplate pickGround() {
		// MathUtils.random(n) is inclusive and gives 0 to size - 1; with no ground layers the
		// range is -1 and the call fails.
		int index = MathUtils.random(groundLayers.size - 1);
		return groundLayers.get(index);
	}
	
	public MapTemplate pickBlock() {
		int index = MathUtils.random(blockLayers.size - 1);
		return blockLayers.get(index);
	}
}
