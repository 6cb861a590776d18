/*
 * Creates and drives the game's GLFW window and OpenGL context, and keeps its size, focus, cursor
 * and fullscreen state. init must run first: it starts GLFW, tries OpenGL versions until a window
 * opens, registers callbacks that keep the size and focus fields current, sets the icons, and
 * installs GLFW-backed input into the static Keyboard and Mouse classes. Each frame, update polls
 * events and input and swaps buffers, and callers consume the resize flag through wasResized. free
 * releases callbacks, icon memory and the window, then terminates GLFW. MonitorInfo takes a
 * snapshot of one monitor, and the static helpers decode PNG resources into native memory.
 */
package net.minecraft.client.render.window;

import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWKeyboardImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.glfw.GLFWMouseImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.CombinedInputImplementation;
import com.github.zarzelcow.legacylwjgl3.implementation.input.InputImplementation;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.OpenGLHelper;
import net.minecraft.client.util.debug.GLFWLoggerCallback;
import net.minecraft.client.util.debug.OpenGLLoggerCallback;
import net.minecraft.core.Global;
import net.minecraft.core.enums.EnumOS;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.PointerBuffer;
import org.lwjgl.glfw.Callbacks;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.glfw.GLFWImage;
import org.lwjgl.glfw.GLFWVidMode;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL41;
import org.lwjgl.opengl.GL43;
import org.lwjgl.opengl.GLCapabilities;
import org.lwjgl.opengl.GLDebugMessageCallback;
import org.lwjgl.stb.STBImage;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;
import org.slf4j.Logger;

import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.system.MemoryUtil.NULL;

public class GameWindowGLFW implements GameWindow {
	public static final Logger LOGGER = LogUtils.getLogger();
	public Minecraft mc;
	public long window;
	/**
	 * Set by either size callback and cleared by wasResized(), so each burst of resizes is
	 * reported once.
	 */
	private boolean wasResized = false;
	/**
	 * True for both exclusive and borderless fullscreen; while true, updateWindowState keeps the
	 * saved windowed geometry instead of overwriting it.
	 */
	private boolean isFullscreen = false;
	private boolean hasFocus = true;
	/**
	 * The last windowed position and size, saved by updateWindowState. They are restored when
	 * leaving fullscreen, and their centre picks the monitor.
	 */
	private int windowPosX;
	private int windowPosY;
	private int windowWidth;
	private int windowHeight;
	/**
	 * Screen coordinates and framebuffer pixels are tracked apart because on high-DPI displays the
	 * framebuffer can be larger than the window size.
	 */
	private int widthScreenCoords;
	private int heightScreenCoords;
	private int widthPixels;
	private int heightPixels;
	/**
	 * Standard cursors are created on first use and reused after that, one per shape.
	 */
	private final Map<CursorShape, Long> cursors = new HashMap<>();
	private CursorShape currentCursor = CursorShape.ARROW;
	/**
	 * Decoded icon pixels stay here until free releases them with stbi_image_free.
	 */
	@NotNull
	private final List<@NotNull ByteBuffer> stbiIconImages = new ArrayList<>();

	@Nullable
	private GLFWErrorCallback glfwErrorCallback;

	@Nullable
	private GLDebugMessageCallback glDebugMessageCallback;

