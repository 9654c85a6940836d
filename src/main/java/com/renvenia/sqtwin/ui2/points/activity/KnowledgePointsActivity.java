/*
 * Shows one knowledge point's screen. It reads a title, a numeric id and a tab code from the
 * launching Intent, asks the presenter for the point's counts, and waits for the result. Once
 * KnowledgeNumInfor arrives through returnKnowledgeNum, it passes that result with the tab code to
 * knowledgeMainView and shows whether the point is collected. The favourite toggle either cancels
 * the collection or fetches folders, whose picker reports back through the OnFolderListener
 * overrides. returnCollectionFile and returnCancelCollection then update the icon, the label and
 * the cached data flag together.
 */
package com.renvenia.sqtwin.ui2.points.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.bean.points.KnowledgeNumInfor;
import com.renvenia.sqtwin.ui2.points.contract.KnowledgePointContract;
import com.renvenia.sqtwin.ui2.points.model.KnowledgePointsModel;
import com.renvenia.sqtwin.ui2.points.presenter.KnowledgePointsPresenter;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesOperatingHelper;
import com.renvenia.sqtwin.widget.pointsview.KnowledgeMainView;
import com.open.androidtvwidget.dialog.TipDialog;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

public class KnowledgePointsActivity extends BasePGSkinActivity<KnowledgePointsPresenter,KnowledgePointsModel>
        implements KnowledgePointContract.View, FavoritesOperatingHelper.OnFolderListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivFavoriteState)
    ImageView ivFavoriteState;
    @BindView(R.id.tvFavoriteState)
    TextView tvFavoriteState;
    @BindView(R.id.knowledgeMainView)
    KnowledgeMainView knowledgeMainView;

    /**
     * Cached result of the count request, null until returnKnowledgeNum runs; the favourite click
     * and both collection callbacks read it.
     */
    private KnowledgeNumInfor data;

    /**
     * Tab code handed to knowledgeMainView, expected to be one of the KNOWLEDGE_ constants below;
     * it is KNOWLEDGE_COURSE when the Intent has no EXTRA_TAP.
     */
    private int TAP;

    //知识库记录 默认
    public static final int KNOWLEDGE_COURSE=0;
    //专题
    public static final int KNOWLEDGE_SECTION=1;
    //真题
    public static final int KNOWLEDGE_QUESTION=2;

    private static final String EXTRA_TITLE="extra_title";
    private static final String EXTRA_ID="extra_id";
    private static final String EXTRA_TAP="extra_tap";

    /**
     * Builds the launch Intent; the id travels as a String and is parsed to an int in initView, so
     * it must be empty or numeric.
     */
    public static void start(Activity activity,String title,String id,int tap){
        Intent intent=new Intent(activity,KnowledgePointsActivity.class);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(EXTRA_ID,id);
        intent.putExtra(EXTRA_TAP,tap);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model, which must happen before initView issues
        // any request through mPresenter.
        mPresenter.setVM(this,mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_points;
    }

    @Override
    public void initView() {
        String title=getIntent().getStringExtra(EXTRA_TITLE);
        String strId=getIntent().getStringExtra(EXTRA_ID);
        TAP=getIntent().getIntExtra(EXTRA_TAP,KNOWLEDGE_COURSE);
        // A null or empty id becomes -1; otherwise the text is parsed, e.g. "12" gives 12, and a
        // non-numeric value throws NumberFormatException.
        int id= TextUtils.isEmpty(strId)?-1:Integer.parseInt(strId);
        Log.e("id",String.valueOf(strId));
        tvTitle.setText(title);
        // Starts the only load this screen makes on its own; everything else waits for
        // returnKnowledgeNum.
        mPresenter.getKnowledgeNum(id);
    }

    @OnClick({R.id.ivBack, R.id.llFavoritesState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llFavoritesState:
                // data is assigned only in returnKnowledgeNum, so this branch does nothing until the
                // counts have arrived. Collect type 4 is used both to cancel and to list folders from
                // this screen.
                if(data==null){
                    break;
                }
                if(data.isCollection()) {
                    // The stored user id must parse as an int for the cancel request, or parseInt
                    // throws before anything is sent.
                    mPresenter.cancelCollection(data.getId(), Integer.parseInt(UserPreference.getUserId()), 4);
                }else{
                    mPresenter.getFavoritesFolder(4, String.valueOf(data.getId()));
                }
                break;
        }
    }

    @Override
    public void addFolder(String name) {
        FavoritesFolderInfo info=new FavoritesFolderInfo();
        info.setTitle(name);
        // A new folder carries only a title and the current user id, which must be numeric.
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
        // Forwards the picker's choice unchanged; unlike the course fragment, no course id is
        // filled in here.
        mPresenter.collectionFile(fileDto);
    }

    @Override
    public void returnKnowledgeNum(KnowledgeNumInfor knowledgeNumInfor) {
        this.data=knowledgeNumInfor;
        // Hands the whole result and the tab code to the view; this activity does not interpret
        // TAP itself.
        knowledgeMainView.setUpWithActivity(this,knowledgeNumInfor,TAP);
        // The indicator starts from the isCollection flag of the loaded data; after that, the two
        // collection callbacks keep it in step.
        if(data.isCollection()){
           ivFavoriteState.setImageResource(R.mipmap.icon_points_favorite);
            tvFavoriteState.setText("已收藏");
        }else{
            ivFavoriteState.setImageResource(R.mipmap.icon_points_favorite_un);
            tvFavoriteState.setText("未收藏");
        }
    }

    @Override
    public void retrunConditionData(ConditionData data) {

    }

    @Override
    public void returnKnowledgeCourseOrSection(PageInforBean<ClassRecordsBean> beans) {

    }

    @Override
    public void returnFavoritesFolder(List<FavoritesFolderInfo> infors,int collectType,String targetId) {
        // Opens a folder picker with this activity as listener, so addFolder and collectionFile
        // above handle what the user picks; collectType and targetId are passed on as received.
        new FavoritesOperatingHelper.Builder(this)
                .setOnFolderListener(this)
                .showSelectFavorites(infors,collectType,targetId);
    }

    @Override
    public void returnFavortiesAddFolder(boolean success) {
        TipDialog.getInstance().showTipDialog(this,success?"创建收藏夹成功！":"创建收藏夹失败!");
    }

    @Override
    public void returnCollectionFile(CollectFileDto fileDto) {
        ivFavoriteState.setImageResource(R.mipmap.icon_points_favorite);
        tvFavoriteState.setText("已收藏");
        // Records the new state in data as 1 (0 on cancel below) alongside the indicator change;
        // data must already be set when this runs.
        data.setCollectKnowledge(1);
    }

    @Override
    public void returnCancelCollection(CollectFileDto fileDto) {
        ivFavoriteState.setImageResource(R.mipmap.icon_points_favorite_un);
        tvFavoriteState.setText("未收藏");
        data.setCollectKnowledge(0);
    }

    @Override
    public void returnPermission(Integer permission, String vid, String hwVid) {

    }

    /**
     * The BaseView loading and error hooks do nothing on this screen.
     */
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
