/*
 * Lists the knowledge points collected in one favorites folder in a RecyclerView. The arguments
 * carry the folder and a subject id, and updateView fills the CollectFileDto query. The presenter
 * then loads a page of KnowledgePointInfor, and returnCollectKnowledgePage copies its records into
 * the list the adapter was built on. Tapping a row either cancels the collection, which triggers a
 * reload, or opens KnowledgePointsActivity on its course, section or question tab. Only the
 * knowledge-page and cancel callbacks do work.
 */
package com.renvenia.sqtwin.ui2.mine.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.points.KnowledgePointInfor;
import com.renvenia.sqtwin.ui2.mine.contract.MyFavoritesContract;
import com.renvenia.sqtwin.ui2.mine.model.MyFavoritesModel;
import com.renvenia.sqtwin.ui2.mine.presenter.MyFavoritesPresenter;
import com.renvenia.sqtwin.ui2.points.activity.KnowledgePointsActivity;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FavoritePointsFragment extends BaseFavoriteFragment<MyFavoritesPresenter, MyFavoritesModel> implements
        MyFavoritesContract.View {

    private static final String EXTRA_DATA = "extra_data";
    private static final String EXTRA_SUBJECT_ID = "extra_subjectId";
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    /**
     * Built over knowledgePointInforList itself, so that list must be changed in place and then
     * notified, never replaced.
     */
    private BaseQuickAdapter<KnowledgePointInfor, BaseViewHolder> baseQuickAdapter;
    private List<KnowledgePointInfor> knowledgePointInforList = new ArrayList<>();
    private CollectFileDto collectFileDt;
    /**
     * Set by updateView. Once true, lazyLoadData refetches the stored query instead of rebuilding
     * it from the arguments.
     */
    private boolean isClickUpdate;

    public static FavoritePointsFragment getInstance(FavoritesFolderInfo bean, String subjectId) {
        FavoritePointsFragment mFragment = new FavoritePointsFragment();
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
        return R.layout.fragment_favorite_points;
    }

    @Override
    protected void initView() {
        initRV();
    }

    private void initRV() {

        baseQuickAdapter = new BaseQuickAdapter<KnowledgePointInfor, BaseViewHolder>(R.layout.item_favorites_knowledge_view,
                knowledgePointInforList) {
            @Override
            protected void convert(BaseViewHolder holder, KnowledgePointInfor item) {
                holder.setText(R.id.tvTitle, item.getContent());
                // MessageFormat puts the count in place of {0}. A numeric count is formatted with
                // locale grouping, so 1234 shows as 1,234 in an English locale.
                holder.setText(R.id.tvCourseNum, MessageFormat.format("课程({0})", item.getCourseNum()));
                holder.setText(R.id.tvPointNum, MessageFormat.format("片段({0})", item.getSectionNum()));
                holder.setText(R.id.tvPaPerNum, MessageFormat.format("试题({0})", item.getQuestionNum()));
                // Every row shown is a collected item, so the state icon is always the favorite
                // icon.
                holder.setImageResource(R.id.ivState, R.mipmap.icon_my_favorite);
                // These child ids are delivered to onItemChildClick, which switches on the clicked
                // view's id.
                holder.addOnClickListener(R.id.ll,R.id.ivState, R.id.tvCourseNum, R.id.tvPointNum, R.id.tvPaPerNum);
            }
        };
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes this list directly, because the adapter displays this same
                // list.
                KnowledgePointInfor infor = knowledgePointInforList.get(position);
                switch (view.getId()) {
                    case R.id.ivState:
                        // Kind 4 cancels a knowledge point collection. The user id is parsed from
                        // preferences and throws NumberFormatException if it is not numeric.
                        mPresenter.cancelCollection(infor.getId(), Integer.parseInt(UserPreference.getUserId()), 4);
                        break;
                    // A tap on the whole row and a tap on the course count both open the course
                    // tab.
                    case R.id.ll:
                    case R.id.tvCourseNum:
                        goKnowledgeDetail(KnowledgePointsActivity.KNOWLEDGE_COURSE, infor);
                        break;
                    case R.id.tvPointNum:
                        goKnowledgeDetail(KnowledgePointsActivity.KNOWLEDGE_SECTION, infor);
                        break;
                    case R.id.tvPaPerNum:
                        goKnowledgeDetail(KnowledgePointsActivity.KNOWLEDGE_QUESTION, infor);
                        break;
                }
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContent.setAdapter(baseQuickAdapter);
    }

    private void goKnowledgeDetail(int type, KnowledgePointInfor infor) {
        // The point's numeric id is passed to the activity as a String.
        KnowledgePointsActivity.start(getActivity(), infor.getContent(), String.valueOf(infor.getId()), type);
    }

    @Override
    public void lazyLoadData(android.view.View view) {
        super.lazyLoadData(view);
        Bundle args = getArguments();
        FavoritesFolderInfo data = (FavoritesFolderInfo) args.getSerializable(EXTRA_DATA);
        String subjectId = args.getString(EXTRA_SUBJECT_ID);
        // Example: on the first load isClickUpdate is false, so the arguments build the query. On
        // a later load the stored query is fetched again as it is.
        if (isClickUpdate) {
            mPresenter.getCollectKnowledgePage(collectFileDt);
        } else updateView(data, subjectId);
    }


    /* 数据更新 */
    @Override
    public void updateView(FavoritesFolderInfo data, String subjectId) {
        isClickUpdate = true;
        // Unlike the course fragment, this reuses the existing query object, so fields not set
        // here, such as the page index, keep their earlier values.
        if (collectFileDt == null) collectFileDt = new CollectFileDto();
        collectFileDt.setFavoritesId(Integer.parseInt(data.getId()));
        collectFileDt.setUserId(data.getUserId());
        collectFileDt.setSubjectId(subjectId);
        // Before the view exists only the query is stored, and lazyLoadData fetches it later.
        if (isViewCreated) mPresenter.getCollectKnowledgePage(collectFileDt);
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
    public void returnCancelCollection(CollectFileDto bean) {
        // Fetches the same query again after a cancel, so the removed point drops out of the list.
        mPresenter.getCollectKnowledgePage(collectFileDt);
    }

    @Override
    public void returnCollectKnowledgePage(PageInforBean<KnowledgePointInfor> pageInfor) {
        // Clearing and refilling in place keeps the adapter's list reference valid. A null records
        // list makes addAll throw NullPointerException.
        knowledgePointInforList.clear();
        knowledgePointInforList.addAll(pageInfor.getRecords());
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnCollectCoursePage(PageInforBean<ClassRecordsBean> pageInfor) {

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
