/*
 * Binds each class record to a RecyclerView row through the shared CommonRecycleViewAdapter base,
 * which inflates layoutId and calls convert per position. Each row shows the record's title, its
 * video length formatted by Formatter.formatMTime, and a cover picture loaded from the record's
 * image URL.
 */
package com.renvenia.sqtwin.ui1.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.List;

public class CommpanyAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    public CommpanyAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Sets the name and time text views directly, then looks up the icon by view id and hands it
     * to the class-picture loader with mContext taken from the base adapter.
     */
    @Override
    public void convert(ViewHolderHelper viewHolderHelper, ClassRecordsBean classRecordsBean, int position) {
        viewHolderHelper.setText(R.id.tvName,classRecordsBean.getTitle());
        viewHolderHelper.setText(R.id.tvTime, Formatter.formatMTime(classRecordsBean.getVideoLength()));
        ImageView ivIcon= (ImageView) viewHolderHelper.getView(R.id.ivIcon);
        ImageLoaderUtils.displayClassPic(mContext,ivIcon, classRecordsBean.getImgUrl());
    }
}
