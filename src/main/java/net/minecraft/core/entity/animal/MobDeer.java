/*
 * Runs a deer mob whose behaviour is a state machine of BrainState objects: roaming, sniffing,
 * spooked, fleeing, and a transitional wrapper that delays a switch. Each AI update ticks the
 * current state, and a non-null, different result replaces it and has its init() called, which
 * sets walking mode and speed. Taking damage from an attacker forces fleeing directly. Spooked and
 * fleeing states spread to nearby deer by overwriting their brainState with a transitional state,
 * so the herd reacts a few ticks apart. Drops become cooked venison while burning, and spawning is
 * allowed only in overworld winter seasons.
 */
package net.minecraft.core.entity.animal;

import com.mojang.nbt.tags.CompoundTag;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.WeightedRandomLootObject;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.season.Season;
import net.minecraft.core.world.season.Seasons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.joml.Vector3dc;
import org.joml.primitives.AABBd;

/**
 * Holds the active brain in a public field that other deer may overwrite directly, without init();
 * the replacement's init() runs when updateAI later adopts what it returns.
 */
public class MobDeer extends MobAnimal {
    @NotNull
    public BrainState brainState = new RoamingBrainState(this);

    public MobDeer(World world) {
        super(world);
        setTextureIdentifier("minecraft", "deer");
        setSize(0.9F, 1.3F);
        moveSpeed = 0.8F;
        mobDrops.add(new WeightedRandomLootObject(Items.FOOD_VENISON_RAW.getDefaultStack(), 1, 2));
        // burningMobDrops is non-null here even though it is declared further down, because all
        // field initializers run before the constructor body.
        burningMobDrops.add(new WeightedRandomLootObject(Items.FOOD_VENISON_COOKED.getDefaultStack(), 1, 2));
        jumpHeight = 0.5D;
        // Runs the roaming init, which sets moveSpeed to 0.4 and so overrides the 0.8 assigned
        // above.
        brainState.init();
    }

    @Override
    public void onLivingUpdate() {
        super.onLivingUpdate();
    }

    @Override
    public boolean hurt(@Nullable Entity attacker, int damage, DamageType type) {
        if (attacker != null) {
            // Assigned before init() so that, if the nearby-deer search finds this deer, it is
            // already fleeing and the sync skips it. Damage with no attacker leaves the brain
            // unchanged.
            brainState = new FleeingBrainState(this, attacker);
            brainState.init();
        }
        return super.hurt(attacker, damage, type);
    }

    @Override
    protected void updateAI() {
        super.updateAI();

        // Null means keep the current state; returning the same instance is also treated as
        // staying, so init() runs only once per real change.
        @Nullable BrainState newBrainState = brainState.tick();
        if (newBrainState != null && newBrainState != brainState) {
            brainState = newBrainState;
            brainState.init();
        }
    }

    public List<WeightedRandomLootObject> burningMobDrops = new ArrayList<>();

    @Override
    protected List<WeightedRandomLootObject> getMobDrops() {
        // Any remaining fire ticks at death select the cooked list; otherwise raw venison, 1 to 2
        // either way.
        if (remainingFireTicks > 0)
            return burningMobDrops;
        return mobDrops;
    }

    private final static float SPOOK_DISTANCE = 10f;
    private final static float FLEE_DISTANCE = 7f;
    private final static float SNEAK_FLEE_DISTANCE = 3f;

