/*
 * Runs an Android live wallpaper that draws an analog clock over a background picked in the
 * preferences, with randomly placed, looping leaf sprites and a short particle burst at each
 * touch. The engine first calls onCreateResources, which loads all thirteen textures and their
 * regions into fields. onCreateScene then reads those regions, so it depends on that order. It
 * also reads the shared preferences to choose the background, dial, leaf image, colour and count,
 * stacks the dial, hands and leaves in one layer, and starts a one-second timer that sets the hand
 * angles from the time of day. onResume builds the whole scene again with the callback saved from
 * the earlier call, so changed preferences and new leaf positions show up each time the wallpaper
 * comes back into view.
 */
package com.bradania.islamclocklivewallpapers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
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

public class LiveWallPaper extends BaseLiveWallpaperService implements IOnSceneTouchListener
{
	/**
	 * Size of the camera's world in scene units, portrait. Every position below is computed in
	 * these units, and FillResolutionPolicy stretches this area to fill the screen.
	 */
	private static final int CAMERA_WIDTH = 768;
    private static final int CAMERA_HEIGHT = 1024;
    
    /**
     * There are three background images, each with a texture and a region covering all of it.
     * onCreateScene uses one of them, chosen by prefBackground.
     */
    private ITextureRegion bgTextureRegion1;
    private ITexture bgTexture1;
    private ITextureRegion bgTextureRegion2;
    private ITexture bgTexture2;
    private ITextureRegion bgTextureRegion3;
    private ITexture bgTexture3;
    
    /**
     * The regions give the leaf sprites and particles their image. The textures' sizes are used in
     * addTarget to centre each leaf on its random point.
     */
    private ITextureRegion mLeafRegion1; 
    private ITextureRegion mLeafRegion2; 
    private ITextureRegion mLeafRegion3; 
    private ITexture mLeaf1;
    private ITexture mLeaf2;
    private ITexture mLeaf3;
    
    /**
     * There are three dial faces, and prefDail picks which one is shown.
     */
    private ITextureRegion dail1Region;
    private ITextureRegion dail2Region;
    private ITextureRegion dail3Region;
    private ITexture dail1;
    private ITexture dail2;
    private ITexture dail3;
    
    /**
     * Images for the second, minute and hour hands and the cap drawn over their pivot.
     */
    private ITextureRegion mSecRegion;
    private ITexture mSec;
    private ITextureRegion mMinRegion;
    private ITexture mMin;
    private ITextureRegion mHourRegion;
    private ITexture mHour;
    private ITextureRegion mCenterRegion;
    private ITexture mCenter;
    
    /**
     * Each call of onCreateScene replaces these sprites.
     */
    private Sprite bgSprite;
    private Sprite dailSprite;  
    /**
     * Holds at most 100 leaves. addTargets never asks for more than 100, and any larger count
     * would overrun this array.
     */
    private Sprite target[]=new Sprite[100]; 
    /**
     * A new scene is made on every onCreateScene. addTarget and onSceneTouchEvent attach to
     * whichever scene is current at the time.
     */
    private Scene m_Scene;
    private Camera m_Camera;
    /**
     * Kept in a field so startClockTimer can unregister the timer from the previous scene before
     * it registers a new one.
     */
    TimerHandler clockTimerHandler;
    
    private Sprite secNeedle;
    private Sprite minNeedle;
    private Sprite hNeedle;
    private Sprite center;
	Entity backgroundLayer;
	/**
	 * Children are drawn in the order they are attached: dial, hour, minute and second hands,
	 * centre cap, then every leaf on top.
	 */
	Entity foregroundLayer; 
	
