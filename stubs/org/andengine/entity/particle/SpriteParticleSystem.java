package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's SpriteParticleSystem: keeps its emitter, rates, particle limit, image,
 * initializers, modifiers and whether it spawns. No particle is simulated.
 */
public class SpriteParticleSystem extends Entity {
	private final PointParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer<?>> mParticleInitializers = new ArrayList<IParticleInitializer<?>>();
	private final ArrayList<IParticleModifier<?>> mParticleModifiers = new ArrayList<IParticleModifier<?>>();
	private boolean mParticlesSpawnEnabled = true;

	/**
	 * The rates, the limit and the image are only stored here, while AndEngine's system spawns
	 * sprites on each update at a rate between the two rates, up to the limit.
	 */
	public SpriteParticleSystem(final PointParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public PointParticleEmitter getParticleEmitter() {
		return mParticleEmitter;
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	public ArrayList<IParticleInitializer<?>> getParticleInitializers() {
		return mParticleInitializers;
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	/**
	 * Kept but never applied, while AndEngine applies modifiers to live particles every frame.
	 */
	public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
