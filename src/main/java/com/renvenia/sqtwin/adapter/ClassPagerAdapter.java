/*
 * Adapter for a row of page numbers in which the item at selectPosition is drawn red and every
 * other item grey. setSelectItem moves the highlight and rebinds the whole list.
 */
package com.renvenia.sqtwin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;

import java.util.List;

/**
 * 课程列表旁的页码条，选中的页码红色显示
 */
public class ClassPagerAdapter extends CommonRecycleViewAdapter<Integer> {

    private int selectPosition = 0;

    public ClassPagerAdapter(Context context, List<Integer> datas) {
        super(context, R.layout.item_txt_viewpager, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, Integer page, int position) {
        helper.setText(R.id.tvPageNum, String.valueOf(page));
        TextView text = helper.getView(R.id.tvPageNum);
        // The highlight follows the adapter position, not the page value, so position 0 is red
        // until setSelectItem is called.
        text.setTextColor(selectPosition == position ? Color.parseColor("#FFFF0000") : Color.parseColor("#ff999999"));
    }

    public void setSelectItem(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the item id; RecyclerView uses it only when stable ids are
        // enabled.
        return position;
    }
}
