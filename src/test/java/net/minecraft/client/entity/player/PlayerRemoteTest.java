/*
 * Drives a remote player the way network updates do: lerpTo sets a target position, rotation and
 * step count, and each tick moves a share of the remaining way; equipment updates are then checked
 * against the inventory arrays they fill.
 */
package net.minecraft.client.entity.player;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.core.item.Items;
import net.minecraft.core.world.World;

import org.junit.jupiter.api.Test;

class PlayerRemoteTest {
	private final PlayerRemote r = new PlayerRemote(new World(), "bob", new UUID(3L, 4L));

	@Test
	void movesToTheSentPlaceOverTheStepsAndAnimatesWalking() {
		// Three steps from x 0 to 3 and yaw 0 to 90 give 1.0 and 30 after one tick, and pitch 30
		// gives 10.
		r.lerpTo(3.0, 0.0, 0.0, 90.0f, 30.0f, 3);
		r.tick();
		assertEquals(1.0, r.x, 1e-9);
		assertEquals(30.0f, r.yRot, 1e-4f);
		assertEquals(10.0f, r.xRot, 1e-4f);
		assertEquals(1.0, r.xd, 1e-9);
		assertEquals(0.4f, r.walkAnimSpeed, 1e-6f);
		r.tick();
		r.tick();
		assertEquals(3.0, r.x, 1e-9);
		assertEquals(90.0f, r.yRot, 1e-4f);
		r.tick();
		assertEquals(3.0, r.x, 1e-9);
		assertEquals(0.0, r.xd);
		assertEquals(0.784f * 0.6f, r.walkAnimSpeed, 1e-5f);

		// Yaw turns the short way across the wrap.
		r.setRot(170.0f, 0.0f);
		// From 170 to -170 the short way is +20, so two steps end at 190 rather than wrapping back
		// into range.
		r.lerpTo(3.0, 0.0, 0.0, -170.0f, 0.0f, 2);
		r.tick();
		r.tick();
		assertEquals(190.0f, r.yRot, 1e-4f);

		// A step count of zero leaves the position where it was.
		r.lerpTo(9.0, 0.0, 0.0, 0.0f, 0.0f, 0);
		r.tick();
		assertEquals(3.0, r.x, 1e-9);

		assertTrue(r.hurt(null, 5, null));
		assertEquals(20, r.getHealth());
	}

	@Test
	void takesEquipmentSlots() {
		r.inventory.currentItem = 2;
		// Slot 0 writes the held slot, index 2 here, while slot 2 lands in armor index 1.
		r.setEquippedSlot(0, Items.BOOK.id, 0, null);
		r.setEquippedSlot(2, Items.BOOK.id, 0, null);
		assertEquals(Items.BOOK.id, r.inventory.mainInventory[2].itemID);
		assertEquals(Items.BOOK.id, r.inventory.armorInventory[1].itemID);
		r.setEquippedSlot(0, -1, 0, null);
		assertNull(r.inventory.mainInventory[2]);
	}
}
