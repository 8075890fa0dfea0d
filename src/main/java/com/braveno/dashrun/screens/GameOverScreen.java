/*
 * Shows the game-over overlay with sparkles, a title and two buttons, and keeps the run's distance
 * for the next step. Both buttons share one click listener, which tells them apart by the byte
 * stored as each image's user object. Byte 0 hides this screen and opens ResultScreen with the
 * distance. Byte 1 calls GameServices.ads.show with 3 and this screen as the TaskListener. When
 * that task finishes, onTaskFinished hides the screen and pushes a new GameLevel built from the
 * same distance.
 */
package com.braveno.dashrun.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.braveno.core.GameServices;
import com.braveno.i18n.Localizer;
import com.braveno.screen.BaseScreen;
import com.braveno.core.service.task.TaskListener;
import com.braveno.dashrun.game.ClickBounceListener;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.SparkleGroup;
import com.braveno.dashrun.world.GameLevel;

public class GameOverScreen extends BaseScreen implements TaskListener {
	private ClickBounceListener clickListener = new ClickBounceListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// addButton stores the index as a boxed Byte, and it is unboxed here; any value other
			// than 0 takes the ad branch.
			if (((Byte)event.getListenerActor().getUserObject()) == 0) {
				GameOverScreen.this.hide();
				new ResultScreen(distance).show();
			} else {
				GameServices.ads.show(3, GameOverScreen.this);
			}
		}
	};

	// 需要在ResultScreen显示的信息
	private int distance;
	
	public GameOverScreen(int distance) {
		this.distance = distance;
	}

	private Image addButton(String assetName, float x, float y, byte index, float scale) {
		Image btn = new Image(skin, assetName);
		btn.setScale(scale);
		btn.setAlign(Align.center);
		btn.setOrigin(Align.center);
		btn.setPosition(x, y);
		btn.setUserObject(index);
		btn.addListener(clickListener);
		stage.addActor(btn);
		return btn;
	}

	@Override
	public void create() {
		
		Actor sparkleGroup = new SparkleGroup(4);
		sparkleGroup.setBounds(100, 100, stage.getWidth() - 200, stage.getHeight() - 200);
		stage.addActor(sparkleGroup);
		
		Label label = new Label(Localizer.translate("game_over"), skin, "big");
		label.setAlignment(Align.right);
		label.setPosition((stage.getWidth() - label.getWidth()) / 2, stage.getHeight() - 300);
		stage.addActor(label);

		float btnY = 200;
		// On a 1280-wide stage this gives (1280 - 240) / 2 - 50 = 470 for go-back, and the += 140
		// below moves relive to 610.
		float btnX = (stage.getWidth() - 240) / 2 - 50;
		addButton("go-back", btnX, btnY, (byte) 0, 0.5f);
		
		addButton("relive", btnX+=140, btnY, (byte) 1, 0.5f);
		Label reliveLabel = new Label(Localizer.translate("relive"), skin);
		reliveLabel.setBounds(btnX + 50, btnY - (reliveLabel.getHeight() - 50), 100, reliveLabel.getHeight());
		reliveLabel.setColor(0.99215686f, 0.4745098f, 0.65882355f, 1);
		reliveLabel.setAlignment(Align.center);
		stage.addActor(reliveLabel);

		stage.setActionsRequestRendering(true);
	}

	@Override
	public void onTaskFinished(String taskName, int requestStatus) {
		// Runs the same way for any taskName and requestStatus, since neither is checked.
		hide();
		// 复活
		GameState.getInstance().levelStack.push(new GameLevel(distance));
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void release() {
	}

}
