/*
 * Builds the course tab bar and pager. On lazy load it requests the course series, appends a local
 * trial tab, and creates one ClassTypeFragment page per series, passing its id and free flag as
 * arguments. Tab styling follows both tab clicks and page changes. A target series id is read from
 * MainUI2Activity on each resume. Once the pages exist, that id selects the matching tab and is
 * then cleared in the activity, so each id applies once.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;
import com.renvenia.sqtwin.ui2.main.contract.CourseContract;
import com.renvenia.sqtwin.ui2.main.model.CourseModel;
import com.renvenia.sqtwin.ui2.main.presenter.CoursePresenter;
import com.renvenia.sqtwin.widget.CustomClassTypeTabProviderUi2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BasePGFragment<CoursePresenter, CourseModel> implements CourseContract.View {


    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.smartTabLayout)
    SmartTabLayout smartTabLayout;
    private List<ClassSeriesInfor> classTypeTabList = new ArrayList<>();
    /**
     * Copied from MainUI2Activity in onFragmentResume. Empty or null means no tab is forced.
     */
    private String seriesId;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_ui2;
    }

    @Override
    protected void initView() {

    }

    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        return fragment;
    }
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }


    @Override
    public void lazyLoadData(View rootView) {
        super.lazyLoadData(rootView);
        mPresenter.getClassSeriesByClientCode();
    }

    private void loadClassTypeData() {
        // When reached from retunClassSeries the list is never empty, because the trial tab is
        // always appended first.
        if (classTypeTabList == null || classTypeTabList.size() == 0) {
            return;
        }

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(mContext);
        for (int i = 0; i < classTypeTabList.size(); i++) {
            ClassSeriesInfor bean = classTypeTabList.get(i);
            Bundler bundler = new Bundler();
            // These keys must match what ClassTypeFragment reads: extraData_classTypeId and
            // extraFree.
            bundler.putInt("extraData_classTypeId", bean.getId());
            bundler.putBoolean("extraFree", bean.isFree());
            creator.add(bean.getTitle(), ClassTypeFragment.class, bundler.get());
        }


        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        CustomClassTypeTabProviderUi2 tabs = new CustomClassTypeTabProviderUi2(mContext, classTypeTabList);

        smartTabLayout.setCustomTabView(tabs);

        // The offscreen limit equals the tab count, so every page stays alive once created.
        // create() is called a second time here only to read that count.
        viewPager.setOffscreenPageLimit(creator.create().size());
        viewPager.setAdapter(adapter);

        smartTabLayout.setViewPager(viewPager);
        smartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                tabChangeState(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                tabChangeState(pos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The jump runs only after the adapter is set; this is why onFragmentResume skips it on
        // the first visible pass.
        jumpTargetPosition();
    }

    private void jumpTargetPosition() {
        if (TextUtils.isEmpty(seriesId)) {
            return;
        }

        // After selecting the tab, the activity's value is reset, while the local seriesId keeps
        // its value until the next resume.
        viewPager.setCurrentItem(findPosition());
        ((MainUI2Activity) mContext).seriesId = "";
    }

    private void tabChangeState(int pos) {
        // Restyles every tab, marking only the one at pos as selected.
        for (int i = 0; i < classTypeTabList.size(); i++) {
            View view = smartTabLayout.getTabAt(i);
            TextView textView = view.findViewById(R.id.tvTitle);
            View line = view.findViewById(R.id.line);

            CustomClassTypeTabProviderUi2.setTitleStyle(mContext, textView, line, i == pos);
        }
    }


    /**
     * Ids are compared as strings; for example seriesId "12" matches a series whose id is 12. With
     * no match, the first tab is used.
     */
    private int findPosition() {
        for (int i = 0; i < classTypeTabList.size(); i++) {

            String targetId = classTypeTabList.get(i).getId() + "";

            if (seriesId.equals(targetId)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void retunClassSeries(List<ClassSeriesInfor> list) {
        classTypeTabList.clear();
        classTypeTabList.addAll(list);

        // Local trial tab with id -1000 and the free flag set. Its page therefore requests
        // free-class conditions rather than a series' classes.
        ClassSeriesInfor bean = new ClassSeriesInfor(-1000, "体验区", true);
        classTypeTabList.add(bean);
        loadClassTypeData();
    }

    @Override
    public void retunNiceClass(List<ClassInforBean> list) {

    }

    @Override
    public void retunFreeClassCondition(List<ClassInforBean> list) {

    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // mContext must be a MainUI2Activity, or this cast throws.
        seriesId = ((MainUI2Activity) mContext).seriesId;

        if (mIsFirstVisible) {//首次显示时由加载数据后跳转
            return;
        }
        jumpTargetPosition();
    }

    @Override
    public void showLoading(String tag, String msg) {

    }

    /**
     * Errors appear as a long toast; the loading hooks above and below are empty.
     */
    @Override
    public void showErrorTip(String tag, String msg) {
        showLongToast(msg);

    }

    @Override
    public void stopLoading(String tag) {

    }

}
