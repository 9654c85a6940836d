/*
 * Starts an optional connection-speed monitor and a text watermark carrying the member id on a
 * given TextView. It also holds an instance-level error dialog that replaces any dialog already
 * showing and clears its reference when dismissed.
 */
package com.renvenia.sqtwin.ui1.player.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.norsatec.common_lib.utils.player.ConnectSpeedUtil;
import com.norsatec.common_lib.utils.player.WatermarkUtil;
import com.norsatec.common_lib.utils.sp.UserPreference;

public class PGPlayerHelper {
	private Dialog mDialogTime;

	//下载速度,水印显示
	public static void initDownLoadSpeedAndWater(BasePGActivity context, ConnectSpeedUtil.SpeedListener speedListener, TextView textView) {
		// Speed monitoring runs only when a listener is given; PlayViewActivity passes null.
		if (speedListener != null) {
			ConnectSpeedUtil.getInstance().init(context).start(speedListener);
		}
		String memberId = UserPreference.getMemberId();
		// The watermark shows the stored member id; PlayViewActivity stops it in onDestroy.
		WatermarkUtil.getInstance().init(context).start(textView, memberId);
	}

	private void showError(Context context, String text) {
		// Dismisses a visible dialog before building a new one, so at most one is showing.
		if (mDialogTime != null && mDialogTime.isShowing()) {
			mDialogTime.dismiss();
			mDialogTime = null;
		}
		mDialogTime = new Dialog(context, R.style.MyDialog);
		View root = LayoutInflater.from(context).inflate(R.layout.dialog_view, null);


		mDialogTime.setContentView(root);

		mDialogTime.setCanceledOnTouchOutside(true);
		mDialogTime.setCancelable(true);

		TextView yes_button = (TextView) root.findViewById(R.id.yes);
		TextView message_text = (TextView) root.findViewById(R.id.message);

		message_text.setText(text);

		yes_button.setFocusable(true);
		yes_button.requestFocus();
		yes_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the field after dismissing lets the next call build a fresh dialog.
				mDialogTime.dismiss();
				mDialogTime = null;
			}
		});

		if (mDialogTime != null) {
			mDialogTime.show();
		}
	}
}
