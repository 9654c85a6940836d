/*
 * Binds plan entries into rows showing title, picture, class type with teacher, and total length,
 * along with a delete icon that appears only in an edit mode. setShow() switches that mode for
 * every row at once by rebinding them. A click on a row's delete icon reports that row's position
 * through DetelListener.
 */
package com.renvenia.sqtwin.ui1.plan.adapter;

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

import java.util.List;

public class StudyPlanClassAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    /**
     * Edit-mode flag read by convert(); it is false by default, so delete icons start hidden.
     */
    private boolean isShow = false;

    public StudyPlanClassAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, final ClassRecordsBean resultBean, final int position) {
        viewHolderHelper.setText(R.id.tvName,resultBean.getTitle());
        ImageView iv = viewHolderHelper.getView(R.id.ivIcon);
        TextView tvTip = viewHolderHelper.getView(R.id.tvTip);
        TextView tvTime = viewHolderHelper.getView(R.id.tvTime);
        ImageView ivDetel = viewHolderHelper.getView(R.id.ivDetel);
        tvTip.setText(resultBean.getClassType()+"  "+ resultBean.getTeacher());
        tvTime.setText("总时长: "+ Formatter.formatMTime(resultBean.getVideoLength()));
        // Both branches set visibility so that reused rows follow the current mode, not the one
        // they were last bound with.
        if(isShow){
            ivDetel.setVisibility(View.VISIBLE);
        }else{
            ivDetel.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayClassPic(mContext,iv,resultBean.getImgUrl());
        ivDetel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the delete click is ignored. The callback receives the
                // position captured when the row was bound.
                if(listener!=null){
                    listener.delete(position);
                }
            }
        });
    }

    private DetelListener listener;
    public void setDeteListener(DetelListener listener){
        this.listener = listener;
    }

    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    public interface DetelListener{
        void delete(int position);
    }
}
