/*
 * Fills one grid cell per ClassRecordsBean for both recommended courses and search results. It
 * sets the title, the formatted video length and the cover image, then hides the add and exam
 * controls; the base adapter calls convert for each position, and no state is kept between calls.
 */
package com.renvenia.sqtwin.ui1.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.List;

/**
 * 推荐课程，也是搜索结果的格子（item_class_view / item_class_view_ui2）
 */
public class RecommendClassAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    public RecommendClassAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, ClassRecordsBean model, int position) {
        helper.setText(R.id.tvName, model.getTitle());
        helper.setText(R.id.tvTime, Formatter.formatMTime(model.getVideoLength()));
        ImageLoaderUtils.displayClassPic(mContext, (ImageView) helper.getView(R.id.ivIcon), model.getImgUrl());
        // 这里不加计划、不进考试
        View convertView = helper.getConvertView();
        // Both controls are looked up with null checks, so a layout without them still works.
        // Because cells are reused, they are hidden on every bind, which keeps a recycled cell
        // from showing them.
        View tvAdd = convertView.findViewById(R.id.tvAdd);
        if (tvAdd != null) tvAdd.setVisibility(View.GONE);
        View tvExam = convertView.findViewById(R.id.tvExam);
        if (tvExam != null) tvExam.setVisibility(View.GONE);
    }
}
