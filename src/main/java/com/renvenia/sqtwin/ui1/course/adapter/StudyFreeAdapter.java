/*
 * Binds class record rows that show the video length and cover image. The plan button is always
 * hidden. The title and exam button are shown only for the audit role passed in at construction.
 * The exam button opens the exam through ExamEntranceHelper and drops repeated taps.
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

public class StudyFreeAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {
    public StudyFreeAdapter(Context context, int layoutId, List<ClassRecordsBean> datas, boolean isAuditRole) {
        super(context, layoutId, datas);
        // The role flag has no setter, so it stays fixed for the adapter's lifetime.
        this.isAuditRole = isAuditRole;
    }

    private boolean isAuditRole;

    @Override
    public void convert(ViewHolderHelper helper, final ClassRecordsBean bean, int position) {
        //这里是具体的刷新操作,
        //比如TextView的显示等等
        helper.setText(R.id.tvName, bean.getTitle());
        // The title text is always set, but the view stays hidden unless isAuditRole is true.
        helper.setVisible(R.id.tvName, isAuditRole);
        helper.setText(R.id.tvTime, Formatter.formatMTime(bean.getVideoLength()));
        TextView tvAdd = helper.getView(R.id.tvAdd);
        // Hidden on every row, so this list offers no plan action.
        tvAdd.setVisibility(View.GONE);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        ImageLoaderUtils.displayClassPic(mContext, ivIcon, bean.getImgUrl());
        TextView tvExam = helper.getView(R.id.tvExam);
        // Both conditions must hold: a record that has an exam still shows no exam button without
        // the audit role.
        if (bean.hasExam() && isAuditRole) {
            tvExam.setVisibility(View.VISIBLE);
        } else {
            tvExam.setVisibility(View.GONE);
        }
        //跳考试入口
        tvExam.setOnClickListener(v -> {
            // 防抖点击
            if (AntiShake.check(v)) return;
            ExamEntranceHelper.goToExam(bean.isOriginalPaper(), bean.getPaperId(), bean.getCourseId());
        });
    }


}
