package com.braveno.dashrun.screens;

import com.badlogic.gdx.g;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.a.a;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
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
	
	private ClickBounceListener clickListener = new ClickBounceListener() {
		@Override
		public void clicked(f event, float x, float y) {
			// The user object is the byte idx given to addButton, boxed as Byte. Every case number
			// must match an idx value passed in create().
			Image theImage = (Image) event.d();
			switch ((Byte) theImage.getUserObject()) {
			case 0:// Start game
				hide();
				GameState.getInstance().levelData.a(new GameLevel(0));
				break;
			case 1:// Show leaderboard
				GameServices.platform.showLeaderboard(GameServices.config.get("leaderboard"));
				break;
			case 2:// Comment
				GameServices.platform.openComments();
				break;
			case 3:
				// The stored value defaults to true, so on a first run this click turns music off.
				// The icon name set below must match the one create() picks from the same key.
				boolean isMusicOn = !GameServices.preferences.getBoolean("music", true);
				GameServices.preferences.putBoolean("music", isMusicOn);
				theImage.setDrawable(skin, isMusicOn ? "music-on" : "music-off");
				if (isMusicOn) {
					AudioUtils.playMusic("menu_bg.mp3", true);
				} else {
					AudioUtils.stopMusic("menu_bg.mp3");
				}
				break;
			case 4:// On/Off sound
				boolean isSoundOn = !GameServices.preferences.getBoolean("sound", true);
				GameServices.preferences.putBoolean("sound", isSoundOn);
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
		btnImg.setAlign(1);
		btnImg.setOrigin(1);
		btnImg.setPosition(x, y);
		btnImg.setUserObject(idx);
		btnImg.addListener(clickListener);
		stage.b(btnImg);
		return btnImg;
	}

	@Override
	public void create() {
		SparkleGroup grp = new SparkleGroup(4);
		grp.setBounds(100, 100,
				stage.i() - 200, stage.j() - 200);
		stage.b(grp);
		
		hero = new PlayerActor();
		hero.setPosition(-60, 200);
		hero.addAction(a.a(a.a(
				a.a(100, 200, 0.4f),
				a.a(100, -200, 0.4f),
				a.d(0.4f),
				a.a(0, 30, 0.2f),
				a.a(0, -30, 0.2f),
				a.d(0.4f),
				a.a(new Runnable() {
					
					@Override
					public void run() {
						// Once x reaches stage.i(), the hero is put back at the start point set
						// above, so each loop begins from the same place.
						if (hero.getX() >= stage.i()) {
							hero.setPosition(-60, 200);
						}
					}
				})
		)));
		stage.b(hero);
		
		Label title = new Label(Localizer.translate("name"), skin, "big");
		title.setPosition((stage.i() - title.getWidth()) / 2, 
				stage.j() - title.getHeight() - 150);
		stage.b(title);
        
		addButton("start", 
				  (stage.i() - 200) / 2,
				  (stage.j() - 200) / 2 - 10,
				  (byte) 0,
				  1);
        // Five half-scale buttons share one row, spaced d apart. If stage.i() returned 1280, x
        // would start at 260, and the buttons would sit at 260, 400, 540, 680 and 820.
        float x = (stage.i() - 660) / 2 - 50, 
        	  y = 70, 
        	  d = 140;
        addButton("leaderboard", x, y, (byte) 1, 0.5f);
        x += d;
        addButton("comment", x, y, (byte) 2, 0.5f);
        x += d;
        addButton(GameServices.preferences.getBoolean("music", true) ? "music-on" : "music-off",
        		x, y, (byte) 3, 0.5f);
        x += d;
        addButton(GameServices.preferences.getBoolean("sound", true) ? "sound-on" : "sound-off",
        		x, y, (byte) 4, 0.5f);
        x += d;
        addButton("set-up", x, y, (byte) 5, 0.5f);
        // game_bg.mp3 is stopped first so it does not play alongside the menu track.
        AudioUtils.stopMusic("game_bg.mp3");
		AudioUtils.playMusic("menu_bg.mp3", true);
	}

	@Override
	public boolean onKeyUp(int keycode) {
		// 4 is the back key
		if (keycode == 4) {
			g.a.f();
			return true;
		} else {
			// Keys the stage leaves unhandled count as handled only while this screen is inactive.
			if (!stage.b(keycode)) {
				return !isActive();
			}
	        return true;
		}
	}

	@Override
	public void resume() {
		hero.invalidate();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void release() {
		
	}
}
