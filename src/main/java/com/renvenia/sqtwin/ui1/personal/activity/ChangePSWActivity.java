/*
 * Lets the user change a password by entering the old one and the new one twice. It checks the
 * entries locally, then hands them to the presenter, which answers through returnChangePSWData
 * with a toast. The background is restyled from the stored "setTheme" value on creation and again
 * on every resume, so a theme changed on another screen shows when the user returns. The back
 * arrow and the back key both finish the screen, and tapping the background hides the keyboard.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.personal.contract.ChangePSWContract;
import com.renvenia.sqtwin.ui1.personal.model.ChangePSWModel;
import com.renvenia.sqtwin.ui1.personal.presenter.ChangePSWPresenter;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.norsatec.common_lib.utils.KeyboardUtils;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.util.regex.Pattern;

public class ChangePSWActivity extends BasePGActivity<ChangePSWPresenter, ChangePSWModel> implements ChangePSWContract.View {

    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.old_psw)
    EditText oldPsw;
    @BindView(R.id.new_psw)
    EditText newPsw;
    @BindView(R.id.new_psw_again)
    EditText newPswAgain;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.llBg)
    RelativeLayout llBg;
    private SharedPreferences mSp;
    private int typeId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before updateBg, which uses llBg.
        ButterKnife.bind(this);
        mSp=getSharedPreferences("config",MODE_PRIVATE);
        typeId=mSp.getInt("setTheme",1);//默认为1
        UpdateBgUtil.updateBg(typeId,llBg);

    }

    @Override
    protected void onResume() {
        super.onResume();
        typeId=mSp.getInt("setTheme",1);//默认为1
        UpdateBgUtil.updateBg(typeId,llBg);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {

    }

    @Override
    public void returnChangePSWData(boolean isSuccess, String msg) {
        if (isSuccess) {
            ToastUtils.showShort("修改密码成功");

        } else {
            ToastUtils.showShort(msg);
        }

    }

    @Override
    public void showErrorTip(String tag, String msg) {

    }

    @Override
    public void showLoading(String type, String title) {

    }

    @Override
    public void stopLoading(String type) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepsw;
    }

    @OnClick({R.id.ivLeft, R.id.old_psw, R.id.new_psw, R.id.new_psw_again,R.id.llBg, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.old_psw:
                break;
            case R.id.new_psw:
                break;
            case R.id.new_psw_again:
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_confirm:
                String oldPswStr = oldPsw.getText().toString().trim();
                String newPswStr = newPsw.getText().toString().trim();
                String newPswAgainStr = newPswAgain.getText().toString().trim();
                // Checks run in order and stop at the first failure: a missing field, then a
                // mismatch, then a new password equal to the old one, then the format.
                if (oldPswStr.isEmpty() || newPswStr.isEmpty() || newPswAgainStr.trim().isEmpty()) {
                    showShortToast("请填写完整");
                    return;
                }else if(!newPswStr.equals(newPswAgainStr)){
                    showShortToast("新密码两次输入不一致");
                    return;
                }else if(oldPswStr.equals(newPswAgainStr)){
                    showShortToast("新密码和旧密码不能相同");
                    return;
                }else if(!Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,18}$")
                        .matcher(newPsw.getText().toString().trim()).matches()) {
                    showShortToast("请输入正确的密码格式");
                    return;
                }
                // Argument order is the new password first, then the old one.
                mPresenter.postChangePWD(newPswStr, oldPswStr);
                break;
            case R.id.llBg:
                KeyboardUtils.hideSoftInput(view);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Finishes directly and returns false instead of passing the back key to the base
            // class.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
