package com.braveno.dashrun.game;

import com.badlogic.gdx.e.b.c_2;
import com.badlogic.gdx.math.n;

/**
 * Draws object layers as textured quads. Only the two object types checked in drawObject produce
 * output; any other kind is skipped silently.
 */
public class MapRenderer extends com.badlogic.gdx.e.b.b.b {
    /**
     * Reused for every visibility test instead of allocating one per object, so drawQuad is not
     * reentrant.
     */
    private n tempRect = new n();

    public MapRenderer(c_2 map, com.badlogic.gdx.graphics.g2d.a spriteBatch) {
        super(map, spriteBatch);
    }

    private void drawObject(com.badlogic.gdx.e.e mapObject, com.badlogic.gdx.e.c layer) {
        float x, y, width, height, originX, originY, scaleX, scaleY, angle;
        com.badlogic.gdx.graphics.g2d.n region;
        boolean flipX = false, flipY = false;
        float color;

        if (mapObject instanceof com.badlogic.gdx.e.b.a.a) {
            com.badlogic.gdx.e.b.a.a tiledObject = (com.badlogic.gdx.e.b.a.a)mapObject;
            com.badlogic.gdx.e.b.f tileObject = tiledObject.l();
            region = tileObject.b();

            // Tile-backed objects add the tile's own offset to the object position and the layer
            // offset. The layer's vertical offset is subtracted.
            x = layer.f() + tiledObject.b() + tileObject.c();
            y = -layer.g() + tiledObject.c() + tileObject.d();

            originX = tiledObject.d();
            originY = tiledObject.e();

            width = region.r();
            height = region.s();

            scaleX = tiledObject.f();
            scaleY = tiledObject.g();

            angle = tiledObject.h();

            flipX = tiledObject.j();
            flipY = tiledObject.k();

            final com.badlogic.gdx.graphics.b layerColor = c.c();
            // Alpha is multiplied by the layer's value while RGB stays as is, e.g. 1.0 × 0.5 draws
            // at half opacity.
            color = com.badlogic.gdx.graphics.b.b(layerColor.I, layerColor.J, layerColor.K, layerColor.L * layer.d());

            // The stored angle is negated before drawing, for both object kinds.
            angle = -angle;
        } else if (mapObject instanceof com.badlogic.gdx.e.a.f) {
            com.badlogic.gdx.e.a.f mapSprite = (com.badlogic.gdx.e.a.f)mapObject;
            region = mapSprite.i();

            x = layer.f() + mapSprite.b();
            y = -layer.g() + mapSprite.c();

            originX = mapSprite.d();
            originY = mapSprite.e();

            width = region.r();
            height = region.s();

            scaleX = mapSprite.f();
            scaleY = mapSprite.g();

            angle = mapSprite.h();

            final com.badlogic.gdx.graphics.b layerColor = c.c();
            color = com.badlogic.gdx.graphics.b.b(layerColor.I, layerColor.J, layerColor.K, layerColor.L * layer.d());

            angle = -angle;
        } else {
            return;
        }

        drawQuad(region, x, y, originX, originY, width, height, scaleX, scaleY, angle, flipX, flipY, color);
    }

    private void drawQuad(com.badlogic.gdx.graphics.g2d.n region, float x, float y, float originX, float originY, float width, float height,
                          float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY, float color) {
        // Uses the scaled but unrotated box anchored at x, y. The quad is skipped only when it
        // neither lies inside d nor overlaps it.
        tempRect.set(x, y, width * scaleX, height * scaleY);
        if (!d.contains(tempRect) && !d.overlaps(tempRect)) {
            return;
        }

        // Corners are relative to the origin, so scale and rotation pivot there. E.g. a 64×32
        // region with origin 32,16 gives corners from -32,-16 to 32,16, and scale 2 doubles them.
        float worldOriginX = x + originX;
        float worldOriginY = y + originY;
        float fx = -originX;
        float fy = -originY;
        float fx2 = width - originX;
        float fy2 = height - originY;

        if (scaleX != 1 || scaleY != 1) {
            fx *= scaleX;
            fy *= scaleY;
            fx2 *= scaleX;
            fy2 *= scaleY;
        }

        float p1x = fx;
        float p1y = fy;
        float p2x = fx;
        float p2y = fy2;
        float p3x = fx2;
        float p3y = fy2;
        float p4x = fx2;
        float p4y = fy;

        // Only three corners are rotated. The fourth follows because the quad stays a
        // parallelogram: p4 = p1 + (p3 − p2).
        if (rotation != 0) {
            float cos = com.badlogic.gdx.math.g.d(rotation);
            float sin = com.badlogic.gdx.math.g.c(rotation);

            float x1 = cos * p1x - sin * p1y;
            float y1 = sin * p1x + cos * p1y;

            float x2 = cos * p2x - sin * p2y;
            float y2 = sin * p2x + cos * p2y;

            float x3 = cos * p3x - sin * p3y;
            float y3 = sin * p3x + cos * p3y;

            p1x = x1;
            p1y = y1;
            p2x = x2;
            p2y = y2;
            p3x = x3;
            p3y = y3;
            p4x = x1 + (x3 - x2);
            p4y = y3 - (y2 - y1);
        }

        p1x += worldOriginX;
        p1y += worldOriginY;
        p2x += worldOriginX;
        p2y += worldOriginY;
        p3x += worldOriginX;
        p3y += worldOriginY;
        p4x += worldOriginX;
        p4y += worldOriginY;

        float u1, v1, u2, v2;
        // Flipping swaps the texture coordinate pair instead of moving vertices, so the geometry
        // is the same either way.
        if (flipX) {
            u1 = region.n();
            u2 = region.l();
        } else {
            u1 = region.l();
            u2 = region.n();
        }
        if (flipY) {
            v1 = region.m();
            v2 = region.o();
        } else {
            v1 = region.o();
            v2 = region.m();
        }

        // Each vertex is five floats (x, y, packed color, u, v), so four corners give the 20
        // floats submitted below. The array is shared and the next quad overwrites it.
        float[] vertices = this.g_3;
        vertices[0] = p1x;
        vertices[1] = p1y;
        vertices[2] = color;
        vertices[3] = u1;
        vertices[4] = v1;

        vertices[5] = p2x;
        vertices[6] = p2y;
        vertices[7] = color;
        vertices[8] = u1;
        vertices[9] = v2;

        vertices[10] = p3x;
        vertices[11] = p3y;
        vertices[12] = color;
        vertices[13] = u2;
        vertices[14] = v2;

        vertices[15] = p4x;
        vertices[16] = p4y;
        vertices[17] = color;
        vertices[18] = u2;
        vertices[19] = v1;

        c.a(region.k(), vertices, 0, 20);
    }

    /**
     * Objects are drawn in layer order, so later objects appear on top.
     */
    @Override
    public void b(com.badlogic.gdx.e.c layer) {
        for(com.badlogic.gdx.e.e curr : layer.h()) {
            drawObject(curr, layer);
        }
    }

    @Override
    protected void c() {
        com.badlogic.gdx.e.b.c.a.i();
        if (f) c.a();
    }

    @Override
    protected void d() {
        if (f) c.b();
    }
}
