/*
 * Shows a flat list that mixes date headers and course tiles, choosing the view type from each
 * record's type. When the list sits in a GridLayoutManager, headers take a full row while tiles
 * keep the grid's earlier span rule. A course tile can carry a collapsed group in getCourseList
 * and then shows the group's size as a badge.
 */
package com.renvenia.sqtwin.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;
import com.norsatec.common_lib.utils.TimeUtils;

import java.util.List;

/**
 * 学习记录页：type 0 为课程格子，type 1 为日期标题（占满一行，供吸顶使用）。
 * 合并了同班型同科目课程的格子显示合并数量，展开后不再显示。
 */
public class StudyRecordAllAdapter extends BaseQuickAdapter<ClassRecordsBean, BaseViewHolder> {

    /**
     * These match the values returned by getType on the records. Only TYPE_DATE is actually
     * tested.
     */
    public static final int TYPE_RECORD = 0;
    public static final int TYPE_DATE = 1;

    public StudyRecordAllAdapter(List<ClassRecordsBean> data) {
        super(R.layout.item_study_record_all_course, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Any type other than 1 is treated as a course tile.
        return getData().get(position).getType() == TYPE_DATE ? TYPE_DATE : TYPE_RECORD;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DATE) {
            // Headers use their own layout, and every other type falls back to the layout passed
            // to the constructor.
            return createBaseViewHolder(parent, R.layout.item_study_record_all_date);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The span lookup is replaced only if the layout manager is already a GridLayoutManager at
        // attach time, so it must be set before the adapter.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup is kept and asked about non-header rows. For example, with 4
            // spans a header returns 4, while a tile returns whatever the old lookup gave, which
            // is 1 for the default.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == TYPE_DATE) {
                        return grid.getSpanCount();
                    }
                    return old.getSpanSize(position);
                }
            });
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassRecordsBean item) {
        if (helper.getItemViewType() == TYPE_DATE) {
            String date = item.getDayDate();
            // “更早”原样显示
            if (!TextUtils.isEmpty(date) && !"更早".equals(date)) {
                date = TimeUtils.stringDateToStringDate(date, TimeUtils.YYYYMMDD, TimeUtils.YYYYMMDD_CH);
            }
            helper.setText(R.id.tvDate, date);
            return;
        }
        helper.setText(R.id.tvName, item.getTitle());
        helper.setText(R.id.tvTime, Formatter.formatMTime(item.getVideoLength()));
        ImageLoaderUtils.displayClassPic(mContext, (ImageView) helper.getView(R.id.ivIcon), item.getImgUrl());
        TextView tvFold = helper.getView(R.id.tvFold);
        List<ClassRecordsBean> children = item.getCourseList();
        // The badge shows only for a closed item that has children; for example, 3 children give
        // "+3". An opened item, or one without children, hides the badge.
        if (!item.isOpen() && children != null && children.size() > 0) {
            tvFold.setText(String.format("+%d", children.size()));
            tvFold.setVisibility(View.VISIBLE);
        } else {
            tvFold.setVisibility(View.GONE);
        }
    }
}
