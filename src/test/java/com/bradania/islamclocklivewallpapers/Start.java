/*
 * Sets preferences through Settings' own preference objects. Then, for each wallpaper, it lets 3 s
 * pass, touches, lets 1.5 s more pass and prints the scene tree. Runs of sprites that share an
 * image are grouped, with at most three of each described, and other non-particle children are
 * printed as nested layers. The stored settings are printed last, in screen order.
 */
package com.bradania.islamclocklivewallpapers;

import static com.bradania.islamclocklivewallpapers.ShownWallpaper.image;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test; see README): opens Settings and applies -Dprefs=key=value,... there, shows
 * both wallpapers, touches each at -Dtouch=x,y (by default the middle) and prints what they hold.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		for (String keyValue : System.getProperty("prefs", "").split(",")) {
			if (!keyValue.isEmpty()) {
				// Limit 2 keeps any further '=' inside the value. An entry without '=' has no
				// pair[1] and throws.
				String[] pair = keyValue.split("=", 2);
				Preference preference = settings.findPreference(pair[0]);
				// Anything that is not a list is taken as a checkbox. An unknown key yields null,
				// fails instanceof and throws NullPointerException in the else branch.
				if (preference instanceof ListPreference) {
					((ListPreference) preference).setValue(pair[1]);
				} else {
					((CheckBoxPreference) preference).setChecked(Boolean.parseBoolean(pair[1]));
				}
			}
		}
		show(LiveWallPaper.class);
		show(LiveWallPaper2.class);
		System.out.println("Settings:");
		var values = settings.getPreferenceManager().getSharedPreferences().getAll();
		for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
			Preference preference = settings.getPreferenceScreen().getPreference(i);
			System.out.println("  " + preference.getTitle() + " (" + preference.getKey() + ") = " + values.get(preference.getKey()));
		}
	}

	private static void show(Class<? extends BaseLiveWallpaperService> type) {
		ShownWallpaper<?> wallpaper = new ShownWallpaper<>(type);
		// 3 s lets the engine tick before the touch. 1.5 s after the touch, the burst has stopped
		// spawning but is still attached.
		ShownWallpaper.run(3000);
		Camera camera = wallpaper.service.getEngine().getCamera();
		// The default touch point is the camera centre. The sizes are floats, so a 768x1024 camera
		// gives "384.0,512.0".
		String[] at = System.getProperty("touch", camera.getWidth() / 2 + "," + camera.getHeight() / 2).split(",");
		wallpaper.touch(Float.parseFloat(at[0]), Float.parseFloat(at[1]));
		ShownWallpaper.run(1500);
		System.out.println(type.getSimpleName() + ", camera " + camera.getWidth() + "x" + camera.getHeight() + ", touched at " + at[0] + "," + at[1] + ":");
		System.out.println("  background " + describe(wallpaper.scene().getBackground().getSprite()));
		print("  ", wallpaper.scene());
	}

	private static void print(String indent, Entity entity) {
		// i advances inside each branch, because a run of sprites skips several children at once.
		for (int i = 0; i < entity.getChildCount();) {
			Entity child = entity.getChildByIndex(i);
			if (child instanceof Sprite) {
				String image = image(((Sprite) child).getTextureRegion());
				int end = i;
				// end moves on while the children are sprites with child i's image. The clock's
				// five parts followed by 20 leaves give five runs of one and one run of 20.
				while (end < entity.getChildCount() && entity.getChildByIndex(end) instanceof Sprite
						&& image.equals(image(((Sprite) entity.getChildByIndex(end)).getTextureRegion()))) {
					end++;
				}
				if (end - i > 1) {
					System.out.println(indent + (end - i) + " x " + image + ", the first few:");
				}
				for (int k = i; k < Math.min(end, i + 3); k++) {
					System.out.println(indent + describe((Sprite) entity.getChildByIndex(k)));
				}
				i = end;
			} else if (child instanceof SpriteParticleSystem) {
				SpriteParticleSystem system = (SpriteParticleSystem) child;
				System.out.println(indent + "particle system of " + image(system.getTextureRegion()) + " emitting at (" + system.getParticleEmitter().getCenterX() + ", "
						+ system.getParticleEmitter().getCenterY() + "), spawning " + system.isParticlesSpawnEnabled() + ", initializers " + system.getParticleInitializers().size());
				i++;
			} else {
				// Any other child is printed as a layer and walked with two more spaces of indent.
				System.out.println(indent + "layer of " + child.getChildCount());
				print(indent + "  ", child);
				i++;
			}
		}
	}

	private static String describe(Sprite sprite) {
		return image(sprite.getTextureRegion()) + " " + sprite.getWidth() + "x" + sprite.getHeight() + " at (" + sprite.getX() + ", " + sprite.getY() + ") rotation "
				+ sprite.getRotation() + " tint (" + sprite.getRed() + ", " + sprite.getGreen() + ", " + sprite.getBlue() + ")";
	}
}
