/*
 * Overlays the tutorial with a wrapping message line across the top, which setMessage fills with a
 * number. It also shows a "click_to_jump" hint that fades out over one second and back in over one
 * second, then starts the given player and removes itself.
 */
package com.braveno.dashrun.screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.braveno.i18n.Localizer;
import com.braveno.screen.BaseScreen;
import com.braveno.dashrun.world.Player;

/**
 * 引导屏幕.
 */
public class TutorialScreen extends BaseScreen {
	private Label messageLabel;
	private Player player;

	public TutorialScreen(Player player) {
		this.player = player;
	}

	@Override
	public void create() {
		// The label starts empty, and setMessage works only after create, since the label does not
		// exist before it.
		messageLabel = new Label("", skin, "big");
		messageLabel.setWrap(true);
		messageLabel.setAlignment(Align.center);
		float y = stage.getHeight() - 100;
		float width = stage.getWidth();
		messageLabel.setBounds(0, y, width, 100);
		stage.addActor(messageLabel);
		
		final Label hintLabel = new Label(Localizer.translate("click_to_jump"), skin, "big");
		hintLabel.setWrap(true);
		hintLabel.setAlignment(Align.center);
		hintLabel.setBounds(0, 400, width, 200);
		stage.addActor(hintLabel);
		
		hintLabel.addAction(
			Actions.sequence(
				Actions.fadeOut(1), 
				Actions.fadeIn(1),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						player.start();
						hintLabel.remove();
					}
				})
			)
		);
		
		setActive(true);
	}
	
	@Override
	public void resume() {
	}

	/**
	 * While active, a key the stage does not handle returns false so it can reach other handlers;
	 * while inactive, the key is swallowed.
	 */
	@Override
	public boolean keyUp(int keycode) {
		if (stage.keyUp(keycode)) {
			return true;
		}
		if (isActive()) {
			return false;
		}
		return true;
	}
	
	@Override
	public void pause() {
	}

	@Override
	public void release() {
	}

	public void setMessage(int message) {
		messageLabel.setText(String.valueOf(message));
	}
}
