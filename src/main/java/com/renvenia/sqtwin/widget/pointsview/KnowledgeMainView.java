/*
 * Hosts three tabs in a pager that does not swipe: two course-list fragments and one paper
 * fragment, each titled with its count from a KnowledgeNumInfor. Nothing is shown until
 * setUpWithActivity is called; that call builds the fragments, binds them to the tab strip and
 * selects the requested tab.
 */
package com.renvenia.sqtwin.widget.pointsview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.points.KnowledgeNumInfor;
import com.renvenia.sqtwin.ui2.points.fragment.KnowledgeCourseFragment;
import com.renvenia.sqtwin.ui2.points.fragment.KnowledgePaperFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * 知识点主体视图
 */
public class KnowledgeMainView extends LinearLayout {
    private final Context context;
    private final LayoutInflater layoutInflater;
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Default titles, overwritten in place by setUpWithActivity; the title at index i labels
     * fragment i.
     */
    private final String[] mTitles = {
            "课程", "精选片段", "试题"
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public KnowledgeMainView(Context context) {
        this(context, null, 0);
    }

    public KnowledgeMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KnowledgeMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        View rootView = layoutInflater.inflate(R.layout.layout_knowledge_main, this);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
    }

    public void setUpWithActivity(FragmentActivity activity, KnowledgeNumInfor numInfor, int currentTab) {
        // Each title is rebuilt from its base text plus the count in parentheses, so repeated
        // calls do not stack counts.
        mTitles[0] = MessageFormat.format("课程({0})", numInfor.getCourseNum());
        mTitles[1] = MessageFormat.format("精选片段({0})", numInfor.getSectionNum());
        mTitles[2] = MessageFormat.format("试题({0})", numInfor.getQuestionNum());
        // Cleared first so that a second call rebuilds exactly three fragments instead of adding
        // three more.
        mFragments.clear();
        // The two course fragments differ only in their first argument: 1 for the first tab and 3
        // for the second.
        mFragments.add(KnowledgeCourseFragment.getInstance(1, numInfor));
        mFragments.add(KnowledgeCourseFragment.getInstance(3, numInfor));
        mFragments.add(KnowledgePaperFragment.getInstance(numInfor));
        tabLayout.setViewPager(viewPager, mTitles, activity, mFragments);
        // currentTab is an index into the three tabs, from 0 to 2.
        tabLayout.setCurrentTab(currentTab);
    }
}
