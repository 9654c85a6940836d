/*
 * Hosts the favourites tab pager and a subject filter row. After inflation, setUpWithActivity must
 * be called to build four fragments for a folder and subject and bind them, with titles, to the
 * tab layout. updateWithView then pushes a new folder or subject to those same fragment instances.
 * Filter data and filter clicks pass straight through to CommonFilterView.
 */
package com.renvenia.sqtwin.widget.favoriteview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.ui2.mine.fragments.BaseFavoriteFragment;
import com.renvenia.sqtwin.ui2.mine.fragments.FavoriteCourseFragment;
import com.renvenia.sqtwin.ui2.mine.fragments.FavoritePaperFragment;
import com.renvenia.sqtwin.ui2.mine.fragments.FavoritePointsFragment;
import com.renvenia.sqtwin.widget.CommonFilterView;
import com.flyco.tablayout.SlidingTabLayout;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;

import java.util.ArrayList;
import java.util.List;

public class FavoritesMainView extends LinearLayout {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private SlidingTabLayout tabLayout;
    /**
     * Tab titles. Their order must match the order in which setUpWithActivity adds the fragments.
     */
    private final String[] mTitles = {"课程", "试题", "精选片段", "知识点"};

    private NoScrollViewPager viewPager;

    /**
     * Holds the same fragments as favoriteFragments, typed as Fragment so the tab layout can take
     * them.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private CommonFilterView filterSubject;

    /**
     * Kept as a separate list with the BaseFavoriteFragment type so that updateWithView can call
     * updateView on each fragment.
     */
    private ArrayList<BaseFavoriteFragment> favoriteFragments = new ArrayList<>();

    public FavoritesMainView(Context context) {
        this(context, null);
    }

    public FavoritesMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoritesMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initView();

    }

    private void initView() {
        View view = layoutInflater.inflate(R.layout.layout_favorites_main, this);

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        filterSubject = view.findViewById(R.id.filterSubject);
    }

    public void setFilterData(List<BaseConditionInfor> datas) {
        filterSubject.setFilterSources(datas);
    }

    public void setOnFilterClickListener(CommonFilterView.OnFilterClickListener onFilterClickListener) {
        this.filterSubject.setOnFilterClickListener(onFilterClickListener);
    }

    /**
     * Rebuilds both lists from scratch, so a second call replaces the tabs instead of adding to
     * them. FavoriteCourseFragment fills two tabs, told apart by its first argument: 0 for the
     * first tab and 1 for the third.
     */
    public void setUpWithActivity(FragmentActivity activity, FavoritesFolderInfo selectedFavoriteFolder, String subjectId) {
        mFragments.clear();
        favoriteFragments.clear();
        favoriteFragments.add(FavoriteCourseFragment.getInstance(0, selectedFavoriteFolder, subjectId));//课程
        favoriteFragments.add(FavoritePaperFragment.getInstance(selectedFavoriteFolder, subjectId));//试题
        favoriteFragments.add(FavoriteCourseFragment.getInstance(1, selectedFavoriteFolder, subjectId));//精选片段
        favoriteFragments.add(FavoritePointsFragment.getInstance(selectedFavoriteFolder, subjectId));//知识点
        mFragments.addAll(favoriteFragments);
        tabLayout.setViewPager(viewPager, mTitles, activity, mFragments);
        tabLayout.notifyDataSetChanged();
    }

    /**
     * Does nothing until setUpWithActivity has filled favoriteFragments. Every fragment receives
     * the same folder and subject.
     */
    public void updateWithView(FavoritesFolderInfo selectedFavoriteFolder, String subjectId){
        for (BaseFavoriteFragment baseFavoriteFragment : favoriteFragments) {
            baseFavoriteFragment.updateView(selectedFavoriteFolder, subjectId);
        }
    }

    /**
     * Declares the same updateView signature that updateWithView calls on each fragment.
     */
    public interface UpdateData{
        void updateView(FavoritesFolderInfo selectedFavoriteFolder, String subjectId);
    }

}
