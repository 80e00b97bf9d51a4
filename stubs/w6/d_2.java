// Stand-in for the floating-popup library that the app calls under the obfuscated name w6.d_2
// (not served): a PopupWindow shown at a gravity and offset over the activity, that closes itself
// after a set time and wires clicks on its children.
package w6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class d_2 {
    /** Hears the popup shown (a) and dismissed (b). */
    public interface b_2 {
        void a(d_2 popup);

        void b(d_2 popup);
    }

    /** A click on one child of the popup. */
    public interface a_2 {
        void a(d_2 popup, View view);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PopupWindow window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private View content;
    private long duration;
    private int gravity;
    private int yOffset;
    private b_2 listener;

    public d_2(Context context) {
        this.context = context;
        window.setOnDismissListener(() -> {
            handler.removeCallbacksAndMessages(null);
            if (listener != null) listener.b(this);
        });
    }

    /** Sets the content view. */
    public d_2 l(View view) {
        content = view;
        window.setContentView(view);
        return this;
    }

    /** The content view. */
    public View e() {
        return content;
    }

    /** Whether a touch outside closes it. */
    public d_2 s(boolean outsideTouchable) {
        window.setOutsideTouchable(outsideTouchable);
        return this;
    }

    /** Closes it by itself this many milliseconds after it is shown (counted again on each call). */
    public d_2 m(long millis) {
        duration = millis;
        if (window.isShowing()) scheduleDismiss();
        return this;
    }

    public d_2 n(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public d_2 u(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public d_2 r(b_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Wires a click on the child with this id. */
    public d_2 p(int id, a_2 click) {
        content.findViewById(id).setOnClickListener(v -> click.a(this, v));
        return this;
    }

    /** Shows it over the activity it was built for. */
    public void v() {
        if (!(context instanceof Activity)) return;
        View anchor = ((Activity) context).getWindow().getDecorView();
        window.showAtLocation(anchor, gravity, 0, yOffset);
        if (listener != null) listener.a(this);
        scheduleDismiss();
    }

    /** Dismisses it. */
    public void b() {
        if (window.isShowing()) window.dismiss();
    }

    private void scheduleDismiss() {
        handler.removeCallbacksAndMessages(null);
        if (duration > 0) handler.postDelayed(this::b, duration);
    }
}
