// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render;

public interface Renderer {
	void beginRenderGame(float partialTicks);

	void endRenderGame(float partialTicks);

	void beginRenderWorld(float partialTicks);

	void endRenderWorld(float partialTicks);

	void beginRenderClouds(float partialTicks);

	void endRenderClouds(float partialTicks);

	void beginRenderParticles(float partialTicks);

	void endRenderParticles(float partialTicks);

	void reload();

	void delete();

	void create();

	int getRenderWidth();

	int getRenderHeight();
}
