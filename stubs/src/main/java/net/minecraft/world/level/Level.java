// Stand-in for Minecraft 1.21.3's net.minecraft.world.level.Level (Mojang names); not the real game:
// blocks by position (absent = air), build height -64..319, 16x16 chunks, entities, and the sounds and
// particles played in it, kept for the launcher and the tests to read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

    public record SoundRecord(Player except, BlockPos pos, SoundEvent sound, SoundSource source) {
    }

    public record ParticleRecord(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<ParticleRecord> particles = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<ChunkPos, LevelChunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public Level(boolean isClientSide, ResourceKey<Level> dimension) {
        this.isClientSide = isClientSide;
        this.dimension = dimension;
    }

    public ResourceKey<Level> dimension() { return dimension; }

    public boolean isClientSide() { return isClientSide; }

    /**
     * Null even on a server-side level here, unlike the game, whose server level returns its
     * server.
     */
    public MinecraftServer getServer() { return null; }

    /**
     * Fixed for every dimension, the nether included, where the game takes the range from the
     * dimension type (0 to 255 in the nether).
     */
    public int getMinY() { return -64; }

    public int getMaxY() { return 319; }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < getMinY() || pos.getY() > getMaxY();
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * The flags are ignored: no neighbour updates, client sync or block callbacks run here, unlike
     * the game.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    /** Removes the block, dropping its item when asked; false for air. */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        if (dropBlock) {
            Block.dropResources(state, this, pos);
        }
        return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Always null here; the game returns the block entity at the position, if there is one.
     */
    public BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(new ChunkPos(chunkX, chunkZ), chunkPos -> new LevelChunk(this, chunkPos));
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    /** True when no block other than air stands above the position, up to the build height. */
    public boolean canSeeSky(BlockPos pos) {
        // Any block counts, glass included, where the game asks for full sky light, which passes
        // through glass.
        for (int y = pos.getY() + 1; y <= getMaxY(); y++) {
            if (blocks.containsKey(new BlockPos(pos.getX(), y, pos.getZ()))) {
                return false;
            }
        }
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return getEntitiesOfClass(type, area, entity -> true);
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundRecord(except, pos, sound, source));
    }

    /**
     * Recorded on either side; in the game a server-side level ignores this call.
     */
    public void addParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(new ParticleRecord(options, x, y, z, xSpeed, ySpeed, zSpeed));
    }

    /**
     * Casts the ray block by block and returns the first block it enters, with the exact point on the
     * face it enters through. Every block is a full cube; water stops the ray only when the context's
     * fluid mode asks for it (every stand-in water block is a source).
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.x - from.x;
        double dy = to.y - from.y;
        double dz = to.z - from.z;
        int x = (int) Math.floor(from.x);
        int y = (int) Math.floor(from.y);
        int z = (int) Math.floor(from.z);
        int stepX = dx > 0 ? 1 : -1;
        int stepY = dy > 0 ? 1 : -1;
        int stepZ = dz > 0 ? 1 : -1;
        double tDeltaX = dx == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dx);
        double tDeltaY = dy == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dy);
        double tDeltaZ = dz == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dz);
        double tMaxX = dx == 0 ? Double.POSITIVE_INFINITY : ((dx > 0 ? x + 1 : x) - from.x) / dx;
        double tMaxY = dy == 0 ? Double.POSITIVE_INFINITY : ((dy > 0 ? y + 1 : y) - from.y) / dy;
        double tMaxZ = dz == 0 ? Double.POSITIVE_INFINITY : ((dz > 0 ? z + 1 : z) - from.z) / dz;
        Direction face = null;
        double t = 0;
        while (t <= 1) {
            BlockPos pos = new BlockPos(x, y, z);
            // The block holding the start point is never tested (face is still null there),
            // whereas the game's clip tests it first.
            if (face != null && stopsRay(getBlockState(pos), context.fluid())) {
                Vec3 hit = new Vec3(
                        face.getStepX() != 0 ? (face == Direction.WEST ? x + 1 : x) : from.x + dx * t,
                        face.getStepY() != 0 ? (face == Direction.DOWN ? y + 1 : y) : from.y + dy * t,
                        face.getStepZ() != 0 ? (face == Direction.NORTH ? z + 1 : z) : from.z + dz * t);
                return new BlockHitResult(hit, opposite(face), pos, false);
            }
            if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
                t = tMaxX;
                tMaxX += tDeltaX;
                x += stepX;
                face = stepX > 0 ? Direction.EAST : Direction.WEST;
            } else if (tMaxY <= tMaxZ) {
                t = tMaxY;
                tMaxY += tDeltaY;
                y += stepY;
                face = stepY > 0 ? Direction.UP : Direction.DOWN;
            } else {
                t = tMaxZ;
                tMaxZ += tDeltaZ;
                z += stepZ;
                face = stepZ > 0 ? Direction.SOUTH : Direction.NORTH;
            }
        }
        // The face is opposite the last step, where the game uses the direction nearest to the
        // vector from the end back to the start.
        Direction missFace = face == null ? Direction.UP : opposite(face);
        return BlockHitResult.miss(to, missFace, BlockPos.containing(to.x, to.y, to.z));
    }

    private static boolean stopsRay(BlockState state, ClipContext.Fluid fluid) {
        if (state.is(Blocks.WATER)) {
            return fluid != ClipContext.Fluid.NONE;
        }
        return !state.isAir();
    }

    /** The face a block is entered through is the one facing back along the ray's step. */
    private static Direction opposite(Direction step) {
        return switch (step) {
            case EAST -> Direction.WEST;
            case WEST -> Direction.EAST;
            case UP -> Direction.DOWN;
            case DOWN -> Direction.UP;
            case SOUTH -> Direction.NORTH;
            case NORTH -> Direction.SOUTH;
        };
    }
}
