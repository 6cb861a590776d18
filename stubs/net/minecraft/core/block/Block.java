// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.core.block;

import java.util.List;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.core.block.entity.TileEntity;
import net.minecraft.core.block.entity.TileEntityActivator;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.motion.CarriedBlock;
import net.minecraft.core.block.piston.IMovingBlock;
import net.minecraft.core.block.piston.MovingLine;
import net.minecraft.core.block.material.MaterialColor;
import net.minecraft.core.block.support.ISupport;
import net.minecraft.core.data.tag.ITaggable;
import net.minecraft.core.data.tag.Tag;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.Mob;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.EnumDropCause;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.util.helper.Direction;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.Side;
import net.minecraft.core.util.phys.BoundingVolume;
import net.minecraft.core.util.phys.HitResult;
import net.minecraft.core.world.World;
import net.minecraft.core.world.WorldSource;
import net.minecraft.core.world.pos.TilePosc;

import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBdc;

/**
 * A registered block: id, key and strength, with its behaviour in a logic object that the
 * registry creates from a factory once the block exists. The hooks forward to the logic.
 */
public class Block<T extends BlockLogic> implements ITaggable<Block<?>> {
	private final String key;
	private final NamespaceID namespaceId;
	private final int id;
	private final T logic;
	public float blockHardness;
	public float blastResistance;
	private boolean ticking;
	private Supplier<? extends TileEntity> entitySupplier;

	public Block(String name, String namespaceId, int id, Function<Block<T>, T> logicFactory) {
		this.key = "tile." + name;
		this.namespaceId = NamespaceID.of(namespaceId);
		this.id = id;
		this.logic = logicFactory.apply(this);
	}

	public static boolean hasLogicClass(Block<?> block, Class<? extends BlockLogic> logicClass) {
		return block != null && logicClass.isInstance(block.getLogic());
	}

	public Block<T> withHardness(float hardness) {
		this.blockHardness = hardness;
		return this;
	}

	public Block<T> withBlastResistance(float resistance) {
		this.blastResistance = resistance;
		return this;
	}

	public void setTicking(boolean ticking) {
		this.ticking = ticking;
	}

	public boolean isTicking() {
		return ticking;
	}

	/** The tile entity each placed block of this kind gets; null for none. */
	public void withEntity(Supplier<? extends TileEntity> supplier) {
		this.entitySupplier = supplier;
	}

	public TileEntity createTileEntity() {
		return entitySupplier == null ? null : entitySupplier.get();
	}

	@SafeVarargs
	public final Block<T> withTags(Tag<Block<?>>... tags) {
		for (Tag<Block<?>> tag : tags) {
			tag.tag(this);
		}
		return this;
	}

	public int id() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public NamespaceID namespaceId() {
		return namespaceId;
	}

	public T getLogic() {
		return logic;
	}

	public Item asItem() {
		return Item.itemsList[id];
	}

	public float getHardness() {
		return blockHardness;
	}

	public float getBlastResistance(Entity entity) {
		return logic.getBlastResistance(entity);
	}

	public Material getMaterial() {
		return logic.getMaterial();
	}

	public MaterialColor getMaterialColor() {
		return logic.getMaterialColor();
	}

	public boolean collidesWithEntity(Entity entity, World world, TilePosc pos) {
		return logic.collidesWithEntity(entity, world, pos);
	}

	public BoundingVolume getBoundingVolume(World world, TilePosc pos) {
		return logic.getBoundingVolume(world, pos);
	}

	public HitResult collisionRayTrace(World world, TilePosc pos, Vector3dc start, Vector3dc end, boolean useSelectionAABB) {
		return logic.collisionRayTrace(world, pos, start, end, useSelectionAABB);
	}

	public boolean solid() {
		return getMaterial().isSolid();
	}

	public AABBdc getBounds() {
		return logic.getBounds();
	}

	public AABBdc getBoundsFromState(WorldSource world, TilePosc pos) {
		return logic.getBoundsFromState(world, pos);
	}

	public AABBdc getCollisionAABB(WorldSource world, TilePosc pos) {
		return logic.getCollisionAABB(world, pos);
	}

	public void getCollisionAABBs(World world, TilePosc pos, AABBdc query, List<AABBdc> out) {
		logic.getCollisionAABBs(world, pos, query, out);
	}

	public boolean isCollidable() {
		return logic.isCollidable();
	}

	public boolean canCollideCheck(int data, boolean hitFluids) {
		return logic.canCollideCheck(data, hitFluids);
	}

	public float getStrength(World world, TilePosc pos, Side side, Player player) {
		return logic.getStrength(world, pos, side, player);
	}

	public int tickDelay() {
		return logic.tickDelay();
	}

	public float getBrightness(WorldSource world, TilePosc pos) {
		return logic.getBrightness(world, pos);
	}

	public boolean canPlaceAt(World world, TilePosc pos) {
		return logic.canPlaceAt(world, pos);
	}

	public boolean canPlaceOnSide(World world, TilePosc pos, Side side) {
		return logic.canPlaceOnSide(world, pos, side);
	}

	public ISupport getSupport(World world, TilePosc pos, Side side) {
		return logic.getSupport(world, pos, side);
	}

	public boolean canStay(World world, TilePosc pos) {
		return logic.canStay(world, pos);
	}

