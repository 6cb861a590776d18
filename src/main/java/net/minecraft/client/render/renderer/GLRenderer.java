/*
 * Keeps a software mirror of OpenGL render state (capability bits, depth func, cull face, blend
 * factors, masks, polygon offset) alongside values that reach shaders only as uniforms, such as
 * colour, alpha test, line width and lightmap settings, all on one shared instance. Setters update
 * the mirror, and for real GL state they also call GL at once. pushFrame copies every value into
 * per-depth arrays and pushes the four matrix stacks, and popFrame restores them, calling GL only
 * where a value changed. Before each draw, render binds the geometry and globalSetUniforms writes
 * the current values into the active shader, re-uploading the matrix and fog uniform blocks only
 * when they are marked dirty. Light settings are static and lie outside the push/pop frames.
 */
package net.minecraft.client.render.renderer;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.FogManager;
import net.minecraft.client.render.Lighting;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShaderHelper;
import net.minecraft.client.render.tessellator.RenderBuffer;
import net.minecraft.client.render.tessellator.TessellatorShader;
import net.minecraft.client.render.uniform.UniformBlockManager;
import net.minecraft.core.util.helper.Color;
import net.minecraft.core.util.helper.LightIndexHelper;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector3dc;
import org.joml.Vector3fc;
import org.joml.Vector4dc;
import org.joml.Vector4f;
import org.joml.Vector4fc;
import org.slf4j.Logger;

import static org.lwjgl.opengl.GL41.*;

public class GLRenderer {

	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * When true, pushFrame and popFrame record their caller for each depth, and on overflow or
	 * underflow they log the recorded sites and throw; when false, neither method checks the
	 * depth.
	 */
	public static boolean DEBUG = false;
	/**
	 * Depth limit shared by every per-frame array and by the four matrix stacks; each unmatched
	 * pushFrame uses one slot.
	 */
	public static final int RENDER_FRAMES_STACK_SIZE = 64;
	@NotNull
	private final static GLRenderer instance = new GLRenderer();

	/**
	 * The lighting values are static globals that pushFrame does not save, so a change made inside
	 * a frame stays in effect after popFrame.
	 */
	private static boolean LIGHT_ENABLED = false;
	@NotNull
	private static final Vector4f LIGHT_MODEL_AMBIENT = new Vector4f(0.2f, 0.2f, 0.2f, 1.0f);
	@NotNull
	private static final Lighting.LightSource LIGHT_0 = new Lighting.LightSource();
	static {
		// Light 0 gets white diffuse and specular; light 1 keeps whatever values LightSource
		// starts with.
		LIGHT_0.diffuse.set(1, 1, 1, 1);
		LIGHT_0.specular.set(1, 1, 1, 1);
	}
	@NotNull
	private static final Lighting.LightSource LIGHT_1 = new Lighting.LightSource();
	@NotNull
	private static final Matrix4f NORMAL_TRANSFORM_MATRIX = new Matrix4f().identity();

	public static void globalSetLightEnabled(boolean flag) {
		LIGHT_ENABLED = flag;
	}

	public static boolean globalGetLightEnabled() {
		return LIGHT_ENABLED;
	}

	@NotNull
	public static Vector4f globalGetLightModelAmbient() {
		return LIGHT_MODEL_AMBIENT;
	}

	@NotNull
	public static Lighting.LightSource globalGetLight0() {
		return LIGHT_0;
	}

	@NotNull
	public static Lighting.LightSource globalGetLight1() {
		return LIGHT_1;
	}

	@NotNull
	public static Matrix4f globalGetNormalTransformMatrix() {
		return NORMAL_TRANSFORM_MATRIX;
	}

	/**
	 * Call sites of pushFrame and popFrame, indexed by depth; filled only under DEBUG for the
	 * overflow and underflow logs.
	 */
	private final StackTraceElement[] pushListenStack = new StackTraceElement[RENDER_FRAMES_STACK_SIZE];
	private final StackTraceElement[] popListenStack = new StackTraceElement[RENDER_FRAMES_STACK_SIZE];

