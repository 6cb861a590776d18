// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.camera;

public interface ICamera {
	double getX(float partialTicks);

	double getY(float partialTicks);

	double getZ(float partialTicks);
}
