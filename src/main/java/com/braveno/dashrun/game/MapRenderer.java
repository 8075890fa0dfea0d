/*
 * Tiled map renderer that replaces object-layer drawing: each tile object or texture object is
 * turned into a scaled, rotated and possibly flipped quad and sent straight to the batch as 20
 * vertex floats. renderObjects passes every object to drawObject, which reads position, origin,
 * size, scale, rotation, flips and a packed colour. drawQuad culls the quad against viewBounds,
 * builds its corners and writes them into the inherited vertices array. beginRender and endRender
 * advance animated tile time, and they begin or end the batch only when the renderer owns it.
 */
package com.braveno.dashrun.game;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.Rectangle;

public class MapRenderer extends com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer {
    /**
     * A single scratch rectangle is reused for culling, so drawQuad allocates nothing for each
     * object.
     */
    private Rectangle tempRect = new Rectangle();

    public MapRenderer(TiledMap map, com.badlogic.gdx.graphics.g2d.Batch spriteBatch) {
        super(map, spriteBatch);
    }

    private void drawObject(com.badlogic.gdx.maps.MapObject mapObject, com.badlogic.gdx.maps.MapLayer layer) {
        float x, y, width, height, originX, originY, scaleX, scaleY, angle;
        com.badlogic.gdx.graphics.g2d.TextureRegion region;
        boolean flipX = false, flipY = false;
        float color;

        // Tile objects add the tile's own offset to the object's position; texture objects have no
        // such offset.
        if (mapObject instanceof com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject) {
            com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject tiledObject = (com.badlogic.gdx.maps.tiled.objects.TiledMapTileMapObject)mapObject;
            com.badlogic.gdx.maps.tiled.TiledMapTile tileObject = tiledObject.getTile();
            region = tileObject.getTextureRegion();

            x = layer.getRenderOffsetX() + tiledObject.getX() + tileObject.getOffsetX();
            // The layer's render offset is subtracted on y because Tiled measures offsets downward
            // while this renderer's y axis points up.
            y = -layer.getRenderOffsetY() + tiledObject.getY() + tileObject.getOffsetY();

            originX = tiledObject.getOriginX();
            originY = tiledObject.getOriginY();

            // Size comes from the texture region in pixels and not from the object's width and
            // height, so the drawn size is the region size times the object's scale.
            width = region.getRegionWidth();
            height = region.getRegionHeight();

            scaleX = tiledObject.getScaleX();
            scaleY = tiledObject.getScaleY();

            angle = tiledObject.getRotation();

            flipX = tiledObject.isFlipHorizontally();
            flipY = tiledObject.isFlipVertically();

            final com.badlogic.gdx.graphics.Color layerColor = batch.getColor();
            // Packs the batch colour with its alpha multiplied by the layer opacity; for example,
            // batch alpha 1 and opacity 0.5 draw the object at half alpha.
            color = com.badlogic.gdx.graphics.Color.toFloatBits(layerColor.r, layerColor.g, layerColor.b, layerColor.a * layer.getOpacity());

            // Rotation is negated because Tiled rotates clockwise, while drawQuad rotates
            // counterclockwise using cosDeg and sinDeg.
            angle = -angle;
        } else if (mapObject instanceof com.badlogic.gdx.maps.objects.TextureMapObject) {
            com.badlogic.gdx.maps.objects.TextureMapObject mapSprite = (com.badlogic.gdx.maps.objects.TextureMapObject)mapObject;
            region = mapSprite.getTextureRegion();

            x = layer.getRenderOffsetX() + mapSprite.getX();
            y = -layer.getRenderOffsetY() + mapSprite.getY();

            originX = mapSprite.getOriginX();
            originY = mapSprite.getOriginY();

            width = region.getRegionWidth();
            height = region.getRegionHeight();

            scaleX = mapSprite.getScaleX();
            scaleY = mapSprite.getScaleY();

            angle = mapSprite.getRotation();

            final com.badlogic.gdx.graphics.Color layerColor = batch.getColor();
            color = com.badlogic.gdx.graphics.Color.toFloatBits(layerColor.r, layerColor.g, layerColor.b, layerColor.a * layer.getOpacity());

            angle = -angle;
        } else {
            // Any other kind of object, such as rectangles or polygons, is not drawn.
            return;
        }

        drawQuad(region, x, y, originX, originY, width, height, scaleX, scaleY, angle, flipX, flipY, color);
    }

    private void drawQuad(com.badlogic.gdx.graphics.g2d.TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                          float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY, float color) {
        // Uses the scaled but unrotated box anchored at x, y. The quad is skipped only when it
        // neither lies inside viewBounds nor overlaps it.
        tempRect.set(x, y, width * scaleX, height * scaleY);
        if (!viewBounds.contains(tempRect) && !viewBounds.overlaps(tempRect)) {
            return;
        }

        // Corner offsets are measured from the origin so that scaling and rotation pivot around
        // it; for example, width 64 with originX 32 gives fx -32 and fx2 32.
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

        // Only three corners are rotated; the fourth is found as p1 + (p3 - p2), which holds
        // because the rotated quad is still a parallelogram.
        if (rotation != 0) {
            float cos = com.badlogic.gdx.math.MathUtils.cosDeg(rotation);
            float sin = com.badlogic.gdx.math.MathUtils.sinDeg(rotation);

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
        // Flipping swaps the two U or V ends; by default V2 goes on the bottom corners because
        // texture V grows downward, so the top of the region ends up at the top of the quad.
        if (flipX) {
            u1 = region.getU2();
            u2 = region.getU();
        } else {
            u1 = region.getU();
            u2 = region.getU2();
        }
        if (flipY) {
            v1 = region.getV();
            v2 = region.getV2();
        } else {
            v1 = region.getV2();
            v2 = region.getV();
        }

        float[] vertices = this.vertices;
        // Each corner uses the batch's 5-float layout of x, y, packed colour, u and v, in the
        // order bottom-left, top-left, top-right, bottom-right before rotation.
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

        // 20 floats make four vertices of five floats each, which is one quad.
        batch.draw(region.getTexture(), vertices, 0, 20);
    }

    @Override
    public void renderObjects(com.badlogic.gdx.maps.MapLayer layer) {
        for(com.badlogic.gdx.maps.MapObject curr : layer.getObjects()) {
            drawObject(curr, layer);
        }
    }

    @Override
    protected void beginRender() {
        com.badlogic.gdx.maps.tiled.tiles.AnimatedTiledMapTile.updateAnimationBaseTime();
        // When the batch is shared, the renderer doesn't begin or end it, so the caller must
        // already have begun the batch before rendering.
        if (ownsBatch) batch.begin();
    }

    @Override
    protected void endRender() {
        if (ownsBatch) batch.end();
    }
}
