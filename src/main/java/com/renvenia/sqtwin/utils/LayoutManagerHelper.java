/*
 * Builds a vertical, non-reversed GridLayoutManager with the given number of columns.
 */
package com.renvenia.sqtwin.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class LayoutManagerHelper {

    public static GridLayoutManager getGridManager(Context context, int columnNum) {
        return new GridLayoutManager(context, columnNum,GridLayoutManager.VERTICAL,false);
    }

}
