package app.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list decoration the shape builders build: a
 * ShapeBuilder gives every item a gap of its stroke width, a ShadowStyleBuilder draws a divider of
 * its colour and stroke width under each item (inset by its shadow radius on the left and offset on
 * the right), a SizeBuilder leaves its width and height between items.
 */
public class ShapeItemDecoration extends RecyclerView.ItemDecoration {
    private final Builder builder;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected ShapeItemDecoration(Builder builder) {
        this.builder = builder;
        if (builder instanceof ShadowStyleBuilder) {
            ShadowStyleBuilder b = (ShadowStyleBuilder) builder;
            paint.setColor(((android.graphics.drawable.ColorDrawable) b.getDrawable()).getColor());
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (builder instanceof ShapeBuilder) {
            int half = ((ShapeBuilder) builder).getStrokeWidth() / 2;
            outRect.set(half, half, half, half);
        } else if (builder instanceof ShadowStyleBuilder) {
            outRect.set(0, 0, 0, ((ShadowStyleBuilder) builder).getStrokeWidth());
        } else if (builder instanceof SizeBuilder) {
            SizeBuilder b = (SizeBuilder) builder;
            outRect.set(0, 0, b.getWidth(), b.getHeight());
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(builder instanceof ShadowStyleBuilder)) return;
        ShadowStyleBuilder b = (ShadowStyleBuilder) builder;
        int left = parent.getPaddingLeft() + b.getShadowRadius();
        int right = parent.getWidth() - parent.getPaddingRight() - b.getShadowOffset();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            c.drawRect(left, top, right, top + b.getStrokeWidth(), paint);
        }
    }

    /** The settings of one decoration; build() makes it. */
    public abstract static class Builder {
        protected final Context context;

        protected Builder(Context context) {
            this.context = context;
        }

        public RecyclerView.ItemDecoration build() {
            return new ShapeItemDecoration(this);
        }
    }
}
