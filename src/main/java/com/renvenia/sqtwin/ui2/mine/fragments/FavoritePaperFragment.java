/*
 * Shows the questions in one favorites folder through a web page in a CommonWebView and answers
 * the page's JavaScript calls. The folder and subject come from the fragment arguments, or from
 * updateView if it ran first. The page reads them back through JsInterface, and changes refresh
 * the page once it is loaded. Requests to cancel a favorite or to play an analysis video are
 * posted to the main thread and sent to the presenter, which replies through
 * returnCancelCollection and returnPermission.
 */
package com.renvenia.sqtwin.ui2.mine.fragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.ui2.mine.contract.FavoritePaperContract;
import com.renvenia.sqtwin.ui2.mine.model.FavoritePaperModel;
import com.renvenia.sqtwin.ui2.mine.presenter.FavoritePaperPresenter;
import com.open.androidtvwidget.view.CommonWebView;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.interceptor.TokenInterceptor;
import com.norsatec.common_lib.bean.exam.QuestionListBean;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.exercisetopic.utils.PlaySettingUtil;

/**
 * 我的收藏-试题：收藏夹中的试题由网页展示(CommonWebView，JS接口名 examPaper)
 * 网页通过JS接口读取收藏夹/科目，取消收藏、播放解析视频(先校验权限)由本页完成
 * 切换收藏夹或科目后调用网页的 refresh() 重新加载
 */
public class FavoritePaperFragment extends BaseFavoriteFragment<FavoritePaperPresenter, FavoritePaperModel> implements FavoritePaperContract.View {
    /** 收藏试题的网页 */
    public static final String FAVORITE_PAPER_PAGE = "views/collectQuestion.html";
    /** 试题的收藏类型 */
    private static final int FAVORITES_TYPE_QUESTION = 2;
    /**
     * Bundle keys written by getInstance and read back in initView.
     */
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_SUBJECT_ID = "extra_subjectId";

    @BindView(R.id.commonWebView)
    CommonWebView commonWebView;

    private FavoritesFolderInfo folderInfo;
    private String subjectId;
    /**
     * Set once lazyLoadData has started the page; refreshPage does nothing until then, and
     * onDestroy destroys the web view only when it is set.
     */
    private boolean isPageLoaded;
    /**
     * Stays true after the first updateView, so every later initView also skips the arguments.
     */
    private boolean isClickUpdate;
    /** 正在请求解析视频的课程id */
    private String playCourseId;

    /**
     * Stores the folder as a Serializable and the subject id in the arguments, where initView
     * reads them.
     */
    public static FavoritePaperFragment getInstance(FavoritesFolderInfo bean, String subjectId) {
        FavoritePaperFragment mFragment = new FavoritePaperFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATA, bean);
        args.putString(EXTRA_SUBJECT_ID, subjectId);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_favorite_paper;
    }

    @Override
    protected void initView() {
        // updateView 可能在视图创建前调用，此时保留它给的收藏夹和科目
        if (!isClickUpdate) {
            Bundle args = getArguments();
            // Arguments must be present here, as getInstance provides them.
            folderInfo = (FavoritesFolderInfo) args.getSerializable(EXTRA_DATA);
            subjectId = args.getString(EXTRA_SUBJECT_ID);
        }
    }

    @Override
    public void lazyLoadData(View view) {
        super.lazyLoadData(view);
        commonWebView.setBgCorner();
        // The URL is the exam base URL plus FAVORITE_PAPER_PAGE, and JsInterface is exposed to the
        // page's scripts under GlobalContent.EXAM_ALIAS.
        commonWebView.useX5WebView(false)
                .loadUrl(GlobalContent.EXAM_PATH_URL.EXAM_BASE_URL + FAVORITE_PAPER_PAGE, new JsInterface(), GlobalContent.EXAM_ALIAS);
        isPageLoaded = true;
    }

    /* 数据更新：记下收藏夹和科目，网页已加载时让其刷新 */
    @Override
    public void updateView(FavoritesFolderInfo data, String subjectId) {
        isClickUpdate = true;
        this.folderInfo = data;
        this.subjectId = subjectId;
        // Before the page is loaded, this only stores the values, which the page can then read
        // through JsInterface's getters.
        refreshPage();
    }

    private void refreshPage() {
        if (isPageLoaded && commonWebView != null) {
            // The callback is empty, so whatever the page returns from the update is ignored.
            commonWebView.getPaperUpdate(value -> {
            });
        }
    }

    @Override
    public void returnCancelCollection(CollectFileDto bean) {
        // The list is redrawn by refreshing the page; nothing is removed on the native side.
        refreshPage();
    }

    /**
     * 权限结果：1 有权限，播放解析视频；其它提示无权限
     */
    @Override
    public void returnPermission(Integer permission, String vid, String hwVid) {
        if (permission != null && permission == 1) {
            // playCourseId was saved when the page asked to play and must be numeric for parseInt.
            // The source argument is computed from vid and hwVid by
            // QuestionListBean.getAnalysisVideoSource.
            PlaySettingUtil.playAnalysisVideo(getActivity(), mRxManager, Integer.parseInt(playCourseId), vid, hwVid,
                    QuestionListBean.getAnalysisVideoSource(vid, hwVid));
        } else {
            showLongToast(getString(R.string.player_no_permission));
        }
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void stopLoading(String message) {

    }

    @Override
    public void showErrorTip(String title, String message) {
        // Only the message is shown; the title is ignored.
        showLongToast(message);
    }

    @Override
    public void onDestroy() {
        // 视图在 ViewPager 中复用，只在页面销毁时释放网页
        if (isPageLoaded && commonWebView != null) commonWebView.destroy();
        isPageLoaded = false;
        super.onDestroy();
    }

    private class JsInterface {

        @JavascriptInterface
        public String getFavoritesId() {
            // Returns null until a folder has been set.
            return folderInfo == null ? null : folderInfo.getId();
        }

        @JavascriptInterface
        public String getSubjectId() {
            return subjectId;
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
            // JavascriptInterface methods run on the web view's JavaScript thread, not the main
            // thread; the page receives whatever TokenInterceptor.refreshNewToken returns.
            return TokenInterceptor.refreshNewToken(GlobalContent.MODULE_PATH.BASE_URL, GlobalContent.MODULE_PATH.CLIENT_CODE, false);
        }

        /** 取消收藏试题 */
        @JavascriptInterface
        public void cancelCollection(String questionId) {
            // Posted to the web view so the presenter call runs on the main thread. Both the
            // question id and the stored user id go through Integer.parseInt, so they must be
            // numeric.
            commonWebView.post(() -> mPresenter.cancelCollection(Integer.parseInt(questionId),
                    Integer.parseInt(UserPreference.getUserId()), FAVORITES_TYPE_QUESTION));
        }

        /** 播放解析视频：先校验课程权限 */
        @JavascriptInterface
        public void playAnalysisVideo(String courseId, String vid, String hwVid) {
            // playCourseId is set on the main thread just before the permission request so
            // returnPermission knows which course was asked for; a second request before the
            // answer arrives replaces it.
            commonWebView.post(() -> {
                playCourseId = courseId;
                mPresenter.hasPermission(courseId, vid, hwVid);
            });
        }
    }
}
