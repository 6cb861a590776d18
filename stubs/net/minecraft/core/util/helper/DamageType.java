// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.util.helper;

public enum DamageType {
	COMBAT(true), FIRE(false), GENERIC(false);

	private final boolean damagesArmor;

	DamageType(boolean damagesArmor) {
		this.damagesArmor = damagesArmor;
	}

	public boolean shouldDamageArmor() {
		return damagesArmor;
	}
}
