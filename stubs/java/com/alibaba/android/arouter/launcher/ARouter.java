// Stand-in for ARouter arouter-api 1.5.2 (its route lookup scans the APK's dex files, which cannot run
// under Robolectric): only the members this app calls. Routes are registered by the application
// through register(path, class) instead of the generated route tables.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    private static final Map<Class<?>, IProvider> PROVIDERS = new HashMap<>();
    private static Context appContext;

    private ARouter() {
    }

    public static void init(Application application) {
        appContext = application;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Maps a path (as in the class's @Route) to an Activity or IProvider class. */
    public static void register(String path, Class<?> cls) {
        synchronized (ROUTES) {
            ROUTES.put(path, cls);
        }
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("ARouter: empty path");
        }
        return new Postcard(path);
    }

    /** Route target for a path, or null when nothing is registered under it. */
    public static Class<?> findRoute(String path) {
        synchronized (ROUTES) {
            return ROUTES.get(path);
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /** One instance per provider class, made and init-ed on first use. */
    public static IProvider provider(Class<?> cls, Context context) {
        synchronized (PROVIDERS) {
            IProvider provider = PROVIDERS.get(cls);
            if (provider == null) {
                try {
                    provider = (IProvider) cls.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("ARouter: cannot create " + cls.getName(), e);
                }
                provider.init(context);
                PROVIDERS.put(cls, provider);
            }
            return provider;
        }
    }
}
