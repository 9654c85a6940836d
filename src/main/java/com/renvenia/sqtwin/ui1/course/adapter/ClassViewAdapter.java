/*
 * Binds class record items into rows that show a title, video length, cover image, a plan button
 * and an exam button. A tap on the plan button goes to the TimeOnClick listener with the record's
 * class type, course id and row position. The exam button opens the exam directly through
 * ExamEntranceHelper. Both buttons drop repeated taps through AntiShake.
 */
package com.renvenia.sqtwin.ui1.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.exam.ExamEntranceHelper;

import java.util.List;

public class ClassViewAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {
    public ClassViewAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }
    public TimeOnClick timeOnClick;

    public void setTimeOnClick(TimeOnClick timeOnClick) {
        this.timeOnClick = timeOnClick;
    }

    @Override
    public void convert(ViewHolderHelper helper, final ClassRecordsBean bean, int position) {
        //这里是具体的刷新操作,
        //比如TextView的显示等等
        helper.setText(R.id.tvName, bean.getTitle());
        helper.setText(R.id.tvTime, Formatter.formatMTime(bean.getVideoLength()));
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        TextView tvAdd = helper.getView(R.id.tvAdd);
        TextView tvExam = helper.getView(R.id.tvExam);
        // Records without an exam hide the button, so its click handler can only run for records
        // that have one.
        if (bean.hasExam()) {
            tvExam.setVisibility(View.VISIBLE);
        } else {
            tvExam.setVisibility(View.GONE);
        }

        //是否已添加计划
        if (bean.hasAddedPlan()) {
            // The label depends only on plan state. The click still reaches the listener when the
            // plan is already added, so the listener handles that case.
            tvAdd.setText("已添加");
        } else {
            tvAdd.setText("+计划");
        }
        ImageLoaderUtils.displayClassPic(mContext, ivIcon, bean.getImgUrl());
        tvAdd.setOnClickListener(v -> {
            // 防抖点击
            if (AntiShake.check(v)) return;
            if (timeOnClick != null) {
                // When no listener is set, the tap does nothing.
                timeOnClick.addPlan(bean.getClassType(), bean.getCourseId(), position);
            }
        });
        //跳考试入口
        tvExam.setOnClickListener(v -> {
            // 防抖点击
            if (AntiShake.check(v)) return;
            // Passes the record's paper and course ids straight through, with no listener in
            // between.
            ExamEntranceHelper.goToExam(bean.isOriginalPaper(), bean.getPaperId(), bean.getCourseId());
        });
    }
    private int msetSelectPosition = 0;
    public void setSelectItem(int position) {
        msetSelectPosition = position;
    }

    public interface TimeOnClick {
        /**
         * position is the row index captured at bind time, not looked up again at click time.
         */
        void addPlan(String classType, Integer courseId, int position);
    }

}