    @Nullable
    protected Entity findThreatNearby() {
        final int dist = 10; // FIXME: actual seeing distance

        // A nearby player whose game mode has hostile mobs always wins over wolves.
        @Nullable Player closestPlayer = world.getClosestPlayer(x, y, z, SPOOK_DISTANCE);
        if (closestPlayer != null && closestPlayer.getGamemode().hasHostileMobs()) {
            return closestPlayer;
        }

        // Wolves are checked only when no player at all is in range, so a nearby player in a
        // non-hostile mode hides nearby wolves too.
        if (closestPlayer == null) {
            // The wolf search uses a box around a one-block cube grown by 8, 4 and 8 rather than a
            // radius, so a wolf found here can be farther than SPOOK_DISTANCE; callers then
            // compare distances themselves.
            AABBd checkBB = new AABBd(x, y, z, x + 1, y + 1, z + 1);
            MathHelper.aabbGrow(checkBB, 8, 4, 8, checkBB);
            List<MobWolf> nearbyWolves = world.getEntitiesWithinAABB(MobWolf.class, checkBB);
            if (!nearbyWolves.isEmpty()) {
                @NotNull MobWolf closestWolf = nearbyWolves.get(0);
                double closestWolfDist = distanceToSqr(closestWolf);
                // Linear scan for the smallest squared distance, starting from the first wolf.
                for (int i = 1; i < nearbyWolves.size(); i++) {
                    @NotNull MobWolf iWolf = nearbyWolves.get(i);
                    double iWolfDist = distanceToSqr(iWolf);
                    if (iWolfDist < closestWolfDist) {
                        closestWolf = iWolf;
                        closestWolfDist = iWolfDist;
                    }
                }
                return closestWolf;
            }
        }

        return null;
    }

    private void findRandomPathToRunTo(@NotNull Entity threat) {
        // Jitters the deer's own position by -4 to 3 blocks on each axis, so repeated calls
        // scatter the escape direction instead of always running straight away.
        getPathAwayFromPoint(x + random.nextInt(8) - 4, z + random.nextInt(8) - 4, threat.x, threat.z);
    }

    protected void getPathAwayFromPoint(double x, double z, double pX, double pZ) {
        final int scale = 10;

        // The parameters x and z shadow the position fields; the direction runs from the threat
        // point toward the jittered point, and this.x/this.z give the deer's real position.
        @NotNull Vector3d vec = new Vector3d(x - pX, 0, z - pZ).normalize();
        // Places the target SPOOK_DISTANCE blocks from the deer along that direction; e.g. deer at
        // (0,0), threat at (-5,0), no jitter gives direction (1,0) and target (10, y, 0).
        Vector3dc safePoint = vec.mul(SPOOK_DISTANCE).add(this.x, y, this.z);
        pathToEntity = world.getEntityPathToTilePos(this, new TilePos(safePoint), 16.0F);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
    }

    @Override
    public int getMaxSpawnedInChunk() {
        Season currentSeason = world.getSeasonManager().getCurrentSeason();
        // Returns 4 in either winter season and 0 otherwise, which blocks spawning outside winter.
        if (currentSeason == Seasons.OVERWORLD_WINTER || currentSeason == Seasons.OVERWORLD_WINTER_ENDLESS)
            return 4;
        return 0;
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
    }

    @Override
    public String getLivingSound() {
        return "";
    }

    @Override
    protected String getHurtSound() {
        return "";
    }

    @Override
    protected String getDeathSound() {
        return "";
    }

    @Override
    protected float getSoundVolume() {
        return 0.4f;
    }

    /**
     * tick() returns null to stay or the next state to switch to; init() applies the state's
     * movement settings once, when updateAI adopts it.
     */
    public static abstract class BrainState {
        @NotNull
        protected final MobDeer deer;

        public BrainState(@NotNull MobDeer deer) {
            this.deer = deer;
        }

        public abstract void init();

        @Nullable
        public abstract BrainState tick();
    }

    public static class TransitionalBrainState extends BrainState {
        @NotNull
        private final BrainState oldBrainState;
        @NotNull
        private final BrainState newBrainState;

        private long ticksToSwitch;

        public TransitionalBrainState(@NotNull MobDeer deer, @NotNull BrainState newBrainState, long ticksToSwitch) {
            super(deer);
            // Captures the target deer's current state at construction, so that deer keeps its old
            // behaviour until the switch.
            this.oldBrainState = deer.brainState;
            this.newBrainState = newBrainState;
            this.ticksToSwitch = ticksToSwitch;
        }

