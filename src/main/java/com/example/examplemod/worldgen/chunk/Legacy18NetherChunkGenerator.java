/*
 * Fills each chunk with a 128-block-tall cave layer and then carves tunnels through it. m_213974_
 * runs generateTerrain asynchronously, which lays bedrock at y 0 and 127, a netherrack floor and
 * ceiling shaped by generateNetherHeight, surface patches, lava falls and pools. The AIR carving
 * step later cuts branching tunnels and ellipsoids through netherrack, soul sand and gravel, and
 * sometimes a straight tunnel. Every Random is seeded from the stored seed combined with values
 * read from the chunk, so the same seed repeats the same chunk. Chances for flat terrain,
 * substituted blocks, a single marker block and the straight tunnel come from an
 * UncannyGenerationManager; when it can't be found, those features are skipped.
 */
package com.example.examplemod.worldgen.chunk;

import com.example.examplemod.worldgen.UncannyGenerationManager;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Legacy18NetherChunkGenerator extends ChunkGenerator {
	/**
	 * Writes the biome source under "biome_source" and the seed under "seed"; decoding passes both
	 * back to the constructor, so a saved generator keeps its seed.
	 */
	public static final Codec<Legacy18NetherChunkGenerator> CODEC = RecordCodecBuilder.create(
			(instance) -> instance.group(BiomeSource.f_47888_.fieldOf("biome_source").forGetter((generator) -> {
						return generator.f_62137_;
					}), Codec.LONG.fieldOf("seed").forGetter((generator) -> {
						return generator.seed;
					})).apply(instance, Legacy18NetherChunkGenerator::new));

	/**
	 * Shared by terrain filling, both carving passes and the height offsets in
	 * generateNetherHeight.
	 */
	private final long seed;
	private static final BlockState NETHERRACK = Blocks.f_50134_.m_49966_();
	private static final BlockState LAVA = Blocks.f_49991_.m_49966_();
	private static final BlockState BEDROCK = Blocks.f_50752_.m_49966_();
	private static final BlockState AIR = Blocks.f_50016_.m_49966_();
	private static final BlockState SOUL_SAND = Blocks.f_50135_.m_49966_();
	private static final BlockState GRAVEL = Blocks.f_49994_.m_49966_();

	public Legacy18NetherChunkGenerator(BiomeSource biomeSource, long seed) {
		super(biomeSource);
		this.seed = seed;
	}

	@Override
	protected Codec<? extends ChunkGenerator> m_6909_() {
		return CODEC;
	}

	@Override
	public void m_213679_(WorldGenRegion region, long carverSeed, RandomState randomState, BiomeManager biomeManager, StructureManager structureManager, ChunkAccess chunk, GenerationStep.Carving step) {
		if (step == GenerationStep.Carving.AIR) {
			// Seeded exactly as in generateTerrain, so for a given chunk this draw repeats across
			// runs.
			Random rand = new Random(seed ^ chunk.m_7697_().m_45588_());
			UncannyGenerationManager uncanny = null;
			try {
				// Any exception during lookup leaves uncanny null, which only suppresses the
				// straight tunnel below; the branching caves are always carved.
				if (region.m_6018_() instanceof ServerLevel) {
					uncanny = UncannyGenerationManager.get(region.m_6018_().m_7654_().m_129783_());
				}
			} catch (Exception e) {
				// Ignore
			}

			// Runs before the straight tunnel, so the tunnel clears whatever the caves left,
			// including air it overwrites with air again.
			generateNetherCaves(chunk, seed);

			if (uncanny != null) {
				if(rand.nextDouble() < uncanny.getArtificialCaveChance()) {
					generateGeometricTunnel(chunk, seed);
				}
			}
		}
	}

	/**
	 * Extra constant is XORed in so this Random differs from the one that decided whether to call
	 * this method.
	 */
	private void generateGeometricTunnel(ChunkAccess chunk, long worldSeed) {
		Random random = new Random(worldSeed ^ chunk.m_7697_().m_45588_() ^ 0xF423FL);
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		// Center height is 30 to 79, so with the plus or minus 2 band the tunnel spans y 28 to 81
		// and never reaches the bedrock layers.
		int y = random.nextInt(50) + 30;
		int z = random.nextInt(16);

		for (int x = 0; x < 16; x++) {
			for (int dy = -2; dy <= 2; dy++) {
				for (int dz = -2; dz <= 2; dz++) {
					int nz = z + dz;
					// Rows past the chunk edge are skipped rather than wrapped; for z = 1 only dz
					// from -1 to 2 are written.
					if (nz >= 0 && nz < 16) {
						mutable.m_122178_(x, y + dy, nz);
						// Sets air regardless of the existing block, unlike carveCaveSphere, which
						// only replaces three block types.
						chunk.m_6978_(mutable, AIR, false);
					}
				}
			}
		}
	}

	private void generateNetherCaves(ChunkAccess chunk, long worldSeed) {
		// Mixes two position fields with large multipliers and adds the seed, giving each chunk
		// its own sequence of cave attempts.
		long chunkSeed = (long)chunk.m_7697_().f_45578_ * 341873128712L +
				(long)chunk.m_7697_().f_45579_ * 132897987541L + worldSeed;
		Random random = new Random(chunkSeed);
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

		// Each attempt starts somewhere inside this chunk at height 10 to 110; the cave may wander
		// outward but carving stays clipped to this chunk.
		int caveAttempts = 10;

		for(int attempt = 0; attempt < caveAttempts; ++attempt) {
			double caveX = chunk.m_7697_().m_45604_() + random.nextDouble() * 16.0;
			double caveY = random.nextDouble() * 100.0 + 10.0;
			double caveZ = chunk.m_7697_().m_45605_() + random.nextDouble() * 16.0;
			int tunnels = 1;

			// One attempt in three first carves a room and then adds 0 to 2 extra tunnels, giving
			// 1 to 3 tunnels from that point.
			if (random.nextInt(3) == 0) {
				carveCaveSphere(chunk, caveX, caveY, caveZ, 1.0F + random.nextFloat() * 5.0F,
						1.0F + random.nextFloat() * 5.0F, mutable);
				tunnels += random.nextInt(3);
			}

			for(int tunnel = 0; tunnel < tunnels; ++tunnel) {
				float yaw = random.nextFloat() * 3.1415927F * 2.0F;
				// Pitch starts between -0.25 and 0.25 radians, so tunnels begin close to level;
				// yaw covers the full circle.
				float pitch = (random.nextFloat() - 0.5F) * 2.0F / 8.0F;
				float width = random.nextFloat() * 2.0F + random.nextFloat();
				generateNetherTunnel(chunk, random, caveX, caveY, caveZ, width, yaw, pitch, 0, 0, 1.0, mutable);
			}
		}
	}

	private void generateNetherTunnel(ChunkAccess chunk, Random random, double x, double y, double z,
									  float width, float yaw, float pitch, int startNode, int nodeCount,
									  double scale, BlockPos.MutableBlockPos mutable) {
		double centerX = chunk.m_7697_().m_45604_() + 8;
		double centerZ = chunk.m_7697_().m_45605_() + 8;
		float yawChange = 0.0F;
		float pitchChange = 0.0F;

		if (nodeCount <= 0) {
			int range = 112;
			// With range 112 a fresh tunnel gets 85 to 112 nodes, since nextInt(28) is subtracted.
			nodeCount = range - random.nextInt(range / 4);
		}

		boolean largeRoom = false;
		if (startNode == -1) {
			startNode = nodeCount / 2;
			largeRoom = true;
		}

		// Branch node falls in the middle half; for 100 nodes it lands between 25 and 74.
		int nextRoom = random.nextInt(nodeCount / 2) + nodeCount / 4;

		for(int node = startNode; node < nodeCount; ++node) {
			// Radius swells along the tunnel as a sine over the node range, peaking at 1.5 + width
			// halfway and shrinking back toward 1.5 at the ends.
			double horizontalScale = 1.5 + Math.sin(node * 3.1415927F / (float)nodeCount) * width;
			double verticalScale = horizontalScale * scale;
			float cos = (float)Math.cos(pitch);
			float sin = (float)Math.sin(pitch);
			x += Math.cos(yaw) * cos;
			y += sin;
			z += Math.sin(yaw) * cos;
			// Pitch decays by 0.7 each step, pulling tunnels back toward level, while the random
			// drift terms are damped by 0.8 and 0.5 before fresh noise is added.
			pitch *= 0.7F;
			pitch += pitchChange * 0.05F;
			yaw += yawChange * 0.05F;
			pitchChange *= 0.8F;
			yawChange *= 0.5F;
			pitchChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 2.0F;
			yawChange += (random.nextFloat() - random.nextFloat()) * random.nextFloat() * 4.0F;

			// On reaching the branch node, a wide tunnel splits into two narrower ones turned a
			// quarter turn left and right, and this tunnel stops; both children share the same
			// Random, so their order fixes the output.
			if (!largeRoom && node == nextRoom && width > 1.0F && nodeCount > 0) {
				generateNetherTunnel(chunk, random, x, y, z, random.nextFloat() * 0.5F + 0.5F,
						yaw - 1.5707964F, pitch / 3.0F, node, nodeCount, 1.0, mutable);
				generateNetherTunnel(chunk, random, x, y, z, random.nextFloat() * 0.5F + 0.5F,
						yaw + 1.5707964F, pitch / 3.0F, node, nodeCount, 1.0, mutable);
				return;
			}

			// Outside large rooms, one node in four is skipped, leaving small gaps in the tunnel.
			if (largeRoom || random.nextInt(4) != 0) {
				double deltaX = x - centerX;
				double deltaZ = z - centerZ;
				double nodesLeft = (double)(nodeCount - node);
				double maxWidth = width + 2.0F + 16.0F;

				// Stops the tunnel once it is farther from the chunk center than the remaining
				// nodes plus a margin could bring it back.
				if (deltaX * deltaX + deltaZ * deltaZ - nodesLeft * nodesLeft > maxWidth * maxWidth) {
					return;
				}

				// Carves only when the node lies within 16 blocks plus twice its radius of the
				// chunk center; other nodes still advance position.
				if (x >= centerX - 16.0 - horizontalScale * 2.0 &&
						z >= centerZ - 16.0 - horizontalScale * 2.0 &&
						x <= centerX + 16.0 + horizontalScale * 2.0 &&
						z <= centerZ + 16.0 + horizontalScale * 2.0) {
					carveCaveSphere(chunk, x, y, z, horizontalScale, verticalScale, mutable);
				}
			}
		}
	}

	private void carveCaveSphere(ChunkAccess chunk, double x, double y, double z,
								 double horizontalSize, double verticalSize, BlockPos.MutableBlockPos mutable) {
		// Bounds are converted to chunk-local x and z and widened by one; for x = 5.3, radius 2
		// and origin 0 this gives 2 to 8 before clamping.
		int minX = (int)(x - horizontalSize) - chunk.m_7697_().m_45604_() - 1;
		int maxX = (int)(x + horizontalSize) - chunk.m_7697_().m_45604_() + 1;
		int minY = (int)(y - verticalSize) - 1;
		int maxY = (int)(y + verticalSize) + 1;
		int minZ = (int)(z - horizontalSize) - chunk.m_7697_().m_45605_() - 1;
		int maxZ = (int)(z + horizontalSize) - chunk.m_7697_().m_45605_() + 1;

		minX = Math.max(minX, 0);
		maxX = Math.min(maxX, 16);
		minY = Math.max(minY, 1);
		// Clamping y to 1 through 126 inclusive keeps the bedrock at y 0 and 127 intact.
		maxY = Math.min(maxY, 127);
		minZ = Math.max(minZ, 0);
		maxZ = Math.min(maxZ, 16);

		for(int bx = minX; bx < maxX; ++bx) {
			double deltaX = ((double)(bx + chunk.m_7697_().m_45604_()) + 0.5 - x) / horizontalSize;

			for(int bz = minZ; bz < maxZ; ++bz) {
				double deltaZ = ((double)(bz + chunk.m_7697_().m_45605_()) + 0.5 - z) / horizontalSize;

				if (deltaX * deltaX + deltaZ * deltaZ < 1.0) {
					for(int by = maxY - 1; by >= minY; --by) {
						double deltaY = ((double)by + 0.5 - y) / verticalSize;

						// Cells below 0.7 of the vertical radius are skipped, giving each
						// ellipsoid a flat floor.
						if (deltaY > -0.7 && deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ < 1.0) {
							mutable.m_122178_(bx, by, bz);
							BlockState state = chunk.m_8055_(mutable);
							// Only blocks matching the NETHERRACK, SOUL_SAND and GRAVEL constants
							// are cleared, so bedrock and lava survive.
							if (state.m_60713_(Blocks.f_50134_) || state.m_60713_(Blocks.f_50135_) ||
									state.m_60713_(Blocks.f_49994_)) {
								chunk.m_6978_(mutable, AIR, false);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Intentionally empty; all blocks come from the fill and carving steps.
	 */
	@Override public void m_214194_(WorldGenRegion worldGenRegion,
									StructureManager structureManager, RandomState randomState, ChunkAccess chunk) {
	}

	@Override
	public void m_6929_(WorldGenRegion region) {
	}

	@Override
	public int m_6331_() {
		// Matches the 0 to 127 column that generateTerrain fills.
		return 128;
	}

	@Override
	public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender,
													RandomState randomState, StructureManager structureManager, ChunkAccess chunk) {
		// The same chunk object is filled on the given executor and returned when done; blender
		// and structure manager are not used.
		return CompletableFuture.supplyAsync(() -> {
			generateTerrain(chunk, randomState);
			return chunk;
		}, executor);
	}

	private void generateTerrain(ChunkAccess chunk, RandomState randomState) {
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
		Random random = new Random(seed ^ chunk.m_7697_().m_45588_());

		UncannyGenerationManager uncanny = null;
		try {
			if (ServerLifecycleHooks.getCurrentServer() != null) {
				Level level = ServerLifecycleHooks.getCurrentServer().m_129783_();
				if (level instanceof ServerLevel) {
					uncanny = UncannyGenerationManager.get((ServerLevel)level);
				}
			}
		} catch (Exception e) {
			// Ignore
		}

		// Flat chance is twice the manager's floating terrain chance; a flat chunk uses ceiling
		// 120 and floor 8 for every column.
		boolean isFlat = uncanny != null && random.nextDouble() < uncanny.getFloatingTerrainChance() * 2;
		// Random draws happen in a fixed order, so adding or reordering any draw shifts every
		// later placement for the same seed.
		boolean spawnWatcherStructure = uncanny != null && random.nextDouble() < uncanny.getWatcherStructureChance();

		for(int x = 0; x < 16; ++x) {
			for(int z = 0; z < 16; ++z) {
				int worldX = chunk.m_7697_().m_45604_() + x;
				int worldZ = chunk.m_7697_().m_45605_() + z;
				int ceilingHeight = isFlat ? 120 : generateNetherHeight(worldX, worldZ, true);
				int floorHeight = isFlat ? 8 : generateNetherHeight(worldX, worldZ, false);

				for(int y = 0; y < 128; ++y) {
					mutable.m_122178_(x, y, z);

					if (y == 0 || y == 127) {
						chunk.m_6978_(mutable, BEDROCK, false);
					} else if (y <= floorHeight) {
						// One top floor block in twenty becomes soul sand or gravel, chosen
						// evenly.
						if (y == floorHeight && random.nextInt(20) == 0) {
							chunk.m_6978_(mutable, random.nextBoolean() ? SOUL_SAND : GRAVEL, false);
						} else {
							chunk.m_6978_(mutable, NETHERRACK, false);
						}
					} else if (y >= ceilingHeight) {
						chunk.m_6978_(mutable, NETHERRACK, false);
					} else {
						chunk.m_6978_(mutable, AIR, false);
					}

					// Substitution runs after the base block is set and skips y 0, 1, 126 and 127,
					// keeping the bedrock layers.
					if (uncanny != null && y > 1 && y < 126) {
						if (random.nextDouble() < uncanny.getWrongBlockChance()) {
							chunk.m_6978_(mutable, getWrongBlock(random), false);
						}
					}
				}
			}
		}

		// Three tries at one in ten each for a lava fall.
		for(int i = 0; i < 3; ++i) {
			if (random.nextInt(10) == 0) {
				int lavaX = random.nextInt(16);
				int lavaZ = random.nextInt(16);
				int ceilingY = 127;
				// Scans down from 126 for the first air block; if none is found above y 10,
				// ceilingY stays 127 and the fill loop stops at once on the solid block at 126.
				for(int y = 126; y > 10; --y) {
					mutable.m_122178_(lavaX, y, lavaZ);
					if (chunk.m_8055_(mutable).m_60713_(Blocks.f_50016_)) {
						ceilingY = y + 1;
						break;
					}
				}
				// Fills downward from that air block until something solid is hit or y drops below
				// 10.
				for(int y = ceilingY - 1; y >= 10; --y) {
					mutable.m_122178_(lavaX, y, lavaZ);
					if (chunk.m_8055_(mutable).m_60713_(Blocks.f_50016_)) {
						chunk.m_6978_(mutable, LAVA, false);
					} else {
						break;
					}
				}
			}
		}

		// One chunk in fifteen gets a pool at y 10 to 19.
		if (random.nextInt(15) == 0) {
			int lakeX = random.nextInt(14) + 1;
			int lakeZ = random.nextInt(14) + 1;
			int lakeY = random.nextInt(10) + 10;
			for(int dx = -2; dx <= 2; ++dx) {
				for(int dz = -2; dz <= 2; ++dz) {
					// Within the 5 by 5 square this keeps the 21 cells whose Manhattan distance is
					// at most 3, dropping the four corners.
					if (Math.abs(dx) + Math.abs(dz) <= 3) {
						int x = lakeX + dx;
						int z = lakeZ + dz;
						// Needed because a center of 1 or 14 with offset 2 reaches past the chunk
						// edge.
						if (x >= 0 && x < 16 && z >= 0 && z < 16) {
							mutable.m_122178_(x, lakeY, z);
							if (chunk.m_8055_(mutable).m_60713_(Blocks.f_50016_)) {
								chunk.m_6978_(mutable, LAVA, false);
							}
						}
					}
				}
			}
		}

		if (spawnWatcherStructure) {
			int wx = random.nextInt(16);
			int wz = random.nextInt(16);
			int wy = random.nextInt(60) + 40;
			mutable.m_122178_(wx, wy, wz);

			// Overwrites whatever block sits at y 40 to 99.
			chunk.m_6978_(mutable, Blocks.f_50080_.m_49966_(), false);
		}
	}

	/**
	 * Picks evenly among seven states; the array is rebuilt on each call.
	 */
	private BlockState getWrongBlock(Random random) {
		BlockState[] wrongBlocks = {
				Blocks.f_50080_.m_49966_(),
				Blocks.f_50752_.m_49966_(),
				Blocks.f_50069_.m_49966_(),
				Blocks.f_50493_.m_49966_(),
				Blocks.f_49992_.m_49966_(),
				Blocks.f_50126_.m_49966_(),
				Blocks.f_50141_.m_49966_()
		};
		return wrongBlocks[random.nextInt(wrongBlocks.length)];
	}

	private int generateNetherHeight(int x, int z, boolean isCeiling) {
		double scale = 0.01;
		// Offset takes 16 seed bits, different bits for ceiling and floor, and stays below about
		// 0.66 blocks.
		double seedOffset = isCeiling ? ((seed >> 16) & 0xFFFF) * 0.00001 : (seed & 0xFFFF) * 0.00001;
		double noise = Math.sin((x + seedOffset) * scale) *
				Math.cos((z + seedOffset) * scale);
		// Since noise is between -1 and 1, the ceiling lands in 100 to 120 and the floor in 5 to
		// 15; for noise 0.5 the ceiling is 110 + 5 = 115.
		int baseHeight = isCeiling ? 110 : 10;
		int variation = isCeiling ? 10 : 5;
		int height = baseHeight + (int)(noise * variation);
		// Clamp keeps the ceiling in 100 to 126 and the floor in 5 to 30.
		return Math.max(isCeiling ? 100 : 5, Math.min(height, isCeiling ? 126 : 30));
	}

	@Override
	public int m_6337_() {
		return 32;
	}

	@Override
	public int m_142062_() {
		return 0;
	}

	@Override
	public int m_214096_(int x, int z, Heightmap.Types heightmapType, LevelHeightAccessor level, RandomState randomState) {
		// Reports the floor height for every heightmap type, ignoring carving and flat chunks.
		return generateNetherHeight(x, z, false);
	}

	@Override
	public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState) {
		// Returns an empty column with base 0 instead of sampling terrain.
		return new NoiseColumn(0, new BlockState[0]);
	}

	@Override
	public void m_213600_(List<String> info, RandomState randomState, BlockPos pos) {
		// Debug lines include the raw seed.
		info.add("Something feels wrong here...");
		info.add("Nether Seed: " + seed);
	}
}