	/**
	 * Starts true so the first globalSetUniforms uploads the matrix block; projectionM4f, viewM4f
	 * and popFrame set it again.
	 */
	private boolean viewProjMatDirty = true;

	@NotNull
	private final Matrix4fStack projectionMatrixStack = new Matrix4fStack(RENDER_FRAMES_STACK_SIZE);
	@NotNull
	private final Matrix4fStack viewMatrixStack = new Matrix4fStack(RENDER_FRAMES_STACK_SIZE);
	@NotNull
	private final Matrix4fStack modelMatrixStack = new Matrix4fStack(RENDER_FRAMES_STACK_SIZE);
	@NotNull
	private final Matrix4fStack textureMatrixStack = new Matrix4fStack(RENDER_FRAMES_STACK_SIZE);

	private final long[] stateConfigStack = new long[RENDER_FRAMES_STACK_SIZE];
	/**
	 * One bit per State, taken from its bitMask; starts with dither and multisample, which are
	 * also on in a fresh GL context. Like the other current fields, it must match the real GL
	 * state, because popFrame issues GL calls only for values that differ.
	 */
	private long currentStateConfig = State.DITHER.bitMask | State.MULTISAMPLE.bitMask;

	private final int[] colorStack = new int[RENDER_FRAMES_STACK_SIZE];
	/**
	 * Packed ARGB, opaque white by default; it reaches GL only as the uColor uniform.
	 */
	private int currentColor = Color.intToIntARGB(255, 255, 255, 255);

	private final Shader[] shaderStack = new Shader[RENDER_FRAMES_STACK_SIZE];
	@NotNull
	private Shader currentShader = Shaders.INTERFACE;

	@NotNull
	private final FogManager.FogState @NotNull [] fogStateStack = new FogManager.FogState[RENDER_FRAMES_STACK_SIZE];

	/**
	 * One mutable object; pushFrame and popFrame copy into and out of the preallocated
	 * fogStateStack slots rather than swapping references.
	 */
	@NotNull
	private final FogManager.FogState currentFogState = new FogManager.FogState().disable();
	private boolean fogStateDirty = true;

	private final CompareFunc[] depthFuncStack = new CompareFunc[RENDER_FRAMES_STACK_SIZE];
	@NotNull
	private CompareFunc currentDepthFunc = CompareFunc.LESS;

	private final CullFace[] cullFaceStack = new CullFace[RENDER_FRAMES_STACK_SIZE];
	@NotNull
	private CullFace currentCullFace = CullFace.BACK;

	private final BlendFactor[] sFactorStack = new BlendFactor[RENDER_FRAMES_STACK_SIZE];
	private final BlendFactor[] dFactorStack = new BlendFactor[RENDER_FRAMES_STACK_SIZE];
	@NotNull
	private BlendFactor currentSFactor = BlendFactor.ONE;
	@NotNull
	private BlendFactor currentDFactor = BlendFactor.ZERO;

	private final FrontFace[] frontFaceStack = new FrontFace[RENDER_FRAMES_STACK_SIZE];
	@NotNull
	private FrontFace currentFrontFace = FrontFace.CCW;

	private final byte[] colorMaskStack = new byte[RENDER_FRAMES_STACK_SIZE];
	/**
	 * Bits 8, 4, 2 and 1 stand for red, green, blue and alpha writes; 0b1111 means all channels
	 * are written.
	 */
	private byte currentColorMask = (byte) 0b00001111;

	private final boolean[] depthMaskStack = new boolean[RENDER_FRAMES_STACK_SIZE];
	private boolean currentDepthMask = true;

	private final float[] lineWidthStack = new float[RENDER_FRAMES_STACK_SIZE];
	/**
	 * Not applied as a GL line width; it is only passed to shaders as uLineWidth.
	 */
	private float currentLineWidth = 1.0f;

	private final float[] polygonFactorStack = new float[RENDER_FRAMES_STACK_SIZE];
	private final float[] polygonUnitsStack = new float[RENDER_FRAMES_STACK_SIZE];
	private float currentPolygonFactor = 0.0f;
	private float currentPolygonUnits = 0.0f;

