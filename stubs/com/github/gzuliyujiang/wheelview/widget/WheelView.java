// Stands for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview, not served): a plain
// list of the items (as the formatter words them) where a tap chooses the current one.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {
    private final List<Object> data = new ArrayList<>();
    private WheelFormatter formatter;
    private int currentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        currentPosition = 0;
        show();
    }

    public void setDefaultPosition(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        show();
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        show();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private void show() {
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setText(formatter == null ? String.valueOf(data.get(i)) : formatter.formatItem(data.get(i)));
            item.setSelected(i == currentPosition);
            item.setAlpha(i == currentPosition ? 1f : 0.5f);
            // A tap only moves the selection and rebuilds the rows; the stub has no
            // change-listener hook, so nothing is told of the new position, unlike the library's
            // wheel, which reports selection changes to an OnWheelChangedListener.
            item.setOnClickListener(v -> {
                currentPosition = position;
                show();
            });
            addView(item);
        }
    }
}
