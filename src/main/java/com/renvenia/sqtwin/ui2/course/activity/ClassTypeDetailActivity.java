/*
 * Shows a class type's course list next to a video player, with filter conditions, study plans,
 * favorites and three screen modes. initView reads the intent extras. On the free path it asks the
 * presenter for free conditions. Otherwise it queries the last shown record, and the answer leads
 * through returnLastShowRecord (and returnCourseInfo when no record is found) to
 * returnClassConditionInfo. refreshConditionInfo then registers a refresh callback whose page
 * requests come back in returnClassDetailInfo. PlayVideoEvent posts on EventBus drive playback,
 * plan toggles, screen switches and autoplay, all through the shared state currentRecordsBean,
 * currentPosition, screenType, hashMap and page. The EventBus registration made in initView is
 * undone in onDestroy.
 */
package com.renvenia.sqtwin.ui2.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.ui1.main.event.PlayVideoEvent;
import com.renvenia.sqtwin.ui2.course.contract.ClassUi2Contract;
import com.renvenia.sqtwin.ui2.course.model.ClassUi2Model;
import com.renvenia.sqtwin.ui2.course.presenter.ClassUi2Presenter;
import com.renvenia.sqtwin.utils.PlaySetingUi2Util;
import com.renvenia.sqtwin.utils.TimeDialogUtil;
import com.renvenia.sqtwin.widget.TipDialogHelper;
import com.renvenia.sqtwin.widget.conditionView.ClassConditionViewUi2;
import com.renvenia.sqtwin.widget.courseview.CourseVideoView;
import com.renvenia.sqtwin.widget.courseview.CourseViewGroup;
import com.renvenia.sqtwin.widget.courseview.CourseViewSimpleGroup;
import com.renvenia.sqtwin.widget.courseview.PlayerVideoView;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesOperatingHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.huawei.player.event.SetSpeedEvent;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.view.SourceLineCallBackListener;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.accountInfor.PermissonResult;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.ClassTypeDetailInfor;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.dao.manager.PreferenceSettingManager;
import com.norsatec.common_lib.utils.Formatter;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassTypeDetailActivity extends BasePGSkinActivity<ClassUi2Presenter, ClassUi2Model> implements ClassUi2Contract.View, FavoritesOperatingHelper.OnFolderListener {
    public static final String EXTRA_DATA_CLASSTYPEID = "extraData_classTypeId";//班型id
    public static final String EXTRA_DATA_COURSEID = "extraData_courseId";//课程id
    public static final String EXTRA_FREE = "extraFree";//免费
    /**
     * True only for the entry opened by startWithAuditRole, which also sets EXTRA_FREE and passes
     * no class type id.
     */
    public static final String EXTRA_AUDITROLE = "extraAuditRole";


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.viewTop)
    View viewTop;
    @BindView(R.id.viewBottom)
    View viewBottom;
    @BindView(R.id.courseVideoView)
    CourseVideoView courseVideoView;
    @BindView(R.id.courseViewGroup)
    CourseViewGroup courseViewGroup;
    @BindView(R.id.bg)
    LinearLayout rootView;


    /**
     * While non-null, returnClassDetailInfo tries to locate this course instead of showing the
     * page, and returnClassConditionInfo preselects its filters. Only a type 2 play event clears
     * it.
     */
    private ClassRecordsBean targetRecordsBean;//目标课程
    private ClassRecordsBean currentRecordsBean;//当前播放课程
    /**
     * Filter parameters shared with the condition view. returnLastShowRecord seeds "classType",
     * and each filter refresh replaces this map with the one the view passes back.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Set only on the paid path, from a Serializable extra, so it can be null if the caller passed
     * none.
     */
    private Integer classTypeId;

    /**
     * Row of the playing course in the list, or -1 for none. It is reset to -1 on every filter
     * refresh so a new page never highlights a stale row.
     */
    private int currentPosition = -1;
    /**
     * Row whose plan toggle is pending, stored in onEvent and read back when returnPlan arrives.
     */
    private int currentPlanPosition = -1;
    /**
     * 3 is the default screen, 4 wide screen and 5 audio mode, as used by switchScreen and
     * exitActivity.
     */
    private int screenType = 3;
    /**
     * Becomes true after the first completion event, so each later completion on the paid or audit
     * path refetches the current page before autoplay continues.
     */
    private boolean lastWatchVideo = false;
    private ViewSkeletonScreen skeletonScreen;
    /**
     * Keeps the low-balance tip to at most one showing per activity instance.
     */
    private boolean hasShowPermissionTip = false;

    private boolean isFree;
    private boolean isAuditRole;

    private int mCurrentSourceLine; // 当前是第几线的资源
    @BindView(R.id.courseViewGroupSimple)
    CourseViewSimpleGroup courseViewGroupSimple;
    private ClassTypeDetailInfor classTypeDetailInfor; // 班型信息

    /**
     * Page index last reported by the condition view, reused for refetches after playback
     * completes.
     */
    private int page;

    /**
     * Paid or free entry. The id is stored as a Serializable Integer and read back with
     * getSerializableExtra in initView.
     */
    public static void start(Activity activity, Integer classTypeId, boolean isFree) {
        Intent intent = new Intent(activity, ClassTypeDetailActivity.class);
        intent.putExtra(EXTRA_DATA_CLASSTYPEID,classTypeId);
        intent.putExtra(EXTRA_FREE,isFree);
        intent.putExtra(EXTRA_AUDITROLE,false);
        activity.startActivity(intent);
    }
    //评课端入口
    public static void startWithAuditRole(Activity activity) {
        Intent intent = new Intent(activity, ClassTypeDetailActivity.class);
        intent.putExtra(EXTRA_AUDITROLE,true);
        intent.putExtra(EXTRA_FREE,true);
        activity.startActivity(intent);
    }
    /**
     * Paid entry carrying a course id. initView passes that id to queryLastShowRecord so the
     * course can be located in the list.
     */
    private static void start(Context context, ClassRecordsBean recordsBean, Integer classTypeId) {
        Intent intent = new Intent(context, ClassTypeDetailActivity.class);
        intent.putExtra(EXTRA_DATA_COURSEID,recordsBean.getCourseId());
        intent.putExtra(EXTRA_DATA_CLASSTYPEID,classTypeId);
        intent.putExtra(EXTRA_FREE,false);
        intent.putExtra(EXTRA_AUDITROLE,false);
        context.startActivity(intent);
    }


    /**
     * PG播放视频入口
     * @param context
     * @param recordsBean
     */
    public static void goPlayCourseVideo(Context context, ClassRecordsBean recordsBean) {
        // Unshelved courses and records without a class type id stop here with a toast. A
        // non-numeric class type id makes Integer.valueOf throw below.
        if (recordsBean.isUnShelve()){
            ToastUtils.showLong(R.string.course_unshelve);
            return;
        }
        if (TextUtils.isEmpty(recordsBean.getClassTypeId())) {
            ToastUtils.showLong("班型id为空");
            return;
        }
        // ActivityUtils.finishActivity is called for this class before the new start, ahead of
        // opening the requested course.
        ActivityUtils.finishActivity(ClassTypeDetailActivity.class,false);
        ClassTypeDetailActivity.start(context, recordsBean, Integer.valueOf(recordsBean.getClassTypeId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_type_detail_ui2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        initTipBuilder();
        // The skeleton stays over rootView until DelayedHandler hides it 1500 ms later, whether or
        // not data has arrived by then.
        skeletonScreen = Skeleton.bind(rootView)
                .load(R.layout.classtype_details_skeleton)
                .color(R.color.translucent)
                .show();
        new DelayedHandler(this).sendEmptyMessageDelayed(1, 1500);
        ivBack.setOnClickListener(v -> onBackPressed());
        // Must precede any PlayVideoEvent post this screen should react to. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mCurrentSourceLine = PublicPreference.getLocalPlaySource();
        isFree = getIntent().getBooleanExtra(EXTRA_FREE,false);
        isAuditRole = getIntent().getBooleanExtra(EXTRA_AUDITROLE,false);
        courseViewGroup.init(isFree,isAuditRole);
        // Free entries build the condition view from the free models: the PG set for the audit
        // role, the UI2 set otherwise.
        if (isFree) {
            mPresenter.getFreeClassCondition(isAuditRole);
            if (isAuditRole){
                courseViewGroup.buildView(GlobalContent.CLASS_CONDITION.CONDITION_MODEL_FREE_PG, GlobalContent.CLASS_CONDITION.CONDITION_PARAM_FREE_PG);
            }else {
                courseViewGroup.buildView(GlobalContent.CLASS_CONDITION.CONDITION_MODEL_FREE_PG_UI2, GlobalContent.CLASS_CONDITION.CONDITION_PARAM_FREE_PG_UI2);
            }
        } else {
            classTypeId = (Integer) getIntent().getSerializableExtra(EXTRA_DATA_CLASSTYPEID);
            int courseId = getIntent().getIntExtra(EXTRA_DATA_COURSEID,0);
            // A course id of 0 means none was given and is passed on as null. For example, start()
            // without a course leaves the extra absent, so getIntExtra returns 0.
            mPresenter.queryLastShowRecord(classTypeId, courseId==0?null:Integer.valueOf(courseId));
        }
        courseVideoView.setSourceLineCallBackListener(new SourceLineCallBackListener() {
            @Override
            public void onSourceLineReturn(int currentLine) {
                // Switching the source line replays the current course on the chosen line.
                mCurrentSourceLine = currentLine;
                doPlayCourse();
            }
        });
        courseVideoView.setOnInsertListener(new PlayerVideoView.OnInsertListener() {
            @Override
            public void callBack() {
                mPresenter.getUserInfo();
            }
        });
        courseVideoView.setOnOnFavoritesListener(new CourseVideoView.OnFavoritesListener() {
            @Override
            public void callBack(int isFavorite, int favoritesType, String targetId) {
                // Not yet a favorite (0) adds: the folder list is fetched first so the user can
                // pick one. A favorite is cancelled.
                if (isFavorite == 0) {
                    mPresenter.getFavoritesFolder(favoritesType,targetId);
                } else {
                    mPresenter.cancelCollection(Integer.parseInt(targetId), Integer.parseInt(UserPreference.getUserId()), favoritesType);
                }
            }
        });
    }

    private TipDialogHelper.Builder positionTargetBuilder;

    private TipDialogHelper.Builder permissionBuilder;
    /**
     * The position tip has fixed content. The permission builder gets its content later, in
     * returnPermission, once the remaining balance is known.
     */
    private void initTipBuilder() {
        positionTargetBuilder = new TipDialogHelper.Builder(this)
                .buildLayout(R.layout.layout_tips_simple_view)
                .buildContent(getString(R.string.position_target_tip));
        permissionBuilder = new TipDialogHelper.Builder(this);
    }

    /**
     * The single path for page requests. Each request carries the current role and free flags.
     */
    private void getClassData(HashMap<String, Object> hashMap,int page){
        mPresenter.getClassDetailInfo(hashMap, page, isAuditRole, isFree);
    }

    /**
     * Dispatches on the event type: 1 toggles a plan, 2 plays a course, 3 to 5 switch the screen,
     * and 6 handles a finished video. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayVideoEvent recordsBean) {
        if (recordsBean == null) {
            return;
        }
        if (recordsBean.getType() == 1) {
            ClassRecordsBean bean = recordsBean.getClassRecordsBean();
            // Stored before the asynchronous plan call so returnPlan can update the right row.
            currentPlanPosition = recordsBean.getPosition();
            if (bean.hasAddedPlan()) {
                mPresenter.cancelPlan(bean.getPlanDate(), bean.getCourseId());
            } else {
                // No plan is added unless a day is picked in the dialog.
                TimeDialogUtil.getInstance().showDialog(this, day -> {
                    mPresenter.addPlan(bean.getCourseId(), day, 0);
                });
            }
        } else if (recordsBean.getType() == 2) {
            // Clearing the target makes the next page result display normally instead of running
            // the locate branch.
            targetRecordsBean = null;
            currentRecordsBean = recordsBean.getClassRecordsBean();
            currentPosition = recordsBean.getPosition();
            // Each manual play starts from the locally saved source line, not the one last chosen
            // in the player.
            mCurrentSourceLine = PublicPreference.getLocalPlaySource();
            doPlayCourse();
        } else if (recordsBean.getType() == 3 || recordsBean.getType() == 4 || recordsBean.getType() == 5) {
            screenType = recordsBean.getType();
            switchScreen();
        } else if (recordsBean.getType() == 6) {//接收到播放完成后进行自动下一页的处理
            // Trace on the paid path: the first completion finds lastWatchVideo false and only
            // sets it true at the end. The second finds it true, refetches, resets it, and sets it
            // true again. From then on every completion refetches.
            if ((!isFree || isAuditRole) && lastWatchVideo  ) {
                getClassData(hashMap,page);
                lastWatchVideo = false;
            }
            autoChangeToPlayMode();
            // Assumes a course is already playing. A completion event arriving with
            // currentRecordsBean still null would throw here.
            currentRecordsBean.setAutoPlay(true);
            showPlayingState();
            lastWatchVideo = true;
        }
    }

    /**
     * The play mode preference 0 keeps the current screen. Any value other than 1 or 2 still calls
     * switchScreen, with screenType unchanged.
     */
    private void autoChangeToPlayMode() {
        int playMode = PreferenceSettingManager.getInstance().getPlayMode();
        if (playMode == 0) {
            return;
        }
        // 1 切到宽屏, 2 切到音频模式
        if (playMode == 1) {
            screenType = 4;
        } else if (playMode == 2) {
            screenType = 5;
        }
        switchScreen();
    }

    /**
     * The presenter resolves the play request for currentRecordsBean on mCurrentSourceLine. The
     * callback reports the available lines to the player, then starts playback through either the
     * HW or the Ali source path.
     */
    private void doPlayCourse() {
        mPresenter.getPlayRequest(currentRecordsBean, isFree, isAuditRole, mCurrentSourceLine, new PlaySetingUi2Util.OnCallBack() {
            @Override
            public void returnPlaySource(int lineNumber) {
                courseVideoView.setPlaySource(lineNumber, mCurrentSourceLine);
            }

            @Override
            public void playWithHW(CourseVideoInfor courseVideoInfor) {
                courseVideoView.setData(courseVideoInfor).playWithHWSource();
            }

            @Override
            public void playWithAli(CourseVideoInfor courseVideoInfor, boolean support) {
                courseVideoView.setData(courseVideoInfor).playWithAliSource(support);
            }
        });
    }

    /**
     * In audio mode (5) neither list is touched; only the player's course info and the record's
     * playing flag change.
     */
    private void showPlayingState() {
        courseVideoView.showCourseInfor(currentRecordsBean);
        currentRecordsBean.setPlaying(true);
        if (screenType == 3) {
            courseViewGroup.changeToPlayingState(currentPosition);
        } else if (screenType == 4) {
            courseVideoView.showCourseInforWithWide(classTypeDetailInfor,currentRecordsBean);
            courseViewGroupSimple.changeToPlayingState(currentPosition);
        }
    }


    @Subscribe(sticky = true)
    public void onEvent(SetSpeedEvent setSpeedEvent) {
        courseVideoView.changeHwPlayerSpeed(setSpeedEvent);
    }

    // screenType: 3 默认屏, 4 宽屏, 5 音频模式
    private void switchScreen() {
        ivBack.setVisibility(View.VISIBLE);
        viewTop.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);
        courseVideoView.setScreenType(screenType);
        if (screenType == 3) {
            switchToDefaultScreen();
            courseVideoView.showCourseInfor(currentRecordsBean);
        } else if (screenType == 4) {
            switchToWideScreen();
            courseVideoView.showCourseInforWithWide(classTypeDetailInfor,currentRecordsBean);
        } else if (screenType == 5) {
            courseViewGroup.setVisibility(View.GONE);
            courseViewGroupSimple.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
            viewTop.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        }
    }

    private void switchToDefaultScreen() {
        courseViewGroupSimple.setVisibility(View.GONE);
        courseViewGroup.setVisibility(View.VISIBLE);
        // Copies the wide list back only when it holds data, so an empty wide list never wipes the
        // default one.
        if (courseViewGroupSimple.getCourseSourceData().size() > 0) {
            courseViewGroup.setData(courseViewGroupSimple.getCourseSourceData());
        }
    }

    private void switchToWideScreen() {
        courseViewGroup.setVisibility(View.GONE);
        courseViewGroupSimple.setVisibility(View.VISIBLE);
        courseViewGroupSimple.refreshData(courseViewGroup.getCourseSourceData());
    }

    //获取上次展示班型
    @Override
    public void returnLastShowRecord(ClassRecordsBean classRecordsBean, Integer courseId) {
        // "classType" is put before conditions are requested, so the first filter refresh already
        // carries it.
        hashMap.put("classType", classTypeId);
        mPresenter.getClassInfoDetail(classTypeId);
        courseViewGroup.buildView(GlobalContent.CLASS_CONDITION.CONDITION_MODEL_NORMAL_PG, GlobalContent.CLASS_CONDITION.CONDITION_PARAM_NORMAL_PG);
        // With a last record, conditions are fetched at once. Otherwise the course is looked up by
        // courseId, which may be null, and returnCourseInfo requests the conditions.
        if (classRecordsBean != null) {
            targetRecordsBean = classRecordsBean;
            mPresenter.getClassCondition(classTypeId);
        }else {
            mPresenter.getCourseInfoById(courseId);
        }
    }

    @Override
    public void returnCourseInfo(ClassRecordsBean classRecordsBean) {
        // A null course still leads to the condition request. The target stays as it was, and if
        // it is null the list shows normally.
        if (classRecordsBean != null) {
            targetRecordsBean = classRecordsBean;
        }
        mPresenter.getClassCondition(classTypeId);
    }

    @Override
    public void returnClassConditionInfo(List<BaseConditionInfor> baseConditionInfors) {
        if (targetRecordsBean != null) {
            boolean hasFind = courseViewGroup.findTargetCondition(baseConditionInfors,targetRecordsBean);
            // A failed lookup is only logged; the condition view is still populated below.
            if (!hasFind) {
                String message = "课程查询条件缺失："+"筛选条件定位失败";
                Log.i("findTargetCondition",message);
            }
        }
        refreshConditionInfo(baseConditionInfors);
    }

    @Override
    public void returnPermission(PermissonResult permissonResult) {
        // The balance tip shows at most once per activity instance. If the position tip is already
        // on screen, the buildBottom variant is used, mirroring returnClassDetailInfo.
        if (permissonResult != null&&!hasShowPermissionTip) {
            if (permissonResult.judgeBalanceRange()) {//剩余时间
                String content = String.format("课时仅剩%s，请及时联系老师充值！", Formatter.formatMTimeText(permissonResult.getBalanceD()));
                permissionBuilder.buildContent(content);

                if (positionTargetBuilder.isShow()) {
                    permissionBuilder.buildBottom().show();
                }else {
                    permissionBuilder.show();
                }
                hasShowPermissionTip = true;
            }

        }
        // Called on every result, including null, so the list can update its permission state.
        courseViewGroup.judgePermission(permissonResult);
    }

    @Override
    public void returnFreeClassCondition(List<BaseConditionInfor> baseConditionInfors) {
        refreshConditionInfo(baseConditionInfors);
    }

    private void refreshConditionInfo(List<BaseConditionInfor> baseConditionInfors) {
        // The condition view calls back on each filter change or page change. The callback shows
        // progress, clears the playing row, and stores the page and map. On the free path it
        // reloads class info for the map's classType; otherwise it shows the cached info and
        // queries permission with four filter values. Both paths then fetch the page.
        courseViewGroup.setConditionSource(baseConditionInfors, hashMap, new ClassConditionViewUi2.OnRefreshClassRVData() {
            @Override
            public void onRefreshClassRVData(int page, HashMap<String, Object> hashMap) {
                courseViewGroup.showProgress(false);
                currentPosition = -1;
                ClassTypeDetailActivity.this.page = page;
                ClassTypeDetailActivity.this.hashMap = hashMap;
                if (isFree) {
                    mPresenter.getClassInfoDetail((Integer) hashMap.get("classType"));
                } else {
                    if (classTypeDetailInfor!= null){
                        courseVideoView.showClassTypeInfor(classTypeDetailInfor);
                    }
                    mPresenter.queryPermission(hashMap.get("classType"), hashMap.get("subject"), hashMap.get("materialId"), hashMap.get("teacherId"));
                }
                getClassData(hashMap,page);
            }
        });
    }

    @Override
    public void addFolder(String folderName) {
        FavoritesFolderInfo favoritesFolderInfo = new FavoritesFolderInfo();
        favoritesFolderInfo.setTitle(folderName);
        favoritesFolderInfo.setUserId(Integer.parseInt(UserPreference.getUserId()));
        mPresenter.addFolder(favoritesFolderInfo);
    }

    @Override
    public void updateFolder(FavoritesFolderInfo favoritesFolderInfo) {
        //不支持
    }

    @Override
    public void deleteFolder(String id) {
        //不支持
    }

    @Override
    public void collectionFile(CollectFileDto collectFileDto) {
        // Type 3 marks a single course node, so it takes the course id of the playing record.
        // currentRecordsBean must therefore be set.
        if (collectFileDto.getFavoritesType() == 3) {
            collectFileDto.setCourseId(currentRecordsBean.getCourseId());
        }
        mPresenter.collectionFile(collectFileDto);
    }

    @Override
    public void returnClassInstructionInfor(ClassTypeDetailInfor classTypeDetailInfor) {
        this.classTypeDetailInfor= classTypeDetailInfor;
        courseVideoView.showClassTypeInfor(classTypeDetailInfor);
    }

    @Override
    public void returnClassDetailInfo(PageInforBean<ClassRecordsBean> pageInforBean) {
        // In locate mode the list is filled by findTargetCourse. The position tip stacks via
        // buildBottom when the permission tip is open.
        courseViewGroup.showProgress(true);
        if (targetRecordsBean!=null) {
            boolean hasFindCourse = courseViewGroup.findTargetCourse(pageInforBean.getRecords(),targetRecordsBean);
            if (!hasFindCourse) {
                showLongToast("查无此课程");
            }else {
                if (permissionBuilder.isShow()) {
                    positionTargetBuilder.buildBottom().show();
                }else {
                    positionTargetBuilder.show();
                }
            }
        }else {
            // Restores the playing highlight only when a row is still recorded. After a filter
            // refresh currentPosition is -1, so nothing is marked.
            courseViewGroup.setData(pageInforBean.getRecords());
            if (currentPosition == -1) {
                return;
            }
            courseViewGroup.changeToPlayingState(currentPosition);
        }
    }

    @Override
    public void returnPlan(String planDate, boolean isPlan) {
        if (isPlan) {
            showShortToast("已加入计划");
        } else {
            showShortToast("已移除计划");
        }
        // Uses the row stored when the plan event arrived, since the presenter reply carries only
        // the date and state.
        courseViewGroup.refreshPlanResult(planDate, isPlan, currentPlanPosition);
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String title) {

    }

    @Override
    public void returnFavoritesFolder(List<FavoritesFolderInfo> favoritesFolderInfos, int type, String targetId) {
        new FavoritesOperatingHelper.Builder(this).setOnFolderListener(this).showSelectFavorites(favoritesFolderInfos,type,targetId);
    }

    @Override
    public void returnFavortiesAddFolder(boolean isSuccess) {
        TipDialog.getInstance().showTipDialog(this,isSuccess?"创建收藏夹成功！":"创建收藏夹失败!");
    }

    // favoritesType: 3 课程节点, 1 整个课程
    @Override
    public void returnCancelCollection(CollectFileDto collectFileDto) {
        // Type 3 unmarks one course node; type 1 clears the whole course's favorite flag. Other
        // types change nothing on screen.
        if (collectFileDto.getFavoritesType() == 3 ){
            courseVideoView.refreshCourseNode(collectFileDto.getTargetId(),false);

        }else if (collectFileDto.getFavoritesType() == 1){
            courseVideoView.refreshCourseFavorite(0,collectFileDto.getTargetId());
        }
    }

    @Override
    public void returnCollectionFile(CollectFileDto collectFileDto) {
        TipDialog.getInstance().showTipDialog(this,"收藏成功！");
        // Type 3 marks one course node; type 1 sets the whole course's favorite flag.
        if (collectFileDto.getFavoritesType() == 3 ){
            courseVideoView.refreshCourseNode(collectFileDto.getTargetId(),true);

        }else if (collectFileDto.getFavoritesType() == 1){
            courseVideoView.refreshCourseFavorite(1,collectFileDto.getTargetId());
        }
    }

    @Override
    public void showErrorTip(String header, String msg) {
        TipDialog.getInstance().showTipDialog(this, msg, R.layout.dialog_view_tips);
        // Puts the list into its error state after the dialog, so the progress indicator does not
        // stay up.
        courseViewGroup.showProgressError();

    }

    @Override
    protected void onResume() {
        super.onResume();
        courseVideoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        courseVideoView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        courseVideoView.onStop();
    }

    @Override
    protected void onDestroy() {
        courseVideoView.onDestroy();
        // Nulling the static field keeps a callback from this activity from outliving it.
        PlaySetingUi2Util.onCallBack = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the player. The activity does not finish here.
        courseVideoView.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return exitActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back on the default screen finishes the activity; from wide or audio mode it returns to the
     * default screen. It returns false without calling super.onKeyDown.
     */
    private Boolean exitActivity() {
        if (screenType == 3) {
            finish();
        } else {
            screenType = 3;
            switchScreen();
        }
        return false;
    }



    @Override
    public void dealWithLoginOutEvent() {
        // Playback is paused before the base class handles logout.
        courseVideoView.dealWithPauseEvent();
        super.dealWithLoginOutEvent();
    }

    @Override
    public void dealWithTokenExpireEvent() {
        courseVideoView.dealWithPauseEvent();
        super.dealWithTokenExpireEvent();
    }

    /**
     * Holds the activity weakly, so a pending message does not keep a destroyed activity alive.
     * Any message hides the skeleton; the what value is not checked.
     */
    public static class DelayedHandler extends Handler {
        private final WeakReference<ClassTypeDetailActivity> activityWeakReference;

        DelayedHandler(ClassTypeDetailActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (activityWeakReference.get() != null) {
                activityWeakReference.get().skeletonScreen.hide();
            }
        }
    }

}
