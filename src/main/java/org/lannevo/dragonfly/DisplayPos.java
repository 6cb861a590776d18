package org.lannevo.dragonfly;

/**
 * How an item is placed when shown in one context (GUI, ground, hand, ...): translation in block
 * units, rotation in degrees, then scale. Immutable, so models can share instances.
 */
public record DisplayPos(float translationX, float translationY, float translationZ,
						 float rotationX, float rotationY, float rotationZ,
						 float scaleX, float scaleY, float scaleZ) {
	/** No translation, no rotation, scale 1. */
	public static final DisplayPos DEFAULT_DISPLAY_POS = new DisplayPos(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
}
