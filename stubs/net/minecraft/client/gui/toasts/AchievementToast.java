// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.gui.toasts;

import java.util.Objects;

import net.minecraft.core.achievement.Achievement;

/** Tells of an unlocked achievement, or hints at one; equal when both agree. */
public class AchievementToast implements Toast {
	public final Achievement achievement;
	public final boolean isHint;

	public AchievementToast(Achievement achievement, boolean isHint) {
		this.achievement = achievement;
		this.isHint = isHint;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof AchievementToast t && t.achievement == achievement && t.isHint == isHint;
	}

	@Override
	public int hashCode() {
		return Objects.hash(achievement, isHint);
	}
}
