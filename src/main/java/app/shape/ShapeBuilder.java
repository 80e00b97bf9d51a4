/*
 * Builder for a shape's corner radius, elevation, stroke, click and ripple flags, and drawables
 * for the normal and pressed states. Each state drawable is resolved on its first request from a
 * state colour, a shared drawable or a default colour, then cached.
 */
package app.shape;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.util.DensityUtils;

public final class ShapeBuilder extends ShapeItemDecoration.Builder {
    /**
     * A colour value of 0 means unset in the drawable lookups, so colour 0 can never be chosen as
     * a state colour.
     */
    private int
        defaultColor = 0,
        cornerRadius,
        elevation,
        normalColor = 0,
        pressedColor = 0,
        strokeWidth;
    private Drawable
        normalDrawable,
        pressedDrawable,
        drawable;
    private boolean
        clickable,
        ripple;

    public ShapeBuilder(Context context) {
        super(context);
    }

    /**
     * Precedence: normalColor if non-zero, else the shared drawable, else defaultColor if
     * non-zero, else null. For example normalColor 0, no drawable and a non-zero defaultColor
     * yields a ColorDrawable of defaultColor. A null result is not cached, so the lookup repeats
     * on each call.
     */
    public Drawable getNormalDrawable() {
        if (normalDrawable == null) {
            if (normalColor == 0) {
                if (drawable == null) {
                    if (defaultColor != 0) {
                        normalDrawable = new ColorDrawable(defaultColor);
                    }
                } else {
                    normalDrawable = drawable;
                }
            } else {
                normalDrawable = new ColorDrawable(normalColor);
            }
        }
        return normalDrawable;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int getElevation() {
        return elevation;
    }

    /**
     * Same precedence as getNormalDrawable but keyed on pressedColor; when neither state colour is
     * set, both states may return the very same shared drawable instance.
     */
    public Drawable getPressedDrawable() {
        if (pressedDrawable == null) {
            if (pressedColor == 0) {
                if (drawable == null) {
                    if (defaultColor != 0) {
                        pressedDrawable = new ColorDrawable(defaultColor);
                    }
                } else {
                    pressedDrawable = drawable;
                }
            } else {
                pressedDrawable = new ColorDrawable(pressedColor);
            }
        }
        return pressedDrawable;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isRipple() {
        return ripple;
    }

    /**
     * Stored as truncated int pixels after converting the dp argument.
     */
    public ShapeBuilder setCornerRadius(float dp) {
        this.cornerRadius = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

    public ShapeBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * Same dp-to-pixel truncation as setCornerRadius.
     */
    public ShapeBuilder setStrokeWidth(float dp) {
        this.strokeWidth = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

}
