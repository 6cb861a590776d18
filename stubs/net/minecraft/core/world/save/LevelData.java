// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.world.save;

public class LevelData {
	private long worldTime;
	private long totalWorldTime;

	public long getWorldTime() {
		return worldTime;
	}

	public void setWorldTime(long worldTime) {
		this.worldTime = worldTime;
	}

	public long getTotalWorldTime() {
		return totalWorldTime;
	}

	public void setTotalWorldTime(long totalWorldTime) {
		this.totalWorldTime = totalWorldTime;
	}
}
