/*
 * Search-result grid adapter that adds nothing to RecommendClassAdapter, so results bind and hide
 * the add and exam controls exactly as recommended courses do.
 */
package com.renvenia.sqtwin.ui1.search.adapter;

import android.content.Context;

import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

/**
 * 搜索结果课程：与推荐课程同样的格子（item_class_view / item_class_view_ui2）
 */
public class SearchContentAdapter extends RecommendClassAdapter {

    public SearchContentAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }
}
