// Stand-in for Android-skin-support (skin.support, not served): only the members this app calls. Only
// built-in skins are rebuilt (no skin packages from assets); the skin name is kept in memory.
package skin.support;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import skin.support.widget.SkinCompatSupportable;

/**
 * Holds the current skin. With the built-in strategy (1) the skin "dark" makes every skinnable
 * resource named x resolve to x_dark of the same type when the app has one. Loading or restoring
 * a skin tells every registered observer to applySkin.
 */
public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private final Set<SkinCompatSupportable> observers = new LinkedHashSet<>();
    private String skinName = "";

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    /** Name of the loaded skin, "" for the default one. */
    public String getCurSkinName() {
        return skinName;
    }

    public void loadSkin(String name, int strategy) {
        if (strategy != SKIN_LOADER_STRATEGY_BUILD_IN) {
            throw new IllegalArgumentException("stand-in loads built-in skins only (strategy 1)");
        }
        skinName = name == null ? "" : name;
        notifyUpdateSkin();
    }

    public void restoreDefaultTheme() {
        skinName = "";
        notifyUpdateSkin();
    }

    /** The resource to use for resId under the current skin: its _skinName twin if present, else itself. */
    public int getTargetResId(Context context, int resId) {
        if (skinName.isEmpty() || resId == 0) {
            return resId;
        }
        Resources res = context.getResources();
        try {
            int target = res.getIdentifier(res.getResourceEntryName(resId) + "_" + skinName,
                    res.getResourceTypeName(resId), res.getResourcePackageName(resId));
            return target != 0 ? target : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }

    public void addObserver(SkinCompatSupportable observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public void deleteObserver(SkinCompatSupportable observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    private void notifyUpdateSkin() {
        ArrayList<SkinCompatSupportable> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (SkinCompatSupportable observer : copy) {
            observer.applySkin();
        }
    }
}
