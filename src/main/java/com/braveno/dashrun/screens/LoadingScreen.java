/*
 * Shows a centred logo while assets load in two rounds, then hands over to the menu. create queues
 * images as Pixmaps, plus fonts, sounds and music, and starts a stage action that runs LoadStep
 * every frame. When the first round is done, the images are packed into one texture atlas, which
 * is registered and given to the shared skin along with the fonts, and particle effects that read
 * that atlas are queued. When that second round is done, the level map is loaded, this screen
 * hides and MenuScreen is shown.
 */
package com.braveno.dashrun.screens;

import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.maps.tiled.AtlasTmxMapLoader;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.braveno.core.GameServices;
import com.braveno.dashrun.assets.Assets;
import com.braveno.dashrun.assets.GameAssetManager;
import com.braveno.dashrun.game.FontFactory;
import com.braveno.dashrun.game.GameState;
import com.braveno.screen.BaseScreen;

public class LoadingScreen extends BaseScreen {
	/**
	 * 0 while the first queue is loading; 1 once the atlas is built and the particle effects are
	 * queued.
	 */
	private byte loadStage;
	private Texture logoTexture;
	
	private class LoadStep implements Runnable {
		@Override
		public void run() {
			// Work happens only when update reports that everything queued so far is done.
			// loadAnimations queues more files, so stage 1 waits for those too.
			if (GameServices.assets.update()) {
				if (loadStage == 0) {
					// loadAtlas must run first because it registers "default.atlas", the atlas
					// that the particle effects queued next refer to.
					loadAtlas();
					loadAnimations();
					loadStage = 1;
				} else if (loadStage == 1) {
					GameState.getInstance().loadLevelMap();
					hide();
					new MenuScreen().show();
					GameServices.launchState.set(1);
				}
			}
		}
	};
	
	
	private void queueAssets() {
		// These loaders are registered before the load calls below so that those calls reach them.
		// The BitmapFont loader covers only names ending in ".freetype".
		assets.setLoader(TiledMap.class, new AtlasTmxMapLoader());
		assets.setLoader(com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.class,
				new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader(assets.getFileHandleResolver()));
		assets.setLoader(com.badlogic.gdx.graphics.g2d.BitmapFont.class, ".freetype",
				new com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader(assets.getFileHandleResolver()));
		
		// Images load as raw Pixmaps, not Textures, so loadAtlas can pack them into one atlas.
		for (String item : Assets.AssetNames.getAllFiles()) {
			assets.load(item, Pixmap.class);
		}
		
		assets.load("default.freetype", 
				 com.badlogic.gdx.graphics.g2d.BitmapFont.class, 
				 FontFactory.createParameter(32));
		assets.load("big.freetype", 
				 com.badlogic.gdx.graphics.g2d.BitmapFont.class, 
				 FontFactory.createParameter(80));
		
		assets.load("click.mp3", com.badlogic.gdx.audio.Sound.class);
		assets.load("hit.mp3", com.badlogic.gdx.audio.Sound.class);
		assets.load("jump.mp3", com.badlogic.gdx.audio.Sound.class);
		
		assets.load("game_bg.mp3", com.badlogic.gdx.audio.Music.class);
		assets.load("menu_bg.mp3", com.badlogic.gdx.audio.Music.class);
	}
	
	private void loadAtlas() {
		PixmapPacker packer = new PixmapPacker(2048, 2048, Pixmap.Format.RGBA8888, 1, false);
		// A 64 by 64 black fill at 20% alpha, packed as region "alphaBg". The packer copies its
		// pixels, so the pixmap is disposed right away.
		Pixmap alphaBg = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
		alphaBg.setColor(0, 0, 0, 0.2f);
		alphaBg.fillRectangle(0, 0, alphaBg.getWidth(), alphaBg.getHeight());
		packer.pack("alphaBg", alphaBg);
		alphaBg.dispose();
		
		for (String item : Assets.AssetNames.getAllFiles()) {
			Pixmap pixmap = GameServices.assets.get(item, Pixmap.class);
			// Region names drop the last extension, so "hero.png" becomes "hero", and a name with
			// no dot is kept whole. Each pixmap is unloaded once it has been copied into the
			// packer.
			int idx = item.lastIndexOf('.');
			packer.pack((idx == -1 ? item : item.substring(0, idx)), pixmap);
			GameServices.assets.unload(item);
		}
		
		com.badlogic.gdx.graphics.g2d.TextureAtlas atlas = packer.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear, false);
		((GameAssetManager) GameServices.assets).addAsset("default.atlas", 
				com.badlogic.gdx.graphics.g2d.TextureAtlas.class, atlas);
		
		// Load skins
		GameServices.skin.addRegions(atlas);
		GameServices.skin.add("default.freetype", 
				GameServices.assets.get("default.freetype", 
						com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		GameServices.skin.add("big.freetype", 
				GameServices.assets.get("big.freetype", 
						com.badlogic.gdx.graphics.g2d.BitmapFont.class));
		// skin.json is read last so its styles can refer to the atlas regions and the two fonts
		// added just above.
		GameServices.skin.load(Gdx.files.internal("skin.json"));
	}
	
	private void loadAnimations() {
		// Both effects take their images from the atlas built in loadAtlas.
		ParticleEffectLoader.ParticleEffectParameter param = new ParticleEffectLoader.ParticleEffectParameter();
		param.atlasFile = "default.atlas";
		GameServices.assets.load("p_run.p", com.badlogic.gdx.graphics.g2d.ParticleEffect.class, param);
		GameServices.assets.load("p_explode.p", com.badlogic.gdx.graphics.g2d.ParticleEffect.class, param);
	}

	@Override
	public void create() {
		logoTexture = new Texture(Gdx.files.internal("logo.png"));
		Image logo = new Image(logoTexture);
		logo.setPosition((stage.getWidth() - logo.getWidth()) / 2,
				(stage.getHeight() - logo.getHeight()) / 2);
		stage.addActor(logo);
		
		queueAssets();
		
		// LoadStep does at most one step per call and does nothing while assets.update() is
		// false, so it has to be run repeatedly.
		stage.addAction(Actions.forever(Actions.run(new LoadStep())));
	}

	@Override
	public boolean keyUp(int keycode) {
        // Keys the stage doesn't handle are reported as consumed only while this screen is
        // inactive.
        if (stage.keyUp(keycode)) {
            return true;
        }
        return !isActive();
	}
    
	@Override
	public void pause() {
		
	}

	@Override
	public void release() {
		// Clearing root actions stops the forever LoadStep action. The logo texture was created
		// here, so this screen disposes it.
		stage.getRoot().clearActions();
		logoTexture.dispose();
	}
	
	@Override
	public void resume() {
		
	}
}