	private final byte[] lightIndexStack = new byte[RENDER_FRAMES_STACK_SIZE];
	/**
	 * Sky and block light of 15 each, packed into one byte by LightIndexHelper.
	 */
	private byte currentLightIndex = LightIndexHelper.lightIndex2i(15, 15);

	private final float[] alphaTestStack = new float[RENDER_FRAMES_STACK_SIZE];
	private float currentAlphaTest = 0.1f;

	private final float[] lightMapStrengthStack = new float[RENDER_FRAMES_STACK_SIZE];
	private float currentLightMapStrength = 1.0f;

	/**
	 * Next free slot in the per-frame arrays, which equals the number of pushFrame calls not yet
	 * matched by popFrame.
	 */
	private int stackIndex = 0;

	@NotNull
	private final Minecraft mc = Minecraft.getMinecraft();
	@NotNull
	private final TessellatorShader tessellatorShader = new TessellatorShader("GLRender Tessellator", 2097152);


	private static final StackWalker STACK_WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	/**
	 * Fills every fog slot up front so pushFrame can copy into it without allocating or meeting
	 * null.
	 */
	public GLRenderer() {
		for (int i = 0; i < this.fogStateStack.length; i++) {
			this.fogStateStack[i] = new FogManager.FogState().disable();
		}
	}

	public static void init() {

	}