	@Override
    public EngineOptions onCreateEngineOptions() {
		// The camera shows the whole 768 by 1024 world, starting from the top-left origin.
		m_Camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen. Portrait is fixed, so the 768 by 1024 layout
		// never swaps axes.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), m_Camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
        return engineOptions;
    }
	@Override
    public void onCreateResources(
            OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        // Every texture region has to exist before onCreateScene, because each sprite created
        // there takes one of them.
        loadTextures();
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

	/**
	 * Saved so onResume can build the scene again and hand it to the engine through the same
	 * callback.
	 */
	OnCreateSceneCallback sceneCallback;
	@Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		m_Scene = new Scene();
		sceneCallback = pOnCreateSceneCallback;
		// Touches on the scene go to onSceneTouchEvent below.
		m_Scene.setOnSceneTouchListener(this);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The default is "1". Any stored value other than "1" or "2" falls through to the third
		// background.
		String val = sharedPrefs.getString("prefBackground", "1");
		if(val.equals("1"))
		{
			bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegion1, this.getVertexBufferObjectManager());
		}
		else if(val.equals("2"))
		{
			bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegion2, this.getVertexBufferObjectManager());
		}
		else
		{
			bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegion3, this.getVertexBufferObjectManager());
		}
		
		// prefDail uses the same mapping: "1", "2", and anything else gives the third dial.
		val = sharedPrefs.getString("prefDail","1");
		if(val.equals("1"))
		{
			// The dial is centred on the camera. For example, a 512-pixel-wide dial gets x = 384 -
			// 256 = 128.
			dailSprite = new Sprite(CAMERA_WIDTH*0.5f - dail1Region.getWidth()*0.5f, CAMERA_HEIGHT*0.5f - dail1Region.getHeight()*0.5f, dail1Region, this.getVertexBufferObjectManager());
		}
		else if(val.equals("2"))
		{
			dailSprite = new Sprite(CAMERA_WIDTH*0.5f - dail2Region.getWidth()*0.5f, CAMERA_HEIGHT*0.5f - dail2Region.getHeight()*0.5f, dail2Region, this.getVertexBufferObjectManager());
		}
		else
		{
			dailSprite = new Sprite(CAMERA_WIDTH*0.5f - dail3Region.getWidth()*0.5f, CAMERA_HEIGHT*0.5f - dail3Region.getHeight()*0.5f, dail3Region, this.getVertexBufferObjectManager());
		}
		
		// Each hand's image centre sits on the camera centre, the same point as the dial's centre,
		// and the sprite rotates about its own centre. The hand images therefore need their pivot
		// at the image centre.
		secNeedle = new Sprite(CAMERA_WIDTH*0.5f - mSecRegion.getWidth()*0.5f, CAMERA_HEIGHT*0.5f - mSecRegion.getHeight()*0.5f, mSecRegion, this.getVertexBufferObjectManager());
        minNeedle = new Sprite(CAMERA_WIDTH*0.5f - mMinRegion.getWidth()*0.5f, CAMERA_HEIGHT*0.5f - mMinRegion.getHeight()*0.5f, mMinRegion, this.getVertexBufferObjectManager());
        hNeedle = new Sprite(CAMERA_WIDTH*0.5f - mHourRegion.getWidth()*0.5f, CAMERA_HEIGHT*0.5f - mHourRegion.getHeight()*0.5f, mHourRegion, this.getVertexBufferObjectManager());
        center = new Sprite(CAMERA_WIDTH*0.5f - mCenterRegion.getWidth()*0.5f, CAMERA_HEIGHT*0.5f - mCenterRegion.getHeight()*0.5f, mCenterRegion, this.getVertexBufferObjectManager());
        
		// As a SpriteBackground, the picture is drawn behind every entity of the scene instead of
		// as a child of a layer.
		SpriteBackground background = new SpriteBackground(bgSprite);
		m_Scene.setBackground(background);
		backgroundLayer = new Entity();
		foregroundLayer = new Entity();
		foregroundLayer.attachChild(dailSprite);
		foregroundLayer.attachChild(hNeedle);
        foregroundLayer.attachChild(minNeedle);
        foregroundLayer.attachChild(secNeedle);
        foregroundLayer.attachChild(center);
		m_Scene.attachChild(backgroundLayer);
		m_Scene.attachChild(foregroundLayer);
		// Leaves are attached after the clock parts, so they are drawn over the hands.
		addTargets();
		// Setting the hands happens only from this timer, so they keep the angle they are created
		// with until its first tick, one second later.
		startClockTimer();
        pOnCreateSceneCallback.onCreateSceneFinished(m_Scene);
    }
	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * Creates one leaf at a random point in the camera area and stores it in target[i]. i has to
	 * be in 0..99 to fit the array. Each call reads the preferences again.
	 */
	public void addTarget(int i)
    {
		final float maxX = CAMERA_WIDTH; 
        final float minX = 0;
        
        final float maxY = CAMERA_HEIGHT; 
        final float minY = 0;
        Random r = new Random(); 
        // nextInt gives whole numbers, so x is 0..767 and y is 0..1023.
        float  x = r.nextInt((int) (maxX-minX));

        final float  y = r.nextInt((int) (maxY-minY));
        
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String val = sharedPrefs.getString("prefParticle", "1");
		if(val.equals("1"))
		{
			// The point is moved back by half the texture's size, so the random point ends up at
			// the leaf's centre. Each sprite gets its own copy of the region.
			target[i] = new Sprite(x - mLeaf1.getWidth()*0.5f, y - mLeaf1.getHeight()*0.5f, mLeafRegion1.deepCopy(), getVertexBufferObjectManager());
		}
		else if(val.equals("2"))
		{
			target[i] = new Sprite(x - mLeaf2.getWidth()*0.5f, y - mLeaf2.getHeight()*0.5f, mLeafRegion2.deepCopy(), getVertexBufferObjectManager());
		}
		else
		{
			target[i] = new Sprite(x - mLeaf3.getWidth()*0.5f, y - mLeaf3.getHeight()*0.5f, mLeafRegion3.deepCopy(), getVertexBufferObjectManager());
		}
		
		// "2", "3" and "4" tint the leaf pure red, green or blue. "1" or any other value leaves
		// the colour as it is. The preference is read again for each comparison.
		if(sharedPrefs.getString("prefParticleColor","1").equals("2"))
			target[i].setColor(1, 0, 0);
		else if(sharedPrefs.getString("prefParticleColor","1").equals("3"))
			target[i].setColor(0, 1, 0);
		else if(sharedPrefs.getString("prefParticleColor","1").equals("4"))
			target[i].setColor(0, 0, 1);
		else if(sharedPrefs.getString("prefParticleColor","1").equals("5"))
		{
			// Each leaf gets its own random tint, because this runs once per leaf.
			target[i].setColor(r.nextFloat(), r.nextFloat(), r.nextFloat());
		}
		foregroundLayer.attachChild(this.target[i]);
		m_Scene.setTouchAreaBindingOnActionDownEnabled(true);

		// rot is between 0 and 179 degrees. The leaf turns to rot over 5 s and back over 5 s, a
		// 10-second cycle repeated forever.
		int rot = r.nextInt(180);
        this.target[i].registerEntityModifier(new LoopEntityModifier(
        		new SequenceEntityModifier(
        					new RotationModifier(5, 0, rot),
        					new RotationModifier(5, rot, 0))));
        
        // Each phase lasts 3 to 6 whole seconds. For example, draws of 0 and 3 give a 3 s shrink
        // and a 6 s grow, a 9-second cycle.
        float shrinkDuration = r.nextInt(4) + 3;
        float growDuration = r.nextInt(4) + 3;
        // The leaf shrinks from full size to nothing, then grows back to full size.
        ScaleModifier shrinkModifier=new ScaleModifier(shrinkDuration, 1f, 0);
        ScaleModifier growModifier = new ScaleModifier(growDuration, 0, 1f);
        
        // Both loops are registered on the same sprite, so rotating and scaling run together with
        // unrelated periods.
        target[i].registerEntityModifier(new LoopEntityModifier(
        		new SequenceEntityModifier(
        				shrinkModifier,
        				growModifier)));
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
	
	/**
	 * Wraps each asset path in an opener that the BitmapTexture reads through, queues every
	 * texture for loading, and then extracts one full-size region per texture. An IOException
	 * while opening an asset is logged and ends the method. Textures and regions after that point
	 * stay unassigned.
	 */
	public void loadTextures() 
	{
		try
		{
			bgTexture1 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
                    @Override
                    public InputStream open() throws IOException {
                       return getAssets().open("gfx/bg1.png");
                    }
             });
		    bgTexture2 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
                @Override
                public InputStream open() throws IOException {
                   return getAssets().open("gfx/bg2.png");
                }
			 });
			bgTexture3 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
               @Override
               public InputStream open() throws IOException {
                  return getAssets().open("gfx/bg3.png");
               }
			});
		  
			mLeaf1 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
               @Override
               public InputStream open() throws IOException {
                  return getAssets().open("gfx/particle1.png");
               }
			});
			
			mLeaf2 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
            @Override
            public InputStream open() throws IOException {
               return getAssets().open("gfx/particle2.png");
            }
			});
			
			mLeaf3 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
            @Override
            public InputStream open() throws IOException {
               return getAssets().open("gfx/particle3.png");
            }
			});
			
			dail1 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/dail1.png");
				}
			});
			
			dail2 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/dail2.png");
				}
			});
			
			dail3 = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/dail3.png");
				}
			});
			
			mSec = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
                @Override
                public InputStream open() throws IOException {
                   return getAssets().open("gfx/second.png");
                }
			});
			mMin = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
                @Override
                public InputStream open() throws IOException {
                   return getAssets().open("gfx/mint.png");
                }
			});
			mHour = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
                @Override
                public InputStream open() throws IOException {
                   return getAssets().open("gfx/hour.png");
                }
			});
			mCenter = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener() {
                @Override
                public InputStream open() throws IOException {
                   return getAssets().open("gfx/center.png");
                }
			});
           
			// Queues each texture with the texture manager so it is available for drawing.
			bgTexture1.load();
			bgTexture2.load();
			bgTexture3.load();
			mLeaf1.load();
			mLeaf2.load();
			mLeaf3.load();
			dail1.load();
			dail2.load();
			dail3.load();
			mSec.load();
			mMin.load();
			mHour.load();
			mCenter.load();
			
	        // Every region covers its whole texture, so sprite sizes match the image sizes.
	        bgTextureRegion1 = TextureRegionFactory.extractFromTexture(bgTexture1);
	        bgTextureRegion2 = TextureRegionFactory.extractFromTexture(bgTexture2);
	        bgTextureRegion3 = TextureRegionFactory.extractFromTexture(bgTexture3);
	        mLeafRegion1 = TextureRegionFactory.extractFromTexture(mLeaf1);
	        mLeafRegion2 = TextureRegionFactory.extractFromTexture(mLeaf2);
	        mLeafRegion3 = TextureRegionFactory.extractFromTexture(mLeaf3);
	        dail1Region = TextureRegionFactory.extractFromTexture(dail1);
	        dail2Region = TextureRegionFactory.extractFromTexture(dail2);
	        dail3Region = TextureRegionFactory.extractFromTexture(dail3);
	        mSecRegion = TextureRegionFactory.extractFromTexture(mSec);
	        mMinRegion = TextureRegionFactory.extractFromTexture(mMin);
	        mHourRegion =TextureRegionFactory.extractFromTexture(mHour);
	        mCenterRegion=TextureRegionFactory.extractFromTexture(mCenter);
		}
		catch(IOException e)
		{
			Debug.e(e);
		}
	}
	
	/**
	 * Maps prefParticleCount to a number of leaves: "2" gives 50, "3" gives 100, and "1" or any
	 * other value gives 20. They fill slots 0 up to that count minus one.
	 */
	public void addTargets()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String val = sharedPrefs.getString("prefParticleCount", "1");
		if(val.equals("2"))
		{
			for(int i=0;i<50;i++)
			{
				addTarget(i);
			}
		}
		else if(val.equals("3"))
		{
			for(int i=0;i<100;i++)
			{
				addTarget(i);
			}
		}
		else
		{
			for(int i=0;i<20;i++)
			{
				addTarget(i);
			}
		}
    }
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene,final TouchEvent pSceneTouchEvent) {
		 SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		 String val = sharedPrefs.getString("prefParticle", "1");
		 // The touch effect is on unless the preference has been turned off. Every touch event of
		 // any action starts its own burst.
		 if(sharedPrefs.getBoolean("prefTouchEffect",true))
		 {
			final SpriteParticleSystem particleSystem  ;
 			if(val.equals("1"))
 			{
 				// The emitter point is moved back by half the region's size, so the particles
 				// centre on the touch. The system spawns 5 to 10 particles per second, with at
 				// most 10 alive at once, using the chosen leaf image.
 				particleSystem = new SpriteParticleSystem( new PointParticleEmitter(pSceneTouchEvent.getX()-mLeafRegion1.getWidth()*0.5f, pSceneTouchEvent.getY()-mLeafRegion1.getHeight()*0.5f), 5, 10, 10, mLeafRegion1, this.getVertexBufferObjectManager());
 			}
 			else if(val.equals("2"))
 			{
 				particleSystem = new SpriteParticleSystem( new PointParticleEmitter(pSceneTouchEvent.getX()-mLeafRegion2.getWidth()*0.5f, pSceneTouchEvent.getY()-mLeafRegion2.getHeight()*0.5f), 5, 10, 10, mLeafRegion2, this.getVertexBufferObjectManager());
 			}
			else
			{
				particleSystem = new SpriteParticleSystem( new PointParticleEmitter(pSceneTouchEvent.getX()-mLeafRegion3.getWidth()*0.5f, pSceneTouchEvent.getY()-mLeafRegion3.getHeight()*0.5f), 5, 10, 10, mLeafRegion3, this.getVertexBufferObjectManager());
			}
 			
			// Each particle gets a random velocity with x between -60 and 100 and y between 60 and
			// -90. It has a constant acceleration of 5 on x and 15 on y, a start angle within ±45
			// degrees, and a life of 3.5 s.
			particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-60, 100,60, -90));
			particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(5, 15));	
			particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(-45, 45));
			particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(3.5f));
			// Over its 3.5 s life, each particle shrinks from full to half size. It fades from
			// opaque to clear during its final second, from 2.5 s to 3.5 s.
			particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 3.5f, 1, 0.5f));
			particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 3.5f, 1, 0));
			
			// Uses the same colour mapping as the leaves. For "5", one random colour is picked for
			// the whole burst, not for each particle.
			if(sharedPrefs.getString("prefParticleColor","1").equals("2"))
				particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1, 0, 0));
			else if(sharedPrefs.getString("prefParticleColor","1").equals("3"))
				particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 1, 0));
			else if(sharedPrefs.getString("prefParticleColor","1").equals("4"))
				particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(0, 0, 1));
			else if(sharedPrefs.getString("prefParticleColor","1").equals("5"))
			{
				Random r = new Random();
				particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(r.nextFloat(),r.nextFloat(),r.nextFloat()));
			}
			
			// The system is attached to the scene itself, after foregroundLayer, so the burst is
			// drawn over the clock and the leaves.
			m_Scene.attachChild(particleSystem);
			// Stop spawning new particles after one second
			TimerHandler timer = new TimerHandler(1,
				new ITimerCallback()
				{
					      @Override
					      public void onTimePassed(TimerHandler pTimerHandler) {
					    	  		particleSystem.setParticlesSpawnEnabled(false);
					      }
			});
			// Registered on the particle system, so this timer only ticks while the system is in
			// the scene and being updated.
			particleSystem.registerUpdateHandler(timer);
			// The system is detached once its last particles have expired, 3.5 s after spawning stops.
			particleSystem.registerUpdateHandler(new TimerHandler(4.5f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					// The detach is posted to the update thread rather than done inside this
					// callback, which runs while the system's own handlers are being updated.
					getEngine().runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							particleSystem.detachSelf();
						}
					});
				}
			}));
		 }
		 // Returning false leaves the event unconsumed.
		 return false;
	}
	
	private void startClockTimer() 
	{
        // Repeats every second, so the hands move in one-second steps rather than sweeping. The
        // timer of the scene built before is dropped first, so one timer runs however often the
        // scene is rebuilt.
        getEngine().unregisterUpdateHandler(clockTimerHandler);
        // The second argument makes the timer repeat.
        clockTimerHandler = new TimerHandler(1f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) 
            {
            	// Hand angles are derived from the wall-clock seconds since midnight, so the
            	// daylight saving offsets of now and of midnight are taken into account
            	Calendar c = Calendar.getInstance();
                // As an example, at 03:25:10 with no change in daylight saving, passed is
                // 12,310,000 ms and secondsPassed is 12310.
                long now = c.getTimeInMillis() + c.get(Calendar.DST_OFFSET);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                long passed = now - c.getTimeInMillis() - c.get(Calendar.DST_OFFSET);
                long secondsPassed = passed / 1000;
                // The second hand moves 6 degrees per second: 6 × 12310 = 73860, which is 60
                // degrees after dropping whole turns, the 10 s position. The angle keeps growing
                // through the day, and full turns look the same on screen.
                secNeedle.setRotation(6* secondsPassed);
                // The minute hand moves 0.1 degrees per second, 6 degrees per minute. 0.1 × 12310
                // = 1231, which is 151 degrees after whole turns, past 25 minutes by one degree.
                minNeedle.setRotation(0.1f*secondsPassed);
                // The hour hand turns at one twelfth the minute hand's rate, 30 degrees per hour.
                // It reads the minute angle set on the line above, so these two lines have to stay
                // in this order. For example, 1231 × 5 / 60 ≈ 102.6 degrees, a little past 3.
                hNeedle.setRotation(5*minNeedle.getRotation()/60);
            }
        });
       // The timer is registered on the engine, not the scene, so it outlives a replaced scene.
       // That is why the old one is unregistered above before this new one is added.
       getEngine().registerUpdateHandler(clockTimerHandler);
    }
}
