/*
 * Shows a knowledge point's questions in a web page and passes the current filter to it through a
 * JavaScript bridge. The filter view writes the question type and name into fields, and the page
 * reads them back through the bridge. Collect, uncollect and play requests come from the page on a
 * background thread and are posted to the UI thread before they reach the presenter. Presenter
 * results then either refresh the page or open the folder chooser. The page is loaded lazily, and
 * refreshes are skipped until then.
 */
package com.renvenia.sqtwin.ui2.points.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.bean.points.KnowledgeNumInfor;
import com.renvenia.sqtwin.ui2.points.contract.KnowledgePointContract;
import com.renvenia.sqtwin.ui2.points.model.KnowledgePointsModel;
import com.renvenia.sqtwin.ui2.points.presenter.KnowledgePointsPresenter;
import com.renvenia.sqtwin.widget.CommonFilterView;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesOperatingHelper;
import com.renvenia.sqtwin.widget.pointsview.PaperFilterViewGroup;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.view.CommonWebView;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.interceptor.TokenInterceptor;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.exam.QuestionListBean;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.exercisetopic.utils.PlaySettingUtil;

import java.util.List;

/**
 * 知识点-试题：知识点下的试题由网页展示(CommonWebView，JS接口名 examPaper)
 * 题型筛选和名称搜索由 ppFilter 完成，网页通过JS接口读取条件，条件变化时调用网页的 refresh()
 * 网页可收藏/取消收藏试题(收藏类型2)，播放解析视频前先校验权限
 */
