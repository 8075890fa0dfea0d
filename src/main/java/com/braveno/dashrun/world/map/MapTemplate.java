package com.braveno.dashrun.world.map;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MapTemplate {
	public final Array<MapObject> layers;
	
	public final float width, height;
	
	/**
	 * Keeps every object of the layer in order, and measures the extent of only the
	 * TextureMapObject entries. An empty layer gives width and height 0.
	 */
	public MapTemplate(MapLayer mapLayer) {
		final MapObjects mapLayers = mapLayer.getObjects();
		layers = new Array<MapObject>(mapLayers.getCount());

		// Bounds start at 0, so the origin is always inside them: minimums never rise above 0 and
		// maximums never drop below it.
		float minX = 0, maxX = 0, minY = 0, maxY = 0;
		for (int i = 0, len = mapLayers.getCount(); i < len; i++) {
			MapObject layer = mapLayers.get(i);
			layers.add(layer);
			
			// Other object types are kept in layers but add nothing to the bounds.
			if (layer instanceof TextureMapObject) {
				TextureMapObject coordLayer = (TextureMapObject) layer;
				if (coordLayer.getX() < minX) {
					minX = coordLayer.getX();
				}
				float value = coordLayer.getX() + coordLayer.getTextureRegion().getRegionWidth() * coordLayer.getScaleX();
				if (value > maxX) {
					maxX = value;
				}
				
				if (coordLayer.getY() < minY) {
					minY = coordLayer.getY();
				}
				value = coordLayer.getY() + coordLayer.getTextureRegion().getRegionHeight() * coordLayer.getScaleY();
				if (value > maxY) {
					maxY = value;
				}
			}
		}
		
		if (minX > 0) {
			throw new GdxRuntimeException("template's xLeft not 0. " + mapLayer.getName());
		}
		// For example, minX -20 and maxX 300 give width 320.
		width = maxX - minX;
		height = maxY - minY;
	}
}
