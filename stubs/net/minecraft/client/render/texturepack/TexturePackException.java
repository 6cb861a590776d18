// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.texturepack;

public class TexturePackException extends RuntimeException {
	public TexturePackException(String message) {
		super(message);
	}

	public TexturePackException(String message, Throwable cause) {
		super(message, cause);
	}
}
