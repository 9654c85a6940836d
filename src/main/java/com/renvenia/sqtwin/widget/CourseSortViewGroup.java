/*
 * A sort selector that shows the selected sort name and, when tapped, drops a list popup of
 * SystemDictVOSBean options below itself. setCourseSortSources loads the options from a
 * PreferenceSettingBean, shows the first option marked selected and reports its code through the
 * init callback. Picking an option in the popup stamps the bean's id onto it as its dict type id,
 * hands it to OnCourseSortClickListener and closes the popup. The popup and adapter are created on
 * the first tap and reused; the adapter is refreshed on every show, so row highlights follow each
 * option's isSelect flag.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.popupwindow.EasyPopup;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class CourseSortViewGroup extends LinearLayout implements View.OnClickListener {

    private final LayoutInflater layoutInflater;
    private Context context;
    private View rootView;
    private final LinearLayout llBg;
    private final TextView tvName;
    private EasyPopup courseSortPopup;
    private List<SystemDictVOSBean> systemDictVOSBeanList = new ArrayList<>();
    /**
     * Id of the PreferenceSettingBean most recently passed to setCourseSortSources; it is written
     * onto the picked option before the listener runs.
     */
    private int preferenceId;
    private BaseQuickAdapter<SystemDictVOSBean, BaseViewHolder> baseQuickAdapter;
    private OnCourseSortClickListener onCourseSortClickListener;

    public CourseSortViewGroup(Context context) {
        this(context, null);
    }

    public CourseSortViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseSortViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_course_sort, this);
        llBg = rootView.findViewById(R.id.llBg);
        tvName = rootView.findViewById(R.id.tvName);
        setOnClickListener(this);
    }



    public CourseSortViewGroup setCourseSortSources(PreferenceSettingBean preferenceSettingBean, OnDataSourceInitCallBack onDataSourceInitCallBack) {
        // Clearing before adding makes the list hold exactly the latest bean's options; this same
        // list object is the one given to the adapter when the popup is first built.
        systemDictVOSBeanList.clear();
        preferenceId = preferenceSettingBean.getId();
        List<SystemDictVOSBean> systemDictVOS = preferenceSettingBean.getSystemDictVOS();
        systemDictVOSBeanList.addAll(systemDictVOS);
        // Only the first option with isSelect true is shown and reported, and the method returns
        // at once; for options [A, B(selected), C(selected)], B's name is shown and B's code is
        // reported.
        for (SystemDictVOSBean systemDictVOSBean : systemDictVOS) {
            if (systemDictVOSBean.isSelect()) {
                tvName.setText(systemDictVOSBean.getName());
                onDataSourceInitCallBack.onDataSourceInit(systemDictVOSBean.getCode());
                return this;
            }
        }
        // When no option is selected, the callback gets null as the sort code and the title text
        // stays as it was.
        onDataSourceInitCallBack.onDataSourceInit(null);


        return this;
    }

    public CourseSortViewGroup setOnCourseSortClickListener(OnCourseSortClickListener listener) {
        this.onCourseSortClickListener = listener;
        return this;
    }

    //展示列表列表
    private void showSortPopupWindow() {

        // With no options loaded, a tap does nothing and no popup is built.
        if (systemDictVOSBeanList == null ||systemDictVOSBeanList.size() == 0){
            return;
        }

        if (courseSortPopup == null) {
            View customView = layoutInflater.inflate(R.layout.layout_sort_item, null);
            RecyclerView rvSort = customView.findViewById(R.id.rvSort);
            rvSort.setLayoutManager(new LinearLayoutManager(context));
            baseQuickAdapter = new BaseQuickAdapter<SystemDictVOSBean, BaseViewHolder>(R.layout.item_sort_view, systemDictVOSBeanList) {
                @Override
                protected void convert(BaseViewHolder helper, SystemDictVOSBean item) {
                    TextView sortTextView = helper.getView(R.id.tvSort);
                    sortTextView.setText(item.getName());
                    sortTextView.setSelected(item.isSelect());
                }
            };
            rvSort.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A click on an item is ignored when AntiShake.check returns true.
                    if (AntiShake.check(view)) {
                        return;
                    }
                    SystemDictVOSBean systemDictVOSBean = systemDictVOSBeanList.get(position);
                    // This writes onto the shared option bean itself, so the dict type id stays on
                    // it after the popup closes.
                    systemDictVOSBean.setDictTypeId(preferenceId);
                    if (onCourseSortClickListener != null) {
                        onCourseSortClickListener.callBackCourseSort(systemDictVOSBean);
                    }
                    courseSortPopup.dismiss();
                }
            });


            // The width is read from llBg only when the popup is first built; later shows reuse
            // that width.
            courseSortPopup = new EasyPopup(context)
                    .setContentView(customView)
                    .setFocusAndOutsideEnable(true)
                    .setWidth(llBg.getWidth())
                    .createPopup();
        }
        // Rows are rebound on each show, so changes to the list or to isSelect made since the last
        // show are drawn.
        baseQuickAdapter.notifyDataSetChanged();
        courseSortPopup.showAsDropDown(rootView);
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        if (courseSortPopup != null && courseSortPopup.isShowing()) {
            courseSortPopup.dismiss();
        } else {
            showSortPopupWindow();
        }
    }

    public interface OnCourseSortClickListener {
        void callBackCourseSort(SystemDictVOSBean systemDictVOSBean);
    }

    public interface OnDataSourceInitCallBack {
        /**
         * sort is the code of the selected option, or null when no option is marked selected.
         */
        void onDataSourceInit(String sort);
    }
}