        @Override
        public void init() {

        }

        @Override
        @Nullable
        public BrainState tick() {
            // With ticksToSwitch 3, the old state is ticked three more times and the fourth tick
            // returns the new state. If the old state returns its own transition first, updateAI
            // adopts that and the pending one is dropped.
            if (ticksToSwitch > 0) {
                ticksToSwitch--;
                return oldBrainState.tick();
            }

            return newBrainState;
        }
    }

    public static class RoamingBrainState extends BrainState {
        public RoamingBrainState(@NotNull MobDeer deer) {
            super(deer);
        }

        @Override
        public void init() {
            deer.doRandomWalk = true;
            deer.moveSpeed = 0.4f;
        }

        @Override
        @Nullable
        public BrainState tick() {
            @Nullable Entity closestThreat = deer.findThreatNearby();
            if (closestThreat != null) {
                double distSqr = deer.distanceToSqr(closestThreat);
                // && binds tighter than ||: flee from a non-sneaking threat within 7 blocks, or
                // from any threat within 3. A sneaking player at 5 blocks (25 ≥ 9) only spooks the
                // deer.
                if (!closestThreat.isSneaking() && distSqr < FLEE_DISTANCE * FLEE_DISTANCE || distSqr < SNEAK_FLEE_DISTANCE * SNEAK_FLEE_DISTANCE) {
                    return new FleeingBrainState(deer, closestThreat);
                } else if (distSqr < SPOOK_DISTANCE * SPOOK_DISTANCE) {
                    return new SpookedBrainState(deer, closestThreat);
                }
            }

            // A 1 in 200 chance per AI tick of starting to sniff.
            if (deer.random.nextInt(200) == 0) {
                return new SniffingBrainState(deer);
            }

            return null;
        }
    }

    public static class SniffingBrainState extends BrainState {
        public static final int MIN_INTO_SNIFF_TIME = 5;
        public static final int MAX_INTO_SNIFF_TIME = 15;

        public static final int MIN_SNIFF_TIME = 40;
        public static final int MAX_SNIFF_TIME = 80;

        public static final int MIN_OUT_OF_SNIFF_TIME = 5;
        public static final int MAX_OUT_OF_SNIFF_TIME = 10;

        public final int intoSniffTime;
        public final int sniffTime;
        public final int outOfSniffTime;

        public final float leanPercentage;

        public int timer = 0;

        @Nullable
        public BrainState nextBrainState = null;

        public SniffingBrainState(@NotNull MobDeer deer) {
            super(deer);
            // nextInt excludes its bound, so the phases last 5 to 14, 40 to 79 and 5 to 9 ticks.
            intoSniffTime = MIN_INTO_SNIFF_TIME + this.deer.random.nextInt(MAX_INTO_SNIFF_TIME - MIN_INTO_SNIFF_TIME);
            sniffTime = MIN_SNIFF_TIME + this.deer.random.nextInt(MAX_SNIFF_TIME - MIN_SNIFF_TIME);
            outOfSniffTime = MIN_OUT_OF_SNIFF_TIME + this.deer.random.nextInt(MAX_OUT_OF_SNIFF_TIME - MIN_OUT_OF_SNIFF_TIME);
            // Drawn from 0 up to but not including 1; nothing in this class reads it.
            leanPercentage = this.deer.random.nextFloat();
        }

        @Override
        public void init() {
            deer.doRandomWalk = true;
            deer.moveSpeed = 0.25f;
        }

