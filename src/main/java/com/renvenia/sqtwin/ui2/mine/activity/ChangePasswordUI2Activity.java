/*
 * Screen where the user changes the password: the old, new and repeated new passwords are checked
 * locally when Confirm is pressed, and only input that passes every check goes to the presenter
 * through postChangePWD. The answer comes back through returnChangePSWData, which closes the
 * screen on success or shows the returned tip. Each eye icon switches its field between masked and
 * plain text, and the icon's selected state records which mode is on. The loading and error
 * callbacks do nothing here.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.ui1.personal.contract.ChangePSWContract;
import com.renvenia.sqtwin.ui1.personal.model.ChangePSWModel;
import com.renvenia.sqtwin.ui1.personal.presenter.ChangePSWPresenter;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

/**
 * 功能:修改密码
 */
public class ChangePasswordUI2Activity extends BasePGSkinActivity<ChangePSWPresenter, ChangePSWModel> implements ChangePSWContract.View {

    @BindView(R.id.etOld)
    EditText etOld;
    @BindView(R.id.etNew)
    EditText etNew;
    @BindView(R.id.etAgain)
    EditText etAgain;
    @BindView(R.id.ivEyePasswordOld)
    ImageView ivEyePasswordOld;
    @BindView(R.id.ivEyePasswordNew)
    ImageView ivEyePasswordNew;
    @BindView(R.id.ivEyePasswordAgain)
    ImageView ivEyePasswordAgain;

    /**
     * Opens this screen from any activity and passes no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePasswordUI2Activity.class));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so the presenter can call back contract
        // methods such as returnChangePSWData.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void returnChangePSWData(boolean status, String tips) {
        // On success, a short toast is shown and the screen closes. On failure, the tip text is
        // shown as a long toast and the screen stays open, so the user can edit the fields and try
        // again.
        if (status) {
            showShortToast("修改密码成功");
            finish();
        } else {
            showLongToast(tips);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.ivEyePasswordOld, R.id.ivEyePasswordNew, R.id.ivEyePasswordAgain})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true, the click is dropped before any case runs.
        if (AntiShake.check(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivEyePasswordOld:
                setPasswordEye(ivEyePasswordOld, etOld);
                break;
            case R.id.ivEyePasswordNew:
                setPasswordEye(ivEyePasswordNew, etNew);
                break;
            case R.id.ivEyePasswordAgain:
                setPasswordEye(ivEyePasswordAgain, etAgain);
                break;
            case R.id.tvConfirm:
                //确认修改
                String oldPsw = etOld.getText().toString().trim();
                String newPsw = etNew.getText().toString().trim();
                String againPsw = etAgain.getText().toString().trim();
                // The checks run in order, and the first failure shows its toast and stops: an
                // empty field, then fewer than 6 characters, then a mismatch, then new equal to
                // old. For example, old "abc123", new "abc123x" and again "abc123y" pass the first
                // two checks and stop at the mismatch.
                if (oldPsw.isEmpty() || newPsw.isEmpty() || againPsw.trim().isEmpty()) {
                    showShortToast("请填写完整");
                    return;
                }
                if (oldPsw.length() < 6 || newPsw.length() < 6 || againPsw.length() < 6) {
                    showShortToast("请确认密码长度至少6位");
                    return;
                }
                if (!newPsw.equals(againPsw)) {
                    showShortToast("新密码两次输入不一致");
                    return;
                }
                // newPsw already equals againPsw here, so comparing with againPsw is the same as
                // comparing with newPsw.
                if (oldPsw.equals(againPsw)) {
                    showShortToast("新密码和旧密码不能相同");
                    return;
                }
                // The new password is passed first and the old one second.
                mPresenter.postChangePWD(newPsw, oldPsw);
                break;
        }
    }

    //密码可见设置
    private void setPasswordEye(ImageView ivEyPassword, EditText etPassword) {
        // A selected icon means the text is shown in plain form, so a click masks it again; an
        // unselected icon means a click reveals it. The selected state then flips so the next
        // click does the opposite.
        if (ivEyPassword.isSelected()) {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        ivEyPassword.setSelected(!ivEyPassword.isSelected());
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id that the binding class looks up.
        return R.layout.activity_change_password_ui2;
    }

    @Override
    public void showLoading(String url, String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String msg, String tag) {

    }
}
