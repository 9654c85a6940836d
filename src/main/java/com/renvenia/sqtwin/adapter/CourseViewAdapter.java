/*
 * Fills one row per course record and, for users who are not in the audit role, wires a plan
 * button. The button posts a PlayVideoEvent on the EventBus default bus and does not change any
 * data itself. The role flag is fixed at construction, so switching role needs a new adapter.
 */
package com.renvenia.sqtwin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui1.main.event.PlayVideoEvent;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 班型详情页课程列表(付费/评审)
 * 每行：标题(已学习为选中态)、时长、正在播放标记、练习标记、计划按钮(评审角色不显示)
 * 计划按钮发送 PlayVideoEvent(1, position, bean)，由页面添加或移除计划
 */
public class CourseViewAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {
    private final boolean isAuditRole;

    public CourseViewAdapter(Context context, List<ClassRecordsBean> datas, boolean isAuditRole) {
        super(context, R.layout.item_course_view_group, datas);
        this.isAuditRole = isAuditRole;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so when the list is reordered an id follows the slot,
        // not the record.
        return position;
    }

    @Override
    public void convert(ViewHolderHelper helper, final ClassRecordsBean bean, final int position) {
        helper.setText(R.id.tvTitle, bean.getTitle());
        helper.setText(R.id.tvTime, Formatter.formatMTime(bean.getVideoLength()));
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setSelected(bean.hasStudy());
        helper.setVisible(R.id.ivPlaying, bean.isPlaying());
        helper.setVisible(R.id.tvExam, bean.hasExam());
        TextView tvPlan = helper.getView(R.id.tvPlan);
        // Rows are recycled, so the audit branch must both hide the button and drop any listener
        // left from an earlier bind. Returning early skips the label and listener setup below.
        if (isAuditRole) {
            tvPlan.setVisibility(View.GONE);
            tvPlan.setOnClickListener(null);
            return;
        }
        tvPlan.setVisibility(View.VISIBLE);
        // The label comes only from hasAddedPlan. This adapter never flips that value, so the
        // label changes only after the data is updated and the row is rebound.
        tvPlan.setText(bean.hasAddedPlan() ? "已添加" : "+计划");
        tvPlan.setOnClickListener(v -> {
            // When AntiShake.check reports true for this view, the click is dropped without
            // posting.
            if (AntiShake.check(v)) return;
            // The position and bean are the values captured when the row was last bound.
            EventBus.getDefault().post(new PlayVideoEvent(1, position, bean));
        });
    }
}
