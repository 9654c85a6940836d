/*
 * Adds or removes a tinted full-size View on the top Activity's decor view, found by tag, and
 * saves the chosen state in PublicPreference. The overlay belongs to that one Activity's window,
 * so other Activities get none unless switchEyeProtection runs again while they are on top.
 */
package com.norsatec.common_lib.utils.baseUtils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norsatec.common_lib.utils.sp.PublicPreference;

/**
 * 护眼模式：在当前页面上盖一层暖色半透明遮罩，开关状态保存在 PublicPreference
 */
public class EyeProtectionUtil {
    private static final String OVERLAY_TAG = "eye_protection_overlay";
    /**
     * Alpha 0x40 is about a quarter opaque.
     */
    private static final int OVERLAY_COLOR = Color.argb(0x40, 0xB4, 0x78, 0x00);
    private static EyeProtectionUtil instance;

    public static synchronized EyeProtectionUtil getInstance() {
        if (instance == null) {
            instance = new EyeProtectionUtil();
        }
        return instance;
    }

    /**
     * 保存的开关状态
     */
    public boolean getSPEyeValue() {
        return PublicPreference.getEyeMode();
    }

    /**
     * 打开/关闭护眼遮罩并保存状态；没有可用页面时返回 false，状态不变
     */
    public boolean switchEyeProtection(boolean open) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            return false;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View overlay = decor.findViewWithTag(OVERLAY_TAG);
        if (open) {
            // The tag lookup stops repeated opens from stacking overlays.
            if (overlay == null) {
                overlay = new View(activity);
                overlay.setTag(OVERLAY_TAG);
                overlay.setBackgroundColor(OVERLAY_COLOR);
                // Neither clickable nor focusable, so touches and focus reach the content beneath.
                overlay.setClickable(false);
                overlay.setFocusable(false);
                // Added last to the decor view, so it is drawn above the content.
                decor.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else if (overlay != null) {
            decor.removeView(overlay);
        }
        PublicPreference.setEyeMode(open);
        return true;
    }
}
