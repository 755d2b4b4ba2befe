/*
 * Drives a live wallpaper service through Robolectric so tests can reach its AndEngine scene, send
 * touches, toggle visibility and advance time on the main looper. Static helpers write preferences
 * and name the gfx asset a texture was read from.
 */
package com.bradania.islamclocklivewallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A wallpaper shown as the system shows it: service bound, wallpaper engine and surface created, made visible. */
final class ShownWallpaper<T extends BaseLiveWallpaperService> {
	final T service;
	final WallpaperService.Engine engine;

	ShownWallpaper(Class<T> type) {
		service = Robolectric.buildService(type).create().bind().get();
		engine = service.onCreateEngine();
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onVisibilityChanged(true);
	}

	Scene scene() {
		return service.getEngine().getScene();
	}

	Entity foreground() {
		// Scene child 1 is the layer the tests treat as the foreground of clock parts, leaves or
		// flakes.
		return scene().getChildByIndex(1);
	}

	void touch(float x, float y) {
		// Sends only a down event at (x, y), with zero times and no matching up event.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	void showAgain() {
		// Hiding and then showing again is how the tests make the wallpaper rebuild from the
		// current preferences.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	/** Lets the main looper's clock run, and with it the engine's ticks. */
	static void run(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void prefs(String... keysAndValues) {
		var editor = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		// Arguments alternate key and value, and every value is stored as a string. An odd count
		// throws on the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		editor.commit();
	}

	/** The file under gfx/ whose bytes the region's texture was read from. */
	static String image(ITextureRegion region) {
		var assets = RuntimeEnvironment.getApplication().getAssets();
		try (InputStream in = ((BitmapTexture) region.getTexture()).getInputStreamOpener().open()) {
			byte[] bytes = in.readAllBytes();
			// The first asset with identical bytes is returned, so two identical files would
			// report whichever one the listing gives first.
			for (String name : assets.list("gfx")) {
				try (InputStream file = assets.open("gfx/" + name)) {
					if (Arrays.equals(bytes, file.readAllBytes())) {
						return name;
					}
				}
			}
			return null;
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