	@Override
	public void init(final Minecraft minecraft, final int width, final int height) {
		this.mc = minecraft;

		// One switch controls three things: the GLFW error callback, the debug context hint, and
		// GL debug output.
		final boolean debug = GameSettings.DEVELOPER_MODE.value || Global.DEBUG_MODE;

		LOGGER.info("Initializing GLFW...");
		if (debug) {
			// Installed before glfwInit so that errors during initialisation are also logged.
			this.glfwErrorCallback = GLFWErrorCallback.create(new GLFWLoggerCallback()).set();
		}

		if (!glfwInit()) {
			throw new RuntimeException("GLFW initialization failed!");
		}

		// Window hints
		glfwWindowHint(GLFW_RESIZABLE, GLFW_TRUE);
		// The window stays hidden until init has centred it and set its icons.
		glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
		glfwWindowHint(GLFW_AUTO_ICONIFY, GLFW_TRUE);
		glfwWindowHint(GLFW_DECORATED, GLFW_TRUE);
		glfwWindowHint(GLFW_OPENGL_FORWARD_COMPAT, GLFW_TRUE);
		glfwWindowHint(GLFW_OPENGL_PROFILE, GLFW_OPENGL_CORE_PROFILE);
		glfwWindowHint(GLFW_OPENGL_DEBUG_CONTEXT, debug ? GLFW_TRUE : GLFW_FALSE);

		// versionPairs is a flat array of major/minor pairs, so it steps by two. For example,
		// {4,6,3,3} tries 4.6 and then 3.3, and stops at the first window that is created.
		for (int i = 0; i < OpenGLHelper.versionPairs.length; i += 2) {
			glfwWindowHint(GLFW_CONTEXT_VERSION_MAJOR, OpenGLHelper.versionPairs[i]);
			glfwWindowHint(GLFW_CONTEXT_VERSION_MINOR, OpenGLHelper.versionPairs[i + 1]);

			this.window = glfwCreateWindow(width, height, "Better than Adventure! " + Global.VERSION, NULL, NULL);

			if (this.window != NULL) break;
			else if (i == OpenGLHelper.versionPairs.length - 2) {
				// Failed to initialize OpenGL context
				try (MemoryStack stack = MemoryStack.stackPush()) {
					// Only when the last pair also fails does init read GLFW's error description
					// and abort with it.
					final PointerBuffer errorDescription = stack.callocPointer(1);
					// Get the GLFW Error
					glfwGetError(errorDescription);
					throw new NullPointerException("Failed to create window: " + errorDescription.getStringASCII());
				}
			}
		}

		// The context must be current before createCapabilities, which loads GL functions for the
		// current context.
		glfwMakeContextCurrent(this.window);

		final GLCapabilities capabilities = GL.createCapabilities(true);
		OpenGLHelper.testCapabilities(capabilities);

		// The debug message callback needs GL 4.3. Synchronous output makes the callback run on
		// the thread and at the call that raised the message.
		if (capabilities.OpenGL43) {
			if (debug) {
				GL41.glEnable(GL43.GL_DEBUG_OUTPUT_SYNCHRONOUS);
				this.glDebugMessageCallback = GLDebugMessageCallback.create(new OpenGLLoggerCallback());
				GL43.glDebugMessageCallback(this.glDebugMessageCallback, NULL);
				LOGGER.info("GL4.3 supported, enabling GL Error logging");
			}
		} else if (debug) {
			LOGGER.info("GL4.3 not supported, cannot enable GL Error logging");
		}

		// Sizes are read once here because the size callbacks only fire on later changes.
		try (MemoryStack stack = MemoryStack.stackPush()) {
			IntBuffer w = stack.callocInt(1);
			IntBuffer h = stack.callocInt(1);

			glfwGetWindowSize(window, w, h);
			this.widthScreenCoords = w.get(0);
			this.heightScreenCoords = h.get(0);

			glfwGetFramebufferSize(window, w, h);
			this.widthPixels = w.get(0);
			this.heightPixels = h.get(0);
		}

		MonitorInfo monitor = new MonitorInfo(glfwGetPrimaryMonitor());

		// The offset uses only the primary monitor's video mode size. For example, 1920x1080 with
		// an 854x480 window gives (533, 300).
		glfwSetWindowPos(this.window,
			(monitor.widthScreenCoords - this.widthScreenCoords) / 2,
			(monitor.heightScreenCoords - this.heightScreenCoords) / 2
		);

		// Clamped to at least 1 so that a minimised window, which GLFW reports as 0x0, never
		// leaves zero sizes.
		glfwSetWindowSizeCallback(this.window, (window, ww, hh) -> {
			this.widthScreenCoords = Math.max(1, ww);
			this.heightScreenCoords = Math.max(1, hh);
			this.wasResized = true;
		});

		glfwSetFramebufferSizeCallback(this.window, (window, ww, hh) -> {
			this.widthPixels = Math.max(1, ww);
			this.heightPixels = Math.max(1, hh);
			this.wasResized = true;
		});
		// Losing focus releases a grabbed mouse so the cursor is free outside the game.
		glfwSetWindowFocusCallback(this.window, (window, focused) -> {
			this.hasFocus = focused;
			if (Mouse.isGrabbed()) {
				if (!focused) {
					Mouse.setGrabbed(false);
				}
			}
		});

		// Icons are not set on macOS.
		if (Minecraft.getOs() != EnumOS.macos) {
			// Either all five sizes load or no icon is applied; on the first missing one the loop
			// stops (the image buffer is garbage-collected, not freed here).
			final int[] resolutions = new int[]{16, 32, 64, 128, 256};
			final GLFWImage.Buffer iconImages = GLFWImage.create(resolutions.length);
			boolean iconsLoaded = true;
			for (final int res : resolutions) {
				final ByteBuffer icon = getImageBuffer("/icon/" + res + ".png");
				if (icon == null) {
					LOGGER.error("Icon at resolution '{}' is null! Skipping icons!", res);
					iconsLoaded = false;
					break;
				}
				// Each image is declared res by res, so it relies on each PNG actually having that
				// size.
				iconImages.put(GLFWImage.create().set(res, res, icon));
				this.stbiIconImages.add(icon);
			}

			if (iconsLoaded) {
				// flip makes the buffer hand GLFW exactly the images that were put.
				glfwSetWindowIcon(this.window, iconImages.flip());
			}
		}


		glfwShowWindow(this.window);
		Display.setWindow(this);

		// Keyboard and Mouse only offer a private create method, so reflection is used; both
		// receive the same combined implementation, and any reflection failure aborts init.
		try {
			// Install the GLFW input implementations through the private create methods
			// of Keyboard and Mouse
			final Method createKeyboard = Keyboard.class.getDeclaredMethod("create", InputImplementation.class);
			createKeyboard.setAccessible(true);
			final Method createMouse = Mouse.class.getDeclaredMethod("create", InputImplementation.class);
			createMouse.setAccessible(true);

			final GLFWKeyboardImplementation keyboardImplementation = new GLFWKeyboardImplementation();
			final GLFWMouseImplementation mouseImplementation = new GLFWMouseImplementation();
			final CombinedInputImplementation inputImplementation = new CombinedInputImplementation(keyboardImplementation, mouseImplementation);

			createKeyboard.invoke(null, inputImplementation);
			createMouse.invoke(null, inputImplementation);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException |
				 NoSuchMethodException e) {
			throw new RuntimeException(e);
		}

		// Vsync is applied here because the swap interval needs the current context.
		setVsync(GameSettings.ENABLE_VSYNC.value);
	}

