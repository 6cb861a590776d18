// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.camera;

import net.minecraft.core.block.material.Material;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

public class CameraUtil {
	/** Whether the camera's eye is inside a block of the given material. */
	public static boolean isUnderLiquid(ICamera camera, World world, Material material, float partialTicks) {
		if (camera == null || world == null) return false;
		return world.getBlockMaterial(new TilePos((int) Math.floor(camera.getX(partialTicks)), (int) Math.floor(camera.getY(partialTicks)), (int) Math.floor(camera.getZ(partialTicks)))) == material;
	}
}
