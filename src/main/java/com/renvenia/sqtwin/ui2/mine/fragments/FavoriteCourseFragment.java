/*
 * Shows the courses collected in one favorites folder. The arguments give a tab type, the folder
 * and a subject id. The fragment builds a CollectFileDto query, MyFavoritesPresenter fetches pages
 * of it, and the pages are shown in FavoriteCourseMainView, whose listener drives paging,
 * cancelling and playback. The collectFileDt and isClickUpdate fields are shared by updateView,
 * lazyLoadData, nextPage and returnCancelCollection, so updateView must run once before the others
 * use the query. Only the course-page and cancel callbacks do work.
 */
package com.renvenia.sqtwin.ui2.mine.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.points.KnowledgePointInfor;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.contract.MyFavoritesContract;
import com.renvenia.sqtwin.ui2.mine.model.MyFavoritesModel;
import com.renvenia.sqtwin.ui2.mine.presenter.MyFavoritesPresenter;
import com.renvenia.sqtwin.widget.favoriteview.FavoriteCourseMainView;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

public class FavoriteCourseFragment extends BaseFavoriteFragment<MyFavoritesPresenter, MyFavoritesModel> implements MyFavoritesContract.View,
        FavoriteCourseMainView.OnCollectionListener {

    /**
     * Bundle keys written by getInstance and read back in lazyLoadData.
     */
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_SUBJECT_ID = "extra_subjectId";
    @BindView(R.id.favoritesCourseView)
    FavoriteCourseMainView favoritesCourseView;
    /**
     * Stays -1 until lazyLoadData reads the argument. Value 0 changes both the cancel kind and the
     * course id used for playback.
     */
    private int type = -1;
    /**
     * Query holding folder id, user id, subject id and page index. It is null until the first
     * updateView.
     */
    private CollectFileDto collectFileDt;
    /**
     * Set by updateView. Once true, lazyLoadData refetches the stored query instead of rebuilding
     * it from the arguments.
     */
    private boolean isClickUpdate;

    /**
     * The folder travels through putSerializable, so it is restored as a FavoritesFolderInfo in
     * lazyLoadData.
     */
    public static FavoriteCourseFragment getInstance(int type, FavoritesFolderInfo bean, String subjectId) {
        FavoriteCourseFragment mFragment = new FavoriteCourseFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putSerializable(EXTRA_DATA, bean);
        args.putString(EXTRA_SUBJECT_ID, subjectId);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void initPresenter() {
        // Binds this fragment as the view and mModel as the model, which the presenter needs
        // before any request.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_favorite_course;
    }

    @Override
    protected void initView() {
        // Routes the course view's cancel, next-page and item clicks to this fragment.
        favoritesCourseView.setOnCollectionListener(this);
    }

    @Override
    public void lazyLoadData(android.view.View view) {
        super.lazyLoadData(view);
        Bundle args = getArguments();
        // A missing type argument reads as 0, not as the field's initial -1.
        type = args.getInt(EXTRA_TYPE, 0);
        FavoritesFolderInfo data = (FavoritesFolderInfo) args.getSerializable(EXTRA_DATA);
        String subjectId = args.getString(EXTRA_SUBJECT_ID);
        // On the first lazy load the arguments build the query through updateView. If updateView
        // already ran, for example from the host or an earlier load, the stored query is fetched
        // again with its current page.
        if (isClickUpdate) {
            mPresenter.getCollectCoursePage(type, collectFileDt);
        } else updateView(data, subjectId);
    }

    /**
     * 取消收藏
     *
     * @param id
     */
    @Override
    public void cancleCollection(int id) {
        // Type 0 maps to cancel kind 1 and any other type maps to 3. The user id is parsed from
        // preferences, and a non-numeric id throws NumberFormatException.
        mPresenter.cancelCollection(id, Integer.parseInt(UserPreference.getUserId()), type == 0 ? 1 : 3);
    }

    @Override
    public void nextPage(int currentPage) {
        // Only the page index changes, so the folder and subject filters carry over. For example,
        // nextPage(3) sets page 3 and fetches it.
        collectFileDt.setPageIndex(currentPage);
        mPresenter.getCollectCoursePage(type, collectFileDt);
    }

    /* 数据更新 */
    @Override
    public void updateView(FavoritesFolderInfo data, String subjectId) {
        isClickUpdate = true;
        // A fresh query object is built each time, so the page index starts from its default.
        collectFileDt = new CollectFileDto();
        // The folder id is held as a String and parsed to int, so a non-numeric id throws
        // NumberFormatException.
        collectFileDt.setFavoritesId(Integer.parseInt(data.getId()));
        collectFileDt.setUserId(data.getUserId());
        collectFileDt.setSubjectId(subjectId);
        // Before the view exists, only the query is stored. lazyLoadData fetches it later because
        // isClickUpdate is already true.
        if (isViewCreated) mPresenter.getCollectCoursePage(type, collectFileDt);
    }

    /* 跳转到播放视频页面 */
    @Override
    public void onClickItem(ClassRecordsBean data) {
        // On tab 0 the record's own id is copied into its course id before playback opens.
        if(type == 0) {
            data.setCourseId(data.getId());
        }
        ClassTypeDetailActivity.goPlayCourseVideo(getActivity(), data);
    }

    @Override
    public void returnCollectCoursePage(PageInforBean<ClassRecordsBean> pageInfor) {
        // The tab type is passed along with the page so the course view can show it for that tab.
        favoritesCourseView.setData(type, pageInfor);
    }


    @Override
    public void returnCancelCollection(CollectFileDto bean) {
        // After a cancel, the current query is reloaded with its current page index, so the
        // removed course drops out of the shown page.
        mPresenter.getCollectCoursePage(type, collectFileDt);
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void stopLoading(String message) {

    }

    @Override
    public void showErrorTip(String title, String message) {

    }

    @Override
    public void returnCollectKnowledgePage(PageInforBean<KnowledgePointInfor> pageInfor) {

    }

    @Override
    public void returnFolderList(List<FavoritesFolderInfo> list) {

    }

    @Override
    public void returnFavortiesFolderState(boolean success) {

    }

    @Override
    public void returnFavortiesDelete(String folderId) {

    }

    @Override
    public void returnFavortiesAdd(FavoritesFolderInfo bean) {

    }

    @Override
    public void returnFavortiesEdite(FavoritesFolderInfo bean) {

    }

    @Override
    public void returnFindSubjectList(List<BaseConditionInfor> list) {

    }

}
