package com.renvenia.sqtwin.ui2.mine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.renvenia.sqtwin.host.Device;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Finds a shown text on the top activity or a window over it, and clicks what a person would press. */
public final class Screen {

    private Screen() {
    }

    public static TextView text(Device device, String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        for (int k = names.length - 1; k >= 0; k--) {
            View root = wm.getRootView(names[k]);
            if (root == device.top().getWindow().getDecorView() || owner(root.getContext()) == device.top()) {
                TextView v = find(root, text);
                if (v != null) {
                    return v;
                }
            }
        }
        throw new AssertionError("no shown text " + text + " in\n" + device.texts());
    }

    /** Clicks the text's nearest clickable holder (a list row, a button). */
    public static void click(Device device, String text) {
        View v = text(device, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        device.click(v);
    }

    /** Brings the last row of the list holding this text into view, as the remote's arrow keys would. */
    public static void scrollToEnd(Device device, String textInList) {
        View v = text(device, textInList);
        while (!(v instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        RecyclerView rv = (RecyclerView) v;
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        device.follow();
    }

    /** Lets the given time pass on the main thread (screens that show a placeholder for a while). */
    public static void wait(Device device, int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        device.follow();
    }

    /** The list row holding this text. */
    public static View row(Device device, String text) {
        View v = text(device, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static Activity owner(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    private static TextView find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
