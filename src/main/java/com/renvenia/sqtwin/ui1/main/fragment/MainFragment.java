/*
 * Builds the home screen, which has an advertising banner, a four-column grid of feature entries,
 * a six-column grid of classes ending in an add tile, and two top images. initView wires the
 * adapters and click listeners. lazyLoadData requests banner and class data and subscribes to an
 * "update_class" message that reloads the classes. returnBanner sorts banner items by their code
 * into the carousel, the top-image slots and the feature grid, and returnMainBottom refills the
 * class grid. Clicks on classes and features pass a judgeShowLogin check first, and the clicked
 * item decides which activity starts.
 */
package com.renvenia.sqtwin.ui1.main.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.ui1.course.activity.ClassActivity;
import com.renvenia.sqtwin.ui1.course.activity.ClassNiceSettingActivity;
import com.renvenia.sqtwin.ui1.course.activity.StudyFreeClassActivity;
import com.renvenia.sqtwin.ui1.main.activity.BadgeActivity;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;
import com.renvenia.sqtwin.ui1.main.adapter.BannerViewHolder;
import com.renvenia.sqtwin.ui1.main.adapter.MainClassAdapter;
import com.renvenia.sqtwin.ui1.main.adapter.MainTopClassAdapter;
import com.renvenia.sqtwin.ui1.main.contract.MainContract;
import com.renvenia.sqtwin.ui1.main.model.MainModel;
import com.renvenia.sqtwin.ui1.main.presenter.MainPresenter;
import com.renvenia.sqtwin.ui1.main.utils.LoginDialogUtil;
import com.renvenia.sqtwin.ui1.plan.activity.StudyPlanActivity;
import com.renvenia.sqtwin.ui1.web.ai.activity.ConsultingRoomActivity;
import com.renvenia.sqtwin.ui1.web.word.activity.WordActivity;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.dialog.JudgeWVByOS;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BasePGFragment<MainPresenter, MainModel> implements MainContract.View, View.OnClickListener {

    @BindView(R.id.rlvMainClass)
    RecyclerViewTV rlvMainClass;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.rlvClass)
    RecyclerViewTV rlvClass;
    @BindView(R.id.ivTopImg1)
    ImageView ivTopImg1;
    @BindView(R.id.ivTopImg2)
    ImageView ivTopImg2;
    @BindView(R.id.llImage)
    LinearLayout llImage;
    @BindView(R.id.pbWebView)
    ProgressBar pbWebView;

    /**
     * Feature-grid items; the list is created in init and refilled by returnBanner, so init must
     * run before the banner response arrives.
     */
    private ArrayList<BannerBean> topList;
    private MainTopClassAdapter topAdapter;

    private MainClassAdapter adapter;
    private List<ClassInforBean> list;

    /**
     * Carousel pages collected from items whose code is "banner"; returnBanner only ever appends
     * to this list.
     */
    private ArrayList<BannerBean> listBanner;

    private BannerBean word;// 顶部小涛
    /**
     * The item with code "ai"; when it is set, it supplies the first top image and the target of
     * the AI entry.
     */
    private BannerBean ai;
    private BannerBean studentVideo;// 学生课堂
    private BannerBean companyVideo;//公司课堂

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll restarts here and is paused in onPause, so the carousel moves only while the
        // fragment is resumed.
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
        LoginDialogUtil.release();
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    public void lazyLoadData(View rootView) {
        super.lazyLoadData(rootView);
        // Registered during lazy load, so any later "update_class" message requests the classes
        // again; the result lands in returnMainBottom.
        mRxManager.on("update_class", (Object o) -> {
            mPresenter.getMainBottomInfo();
        });
        // Two independent requests, answered through returnBanner and returnMainBottom.
        mPresenter.getBanner();
        mPresenter.getMainBottomInfo();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void showLoading(String apiName, String showMsg) {

    }

    @Override
    public void stopLoading(String apiName) {

    }

    @Override
    public void showErrorTip(String apiName, String error) {

    }

    @Override
    public void returnMainBottom(List<ClassInforBean> classTypeList) {
        updateTopImg(classTypeList);
    }

    @Override
    public void returnBanner(ArrayList<BannerBean> data) {
        // Only the feature list is cleared; each top-image field is overwritten when a matching
        // code appears and otherwise keeps its earlier value.
        topList.clear();
        for (BannerBean bean : data) {
            // Routes each item by its code: "banner" items feed the carousel, four codes each fill
            // one top-image field, and four feature codes go to the grid in response order. Any
            // other code is dropped.
            if (bean.getBannerCode().equals("banner")) {
                listBanner.add(bean);
            } else if (bean.getBannerCode().equals("xiao_tao")) {
                word = bean;
            } else if (bean.getBannerCode().equals("ai")) {
                ai = bean;
            } else if (bean.getBannerCode().equals("student_video")) {
                studentVideo = bean;
            } else if (bean.getBannerCode().equals("company_video")) {
                companyVideo = bean;
            } else if (bean.getBannerCode().equals("class_type")) {
                topList.add(bean);
            } else if (bean.getBannerCode().equals("study_plan")) {
                topList.add(bean);
            } else if (bean.getBannerCode().equals("free_area")) {
                topList.add(bean);
            } else if (bean.getBannerCode().equals("my_medal")) {
                topList.add(bean);
            }
        }
        // All three views are refreshed only after every item has been sorted.
        updateTopImg();
        UpdateBanner(listBanner);
        topAdapter.notifyDataSetChanged();

    }

    /**
     * 更新课程列表，末尾追加“添加”项
     */
    private void updateTopImg(List<ClassInforBean> data) {
        // Builds the grid as the server list followed by one extra add tile; with 3 classes, the
        // grid holds 4 items and the fourth opens settings.
        list.clear();
        ClassInforBean bean = new ClassInforBean();
        // The add tile stores a drawable resource id as text in its image path; its other fields
        // stay at their defaults.
        bean.setImgPath(String.valueOf(R.mipmap.ic_main_add));
        // Null data leaves only the add tile in the grid.
        if (data != null)
            list.addAll(data);
        list.add(bean);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化 class adapter
     */
    private void init() {
        initOnSelect();
        listBanner = new ArrayList<>();

        list = new ArrayList<>();
        adapter = new MainClassAdapter(getContext(), R.layout.item_class_detail, list);

        rlvClass.setLayoutManager(getGridManager(6));
        // The list itself cannot take focus, so focus can only go to its children.
        rlvClass.setFocusable(false);
        rlvClass.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                boolean login = judgeShowLogin();
                if (!login) {
                    return;
                }
                // The last position is the add tile appended by updateTopImg, so it opens the
                // settings screen; any other position opens that class by title and type id.
                if (list.size() > 0 && position == list.size() - 1) {
                    // 启动设置练习界面
                    Intent intent = new Intent(getActivity(), ClassNiceSettingActivity.class);
                    startActivity(intent);
                } else {
                    ClassInforBean bean = adapter.get(position);
                    ClassActivity.start(getActivity(), bean.getTitle(), bean.getClassTypeId());

                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        topList = new ArrayList<>();
        topAdapter = new MainTopClassAdapter(getContext(), R.layout.item_main_class, topList);
        rlvMainClass.setLayoutManager(getGridManager(4));
        rlvMainClass.setFocusable(false);
        rlvMainClass.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Each feature tile is dispatched by its banner code in goTo.
                BannerBean bean = topAdapter.get(position);
                goTo(bean.getBannerCode());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * 设置广告栏图片数据
     *
     * @param advertList
     */
    private void UpdateBanner(ArrayList<BannerBean> advertList) {
        // Passes a copy, so the banner gets a list separate from listBanner.
        List<BannerBean> list = new ArrayList<>();
        list.addAll(advertList);
        banner.setIndicatorRes(R.mipmap.line_line_gay1, R.mipmap.ic_line_while);
        banner.setPages(list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.setFocusable(true);
        // Focus goes to the banner container rather than to its inner pager.
        banner.getViewPager().setFocusable(false);
        // Started again after new pages are set; onResume also starts the banner.
        banner.start();
    }

    /**
     * Checks login first. "class_type" hands off to the hosting MainOldActivity, so if the
     * fragment is hosted by any other activity, the cast throws ClassCastException.
     */
    private void goTo(String smart_class) {
        boolean login = judgeShowLogin();
        if (!login) {
            return;
        }
        if ("student_video".equals(smart_class) && studentVideo != null) {
            // 学生视频入口暂不跳转
        } else if ("class_type".equals(smart_class)) {
            ((MainOldActivity) getActivity()).onClickBanXing();
        } else if ("study_plan".equals(smart_class)) {
            // 学习计划
            Intent intent = new Intent(getActivity(), StudyPlanActivity.class);
            startActivity(intent);
        } else if ("free_area".equals(smart_class)) {
            Intent intent = new Intent(getActivity(), StudyFreeClassActivity.class);
            startActivity(intent);
        } else if ("my_medal".equals(smart_class)) {
            Intent intent = new Intent(getActivity(), BadgeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Both top images route here, after initOnSelect registers this fragment as their
        // listener.
        switch (v.getId()) {
            case R.id.ivTopImg1:
                goAi();
                break;
            case R.id.ivTopImg2:
                goWord();
                break;
            default:
                break;
        }
    }

    private void goAi() {
        // 启动AI
        if (ai != null) {
            // Login is read from UserPreference directly; judgeShowLogin is called only when
            // logged out, and its result is not used.
            boolean login = UserPreference.isLogin();
            if (login) {
                ConsultingRoomActivity.startActivity(getContext(), ai.getLinkUrl(), true);
            } else {
                judgeShowLogin();
            }
        } else {
            // No branch in goTo handles "ai", so this path runs only the login check.
            goTo("ai");
        }
    }

    private void updateTopImg() {
        // Slot 1 prefers the AI item over the company video, and slot 2 prefers the word item over
        // the student video; with neither, the image keeps what it already showed.
        if (ai != null) {
            setTopImgBg(ivTopImg1, ai.getImageUrl());
        } else if (companyVideo != null) {
            setTopImgBg(ivTopImg1, companyVideo.getImageUrl());
        }

        if (word != null) {
            setTopImgBg(ivTopImg2, word.getImageUrl());
        } else if (studentVideo != null) {
            setTopImgBg(ivTopImg2, studentVideo.getImageUrl());
        }
    }

    private void setTopImgBg(ImageView imageView, String url) {
        ImageLoaderUtils.display(getActivity(), imageView, url, R.mipmap.ic_no_picture_team);
    }


    private void goWord() {
        // 启动小涛
        if (word != null) {
            // JudgeWVByOS picks the web view and calls back one of two methods; WordActivity
            // receives true for the X5 choice and false for the system WebView, and pbWebView is
            // handed over as the progress bar.
            new JudgeWVByOS.Builder(getContext())
                    .buildAppInfor(getString(R.string.app_name), R.mipmap.ic_launcher).
                    buildUrl(word.getLinkUrl())
                    .buildProgressBar(pbWebView).setOnWhichWebViewListener(new JudgeWVByOS.OnWhichWebViewListener() {
                @Override
                public void chooseWebView(String url) {
                    WordActivity.startActivity(getActivity(), url, false);
                }

                @Override
                public void chooseX5WebView(String url) {
                    WordActivity.startActivity(getActivity(), url, true);
                }
            }).judgeOSVersion();
        } else {
            // Without the word item, nothing opens and only this toast appears.
            ToastUtils.showLong("数据加载中，请稍后再试...");
        }

    }

    private void initOnSelect() {
        // Called first in init, so both listeners are set before any data loads.
        ivTopImg2.setOnClickListener(this);
        ivTopImg1.setOnClickListener(this);
    }


}