        @Override
        @Nullable
        public BrainState tick() {
            @Nullable Entity closestThreat = deer.findThreatNearby();
            if (closestThreat != null) {
                double distSqr = deer.distanceToSqr(closestThreat);
                @Nullable BrainState nextBrainState;
                // Same flee and spook thresholds as roaming, but the result is deferred until the
                // sniff ends.
                if (!closestThreat.isSneaking() && distSqr < FLEE_DISTANCE * FLEE_DISTANCE || distSqr < SNEAK_FLEE_DISTANCE * SNEAK_FLEE_DISTANCE) {
                    nextBrainState = new FleeingBrainState(deer, closestThreat);
                } else if (distSqr < SPOOK_DISTANCE * SPOOK_DISTANCE) {
                    nextBrainState = new SpookedBrainState(deer, closestThreat);
                } else {
                    nextBrainState = null;
                }

                if (nextBrainState != null) {
                    // make sure that we at least finish sniffing
                    if (timer < intoSniffTime + sniffTime) {
                        // Skips ahead to the out-of-sniff phase; e.g. phases 10, 50 and 7 with a
                        // threat at timer 20 set timer to 60, and the stored state is returned 7
                        // ticks later. A timer already past that point is not moved back.
                        timer = intoSniffTime + sniffTime;
                    }
                    this.nextBrainState = nextBrainState;
                }
            }

            if (timer >= intoSniffTime + sniffTime + outOfSniffTime) {
                // Reads the field, not the local of the same name above; a later threat overwrites
                // an earlier stored one, and the stored state is used even if that threat has
                // since gone.
                if (nextBrainState != null) {
                    return nextBrainState;
                }
                return new RoamingBrainState(deer);
            } else {
                timer++;
            }

            return null;
        }
    }

    public static class SpookedBrainState extends BrainState {
        @NotNull
        public Entity threat;
        public double threatInitialDistSqr;

        public SpookedBrainState(@NotNull MobDeer deer, @NotNull Entity threat) {
            super(deer);
            this.threat = threat;
            this.threatInitialDistSqr = this.deer.distanceToSqr(this.threat);
        }

        @Override
        public void init() {
            // Clears any path and stops random walking so the deer stands and watches; moveSpeed
            // keeps its previous value.
            deer.pathToEntity = null;
            deer.doRandomWalk = false;
            syncToOtherDeer();
        }

        private void syncToOtherDeer() {
            AABBd checkBB = new AABBd(deer.x, deer.y, deer.z, deer.x + 1, deer.y + 1, deer.z + 1);
            MathHelper.aabbGrow(checkBB, 8, 4, 8, checkBB);
            @NotNull List<MobDeer> nearbyDeer = deer.world.getEntitiesWithinAABB(MobDeer.class, checkBB);
            // The loop variable shadows the deer field, so this.deer is the deer that got spooked
            // and supplies the random delay of 0 to 9 ticks. A deer that flees, or is about to, keeps
            // fleeing.
            for (@NotNull MobDeer deer : nearbyDeer) {
                if (!(deer.brainState instanceof SpookedBrainState || deer.brainState instanceof FleeingBrainState
                        || deer.brainState instanceof TransitionalBrainState t && t.newBrainState instanceof FleeingBrainState)) {
                    deer.brainState = new TransitionalBrainState(deer, new SpookedBrainState(deer, threat), this.deer.random.nextInt(10));
                }
            }
        }

        @Override
        @Nullable
        public BrainState tick() {
            @Nullable Entity closestThreat = deer.findThreatNearby();
            // A different threat is judged by the same rules as in roaming; the tracked threat is
            // judged below.
            if (closestThreat != null && closestThreat != threat) {
                double distSqr = deer.distanceToSqr(closestThreat);
                if (!closestThreat.isSneaking() && distSqr < FLEE_DISTANCE * FLEE_DISTANCE || distSqr < SNEAK_FLEE_DISTANCE * SNEAK_FLEE_DISTANCE) {
                    return new FleeingBrainState(deer, closestThreat);
                } else if (distSqr < SPOOK_DISTANCE * SPOOK_DISTANCE) {
                    return new SpookedBrainState(deer, closestThreat);
                }
            }

            double threatCurrentDistSqr = deer.distanceToSqr(threat);
            // all of these conditions just try to decide if the player moved towards the animal or not
            if (
                (!threat.isSneaking() && threatCurrentDistSqr < (threatInitialDistSqr - 2.0)) ||
                (!threat.isSneaking() && threatCurrentDistSqr < FLEE_DISTANCE * FLEE_DISTANCE) ||
                threatCurrentDistSqr < SNEAK_FLEE_DISTANCE * SNEAK_FLEE_DISTANCE
            ) {
                return new FleeingBrainState(deer, threat);
            } else if (threatCurrentDistSqr > (threatInitialDistSqr + 4)) {
                return new RoamingBrainState(deer);
            }

            // Turns toward the threat at most 30 degrees per tick on each axis.
            deer.lookAt(threat, 30.0F, 30.0F);
            return null;
        }
    }