	public int getPlacedData(Player player, ItemStack stack, World world, TilePosc pos, Side side, double xHit, double yHit) {
		return logic.getPlacedData(player, stack, world, pos, side, xHit, yHit);
	}

	public void onPlacedByWorld(World world, TilePosc pos) {
		logic.onPlacedByWorld(world, pos);
	}

	public void onPlacedByMob(World world, TilePosc pos, Side side, Mob mob, double xHit, double yHit) {
		logic.onPlacedByMob(world, pos, side, mob, xHit, yHit);
	}

	public void onPlacedOnSide(World world, TilePosc pos, Side side, double xHit, double yHit) {
		logic.onPlacedOnSide(world, pos, side, xHit, yHit);
	}

	public void onRemoved(World world, TilePosc pos, int data) {
		logic.onRemoved(world, pos, data);
	}

	public void onNeighborChanged(World world, TilePosc pos, Block<?> changedBlock) {
		logic.onNeighborChanged(world, pos, changedBlock);
	}

	public void updateTick(World world, TilePosc pos, Random rand, boolean isRandomTick) {
		logic.updateTick(world, pos, rand, isRandomTick);
	}

	public void animationTick(World world, TilePosc pos, Random rand) {
		logic.animationTick(world, pos, rand);
	}

	public void triggerEvent(World world, TilePosc pos, int index, int data) {
		logic.triggerEvent(world, pos, index, data);
	}

	public void onEntityInside(World world, TilePosc pos, Entity entity, Vector3d push) {
		logic.onEntityInside(world, pos, entity, push);
	}

	public void onEntityWalkedOn(World world, TilePosc pos, Entity entity) {
		logic.onEntityWalkedOn(world, pos, entity);
	}

	public void onEntityCollision(World world, TilePosc pos, Entity entity) {
		logic.onEntityCollision(world, pos, entity);
	}

	public void onAttacked(World world, TilePosc pos, Player player, Side side, double xHit, double yHit) {
		logic.onAttacked(world, pos, player, side, xHit, yHit);
	}

	public boolean onInteracted(World world, TilePosc pos, Player player, Side side, double xHit, double yHit) {
		return logic.onInteracted(world, pos, player, side, xHit, yHit);
	}

	public void onDestroyedByExplosion(World world, TilePosc pos) {
		logic.onDestroyedByExplosion(world, pos);
	}

	public void onDestroyedByPlayer(World world, TilePosc pos, Side side, int data, Player player, Item heldItem) {
		logic.onDestroyedByPlayer(world, pos, side, data, player, heldItem);
	}

	public void onHarvest(World world, Player player, TilePosc pos, int data, TileEntity tileEntity) {
		logic.onHarvest(world, player, pos, data, tileEntity);
	}

	public void onActivatorInteracted(World world, TilePosc pos, TileEntityActivator activator, Direction direction) {
		logic.onActivatorInteracted(world, pos, activator, direction);
	}

	public void onMoved(World world, TilePosc sourcePos, TilePosc targetPos, IMovingBlock block, int indexInLine, MovingLine line) {
		logic.onMoved(world, sourcePos, targetPos, block, indexInLine, line);
	}

	public void onMovingNeighborChanged(World world, TilePosc pos, IMovingBlock block, int indexInLine, MovingLine line, Block<?> source) {
		logic.onMovingNeighborChanged(world, pos, block, indexInLine, line, source);
	}

	public void onFlung(World world, TilePosc sourcePos, int data, CarriedBlock carried) {
		logic.onFlung(world, sourcePos, data, carried);
	}

	public void onMoveComplete(World world, TilePosc pos) {
		logic.onMoveComplete(world, pos);
	}

	public boolean renderAsNormalBlockOnCondition(World world, TilePosc pos) {
		return logic.renderAsNormalBlockOnCondition(world, pos);
	}

	public boolean isSignalSource() {
		return logic.isSignalSource();
	}

	public boolean isEmittingSignal(WorldSource world, TilePosc pos, Side side) {
		return logic.isEmittingSignal(world, pos, side);
	}

	public boolean isEmittingDirectSignal(World world, TilePosc pos, Side side) {
		return logic.isEmittingDirectSignal(world, pos, side);
	}

	public int getPistonPushReaction(World world, TilePosc pos) {
		return logic.getPistonPushReaction(world, pos);
	}

	public ItemStack[] getBreakResult(World world, EnumDropCause cause, int data, TileEntity tileEntity) {
		return logic.getBreakResult(world, cause, data, tileEntity);
	}

	public ItemStack[] getBreakResult(World world, EnumDropCause cause, TilePosc pos, int data, TileEntity tileEntity) {
		return logic.getBreakResult(world, cause, pos, data, tileEntity);
	}

	public void dropWithCause(World world, EnumDropCause cause, TilePosc pos, int data, TileEntity tileEntity, Player player) {
		logic.dropWithCause(world, cause, pos, data, tileEntity, player);
	}

	public boolean isEquivalent(WorldSource world, TilePosc thisPos, TilePosc thatPos, Block<?> thatBlock) {
		return logic.isEquivalent(world, thisPos, thatPos, thatBlock);
	}

	@Override
	public String toString() {
		return key;
	}
}
