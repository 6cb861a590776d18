// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.input;

import net.minecraft.client.entity.player.PlayerLocal;

/** Movement from the held keys, worked out once a tick; sneaking slows it to 0.3. */
public class PlayerInput {
	public float moveStrafe;
	public float moveForward;
	public boolean jump;
	public boolean sneak;
	public boolean forwardKey, backKey, leftKey, rightKey, jumpKey, sneakKey;

	public void tick(PlayerLocal player) {
		moveForward = (forwardKey ? 1.0f : 0.0f) - (backKey ? 1.0f : 0.0f);
		moveStrafe = (leftKey ? 1.0f : 0.0f) - (rightKey ? 1.0f : 0.0f);
		jump = jumpKey;
		sneak = sneakKey;
		if (sneak) {
			moveForward *= 0.3f;
			moveStrafe *= 0.3f;
		}
	}
}
