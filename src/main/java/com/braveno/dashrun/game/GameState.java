/*
 * Singleton that holds shared game state: the level screen stack, a Box2D world with gravity of
 * -10 on y that lets idle bodies sleep, the current level map, and index-based choices of theme
 * colour, player character name and player colour. Each setter stores its index in the field and
 * also in the settings under "theme", "actor" or "actor_color". The getters look up that index in
 * the matching array.
 */
package com.braveno.dashrun.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.braveno.core.GameServices;
import com.braveno.dashrun.world.map.LevelMap;
import com.braveno.dashrun.stack.ScreenStack;

public class GameState {
    private static GameState instance = new GameState();

    // Level
    public final ScreenStack levelStack = new ScreenStack();
    public final World world = new World(new Vector2(0, -10), true);

    // Theme
    public final com.badlogic.gdx.graphics.Color[] themeColors = {
            com.badlogic.gdx.graphics.Color.valueOf("#3498db"),
            com.badlogic.gdx.graphics.Color.valueOf("#2ecc71"),
            com.badlogic.gdx.graphics.Color.valueOf("#f1c40f"),
            com.badlogic.gdx.graphics.Color.valueOf("#e74c3c"),
            com.badlogic.gdx.graphics.Color.valueOf("#9b59b6")};
    /**
     * Must stay between 0 and 4 to match themeColors; setThemeIndex doesn't check the range, so a
     * larger value makes getThemeColor throw ArrayIndexOutOfBoundsException.
     */
    public int themeIndex = 0;

    // Player character
    public final String[] actorNames = { "a", "b", "c" };
    /**
     * Valid values are 0 to 2, one for each entry in actorNames; getActorName looks the index up
     * without a range check.
     */
    public int actorIndex = 0;
    public final com.badlogic.gdx.graphics.Color[] actorColors = {
            com.badlogic.gdx.graphics.Color.WHITE,
            com.badlogic.gdx.graphics.Color.valueOf("#2980b9"),
            com.badlogic.gdx.graphics.Color.valueOf("#27ae60"),
            com.badlogic.gdx.graphics.Color.valueOf("#f39c12"),
            com.badlogic.gdx.graphics.Color.valueOf("#c0392b"),
            com.badlogic.gdx.graphics.Color.valueOf("#8e44ad")};
    /**
     * Valid values are 0 to 5; actorColors has six entries, one more than themeColors, so a theme
     * index can't be reused as a colour index without checking.
     */
    public int actorColorIndex = 0;

    public LevelMap levelMap;

    private GameState() {
    }

    public static GameState getInstance() {
        return instance;
    }

    /**
     * The field and the stored setting are always written together, so the saved value matches
     * what getThemeColor returns.
     */
    public void setThemeIndex(int themeIndex) {
        this.themeIndex = themeIndex;
        GameServices.settings.putInt("theme", themeIndex);
    }

    /**
     * Replaces any earlier level map with a new one.
     */
    public void loadLevelMap() {
        levelMap = new LevelMap();
    }

    public void setActorIndex(int actorIndex) {
        this.actorIndex = actorIndex;
        GameServices.settings.putInt("actor", actorIndex);
    }

    public com.badlogic.gdx.graphics.Color getThemeColor() {
        return themeColors[themeIndex];
    }

    public void setActorColorIndex(int actorColorIndex) {
        this.actorColorIndex = actorColorIndex;
        GameServices.settings.putInt("actor_color", actorColorIndex);
    }

    public String getActorName() {
        return actorNames[actorIndex];
    }

    public com.badlogic.gdx.graphics.Color getActorColor() {
        return actorColors[actorColorIndex];
    }
}
