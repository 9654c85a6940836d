/*
 * Renders BaseConditionInfor titles as labels with one highlighted position. setSelectItem()
 * updates that position and rebinds every row, and convert() compares each row's position with it
 * to apply the selected or plain style.
 */
package com.renvenia.sqtwin.ui1.plan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;

import java.util.List;

public class TypeAdapter extends CommonRecycleViewAdapter<BaseConditionInfor> {
    /**
     * Begins at 0, so the first label appears selected before any call; setting -1 clears the
     * highlight.
     */
    private int msetSelectPosition = 0;

    public TypeAdapter(Context context, List<BaseConditionInfor> datas) {
        super(context, R.layout.item_screen_text, datas);
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, BaseConditionInfor resultBean, final int position) {
        TextView text = (TextView) viewHolderHelper.getConvertView().findViewById(R.id.tv);
        if (msetSelectPosition != -1 && msetSelectPosition == position) {
            text.setBackgroundResource(R.drawable.shape_bg_screen_red);
            text.setTextColor(Color.parseColor("#FFFFFFFF"));
        } else {
            // Explicit reset for recycled views that were last drawn with the selected background
            // and text colour.
            text.setBackgroundResource(R.drawable.shape_bg_screen_white);
            text.setTextColor(Color.parseColor("#ff666666"));
        }
        text.setText(resultBean.getTitle());
    }

    /**
     * 通过外部方法来控制
     * @param pos
     */
    public void setSelectItem(int pos) {
        msetSelectPosition = pos;
        notifyDataSetChanged();
    }

    /**
     * The id mirrors the position, e.g. position 1 has id 1.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
