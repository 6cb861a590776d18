// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.entity.player;

import net.minecraft.client.option.enums.HurtSound;

/** How a player's skin is shown and sounds. */
public class PlayerConfig {
	public boolean leftHand, cape, hat, jacket, sleeveLeft, sleeveRight, pantLeft, pantRight, devModel;
	public HurtSound hurtSound;

	public void setLeftHand(boolean value) {
		leftHand = value;
	}

	public void setCape(boolean value) {
		cape = value;
	}

	public void setHat(boolean value) {
		hat = value;
	}

	public void setJacket(boolean value) {
		jacket = value;
	}

	public void setSleeveLeft(boolean value) {
		sleeveLeft = value;
	}

	public void setSleeveRight(boolean value) {
		sleeveRight = value;
	}

	public void setPantLeft(boolean value) {
		pantLeft = value;
	}

	public void setPantRight(boolean value) {
		pantRight = value;
	}

	public void setDevModelEnabled(boolean value) {
		devModel = value;
	}

	public void setHurtSound(HurtSound value) {
		hurtSound = value;
	}
}
