/*
 * Builds static Box2D bodies from the shape objects of a Tiled map layer. createBodies walks the
 * layer and skips texture objects. For each remaining object, createBody parses the "type"
 * property into a TileType and stores it as the body's user data. createShape scales the shape
 * from pixels to world units, and createBody attaches it as a single fixture with density 1 and no
 * friction. Unsupported object kinds throw GdxRuntimeException.
 */
package com.braveno.dashrun.game;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.braveno.dashrun.world.map.TileType;

/**
 * A factory to create Box2D objects from Tiled objects. Each physics object is
 * expected to have a "type" property that identifies a specific TileType.
 */
public class PhysicsBodyFactory {
    /**
     * With the default scale of metersPerPixel, 0.01, a rectangle 200 pixels wide becomes a box 2
     * metres wide.
     */
    public static float pixelsPerMeter = 100;
    /**
     * Computed once when the class loads, so changing pixelsPerMeter later doesn't update
     * metersPerPixel.
     */
    public static float metersPerPixel = 1 / pixelsPerMeter;

    private static Body createBody(World physicsWorld, com.badlogic.gdx.maps.MapObject mapObject, float scale, com.badlogic.gdx.maps.MapLayer layer) {
        final TileType tileType = TileType.parse(mapObject.getProperties().get("type", String.class));

        final Shape objectShape = createShape(mapObject, scale);

        com.badlogic.gdx.physics.box2d.BodyDef bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
        bodyDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
        // The body is placed at the layer's render offset, with y negated, and the shape carries
        // the object's own position, so a layer offset moves all of that layer's bodies together.
        bodyDef.position.set(layer.getRenderOffsetX(), -layer.getRenderOffsetY()).scl(scale);

        Body body = physicsWorld.createBody(bodyDef);
        body.setUserData(tileType);

        com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
        fixtureDef.shape = objectShape;
        fixtureDef.density = 1.0f;
        fixtureDef.friction = 0.0f;

        body.createFixture(fixtureDef);

        // The fixture keeps its own copy of the shape, so the shape's native memory can be
        // released as soon as the fixture exists.
        objectShape.dispose();

        return body;
    }

    private static Shape createCircleShape(com.badlogic.gdx.maps.objects.CircleMapObject mapObject, float scale) {
        com.badlogic.gdx.math.Circle circle = mapObject.getCircle();
        CircleShape shape = new CircleShape();

        // The circle's x and y are its centre, which becomes the shape's offset from the body.
        shape.setRadius(circle.radius * scale);

        Vector2 center = new Vector2();
        shape.setPosition(center.set(circle.x, circle.y).scl(scale));
        return shape;
    }

    private static Shape createPolygonShape(com.badlogic.gdx.maps.objects.PolygonMapObject mapObject, float scale) {
        PolygonShape shape = new PolygonShape();
        // Transformed vertices already include the position, rotation and scale set on the map
        // polygon, so only the pixel-to-world scale is applied here; Box2D polygon shapes accept
        // only a limited number of vertices forming a convex outline.
        float[] vertices = mapObject.getPolygon().getTransformedVertices();

        if (scale != 1) {
            // Scales into a new array rather than in place, so the polygon's own vertex array is
            // left unchanged.
            float[] tempVertices = new float[vertices.length];
            for (int i = 0; i < vertices.length; i++) {
                tempVertices[i] = vertices[i] * scale;
            }
            vertices = tempVertices;
        }

        shape.set(vertices);

        return shape;
    }

    private static Shape createChainShape(com.badlogic.gdx.maps.objects.PolylineMapObject mapObject, float scale) {
        ChainShape shape = new ChainShape();
        float[] vertices = mapObject.getPolyline().getTransformedVertices();

        if (scale != 1) {
            float[] tempVertices = new float[vertices.length];
            for (int i = 0; i < vertices.length; i++) {
                tempVertices[i] = vertices[i] * scale;
            }
            vertices = tempVertices;
        }

        // createChain makes an open chain, so the first and last points of the polyline are not
        // joined.
        shape.createChain(vertices);

        return shape;
    }

    private static Shape createBoxShape(com.badlogic.gdx.maps.objects.RectangleMapObject mapObject, float scale) {
        Rectangle rect = mapObject.getRectangle();
        PolygonShape shape = new PolygonShape();

        Vector2 center = new Vector2();
        // setAsBox takes half sizes and a centre; for example, a rectangle at (100, 50) sized 200
        // by 40 at scale 0.01 gives half sizes 1 and 0.2, centred at (2, 0.7).
        shape.setAsBox(rect.width / 2 * scale, rect.height / 2 * scale,
                center.set(rect.x + rect.width / 2, rect.y + rect.height / 2).scl(scale), 0);

        return shape;
    }

    private static Shape createShape(com.badlogic.gdx.maps.MapObject mapObject, float scale) {
        if (mapObject instanceof com.badlogic.gdx.maps.objects.RectangleMapObject) {
            return createBoxShape((com.badlogic.gdx.maps.objects.RectangleMapObject) mapObject, scale);
        } else if (mapObject instanceof com.badlogic.gdx.maps.objects.PolygonMapObject) {
            return createPolygonShape((com.badlogic.gdx.maps.objects.PolygonMapObject) mapObject, scale);
        } else if (mapObject instanceof com.badlogic.gdx.maps.objects.PolylineMapObject) {
            return createChainShape((com.badlogic.gdx.maps.objects.PolylineMapObject) mapObject, scale);
        } else if (mapObject instanceof com.badlogic.gdx.maps.objects.CircleMapObject) {
            return createCircleShape((com.badlogic.gdx.maps.objects.CircleMapObject) mapObject, scale);
        } else {
            throw new com.badlogic.gdx.utils.GdxRuntimeException(
                    "can't create body for " + mapObject.getClass());
        }
    }

    public static Array<Body> createBodies(com.badlogic.gdx.maps.MapLayer mapLayer, float scale, World physicsWorld, Array<Body> bodies) {
        // A null layer returns null and not an empty array, and the bodies argument is left
        // untouched.
        if (mapLayer == null) return null;

        com.badlogic.gdx.maps.MapObjects objects = mapLayer.getObjects();
        // An existing array is appended to, so several layers can be gathered into one array;
        // passing null allocates a new array sized to the layer's object count.
        if (bodies == null) bodies = new Array<>(objects.getCount());

        final int len = objects.getCount();
        for (int i = 0; i < len; i++) {
            final com.badlogic.gdx.maps.MapObject curr = objects.get(i);

            // Texture objects are images with no shape, so they get no body.
            if (curr instanceof com.badlogic.gdx.maps.objects.TextureMapObject) continue;

            bodies.add(createBody(physicsWorld, curr, scale, mapLayer));
        }

        return bodies;
    }

    /**
     * Uses metersPerPixel as the scale.
     */
    public static Array<Body> createBodies(com.badlogic.gdx.maps.MapLayer mapLayer, World physicsWorld, Array<Body> bodies) {
        return createBodies(mapLayer, metersPerPixel, physicsWorld, bodies);
    }
}
