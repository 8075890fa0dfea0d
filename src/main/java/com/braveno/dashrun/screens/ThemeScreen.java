/*
 * Lets the player pick a theme colour, an actor image and an actor colour, each shown as a row of
 * FlashingImage buttons beside a label. Each button's flash index is its position in the row and
 * also the index into the matching GameState array. The button matching the stored choice starts
 * out flashing. Clicking a button that isn't flashing plays a click, clears the old choice in that
 * row, flashes the new button and writes its index to GameState. Picking an actor colour also
 * retints the actor image row.
 */
package com.braveno.dashrun.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.braveno.dashrun.game.AudioUtils;
import com.braveno.dashrun.game.ClickBounceListener;
import com.braveno.dashrun.game.FlashingImage;
import com.braveno.dashrun.game.GameState;
import com.braveno.i18n.Localizer;
import com.braveno.screen.BaseScreen;

public class ThemeScreen extends BaseScreen {
	/**
	 * One array per row, kept so the listeners can clear a row and retint the actor images.
	 */
	private FlashingImage[] themeButtons, actorImageButtons, actorColorButtons;
	
	private com.badlogic.gdx.scenes.scene2d.utils.ClickListener themeListener = new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			FlashingImage img = (FlashingImage) event.getListenerActor();
			// A click on the button that is already selected does nothing, not even the sound.
			if (!img.isFlashing()) {
				AudioUtils.playSound("click.mp3");
				clearSelection(themeButtons);
				img.setFlashing(true);
				GameState.getInstance().setThemeIndex(img.getFlashIndex());
			}
		}
	};
	
	private com.badlogic.gdx.scenes.scene2d.utils.ClickListener actorImageListener = new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			FlashingImage img = (FlashingImage) event.getListenerActor();
			if (!img.isFlashing()) {
				AudioUtils.playSound("click.mp3");
				clearSelection(actorImageButtons);
				img.setFlashing(true);
				GameState.getInstance().setActorIndex(img.getFlashIndex());
			}
		}
	};
	
	private com.badlogic.gdx.scenes.scene2d.utils.ClickListener actorColorListener = new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			FlashingImage img = (FlashingImage) event.getListenerActor();
			if (!img.isFlashing()) {
				AudioUtils.playSound("click.mp3");
				clearSelection(actorColorButtons);
				img.setFlashing(true);
				GameState.getInstance().setActorColorIndex(img.getFlashIndex());
				
				// Recolour the actor image buttons with the new actor color
				com.badlogic.gdx.graphics.Color color = GameState.getInstance().getActorColor();
				for (FlashingImage btn : actorImageButtons) {
					btn.setColor(color);
				}
			}
		}
	};
	
	private FlashingImage[] buildThemeButtons(float x, float y) {
		com.badlogic.gdx.graphics.Color[] themes = GameState.getInstance().themeColors;
		int themeIndex = GameState.getInstance().themeIndex;
		// Buttons go left to right, each placed 20 units past the previous one's right edge, and
		// button i is tinted themes[i].
		FlashingImage[] buttons = new FlashingImage[themes.length];
		
		for (int i = 0; i < themes.length; ++i) {
			FlashingImage button = new FlashingImage(skin, "list_item", "list_item_checked");
			
			button.setFlashIndex(i);
			button.setColor(themes[i]);
			button.setPosition(x, y);
			button.addListener(themeListener);
			if (i == themeIndex) {
				button.setFlashing(true);
			}
			stage.addActor(button);
			x += button.getWidth() + 20;
			
			buttons[i] = button;
		}
		return buttons;
	}
	
	/**
	 * Stopping at the first flashing button is enough because a row never has more than one. The
	 * builders flash only the stored index, and each listener clears the row before flashing a new
	 * button.
	 */
	private static void clearSelection(FlashingImage[] buttons) {
		for (FlashingImage button : buttons) {
			if (button.isFlashing()) {
				button.setFlashing(false);
				break;
			}
		}
	}
	
	private FlashingImage[] buildActorImageButtons(float x, float y) {
		String[] actorNames = GameState.getInstance().actorNames;
		int actorIndex = GameState.getInstance().actorIndex;
		// All actor images share the current actor colour, the same tint actorColorListener
		// applies after a change.
		com.badlogic.gdx.graphics.Color actorColor = GameState.getInstance().getActorColor();
		FlashingImage[] buttons = new FlashingImage[actorNames.length];
		for (int i = 0; i < actorNames.length; ++i) {
			FlashingImage img = new FlashingImage(skin, actorNames[i], "list_item_checked");
			img.setFlashIndex(i);
			img.setAlign(Align.center);
			img.setOrigin(Align.center);
			img.setColor(actorColor);
			// Each image is centred in a 100 by 100 cell, and cells start 120 apart, which leaves
			// a 20 unit gap. For example, an image 60 wide in a cell at x = 500 lands at 520.
			img.setPosition(
					(100 - img.getWidth()) / 2 + x, 
					(100 - img.getHeight()) / 2 + y
			);
			img.addListener(actorImageListener);
			if (i == actorIndex) {
				img.setFlashing(true);
			}
			stage.addActor(img);
			x += 120;
			
			buttons[i] = img;
		}
		return buttons;
	}
	
	private FlashingImage[] buildActorColorButtons(float x, float y) {
		// Laid out like the theme row, but tinted from actorColors.
		com.badlogic.gdx.graphics.Color[] actorColors = GameState.getInstance().actorColors;
		int actorColorIndex = GameState.getInstance().actorColorIndex;
		FlashingImage[] buttons = new FlashingImage[actorColors.length];
		for (int i = 0; i < actorColors.length; ++i) {
			FlashingImage button = new FlashingImage(skin, "list_item", "list_item_checked");
			
			button.setFlashIndex(i);
			button.setColor(actorColors[i]);
			button.setPosition(x, y);
			button.addListener(actorColorListener);
			if (i == actorColorIndex) {
				button.setFlashing(true);
			}
			stage.addActor(button);
			x += button.getWidth() + 20;
			
			buttons[i] = button;
		}
		return buttons;
	}
	
	@Override
	public void create() {
		// Rows sit 130 units apart, starting 200 below the top, with each button row 30 below its
		// label. On a stage 720 high, labels are at 520, 390 and 260, and button rows at 490, 360
		// and 230.
		float y = stage.getHeight() - 200;
		Label lbl = new Label(Localizer.translate("theme_color"), skin);
		lbl.setPosition(200, y);
		stage.addActor(lbl);
		// All three rows start at the same x, 50 past the end of the first label, so the rows line
		// up.
		float x = 200 + lbl.getWidth() + 50;
		themeButtons = buildThemeButtons(x, y - 30);
		
		y -= 130;
		lbl = new Label(Localizer.translate("actor_image"), skin);
		lbl.setPosition(200, y);
		stage.addActor(lbl);
		actorImageButtons = buildActorImageButtons(x, y - 30);
		
		y -= 130;
		lbl = new Label(Localizer.translate("actor_color"), skin);
		lbl.setPosition(200, y);
		stage.addActor(lbl);
		actorColorButtons = buildActorColorButtons(x, y - 30);
		
		Image img = new Image(skin, "go-back");
		img.setOrigin(Align.center);
		img.setScale(0.5f);
		// Only half the image width is subtracted, matching the 0.5 scale, and the result is
		// shifted 50 to the left.
		img.setPosition((
				stage.getWidth() - 0.5f * img.getWidth()) / 2 - 50,
				50
		);
		img.addListener(new ClickBounceListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
		stage.addActor(img);
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void release() {
		
	}

	@Override
	public void resume() {
		
	}
}
