// Stand-in for the host game's class; holds only the members this project calls.
package net.minecraft.client.render.uniform;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.render.FogManager;

import org.joml.Matrix4fc;

/** The shared uniform blocks; created on first use, which needs a current GL context. */
public class UniformBlockManager {
	/** std140: mat4 projection, projectionInverse, view, viewInverse. */
	public static final UniformBlock<Matrix4fc> BLOCK_MATRICES = new UniformBlock<>("Matrices", 0, 256, (m, off, buf) -> {
		m.get(off, buf);
		return buf.position(0);
	});
	/** std140: vec4 fogColor; float fogStart, fogEnd, fogDensity; int fogEnabled. */
	public static final UniformBlock<FogManager.FogState> BLOCK_FOG_STATE = new UniformBlock<>("Fog", 1, 32, (f, off, buf) -> {
		f.color.get(off, buf);
		buf.putFloat(off + 16, f.start).putFloat(off + 20, f.end).putFloat(off + 24, f.density).putInt(off + 28, f.enabled ? 1 : 0);
		return buf.position(0).limit(32);
	});
	public static final Map<String, UniformBlock<?>> nameToBlockMap = new LinkedHashMap<>();

	static {
		nameToBlockMap.put(BLOCK_MATRICES.name, BLOCK_MATRICES);
		nameToBlockMap.put(BLOCK_FOG_STATE.name, BLOCK_FOG_STATE);
	}
}
