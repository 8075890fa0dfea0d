/*
 * Shows the end-of-run results. It submits the distance to the leaderboard, compares it with the
 * best distance stored in settings, and lays out labels for both values plus four buttons. All
 * four buttons share one click listener that switches on the byte each image gets as its user
 * object in addButton. Byte 0 hides this screen and pushes a new GameLevel(0), 1 hides it and
 * opens MenuScreen, 2 shows the leaderboard named by the config key "leaderboard", and 3 opens app
 * rating. create also switches the music from the game track to the menu track and sometimes shows
 * an ad.
 */
package com.braveno.dashrun.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.braveno.core.GameServices;
import com.braveno.i18n.Localizer;
import com.braveno.screen.BaseScreen;
import com.braveno.dashrun.game.AudioUtils;
import com.braveno.dashrun.game.ClickBounceListener;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.SparkleGroup;
import com.braveno.dashrun.world.GameLevel;

/**
 * 完成一次单元游戏的结算界面.
 */
public class ResultScreen extends BaseScreen {

	private ClickBounceListener clickListener = new ClickBounceListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			switch ((Byte) event.getListenerActor().getUserObject()) {
			case 0:
				ResultScreen.this.hide();
				GameState.getInstance().levelStack.push(new GameLevel(0));
				break;
			case 1:
				ResultScreen.this.hide();
				new MenuScreen().show();
				break;
			case 2:
				// Neither the leaderboard case nor the rating case hides this screen, so the
				// results stay shown.
				GameServices.gameService.showLeaderboard(GameServices.config.getString("leaderboard"));
				break;
			case 3:
				GameServices.gameService.rateApp();
				break;
			}
		}
	};

	// 需要在ResultScreen显示的信息
	private int distance;
	
	public ResultScreen(int distance) {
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
		// A distance of 0 or less is not submitted, though it is still compared with the stored
		// best below.
		if (distance > 0) {
			GameServices.gameService.submitScore(GameServices.config.getString("leaderboard"), distance);
		}

		Actor sparkleGroup = new SparkleGroup(4);
		sparkleGroup.setBounds(100, 100, stage.getWidth() - 200, stage.getHeight() - 200);
		stage.addActor(sparkleGroup);
		
		Label label = new Label(Localizer.translate("game_over"), skin, "big");
		label.setAlignment(Align.right);
		float labelX = (stage.getWidth() - label.getWidth()) / 2;
		float labelY = stage.getHeight() - 200;
		label.setPosition(labelX, labelY);
		stage.addActor(label);

		// 本次成绩，历史最佳
		Label currentScoreLabel = new Label(Localizer.translate("current_score"), skin);
		// The title sits 200 below the top, the current-score label 100 below the title and the
		// best-score label another 100 lower, with both labels at x = 400.
		float scoreLabelX = 400;
		float scoreLabelY = labelY - 100;
		currentScoreLabel.setPosition(scoreLabelX, scoreLabelY);
		stage.addActor(currentScoreLabel);
		
		Label bestScoreLabel = new Label(Localizer.translate("best_score"), skin);
		scoreLabelY -= 100;
		bestScoreLabel.setPosition(scoreLabelX, scoreLabelY);
		stage.addActor(bestScoreLabel);

		// 本次成绩，历史最佳 的值
		String style = "default";
		
		// bestDistance holds the stored best score. When this run beats it, it takes this.distance,
		// the style turns red, and the new best is saved under "hsco".
		int bestDistance = GameServices.settings.getInt("hsco", 0);
		if (this.distance > bestDistance) {
			bestDistance = this.distance;
			style = "red";
			GameServices.settings.putInt("hsco", bestDistance);
		}
		Label currentScoreValue = new Label(Localizer.translate("meters", this.distance), skin, style);
		// Value labels end 400 from the right edge, mirroring the labels' x = 400 on the left, and
		// take the same y as their label.
		currentScoreValue.setPosition(stage.getWidth() - currentScoreValue.getWidth() - 400, currentScoreLabel.getY());
		stage.addActor(currentScoreValue);
		// This holds both for a new best and for a tie with the stored best. With a stored best of
		// 50, a run of 50 bounces without turning red, and a first run of 0 with nothing stored
		// also bounces.
		if (this.distance == bestDistance) {
			currentScoreValue.addAction(Actions.forever(
					Actions.sequence(
					Actions.moveBy(0, 10, 0.3f),
					Actions.moveBy(0, -10, 0.3f))));
		}
		Label bestScoreValue = new Label(Localizer.translate("meters", bestDistance), skin, style);
		bestScoreValue.setPosition(stage.getWidth() - bestScoreValue.getWidth() - 400, bestScoreLabel.getY());
		stage.addActor(bestScoreValue);
		
		float btnY = 70;
		// Four buttons sit 140 apart: on a 1280-wide stage (1280 - 520) / 2 - 50 = 330, then 470,
		// 610 and 750.
		float btnX = (stage.getWidth() - 520) / 2 - 50;
		addButton("restart", btnX, btnY, (byte) 0, 0.5f);
		addButton("home", btnX += 140, btnY, (byte) 1, 0.5f);
		addButton("leaderboard", btnX += 140, btnY, (byte) 2, 0.5f);
		addButton("comment", btnX += 140, btnY, (byte) 3, 0.5f);
		
		AudioUtils.stopMusic("game_bg.mp3");
		AudioUtils.playMusic("menu_bg.mp3", true);
		// MathUtils.random(100) returns 0 to 100 inclusive, so 20 of 101 values pass, about 19.8
		// percent.
		if (MathUtils.random(100) < 20) {
			GameServices.ads.show(2);
		}
	}
	
	@Override
	public void resume() {
	}

	@Override
	public boolean keyUp(int keycode) {
		// The back key exits the application before the stage or any other check sees it.
		if (keycode == Input.Keys.BACK) {
			com.badlogic.gdx.Gdx.app.exit();
			return true;
		}
		if (stage.keyUp(keycode)) {
			return true;
		}
		// an inactive screen swallows the key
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

}
