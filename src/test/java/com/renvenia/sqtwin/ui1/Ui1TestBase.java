/*
 * Test base for the old UI that builds every old-UI scenario on a login through the new UI and
 * adds helpers for lists and shown text. oldUi logs in, goes Me, settings, back to old UI, and
 * returns the old home activity. titles reads item labels straight from a list's adapter by
 * reflection, and clickItem uses them to find a row, bind it and click it. clickText searches the
 * top window's view tree for a shown text and clicks its nearest clickable ancestor.
 */
package com.renvenia.sqtwin.ui1;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;

import java.util.ArrayList;
import java.util.List;

/** The old UI as a user reaches it: logged in on the new UI, then Me -> settings -> "back to old UI". */
public abstract class Ui1TestBase extends AppTestBase {

    protected MainOldActivity oldUi(String account, String pwd) {
        login(account, pwd);
        device.click("tvNavMe");
        device.click("llSetting");
        device.click("rlReturnOld");
        // The assertion message is the screen's texts, so a failed switch shows what was on screen
        // instead.
        assertTrue(device.texts(), device.top() instanceof MainOldActivity);
        return (MainOldActivity) device.top();
    }

    /** Titles (getTitle(), or getBannerCode() for banners) of the items of a shown list. */
    protected List<String> titles(String listId) {
        return titles((RecyclerView) device.find(listId));
    }

    protected List<String> titles(RecyclerView rv) {
        // Reads items from the adapter, not from bound rows, so rows scrolled out of view are
        // listed too.
        CommonRecycleViewAdapter<?> a = (CommonRecycleViewAdapter<?>) rv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            Object o = a.get(i);
            try {
                // A null title becomes the string "null" through String.valueOf, so such an item
                // is addressed as "null". Items with no public getTitle fall back to
                // getBannerCode, and items with neither fail the test.
                out.add(String.valueOf(o.getClass().getMethod("getTitle").invoke(o)));
            } catch (ReflectiveOperationException e) {
                try {
                    out.add(String.valueOf(o.getClass().getMethod("getBannerCode").invoke(o)));
                } catch (ReflectiveOperationException e2) {
                    throw new AssertionError(e2);
                }
            }
        }
        return out;
    }

    /** Clicks the row of a shown list whose title (see titles) is this. */
    protected void clickItem(String listId, String title) {
        clickItem((RecyclerView) device.find(listId), title);
    }

    protected void clickItem(RecyclerView rv, String title) {
        // The first row with an equal title wins, so with duplicate titles only the earliest can
        // be clicked.
        int pos = titles(rv).indexOf(title);
        assertTrue(title + " not in " + titles(rv), pos >= 0);
        rv.scrollToPosition(pos);
        // scrollToPosition only records the target, so the list is measured and laid out at a
        // fixed size to make the holder for pos exist before findViewHolderForAdapterPosition.
        rv.measure(0, 0);
        rv.layout(0, 0, 1920, 1080);
        device.click(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    /** Clicks the shown text (its nearest clickable holder). */
    protected void clickText(String text) {
        View v = findText(device.top().getWindow().getDecorView(), text);
        assertTrue(text + " not shown: " + device.texts(), v != null);
        // Climbs to the nearest ancestor with a click listener. If none has one, it stops at the
        // decor view, whose parent is not a View, and that view is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        device.click(v);
    }

    private static View findText(View v, String text) {
        // Hidden subtrees are pruned, so only shown text can match. The search is depth-first in
        // child order and returns the first match.
        if (!v.isShown()) return null;
        // contentEquals compares the characters, so styled CharSequence text matches a plain
        // String.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
