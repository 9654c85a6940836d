/*
 * Home screen fragment with a left menu, a top banner carousel and a three-column grid of bottom
 * tiles, all filled from one presenter request. initView wires the left menu and shows placeholder
 * entries. lazyLoadData asks the presenter for banners. returnBanner sorts the reply by code and
 * area into the carousel list, the tile list and the two single entries that goWord and goAI use.
 * Carousel and tile clicks both go through bannerOnClick, which checks login and then, by link
 * type, opens an activity or posts a MainEvent. The carousel runs while the fragment is resumed
 * and pauses with it.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.ui1.main.adapter.BannerViewUi2Holder;
import com.renvenia.sqtwin.ui1.main.contract.MainContract;
import com.renvenia.sqtwin.ui1.main.event.MainEvent;
import com.renvenia.sqtwin.ui1.main.model.MainModel;
import com.renvenia.sqtwin.ui1.main.presenter.MainPresenter;
import com.renvenia.sqtwin.ui1.main.utils.LoginDialogUtil;
import com.renvenia.sqtwin.ui1.web.ai.activity.ConsultingRoomActivity;
import com.renvenia.sqtwin.ui1.web.word.activity.WordActivity;
import com.renvenia.sqtwin.ui2.commpany.activity.CommpanyUI2Activity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.widget.HomeLeftMenuView;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.dialog.JudgeWVByOS;
import com.open.androidtvwidget.imageview.MyRoundCornersTransformation;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BasePGFragment<MainPresenter, MainModel> implements MainContract.View, HomeLeftMenuView.OnLeftMenuClickListener {

    @BindView(R.id.leftMenu)
    HomeLeftMenuView leftMenu;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.rvBottom)
    RecyclerView rvBottom;

    /**
     * Tiles for the bottom grid. The adapter is built on this same list, so returnBanner clears
     * and refills it in place and then calls notifyDataSetChanged.
     */
    private List<BannerBean> bottomMenuList = new ArrayList<>();
    /**
     * Carousel pages. The page click listener indexes into this list, so it has to match the pages
     * last passed to setPages.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private CommonRecycleViewAdapter<BannerBean> bottommenuAdapter;

    /**
     * Set by returnBanner from the entry with code "xiao_tao". It stays null until a reply
     * arrives, and goWord checks for that. A later reply without this code leaves the old value in
     * place.
     */
    private BannerBean word;
    /**
     * Set by returnBanner from the entry with code "ai". goAI refuses to open anything while it is
     * still null.
     */
    private BannerBean ai;

    @Override
    public void returnMainBottom(List<ClassInforBean> list) {

    }

    @Override
    public void showLoading(String title, String typeCode) {

    }

    @Override
    public void stopLoading(String typeCode) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_ui2;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        leftMenu.setOnItemClickListener(this);
        // One empty BannerBean lets the carousel show a placeholder page before the presenter
        // replies.
        bannerList.add(new BannerBean());
        updateBanner();

        initBottomRv();
    }

    @Override
    public void lazyLoadData(View rootView) {
        super.lazyLoadData(rootView);
        // Banners are requested only on lazy load; the answer comes back through returnBanner.
        mPresenter.getBannerUi2();
    }

    private void initBottomRv() {
        // Three empty beans make the grid show three placeholder-image tiles until real bottom
        // banners replace them.
        for (int i = 0; i < 3; i++) {
            bottomMenuList.add(new BannerBean());
        }
        rvBottom.setLayoutManager(LayoutManagerHelper.getGridManager(getContext(), 3));
        bottommenuAdapter = new CommonRecycleViewAdapter<BannerBean>(mContext, R.layout.item_home_bottommenu, bottomMenuList) {
            @Override
            public void convert(ViewHolderHelper helper, BannerBean bean, int position) {
                ImageView iv = helper.getView(R.id.iv_content);
                // The placeholder resource is passed along with the URL, and the 8dp corner radius
                // is converted to pixels and applied to all four corners.
                ImageLoaderUtils.displayWithCorner(mContext, iv, bean.getImageUrl(),
                        R.mipmap.icon_home_banner_bottom,
                        DisplayUtils.dip2px(mContext, 8), MyRoundCornersTransformation.CornerType.ALL);
            }
        };

        bottommenuAdapter.setOnItemClickListener(new OnItemClickListener<BannerBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BannerBean data, int position) {
                // Reads the item from bottomMenuList by position. This is the same item as data
                // while the list and the adapter agree.
                bannerOnClick(bottomMenuList.get(position));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BannerBean data, int position) {
                return false;
            }
        });
        rvBottom.setAdapter(bottommenuAdapter);
    }



    private void updateBanner() {
        banner.setIndicatorRes(R.mipmap.line_line_gay1, R.mipmap.ic_line_while);
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // i indexes bannerList, which setPages below is given.
                bannerOnClick(bannerList.get(i));
            }
        });
        //最终是以view的形式展现出来，view要重新定义加载资源的方式 因此我们要实现HolderCreator接口，返回特定的ViewHolder
        banner.setPages(bannerList, new MZHolderCreator<BannerViewUi2Holder>() {
            @Override
            public BannerViewUi2Holder createViewHolder() {
                return new BannerViewUi2Holder();
            }
        });

        // Focus goes to the banner container and not to its inner ViewPager, so focus lands on the
        // carousel as a single item.
        banner.setFocusable(true);
        banner.getViewPager().setFocusable(false);
        banner.start();
    }

    private void bannerOnClick(BannerBean banner) {
        // If the inherited login check fails, nothing is opened.
        if (!judgeShowLogin2())
            return;

        // Dispatch by link type. Type 1 parses classTypeId as an int, so a non-numeric id throws
        // NumberFormatException. Type 2 posts MainEvent(1, payType). Type 3 opens the consulting
        // room at linkUrl. Type 4 posts MainEvent with "-1000". Any other value does nothing.
        if (banner.getLinkType() == 1) { // 分类id
            ClassTypeDetailActivity.start(getActivity(), Integer.parseInt(banner.getClassTypeId()), false);
        } else if (banner.getLinkType() == 2) {
            EventBus.getDefault().post(new MainEvent(1, banner.getPayType()));
        } else if (banner.getLinkType() == 3) { //ai
            ConsultingRoomActivity.startActivity(mContext, banner.getLinkUrl(), true);
        } else if (banner.getLinkType() == 4) {
            EventBus.getDefault().post(new MainEvent(1, "-1000"));
        }
    }

    @Override
    public void returnBanner(ArrayList<BannerBean> bannerList) {
        // Both lists are emptied first, so a reply replaces the placeholders, and an empty reply
        // leaves both the carousel and the grid empty.
        this.bannerList.clear();
        bottomMenuList.clear();
        for (BannerBean banner : bannerList) {
            // A banner with a null code throws here. For example, code "banner" with area "top"
            // joins the carousel, area "bottom" joins the grid, and any other area is dropped.
            // With duplicate "xiao_tao" or "ai" entries, the last one wins.
            if (banner.getBannerCode().equals("banner")) {
                if ("top".equals(banner.getBannerArea())) {
                    this.bannerList.add(banner);
                } else if ("bottom".equals(banner.getBannerArea())) {
                    bottomMenuList.add(banner);
                }
            } else if (banner.getBannerCode().equals("xiao_tao")) {
                word = banner;
            } else if (banner.getBannerCode().equals("ai")) { // AI
                ai = banner;
            }
        }

        // updateBanner sets the listener and pages again, so the carousel is rebuilt from the new
        // list.
        updateBanner();
        bottommenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void goCompanyVideo() {
        if (!judgeShowLogin2())
            return;

        startActivity(new Intent(mContext, CommpanyUI2Activity.class));
    }

    @Override
    public void goWord() {
        // word is null until the first returnBanner, so until then only a toast is shown.
        if (word == null) {
            showLongToast("数据加载中，请稍后再试...");
            return;
        }

        // The builder decides between the system WebView and the X5 WebView. judgeOSVersion
        // triggers that decision, and the callback opens WordActivity with false or true to match.
        new JudgeWVByOS.Builder(getContext()).
                buildAppInfor(getString(R.string.app_name), R.mipmap.ic_launcher).buildUrl(word.getLinkUrl())
                .setOnWhichWebViewListener(new JudgeWVByOS.OnWhichWebViewListener() {
            @Override
            public void chooseWebView(String url) {
                WordActivity.startActivity(getActivity(), url, false);
            }

            @Override
            public void chooseX5WebView(String url) {
                WordActivity.startActivity(getActivity(), url, true);
            }
        }).judgeOSVersion();
    }

    @Override
    public void goAI() {
        // Login is checked before data, so a logged-out user gets the login check even while ai is
        // still loading.
        if (!judgeShowLogin2())
            return;

        if (ai == null) {
            showLongToast("数据加载中，请稍后再试...");
            return;
        }
        ConsultingRoomActivity.startActivity(getContext(), ai.getLinkUrl(), true);
    }

    @Override
    public void goCourseCenter() {
        if (!judgeShowLogin2())
            return;
        // Unlike link type 2, this event carries no pay type.
        EventBus.getDefault().post(new MainEvent(1));
    }

    @Override
    public void showErrorTip(String method, String errorMsg) {
        showLongToast(errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Carousel autoplay follows visibility: it starts on resume and pauses in onPause.
        banner.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared login dialog helper when the fragment is destroyed.
        LoginDialogUtil.release();
    }
}
