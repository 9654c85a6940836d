/*
 * Filter bar for course lists, with selectors for class type, grade and teacher, a name field, and
 * search and reset buttons. Each selector's callback records its picked id in a field. A search
 * click sends those three ids with the trimmed name to OnSearchListener. Options come from
 * ConditionData through setDataSource, and the same listener interface also carries page changes
 * for KnowledgeCourseView.
 */
package com.renvenia.sqtwin.widget.pointsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.widget.CommonFilterView;

/**
 * 知识点筛选器
 */
public class PointsFilterViewGroup extends RelativeLayout implements View.OnClickListener {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private View rootView;
    private CommonFilterView filterClassType;
    private CommonFilterView filterGrade;
    private CommonFilterView filterTeacher;
    private EditText etCourseName;
    private TextView tvSearch;
    private TextView tvReset;
    /**
     * Each id stays -1 until its selector reports a pick, and the values are sent as they stand on
     * every search.
     */
    private int classTypeId = -1, gradeId = -1,teacherId=-1;


    public PointsFilterViewGroup(Context context) {
        this(context, null, 0);
    }

    public PointsFilterViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointsFilterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        rootView = layoutInflater.inflate(R.layout.layout_filterpoint_group, this);
        filterClassType = rootView.findViewById(R.id.filterClassType);
        filterGrade = rootView.findViewById(R.id.filterGrade);
        filterTeacher = rootView.findViewById(R.id.filterTeacher);
        etCourseName = rootView.findViewById(R.id.etCourseName);
        tvSearch = rootView.findViewById(R.id.tvSearch);
        tvReset = rootView.findViewById(R.id.tvReset);


        tvSearch.setOnClickListener(this);
        tvReset.setOnClickListener(this);

        filterClassType.setOnFilterClickListener(new CommonFilterView.OnFilterClickListener() {
            @Override
            public void callBackSubject(Integer id) {
                // The Integer is unboxed into an int field, so a null id would throw here.
                PointsFilterViewGroup.this.classTypeId = id;
            }
        });

        filterGrade.setOnFilterClickListener(new CommonFilterView.OnFilterClickListener() {
            @Override
            public void callBackSubject(Integer id) {
                PointsFilterViewGroup.this.gradeId = id;
            }
        });
        filterTeacher.setOnFilterClickListener(new CommonFilterView.OnFilterClickListener() {
            @Override
            public void callBackSubject(Integer id) {
                PointsFilterViewGroup.this.teacherId = id;
            }
        });
    }


    /**
     * Replaces the options of all three selectors from one ConditionData, which must not be null.
     */
    public void setDataSource(ConditionData conditionData) {
        filterClassType.setFilterSources(conditionData.getClassTypes());
        filterGrade.setFilterSources(conditionData.getGrades());
        filterTeacher.setFilterSources(conditionData.getTeachers());
    }

    public void setHint(String hint) {
        etCourseName.setHint(hint);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // Needs a listener set beforehand; it sends the last id each selector reported, or
                // -1 for any selector never touched.
                onSearchListener.onSearch(classTypeId, gradeId,teacherId, etCourseName.getText().toString().trim());
                break;
            case R.id.tvReset:
                // Reset calls onDefault before clearing the field and leaves the three stored ids
                // unchanged, so a later search sends them again unless the selectors report new
                // picks.
                onSearchListener.onDefault();
                etCourseName.setText("");
                break;
        }
    }


    private OnSearchListener onSearchListener;

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }


    /**
     * onPage is never called from this class; KnowledgeCourseView calls it when the page changes.
     */
    public interface OnSearchListener {
        void onSearch(int classTypeId, int gradeId,int teacherId, String name);

        void onDefault();

        void onPage(int num);
    }
}
