/*
 * Builds the main menu: a sparkle area, a player figure hopping across in a loop, the title and
 * six image buttons. Each button carries a byte code as its user object, and one shared listener
 * switches on that code. Depending on the code, it starts a level, opens the leaderboard, rates
 * the app, toggles music or sound, or opens ThemeScreen. The music and sound toggles flip a
 * setting that defaults to true and swap the button's drawable to match. Creating the screen stops
 * the game music and starts the menu music.
 */
package com.braveno.dashrun.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Align;
import com.braveno.core.GameServices;
import com.braveno.dashrun.game.AudioUtils;
import com.braveno.dashrun.game.ClickBounceListener;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.PlayerActor;
import com.braveno.dashrun.game.SparkleGroup;
import com.braveno.dashrun.world.GameLevel;
import com.braveno.i18n.Localizer;
import com.braveno.screen.BaseScreen;

public class MenuScreen extends BaseScreen {
	private Widget hero;
	
	/**
	 * The cast to Byte works because addButton boxes its byte idx into the user object.
	 */
	private ClickBounceListener clickListener = new ClickBounceListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Image theImage = (Image) event.getListenerActor();
			switch ((Byte) theImage.getUserObject()) {
			case 0:// Start game
				// Starting hides the menu and pushes level 0 onto the level stack.
				hide();
				GameState.getInstance().levelStack.push(new GameLevel(0));
				break;
			case 1:// Show leaderboard
				GameServices.gameService.showLeaderboard(GameServices.config.getString("leaderboard"));
				break;
			case 2:// Comment
				GameServices.gameService.rateApp();
				break;
			case 3:
				// The new state is the negation of the stored one, which defaults to true, so the
				// first tap with no saved setting turns music off. The drawable and playback both
				// follow the new value.
				boolean isMusicOn = !GameServices.settings.getBoolean("music", true);
				GameServices.settings.putBoolean("music", isMusicOn);
				theImage.setDrawable(skin, isMusicOn ? "music-on" : "music-off");
				if (isMusicOn) {
					AudioUtils.playMusic("menu_bg.mp3", true);
				} else {
					AudioUtils.stopMusic("menu_bg.mp3");
				}
				break;
			case 4:// On/Off sound
				boolean isSoundOn = !GameServices.settings.getBoolean("sound", true);
				GameServices.settings.putBoolean("sound", isSoundOn);
				theImage.setDrawable(skin, isSoundOn ? "sound-on" : "sound-off");
				break;
			case 5:// Open setting
				new ThemeScreen().show();
				break;
			default:
				break;
			}
		}

		
	};
	

	private Image addButton(String name, float x, float y, byte idx, float scale) {
		Image btnImg = new Image(skin, name);
		btnImg.setScale(scale);
		// Scaling is about the centre, so a 0.5 scale button shrinks toward the middle of its box,
		// while x and y stay the lower-left corner of the unscaled image.
		btnImg.setAlign(Align.center);
		btnImg.setOrigin(Align.center);
		btnImg.setPosition(x, y);
		btnImg.setUserObject(idx);
		btnImg.addListener(clickListener);
		stage.addActor(btnImg);
		return btnImg;
	}

	@Override
	public void create() {
		SparkleGroup grp = new SparkleGroup(4);
		// The sparkles fill the stage minus a 100 unit margin on each side.
		grp.setBounds(100, 100,
				stage.getWidth() - 200, stage.getHeight() - 200);
		stage.addActor(grp);
		
		hero = new PlayerActor();
		hero.setPosition(-60, 200);
		// One cycle takes 2 seconds: an arc 100 right and 200 up, then 100 right and back down, a
		// pause, a 30 unit bob and another pause. Net travel is 200 right, so from -60 the hero
		// reaches 140, 340 and so on. On a stage 1280 wide it reaches 1340 after seven cycles.
		hero.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(100, 200, 0.4f),
				Actions.moveBy(100, -200, 0.4f),
				Actions.delay(0.4f),
				Actions.moveBy(0, 30, 0.2f),
				Actions.moveBy(0, -30, 0.2f),
				Actions.delay(0.4f),
				Actions.run(new Runnable() {
					
					@Override
					public void run() {
						// Once x reaches stage.getWidth(), the hero is put back at the start point set
						// above, so each loop begins from the same place.
						if (hero.getX() >= stage.getWidth()) {
							hero.setPosition(-60, 200);
						}
					}
				})
		)));
		stage.addActor(hero);
		
		Label title = new Label(Localizer.translate("name"), skin, "big");
		title.setPosition((stage.getWidth() - title.getWidth()) / 2, 
				stage.getHeight() - title.getHeight() - 150);
		stage.addActor(title);
        
		addButton("start", 
				  (stage.getWidth() - 200) / 2,
				  (stage.getHeight() - 200) / 2 - 10,
				  (byte) 0,
				  1);
        // Five half-scale buttons share one row, spaced d apart. If stage.getWidth() returned 1280, x
        // would start at 260, and the buttons would sit at 260, 400, 540, 680 and 820.
        float x = (stage.getWidth() - 660) / 2 - 50, 
        	  y = 70, 
        	  d = 140;
        addButton("leaderboard", x, y, (byte) 1, 0.5f);
        x += d;
        addButton("comment", x, y, (byte) 2, 0.5f);
        x += d;
        addButton(GameServices.settings.getBoolean("music", true) ? "music-on" : "music-off",
        		x, y, (byte) 3, 0.5f);
        x += d;
        addButton(GameServices.settings.getBoolean("sound", true) ? "sound-on" : "sound-off",
        		x, y, (byte) 4, 0.5f);
        x += d;
        addButton("set-up", x, y, (byte) 5, 0.5f);
        AudioUtils.stopMusic("game_bg.mp3");
		AudioUtils.playMusic("menu_bg.mp3", true);
	}

	@Override
	public boolean keyUp(int keycode) {
		// Back exits the app. Other keys go to the stage first, and unhandled ones count as
		// consumed only while the menu is inactive.
		if (keycode == Input.Keys.BACK) {
			Gdx.app.exit();
			return true;
		} else {
			if (!stage.keyUp(keycode)) {
				return !isActive();
			}
	        return true;
		}
	}

	@Override
	public void resume() {
		// Marks the hero's layout as needing to be redone when the app resumes.
		hero.invalidate();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void release() {
		
	}
}
