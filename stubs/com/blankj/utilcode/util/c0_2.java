// Stand-in for blankj utilcode's PermissionUtils under the obfuscated name the app calls; hands on to the real class.
package com.blankj.utilcode.util;

/** Wraps a real request, e.g. new c0_2(PermissionUtils.permission(...)). */
public final class c0_2 {
    private final PermissionUtils permission;

    public c0_2(PermissionUtils permission) {
        this.permission = permission;
    }

    /** callback(SimpleCallback). */
    public c0_2 m(final c callback) {
        permission.callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                callback.a();
            }

            @Override
            public void onDenied() {
                callback.b();
            }
        });
        return this;
    }

    /** request(). */
    public void y() {
        permission.request();
    }

    /** PermissionUtils.SimpleCallback: a() is onGranted, b() is onDenied. */
    public interface c {
        void a();

        void b();
    }
}
