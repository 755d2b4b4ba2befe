/*
 * Runs an AndEngine live wallpaper in which flake sprites fall over a background image, and
 * touches can spawn short particle bursts. Each scene build reads the preferences: loadTextures
 * picks the image pair, addTargets picks how many flakes to add, and onSceneTouchEvent checks
 * whether touch bursts are on. onResume calls onCreateScene again with the callback saved on the
 * first build, so preference changes take effect when the wallpaper resumes. The flake texture
 * region is shared by the falling sprites, as deep copies, and by every touch particle system.
 */
package com.bradania.islamclocklivewallpapers;

import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

public class LiveWallPaper2 extends BaseLiveWallpaperService implements IOnSceneTouchListener {
	/**
	 * Sized for the largest count addTargets can ask for (100); a larger count would overflow this
	 * array.
	 */
	private Sprite [] target = new Sprite[100];
	
	
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 320;
	private static final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================
	private ITexture bgTexture;
	private ITextureRegion bgTextureRegion;
	private ITexture flakeTexture;
	/**
	 * Read by addTarget for each flake and by each touch particle system, so it must be loaded
	 * before either runs.
	 */
	private ITextureRegion flakeTextureRegion;
	Entity backgroundLayer;
	Entity foregroundLayer;
	/**
	 * Saved by onCreateScene so that onResume can pass it back in when it rebuilds the scene.
	 */
	OnCreateSceneCallback sceneCallback;
	TimerHandler spriteTimerHandler;
	private Camera m_Camera;
	private Scene m_Scene;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Fixed 320x480 coordinate space that FillResolutionPolicy stretches over the whole
		// surface, so every position in this class is in these units.
		m_Camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED,
				new FillResolutionPolicy(), m_Camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// Nothing is loaded here because the textures depend on preferences; loadTextures loads
		// them on each scene build instead.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
	throws Exception {
		m_Scene = new Scene();
		sceneCallback=pOnCreateSceneCallback;
		m_Scene.setOnSceneTouchListener(this);
		// Must run before the sprites and addTargets, which read the texture regions it loads.
		loadTextures();
		Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegion, this.getVertexBufferObjectManager());
		SpriteBackground background  = new SpriteBackground(bgSprite);
		m_Scene.setBackground(background);
		backgroundLayer = new Entity();
		foregroundLayer = new Entity();
		m_Scene.attachChild(backgroundLayer);
		m_Scene.attachChild(foregroundLayer);
		addTargets();
		pOnCreateSceneCallback.onCreateSceneFinished(this.m_Scene);
	}


	@Override
	public void onPopulateScene(Scene pScene,OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// The scene is fully built in onCreateScene, so there is nothing left to add here.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	
	/**
	 * Places flake i at a random x from 10 up to the screen width minus the flake width, and at a
	 * y from -199 to -100, above the top edge. With a 32-wide flake, ran_x is 288 and x falls in
	 * 10..287; ran_x must be above 10, or nextInt gets a bound that is not positive and throws.
	 */
	public void addTarget(int i){
		Random rand = new Random();
		int ran_x = (int)(CAMERA_WIDTH - this.flakeTextureRegion.getWidth());
		int x = rand.nextInt(ran_x-10) + 10;
		int ran_y = rand.nextInt(100);
		int y = ran_y + 100;
		target[i] = new Sprite(x,-y,this.flakeTextureRegion.deepCopy(), this.getVertexBufferObjectManager());
		foregroundLayer.attachChild(target[i]);
		m_Scene.setTouchAreaBindingOnActionDownEnabled(true);
		int rotation = rand.nextInt(180);
		// Rocks from 0 to a random angle under 180 degrees and back, taking 5 s each way, forever.
		target[i].registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(5, 0, rotation), new RotationModifier(5, rotation, 0))));
		// Falls from the start y to 510, below the 480 bottom edge, over 5 to 9 s, then the loop
		// restarts it from the same start y.
		target[i].registerEntityModifier(new LoopEntityModifier(new MoveYModifier(rand.nextInt(5)+5, target[i].getY(), 510)));
	}
	
	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		try {
			onCreateScene(sceneCallback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadTextures(){
		// Any value other than "2" or "3", including the default "1", selects image set 1. Both
		// openers below capture this value, so a later change only applies on the next call.
		final String val = PreferenceManager.getDefaultSharedPreferences(this).getString("prefBackground", "1");
		try {
			// The textures of the scene built before are unloaded, as this one loads its own.
			if(flakeTexture != null){
				bgTexture.unload();
				flakeTexture.unload();
			}
			bgTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					if(val.equals("2")){
						return getAssets().open("gfx/bg2.png");
					}else if(val.equals("3")){
						return getAssets().open("gfx/bg3.png");
					}else{
						return getAssets().open("gfx/bg1.png");
					}
				}
			});
			flakeTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					if(val.equals("2")){
						return getAssets().open("gfx/snow2.png");
					}else if(val.equals("3")){
						return getAssets().open("gfx/snow3.png");
					}else{
						return getAssets().open("gfx/snow1.png");
					}
				}
			});

			bgTexture.load();
			flakeTexture.load();
			
			// Each region covers its whole texture.
			bgTextureRegion = TextureRegionFactory.extractFromTexture(bgTexture);
			flakeTextureRegion= TextureRegionFactory.extractFromTexture(flakeTexture);
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	public void addTargets(){
		// "2" gives 50 flakes, "3" gives 100, and any other value gives 20.
		String val = PreferenceManager.getDefaultSharedPreferences(this).getString("prefSnowCount", "1");
		if(val.equals("2")){
			for(int i=0;i<50;i++){
				addTarget(i);
			}
		}else if(val.equals("3")){
			for(int i=0;i<100;i++){
				addTarget(i);
			}
		}else{
			for(int i=0;i<20;i++){
				addTarget(i);
			}
		}
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefTouchEffect", true)){
			// Emits from the touch point at 5 to 10 particles per second, with at most 10 alive at
			// once.
			final SpriteParticleSystem particleSystem = new SpriteParticleSystem(new PointParticleEmitter(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()), 5, 10, 10, this.flakeTextureRegion, this.getVertexBufferObjectManager());
			// Horizontal speed is picked from -60 to 100 and vertical speed from between 60 and
			// -90, so particles scatter both sideways and up or down.
			particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-60, 100, 60, -90));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 15));
			particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(-45, 45));
			particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(3.5f));
			// Fades each particle from opaque to clear between 2.5 s and 3.5 s of its life, ending
			// as it expires.
			particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.50f, 3.50f, 1, 0));
			m_Scene.attachChild(particleSystem);
			// Stops spawning after 1 s, so each touch gives a brief burst.
			TimerHandler timer = new TimerHandler(1.0f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					particleSystem.setParticlesSpawnEnabled(false);
				}
			});
			particleSystem.registerUpdateHandler(timer);
			// The system is detached once its last particles have expired, 3.5 s after spawning stops.
			particleSystem.registerUpdateHandler(new TimerHandler(4.5f, new ITimerCallback() {
				@Override
				public void onTimePassed(final TimerHandler pTimerHandler) {
					// The detach is posted to the update thread instead of being done inside this
					// handler callback, which runs during the scene update.
					getEngine().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							particleSystem.detachSelf();
						}
					});
				}
			}));
			// Both paths return false, so a touch is never reported as handled.
			return false;
		}
		return false;
	}

}
