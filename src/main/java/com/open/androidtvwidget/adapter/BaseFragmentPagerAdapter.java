/*
 * Feeds fragments from a caller-owned list to a ViewPager and lets that list be swapped. Ids come
 * from instance identity, getItemPosition reports the current index or POSITION_NONE, and
 * destroyItem fully removes fragments that have left the list so they are not reattached later.
 */
package com.open.androidtvwidget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.open.androidtvwidget.baseUi.BaseFragment;

import java.util.List;

/**
 * 基于外部列表的 Fragment 页适配器。列表被清空重填后 notifyDataSetChanged() 会换上新的 Fragment：
 * 每个 Fragment 实例有自己的 id，不在列表中的旧 Fragment 返回 POSITION_NONE 并被移除。
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private final List<BaseFragment> fragmentList;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm);
        this.fragmentManager = fm;
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter derives its fragment tag from this id; with a position-based id, a
        // new instance at the same position would be replaced by the old fragment still registered
        // under that tag.
        return System.identityHashCode(fragmentList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        int index = fragmentList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragmentList.contains(object)) {
            super.destroyItem(container, position, object);
        } else {
            fragmentManager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
        }
    }
}
