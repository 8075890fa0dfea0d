/*
 * Wraps one map layer as a reusable template. It copies the layer's objects into a list and
 * measures the box their texture objects cover, exposing that box as width and height.
 */
package com.braveno.dashrun.world.map;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.objects.TextureMapObject;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class MapTemplate {
	public final Array<MapObject> objects;
	
	public final float width, height;
	
	public MapTemplate(MapLayer mapLayer) {
		final MapObjects mapObjects = mapLayer.getObjects();
		objects = new Array<MapObject>(mapObjects.getCount());

		// Bounds start at 0, so the box always includes the layer origin: the minima never go
		// above 0 and the maxima never go below 0.
		float minX = 0, maxX = 0, minY = 0, maxY = 0;
		for (int i = 0, len = mapObjects.getCount(); i < len; i++) {
			MapObject object = mapObjects.get(i);
			objects.add(object);
			
			// Other object types are kept in objects but add nothing to the bounds.
			if (object instanceof TextureMapObject) {
				TextureMapObject textureObject = (TextureMapObject) object;
				if (textureObject.getX() < minX) {
					minX = textureObject.getX();
				}
				// The right edge is x plus the scaled region width, so x 32, width 64 and scale
				// 0.5 give 64.
				float value = textureObject.getX() + textureObject.getTextureRegion().getRegionWidth() * textureObject.getScaleX();
				if (value > maxX) {
					maxX = value;
				}
				
				if (textureObject.getY() < minY) {
					minY = textureObject.getY();
				}
				value = textureObject.getY() + textureObject.getTextureRegion().getRegionHeight() * textureObject.getScaleY();
				if (value > maxY) {
					maxY = value;
				}
			}
		}
		
		if (minX > 0) {
			throw new GdxRuntimeException("template's xLeft not 0. " + mapLayer.getName());
		}
		// Texture objects spanning x -10 to 100 give a width of 110; with no texture objects,
		// width and height are 0.
		width = maxX - minX;
		height = maxY - minY;
	}
}
