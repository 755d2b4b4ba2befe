package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;

/**
 * Stand-in for AndEngine's live-wallpaper service. Its wallpaper engine creates the game when the
 * surface is created (resources, then scene, then populate), resumes and ticks the engine while
 * the wallpaper is visible, pauses it when hidden, and hands touches to the scene's touch
 * listener. Nothing is drawn.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new org.andengine.engine.Engine(onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	protected synchronized void onResume() {
		mEngine.start();
	}

	protected synchronized void onPause() {
		mEngine.stop();
	}

	@Override
	public Engine onCreateEngine() {
		return new GameWallpaperEngine();
	}

	private void onCreateGame() throws Exception {
		final OnPopulateSceneCallback populated = new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() {
			}
		};
		final OnCreateSceneCallback created = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				mEngine.setScene(pScene);
				try {
					onPopulateScene(pScene, populated);
				} catch (final Exception e) {
					Debug.e(e);
				}
			}
		};
		onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					onCreateScene(created);
				} catch (final Exception e) {
					Debug.e(e);
				}
			}
		});
	}

	private class GameWallpaperEngine extends Engine {
		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			try {
				// This runs on every surface creation here, while AndEngine creates the game only
				// once and reloads resources on later surfaces.
				onCreateGame();
			} catch (final Exception e) {
				Debug.e(e);
			}
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			if (pVisible) {
				onResume();
			} else {
				onPause();
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			final Scene scene = mEngine.getScene();
			if (scene != null && scene.getOnSceneTouchListener() != null) {
				// Only x and y are passed here, while AndEngine's TouchEvent also carries the
				// action (down, move, up) and goes through the engine's touch handling first.
				scene.getOnSceneTouchListener().onSceneTouchEvent(scene, new TouchEvent(pMotionEvent.getX(), pMotionEvent.getY()));
			}
		}
	}
}
