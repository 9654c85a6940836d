/*
 * Shows one page of class records as a list under a filter bar and a page indicator. A caller
 * wires it up with setFilterSources and the two listener setters, then feeds each fetched page
 * through setData, which refills the shared list and moves the indicator. One search listener
 * serves both the filter bar's searches and the indicator's page changes. Row taps and
 * favourite-icon taps go out through OnClickListener together with the current type.
 */
package com.renvenia.sqtwin.widget.pointsview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.widget.PageIndicatorPGView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeCourseView extends LinearLayout {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private PointsFilterViewGroup filterViewGroup;
    private PageIndicatorPGView pageIndicator;
    private TextView tvCourseName;
    private RecyclerView rvContent;
    /**
     * Display mode, first read from attribute 0 of KnowledgeCourseType (0 if unset) and then
     * replaced by each setData call; 1 hides each row's description, and the value is passed back
     * with every click.
     */
    private int type;
    private BaseQuickAdapter<ClassRecordsBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Backing list handed to the adapter when it is built, so setData must refill this same
     * instance; assigning a new list here would leave the adapter showing the old one.
     */
    private List<ClassRecordsBean> classRecordsBeans = new ArrayList<ClassRecordsBean>();
    public interface OnClickListener {
        void onClick(ClassRecordsBean classRecordsBean, int type);

        void onCollection(int id, int type, boolean isCollection);
    }

    public KnowledgeCourseView(Context context) {
        this(context, null, 0);
    }

    public KnowledgeCourseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.KnowledgeCourseType);
        type = typedArray.getInt(0, 0);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        View rootView = layoutInflater.inflate(R.layout.layout_knowledge_coursemain, this);
        filterViewGroup = rootView.findViewById(R.id.filterViewGroup);
        rvContent = rootView.findViewById(R.id.rvContent);
        tvCourseName = rootView.findViewById(R.id.tvCourseName);
        pageIndicator = rootView.findViewById(R.id.pageIndicator);

        // Page changes are forwarded as onPage on the search listener, and are dropped until
        // setOnSearchListener has been called.
        pageIndicator.setOnPageRetrunBack(new PageIndicatorPGView.OnPageReturnBack() {
            @Override
            public void returnPage(int current) {
                if (onSearchListener != null) {
                    onSearchListener.onPage(current);
                }
            }
        });
        initRV();
    }

    private void initRV() {
        baseQuickAdapter = new BaseQuickAdapter<ClassRecordsBean, BaseViewHolder>(R.layout.item_favorites_node_view, classRecordsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ClassRecordsBean item) {
                TextView tvDesc = helper.getView(R.id.tvDesc);
                if (type == 1) {
                    tvDesc.setVisibility(GONE);
                } else {
                    Log.e("--->tvDesc", String.valueOf(item.getDescription()));
                    tvDesc.setVisibility(VISIBLE);
                    tvDesc.setText(item.getDescription());
                }
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvTime, Formatter.formatMTime(item.getVideoLength()));
                helper.setText(R.id.tvGrade, item.getGrade());
                helper.setText(R.id.tvClassType, item.getClassType());
                helper.setText(R.id.tvTeacher, item.getTeacher());
                // Nothing here flips isCollection, so the icon changes only when the row is bound
                // again with updated data, for example through setData.
                helper.setImageResource(R.id.ivState, item.isCollection() ? R.mipmap.icon_my_favorite : R.mipmap.icon_my_favorite_un);
                helper.addOnClickListener(R.id.ivState);
                // Alternate row backgrounds
                if (classRecordsBeans.indexOf(item) % 2 > 0) {
                    // The position comes from indexOf, so an item equal to an earlier one takes
                    // that item's shade; otherwise index 0 is grey, 1 white, 2 grey.
                    helper.itemView.setBackgroundResource(R.color.color_knowledge_item_white);
                } else {
                    helper.itemView.setBackgroundResource(R.color.color_knowledge_item_grey);
                }
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // onClickListener is used without a check, so setOnClickListener must run before
                // rows can be tapped.
                onClickListener.onClick(classRecordsBeans.get(position), type);
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reports the row's id, the view's type and the favourite state as it was before
                // the tap; toggling the state is left to the listener.
                onClickListener.onCollection(classRecordsBeans.get(position).getId(), type, classRecordsBeans.get(position).isCollection());
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(baseQuickAdapter);
    }


    private PointsFilterViewGroup.OnSearchListener onSearchListener;

    public void setOnSearchListener(PointsFilterViewGroup.OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
        // Keeps the listener for page changes and also hands it to the filter bar, so searches and
        // resets reach the same object.
        filterViewGroup.setOnSearchListener(onSearchListener);
    }

    public void setData(int type, PageInforBean<ClassRecordsBean> pageInfor) {
        this.type = type;
        // Clears and refills the list in place because the adapter holds this instance; an empty
        // records list leaves the view with no rows.
        classRecordsBeans.clear();
        classRecordsBeans.addAll(pageInfor.getRecords());
        baseQuickAdapter.notifyDataSetChanged();
        pageIndicator.numChecked(pageInfor.getCurrent(), pageInfor.getPages());
    }

    /**
     * Searches only the records on the current page and returns the course id of the first one
     * whose id matches, or -1 when none does.
     */
    public int getCourseId(int id) {
        for (ClassRecordsBean classRecordsBean : classRecordsBeans) {
            if (id == classRecordsBean.getId()) {
                return classRecordsBean.getCourseId();
            }
        }
        return -1;
    }

    /**
     * The type argument only picks the header and hint texts, with 0 giving the course pair and
     * any other value the slice pair; it does not change the type field that rows and clicks use.
     */
    public void setFilterSources(ConditionData conditionData, int type) {
        String title;
        String hint;
        if (type == 0) {
            title = "课程标题";
            hint = "请输入课程名称";
        } else {
            title = "切片标题";
            hint = "请输入切片名称";
        }

        filterViewGroup.setDataSource(conditionData);
        tvCourseName.setText(title);
        filterViewGroup.setHint(hint);
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
