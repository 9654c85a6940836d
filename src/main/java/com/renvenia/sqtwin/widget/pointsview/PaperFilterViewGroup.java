/*
 * Filter bar for the question-paper list, with one type selector holding two fixed options, a name
 * field, and search and reset buttons. Picks in the selector go straight to whatever listener
 * setOnFilterClickListener installs. The buttons report the typed name through OnSearchListener,
 * and no filter state is kept here.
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
import com.renvenia.sqtwin.widget.CommonFilterView;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;

import java.util.ArrayList;
import java.util.List;

public class PaperFilterViewGroup extends RelativeLayout implements View.OnClickListener {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private View rootView;
    private CommonFilterView filterType;
    private EditText etCourseName;
    private TextView tvSearch;
    private TextView tvReset;

    public PaperFilterViewGroup(Context context) {
        this(context, null, 0);
    }

    public PaperFilterViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaperFilterViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        rootView = layoutInflater.inflate(R.layout.layout_filterpaper_group, this);
        filterType = rootView.findViewById(R.id.filterType);
        etCourseName = rootView.findViewById(R.id.etCourseName);
        tvSearch = rootView.findViewById(R.id.tvSearch);
        tvReset = rootView.findViewById(R.id.tvReset);

        tvSearch.setOnClickListener(this);
        tvReset.setOnClickListener(this);

        // The options are fixed, so they are loaded once during construction.
        setDataSource();

    }

    /**
     * Passes the listener straight to the selector; this view keeps no copy of the chosen id.
     */
    public void setOnFilterClickListener(CommonFilterView.OnFilterClickListener onFilterClickListener) {
        filterType.setOnFilterClickListener(onFilterClickListener);
    }

    /**
     * 设置数据源
     */
    private void setDataSource() {
        List<BaseConditionInfor> classInfors = new ArrayList<>();
        BaseConditionInfor defaultInfor = new BaseConditionInfor();
        BaseConditionInfor questionInfor = new BaseConditionInfor();

        defaultInfor.setId(1);
        defaultInfor.setTitle("单选题");
        questionInfor.setId(2);
        questionInfor.setTitle("简答题");
        // Added in reverse id order, so the selector receives the entry with id 2 first and id 1
        // second.
        classInfors.add(questionInfor);
        classInfors.add(defaultInfor);
        filterType.setFilterSources(classInfors);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                String name = etCourseName.getText().toString().trim();
                // onSearchListener is used without a check, so it must be set before either button
                // is pressed; surrounding spaces are trimmed, so a blank field reports an empty
                // string.
                onSearchListener.onSearch(name);
                break;
            case R.id.tvReset:
                // Reset clears the field and reports the same empty name that a blank search
                // would.
                etCourseName.setText("");
                onSearchListener.onSearch("");
                break;
        }
    }


    private OnSearchListener onSearchListener;

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        void onSearch(String name);
    }
}
