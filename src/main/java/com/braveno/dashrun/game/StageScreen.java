/*
 * Stage-based screen whose draw ignores the batch it is given and calls the inherited no-argument
 * render(); render(float) does nothing, and passesInputOn always returns true.
 */
package com.braveno.dashrun.game;

import com.braveno.screen.ScreenStack;
import com.braveno.dashrun.stack.GameScreen;

public class StageScreen extends ScreenStack implements GameScreen {
    public StageScreen(com.badlogic.gdx.utils.viewport.Viewport viewport) {
        super(viewport);
    }

    /**
     * Does nothing; drawing happens in draw.
     */
    @Override
    public void render(float delta) {

    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        render();
    }

    @Override
    public boolean passesInputOn() {
        return true;
    }
}
