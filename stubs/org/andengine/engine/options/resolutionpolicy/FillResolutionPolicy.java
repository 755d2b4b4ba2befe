package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for AndEngine's FillResolutionPolicy: the camera fills the whole surface. */
public class FillResolutionPolicy {
}
