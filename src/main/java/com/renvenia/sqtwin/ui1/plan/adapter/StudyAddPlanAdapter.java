/*
 * Binds ClassRecordsBean items into rows showing title, picture and total length, plus an add
 * button whose label and click action depend on whether the item is already in the plan. Clicks
 * are reported by position through the ListenPlan callback installed with setListener(). The
 * adapter changes no bean state itself, so a row's label changes only when its bean reports a
 * different hasAddedPlan() at the next rebind.
 */
package com.renvenia.sqtwin.ui1.plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.List;

/**
 * 添加学习计划的列表
 */
public class StudyAddPlanAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    private boolean isShow = false;

    public StudyAddPlanAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, final ClassRecordsBean resultBean, final int position) {
        viewHolderHelper.setText(R.id.tvName, resultBean.getTitle());
        ImageView iv = viewHolderHelper.getView(R.id.ivIcon);
        TextView tvTime = viewHolderHelper.getView(R.id.tvTime);
        TextView tvAdd = viewHolderHelper.getView(R.id.tvAdd);
        tvTime.setText("总时长： " + Formatter.formatMTime(resultBean.getVideoLength()));
        if (!resultBean.hasAddedPlan()) {
            tvAdd.setText("加入学习计划");
            tvAdd.setTextColor(Color.parseColor("#FFFF0000"));
        }else{
            tvAdd.setText("已加入计划");
            tvAdd.setTextColor(Color.parseColor("#ff666666"));
        }
        ImageLoaderUtils.displayClassPic(mContext, iv, resultBean.getImgUrl());
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener and the added state are both read at click time. A listener set
                // after binding still receives clicks, and with no listener the click does
                // nothing.
                if (listener != null) {
                    if (!resultBean.hasAddedPlan()) {
                        listener.add(position);
                    } else {
                        listener.cancle(position);
                    }
                }
            }
        });
    }


    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }


    private ListenPlan listener;

    public void setListener(ListenPlan listener) {
        this.listener = listener;
    }

    /**
     * add() is called for items not yet in the plan and cancle() for items already in it, each
     * with the position the row was bound at.
     */
    public interface ListenPlan {
        void add(int position);
        void cancle(int position);
    }
}
