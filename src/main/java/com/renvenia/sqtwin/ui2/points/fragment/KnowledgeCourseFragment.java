/*
 * Lists the courses or sections tied to one knowledge point, with filtering, paging and
 * favourites. getInstance stores a type and the KnowledgeNumInfor in the arguments. lazyLoadData
 * reads them, builds a KnowledgeQueryDto at page 0 of 10, requests the list and the filter
 * options, and attaches itself as listener to knowledgeCourse. Search, page and reset events edit
 * that single query object and re-request, and collection changes reload with it, so the current
 * filters and page survive a refresh. Adding a favourite goes through the folder list and
 * FavoritesOperatingHelper's picker, whose choices return to addFolder and collectionFile.
 */
package com.renvenia.sqtwin.ui2.points.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.bean.points.KnowledgeNumInfor;
import com.renvenia.sqtwin.bean.points.KnowledgeQueryDto;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.points.contract.KnowledgePointContract;
import com.renvenia.sqtwin.ui2.points.model.KnowledgePointsModel;
import com.renvenia.sqtwin.ui2.points.presenter.KnowledgePointsPresenter;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesOperatingHelper;
import com.renvenia.sqtwin.widget.pointsview.KnowledgeCourseView;
import com.renvenia.sqtwin.widget.pointsview.PointsFilterViewGroup;
import com.open.androidtvwidget.dialog.TipDialog;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

