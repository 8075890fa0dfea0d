/*
 * Tests the pieces a level is built from: TileType.parse, MapTemplate's bounds,
 * PhysicsBodyFactory's Box2D bodies and SegmentGenerator's layers. The bounds come from a layer's
 * objects. The bodies are made from typed map shapes at 100 pixels per metre. The generator's
 * layers run ahead of the camera and drop their bodies once they fall behind.
 */
package com.braveno.dashrun.world;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.*;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.*;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.braveno.dashrun.game.PhysicsBodyFactory;
import com.braveno.dashrun.world.map.MapTemplate;
import com.braveno.dashrun.world.map.TileType;
import com.braveno.screen.Host;

import org.junit.Test;

public class LevelPiecesTest {
	private static MapObject typed(MapObject object, String type) {
		object.getProperties().put("type", type);
		return object;
	}

	/**
	 * A 100 by 50 texture object at (x, y); templates measure tiles by this region's size.
	 */
	private static TextureMapObject tile(float x, float y) {
		TextureMapObject tile = new TextureMapObject(new TextureRegion(new com.badlogic.gdx.graphics.Texture(1, 1, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888), 100, 50));
		tile.setX(x);
		tile.setY(y);
		return tile;
	}

	@Test
	public void tileTypesParseOnlyTheirExactNames() {
		assertSame(TileType.ground, TileType.parse("ground"));
		assertSame(TileType.block, TileType.parse("block"));
		// Names must match exactly: a different case, an unknown name and null all throw
		// GdxRuntimeException.
		for (String name : new String[] {"Ground", "spike", null}) {
			try {
				TileType.parse(name);
				fail(name);
			} catch (GdxRuntimeException expected) {
			}
		}
	}

	@Test
	public void templateBoundsSpanItsTilesAndTheOrigin() throws Exception {
		Host.env();
		MapLayer layer = new MapLayer();
		layer.getObjects().add(tile(-20, 10));
		layer.getObjects().add(tile(200, 0));
		layer.getObjects().add(new RectangleMapObject(900, 0, 10, 500));
		MapTemplate template = new MapTemplate(layer);
		// Width 320 runs from the left tile's x of -20 to the right tile's edge at 200 + 100.
		// Height 60 runs from y 0 to 10 + 50. The rectangle at x 900 counts among the objects but
		// not in the bounds.
		assertEquals(320, template.width, 0);
		assertEquals(60, template.height, 0);
		assertEquals(3, template.objects.size);
		layer.getObjects().remove(0);
		// Without the tile at -20 the bounds still start at the origin rather than at 200, so the
		// width is 300.
		assertEquals(300, new MapTemplate(layer).width, 0);
	}

	@Test
	public void bodiesTakeTheirShapeTypeAndLayerOffsetAtTheScale() throws Exception {
		Host.env();
		World world = new World(new Vector2(0, -10), true);
		MapLayer layer = new MapLayer();
		// Offsets of 300 and 50 pixels, which become (3, -0.5) metres on the first body.
		layer.setOffsetX(300);
		layer.setOffsetY(50);
		layer.getObjects().add(typed(new RectangleMapObject(0, 0, 200, 100), "ground"));
		layer.getObjects().add(typed(new CircleMapObject(50, 50, 50), "block"));
		layer.getObjects().add(typed(new PolygonMapObject(new float[] {0, 0, 100, 0, 0, 100}), "block"));
		layer.getObjects().add(typed(new PolylineMapObject(new float[] {0, 0, 100, 0, 200, 50}), "ground"));
		layer.getObjects().add(tile(0, 0));
		// The untyped tile yields no body, so five objects give four bodies.
		Array<Body> bodies = PhysicsBodyFactory.createBodies(layer, world, null);
		assertEquals(4, bodies.size);
		// Trace: (300, 50) / 100 = (3, 0.5), with y negated to -0.5.
		assertEquals(new Vector2(3, -0.5f), bodies.first().getPosition());
		assertSame(TileType.ground, bodies.first().getUserData());
		assertSame(TileType.block, bodies.get(1).getUserData());
		PolygonShape box = (PolygonShape) bodies.first().getFixtureList().first().getShape();
		Vector2 corner = new Vector2();
		box.getVertex(2, corner);
		// Vertex 2 of the 200 by 100 box is its far corner, (2, 1) metres from the body's origin.
		assertEquals(new Vector2(2, 1), corner);
		CircleShape circle = (CircleShape) bodies.get(1).getFixtureList().first().getShape();
		// Radius 50 and centre (50, 50) scale to 0.5 and (0.5, 0.5).
		assertEquals(0.5f, circle.getRadius(), 0.0001f);
		assertEquals(new Vector2(0.5f, 0.5f), circle.getPosition());
		// The polygon keeps its 3 vertices, and the polyline becomes a 3-vertex chain.
		assertEquals(3, ((PolygonShape) bodies.get(2).getFixtureList().first().getShape()).getVertexCount());
		assertEquals(3, ((ChainShape) bodies.get(3).getFixtureList().first().getShape()).getVertexCount());
		// A null layer gives null rather than an empty array.
		assertNull(PhysicsBodyFactory.createBodies(null, world, null));
		// An ellipse is not handled and makes createBodies throw.
		layer.getObjects().add(typed(new EllipseMapObject(0, 0, 10, 10), "block"));
		try {
			PhysicsBodyFactory.createBodies(layer, world, null);
			fail();
		} catch (GdxRuntimeException expected) {
		}
	}

	@Test
	public void segmentsStartWithGroundAndAreDroppedWithTheirBodiesOnceBehind() throws Exception {
		Host.start();
		World world = new World(new Vector2(0, -10), true);
		// A 1280 by 720 view centred at x 640 sees pixels 0 to 1280.
		OrthographicCamera camera = new OrthographicCamera(1280, 720);
		camera.position.x = 640;
		SegmentGenerator segments = new SegmentGenerator(world, camera);
		MapLayer first = segments.getMap().getLayers().get(0);
		Array<Body> bodies = new Array<>();
		world.getBodies(bodies);
		for (Body body : bodies) {
			// Bodies at x 0 belong to the first segment, which must be ground.
			if (body.getPosition().x == 0) assertSame(TileType.ground, body.getUserData());
		}
		float covered = 0;
		// covered ends at the last layer's right edge, its offset plus its width, and must pass
		// 1340, beyond the view's edge at 1280.
		for (MapLayer layer : segments.getMap().getLayers()) covered = layer.getOffsetX() + layer.getProperties().get("width", Float.class);
		assertTrue(covered > 1340);
		// Moving the camera far ahead and updating drops the first layer; getBodies refills the
		// array, and every body left lies right of x 0.
		camera.position.x = 5000;
		segments.update(0);
		assertNotSame(first, segments.getMap().getLayers().get(0));
		world.getBodies(bodies);
		for (Body body : bodies) assertTrue(body.getPosition().x > 0);
	}
}