	private static final Matrix4f matBuf = new Matrix4f();
	/**
	 * Binds the shader and sets every uniform it may use from the current state. The matrix block
	 * holds projection, its inverse, view and its inverse at byte offsets 0, 64, 128 and 192,
	 * since each 4x4 float matrix is 16 floats of 4 bytes.
	 */
	public static void globalSetUniforms(@NotNull Shader shader) {
		shader.bind();
		if (instance.viewProjMatDirty) {
			glBindBuffer(GL_UNIFORM_BUFFER, UniformBlockManager.BLOCK_MATRICES.ubo);
			UniformBlockManager.BLOCK_MATRICES.adapter.bufferData(GLRenderer.projectionM4f(), 0, UniformBlockManager.BLOCK_MATRICES.buffer);
			// invert(matBuf) writes the inverse into matBuf and leaves the stacked matrix
			// unchanged.
			UniformBlockManager.BLOCK_MATRICES.adapter.bufferData(GLRenderer.projectionM4f().invert(matBuf), 64, UniformBlockManager.BLOCK_MATRICES.buffer);
			UniformBlockManager.BLOCK_MATRICES.adapter.bufferData(GLRenderer.viewM4f(), 128, UniformBlockManager.BLOCK_MATRICES.buffer);
			UniformBlockManager.BLOCK_MATRICES.adapter.bufferData(GLRenderer.viewM4f().invert(matBuf), 192, UniformBlockManager.BLOCK_MATRICES.buffer);
			glBufferSubData(GL_UNIFORM_BUFFER, 0L, UniformBlockManager.BLOCK_MATRICES.buffer);
			glBindBuffer(GL_UNIFORM_BUFFER, 0);
			// Cleared only at the end, because the projectionM4f and viewM4f calls above set the
			// flag again.
			instance.viewProjMatDirty = false;
		}
		shader.uniformMat4f("model", GLRenderer.modelM4f());
		shader.uniformMat4f("texture", GLRenderer.textureM4f());
		shader.uniformFloat("uLightMapStrength", instance.currentLightMapStrength);
		shader.uniformFloat("uAlphaTest", instance.currentAlphaTest);
		// Each 0..255 channel is mapped to 0..1; for example, a red of 128 gives about 0.502.
		shader.uniformVec4f("uColor",
			Color.redFromInt(instance.currentColor) / 255.0f,
			Color.greenFromInt(instance.currentColor) / 255.0f,
			Color.blueFromInt(instance.currentColor) / 255.0f,
			Color.alphaFromInt(instance.currentColor) / 255.0f
		);
		// Falls back to 0 when no world is loaded.
		shader.uniformFloat("uCelestialAngle", instance.mc.currentWorld != null ? instance.mc.currentWorld.getCelestialAngle(instance.mc.timer.partialTicks) : 0.0f);
		// ticksRan plus the fraction of the current tick, so the value moves smoothly between
		// ticks.
		shader.uniformFloat("uCurrentTick", instance.mc.ticksRan + instance.mc.timer.partialTicks);
		shader.uniformFloat("uPartialTick", instance.mc.timer.partialTicks);
		shader.uniformFloat("frameTimeCounter", ShaderHelper.getFrameTimeCounter());
		shader.uniformFloat("uLineWidth", instance.currentLineWidth);
		// Viewport size in pixels after render scale, truncated to int; a scale of 0.5 on a
		// 1920x1080 window gives 960x540.
		double renderScale = (float) GameSettings.RENDER_SCALE.value.scale;
		int scaledWidth = (int) (renderScale * instance.mc.gameWindow.getWidthPixels());
		int scaledHeight = (int) (renderScale * instance.mc.gameWindow.getHeightPixels());
		shader.uniformVec2f("uViewPortSize", scaledWidth, scaledHeight);
		// The fog block is re-uploaded only after getFogState has handed out the live object or
		// popFrame has restored a different fog.
		if (instance.fogStateDirty) {
			glBindBuffer(GL_UNIFORM_BUFFER, UniformBlockManager.BLOCK_FOG_STATE.ubo);
			glBufferSubData(GL_UNIFORM_BUFFER, 0L, UniformBlockManager.BLOCK_FOG_STATE.adapter.bufferData(instance.currentFogState, 0, UniformBlockManager.BLOCK_FOG_STATE.buffer.clear()));
			glBindBuffer(GL_UNIFORM_BUFFER, 0);
			instance.fogStateDirty = false;
		}
		shader.uniformMat4f("normalTransform", NORMAL_TRANSFORM_MATRIX);
		// Light positions are sent in both branches; with lighting off, ambient is white and both
		// diffuse colours are zero.
		if (LIGHT_ENABLED) {
			shader.uniformVec4f("lightModelAmbient", LIGHT_MODEL_AMBIENT);
			shader.uniformVec4f("lightSourcePosition1", LIGHT_0.position);
			shader.uniformVec4f("lightSourcePosition2", LIGHT_1.position);
			shader.uniformVec4f("lightSourceDiffuse1", LIGHT_0.diffuse);
			shader.uniformVec4f("lightSourceDiffuse2", LIGHT_1.diffuse);
		}
		else {
			shader.uniformVec4f("lightModelAmbient", 1.0f, 1.0f, 1.0f, 1.0f);
			shader.uniformVec4f("lightSourcePosition1", LIGHT_0.position);
			shader.uniformVec4f("lightSourcePosition2", LIGHT_1.position);
			shader.uniformVec4f("lightSourceDiffuse1", 0.0f, 0.0f, 0.0f, 0.0f);
			shader.uniformVec4f("lightSourceDiffuse2", 0.0f, 0.0f, 0.0f, 0.0f);
		}
	}

	/**
	 * Draws the buffer's whole recorded range with its own draw mode.
	 */
	public static void render(@NotNull RenderBuffer renderBuffer) {
		render(renderBuffer.vao(), renderBuffer.vbo(), renderBuffer.offset(), renderBuffer.count(), renderBuffer.drawMode());
	}

	/**
	 * Binds the geometry, sets the current state as uniforms and draws count vertices starting at
	 * offset; afterwards the program and VAO are unbound, but the array buffer stays bound.
	 */
	public static void render(int vao, int vbo, int offset, int count, @NotNull DrawMode drawMode) {
		glBindVertexArray(vao);
		glBindBuffer(GL_ARRAY_BUFFER, vbo);
		instance.currentShader.bind();
		GLRenderer.globalSetUniforms(instance.currentShader);
		glDrawArrays(drawMode.cap, offset, count);
		glUseProgram(0);
		glBindVertexArray(0);
	}

