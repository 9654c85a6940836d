// Stand-in for ARouter arouter-api 1.5.2 (its route lookup scans the APK's dex files, which cannot run
// under Robolectric): only the members this app calls.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;

/** A pending navigation to one path with its extras. */
public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        extras.putBoolean(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    /**
     * Activity route: starts it with the extras and returns null. IProvider route: returns its
     * single instance. Unknown path: logs and returns null, as ARouter does when the route is lost.
     */
    public Object navigation(Context context) {
        Class<?> target = ARouter.findRoute(path);
        Context ctx = context != null ? context : ARouter.getContext();
        if (target == null) {
            Log.w("ARouter", "There is no route match the path [" + path + "]");
            return null;
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return ARouter.provider(target, ctx == null ? null : ctx.getApplicationContext());
        }
        if (Activity.class.isAssignableFrom(target)) {
            if (ctx == null) {
                throw new IllegalStateException("ARouter: not initialised, no context to start " + path);
            }
            Intent intent = new Intent(ctx, target);
            intent.putExtras(extras);
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
            return null;
        }
        throw new IllegalStateException("ARouter: unsupported route type " + target.getName());
    }
}
