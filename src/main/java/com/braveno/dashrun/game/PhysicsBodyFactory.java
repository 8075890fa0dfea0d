package com.braveno.dashrun.game;

import com.badlogic.gdx.math.n;
import com.badlogic.gdx.math.o;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.a_2;
import com.braveno.dashrun.world.map.TileType;

/**
 * A factory to create Box2D objects from Tiled objects. Each physics object is
 * expected to have a "type" property that identifies a specific TileType.
 */
public class PhysicsBodyFactory {
    /**
     * 100 map pixels make 1 physics unit. metersPerPixel is computed once at class load, so
     * changing pixelsPerMeter later does not update it.
     */
    public static float pixelsPerMeter = 100;
    public static float metersPerPixel = 1 / pixelsPerMeter;

    /**
     * Every object becomes a static body whose user data is the TileType parsed from its "type"
     * property. The body origin comes from the layer; the shapes already contain the object's own
     * position.
     */
    private static Body createBody(World physicsWorld, com.badlogic.gdx.e.e mapObject, float scale, com.badlogic.gdx.e.c layer) {
        final TileType tileType = TileType.parse(mapObject.a().a("type", String.class));

        final Shape objectShape = createShape(mapObject, scale);

        com.badlogic.gdx.physics.box2d.a bodyDef = new com.badlogic.gdx.physics.box2d.a();
        bodyDef.a_4 = com.badlogic.gdx.physics.box2d.a.a_2.StaticBody;
        bodyDef.b.a(layer.f(), layer.g()).a(scale);

        Body body = physicsWorld.a(bodyDef);
        body.a(tileType);

        com.badlogic.gdx.physics.box2d.f fixtureDef = new com.badlogic.gdx.physics.box2d.f();
        fixtureDef.a = objectShape;
        fixtureDef.d = 1.0f;
        fixtureDef.b = 0.0f;

        body.a(fixtureDef);

        objectShape.a();

        return body;
    }

    /**
     * Radius and center are both scaled. E.g. a 50 px radius at the default scale becomes 0.5.
     */
    private static Shape createCircleShape(com.badlogic.gdx.e.a.a mapObject, float scale) {
        com.badlogic.gdx.math.b circle = mapObject.b();
        CircleShape shape = new CircleShape();

        shape.a(circle.c * scale);

        o center = new o();
        shape.a(center.a(circle.a, circle.b).a(scale));
        return shape;
    }

    private static Shape createPolygonShape(com.badlogic.gdx.e.a.c mapObject, float scale) {
        PolygonShape shape = new PolygonShape();
        float[] vertices = mapObject.b().a();

        // A fresh array is filled instead of scaling in place. E.g. (200, 50) becomes (2.0, 0.5)
        // at 0.01; at scale 1 the array passes through unchanged.
        if (scale != 1) {
            float[] tempVertices = new float[vertices.length];
            for (int i = 0; i < vertices.length; i++) {
                tempVertices[i] = vertices[i] * scale;
            }
            vertices = tempVertices;
        }

        shape.a(vertices);

        return shape;
    }

    private static Shape createChainShape(com.badlogic.gdx.e.a.d mapObject, float scale) {
        ChainShape shape = new ChainShape();
        float[] vertices = mapObject.b().a();

        if (scale != 1) {
            float[] tempVertices = new float[vertices.length];
            for (int i = 0; i < vertices.length; i++) {
                tempVertices[i] = vertices[i] * scale;
            }
            vertices = tempVertices;
        }

        shape.a(vertices);

        return shape;
    }

    /**
     * Half extents and center are scaled. E.g. a 200×100 rect at 0,0 becomes half-size 1.0×0.5
     * centred at 1.0,0.5.
     */
    private static Shape createBoxShape(com.badlogic.gdx.e.a.e mapObject, float scale) {
        n rect = mapObject.b();
        PolygonShape shape = new PolygonShape();

        o center = new o();
        shape.a(rect.width / 2 * scale, rect.height / 2 * scale,
                center.a(rect.x + rect.width / 2, rect.y + rect.height / 2).a(scale), 0);

        return shape;
    }

    /**
     * An unlisted object type throws. This aborts createBodies and leaves the bodies already
     * created in the world.
     */
    private static Shape createShape(com.badlogic.gdx.e.e mapObject, float scale) {
        if (mapObject instanceof com.badlogic.gdx.e.a.e) {
            return createBoxShape((com.badlogic.gdx.e.a.e) mapObject, scale);
        } else if (mapObject instanceof com.badlogic.gdx.e.a.c) {
            return createPolygonShape((com.badlogic.gdx.e.a.c) mapObject, scale);
        } else if (mapObject instanceof com.badlogic.gdx.e.a.d) {
            return createChainShape((com.badlogic.gdx.e.a.d) mapObject, scale);
        } else if (mapObject instanceof com.badlogic.gdx.e.a.a) {
            return createCircleShape((com.badlogic.gdx.e.a.a) mapObject, scale);
        } else {
            throw new com.badlogic.gdx.utils.j(
                    "can't create body for " + mapObject.getClass());
        }
    }

    /**
     * Returns null for a null layer. Otherwise it appends to the given array, or to a new one
     * sized to the object count. Objects of the type MapRenderer draws as sprites get no body.
     */
    public static a_2<Body> createBodies(com.badlogic.gdx.e.c mapLayer, float scale, World physicsWorld, a_2<Body> bodies) {
        if (mapLayer == null) return null;

        com.badlogic.gdx.e.f objects = mapLayer.h();
        if (bodies == null) bodies = new a_2<>(objects.a());

        final int len = objects.a();
        for (int i = 0; i < len; i++) {
            final com.badlogic.gdx.e.e curr = objects.a(i);

            if (curr instanceof com.badlogic.gdx.e.a.f) continue;

            bodies.a(createBody(physicsWorld, curr, scale, mapLayer));
        }

        return bodies;
    }

    /**
     * Uses metersPerPixel as the scale.
     */
    public static a_2<Body> createBodies(com.badlogic.gdx.e.c mapLayer, World physicsWorld, a_2<Body> bodies) {
        return createBodies(mapLayer, metersPerPixel, physicsWorld, bodies);
    }
}