	@Override
	public void setCursorShape(final CursorShape shape) {
		final int shapeVal;
		// Shapes without a GLFW standard cursor are ignored, and currentCursor stays unchanged.
		switch (shape) {
			case ARROW -> shapeVal = GLFW_ARROW_CURSOR;
			case I_BEAM -> shapeVal = GLFW_IBEAM_CURSOR;
			case CROSSHAIR -> shapeVal = GLFW_CROSSHAIR_CURSOR;
			case HAND -> shapeVal = GLFW_HAND_CURSOR;
			case HORIZONTAL_RESIZE -> shapeVal = GLFW_HRESIZE_CURSOR;
			case VERTICAL_RESIZE -> shapeVal = GLFW_VRESIZE_CURSOR;
			default -> {
				return;
			}
		}

		if (cursors.containsKey(shape)) {
			glfwSetCursor(this.window, this.cursors.get(shape));
		} else {
			final long cursor = glfwCreateStandardCursor(shapeVal);
			this.cursors.put(shape, cursor);
			glfwSetCursor(this.window, cursor);
		}

		this.currentCursor = shape;
	}

	@Override
	public void setWindowSize(final int width, final int height) {
		GLFW.glfwSetWindowSize(this.window, width, height);
	}

	@Override
	public CursorShape getCursorShape() {
		return this.currentCursor;
	}

	@Override
	public void toggleFullscreen() {
		// Flips the stored setting, then applies it right away.
		GameSettings.FULLSCREEN.value = !GameSettings.FULLSCREEN.value;
		updateWindowState();
	}

