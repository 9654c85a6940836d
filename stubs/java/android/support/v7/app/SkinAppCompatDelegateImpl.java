// Stand-in for Android-skin-support's appcompat delegate (skin-support-appcompat, not served): only
// the members this app calls.
package android.support.v7.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import skin.support.SkinCompatManager;
import skin.support.widget.SkinCompatSupportable;

/**
 * AppCompat delegate (one per activity) that also creates the views the AppCompat inflater leaves
 * to LayoutInflater, so it sees every inflated view. It remembers each view's android:background,
 * android:textColor and android:src resources and re-sets them through the current skin when the
 * skin changes (and at creation while a skin is loaded); then it calls applySkin on the inflated
 * SkinCompatSupportable views and on the activity when it is one.
 */
public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl implements SkinCompatSupportable {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    private static final Map<Activity, SkinAppCompatDelegateImpl> DELEGATES = new HashMap<>();
    private static boolean lifecycleRegistered;

    private final Activity activity;
    private final List<SkinItem> items = new ArrayList<>();
    private final List<WeakReference<SkinCompatSupportable>> skinViews = new ArrayList<>();

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, activity.getWindow(), callback);
        this.activity = activity;
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (DELEGATES) {
            SkinAppCompatDelegateImpl delegate = DELEGATES.get(activity);
            if (delegate == null) {
                delegate = new SkinAppCompatDelegateImpl(activity, callback);
                DELEGATES.put(activity, delegate);
                // The library's delegate does not observe SkinCompatManager. Here each delegate
                // registers itself, so a skin switch runs applySkin on every delegate still in the
                // map.
                SkinCompatManager.getInstance().addObserver(delegate);
                registerLifecycle(activity.getApplication());
            }
            return delegate;
        }
    }

    private static void registerLifecycle(Application application) {
        if (lifecycleRegistered || application == null) {
            return;
        }
        lifecycleRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
            }

            // After onDestroy: AppCompatActivity.onDestroy still asks getDelegate() once Activity.onDestroy ran.
            @Override
            public void onActivityPostDestroyed(Activity a) {
                synchronized (DELEGATES) {
                    SkinAppCompatDelegateImpl d = DELEGATES.remove(a);
                    if (d != null) {
                        SkinCompatManager.getInstance().deleteObserver(d);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        });
    }

    /**
     * Unlike skin-support, whose inflater swaps in its own skinnable widget classes, this stub
     * keeps the plain view that AppCompat or LayoutInflater makes. It only records the view's
     * background, textColor and src resources for re-setting later.
     */
    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        View view = super.createView(parent, name, context, attrs);
        if (view == null) {
            view = createByName(name, context, attrs);
        }
        if (view != null) {
            track(view, attrs);
        }
        return view;
    }

    private static View createByName(String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name) || "blink".equals(name)) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(context, name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(context, name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                    // next prefix
                }
            }
        } catch (Exception e) {
            // LayoutInflater makes it and reports any fault itself.
        }
        return null;
    }

    private static int resAttr(AttributeSet attrs, String name) {
        return attrs.getAttributeResourceValue(ANDROID_NS, name, 0);
    }

    private void track(View view, AttributeSet attrs) {
        if (view instanceof SkinCompatSupportable) {
            skinViews.add(new WeakReference<>((SkinCompatSupportable) view));
        }
        SkinItem item = new SkinItem(view, resAttr(attrs, "background"),
                view instanceof TextView ? resAttr(attrs, "textColor") : 0,
                view instanceof ImageView ? resAttr(attrs, "src") : 0);
        // A view with no color, drawable or mipmap reference in these three attributes gets no
        // item. Unless it implements SkinCompatSupportable itself, a skin change leaves it
        // untouched, whereas the library's widgets skin themselves.
        if (item.background == 0 && item.textColor == 0 && item.src == 0) {
            return;
        }
        items.add(item);
        if (!SkinCompatManager.getInstance().getCurSkinName().isEmpty()) {
            item.apply();
        }
    }

    /** Re-sets the remembered resources, then tells the skin views and the activity. */
    @Override
    public void applySkin() {
        for (Iterator<SkinItem> it = items.iterator(); it.hasNext(); ) {
            if (!it.next().apply()) {
                it.remove();
            }
        }
        for (Iterator<WeakReference<SkinCompatSupportable>> it = skinViews.iterator(); it.hasNext(); ) {
            SkinCompatSupportable view = it.next().get();
            if (view == null) {
                it.remove();
            } else {
                view.applySkin();
            }
        }
        if (activity instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) activity).applySkin();
        }
    }

    private static final class SkinItem {
        final WeakReference<View> view;
        final int background;
        final int textColor;
        final int src;

        SkinItem(View view, int background, int textColor, int src) {
            this.view = new WeakReference<>(view);
            this.background = skinnable(view, background);
            this.textColor = skinnable(view, textColor);
            this.src = skinnable(view, src);
        }

        /** Only colour, drawable and mipmap references are skinned. */
        private static int skinnable(View view, int resId) {
            if (resId == 0) {
                return 0;
            }
            try {
                String type = view.getResources().getResourceTypeName(resId);
                return "color".equals(type) || "drawable".equals(type) || "mipmap".equals(type) ? resId : 0;
            } catch (android.content.res.Resources.NotFoundException e) {
                return 0;
            }
        }

        boolean apply() {
            View v = view.get();
            if (v == null) {
                return false;
            }
            SkinCompatManager skin = SkinCompatManager.getInstance();
            Context context = v.getContext();
            if (background != 0) {
                v.setBackgroundResource(skin.getTargetResId(context, background));
            }
            if (textColor != 0) {
                ColorStateList colors = context.getResources().getColorStateList(skin.getTargetResId(context, textColor), context.getTheme());
                ((TextView) v).setTextColor(colors);
            }
            if (src != 0) {
                ((ImageView) v).setImageResource(skin.getTargetResId(context, src));
            }
            return true;
        }
    }
}
