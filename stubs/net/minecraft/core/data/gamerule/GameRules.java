// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.data.gamerule;

import net.minecraft.core.enums.EnumFireSpread;

public final class GameRules {
	public static final GameRule<Boolean> DO_DAY_CYCLE = new GameRule<>("doDaylightCycle", true);
	public static final GameRule<Boolean> ALLOW_SPRINTING = new GameRule<>("allowSprinting", true);
	public static final GameRule<EnumFireSpread> FIRE_SPREAD = new GameRule<>("fireSpread", EnumFireSpread.NORMAL);

	private GameRules() {}
}
