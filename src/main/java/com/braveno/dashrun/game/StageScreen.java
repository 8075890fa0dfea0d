package com.braveno.dashrun.game;

import com.braveno.core.screen.BaseStage;
import com.braveno.dashrun.screen.GameScreen;

public class StageScreen extends BaseStage implements GameScreen {
    public StageScreen(com.badlogic.gdx.utils.c.c viewport) {
        super(viewport);
    }

    /**
     * Does nothing; drawing happens in push.
     */
    @Override
    public void render(float delta) {

    }

    @Override
    public void push(com.badlogic.gdx.graphics.g2d.a batch) {
        render();
    }

    /**
     * Always reports true.
     */
    @Override
    public boolean markDirty() {
        return true;
    }
}