	@Override
	public void updateWindowState() {
		// Geometry is saved only while windowed, so the fullscreen size never replaces what
		// windowed mode restores.
		if (!this.isFullscreen) {
			try (MemoryStack stack = MemoryStack.stackPush()) {
				IntBuffer x = stack.callocInt(1);
				IntBuffer y = stack.callocInt(1);

				glfwGetWindowPos(this.window, x, y);

				IntBuffer w = stack.callocInt(1);
				IntBuffer h = stack.callocInt(1);

				glfwGetWindowSize(this.window, w, h);
				this.windowPosX = x.get(0);
				this.windowPosY = y.get(0);
				this.windowWidth = w.get(0);
				this.windowHeight = h.get(0);
			}
		}

		final boolean fullscreen = GameSettings.FULLSCREEN.value;
		final boolean borderless = GameSettings.BORDERLESS_FULLSCREEN.value;

		// The window is hidden while the mode changes and shown again at the end.
		glfwHideWindow(window);

		if (fullscreen && !borderless) {
			// Setting window to FULLSCREEN
			LOGGER.info("Setting window to FULLSCREEN...");

			// The centre of the saved window picks the monitor. For example, position (100,50) and
			// size 800x600 give (500,350).
			final int x = this.windowPosX + this.windowWidth / 2;
			final int y = this.windowPosY + this.windowHeight / 2;

			final MonitorInfo monitor = getMonitorAt(x, y);

			// Exclusive fullscreen takes the monitor's current video mode, refresh rate included.
			glfwSetWindowMonitor(this.window, monitor.handle, monitor.posX, monitor.posY,
				monitor.widthScreenCoords, monitor.heightScreenCoords, monitor.refreshRate);
			this.isFullscreen = true;
		} else {
			// Setting window to windowed or borderless fullscreen
			glfwSetWindowMonitor(this.window, NULL, this.windowPosX, this.windowPosY, this.windowWidth, this.windowHeight, 0);

			// Borderless mode first returns the window to windowed mode, then removes decorations
			// and stretches the window over the monitor.
			if (fullscreen && borderless) {
				// Setting to BORDERLESS_FULLSCREEN
				LOGGER.info("Setting window to BORDERLESS FULLSCREEN...");
				final int x = this.windowPosX + this.windowWidth / 2;
				final int y = this.windowPosY + this.windowHeight / 2;

				final MonitorInfo monitor = getMonitorAt(x, y);

				glfwSetWindowAttrib(this.window, GLFW_DECORATED, GLFW_FALSE);

				glfwSetWindowPos(this.window, monitor.posX, monitor.posY);
				glfwSetWindowSize(this.window, monitor.widthScreenCoords, monitor.heightScreenCoords);

				this.isFullscreen = true;
			} else {
				LOGGER.info("Setting window to WINDOWED...");
				glfwSetWindowAttrib(this.window, GLFW_DECORATED, GLFW_TRUE);
				this.isFullscreen = false;
			}
		}
		glfwShowWindow(window);
	}

	public MonitorInfo getMonitorAt(int x, int y) {
		PointerBuffer monitorPointers = glfwGetMonitors();

		if (monitorPointers != null) {
			// Bounds are half-open, so with monitors at x=0 and x=1920, both 1920 wide, the point
			// x=1920 belongs to the second. If no monitor contains the point, the primary monitor
			// is returned.
			for (int i = monitorPointers.position(); i < monitorPointers.limit(); i++) {
				final long monitor = monitorPointers.get(i);
				final MonitorInfo info = new MonitorInfo(monitor);

				if (x >= info.posX && y >= info.posY && x < info.posX + info.widthScreenCoords && y < info.posY + info.heightScreenCoords) {
					return info;
				}
			}
		}
		return new MonitorInfo(glfwGetPrimaryMonitor());
	}

	@Override
	public int getFrequency() {
		// A non-null monitor means exclusive fullscreen, so that mode's rate is used. Otherwise
		// the monitor under the saved window centre supplies it.
		long monitor = glfwGetWindowMonitor(window);
		if (monitor != NULL) {
			GLFWVidMode vidMode = glfwGetVideoMode(monitor);
			if (vidMode != null) {
				return vidMode.refreshRate();
			}
		}

		final int x = this.windowPosX + this.windowWidth / 2;
		final int y = this.windowPosY + this.windowHeight / 2;
		final MonitorInfo info = getMonitorAt(x, y);

		return info.refreshRate;
	}

	@Override
	public void update() {
		// Events are polled first so the callbacks update focus before input is read; the keyboard
		// is polled only while focused, and the buffer swap comes last.
		glfwPollEvents();
		if (this.isFocused()) Keyboard.poll();
		Mouse.poll();
		glfwSwapBuffers(this.window);
	}

	@Override
	public boolean shouldClose() {
		return glfwWindowShouldClose(this.window);
	}

	@Override
	public int getWidthScreenCoords() {
		return this.widthScreenCoords;
	}

	@Override
	public int getHeightScreenCoords() {
		return this.heightScreenCoords;
	}

	@Override
	public int getWidthPixels() {
		return this.widthPixels;
	}

	@Override
	public int getHeightPixels() {
		return this.heightPixels;
	}

	@Override
	public boolean isFocused() {
		return this.hasFocus;
	}

	@Override
	public boolean wasResized() {
		// Reading the flag clears it.
		if (this.wasResized) {
			this.wasResized = false;
			return true;
		} else return false;
	}

	@Override
	public void setVsync(final boolean vsync) {
		// An interval of 1 waits for one vertical refresh per swap; 0 swaps at once.
		if (vsync) glfwSwapInterval(1);
		else glfwSwapInterval(0);
	}

	@Override
	public long getHandle() {
		return this.window;
	}

