package com.braveno.dashrun.world.map;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.g;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.braveno.core.GameServices;

public class LevelMap {
	private Array<MapTemplate> groundLayers = new Array<MapTemplate>();
	private Array<MapTemplate> blockLayers = new Array<MapTemplate>();

	public LevelMap() {
		// The map is loaded and waited for synchronously only the first time, so later LevelMap
		// instances reuse the loaded asset.
		if (!GameServices.assets.isLoaded("untitled.tmx")) {
			com.badlogic.gdx.e.b.a_2.b params = new com.badlogic.gdx.e.b.a_2.b();
			params.d = params.e = Texture.TextureFilter.Linear;
			GameServices.assets.load("untitled.tmx", TiledMap.class, params);
			GameServices.assets.finishLoadingAsset("untitled.tmx");
		}
		MapLayers mapLayers = GameServices.assets.get("untitled.tmx", TiledMap.class).getLayers();
		// Every layer name must start with "ground" or "block". Any other layer aborts
		// construction, so the map file and these prefixes must stay in step.
		for (int i = 0, len = mapLayers.getCount(); i < len; i++) {
			MapLayer mapLayer = mapLayers.get(i);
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
		int index = g.a(groundLayers.size - 1);
		return groundLayers.a(index);
	}
	
	public MapTemplate pickBlock() {
		int index = g.a(blockLayers.size - 1);
		return blockLayers.a(index);
	}
}
