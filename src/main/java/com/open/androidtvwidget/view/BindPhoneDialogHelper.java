/*
 * Builds and runs a non-cancelable dialog for attaching a phone number to the logged-in account.
 * show() inflates the layout and wires its buttons. Input is checked locally, then handed to the
 * OnBindPhoneCallBackListener through onSendSMS or onBindPhone. The caller reports results back
 * through onSendSMSSuccess, which starts a 60-second resend countdown, and onBindPhoneSuccess,
 * which closes the dialog. Skipping and a successful bind both go through finish(), which stops
 * the countdown, dismisses the dialog and calls loadingUserInfor. The Builder holds the dialog and
 * its views, so the result methods only act on the instance whose show() ran.
 */
package com.open.androidtvwidget.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.open.androidtvwidget.R;

/**
 * 登录后绑定手机号的对话框：输入手机号获取验证码，再输入验证码绑定。
 * 可跳过时显示“跳过”；必须绑定时不能跳过、不能取消。绑定成功或跳过后回调 loadingUserInfor()。
 */
public class BindPhoneDialogHelper {

    public interface OnBindPhoneCallBackListener {
        /**
         * 绑定完成或跳过，继续加载用户信息
         */
        void loadingUserInfor();

        void onSendSMS(String phone);

        void onBindPhone(String phone, String smsCode);
    }

    public static class Builder {
        /**
         * Countdown length in milliseconds before another code can be requested.
         */
        private static final long SMS_COUNT_DOWN = 60_000L;
        private final Activity activity;
        private String account;
        private boolean showSkip;
        /**
         * Background resource ids; 0 keeps the layout's own background.
         */
        private int codeBackground;
        private int btnBackground;
        private OnBindPhoneCallBackListener listener;
        private Dialog dialog;
        private TextView tvSendSms;
        private CountDownTimer countDownTimer;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * @param account  当前登录账号
         * @param showSkip 是否显示跳过（false 时必须绑定）
         */
        public Builder setLoginInfor(String account, boolean showSkip) {
            this.account = account;
            this.showSkip = showSkip;
            return this;
        }

        /**
         * @param codeBackground 获取验证码按钮背景
         * @param btnBackground  其它按钮背景
         */
        public Builder setBackground(int codeBackground, int btnBackground) {
            this.codeBackground = codeBackground;
            this.btnBackground = btnBackground;
            return this;
        }

        public Builder setOnBtnClickListener(OnBindPhoneCallBackListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder show() {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_bind_phone, null);
            dialog = new Dialog(activity, R.style.XXDialogStyle);
            dialog.setContentView(view);
            // Neither the back key nor an outside touch closes the dialog, even when skipping is
            // allowed; it closes only through skip or a successful bind.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            TextView tvAccount = view.findViewById(R.id.tvBindAccount);
            final EditText etPhone = view.findViewById(R.id.etBindPhone);
            final EditText etCode = view.findViewById(R.id.etBindCode);
            tvSendSms = view.findViewById(R.id.tvBindSendSms);
            TextView tvBind = view.findViewById(R.id.tvBindConfirm);
            TextView tvSkip = view.findViewById(R.id.tvBindSkip);

            // A null account is shown as an empty string in the formatted text.
            tvAccount.setText(activity.getString(R.string.bind_phone_account, account == null ? "" : account));
            if (codeBackground != 0) tvSendSms.setBackgroundResource(codeBackground);
            if (btnBackground != 0) {
                tvBind.setBackgroundResource(btnBackground);
                tvSkip.setBackgroundResource(btnBackground);
            }
            tvSkip.setVisibility(showSkip ? View.VISIBLE : View.GONE);

            tvSendSms.setOnClickListener(v -> {
                String phone = etPhone.getText().toString().trim();
                // Checked before calling out, so the listener only receives numbers in the
                // expected format; an empty field fails too.
                if (!isPhone(phone)) {
                    toast(activity.getString(R.string.bind_phone_error));
                    return;
                }
                if (listener != null) listener.onSendSMS(phone);
            });
            tvBind.setOnClickListener(v -> {
                String phone = etPhone.getText().toString().trim();
                String code = etCode.getText().toString().trim();
                if (!isPhone(phone)) {
                    toast(activity.getString(R.string.bind_phone_error));
                    return;
                }
                // Only emptiness is checked here; whether the code is correct is left to the
                // listener.
                if (TextUtils.isEmpty(code)) {
                    toast(activity.getString(R.string.bind_phone_code_empty));
                    return;
                }
                if (listener != null) listener.onBindPhone(phone, code);
            });
            // Skipping counts as finished, so the listener still gets loadingUserInfor.
            tvSkip.setOnClickListener(v -> finish());
            dialog.show();
            // Focus starts in the phone field, so the first input goes there.
            etPhone.requestFocus();
            return this;
        }

        /**
         * 验证码已发送：按钮倒计时 60 秒后可重新获取。
         */
        public void onSendSMSSuccess() {
            // Does nothing before show(), when the button does not exist yet.
            if (tvSendSms == null) return;
            toast(activity.getString(R.string.bind_phone_sms_sent));
            // The button stays disabled until onFinish, so no second request can start from it
            // during the countdown.
            tvSendSms.setEnabled(false);
            // A new countdown replaces any running one instead of two running on the same button.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new CountDownTimer(SMS_COUNT_DOWN, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated: 59,999 ms reads as 59.
                    tvSendSms.setText(activity.getString(R.string.bind_phone_count_down, millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tvSendSms.setEnabled(true);
                    tvSendSms.setText(R.string.bind_phone_resend);
                }
            }.start();
        }

        /**
         * 绑定成功：关闭对话框并继续加载用户信息。
         */
        public void onBindPhoneSuccess() {
            toast(activity.getString(R.string.bind_phone_success));
            finish();
        }

        /**
         * A second call finds no timer and no showing dialog, but it still calls loadingUserInfor
         * again.
         */
        private void finish() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (listener != null) listener.loadingUserInfor();
        }

        private void toast(String text) {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        }

        private static boolean isPhone(String phone) {
            // matches needs the whole string to fit: exactly 11 digits with a leading 1, so inner
            // spaces or a country prefix fail.
            return phone != null && phone.matches("1\\d{10}");
        }
    }
}
