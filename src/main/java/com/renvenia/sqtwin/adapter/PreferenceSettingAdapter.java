/*
 * Renders each preference as a row whose option buttons are built in code on every bind. A clicked
 * option that is not already selected is tagged with its preference id and handed to a single
 * listener. Saving and moving the highlight are left to the listener's owner, since nothing here
 * changes isSelect.
 */
package com.renvenia.sqtwin.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.List;

/**
 * 偏好设置：每行一个偏好（主题、播放模式、课程时长显示），行内列出可选项，选中项高亮。
 * 点选某项时把所属偏好的 id 写入该项（与 CourseSortViewGroup 相同），再交给监听去保存。
 */
public class PreferenceSettingAdapter extends BaseQuickAdapter<PreferenceSettingBean, BaseViewHolder> {

    /**
     * The listener is optional. While it is null, a click still tags the option but nothing is
     * notified.
     */
    private OnPreferenceSelectedListener onPreferenceSelectedListener;

    public PreferenceSettingAdapter(List<PreferenceSettingBean> data) {
        super(R.layout.item_preference_setting, data);
    }

    public void setOnPreferenceSelectedListener(OnPreferenceSelectedListener listener) {
        this.onPreferenceSelectedListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PreferenceSettingBean item) {
        helper.setText(R.id.tvPreferenceName, item.getName());
        LinearLayout llOptions = helper.getView(R.id.llOptions);
        // Rows are recycled, so the old buttons are removed first. Without this, each rebind would
        // append another set of options.
        llOptions.removeAllViews();
        List<SystemDictVOSBean> options = item.getSystemDictVOS();
        // A null option list leaves the row showing its name with no buttons.
        if (options == null) {
            return;
        }
        // This is 10 dp in pixels. Each button gets 20 dp of left and right padding, 10 dp top and
        // bottom, and a 10 dp gap to the next button.
        int pad = DisplayUtils.dip2px(mContext, 10);
        for (SystemDictVOSBean option : options) {
            TextView tv = new TextView(mContext);
            tv.setText(option.getName());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            // Selected options use the highlight colour resource and others use white. The
            // setSelected call below drives the selector background the same way.
            tv.setTextColor(mContext.getResources().getColor(option.isSelect() ? R.color.color_D51414 : R.color.white));
            tv.setBackgroundResource(R.drawable.selector_btn_focus);
            // The button is focusable so it can take focus and the selector background can show
            // that focus.
            tv.setFocusable(true);
            tv.setSelected(option.isSelect());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = pad;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 已选中的不再保存
                    if (AntiShake.check(v) || option.isSelect()) {
                        return;
                    }
                    // This mutates the shared bean, so the listener receives the owning preference
                    // id together with the option.
                    option.setDictTypeId(item.getId());
                    if (onPreferenceSelectedListener != null) {
                        onPreferenceSelectedListener.onPreferenceSelected(option);
                    }
                }
            });
            llOptions.addView(tv, lp);
        }
    }

    public interface OnPreferenceSelectedListener {
        void onPreferenceSelected(SystemDictVOSBean systemDictVOSBean);
    }
}
