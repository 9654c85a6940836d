/*
 * Shows the user's favorite folders in a navigation view and the selected folder's contents in a
 * main view, which can be filtered by subject. Startup asks the presenter for the folder list and
 * the subject list. The replies fill the two views, and the first folder is chosen by default. The
 * shared checkInfo holds the current folder and subject id. Each folder click or subject pick
 * changes one part of it and refreshes the main view with both. Folder add, rename and delete
 * requests from the navigation view go to the presenter, and each result is sent back to that
 * view.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.favorites.FolderCheckInfo;
import com.renvenia.sqtwin.bean.points.KnowledgePointInfor;
import com.renvenia.sqtwin.ui2.mine.contract.MyFavoritesContract;
import com.renvenia.sqtwin.ui2.mine.model.MyFavoritesModel;
import com.renvenia.sqtwin.ui2.mine.presenter.MyFavoritesPresenter;
import com.renvenia.sqtwin.widget.CommonFilterView;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesMainView;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesNavigateView;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesOperatingHelper;
import com.open.androidtvwidget.dialog.TipDialog;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

// 收藏夹功能
public class MyFavoritesActivity extends BasePGSkinActivity<MyFavoritesPresenter, MyFavoritesModel>
        implements MyFavoritesContract.View, FavoritesOperatingHelper.OnFolderListener,
        CommonFilterView.OnFilterClickListener, FavoritesNavigateView.OnItemFolderClick {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.favoritesNavigateView)
    FavoritesNavigateView favoritesNavigateView; //收藏管理

    @BindView(R.id.favoritesMainView)
    FavoritesMainView favoritesMainView;

    /**
     * Current selection shared by folder clicks and subject picks: the folder and a subject id,
     * where an empty string means no subject filter. It is kept for the life of the screen, so a
     * chosen subject stays applied when another folder is clicked.
     */
    private FolderCheckInfo checkInfo = new FolderCheckInfo();


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Opens the screen with no extras; everything it shows is loaded by initView.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MyFavoritesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // Listeners are registered before the two requests, but the main view is only set up once
        // returnFolderList delivers the folders.
        favoritesNavigateView.setOnFolderListener(this);
        favoritesNavigateView.setOnItemFolderClick(this);
        mPresenter.getFolderList();
        mPresenter.findSubjectList();
        favoritesMainView.setOnFilterClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_favorites;
    }

    @Override
    public void showLoading(String tag, String message) {

    }

    @Override
    public void stopLoading(String tag) {

    }

    @Override
    public void collectionFile(CollectFileDto fileInfo) {


    }

    @Override
    public void returnCancelCollection(CollectFileDto collect) {

    }

    @Override
    public void returnFavortiesFolderState(boolean isSuccess) {

    }

    @Override
    public void returnCollectCoursePage(PageInforBean<ClassRecordsBean> recordPage) {

    }

    @Override
    public void returnCollectKnowledgePage(PageInforBean<KnowledgePointInfor> recordPage) {

    }

    /**
     * Only the message reaches the user; errCode is ignored.
     */
    @Override
    public void showErrorTip(String errCode, String msg) {
        TipDialog.getInstance().showTipDialog(this, msg);
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void addFolder(String name) {
        mPresenter.addFolder(name);
    }

    @Override
    public void updateFolder(FavoritesFolderInfo info) {
        mPresenter.updateFolder(info);
    }

    /**
     * The navigation view gives the id as a string and the presenter takes an int, so a
     * non-numeric id throws NumberFormatException here before any request is made.
     */
    @Override
    public void deleteFolder(String folderId) {
        mPresenter.deleteFolder(Integer.parseInt(folderId));
    }

    @Override
    public void returnFavortiesEdite(FavoritesFolderInfo dto) {
        // Results of the presenter's folder operations are applied to the navigation list only;
        // the main view is not refreshed here.
        favoritesNavigateView.updateData(dto);
    }

    @Override
    public void returnFavortiesAdd(FavoritesFolderInfo dto) {
        favoritesNavigateView.setAdd(dto);
    }

    @Override
    public void returnFavortiesDelete(String id) {
        favoritesNavigateView.delete(id);
    }

    @Override
    public void returnFolderList(List<FavoritesFolderInfo> list) {
        // A full reload resets the subject filter to empty and selects the first folder. For
        // example, a list of three folders sets up the main view with folder 0 and subject "". A
        // null or empty list sets it up with null folder and id.
        favoritesNavigateView.setData(list);
        checkInfo.setId("");

        if (list != null && list.size() > 0) {
            checkInfo.setInfo(list.get(0));
            favoritesMainView.setUpWithActivity(MyFavoritesActivity.this, checkInfo.getInfo(), checkInfo.getId());
        } else { //没有的话
            favoritesMainView.setUpWithActivity(MyFavoritesActivity.this, null, null);
        }

    }

    // 点击各类收藏夹
    @Override
    public void onFolderClick(FavoritesFolderInfo bean) {
        Log.e("onFolderClick", "" + bean.getTitle());
        checkInfo.setInfo(bean);
        favoritesMainView.updateWithView(checkInfo.getInfo(), checkInfo.getId());

    }

    // 收藏夹科目数据
    @Override
    public void returnFindSubjectList(List<BaseConditionInfor> list) {
        // Subject options fill the main view's filter; picking one calls callBackSubject.
        favoritesMainView.setFilterData(list);

    }

    // 点击科目
    @Override
    public void callBackSubject(Integer id) {
        // -1 stands for all subjects and is stored as an empty string; any other id is stored as
        // its decimal text, e.g. 5 becomes "5". The main view is then refreshed with the current
        // folder and the new id.
        checkInfo.setId(String.valueOf(id.intValue() == -1 ? "" : id));
        Log.e("callBackSubject", "" + id);
        favoritesMainView.updateWithView(checkInfo.getInfo(), checkInfo.getId());
    }

}
