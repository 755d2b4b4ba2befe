/*
 * Shows the clock wallpaper as the system would and checks its 768x1024 scene: dial, hour, minute
 * and second hands and centre cap, each centred at (384, 512) in that attach order, then the
 * leaves in the same foreground layer. Preferences choose the background, dial, leaf image, leaf
 * count and tint. Other tests run the main looper to see the hands follow wall-clock time, a touch
 * burst spawn for one second before being detached, and a rebuild leave one engine update handler.
 */
package com.bradania.islamclocklivewallpapers;

import static com.bradania.islamclocklivewallpapers.ShownWallpaper.image;
import static com.bradania.islamclocklivewallpapers.ShownWallpaper.prefs;
import static com.bradania.islamclocklivewallpapers.ShownWallpaper.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.SingleValueSpanEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClockWallpaperTest {
	/**
	 * Foreground children 0 to 4 are the clock parts and leaves start at this index, so leaf
	 * counts are checked as CLOCK_PARTS plus the count.
	 */
	private static final int CLOCK_PARTS = 5;

	@Test
	public void showsTheDialHandsAndCapCentredInDrawingOrder() {
		ShownWallpaper<LiveWallPaper> clock = new ShownWallpaper<>(LiveWallPaper.class);
		Sprite background = clock.scene().getBackground().getSprite();
		assertEquals("bg1.png", image(background.getTextureRegion()));
		assertEquals(768, background.getWidth(), 0);
		assertEquals(1024, background.getHeight(), 0);
		String[] parts = { "dail1.png", "hour.png", "mint.png", "second.png", "center.png" };
		for (int i = 0; i < parts.length; i++) {
			Sprite part = (Sprite) clock.foreground().getChildByIndex(i);
			assertEquals(parts[i], image(part.getTextureRegion()));
			// The centre is taken as left edge plus half width, so every part must sit on the
			// camera middle whatever its size: 768 / 2 across and 1024 / 2 down.
			assertEquals(384, part.getX() + part.getWidth() / 2, 0);
			assertEquals(512, part.getY() + part.getHeight() / 2, 0);
		}
	}

	@Test
	public void backgroundAndDialFollowTheirPreferences() {
		prefs("prefBackground", "2", "prefDail", "2");
		ShownWallpaper<LiveWallPaper> clock = new ShownWallpaper<>(LiveWallPaper.class);
		assertEquals("bg2.png", image(clock.scene().getBackground().getSprite().getTextureRegion()));
		assertEquals("dail2.png", image(((Sprite) clock.foreground().getChildByIndex(0)).getTextureRegion()));
		// The test expects an unrecognised background value to end up on bg3.png.
		prefs("prefBackground", "unknown", "prefDail", "3");
		clock.showAgain();
		assertEquals("bg3.png", image(clock.scene().getBackground().getSprite().getTextureRegion()));
		Sprite dial = (Sprite) clock.foreground().getChildByIndex(0);
		assertEquals("dail3.png", image(dial.getTextureRegion()));
		// Pins dail3.png's left edge at 164, which is 220 left of the centre line at 384.
		assertEquals(384 - 220, dial.getX(), 0);
	}

	@Test
	public void handsTurnEverySecondToTheTimeOfDay() {
		ShownWallpaper<LiveWallPaper> clock = new ShownWallpaper<>(LiveWallPaper.class);
		// At 0.9 s the second hand is still at 0, because the test expects the first turn only
		// once a full second has passed.
		run(900);
		assertEquals(0, clock.foreground().getChildByIndex(3).getRotation(), 0);
		// before and after bracket the second of day the wallpaper reads during the next 200 ms,
		// so the check holds even if a second boundary is crossed.
		int before = LocalTime.now().toSecondOfDay();
		run(200);
		int after = LocalTime.now().toSecondOfDay();
		float hour = clock.foreground().getChildByIndex(1).getRotation();
		float minute = clock.foreground().getChildByIndex(2).getRotation();
		float second = clock.foreground().getChildByIndex(3).getRotation();
		// The minute hand turns 0.1 degree per second of day, so ten times its angle gives back
		// the seconds: 10:30:15 is 37815 s, which is angle 3781.5 and gives back 37815. Angles are
		// not reduced modulo 360.
		long seconds = Math.round(minute * 10.0);
		assertTrue(before <= seconds && seconds <= after);
		// The second hand turns 6 degrees per second of day, so 37815 s gives 226890.
		assertEquals(6 * seconds, second, 0);
		// The hour hand turns at 5 / 60 of the minute hand's rate, so 3781.5 gives 315.125, with a
		// small tolerance for float rounding.
		assertEquals(minute * 5 / 60, hour, 0.001);
	}

	@Test
	public void twentyUntintedLeavesEachSwayAndPulse() {
		Entity foreground = new ShownWallpaper<>(LiveWallPaper.class).foreground();
		assertEquals(CLOCK_PARTS + 20, foreground.getChildCount());
		for (int i = CLOCK_PARTS; i < foreground.getChildCount(); i++) {
			Sprite leaf = (Sprite) foreground.getChildByIndex(i);
			assertEquals("particle1.png", image(leaf.getTextureRegion()));
			assertTint(leaf, 1, 1, 1);
			// Leaves lie in x from -16 up to 752 and y from -24 up to 1000. These are the scene
			// bounds shifted by the same (16, 24) that the touch burst subtracts from the finger.
			assertTrue(leaf.getX() >= -16 && leaf.getX() < 768 - 16 && leaf.getY() >= -24 && leaf.getY() < 1024 - 24);
			SingleValueSpanEntityModifier[] sway = loop(leaf, 0);
			assertTrue(sway[0] instanceof RotationModifier && sway[1] instanceof RotationModifier);
			// Modifier 0 sways the leaf: 5 s from 0 to a random angle below 180, then 5 s back to
			// 0, in a loop.
			assertSpan(sway[0], 5, 0, sway[1].getFromValue());
			assertSpan(sway[1], 5, sway[0].getToValue(), 0);
			assertTrue(sway[0].getToValue() >= 0 && sway[0].getToValue() < 180);
			// Modifier 1 pulses the leaf: scale goes from 1 down to 0 and back to 1, and each half
			// lasts 3 to 6 s on its own.
			SingleValueSpanEntityModifier[] pulse = loop(leaf, 1);
			assertTrue(pulse[0] instanceof ScaleModifier && pulse[1] instanceof ScaleModifier);
			for (SingleValueSpanEntityModifier half : pulse) {
				assertTrue(half.getDuration() >= 3 && half.getDuration() <= 6);
			}
			assertSpan(pulse[0], pulse[0].getDuration(), 1, 0);
			assertSpan(pulse[1], pulse[1].getDuration(), 0, 1);
		}
	}

	@Test
	public void leafCountImageAndTintFollowTheirPreferences() {
		// Value 2 gives 50 leaves of particle2.png tinted pure red. Value 3 gives 100 leaves of
		// particle3.png in green, and colour 4 gives blue.
		prefs("prefParticleCount", "2", "prefParticle", "2", "prefParticleColor", "2");
		ShownWallpaper<LiveWallPaper> clock = new ShownWallpaper<>(LiveWallPaper.class);
		assertLeaves(clock, 50, "particle2.png");
		assertTint(lastLeaf(clock), 1, 0, 0);
		prefs("prefParticleCount", "3", "prefParticle", "3", "prefParticleColor", "3");
		clock.showAgain();
		assertLeaves(clock, 100, "particle3.png");
		assertTint(lastLeaf(clock), 0, 1, 0);
		// Only the colour key is rewritten here, because prefs adds to the stored values and the
		// count and image stay at 3.
		prefs("prefParticleColor", "4");
		clock.showAgain();
		assertTint(lastLeaf(clock), 0, 0, 1);
		prefs("prefParticleColor", "5");
		clock.showAgain();
		Sprite first = (Sprite) clock.foreground().getChildByIndex(CLOCK_PARTS);
		assertNotEquals(first.getRed(), lastLeaf(clock).getRed(), 0);
		assertTrue(first.getRed() < 1 && first.getGreen() < 1 && first.getBlue() < 1);
	}

	@Test
	public void touchBurstsLeavesFromUnderTheFingerForOneSecond() {
		ShownWallpaper<LiveWallPaper> clock = new ShownWallpaper<>(LiveWallPaper.class);
		int children = clock.scene().getChildCount();
		clock.touch(400, 500);
		assertEquals(children + 1, clock.scene().getChildCount());
		SpriteParticleSystem burst = (SpriteParticleSystem) clock.scene().getChildByIndex(children);
		// The emitter is centred on the finger less (16, 24), so a touch at (400, 500) emits at
		// (384, 476).
		assertEquals(400 - 16, burst.getParticleEmitter().getCenterX(), 0);
		assertEquals(500 - 24, burst.getParticleEmitter().getCenterY(), 0);
		assertEquals("particle1.png", image(burst.getTextureRegion()));
		// With the default colour preference the burst has no ColorParticleInitializer, so its
		// leaves stay untinted.
		for (IParticleInitializer<?> initializer : burst.getParticleInitializers()) {
			assertFalse(initializer instanceof ColorParticleInitializer);
		}
		// Spawning is still on at 0.9 s and off by 1.1 s. The system is still attached at 4.4 s
		// and gone by 4.6 s.
		run(900);
		assertTrue(burst.isParticlesSpawnEnabled());
		run(200);
		assertFalse(burst.isParticlesSpawnEnabled());
		run(3300);
		assertEquals(children + 1, clock.scene().getChildCount());
		run(200);
		assertEquals(children, clock.scene().getChildCount());
	}

	@Test
	public void touchBurstTakesTheChosenLeafAndTintUnlessSwitchedOff() {
		prefs("prefParticle", "2", "prefParticleColor", "4");
		ShownWallpaper<LiveWallPaper> clock = new ShownWallpaper<>(LiveWallPaper.class);
		clock.touch(100, 100);
		SpriteParticleSystem burst = (SpriteParticleSystem) clock.scene().getChildByIndex(clock.scene().getChildCount() - 1);
		assertEquals("particle2.png", image(burst.getTextureRegion()));
		// Initializer 4 is expected to be the tint, and for colour 4 its values give red 0 at
		// index 0 and blue 1 at index 2.
		ColorParticleInitializer<?> tint = (ColorParticleInitializer<?>) burst.getParticleInitializers().get(4);
		assertEquals(0f, tint.getValues()[0], 0);
		assertEquals(1f, tint.getValues()[2], 0);
		prefs("prefParticle", "3", "prefParticleColor", "5");
		clock.touch(100, 100);
		burst = (SpriteParticleSystem) clock.scene().getChildByIndex(clock.scene().getChildCount() - 1);
		assertEquals("particle3.png", image(burst.getTextureRegion()));
		assertTrue(burst.getParticleInitializers().get(4) instanceof ColorParticleInitializer);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("prefTouchEffect", false).commit();
		int children = clock.scene().getChildCount();
		clock.touch(100, 100);
		assertEquals(children, clock.scene().getChildCount());
	}

	@Test
	public void showingAgainRebuildsTheSceneWithChangedSettings() throws ReflectiveOperationException {
		ShownWallpaper<LiveWallPaper> clock = new ShownWallpaper<>(LiveWallPaper.class);
		Object first = clock.scene();
		prefs("prefDail", "2", "prefParticleCount", "2");
		clock.showAgain();
		assertNotEquals(first, clock.scene());
		assertEquals("dail2.png", image(((Sprite) clock.foreground().getChildByIndex(0)).getTextureRegion()));
		assertEquals(CLOCK_PARTS + 50, clock.foreground().getChildCount());
		// 1.1 s passes the first one-second tick, so the minute hand in the rebuilt scene has
		// turned too.
		run(1100);
		assertNotEquals(0, clock.foreground().getChildByIndex(2).getRotation(), 0);
		// The engine's private handler list is read by reflection. A single entry after the
		// rebuild means the earlier handler was removed rather than stacked.
		Field handlers = Engine.class.getDeclaredField("mUpdateHandlers");
		handlers.setAccessible(true);
		assertEquals(1, ((List<?>) handlers.get(clock.service.getEngine())).size());
	}

	private static SingleValueSpanEntityModifier[] loop(Sprite leaf, int index) {
		// Returns the two halves of the sequence inside the looping modifier at that index. The
		// casts fail if the modifiers are registered in another order or shape.
		LoopEntityModifier loop = (LoopEntityModifier) leaf.getEntityModifiers().get(index);
		SequenceEntityModifier sequence = (SequenceEntityModifier) loop.getEntityModifier();
		return new SingleValueSpanEntityModifier[] { (SingleValueSpanEntityModifier) sequence.getSubEntityModifiers()[0],
				(SingleValueSpanEntityModifier) sequence.getSubEntityModifiers()[1] };
	}

	private static void assertSpan(SingleValueSpanEntityModifier modifier, float duration, float from, float to) {
		assertEquals(duration, modifier.getDuration(), 0);
		assertEquals(from, modifier.getFromValue(), 0);
		assertEquals(to, modifier.getToValue(), 0);
	}

	private static void assertLeaves(ShownWallpaper<LiveWallPaper> clock, int count, String image) {
		assertEquals(CLOCK_PARTS + count, clock.foreground().getChildCount());
		assertEquals(image, image(lastLeaf(clock).getTextureRegion()));
	}

	private static Sprite lastLeaf(ShownWallpaper<LiveWallPaper> clock) {
		return (Sprite) clock.foreground().getChildByIndex(clock.foreground().getChildCount() - 1);
	}

	private static void assertTint(Sprite sprite, float red, float green, float blue) {
		assertEquals(red, sprite.getRed(), 0);
		assertEquals(green, sprite.getGreen(), 0);
		assertEquals(blue, sprite.getBlue(), 0);
	}
}
