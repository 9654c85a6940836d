/*
 * Shows a dialog where the user picks one of three play sources with a radio group and, on
 * confirm, stores the choice through PublicPreference.setLocalPlaySource. The shared instance from
 * getInstance owns the current dialog. Each show call dismisses the previous dialog, resets
 * isCheck and builds a new dialog from the given context. That context must be an Activity, since
 * its layout inflater is used.
 */
package com.renvenia.sqtwin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.utils.sp.PublicPreference;

public class VideoSourceDialogUtil {
    private static VideoSourceDialogUtil videoSourceDialogUtil;

    public static VideoSourceDialogUtil getInstance() {
        if (videoSourceDialogUtil == null) {
            videoSourceDialogUtil = new VideoSourceDialogUtil();
        }
        return videoSourceDialogUtil;
    }

    private Dialog mDialog;
    private boolean isCheck;
    /**
     * Holds 1, 2 or 3 for rbOne, rbTwo and rbThree. This value keeps its value between showings
     * because the instance is reused; isCheck is cleared on each showing.
     */
    private int souce;

    public void show(Context context) {
        if (context == null) {
            Log.e("DISMISS_VIEW", "Activity已经被销毁");
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        }
        // Cleared so that confirming without a new pick in this showing leaves the stored source
        // as it was.
        isCheck = false;
        mDialog = new Dialog(context, R.style.MyDialog);
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_view_video, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);


        RadioGroup rg = view.findViewById(R.id.rg);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change counts as a pick, even for an id that matches none of the three
                // buttons; in that case souce keeps its earlier value.
                isCheck = true;
                if (checkedId == R.id.rbOne) {
                    souce = GlobalContent.PLAYSOURCE.HUAWEI_HD;
                } else if (checkedId == R.id.rbTwo) {
                    souce = GlobalContent.PLAYSOURCE.ALI_HD;
                } else if (checkedId == R.id.rbThree) {
                    souce = GlobalContent.PLAYSOURCE.ALI_SD;
                }
            }
        });

        TextView tvOk = view.findViewById(R.id.tvOk);
        // Closing with the back key skips this listener, so nothing is saved that way.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check stops a second tap from saving again once the dialog has been
                // dismissed and cleared.
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                    if (isCheck) {
                        PublicPreference.setLocalPlaySource(souce);
                    }
                }
            }
        });
        if (mDialog != null) {
            mDialog.show();
        }
    }
}