	@Override
	public void free() {
		// The guard and the zeroed handle make a repeated free skip the window teardown, though
		// glfwTerminate still runs each time.
		if (this.window != NULL) {
			Callbacks.glfwFreeCallbacks(this.window);

			if (this.glfwErrorCallback != null) {
				glfwSetErrorCallback(null);
				this.glfwErrorCallback.free();
			}
			if (this.glDebugMessageCallback != null) {
				// The GL callback is detached while the context still exists, before its native
				// memory is freed.
				GL43.glDisable(GL43.GL_DEBUG_OUTPUT_SYNCHRONOUS);
				GL43.glDebugMessageCallback(null, 0L);
				this.glDebugMessageCallback.free();
			}

			// These buffers came from stbi_load_from_memory, so they go back through STB.
			this.stbiIconImages.forEach(STBImage::stbi_image_free);

			glfwDestroyWindow(this.window);
			this.window = NULL;
		}
		glfwTerminate();
	}


	/**
	 * Holds values read once in the constructor; it does not follow later mode or position
	 * changes.
	 */
	public static class MonitorInfo {
		public final long handle;
		public final int posX;
		public final int posY;
		public final int widthScreenCoords;
		public final int heightScreenCoords;
		public final int refreshRate;

		public MonitorInfo(final long monitor) {
			this.handle = monitor;

			// Throws NullPointerException if GLFW returns no video mode for the handle.
			final GLFWVidMode vidmode = Objects.requireNonNull(glfwGetVideoMode(monitor), "No Video for monitor");

			try (MemoryStack stack = MemoryStack.stackPush()) {
				IntBuffer x = stack.callocInt(1);
				IntBuffer y = stack.callocInt(1);

				glfwGetMonitorPos(monitor, x, y);

				this.posX = x.get(0);
				this.posY = y.get(0);
			}
			// Size and refresh rate come from the monitor's current video mode.
			this.widthScreenCoords = vidmode.width();
			this.heightScreenCoords = vidmode.height();
			this.refreshRate = vidmode.refreshRate();
		}
	}

	@Nullable
	public static ByteBuffer getImageBuffer(final String resource) {
		// The leading slash resolves the path from the classpath root.
		try (final InputStream stream = GameWindowGLFW.class.getResourceAsStream(resource)) {
			if (stream == null) {
				LOGGER.error("No icon could be found at '{}'!", resource);
				return null;
			}
			try (MemoryStack stack = MemoryStack.stackPush()) {
				final IntBuffer x = stack.mallocInt(1);
				final IntBuffer y = stack.mallocInt(1);
				final IntBuffer comp = stack.mallocInt(1);

				final ByteBuffer buffer = streamToBuffer(stream);
				// Forces 4 channels (RGBA), the layout GLFWImage expects. A decode failure throws
				// with STB's reason once the bytes are freed, and the catch below turns it into a
				// null return.
				final ByteBuffer decodedImage = STBImage.stbi_load_from_memory(buffer, x, y, comp, 4);
				// The compressed bytes are freed; the decoded image belongs to the caller.
				MemoryUtil.memFree(buffer);
				return Objects.requireNonNull(decodedImage, STBImage::stbi_failure_reason);
			}
		} catch (final Exception e) {
			LOGGER.error("Couldn't open icon image...", e);
			return null;
		}
	}

	public static ByteBuffer streamToBuffer(@NotNull final InputStream inputStream) throws IOException {
		// available() is only a starting capacity and may be 0; the loop grows the buffer as
		// needed.
		final int byteNum = inputStream.available();
		ByteBuffer byteBuffer = MemoryUtil.memAlloc(byteNum);

		int read = inputStream.read();
		while (read != -1) {
			// When full, the buffer grows to the larger of 1.25 times and plus 16. For example,
			// capacity 0 becomes 16, 40 becomes 56, and 100 becomes 125.
			if (byteBuffer.remaining() == 0) {
				ByteBuffer oldBuf = byteBuffer;
				// Always grow by at least one chunk, even for tiny buffers
				byteBuffer = MemoryUtil.memAlloc(Math.max((int) (oldBuf.capacity() * 1.25f), oldBuf.capacity() + 16));
				// flip limits the copy to the bytes written so far.
				oldBuf.flip();
				byteBuffer.put(oldBuf);

				MemoryUtil.memFree(oldBuf);
			}

			byteBuffer.put((byte) read);
			read = inputStream.read();
		}
		// After the flip, position is 0 and limit is the number of bytes read; the capacity may be
		// larger, and the caller must memFree the buffer.
		return byteBuffer.flip();
	}
}
