/*
 * Shows the snow wallpaper and checks its 320x480 scene. By default it has 20 snow1.png flakes,
 * each starting above the top, swaying by rotation and falling to 510 in a loop. Preferences
 * choose the background, flake image and count, and showing again must unload the old background
 * texture and load the new one. A touch adds a burst at the finger that spawns for one second and
 * is detached later, unless the touch effect is switched off.
 */
package com.bradania.islamclocklivewallpapers;

import static com.bradania.islamclocklivewallpapers.ShownWallpaper.image;
import static com.bradania.islamclocklivewallpapers.ShownWallpaper.prefs;
import static com.bradania.islamclocklivewallpapers.ShownWallpaper.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnowWallpaperTest {
	@Test
	public void twentyFlakesSwayAndFallFromAboveTheTopTo510() {
		ShownWallpaper<LiveWallPaper2> snow = new ShownWallpaper<>(LiveWallPaper2.class);
		Sprite background = snow.scene().getBackground().getSprite();
		assertEquals("bg1.png", image(background.getTextureRegion()));
		assertEquals(320, background.getWidth(), 0);
		assertEquals(480, background.getHeight(), 0);
		Entity flakes = snow.foreground();
		assertEquals(20, flakes.getChildCount());
		for (int i = 0; i < flakes.getChildCount(); i++) {
			Sprite flake = (Sprite) flakes.getChildByIndex(i);
			assertEquals("snow1.png", image(flake.getTextureRegion()));
			// x ranges from 10 up to 296 (320 - 24) and y from -199 to -100, so every flake starts
			// out of sight above the scene.
			assertTrue(flake.getX() >= 10 && flake.getX() < 320 - 24);
			assertTrue(flake.getY() >= -199 && flake.getY() <= -100);
			SequenceEntityModifier sway = (SequenceEntityModifier) ((LoopEntityModifier) flake.getEntityModifiers().get(0)).getEntityModifier();
			RotationModifier there = (RotationModifier) sway.getSubEntityModifiers()[0];
			assertEquals(0, there.getFromValue(), 0);
			// The return half starts where the first half ended, so the sway has no jump.
			assertEquals(there.getToValue(), ((RotationModifier) sway.getSubEntityModifiers()[1]).getFromValue(), 0);
			MoveYModifier fall = (MoveYModifier) ((LoopEntityModifier) flake.getEntityModifiers().get(1)).getEntityModifier();
			// The fall starts at the flake's own y and ends at 510, past the 480 height, and takes
			// 5 to 9 s.
			assertEquals(flake.getY(), fall.getFromValue(), 0);
			assertEquals(510, fall.getToValue(), 0);
			assertTrue(fall.getDuration() >= 5 && fall.getDuration() <= 9);
		}
	}

	@Test
	public void backgroundFlakeImageAndCountFollowTheirPreferences() {
		prefs("prefBackground", "2", "prefSnowCount", "2");
		ShownWallpaper<LiveWallPaper2> snow = new ShownWallpaper<>(LiveWallPaper2.class);
		assertSnow(snow, "bg2.png", "snow2.png", 50);
		// Kept so that, after showAgain, the replaced background texture can be checked as
		// unloaded.
		ITexture shown = snow.scene().getBackground().getSprite().getTextureRegion().getTexture();
		prefs("prefBackground", "3", "prefSnowCount", "3");
		snow.showAgain();
		assertSnow(snow, "bg3.png", "snow3.png", 100);
		assertFalse(shown.isLoadedToHardware());
		assertTrue(snow.scene().getBackground().getSprite().getTextureRegion().getTexture().isLoadedToHardware());
	}

	@Test
	public void touchBurstsFlakesAtTheFingerForOneSecondUnlessSwitchedOff() {
		ShownWallpaper<LiveWallPaper2> snow = new ShownWallpaper<>(LiveWallPaper2.class);
		snow.touch(100, 200);
		// The burst is the third scene child, after the two children the scene already holds.
		SpriteParticleSystem burst = (SpriteParticleSystem) snow.scene().getChildByIndex(2);
		// Unlike the clock's burst, this one is centred on the touch point itself, with no offset.
		assertEquals(100, burst.getParticleEmitter().getCenterX(), 0);
		assertEquals(200, burst.getParticleEmitter().getCenterY(), 0);
		assertEquals("snow1.png", image(burst.getTextureRegion()));
		run(900);
		assertTrue(burst.isParticlesSpawnEnabled());
		run(200);
		assertFalse(burst.isParticlesSpawnEnabled());
		// By 4.6 s in all, the burst has been detached and the scene is back to its two children.
		run(3500);
		assertEquals(2, snow.scene().getChildCount());
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("prefTouchEffect", false).commit();
		snow.touch(100, 200);
		assertEquals(2, snow.scene().getChildCount());
	}

	private static void assertSnow(ShownWallpaper<LiveWallPaper2> snow, String background, String flake, int count) {
		assertEquals(background, image(snow.scene().getBackground().getSprite().getTextureRegion()));
		assertEquals(count, snow.foreground().getChildCount());
		assertEquals(flake, image(((Sprite) snow.foreground().getChildByIndex(count - 1)).getTextureRegion()));
	}
}
