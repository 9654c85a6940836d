/*
 * Fills one free-course row per record with its title, formatted video length, studied state and
 * playing marker. The base adapter inflates the row layout and calls convert for each position,
 * and no clicks are handled here.
 */
package com.renvenia.sqtwin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.List;

/**
 * 班型详情页免费课程列表：标题(已学习为选中态)、时长、正在播放标记，没有计划按钮
 */
public class CourseFreeViewAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    public CourseFreeViewAdapter(Context context, List<ClassRecordsBean> datas) {
        super(context, R.layout.item_course_free_view_group, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, ClassRecordsBean bean, int position) {
        helper.setText(R.id.tvTitle, bean.getTitle());
        helper.setText(R.id.tvTime, Formatter.formatMTime(bean.getVideoLength()));
        TextView tvTitle = helper.getView(R.id.tvTitle);
        // This is set on every bind, true or false, so a recycled row never keeps the studied
        // state of an earlier record.
        tvTitle.setSelected(bean.hasStudy());
        helper.setVisible(R.id.ivPlaying, bean.isPlaying());
    }
}
