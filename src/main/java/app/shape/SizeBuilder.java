/*
 * Builder holding a width, height and radius converted from dp to int pixels, plus visible and
 * checked flags; each setter returns this so calls can be chained.
 */
package app.shape;

import android.content.Context;

import app.util.DensityUtils;

public final class SizeBuilder extends ShapeItemDecoration.Builder {
    private int height;
    private int radius;
    private int width;
    private boolean checked;
    /**
     * Starts hidden; width, height and radius start at 0 until set.
     */
    private boolean visible = false;

    public SizeBuilder(Context context) {
        super(context);
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public int getWidth() {
        return width;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Fractional pixels from the conversion are dropped by the int cast, so 0.4 dp at low density
     * can become 0.
     */
    public SizeBuilder setHeight(float dp) {
        this.height = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

    public SizeBuilder setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public SizeBuilder setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    /**
     * Radius uses the same dp conversion and truncation as the width and height setters.
     */
    public SizeBuilder setRadius(float dp) {
        this.radius = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

    public SizeBuilder setWidth(float dp) {
        this.width = (int) DensityUtils.applyDimension(dp, 1);
        return this;
    }

}