public class KnowledgePaperFragment extends BasePGFragment<KnowledgePointsPresenter, KnowledgePointsModel>
        implements KnowledgePointContract.View, PaperFilterViewGroup.OnSearchListener, CommonFilterView.OnFilterClickListener,
        FavoritesOperatingHelper.OnFolderListener {
    /** 知识点试题的网页 */
    public static final String KNOWLEDGE_PAPER_PAGE = "views/knowledgeQuestion.html";
    /**
     * Collect type passed with every question collect and uncollect request, so the server files
     * these items as questions.
     */
    private static final int FAVORITES_TYPE_QUESTION = 2;
    private static final String EXTRA_DATA = "extra_data";

    @BindView(R.id.commonWebView)
    CommonWebView commonWebView;
    @BindView(R.id.ppFilter)
    PaperFilterViewGroup ppFilter;

    /**
     * Read once from the arguments in initView; the page gets it as a string through
     * getKnowledgeId.
     */
    private int knowledgeId;
    /** 题型 -1 全部 */
    private Integer questionType = -1;
    /**
     * Empty means no name filter; the bridge returns this field unchanged.
     */
    private String questionName = "";
    /**
     * Set as soon as loadUrl is issued, not when the page finishes loading, and cleared in
     * onDestroy. While false, refreshPage does nothing.
     */
    private boolean isPageLoaded;
    /**
     * Holds the course id between playAnalysisVideo and returnPermission, because the permission
     * result does not carry it back.
     */
    private String playCourseId;

    public static KnowledgePaperFragment getInstance(KnowledgeNumInfor infor) {
        KnowledgePaperFragment fragment = new KnowledgePaperFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, infor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_knowledge_paper;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Requires the arguments set by getInstance; a fragment made another way has no bundle
        // here.
        KnowledgeNumInfor infor = (KnowledgeNumInfor) getArguments().getSerializable(EXTRA_DATA);
        knowledgeId = infor.getId();
        ppFilter.setOnSearchListener(this);
        ppFilter.setOnFilterClickListener(this);
    }

    @Override
    public void lazyLoadData(View rootView) {
        super.lazyLoadData(rootView);
        // The bridge object is registered with the page under GlobalContent.EXAM_ALIAS, and the
        // page calls its methods by that alias.
        commonWebView.useX5WebView(false)
                .loadUrl(GlobalContent.EXAM_PATH_URL.EXAM_BASE_URL + KNOWLEDGE_PAPER_PAGE, new JsInterface(), GlobalContent.EXAM_ALIAS);
        isPageLoaded = true;
    }

    private void refreshPage() {
        // Filter changes that arrive before lazyLoadData are only stored in the fields; the page
        // picks them up through the bridge when it first loads.
        if (isPageLoaded && commonWebView != null) {
            // The callback ignores the value, so nothing here depends on what the page returns.
            commonWebView.getPaperUpdate(value -> {
            });
        }
    }

    /* 题型筛选 */
    @Override
    public void callBackSubject(Integer id) {
        // The id is stored as given; -1 or null later means all types. For example,
        // callBackSubject(2) makes the bridge return "2".
        questionType = id;
        refreshPage();
    }

    /* 名称搜索/重置 */
    @Override
    public void onSearch(String name) {
        // Also called for a reset, so the name may be empty, which clears the name filter.
        questionName = name;
        refreshPage();
    }

    @Override
    public void returnFavoritesFolder(List<FavoritesFolderInfo> infors, int collectType, String targetId) {
        // Result of getFavoritesFolder from collectQuestion: the chooser lists the folders and
        // reports back through addFolder and collectionFile.
        new FavoritesOperatingHelper.Builder(getActivity())
                .setOnFolderListener(this)
                .showSelectFavorites(infors, collectType, targetId);
    }

    @Override
    public void returnFavortiesAddFolder(boolean success) {
        TipDialog.getInstance().showTipDialog(getActivity(), success ? "创建收藏夹成功！" : "创建收藏夹失败!");
    }

    @Override
    public void returnCollectionFile(CollectFileDto dto) {
        // Both collect and uncollect results reload the page so its collected marks match the
        // server.
        refreshPage();
    }

    @Override
    public void returnCancelCollection(CollectFileDto dto) {
        refreshPage();
    }

    /**
     * 权限结果：1 有权限，播放解析视频；其它提示无权限
     */
    @Override
    public void returnPermission(Integer permission, String vid, String hwVid) {
        // The null check comes first because unboxing a null Integer in the comparison would
        // throw.
        if (permission != null && permission == 1) {
            // Relies on playCourseId having been set by the bridge's playAnalysisVideo just before
            // hasPermission was called.
            PlaySettingUtil.playAnalysisVideo(getActivity(), mRxManager, Integer.parseInt(playCourseId), vid, hwVid,
                    QuestionListBean.getAnalysisVideoSource(vid, hwVid));
        } else {
            showLongToast(getString(R.string.player_no_permission));
        }
    }

    @Override
    public void addFolder(String name) {
        FavoritesFolderInfo info = new FavoritesFolderInfo();
        info.setTitle(name);
        // The stored user id is a string, so it is parsed here. The folder is created for the
        // logged-in user.
        info.setUserId(Integer.parseInt(UserPreference.getUserId()));
        mPresenter.addFolder(info);
    }

    @Override
    public void updateFolder(FavoritesFolderInfo folderInfo) {

    }

    @Override
    public void deleteFolder(String folderId) {

    }

    @Override
    public void collectionFile(CollectFileDto fileDto) {
        mPresenter.collectionFile(fileDto);
    }

    @Override
    public void returnKnowledgeNum(KnowledgeNumInfor knowledgeNumInfor) {

    }

    @Override
    public void retrunConditionData(ConditionData data) {

    }

    @Override
    public void returnKnowledgeCourseOrSection(PageInforBean<ClassRecordsBean> beans) {

    }

    @Override
    public void showLoading(String msg, String tag) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String tag, String msg) {
        showLongToast(msg);
    }

    @Override
    public void onDestroy() {
        // 视图在 ViewPager 中复用，只在页面销毁时释放网页
        if (isPageLoaded && commonWebView != null) commonWebView.destroy();
        // Clearing the flag stops any later refreshPage call from reaching the destroyed web view.
        isPageLoaded = false;
        super.onDestroy();
    }

    /**
     * Methods annotated with JavascriptInterface are called by the WebView on a background thread.
     * Getters only read fields and preferences, while anything touching views or the presenter is
     * posted to the UI thread.
     */
    private class JsInterface {

        @JavascriptInterface
        public String getKnowledgeId() {
            return String.valueOf(knowledgeId);
        }

        /** 题型：1 单选题 2 简答题，全部时为空 */
        @JavascriptInterface
        public String getQuestionType() {
            // Converts the -1 'all' marker, or a missing value, into an empty string so the page
            // can treat empty as no type filter.
            return questionType == null || questionType == -1 ? "" : String.valueOf(questionType);
        }

        @JavascriptInterface
        public String getQuestionName() {
            return questionName;
        }

        @JavascriptInterface
        public String getUserId() {
            return UserPreference.getUserId();
        }

        @JavascriptInterface
        public String getAccessToken() {
            return UserPreference.getAccessToken();
        }

        @JavascriptInterface
        public String getEnvironment() {
            return GlobalContent.EXAM_PATH_URL.FLAVOR;
        }

        @JavascriptInterface
        public String refreshToken() {
            // Lets the page get a new access token through the app's token logic when its own
            // requests find the current one expired.
            return TokenInterceptor.refreshNewToken(GlobalContent.MODULE_PATH.BASE_URL, GlobalContent.MODULE_PATH.CLIENT_CODE, false);
        }

        /** 收藏或取消收藏试题 isCollected 当前是否已收藏 */
        @JavascriptInterface
        public void collectQuestion(String questionId, boolean isCollected) {
            // isCollected is the page's current state for that question, so true means the request
            // is to uncollect.
            commonWebView.post(() -> {
                if (isCollected) {
                    // Uncollecting needs no folder, so it calls the presenter directly. Collecting
                    // first fetches folders so the user can pick one.
                    mPresenter.cancelCollection(Integer.parseInt(questionId), Integer.parseInt(UserPreference.getUserId()), FAVORITES_TYPE_QUESTION);
                } else {
                    mPresenter.getFavoritesFolder(FAVORITES_TYPE_QUESTION, questionId);
                }
            });
        }

        /** 播放解析视频：先校验课程权限 */
        @JavascriptInterface
        public void playAnalysisVideo(String courseId, String vid, String hwVid) {
            commonWebView.post(() -> {
                // Stored before the permission request so that returnPermission can parse it when
                // the result arrives.
                playCourseId = courseId;
                mPresenter.hasPermission(courseId, vid, hwVid);
            });
        }
    }
}
