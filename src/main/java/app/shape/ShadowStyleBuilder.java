/*
 * Builder for a colour-filled style with shadow, stroke, gradient and dashed settings; setters
 * store pixel values converted from dp and return this for chaining. getDrawable turns the colour
 * into a cached ColorDrawable, and the border and gradient style getters return null.
 */
package app.shape;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.util.DensityUtils;

public final class ShadowStyleBuilder extends ShapeItemDecoration.Builder {
    private Drawable drawable;
    private boolean dashed = false;
    private boolean gradientEnabled = false;
    private boolean rounded = false;
    private boolean shadow = false;
    /**
     * Defaults to 0, so calling getDrawable before any setColor caches a ColorDrawable of colour
     * 0.
     */
    private int color;
    private int gradientRadius = 0;
    private int shadowOffset = 0;
    private int shadowRadius = 0;
    private int shadowSpread = 0;
    /**
     * Default stroke is one dp converted to pixels when the builder is created.
     */
    private int strokeWidth = DensityUtils.dp(1.0F);

    public ShadowStyleBuilder(Context context) {
        super(context);
    }

    /**
     * The drawable is made on the first call and kept, so a setColor after that call does not
     * change what is returned.
     */
    public Drawable getDrawable() {
        if (drawable == null) {
            drawable = new ColorDrawable(color);
        }
        return drawable;
    }

    /**
     * Always null; callers must handle a missing border style.
     */
    public BorderStyle getBorderStyle() {
        return null;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    /**
     * Always null, even after setGradientEnabled(true).
     */
    public GradientStyle getGradientStyle() {
        return null;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isRounded() {
        return rounded;
    }

    public boolean isShadow() {
        return shadow;
    }

    public boolean isGradientEnabled() {
        return gradientEnabled;
    }

    public boolean isDashed() {
        return dashed;
    }

    public ShadowStyleBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Resolves the resource through the Context held by the base Builder, then delegates to
     * setColor.
     */
    public ShadowStyleBuilder setColorResId(int colorResId) {
        setColor(ContextCompat.getColor(context, colorResId));
        return this;
    }

    public ShadowStyleBuilder setShadowRadius(float dp) {
        // The converted dp value is truncated to int pixels by the cast, so fractions are dropped.
        this.shadowRadius = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

    public ShadowStyleBuilder setShadowOffset(float dp) {
        this.shadowOffset = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

    public ShadowStyleBuilder setGradientEnabled(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
        return this;
    }

    public ShadowStyleBuilder setDashed(boolean dashed) {
        this.dashed = dashed;
        return this;
    }

    public ShadowStyleBuilder setStrokeWidth(float dp) {
        this.strokeWidth = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

    /**
     * Stored in converted pixels like the other dp setters.
     */
    public ShadowStyleBuilder setShadowSpread(float dp) {
        this.shadowSpread = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

    public static interface BorderStyle {

    }

    public static interface GradientStyle {

    }

}
