/*
 * Binds each ClassRecordsBean in a recycler list to one row. The title goes into tvName, the video
 * length formatted by Formatter.formatMTime goes into tvTime, and the cover image at getImgUrl is
 * loaded into ivIcon through ImageLoaderUtils.
 */
package com.renvenia.sqtwin.ui2.commpany.activity.adapter;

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

public class CommpanyUI2Adapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    public CommpanyUI2Adapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, ClassRecordsBean model, int position) {
        helper.setText(R.id.tvName, model.getTitle());
        helper.setText(R.id.tvTime, Formatter.formatMTime(model.getVideoLength()));
        ImageView ivIcon = (ImageView) helper.getView(R.id.ivIcon);
        TextView tvAdd = (TextView) helper.getView(R.id.tvAdd);
        // Hidden on every bind rather than once, so a recycled row never keeps a tvAdd that
        // another row left visible.
        tvAdd.setVisibility(View.GONE);
        ImageLoaderUtils.displayClassPic(mContext, ivIcon, model.getImgUrl());
    }


}
