/*
 * Shows search history rows: every item uses the item_search_history layout and its title goes
 * into the tvHistory text view.
 */
package com.renvenia.sqtwin.ui1.search.adapter;

import android.content.Context;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

/**
 * 搜索历史（标题即搜索词）
 */
public class HistoryAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {

    public HistoryAdapter(Context context, List<ClassRecordsBean> datas) {
        // The list goes to the base adapter as given.
        super(context, R.layout.item_search_history, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, ClassRecordsBean item, int position) {
        helper.setText(R.id.tvHistory, item.getTitle());
    }
}