    public static class FleeingBrainState extends BrainState {
        private static final int MAX_FLEE_TIME = 200;
        private static final int NEW_PATH_TIME = 30;

        /**
         * fleeTimer counts 200 ticks spent beyond SPOOK_DISTANCE and resets whenever the threat
         * comes back inside it; newPathTimer spaces out path choices.
         */
        public int fleeTimer = MAX_FLEE_TIME;
        public int newPathTimer = NEW_PATH_TIME;

        @NotNull
        public Entity threat;

        public FleeingBrainState(@NotNull MobDeer deer, @NotNull Entity threat) {
            super(deer);
            this.threat = threat;
        }

        @Override
        public void init() {
            // Random walking is off, so until the first path is chosen the deer moves only along
            // any path it already had.
            deer.doRandomWalk = false;
            deer.moveSpeed = 2.5f;
            syncToOtherDeer();
        }

        private void syncToOtherDeer() {
            AABBd checkBB = new AABBd(deer.x, deer.y, deer.z, deer.x + 1, deer.y + 1, deer.z + 1);
            MathHelper.aabbGrow(checkBB, 8, 4, 8, checkBB);
            @NotNull List<MobDeer> nearbyDeer = deer.world.getEntitiesWithinAABB(MobDeer.class, checkBB);
            for (@NotNull MobDeer deer : nearbyDeer) {
                if (!(deer.brainState instanceof FleeingBrainState)) {
                    // The delay here is 0 to 4 ticks, shorter than the spooked one, so fleeing
                    // spreads through the herd faster.
                    deer.brainState = new TransitionalBrainState(deer, new FleeingBrainState(deer, threat), this.deer.random.nextInt(5));
                }
            }
        }

        @Override
        @Nullable
        public BrainState tick() {
            double threatDistSqr = deer.distanceToSqr(threat);
            @Nullable Entity closestThreat = deer.findThreatNearby();
            if (closestThreat != null && closestThreat != threat) {
                double distSqr = deer.distanceToSqr(closestThreat);
                // Switches to another threat only when it is closer than the current one.
                if (distSqr < threatDistSqr) {
                    threat = closestThreat;
                    threatDistSqr = distSqr;
                }
            }

            if (threatDistSqr > SPOOK_DISTANCE * SPOOK_DISTANCE) {
                fleeTimer--;
                if (fleeTimer <= 0) {
                    return new RoamingBrainState(deer);
                }
            } else {
                fleeTimer = MAX_FLEE_TIME;
            }

            // The first new path is chosen after 30 ticks of countdown, then every 31 ticks.
            if (newPathTimer <= 0) {
                newPathTimer = NEW_PATH_TIME;
                deer.findRandomPathToRunTo(threat);
            } else {
                newPathTimer--;
            }

            // FIXME: don't hardcode vanilla's jump velocity and find a better way on preventing getting stuck

            if (deer.onGround && !deer.isJumping && deer.isWalking) {
                // Hops upward and forward whenever walking on the ground; 0.01745329 turns degrees
                // into radians, and yRot 0 pushes only zd, by +0.25.
                deer.yd = 0.35D;

                float f = deer.yRot * 0.01745329F;
                deer.xd -= (double)(MathHelper.sin(f) * 0.25F);
                deer.zd += (double)(MathHelper.cos(f) * 0.25F);
            }

            return null;
        }
    }

}