	/**
	 * Records the bit and enables the GL capability at once, so isStateEnabled and popFrame both
	 * see the change.
	 */
	public static void enableState(@NotNull State state) {
		instance.currentStateConfig |= state.bitMask;
		glEnable(state.cap);
	}

	public static void disableState(@NotNull State state) {
		instance.currentStateConfig &= ~state.bitMask;
		glDisable(state.cap);
	}

	/**
	 * Reads the mirrored bit set without querying GL.
	 */
	public static boolean isStateEnabled(@NotNull State state) {
		return state.isEnabled(instance.currentStateConfig);
	}

	@NotNull
	public static Matrix4f projectionM4f() {
		instance.viewProjMatDirty = true;
		return instance.projectionMatrixStack;
	}

	@NotNull
	public static Matrix4f viewM4f() {
		instance.viewProjMatDirty = true;
		return instance.viewMatrixStack;
	}

	@NotNull
	public static Matrix4f modelM4f() {
		return instance.modelMatrixStack;
	}

	@NotNull
	public static Matrix4f textureM4f() {
		return instance.textureMatrixStack;
	}

	/**
	 * Only stored here; the shader is bound at the next render call.
	 */
	public static void setShader(@NotNull Shader shader) {
		instance.currentShader = shader;
	}

	@NotNull
	public static Shader getShader() {
		return instance.currentShader;
	}

	@NotNull
	public static FogManager.FogState getFogState() {
		instance.fogStateDirty = true;
		return instance.currentFogState;
	}

	public static void setDepthFunc(@NotNull CompareFunc func) {
		instance.currentDepthFunc = func;
		glDepthFunc(func.cap);
	}

	@NotNull
	public static CompareFunc getDepthFunc() {
		return instance.currentDepthFunc;
	}

	/**
	 * Tracked so that popFrame can skip glCullFace when the restored face is unchanged.
	 */
	public static void setCullFace(@NotNull CullFace cullFace) {
		instance.currentCullFace = cullFace;
		glCullFace(cullFace.cap);
	}

	public static void setBlendFunc(@NotNull BlendFactor srcFactor, @NotNull BlendFactor destFactor) {
		instance.currentSFactor = srcFactor;
		instance.currentDFactor = destFactor;
		glBlendFunc(srcFactor.cap, destFactor.cap);
	}

	@NotNull
	public static BlendFactor getBlendSFactor() {
		return instance.currentSFactor;
	}

	@NotNull
	public static BlendFactor getBlendDFactor() {
		return instance.currentDFactor;
	}

	public static void setFrontFace(@NotNull FrontFace frontFace) {
		instance.currentFrontFace = frontFace;
		glFrontFace(frontFace.cap);
	}

	@NotNull
	public static FrontFace getFrontFace() {
		return instance.currentFrontFace;
	}

	public static void setLineWidth(float lineWidth) {
		instance.currentLineWidth = lineWidth;
	}

	public static float getLineWidth() {
		return instance.currentLineWidth;
	}

