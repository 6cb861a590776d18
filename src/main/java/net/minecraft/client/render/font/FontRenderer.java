/*
 * Turns any value into text and hands it, along with coordinates and optional width or height
 * bounds, to one of eight shared static call objects. There are plain, centered, width-constrained
 * and fully constrained forms, each with int and double coordinates. No drawing happens in the
 * entry points themselves. The caller must invoke call() on the returned object, which runs the
 * matching abstract Impl method of the renderer stored in it. The Impl writes the end position and
 * final config into three one-slot arrays owned by this renderer, and the getLastEnding and
 * getLastConfig getters read them back. Because the call objects are static, each pending render
 * must be completed with call() before the same entry-point family is used again on any renderer.
 */
package net.minecraft.client.render.font;

import java.util.List;

import net.minecraft.client.render.tessellator.TessellatorFont;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply the eight Impl methods, measurement, line splitting, the font and deferred
 * drawing. Every public render entry point is final, so argument conversion and buffer wiring are
 * identical for all subclasses.
 */
public abstract class FontRenderer {

    /**
     * The L suffix makes this a positive long with only the low 32 bits set; written as an int
     * literal it would be -1 and widen to all 64 bits set.
     */
    protected static final long CONFIG_DEFAULT = 0xFFFFFFFFL;
    /**
     * Holds "null". The (Object) cast selects String.valueOf(Object); without it the call binds to
     * the char[] overload, which throws a NullPointerException. Every null argument therefore
     * draws the same text that the Object overloads produce.
     */
    @NotNull
    protected static final String NULL_STRING = String.valueOf((Object) null);

    // Shared call objects; init fills in the renderer and arguments before call() runs the matching Impl method
    private static final RenderIntegerBase method_render = new RenderIntegerBase() {
        @Override
        public void call() {
            // font, shadow, z and config are not among the init arguments passed by this class.
            // They are read from the call object as it stands when call() runs, so any change to
            // them must be made on the returned object before call().
            fontRenderer.renderImpl(font, chars, x, y, z, shadow, config, xPosBuffer, yPosBuffer, configBuffer);
            // Cleared only after the Impl returns normally. If the Impl throws, needCall stays
            // true.
            needCall = false;
        }
    };
    /**
     * A separate object of the double-coordinate base type. An int render and a double render can
     * therefore be pending at the same time without clobbering each other.
     */
    private static final RenderDoubleBase method_renderDouble = new RenderDoubleBase() {
        @Override
        public void call() {
            fontRenderer.renderDoubleImpl(font, chars, x, y, z, shadow, config, xPosBuffer, yPosBuffer, configBuffer);
            needCall = false;
        }
    };
    /**
     * Same base type as method_render but a distinct object. Its call() dispatches to
     * renderCenteredImpl; sharing method_render would route centered text to renderImpl instead.
     */
    private static final RenderIntegerBase method_renderCentered = new RenderIntegerBase() {
        @Override
        public void call() {
            fontRenderer.renderCenteredImpl(font, chars, x, y, z, shadow, config, xPosBuffer, yPosBuffer, configBuffer);
            needCall = false;
        }
    };
    private static final RenderDoubleBase method_renderCenteredDouble = new RenderDoubleBase() {
        @Override
        public void call() {
            fontRenderer.renderCenteredDoubleImpl(font, chars, x, y, z, shadow, config, xPosBuffer, yPosBuffer, configBuffer);
            needCall = false;
        }
    };
    /**
     * Used by the width-only entry points. Its call() forwards maxWidth and alignment but never
     * the maxHeight that init also stores.
     */
    private static final RenderIntegerConstrainedBase method_renderWidthConstrained = new RenderIntegerConstrainedBase() {
        @Override
        public void call() {
            fontRenderer.renderWidthConstrainedImpl(font, chars, x, y, z, shadow, config, maxWidth, alignment, xPosBuffer, yPosBuffer, configBuffer);
            needCall = false;
        }
    };
    /**
     * Double-coordinate counterpart of the width-only object. Like it, it forwards no maxHeight to
     * the Impl.
     */
    private static final RenderDoubleConstrainedBase method_renderWidthConstrainedDouble = new RenderDoubleConstrainedBase() {
        @Override
        public void call() {
            fontRenderer.renderWidthConstrainedDoubleImpl(font, chars, x, y, z, shadow, config, maxWidth, alignment, xPosBuffer, yPosBuffer, configBuffer);
            needCall = false;
        }
    };
    /**
     * Same type as method_renderWidthConstrained, but its call() also forwards maxHeight, so the
     * height given to init does limit the output here.
     */
    private static final RenderIntegerConstrainedBase method_renderConstrained = new RenderIntegerConstrainedBase() {
        @Override
        public void call() {
            fontRenderer.renderConstrainedImpl(font, chars, x, y, z, shadow, config, maxWidth, maxHeight, alignment, xPosBuffer, yPosBuffer, configBuffer);
            needCall = false;
        }
    };
    private static final RenderDoubleConstrainedBase method_renderConstrainedDouble = new RenderDoubleConstrainedBase() {
        @Override
        public void call() {
            fontRenderer.renderConstrainedDoubleImpl(font, chars, x, y, z, shadow, config, maxWidth, maxHeight, alignment, xPosBuffer, yPosBuffer, configBuffer);
            needCall = false;
        }
    };
    // End position and config of the last render
    private final double @NotNull [] xPosBuffer = new double[1];
    /**
     * These one-element arrays act as out-parameters. The Impl writes its results into index 0,
     * because the entry points return the call object rather than a position. They are per
     * instance, so two renderers keep separate results. Before the first render they read as 0.0
     * and 0L.
     */
    private final double @NotNull [] yPosBuffer = new double[1];
    private final long @NotNull [] configBuffer = new long[1];

