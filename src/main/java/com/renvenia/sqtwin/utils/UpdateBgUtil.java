/*
 * Sets a view's background to one of four bundled images, chosen by bgType 1 to 4. A null view, or
 * any other bgType, leaves the view unchanged.
 */
package com.renvenia.sqtwin.utils;

import android.view.View;

import com.renvenia.sqtwin.R;

public class UpdateBgUtil {


    public static void updateBg(int bgType,View view) {
        if(view==null){
            return;
        }
        switch (bgType) {
            case 1:
                updateView(R.mipmap.bj,view);
                break;
            case 2:
                updateView(R.mipmap.b22,view);
                break;
            case 3:
                updateView(R.mipmap.b33,view);
                break;
            case 4:
                updateView(R.mipmap.b44,view);
                break;
            default:
                break;

        }
    }

    private static void updateView(int p, View view){
        view.setBackgroundResource(p);
    }
}
