/*
 * Renders one row per day, showing its date and a nested horizontal list of that day's records.
 * Each bind builds a fresh inner adapter over the day's list. A click on a type-1 item opens the
 * full record page, and any other item is handed to the class detail page's play entry.
 */
package com.renvenia.sqtwin.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.activity.StudyRecordUI2Activity;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;
import com.norsatec.common_lib.utils.TimeUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”页最近学习记录：每天一行（日期 + 横向课程列表）。
 * 课程项点击继续播放；type 为 1 的项是“更多”，打开学习记录页。
 */
public class StudyRecordAdapter extends BaseQuickAdapter<StudyRecordForDay, BaseViewHolder> {

    public StudyRecordAdapter(List<StudyRecordForDay> data) {
        super(R.layout.item_study_record_day, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyRecordForDay item) {
        String date = item.getDayDate();
        if (!TextUtils.isEmpty(date)) {
            // Converts the date from the YYYYMMDD pattern to the YYYYMMDD_CH pattern. An empty or
            // null date skips the conversion and is set as it is.
            date = TimeUtils.stringDateToStringDate(date, TimeUtils.YYYYMMDD, TimeUtils.YYYYMMDD_CH);
        }
        helper.setText(R.id.tvDate, date);

        RecyclerView rvRecords = helper.getView(R.id.rvRecords);
        // A recycled row keeps its nested RecyclerView, so the layout manager is created only the
        // first time.
        if (rvRecords.getLayoutManager() == null) {
            rvRecords.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        // A null list becomes an empty one, so the inner adapter shows nothing. Otherwise the
        // day's own list object is used.
        List<ClassRecordsBean> records = item.getRecordsVOS() == null ? new ArrayList<>() : item.getRecordsVOS();
        BaseQuickAdapter<ClassRecordsBean, BaseViewHolder> recordAdapter =
                new BaseQuickAdapter<ClassRecordsBean, BaseViewHolder>(R.layout.item_study_record_course, records) {
                    @Override
                    protected void convert(BaseViewHolder holder, ClassRecordsBean record) {
                        // A type-1 record is the "more" tile: the course layout is hidden and only
                        // the more label shows, so its title and image are never loaded.
                        boolean more = record.getType() == 1;
                        holder.getView(R.id.llCourse).setVisibility(more ? View.GONE : View.VISIBLE);
                        holder.getView(R.id.tvMore).setVisibility(more ? View.VISIBLE : View.GONE);
                        if (!more) {
                            holder.setText(R.id.tvName, record.getTitle());
                            ImageLoaderUtils.displayClassPic(mContext, (ImageView) holder.getView(R.id.ivIcon), record.getImgUrl());
                        }
                    }
                };
        recordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view)) {
                    return;
                }
                // The click position indexes records directly. This matches because records is the
                // same list given to the inner adapter.
                ClassRecordsBean record = records.get(position);
                if (record.getType() == 1) {
                    StudyRecordUI2Activity.start(mContext);
                } else {
                    ClassTypeDetailActivity.goPlayCourseVideo(mContext, record);
                }
            }
        });
        rvRecords.setAdapter(recordAdapter);
    }
}
