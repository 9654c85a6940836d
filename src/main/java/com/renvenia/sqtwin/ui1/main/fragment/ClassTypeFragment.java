/*
 * Shows class series as tabs, where each tab is backed by a NineClassFragment page that receives
 * that series' id as an argument. On lazy load it asks the presenter for the series list. The
 * presenter answers through retunClassSeries, which replaces the held list and builds the pager
 * items, the adapter and the custom tab views from it. The tab click listener restyles every tab
 * so that only the clicked one looks selected. The class-list callback is not used here, and
 * errors are shown as a long toast.
 */
package com.renvenia.sqtwin.ui1.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.ui1.main.contract.NiceClassContract;
import com.renvenia.sqtwin.ui1.main.model.NiceClassModel;
import com.renvenia.sqtwin.ui1.main.presenter.NiceClassPresenter;
import com.renvenia.sqtwin.widget.CustomClassTypeTabProvider;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;

import java.util.ArrayList;
import java.util.List;

public class ClassTypeFragment extends BasePGFragment<NiceClassPresenter, NiceClassModel> implements NiceClassContract.View {
    @BindView(R.id.smartTabLayout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * This list instance is cleared and refilled rather than reassigned, so the reference passed
     * to the tab provider is always this same list.
     */
    private List<ClassSeriesInfor> classTypeTabList = new ArrayList<>();

    public static ClassTypeFragment newInstance() {
        return new ClassTypeFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_type;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void lazyLoadData(View rootView) {
        super.lazyLoadData(rootView);
        // The response arrives in retunClassSeries, which builds the tabs.
        mPresenter.getClassSeriesByClientCode();
    }

    private void loadClassTypeData() {
        // With no series, the pager and the tabs are left as they are.
        if (classTypeTabList == null || classTypeTabList.size() == 0) {
            return;
        }

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(mContext);
        for (int i = 0; i < classTypeTabList.size(); i++) {
            ClassSeriesInfor classSeries = classTypeTabList.get(i);
            Bundler mBundler = new Bundler();
            // Each page gets its series id under EXTRA_DATA, and NineClassFragment reads it back
            // with -1 as the missing-value default.
            mBundler.putInt(NineClassFragment.EXTRA_DATA, classSeries.getId());
            creator.add(classSeries.getTitle(), NineClassFragment.class, mBundler.get());
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), creator.create());
        CustomClassTypeTabProvider tabProvider = new CustomClassTypeTabProvider(mContext, classTypeTabList);

        // The custom tab view is set before setViewPager, because SmartTabLayout creates its tab
        // views when the pager is attached.
        smartTabLayout.setCustomTabView(tabProvider);

        // creator.create() is called a second time only to get the page count, so every page stays
        // alive offscreen; with 5 series, the limit is 5.
        viewPager.setOffscreenPageLimit(creator.create().size());
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);

        smartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {

                // Walks the tabs by index; the tab count matches classTypeTabList.size() because
                // both come from the same list.
                for (int i = 0; i < classTypeTabList.size(); i++) {
                    View mTab = smartTabLayout.getTabAt(i);
                    TextView tvTitle = mTab.findViewById(R.id.tvTitle);
                    View line = mTab.findViewById(R.id.line);
                    CustomClassTypeTabProvider.setTitleStyle(mContext, tvTitle, line, i == position);
                }

            }
        });

    }

    @Override
    public void showLoading(String apiName, String showMsg) {

    }

    @Override
    public void stopLoading(String apiName) {

    }

    @Override
    public void showErrorTip(String apiName, String error) {
        showLongToast(error);
    }

    @Override
    public void retunClassSeries(List<ClassSeriesInfor> list) {
        // Replaces the list rather than appending, so a repeated response does not duplicate tabs;
        // a null list would throw in addAll.
        classTypeTabList.clear();
        classTypeTabList.addAll(list);
        loadClassTypeData();
    }

    @Override
    public void retunNiceClass(List<ClassInforBean> list) {

    }
}