    abstract void renderImpl(@NotNull Font font, @NotNull CharSequence chars,
                             int x, int y, double z, boolean shadow, long config,
                             double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

    @NotNull
    public final RenderIntegerBase render(@Nullable Object o, int x, int y) {
        // String.valueOf gives "null" for a null o and otherwise o.toString(). The CharSequence
        // overload then takes over and maps a null toString() result to NULL_STRING. A
        // CharSequence whose static type is Object is stringified here rather than passed through.
        return this.render(String.valueOf(o), x, y);
    }

    @NotNull
    public final RenderIntegerBase render(boolean b, int x, int y) {
        // Primitive overloads go straight to init with a freshly built string that can never be
        // null; this one draws "true" or "false".
        return method_render.init(this, Boolean.toString(b),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase render(int i, int x, int y) {
        // Decimal digits with a leading minus for negatives: -42 draws "-42".
        return method_render.init(this, Integer.toString(i),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase render(long l, int x, int y) {
        return method_render.init(this, Long.toString(l),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase render(char c, int x, int y) {
        // A single char becomes a one-character string.
        return method_render.init(this, String.valueOf(c),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase render(float f, int x, int y) {
        // Float.toString switches to exponent form for large or small magnitudes. For example,
        // 1.0E10f draws "1.0E10" while 0.1f draws "0.1".
        return method_render.init(this, Float.toString(f),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase render(double d, int x, int y) {
        // Double.toString: 0.5 draws "0.5", 1.0E7 draws "1.0E7" and NaN draws "NaN".
        return method_render.init(this, Double.toString(d),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase render(char @Nullable [] chars, int x, int y) {
        // new String copies the array, so editing it after this call does not change what gets
        // drawn. A null array draws "null" instead of throwing.
        return method_render.init(this, chars == null ? NULL_STRING : new String(chars),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase render(@Nullable CharSequence chars, int x, int y) {
        // The sequence goes to init as given. Null becomes NULL_STRING, which is the only null
        // check on this path.
        return method_render.init(this, chars == null ? NULL_STRING : chars,
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Same contract as renderImpl, but with double coordinates so text can be placed at fractional
     * positions.
     */
    abstract void renderDoubleImpl(@NotNull Font font, @NotNull CharSequence chars,
                                   double x, double y, double z, boolean shadow, long config,
                                   double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

    @NotNull
    public final RenderDoubleBase renderDouble(@Nullable Object o, double x, double y) {
        // Delegates to the CharSequence overload below, so null objects and null toString()
        // results both end up as NULL_STRING.
        return this.renderDouble(String.valueOf(o), x, y);
    }

    @NotNull
    public final RenderDoubleBase renderDouble(boolean b, double x, double y) {
        return method_renderDouble.init(this, Boolean.toString(b),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderDouble(int i, double x, double y) {
        return method_renderDouble.init(this, Integer.toString(i),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderDouble(long l, double x, double y) {
        return method_renderDouble.init(this, Long.toString(l),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderDouble(char c, double x, double y) {
        return method_renderDouble.init(this, String.valueOf(c),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderDouble(float f, double x, double y) {
        return method_renderDouble.init(this, Float.toString(f),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderDouble(double d, double x, double y) {
        return method_renderDouble.init(this, Double.toString(d),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderDouble(char @Nullable [] chars, double x, double y) {
        return method_renderDouble.init(this, chars == null ? NULL_STRING : new String(chars),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderDouble(@Nullable CharSequence chars, double x, double y) {
        return method_renderDouble.init(this, chars == null ? NULL_STRING : chars,
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * x and y are handed over unchanged; any centering offset is computed by the subclass, not by
     * the entry points.
     */
    abstract void renderCenteredImpl(@NotNull Font font, @NotNull CharSequence chars,
                                     int x, int y, double z, boolean shadow, long config,
                                     double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

    @NotNull
    public final RenderIntegerBase renderCentered(@Nullable Object o, int x, int y) {
        // Stringifies first, then routes through the CharSequence overload of renderCentered, not
        // of render.
        return this.renderCentered(String.valueOf(o), x, y);
    }

    @NotNull
    public final RenderIntegerBase renderCentered(boolean b, int x, int y) {
        return method_renderCentered.init(this, Boolean.toString(b),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase renderCentered(int i, int x, int y) {
        return method_renderCentered.init(this, Integer.toString(i),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase renderCentered(long l, int x, int y) {
        return method_renderCentered.init(this, Long.toString(l),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase renderCentered(char c, int x, int y) {
        return method_renderCentered.init(this, String.valueOf(c),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase renderCentered(float f, int x, int y) {
        return method_renderCentered.init(this, Float.toString(f),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase renderCentered(double d, int x, int y) {
        return method_renderCentered.init(this, Double.toString(d),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase renderCentered(char @Nullable [] chars, int x, int y) {
        return method_renderCentered.init(this, chars == null ? NULL_STRING : new String(chars),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerBase renderCentered(@Nullable CharSequence chars, int x, int y) {
        return method_renderCentered.init(this, chars == null ? NULL_STRING : chars,
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Double-coordinate form of renderCenteredImpl, reached only through
     * method_renderCenteredDouble.
     */
    abstract void renderCenteredDoubleImpl(@NotNull Font font, @NotNull CharSequence chars,
                                           double x, double y, double z, boolean shadow, long config,
                                           double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(@Nullable Object o, double x, double y) {
        return this.renderCenteredDouble(String.valueOf(o), x, y);
    }

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(boolean b, double x, double y) {
        return method_renderCenteredDouble.init(this, Boolean.toString(b),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(int i, double x, double y) {
        return method_renderCenteredDouble.init(this, Integer.toString(i),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(long l, double x, double y) {
        return method_renderCenteredDouble.init(this, Long.toString(l),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(char c, double x, double y) {
        return method_renderCenteredDouble.init(this, String.valueOf(c),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(float f, double x, double y) {
        return method_renderCenteredDouble.init(this, Float.toString(f),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(double d, double x, double y) {
        return method_renderCenteredDouble.init(this, Double.toString(d),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(char @Nullable [] chars, double x, double y) {
        return method_renderCenteredDouble.init(this, chars == null ? NULL_STRING : new String(chars),
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleBase renderCenteredDouble(@Nullable CharSequence chars, double x, double y) {
        return method_renderCenteredDouble.init(this, chars == null ? NULL_STRING : chars,
                x, y,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Takes no maxHeight; the Integer.MAX_VALUE that the width-only entry points give init is
     * never forwarded by method_renderWidthConstrained.call().
     */
    abstract void renderWidthConstrainedImpl(@NotNull Font font, @NotNull CharSequence chars,
                                             int x, int y, double z, boolean shadow, long config, int maxWidth, @NotNull Alignment alignment,
                                             double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(@Nullable Object o, int x, int y, int maxWidth) {
        // Note that maxWidth is an int here; the double variants take a double bound.
        return this.renderWidthConstrained(String.valueOf(o), x, y, maxWidth);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(boolean b, int x, int y, int maxWidth) {
        // Integer.MAX_VALUE fills the height argument of the shared constrained init, the largest
        // int, so no height bound is set on this path.
        return method_renderWidthConstrained.init(this, Boolean.toString(b),
                x, y, maxWidth, Integer.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(int i, int x, int y, int maxWidth) {
        return method_renderWidthConstrained.init(this, Integer.toString(i),
                x, y, maxWidth, Integer.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(long l, int x, int y, int maxWidth) {
        return method_renderWidthConstrained.init(this, Long.toString(l),
                x, y, maxWidth, Integer.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(char c, int x, int y, int maxWidth) {
        return method_renderWidthConstrained.init(this, String.valueOf(c),
                x, y, maxWidth, Integer.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(float f, int x, int y, int maxWidth) {
        return method_renderWidthConstrained.init(this, Float.toString(f),
                x, y, maxWidth, Integer.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(double d, int x, int y, int maxWidth) {
        return method_renderWidthConstrained.init(this, Double.toString(d),
                x, y, maxWidth, Integer.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(char @Nullable [] chars, int x, int y, int maxWidth) {
        return method_renderWidthConstrained.init(this, chars == null ? NULL_STRING : new String(chars),
                x, y, maxWidth, Integer.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderWidthConstrained(@Nullable CharSequence chars, int x, int y, int maxWidth) {
        return method_renderWidthConstrained.init(this, chars == null ? NULL_STRING : chars,
                x, y, maxWidth, Integer.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Width-only Impl with double coordinates and a double maxWidth; maxHeight is dropped as in
     * the int form.
     */
    abstract void renderWidthConstrainedDoubleImpl(@NotNull Font font, @NotNull CharSequence chars,
                                                   double x, double y, double z, boolean shadow, long config, double maxWidth, @NotNull Alignment alignment,
                                                   double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(@Nullable Object o, double x, double y, double maxWidth) {
        return this.renderWidthConstrainedDouble(String.valueOf(o), x, y, maxWidth);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(boolean b, double x, double y, double maxWidth) {
        // Double.MAX_VALUE fills the height argument, the largest finite double, so height is
        // effectively unbounded.
        return method_renderWidthConstrainedDouble.init(this, Boolean.toString(b),
                x, y, maxWidth, Double.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(int i, double x, double y, double maxWidth) {
        return method_renderWidthConstrainedDouble.init(this, Integer.toString(i),
                x, y, maxWidth, Double.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(long l, double x, double y, double maxWidth) {
        return method_renderWidthConstrainedDouble.init(this, Long.toString(l),
                x, y, maxWidth, Double.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(char c, double x, double y, double maxWidth) {
        return method_renderWidthConstrainedDouble.init(this, String.valueOf(c),
                x, y, maxWidth, Double.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(float f, double x, double y, double maxWidth) {
        return method_renderWidthConstrainedDouble.init(this, Float.toString(f),
                x, y, maxWidth, Double.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(double d, double x, double y, double maxWidth) {
        return method_renderWidthConstrainedDouble.init(this, Double.toString(d),
                x, y, maxWidth, Double.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(char @Nullable [] chars, double x, double y, double maxWidth) {
        return method_renderWidthConstrainedDouble.init(this, chars == null ? NULL_STRING : new String(chars),
                x, y, maxWidth, Double.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderWidthConstrainedDouble(@Nullable CharSequence chars, double x, double y, double maxWidth) {
        return method_renderWidthConstrainedDouble.init(this, chars == null ? NULL_STRING : chars,
                x, y, maxWidth, Double.MAX_VALUE,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Receives both bounds and the alignment. A caller passing Integer.MAX_VALUE as maxHeight gets
     * the same bounds as the width-only path, but through this Impl rather than
     * renderWidthConstrainedImpl.
     */
    abstract void renderConstrainedImpl(@NotNull Font font, @NotNull CharSequence chars,
                                        int x, int y, double z, boolean shadow, long config, int maxWidth, int maxHeight, @NotNull Alignment alignment,
                                        double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(@Nullable Object o, int x, int y, int maxWidth, int maxHeight) {
        return this.renderConstrained(String.valueOf(o), x, y, maxWidth, maxHeight);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(boolean b, int x, int y, int maxWidth, int maxHeight) {
        // Unlike the width-only entries, maxHeight comes from the caller and reaches the Impl.
        return method_renderConstrained.init(this, Boolean.toString(b),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(int i, int x, int y, int maxWidth, int maxHeight) {
        return method_renderConstrained.init(this, Integer.toString(i),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(long l, int x, int y, int maxWidth, int maxHeight) {
        return method_renderConstrained.init(this, Long.toString(l),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(char c, int x, int y, int maxWidth, int maxHeight) {
        return method_renderConstrained.init(this, String.valueOf(c),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(float f, int x, int y, int maxWidth, int maxHeight) {
        return method_renderConstrained.init(this, Float.toString(f),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(double d, int x, int y, int maxWidth, int maxHeight) {
        return method_renderConstrained.init(this, Double.toString(d),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(char @Nullable [] chars, int x, int y, int maxWidth, int maxHeight) {
        return method_renderConstrained.init(this, chars == null ? NULL_STRING : new String(chars),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderIntegerConstrainedBase renderConstrained(@Nullable CharSequence chars, int x, int y, int maxWidth, int maxHeight) {
        return method_renderConstrained.init(this, chars == null ? NULL_STRING : chars,
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Fully constrained Impl with double coordinates and double bounds, reached only through
     * method_renderConstrainedDouble.
     */
    abstract void renderConstrainedDoubleImpl(@NotNull Font font, @NotNull CharSequence chars,
                                              double x, double y, double z, boolean shadow, long config, double maxWidth, double maxHeight, @NotNull Alignment alignment,
                                              double @Nullable [] xPosBuffer, double @Nullable [] yPosBuffer, long @Nullable [] configBuffer);

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(@Nullable Object o, double x, double y, double maxWidth, double maxHeight) {
        return this.renderConstrainedDouble(String.valueOf(o), x, y, maxWidth, maxHeight);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(boolean b, double x, double y, double maxWidth, double maxHeight) {
        // Both caller bounds go to init unchanged; no clamping or validation of negative or zero
        // values happens here.
        return method_renderConstrainedDouble.init(this, Boolean.toString(b),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(int i, double x, double y, double maxWidth, double maxHeight) {
        return method_renderConstrainedDouble.init(this, Integer.toString(i),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(long l, double x, double y, double maxWidth, double maxHeight) {
        return method_renderConstrainedDouble.init(this, Long.toString(l),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(char c, double x, double y, double maxWidth, double maxHeight) {
        return method_renderConstrainedDouble.init(this, String.valueOf(c),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(float f, double x, double y, double maxWidth, double maxHeight) {
        return method_renderConstrainedDouble.init(this, Float.toString(f),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(double d, double x, double y, double maxWidth, double maxHeight) {
        return method_renderConstrainedDouble.init(this, Double.toString(d),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(char @Nullable [] chars, double x, double y, double maxWidth, double maxHeight) {
        return method_renderConstrainedDouble.init(this, chars == null ? NULL_STRING : new String(chars),
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    @NotNull
    public final RenderDoubleConstrainedBase renderConstrainedDouble(@Nullable CharSequence chars, double x, double y, double maxWidth, double maxHeight) {
        return method_renderConstrainedDouble.init(this, chars == null ? NULL_STRING : chars,
                x, y, maxWidth, maxHeight,
                xPosBuffer, yPosBuffer, configBuffer);
    }

    /**
     * Converts the double end x of the most recent Impl run on this renderer with MathHelper.ceil.
     * It reads 0 before any render, and it reflects a render only after its call() has run.
     */
    public final int getLastEndingX() {
        return MathHelper.ceil(this.xPosBuffer[0]);
    }

    /**
     * Unrounded value. Use it when chaining double-coordinate renders so fractional offsets are
     * not lost.
     */
    public final double getLastEndingXDouble() {
        return this.xPosBuffer[0];
    }

    /**
     * Same conversion as getLastEndingX, applied to the end y.
     */
    public final int getLastEndingY() {
        return MathHelper.ceil(this.yPosBuffer[0]);
    }

    public final double getLastEndingYDouble() {
        return this.yPosBuffer[0];
    }

    /**
     * Config left by the last Impl run, so a following render can continue from it. It is 0 before
     * the first render.
     */
    public final long getLastConfig() {
        return this.configBuffer[0];
    }

    /**
     * output may be null. The convenience overload below forwards it unchanged, so what happens to
     * a null list is decided by the subclass.
     */
    @NotNull
    public abstract List<String> splitCharsIntoLines(@NotNull Font font, @NotNull CharSequence chars, double maxWidth, @Nullable List<String> output);

    @NotNull
    public List<String> splitCharsIntoLines(@NotNull CharSequence chars, double maxWidth, @Nullable List<String> output) {
        // Resolves the font through getFont() at call time, so a subclass whose font changes
        // changes the result of this form.
        return splitCharsIntoLines(getFont(), chars, maxWidth, output);
    }

    /**
     * Takes lines that are already split and a width bound; output follows the same nullable
     * convention as splitCharsIntoLines.
     */
    @NotNull
    public abstract List<String> splitLinesIntoConstrainedLines(@NotNull Font font, @NotNull List<String> lines, double maxWidth, @Nullable List<String> output);

    @NotNull
    public List<String> splitLinesIntoConstrainedLines(@NotNull List<String> lines, double maxWidth, @Nullable List<String> output) {
        return splitLinesIntoConstrainedLines(getFont(), lines, maxWidth, output);
    }

    /**
     * Height needed for chars when wrapped to maxWidth, given an explicit font.
     */
    public abstract double heightOfConstrainedChars(@NotNull Font font, @NotNull CharSequence chars, double maxWidth);

    public double heightOfConstrainedChars(@NotNull CharSequence chars, double maxWidth) {
        return heightOfConstrainedChars(getFont(), chars, maxWidth);
    }

    /**
     * Height of already-split lines under maxWidth; the Font-less form below uses getFont().
     */
    public abstract double heightOfLines(@NotNull Font font, @NotNull List<String> lines, double maxWidth);

    public double heightOfLines(@NotNull List<String> lines, double maxWidth) {
        return heightOfLines(getFont(), lines, maxWidth);
    }

    /**
     * Every Font-less overload in this class asks for its font here, at the moment of the call.
     */
    @NotNull
    public abstract Font getFont();

    public abstract double stringWidthDouble(@NotNull Font font, @NotNull CharSequence chars);

    /**
     * Rounds the double width with MathHelper.ceil. Summing rounded widths of pieces can exceed
     * the rounded width of the whole: two pieces of 2.5 give 3 + 3 = 6, where the whole measures
     * 5.
     */
    public int stringWidth(@NotNull Font font, @NotNull CharSequence chars) {
        return MathHelper.ceil(stringWidthDouble(font, chars));
    }

    /**
     * Double width measured with getFont().
     */
    public double stringWidthDouble(@NotNull CharSequence chars) {
        return stringWidthDouble(getFont(), chars);
    }

    /**
     * Int width with getFont(); goes through the Font-taking stringWidth, so it is rounded the
     * same way.
     */
    public int stringWidth(@NotNull CharSequence chars) {
        return stringWidth(getFont(), chars);
    }

    /**
     * Empty here and never called from this class; a subclass may override it for its own setup.
     */
    public void init() {

    }

    /**
     * Abstract; pairs with draw(double), which takes a baseDepth as a double like the z passed to
     * the Impl methods.
     */
    public abstract void startDrawingDeferred();

    public abstract void draw(double baseDepth);

    /**
     * Takes an amount and a format and returns a TessellatorFont.FontRenderBuffer. No other member
     * of this class calls it.
     */
    @NotNull
    public abstract TessellatorFont.FontRenderBuffer record(int amount, int format);
}