	public static void setColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
		// Packed the same way popFrame unpacks it; for example, red and blue alone give 8|2 = 10.
		instance.currentColorMask = (byte) ((red ? 8 : 0) | (green ? 4 : 0) | (blue ? 2 : 0) | (alpha ? 1 : 0));
		glColorMask(red, green, blue, alpha);
	}

	public static byte getColorMask() {
		return instance.currentColorMask;
	}

	public static void setDepthMask(boolean flag) {
		instance.currentDepthMask = flag;
		glDepthMask(flag);
	}

	public static boolean getDepthMask() {
		return instance.currentDepthMask;
	}

	public static void setPolygonOffset(float factor, float units) {
		instance.currentPolygonFactor = factor;
		instance.currentPolygonUnits = units;
		glPolygonOffset(factor, units);
	}

	public static float getPolygonFactor() {
		return instance.currentPolygonFactor;
	}

	public static float getPolygonUnits() {
		return instance.currentPolygonUnits;
	}

	public static void setLightmapCoord1i(int lightIndex) {
		// The cast keeps the low 8 bits of the index.
		instance.currentLightIndex = (byte) lightIndex;
	}

	public static void setLightmapCoord2i(int skyLight, int blockLight) {
		setLightmapCoord1i(LightIndexHelper.lightIndex2i(skyLight, blockLight));
	}

	public static void setLightmapCoord2f(float skyLight, float blockLight) {
		setLightmapCoord1i(LightIndexHelper.lightIndex2f(skyLight, blockLight));
	}

	public static byte getLightIndex() {
		return instance.currentLightIndex;
	}

	/**
	 * A shader-side threshold sent as uAlphaTest; no fixed-function GL alpha test is changed.
	 */
	public static void setAlphaTest(float alphaTest) {
		instance.currentAlphaTest = alphaTest;
	}

	public static float getAlphaTest() {
		return instance.currentAlphaTest;
	}

	public static void setLightMapStrength(float lightMapStrength) {
		instance.currentLightMapStrength = lightMapStrength;
	}

	public static float getLightMapStrength() {
		return instance.currentLightMapStrength;
	}

	/**
	 * Takes packed ARGB as Color builds it; the other overloads pass alpha first to Color when
	 * packing.
	 */
	public static void setColor1i(int argb) {
		instance.currentColor = argb;
	}

	public static void setColor4f(float r, float g, float b, float a) {
		setColor1i(Color.floatToIntARGB(a, r, g, b));
	}

	public static void setColor4d(double r, double g, double b, double a) {
		setColor1i(Color.doubleToIntARGB(a, r, g, b));
	}

	public static void setColor4i(int r, int g, int b, int a) {
		setColor1i(Color.intToIntARGB(a, r, g, b));
	}

	/**
	 * The three-component overloads use full alpha, either 1.0 or 255.
	 */
	public static void setColor3f(float r, float g, float b) {
		setColor4f(r, g, b, 1.0f);
	}

	public static void setColor(@NotNull Color color) {
		setColor1i(color.value);
	}

	public static void setColor3fv(@NotNull Vector3fc colorVec) {
		setColor4f(colorVec.x(), colorVec.y(), colorVec.z(), 1.0f);
	}

	public static void setColor4fv(@NotNull Vector4fc colorVec) {
		setColor4f(colorVec.x(), colorVec.y(), colorVec.z(), colorVec.w());
	}

	public static void setColor3dv(@NotNull Vector3dc colorVec) {
		setColor4d(colorVec.x(), colorVec.y(), colorVec.z(), 1.0);
	}

	public static void setColor4dv(@NotNull Vector4dc colorVec) {
		setColor4d(colorVec.x(), colorVec.y(), colorVec.z(), colorVec.w());
	}
	public static void setColor3d(double r, double g, double b) {
		setColor4d(r, g, b, 1.0);
	}

	public static void setColor3i(int r, int g, int b) {
		setColor4i(r, g, b, 255);
	}

	public static int getColor() {
		return instance.currentColor;
	}

	@NotNull
	public static TessellatorShader getTessellator() {
		return instance.tessellatorShader;
	}

	/**
	 * Saves every tracked value at stackIndex, then advances the index and pushes the four matrix
	 * stacks; each call must be matched by a popFrame.
	 */
	public static void pushFrame() {
		// Save current state
		instance.stateConfigStack[instance.stackIndex] = instance.currentStateConfig;
		instance.colorStack[instance.stackIndex] = instance.currentColor;
		instance.shaderStack[instance.stackIndex] = instance.currentShader;
		instance.currentFogState.copy(instance.fogStateStack[instance.stackIndex]);
		instance.depthFuncStack[instance.stackIndex] = instance.currentDepthFunc;
		instance.cullFaceStack[instance.stackIndex] = instance.currentCullFace;
		instance.sFactorStack[instance.stackIndex] = instance.currentSFactor;
		instance.dFactorStack[instance.stackIndex] = instance.currentDFactor;
		instance.frontFaceStack[instance.stackIndex] = instance.currentFrontFace;
		instance.lineWidthStack[instance.stackIndex] = instance.currentLineWidth;
		instance.colorMaskStack[instance.stackIndex] = instance.currentColorMask;
		instance.depthMaskStack[instance.stackIndex] = instance.currentDepthMask;
		instance.polygonFactorStack[instance.stackIndex] = instance.currentPolygonFactor;
		instance.polygonUnitsStack[instance.stackIndex] = instance.currentPolygonUnits;
		instance.lightIndexStack[instance.stackIndex] = instance.currentLightIndex;
		instance.alphaTestStack[instance.stackIndex] = instance.currentAlphaTest;
		instance.lightMapStrengthStack[instance.stackIndex] = instance.currentLightMapStrength;

		if (DEBUG) {
			StackTraceElement[] eles = Thread.currentThread().getStackTrace();
			// Element 0 is getStackTrace and element 1 is this method, so element 2 is taken as
			// the caller.
			instance.pushListenStack[instance.stackIndex] = eles[2];

			// Only checked under DEBUG: the push that would take the depth to
			// RENDER_FRAMES_STACK_SIZE logs every recorded push site and throws instead.
			if (instance.stackIndex >= RENDER_FRAMES_STACK_SIZE - 1) {
				for (int i = 0; i < RENDER_FRAMES_STACK_SIZE; i++) {
					StackTraceElement pushE = instance.pushListenStack[i];
					if (pushE == null) {
						continue;
					}
					// The class name cut after its last dot is used as the file name, so a.b.Foo
					// is logged as Foo.java.
					LOGGER.error("Index: {} \t {}.{}({}.java:{})", i, pushE.getClassName(), pushE.getMethodName(), pushE.getClassName().substring(pushE.getClassName().lastIndexOf(".") + 1), pushE.getLineNumber());
				}
				reset();
				throw new RuntimeException("Stack Limit Exceeded");
			}
		}
		// The index advances only after the saves, so slot stackIndex-1 holds the state the next
		// popFrame restores.
		instance.stackIndex++;

		instance.projectionMatrixStack.pushMatrix();
		instance.viewMatrixStack.pushMatrix();
		instance.modelMatrixStack.pushMatrix();
		instance.textureMatrixStack.pushMatrix();
	}

	/**
	 * Decremented first so it points at the slot written by the matching pushFrame.
	 */
	public static void popFrame() {
		// Restore the previous state
		instance.stackIndex--;

		if (DEBUG) {
			StackTraceElement[] eles = Thread.currentThread().getStackTrace();
			// A negative index means more pops than pushes; all recorded push and pop sites are
			// logged before reset and the throw.
			if (instance.stackIndex < 0) {
				for (int i = 0; i < RENDER_FRAMES_STACK_SIZE; i++) {
					StackTraceElement pushE = instance.pushListenStack[i];
					StackTraceElement popE = instance.popListenStack[i];
					if (pushE != null) {
						LOGGER.error("Index: {} \t {}.{}({}.java:{})", i, pushE.getClassName(), pushE.getMethodName(), pushE.getClassName().substring(pushE.getClassName().lastIndexOf(".") + 1), pushE.getLineNumber());
					}
					if (popE != null) {
						LOGGER.error("Index: {} \t {}.{}({}.java:{})", i, popE.getClassName(), popE.getMethodName(), popE.getClassName().substring(popE.getClassName().lastIndexOf(".") + 1), popE.getLineNumber());
					}
				}
				reset();
				throw new RuntimeException("Stack Limit Exceeded");
			}
			// Recorded only after the check, so a negative index is never used here.
			instance.popListenStack[instance.stackIndex] = eles[2];
		}

		instance.projectionMatrixStack.popMatrix();
		instance.viewMatrixStack.popMatrix();
		// Projection or view may differ after popping, so the matrix block is re-uploaded on the
		// next draw.
		instance.viewProjMatDirty = true;
		instance.modelMatrixStack.popMatrix();
		instance.textureMatrixStack.popMatrix();

		long newConfig = instance.stateConfigStack[instance.stackIndex];
		// State.setStateConfig receives the old and the new bit sets before the mirror is
		// overwritten.
		State.setStateConfig(instance.currentStateConfig, newConfig);
		instance.currentStateConfig = newConfig;

		instance.currentColor = instance.colorStack[instance.stackIndex];
		instance.currentShader = instance.shaderStack[instance.stackIndex];

		// Compared before copying, so fog is marked dirty only when the restored fog differs from
		// the current one.
		if (!instance.currentFogState.equals(instance.fogStateStack[instance.stackIndex])) {
			instance.fogStateDirty = true;
		}
		instance.fogStateStack[instance.stackIndex].copy(instance.currentFogState);

		// From here, GL state is re-issued only when the saved value differs from the current one,
		// which relies on the mirror matching GL.
		if (instance.currentDepthFunc != instance.depthFuncStack[instance.stackIndex]) {
			instance.currentDepthFunc = instance.depthFuncStack[instance.stackIndex];
			glDepthFunc(instance.currentDepthFunc.cap);
		}
		if (instance.currentCullFace != instance.cullFaceStack[instance.stackIndex]) {
			instance.currentCullFace = instance.cullFaceStack[instance.stackIndex];
			glCullFace(instance.currentCullFace.cap);
		}
		if (instance.currentSFactor != instance.sFactorStack[instance.stackIndex] || instance.currentDFactor != instance.dFactorStack[instance.stackIndex]) {
			instance.currentSFactor = instance.sFactorStack[instance.stackIndex];
			instance.currentDFactor = instance.dFactorStack[instance.stackIndex];
			glBlendFunc(instance.currentSFactor.cap, instance.currentDFactor.cap);
		}
		if (instance.currentFrontFace != instance.frontFaceStack[instance.stackIndex]) {
			instance.currentFrontFace = instance.frontFaceStack[instance.stackIndex];
			glFrontFace(instance.currentFrontFace.cap);
		}
		// Values that exist only as uniforms are restored without any comparison.
		instance.currentLineWidth = instance.lineWidthStack[instance.stackIndex];
		if (instance.currentColorMask != instance.colorMaskStack[instance.stackIndex]) {
			instance.currentColorMask = instance.colorMaskStack[instance.stackIndex];
			// Unpacks the mask bits back into four channel flags.
			glColorMask((instance.currentColorMask & 0x8) != 0, (instance.currentColorMask & 0x4) != 0, (instance.currentColorMask & 0x2) != 0, (instance.currentColorMask & 0x1) != 0);
		}
		if (instance.currentDepthMask != instance.depthMaskStack[instance.stackIndex]) {
			instance.currentDepthMask = instance.depthMaskStack[instance.stackIndex];
			glDepthMask(instance.currentDepthMask);
		}
		if (instance.currentPolygonFactor != instance.polygonFactorStack[instance.stackIndex] || instance.currentPolygonUnits != instance.polygonUnitsStack[instance.stackIndex]) {
			instance.currentPolygonFactor = instance.polygonFactorStack[instance.stackIndex];
			instance.currentPolygonUnits = instance.polygonUnitsStack[instance.stackIndex];
			glPolygonOffset(instance.currentPolygonFactor, instance.currentPolygonUnits);
		}
		instance.currentLightIndex = instance.lightIndexStack[instance.stackIndex];
		instance.currentAlphaTest = instance.alphaTestStack[instance.stackIndex];
		instance.currentLightMapStrength = instance.lightMapStrengthStack[instance.stackIndex];
	}

	/**
	 * Besides the matrix stacks and the frame index, only the shader is reset, back to the
	 * interface shader; the other tracked values are left as they are.
	 */
	protected static void reset() {
		instance.stackIndex = 1;
		// The matrix stacks are brought to the same depth as the frame index.
		instance.projectionMatrixStack.clear().pushMatrix();
		instance.viewMatrixStack.clear().pushMatrix();
		instance.viewProjMatDirty = true;
		instance.modelMatrixStack.clear().pushMatrix();
		instance.textureMatrixStack.clear().pushMatrix();
		setShader(Shaders.INTERFACE);
	}

}
