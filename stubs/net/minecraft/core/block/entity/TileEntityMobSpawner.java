// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block.entity;

public class TileEntityMobSpawner extends TileEntity {
	private String mobId = "Pig";

	public String getMobId() {
		return mobId;
	}

	public void setMobId(String mobId) {
		this.mobId = mobId;
	}
}
