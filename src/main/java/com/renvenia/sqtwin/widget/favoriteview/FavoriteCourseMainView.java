/*
 * Shows one page of favourited class records in a list with a page indicator beneath it, and turns
 * user actions into calls on an OnCollectionListener. The constructor reads an int from the
 * FavoriteCourseType attributes, then inflates the layout and wires the adapter. Later, setData
 * refills the shared list, refreshes the adapter and moves the indicator. Page taps, row taps and
 * taps on a row's state icon go out as nextPage, onClickItem and cancleCollection, and each is
 * dropped while no listener is set.
 */
package com.renvenia.sqtwin.widget.favoriteview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.widget.PageIndicatorPGView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCourseMainView extends LinearLayout {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private RecyclerView rvContent;
    private PageIndicatorPGView pageIndicator;
    /**
     * Backing list for the adapter. The adapter is built on this exact object, so the list must be
     * changed in place and never reassigned.
     */
    private List<ClassRecordsBean> classRecordsBeans = new ArrayList<>();
    private BaseQuickAdapter<ClassRecordsBean, BaseViewHolder> baseQuickAdapter;
    private int type;

    public FavoriteCourseMainView(Context context) {
        this(context, null);
    }

    public FavoriteCourseMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoriteCourseMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

        // Reads index 0 of the FavoriteCourseType styleable, which falls back to 0 when the XML
        // gives no value. The recycle call must come after the read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FavoriteCourseType);
        type = typedArray.getInt(0, 0);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        View view = layoutInflater.inflate(R.layout.layout_favorites_coursemain, this);

        rvContent = view.findViewById(R.id.rvContent);
        pageIndicator = view.findViewById(R.id.pageIndicator);

        // A page chosen on the indicator is passed straight to the listener. The view loads
        // nothing itself, so the list stays as it is until the caller fetches that page and calls
        // setData.
        pageIndicator.setOnPageRetrunBack(new PageIndicatorPGView.OnPageReturnBack() {
            @Override
            public void returnPage(int page) {
                if (onCollectionListener != null) {
                    onCollectionListener.nextPage(page);
                }
            }
        });
        initRV();
    }

    private void initRV() {

        baseQuickAdapter = new BaseQuickAdapter<ClassRecordsBean, BaseViewHolder>(R.layout.item_favorites_course_view, classRecordsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ClassRecordsBean item) {
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, Formatter.formatMTime(item.getVideoLength()));
                helper.setText(R.id.tvGrade, item.getGrade());
                helper.setText(R.id.tvClassType, item.getClassTypeName());
                helper.setText(R.id.tvTeacher, item.getTeacher());

                // Every row shows the favourite icon. Its clicks go to the child-click listener
                // below rather than to the row click.
                helper.setImageResource(R.id.ivState, R.mipmap.icon_my_favorite);
                helper.addOnClickListener(R.id.ivState);

                // Stripes rows by their position in the list: index 0 is grey, 1 white, 2 grey,
                // and so on.
                if (classRecordsBeans.indexOf(item) % 2 > 0) {
                    helper.itemView.setBackgroundResource(R.color.color_knowledge_item_white);
                } else {
                    helper.itemView.setBackgroundResource(R.color.color_knowledge_item_grey);
                }
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onCollectionListener != null) {
                    // The position indexes classRecordsBeans directly, because the adapter
                    // displays that same list.
                    onCollectionListener.onClickItem(classRecordsBeans.get(position));
                }
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onCollectionListener != null) {
                    // Passes only the record's int id. The row stays on screen until setData is
                    // called with new records.
                    onCollectionListener.cancleCollection(classRecordsBeans.get(position).getId());
                }
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(baseQuickAdapter);
    }

    /**
     * Replaces the shown records with this page's records and sets the indicator to getCurrent of
     * getPages, for example page 2 of 5. The type argument overwrites the value read from XML.
     */
    public void setData(int type, PageInforBean<ClassRecordsBean> favoriteClassBeans) {
        this.type = type;
        classRecordsBeans.clear();
        classRecordsBeans.addAll(favoriteClassBeans.getRecords());
        baseQuickAdapter.notifyDataSetChanged();

        pageIndicator.numChecked(favoriteClassBeans.getCurrent(), favoriteClassBeans.getPages());
    }


    private OnCollectionListener onCollectionListener;

    public void setOnCollectionListener(OnCollectionListener onCollectionListener) {
        this.onCollectionListener = onCollectionListener;
    }

    public interface OnCollectionListener {

        void nextPage(int page);

        void onClickItem(ClassRecordsBean data);

        void cancleCollection(int id);
    }
}
