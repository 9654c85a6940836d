/*
 * Lists page labels as strings and colours the label at the selected position differently from the
 * rest. setSelectItem() stores the position and rebinds all rows, so the previous selection loses
 * its colour.
 */
package com.renvenia.sqtwin.ui1.plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;

import java.util.List;

public class PagerPlanAdapter extends CommonRecycleViewAdapter<String> {

    /**
     * Starts at 0, so the first label is coloured as selected until setSelectItem() runs; -1
     * colours none.
     */
    private int msetSelectPosition = 0;

    public PagerPlanAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_txt_viewpager, datas);
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, String resultBean, final int position) {
        viewHolderHelper.setText(R.id.tvPageNum, resultBean);
        TextView text = (TextView) viewHolderHelper.getConvertView().findViewById(R.id.tvPageNum);
        if (msetSelectPosition != -1 && msetSelectPosition == position) {
            text.setTextColor(Color.parseColor("#FFFF0000"));
        } else {
            // Resets the colour on reused views that were last bound as the selected page.
            text.setTextColor(Color.parseColor("#ff999999"));
        }
    }

    public void setSelectItem(int pos){
        msetSelectPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
