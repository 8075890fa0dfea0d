package com.braveno.dashrun.world;

import com.badlogic.gdx.e.b.c_2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.z;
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
	private com.badlogic.gdx.graphics.a_2 camera;

	private z<com.badlogic.gdx.utils.a_2<Body>> pool = new z<com.badlogic.gdx.utils.a_2<Body>>(16, 32) {
		protected com.badlogic.gdx.utils.a_2<Body> newBodies() {
			return new com.badlogic.gdx.utils.a_2<Body>();
		}

		@Override
		protected com.badlogic.gdx.utils.a_2<Body> newObject() {
			return newBodies();
		}
	};

	private float nextX;
	private int layerCount;
	private c_2 layerGroup;

	public SegmentGenerator(World world, com.badlogic.gdx.graphics.a_2 camera) {
		this.world = world;
		this.camera = camera;

		layerGroup = new c_2();
		// update(0) fills the first view with segments before any frame runs.
		update(0);
	}

	public c_2 getLayers() {
		return layerGroup;
	}

	public void update(float delta) {
		// With camera.a.a = 640 and camera.j = 1280, segments are added until nextX passes 1340. A
		// template width of zero or less would never end this loop.
		LevelMap session = GameState.getInstance().session;
		// append segments until the area right of the camera is covered
		while (camera.a.a + camera.j / 2.0f + 60.0f >= nextX) {
			com.badlogic.gdx.e.c layer = new com.badlogic.gdx.e.c();
			layer.a("layer" + (++layerCount));
			layer.b(nextX);

			MapTemplate template;
			// Only the very first segment uses a ground template; all later ones use block
			// templates.
			if (layerCount == 1) {
				template = session.pickGround();
			} else {
				template = session.pickBlock();
			}
			for (com.badlogic.gdx.e.e x : template.layers) {
				layer.h().a(x);
			}

			com.badlogic.gdx.utils.a_2<Body> bodies = PhysicsBodyFactory.createBodies(layer, world, pool.obtain());
			// The bodies and width are stored on the layer for the removal pass below.
			layer.j().a("bodies", bodies);
			layer.j().a("width", template.width);
			layerGroup.a().a(layer);

			nextX += template.width;
		}

		// drop segments that have scrolled out on the left
		for (int i = 0; i < layerGroup.a().a(); i++) {
			com.badlogic.gdx.e.c layer = layerGroup.a().a(i);
			// The right edge must be more than 60 past the view's left side. E.g. camera.a.a 2000
			// and camera.j 1280 remove layers ending before 1300.
			if (layer.e() + layer.j().a("width", Float.class) < camera.a.a -
					camera.j / 2.0f - 60.0f) {
				com.badlogic.gdx.utils.a_2<Body> bodies = layer.j().a("bodies", com.badlogic.gdx.utils.a_2.class);
				for (Body b : bodies) {
					world.a(b);
				}
				// The array is emptied before going back to the pool, so a reused one starts
				// empty.
				bodies.d();
				pool.free(bodies);
				layerGroup.a().b(i);
				// Removal shifts the next layer into index i, so i must be checked again.
				i--;
			}
		}
	}
}
