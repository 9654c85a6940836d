/*
 * Personal-center menu shown as a grid. The labels come from a string array and the icons from a
 * parallel array, with two exam entries inserted at positions 2 and 3 when the exercise module is
 * on. A click passes a login check and is then routed by comparing the clicked label with the
 * array entries. Depending on the label, it opens an activity, calls the exam helper, opens a
 * feedback dialog or opens a logout confirmation. Confirming logout calls the presenter, clears
 * the stored user info and opens a login screen. Presenter results come back as toasts.
 */
package com.renvenia.sqtwin.ui1.personal.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.ui1.login.activity.LoginActivity;
import com.renvenia.sqtwin.ui1.login.activity.LoginAuthorizeActivity;
import com.renvenia.sqtwin.ui1.personal.activity.AppDownLoaderActivity;
import com.renvenia.sqtwin.ui1.personal.activity.ChangePSWActivity;
import com.renvenia.sqtwin.ui1.personal.activity.MyAccountActivity;
import com.renvenia.sqtwin.ui1.personal.activity.SettingScreenActivity;
import com.renvenia.sqtwin.ui1.personal.activity.SettingThemeActivity;
import com.renvenia.sqtwin.ui1.personal.activity.StudyNotesActivity;
import com.renvenia.sqtwin.ui1.personal.contract.PersonCenterContract;
import com.renvenia.sqtwin.ui1.personal.model.PersonCenterModel;
import com.renvenia.sqtwin.ui1.personal.presenter.PersonCenterPresenter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.exam.ExamEntranceHelper;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PersonCenterFragment extends BasePGFragment<PersonCenterPresenter, PersonCenterModel>
        implements PersonCenterContract.View, OnItemClickListener {


    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Kept as the unmodified array because onItemClick matches labels by their fixed index here,
     * even after itemList gets the extra entries.
     */
    private String[] items;

    private List<String> itemList;
    /**
     * The order must follow the pg_person_center array, since an icon is picked by the same
     * position as its label.
     */
    private Integer[] icons = {R.mipmap.ic_account, R.mipmap.ic_study,
            R.mipmap.ic_update_screen, R.mipmap.ic_msg, R.mipmap.ic_change_pwd, R.mipmap.ic_update_bg
            , R.mipmap.ic_app_download, R.mipmap.ic_outlogin};
    /**
     * Parallel to itemList: both lists get insertions at the same indices, so label and icon stay
     * paired.
     */
    private List<Integer> iconList;
    /**
     * Each dialog is built anew on every matching click and set back to null when one of its
     * buttons closes it.
     */
    private Dialog mDialogTip, mDialogMSG;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_person_center;
    }

    public static PersonCenterFragment newInstance() {
        return new PersonCenterFragment();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void returnLogoutData() {

    }

    @Override
    public void returnFeedbackInput(ComRespose<Object> comRespose) {
        // Shown whenever the success callback fires; the response contents are not inspected.
        showLongToast("反馈提交成功");
    }

    @Override
    public void showErrorTip(String tip,String msg) {
        // Only the message is shown; the tip argument is ignored.
        showLongToast(msg);
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String msg) {

    }

    @Override
    public void initView() {
        items = getResources().getStringArray(R.array.pg_person_center);
        itemList = new ArrayList<>(Arrays.asList(items));
        iconList = new ArrayList<>(Arrays.asList(icons));
        // The field is set to true where it is declared. For example, labels [A, B, C, …] become
        // [A, B, 测试记录, 错题本, C, …], and the icons shift the same way.
        if (hasExerciseModule) {
            itemList.add(2, EXAM_RECORD);
            iconList.add(2, R.mipmap.icon_exam_record);
            itemList.add(3, MISTAKE);
            iconList.add(3, R.mipmap.icon_mistakes);
        }
        initRV();
    }

    /**
     * These labels are matched by text in onItemClick, so they must differ from every entry in the
     * string array.
     */
    private static final String EXAM_RECORD = "测试记录";
    private static final String MISTAKE = "错题本";

    private boolean hasExerciseModule = true;

    private void initRV() {
        rv.requestFocus();
        // With the eight icons, 8 entries fill two rows of 4, and with the extra pair 10 entries
        // fill two rows of 5.
        rv.setLayoutManager(new GridLayoutManager(mContext, hasExerciseModule ? 5 : 4));
        CommonRecycleViewAdapter<String> adapter = new CommonRecycleViewAdapter<String>(mContext, R.layout.item_person_center, itemList) {
            @Override
            public void convert(ViewHolderHelper helper, String item, int position) {
                if (hasExerciseModule) {

                    // In five-column mode each cell is forced to 184 by 153 dp; otherwise the item
                    // layout's own size applies.
                    ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                    layoutParams.width = DisplayUtils.dip2px(mContext, 184);
                    layoutParams.height = DisplayUtils.dip2px(mContext, 153);
                    helper.itemView.setLayoutParams(layoutParams);
                }
                TextView view = helper.getView(R.id.tvItem);
                view.setText(item);
                // The icon is looked up by adapter position, which only works while iconList stays
                // the same length as itemList and in the same order.
                Drawable drawable = getResources().getDrawable(iconList.get(position));
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                view.setCompoundDrawables(null, drawable, null, null);
            }

        };
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void initDialogTip() {

        // The logout confirmation dialog is also where the user chooses Android or iOS.
        mDialogTip = new Dialog(getActivity(), R.style.LoginOutDialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_outlogin, null);
        mDialogTip.setContentView(view);
        mDialogTip.setCanceledOnTouchOutside(true);
        mDialogTip.setCancelable(true);
        TextView yes = (TextView) view.findViewById(R.id.yes);
        TextView no = (TextView) view.findViewById(R.id.no);

        LinearLayout llAndroid = (LinearLayout) view.findViewById(R.id.llAndroid);
        ImageView ivAndroid = (ImageView) view.findViewById(R.id.ivAndroid);
        TextView tvAndroid = (TextView) view.findViewById(R.id.tvAndroid);

        LinearLayout llIos = (LinearLayout) view.findViewById(R.id.llIos);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        ImageView ivIOS = (ImageView) view.findViewById(R.id.ivIOS);
        TextView tvIOS = (TextView) view.findViewById(R.id.tvIOS);

        // Selecting one platform gives it the light background with dark icon and text, gives the
        // other the dark style, and swaps the centre logo to match. The iOS handler mirrors this.
        llAndroid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llAndroid.setBackgroundResource(R.drawable.dialog_android_while);
                ivAndroid.setImageResource(R.mipmap.ic_android_b);
                tvAndroid.setTextColor(Color.parseColor("#FF000000"));

                llIos.setBackgroundResource(R.drawable.dialog_android_black);
                ivIOS.setImageResource(R.mipmap.ic_ios_w);
                tvIOS.setTextColor(Color.parseColor("#FFFFFFFF"));

                iv.setImageResource(R.mipmap.ic_android_loge);
            }
        });
        llIos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llAndroid.setBackgroundResource(R.drawable.dialog_android_black);
                ivAndroid.setImageResource(R.mipmap.ic_android_w);
                tvAndroid.setTextColor(Color.parseColor("#FFFFFFFF"));

                llIos.setBackgroundResource(R.drawable.dialog_android_while);
                ivIOS.setImageResource(R.mipmap.ic_ios_b);
                tvIOS.setTextColor(Color.parseColor("#FF000000"));

                iv.setImageResource(R.mipmap.ic_ios_loge);
            }
        });

        yes.setFocusable(true);
        no.setFocusable(true);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogTip != null) {
                    mDialogTip.dismiss();
                }
                mDialogTip = null;
                // The logout request is sent first, then the stored user info is cleared.
                mPresenter.getLogoutRequest();

                //跳转登录页面
                UserPreference.clearUserInfo();
                // Uses the authorize-style login when the user-center app is installed, and the
                // plain login screen otherwise.
                if (AppUtils.isUserCenterInstalled(getContext())){
                    LoginAuthorizeActivity.startAction(getActivity());
                }else {
                    LoginActivity.startAction(getActivity());
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogTip != null) {
                    mDialogTip.dismiss();
                }
                mDialogTip = null;
            }
        });

        if (mDialogTip != null) {
            mDialogTip.show();
        }
    }

    private void initDialogMsg() {
        mDialogMSG = new Dialog(getActivity(), R.style.MyDialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_discuss_view, null);
        mDialogMSG.setContentView(view);
        mDialogMSG.setCanceledOnTouchOutside(true);
        mDialogMSG.setCancelable(true);
        TextView yes = (TextView) view.findViewById(R.id.yes);
        TextView no = (TextView) view.findViewById(R.id.no);
        final EditText etMsg = (EditText) view.findViewById(R.id.etMsg);


        yes.setFocusable(true);
        yes.requestFocus();
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = etMsg.getText().toString();
                // At least 6 characters are needed. For example, "abcde" (5) is rejected with a
                // toast, and the dialog stays open for editing.
                if (s.length() < 6) {
                    showLongToast("问题描述需要大于5字!");
                    return;
                }
                // The dialog closes as soon as the request is sent. The outcome arrives later
                // through returnFeedbackInput or showErrorTip.
                mPresenter.inputFeedbackInit(s);
                if (mDialogMSG != null) {
                    mDialogMSG.dismiss();
                }
                mDialogMSG = null;
            }
        });
        no.setFocusable(true);
        // This request comes after yes.requestFocus, so focus ends on the no button.
        no.requestFocus();
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialogMSG != null) {
                    mDialogMSG.dismiss();
                }
                mDialogMSG = null;
            }
        });

        if (mDialogMSG != null) {
            mDialogMSG.show();
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
        return false;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object data, int position) {
        // If the login check fails, the click is dropped.
        if (!judgeShowLogin()) return;
        String s = (String) data;
        // Matching is by label text, not by position, so the inserted exam entries do not break
        // routing. For example, with the exercise module on, position 4 holds items[2] and still
        // opens the screen settings.
        if (items[0].equals(s)) {
            startActivity(new Intent(getActivity(), MyAccountActivity.class));
        } else if (items[1].equals(s)) {
            startActivity(new Intent(getActivity(), StudyNotesActivity.class));
        } else if (EXAM_RECORD.equals(s)) {
            ExamEntranceHelper.goToExamRecords();
        } else if (MISTAKE.equals(s)) {
            ExamEntranceHelper.goToExamMistakes();
        } else if (items[2].equals(s)) {
            startActivity(new Intent(getActivity(), SettingScreenActivity.class));
        } else if (items[3].equals(s)) {
            // Opens the feedback dialog, whose text is sent through the presenter.
            initDialogMsg();

        } else if (items[4].equals(s)) {
            startActivity(new Intent(getActivity(), ChangePSWActivity.class));
        } else if (items[5].equals(s)) {
            startActivity(new Intent(getActivity(), SettingThemeActivity.class));
        } else if (items[6].equals(s)) {
            startActivity(new Intent(getActivity(), AppDownLoaderActivity.class));
        } else if (items[7].equals(s)) {
            // Opens the logout confirmation dialog built in initDialogTip.
            initDialogTip();
        }
    }


}
