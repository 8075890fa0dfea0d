package com.braveno.dashrun.world;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Pool;
import com.braveno.dashrun.world.map.LevelMap;
import com.braveno.dashrun.world.map.MapTemplate;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.PhysicsBodyFactory;

/**
 * Lays map segments along x ahead of the camera and drops those left behind. Body arrays are
 * recycled through a pool.
 */
public class SegmentGenerator {
	private World world;
	private com.badlogic.gdx.graphics.Camera camera;

	private Pool<com.badlogic.gdx.utils.Array<Body>> pool = new Pool<com.badlogic.gdx.utils.Array<Body>>(16, 32) {
		protected com.badlogic.gdx.utils.Array<Body> newBodies() {
			return new com.badlogic.gdx.utils.Array<Body>();
		}

		@Override
		protected com.badlogic.gdx.utils.Array<Body> newObject() {
			return newBodies();
		}
	};

	private float nextX;
	private int layerCount;
	private TiledMap map;

	public SegmentGenerator(World world, com.badlogic.gdx.graphics.Camera camera) {
		this.world = world;
		this.camera = camera;

		map = new TiledMap();
		// update(0) fills the first view with segments before any frame runs.
		update(0);
	}

	public TiledMap getMap() {
		return map;
	}

	public void update(float delta) {
		// With camera.position.x = 640 and camera.viewportWidth = 1280, segments are added until nextX passes 1340. A
		// template width of zero or less would never end this loop.
		LevelMap levelMap = GameState.getInstance().levelMap;
		// append segments until the area right of the camera is covered
		while (camera.position.x + camera.viewportWidth / 2.0f + 60.0f >= nextX) {
			com.badlogic.gdx.maps.MapLayer layer = new com.badlogic.gdx.maps.MapLayer();
			layer.setName("layer" + (++layerCount));
			layer.setOffsetX(nextX);

			MapTemplate template;
			// Only the very first segment uses a ground template; all later ones use block
			// templates.
			if (layerCount == 1) {
				template = levelMap.pickGround();
			} else {
				template = levelMap.pickBlock();
			}
			for (com.badlogic.gdx.maps.MapObject object : template.objects) {
				layer.getObjects().add(object);
			}

			com.badlogic.gdx.utils.Array<Body> bodies = PhysicsBodyFactory.createBodies(layer, world, pool.obtain());
			// The bodies and width are stored on the layer for the removal pass below.
			layer.getProperties().put("bodies", bodies);
			layer.getProperties().put("width", template.width);
			map.getLayers().add(layer);

			nextX += template.width;
		}

		// drop segments that have scrolled out on the left
		for (int i = 0; i < map.getLayers().getCount(); i++) {
			com.badlogic.gdx.maps.MapLayer layer = map.getLayers().get(i);
			// The right edge must be more than 60 past the view's left side. E.g. camera.position.x 2000
			// and camera.viewportWidth 1280 remove layers ending before 1300.
			if (layer.getOffsetX() + layer.getProperties().get("width", Float.class) < camera.position.x -
					camera.viewportWidth / 2.0f - 60.0f) {
				com.badlogic.gdx.utils.Array<Body> bodies = layer.getProperties().get("bodies", com.badlogic.gdx.utils.Array.class);
				for (Body b : bodies) {
					world.destroyBody(b);
				}
				// The array is emptied before going back to the pool, so a reused one starts
				// empty.
				bodies.clear();
				pool.free(bodies);
				map.getLayers().remove(i);
				// Removal shifts the next layer into index i, so i must be checked again.
				i--;
			}
		}
	}
}
