// Stand-in for blankj utilcode's ClickUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

import android.view.View;

public final class g_2 {
    private g_2() {}

    public static void b(View view, View.OnClickListener listener) {
        ClickUtils.applySingleDebouncing(view, listener);
    }

    public static void d(View[] views, View.OnClickListener listener) {
        ClickUtils.applySingleDebouncing(views, listener);
    }

    public static void e(View view, View.OnClickListener listener) {
        ClickUtils.applyGlobalDebouncing(view, listener);
    }

    /** ClickUtils.OnDebouncingClickListener; c(View) is onDebouncingClick. */
    public abstract static class b_2 extends ClickUtils.OnDebouncingClickListener {
        public abstract void c(View view);

        @Override
        public void onDebouncingClick(View view) {
            c(view);
        }
    }
}