public class KnowledgeCourseFragment extends BasePGFragment<KnowledgePointsPresenter,KnowledgePointsModel>
        implements KnowledgePointContract.View, KnowledgeCourseView.OnClickListener, FavoritesOperatingHelper.OnFolderListener, PointsFilterViewGroup.OnSearchListener {

    private static final String EXTRA_DATA="extra_data";
    private static final String EXTRA_TYPE="extra_type";

    @BindView(R.id.knowledgeCourse)
    KnowledgeCourseView knowledgeCourse;

    /**
     * Passed as the tab on every list request and to the view's setData and setFilterSources
     * calls.
     */
    private int type;

    /**
     * Shared, mutable query state that is null until lazyLoadData runs; every list request reuses
     * this one instance.
     */
    private KnowledgeQueryDto knowledgeQueryDto;

    /**
     * infor must not be null, because lazyLoadData reads its id without a check.
     */
    public static KnowledgeCourseFragment getInstance(int type, KnowledgeNumInfor infor){
        KnowledgeCourseFragment knowledgeCourseFragment=new KnowledgeCourseFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(EXTRA_TYPE,type);
        bundle.putSerializable(EXTRA_DATA,infor);
        knowledgeCourseFragment.setArguments(bundle);
        return knowledgeCourseFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_knowledge_course;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void lazyLoadData(View rootView) {
        super.lazyLoadData(rootView);
        Bundle bundle=getArguments();
        // Defaults to 0 if no type was stored, but the arguments Bundle itself must exist.
        type=bundle.getInt(EXTRA_TYPE,0);
        KnowledgeNumInfor infor= (KnowledgeNumInfor) bundle.getSerializable(EXTRA_DATA);
        knowledgeQueryDto=new KnowledgeQueryDto(infor.getId());
        knowledgeQueryDto.setPageIndex(0);
        knowledgeQueryDto.setPageSize(10);
        mPresenter.getKnowledgeCourseOrSection(type,knowledgeQueryDto);
        mPresenter.findDropDownList(infor.getId());
        // Listeners are attached only after knowledgeQueryDto exists, because onSearch, onPage and
        // onDefault write to it.
        knowledgeCourse.setOnClickListener(this);
        knowledgeCourse.setOnSearchListener(this);
    }

    @Override
    public void returnKnowledgeNum(KnowledgeNumInfor knowledgeNumInfor) {

    }

    @Override
    public void retrunConditionData(ConditionData data) {
        // The filter options are shown with the same type that is used for the list.
        knowledgeCourse.setFilterSources(data,type);
    }

    @Override
    public void returnKnowledgeCourseOrSection(PageInforBean<ClassRecordsBean> beans) {
        knowledgeCourse.setData(type,beans);
    }

    @Override
    public void returnFavoritesFolder(List<FavoritesFolderInfo> infors,int collectType,String targetId) {
        new FavoritesOperatingHelper.Builder(getActivity())
                .setOnFolderListener(this)
                .showSelectFavorites(infors,collectType,targetId);
    }

    @Override
    public void returnFavortiesAddFolder(boolean success) {
        TipDialog.getInstance().showTipDialog(getActivity(),success?"创建收藏夹成功！":"创建收藏夹失败!");
    }

    @Override
    public void returnCollectionFile(CollectFileDto dto) {
        // Re-requests the whole list with the current query rather than updating one row, so
        // filters and page are kept.
        mPresenter.getKnowledgeCourseOrSection(type,knowledgeQueryDto);
    }

    @Override
    public void returnCancelCollection(CollectFileDto dto) {
        mPresenter.getKnowledgeCourseOrSection(type,knowledgeQueryDto);
    }


    @Override
    public void onClick(ClassRecordsBean item, int clickType) {
        // clickType 1 copies the item's id into courseId before launching; any other type launches
        // with the item as it is.
        if(clickType==1){
            item.setCourseId(item.getId());
            ClassTypeDetailActivity.goPlayCourseVideo(getActivity(),item);
        }else{
            ClassTypeDetailActivity.goPlayCourseVideo(getActivity(),item);
        }

    }

    @Override
    public void addFolder(String name) {
        FavoritesFolderInfo info=new FavoritesFolderInfo();
        info.setTitle(name);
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
        // Favourites of type 3 need a course id, which knowledgeCourse looks up from the target
        // id; other types go to the presenter as the picker built them.
        if(fileDto.getFavoritesType()==3){
            fileDto.setCourseId(knowledgeCourse.getCourseId(fileDto.getTargetId()));
        }
        mPresenter.collectionFile(fileDto);
    }

    @Override
    public void onSearch(int classType, int grade, int teacherId, String classTitle) {
        // A new search always restarts at page 0 with 10 rows.
        knowledgeQueryDto.setPageIndex(0);
        knowledgeQueryDto.setPageSize(10);
        // -1 from the filter means no choice and is sent as an empty string, e.g. grade 3 and
        // teacher -1 give "3" and "".
        knowledgeQueryDto.setGrade(grade==-1?"":String.valueOf(grade));
        knowledgeQueryDto.setTeacher(teacherId==-1?"":String.valueOf(teacherId));
        knowledgeQueryDto.setClassType(classType==-1?"":String.valueOf(classType));
        knowledgeQueryDto.setCourseName(classTitle);
        mPresenter.getKnowledgeCourseOrSection(type,knowledgeQueryDto);
    }

    @Override
    public void onPage(int pageIndex) {
        // Only the page changes; the filters from the last onSearch stay in the query.
        knowledgeQueryDto.setPageIndex(pageIndex);
        mPresenter.getKnowledgeCourseOrSection(type,knowledgeQueryDto);
    }

    @Override
    public void onDefault() {
        // Clears every filter and returns to page 0; page size keeps its last value, which the
        // code here only ever sets to 10.
        knowledgeQueryDto.setPageIndex(0);
        knowledgeQueryDto.setGrade("");
        knowledgeQueryDto.setTeacher("");
        knowledgeQueryDto.setClassType("");
        knowledgeQueryDto.setCourseName("");
        mPresenter.getKnowledgeCourseOrSection(type,knowledgeQueryDto);
    }

    @Override
    public void onCollection(int id,int collectType,boolean isCollected) {
        // isCollected picks cancel; otherwise folders are fetched first, and the actual collect
        // happens later through collectionFile.
        if(isCollected) {
            mPresenter.cancelCollection(id, Integer.parseInt(UserPreference.getUserId()),collectType);
        }else{
            mPresenter.getFavoritesFolder(collectType, String.valueOf(id));
        }
    }

    @Override
    public void returnPermission(Integer permission, String vid, String hwVid) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void showErrorTip(String msg, String tag) {

    }

    @Override
    public void showLoading(String msg, String tag) {

    }
}
