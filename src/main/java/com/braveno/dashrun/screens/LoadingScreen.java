package com.braveno.dashrun.screens;

import com.badlogic.gdx.a.a.i;
import com.badlogic.gdx.e.b.a_2;
import com.badlogic.gdx.e.b.c_2;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.scenes.scene2d.a.a;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.braveno.core.GameServices;
import com.braveno.dashrun.assets.Assets;
import com.braveno.dashrun.assets.GameAssetManager;
import com.braveno.dashrun.game.FontFactory;
import com.braveno.dashrun.game.GameState;
import com.braveno.screen.BaseScreen;

public class LoadingScreen extends BaseScreen {
	/**
	 * This is 0 while the queued assets load. It becomes 1 once the atlas is built and the
	 * particle files are queued.
	 */
	private byte loadStage;
	private m logoTexture;
	
	private class LoadStep implements Runnable {
		@Override
		public void run() {
			if (GameServices.assetManager.b()) {
				if (loadStage == 0) {
					loadAtlas();
					// loadAnimations must follow loadAtlas because the particle files are queued
					// against "default.atlas", which loadAtlas registers.
					loadAnimations();
					loadStage = 1;
				} else if (loadStage == 1) {
					GameState.getInstance().startSession();
					hide();
					new MenuScreen().show();
					GameServices.launchState.set(1);
				}
			}
		}
	};
	
	
	/**
	 * The loaders are registered before the ".freetype" fonts that need them are queued.
	 */
	private void queueAssets() {
		assets.a(c_2.class, new a_2());
		assets.a(com.badlogic.gdx.graphics.g2d.freetype.a.class,
				new com.badlogic.gdx.graphics.g2d.freetype.b(assets.a()));
		assets.a(com.badlogic.gdx.graphics.g2d.b.class, ".freetype",
				new com.badlogic.gdx.graphics.g2d.freetype.c(assets.a()));
		
		for (String item : Assets.AssetNames.getAllFiles()) {
			assets.b(item, k.class);
		}
		
		assets.a("default.freetype", 
				 com.badlogic.gdx.graphics.g2d.b.class, 
				 FontFactory.createParameter(32));
		assets.a("big.freetype", 
				 com.badlogic.gdx.graphics.g2d.b.class, 
				 FontFactory.createParameter(80));
		
		assets.b("click.mp3", com.badlogic.gdx.b.b.class);
		assets.b("hit.mp3", com.badlogic.gdx.b.b.class);
		assets.b("jump.mp3", com.badlogic.gdx.b.b.class);
		
		assets.b("game_bg.mp3", com.badlogic.gdx.b.a.class);
		assets.b("menu_bg.mp3", com.badlogic.gdx.b.a.class);
	}
	
	private void loadAtlas() {
		h packer = new h(2048, 2048, k.c.RGBA8888, 1, false);
		k alphaBg = new k(64, 64, k.c.RGBA8888);
		alphaBg.a(0, 0, 0, 0.2f);
		alphaBg.a(0, 0, alphaBg.b(), alphaBg.c());
		packer.a("alphaBg", alphaBg);
		alphaBg.dispose();
		
		for (String item : Assets.AssetNames.getAllFiles()) {
			k pixmap = GameServices.assetManager.a(item, k.class);
			// Region names drop the last extension, so "bg.png" becomes "bg". A name without a dot
			// is kept whole.
			int idx = item.lastIndexOf('.');
			packer.a((idx == -1 ? item : item.substring(0, idx)), pixmap);
			GameServices.assetManager.b(item);
		}
		
		m.a textureFilter = m.a.Linear;
		m.a textureFilter2 = m.a.Linear;
		boolean useMipMaps = false;
		
		com.badlogic.gdx.graphics.g2d.m atlas = packer.a(textureFilter, textureFilter2, useMipMaps);
		((GameAssetManager) GameServices.assetManager).addAsset("default.atlas", 
				com.badlogic.gdx.graphics.g2d.m.class, atlas);
		
		// Load skins
		GameServices.skin.addRegions(atlas);
		GameServices.skin.add("default.freetype", 
				GameServices.assetManager.a("default.freetype", 
						com.badlogic.gdx.graphics.g2d.b.class));
		GameServices.skin.add("big.freetype", 
				GameServices.assetManager.a("big.freetype", 
						com.badlogic.gdx.graphics.g2d.b.class));
		// skin.json is loaded last so the regions and fonts it refers to are already in the skin.
		GameServices.skin.load(g.e.b("skin.json"));
	}
	
	private void loadAnimations() {
		i.a param = new i.a();
		param.b = "default.atlas";
		GameServices.assetManager.a("p_run.p", com.badlogic.gdx.graphics.g2d.f.class, param);
		GameServices.assetManager.a("p_explode.p", com.badlogic.gdx.graphics.g2d.f.class, param);
	}

	@Override
	public void create() {
		logoTexture = new m(g.e.b("logo.png"));
		Image logo = new Image(logoTexture);
		logo.setPosition((stage.i() - logo.getWidth()) / 2,
				(stage.j() - logo.getHeight()) / 2);
		stage.b(logo);
		
		queueAssets();
		
		// LoadStep does at most one step per call and does nothing while assetManager.b() is
		// false, so it has to be run repeatedly.
		stage.a(a.a(a.a(new LoadStep())));
	}

	@Override
	public boolean onKeyUp(int keycode) {
        if (stage.b(keycode)) {
            return true;
        }
        return !isActive();
	}
    
	@Override
	public void pause() {
		
	}

	@Override
	public void release() {
		stage.l().clearActions();
		logoTexture.dispose();
	}
	
	@Override
	public void resume() {
		
	}
}
