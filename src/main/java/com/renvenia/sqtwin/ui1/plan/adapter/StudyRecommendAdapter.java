/*
 * Binds recommended ClassRecordsBean items into rows showing title, class type with teacher, total
 * length and a picture. Rows here have no click or delete handling.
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

public class StudyRecommendAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    public StudyRecommendAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, final ClassRecordsBean resultBean, final int position) {
        viewHolderHelper.setText(R.id.tvName,resultBean.getTitle());
        ImageView iv = viewHolderHelper.getView(R.id.ivIcon);
        TextView tvTip = viewHolderHelper.getView(R.id.tvTip);
        TextView tvTime = viewHolderHelper.getView(R.id.tvTime);
        // The row layout passed in must contain a view with id ivDetel, because it is looked up
        // here and hidden in every row.
        ImageView ivDetel = viewHolderHelper.getView(R.id.ivDetel);
        ivDetel.setVisibility(View.GONE);
        // Class type and teacher are joined with two spaces, e.g. type A and teacher B show as "A
        // B".
        tvTip.setText(resultBean.getClassType()+"  "+ resultBean.getTeacher());
        tvTime.setText("总时长: "+ Formatter.formatMTime(resultBean.getVideoLength()));
        ImageLoaderUtils.displayClassPic(mContext,iv,resultBean.getImgUrl());

    }

}
