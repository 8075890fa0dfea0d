/*
 * Checks the whole loading phase. After Host.start the menu is on top, launchState is 1, and every
 * atlas region, font, label style, particle effect and level template is loaded. The menu music is
 * also playing.
 */
package com.braveno.dashrun;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.braveno.core.GameServices;
import com.braveno.dashrun.assets.Assets;
import com.braveno.dashrun.game.GameState;
import com.braveno.dashrun.game.PlayerActor;
import com.braveno.dashrun.screens.MenuScreen;
import com.braveno.screen.Host;

import org.junit.Test;

public class LoadingTest {
	@Test
	public void loadsEveryAssetThenOpensTheMenuWithItsMusic() throws Exception {
		Host.start();
		assertTrue(Host.top() instanceof MenuScreen);
		assertEquals(1, GameServices.launchState.get());
		TextureAtlas atlas = GameServices.assets.get("default.atlas", TextureAtlas.class);
		for (String file : Assets.AssetNames.getAllFiles()) {
			// Each listed file has a region in default.atlas named after it minus its
			// four-character extension, so a.png maps to region a.
			assertNotNull(file, atlas.findRegion(file.substring(0, file.length() - 4)));
		}
		for (String style : new String[] {"default", "big", "red"}) {
			// All three label styles carry a font.
			assertNotNull(GameServices.skin.get(style, Label.LabelStyle.class).font);
		}
		assertNotNull(GameServices.assets.get("default.freetype", BitmapFont.class));
		assertNotNull(GameServices.assets.get("big.freetype", BitmapFont.class));
		// Each particle effect loads with exactly one emitter.
		assertEquals(1, GameServices.assets.get("p_run.p", ParticleEffect.class).getEmitters().size);
		assertEquals(1, GameServices.assets.get("p_explode.p", ParticleEffect.class).getEmitters().size);
		// The level map yields ground and block templates of nonzero width.
		assertTrue(GameState.getInstance().levelMap.pickGround().width > 0);
		assertTrue(GameState.getInstance().levelMap.pickBlock().width > 0);
		assertTrue(Host.music("menu_bg.mp3").playing);
		// 0.75 equals the mocked volume of 3 over its maximum of 4, as set in Host.start.
		assertEquals(0.75f, Host.music("menu_bg.mp3").volume, 0);
		assertNotNull(Host.find(null, PlayerActor.class));
	}
}
