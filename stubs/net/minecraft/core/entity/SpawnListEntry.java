// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity;

public class SpawnListEntry {
	public final Class<? extends Entity> entityClass;
	public final int spawnFrequency;

	public SpawnListEntry(Class<? extends Entity> entityClass, int spawnFrequency) {
		this.entityClass = entityClass;
		this.spawnFrequency = spawnFrequency;
	}
}
