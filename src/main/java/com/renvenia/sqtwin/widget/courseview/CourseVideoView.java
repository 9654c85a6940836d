/*
 * Hosts a video player, a course-node sidebar drawer and an information panel for a class type or
 * a course, switching between a player view and a cover view. setData shows the player and fills
 * the sidebar, while showClassTypeInfor hides the player frame and shows a cover image; both first
 * pause and release the current player. The player's note clicks toggle the sidebar through
 * isShowNote, and favorite taps from the course button and from sidebar nodes all go to one
 * OnFavoritesListener with a type code. Seeks requested by sidebar nodes go back to the player,
 * and the lifecycle methods simply delegate to it.
 */
package com.renvenia.sqtwin.widget.courseview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.player.view.control.ControlViewUi2;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.points.activity.KnowledgePointsActivity;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.renvenia.sqtwin.widget.ResDrawerLayout;
import com.renvenia.sqtwin.widget.ScaleView;
import com.renvenia.sqtwin.widget.coursesnippet.CourseNodesSidebar;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.huawei.player.event.SetSpeedEvent;
import com.huawei.player.videocontroller.ui2.DefinitionUi2Controller;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.imageview.MyRoundCornersTransformation;
import com.open.androidtvwidget.view.SourceLineCallBackListener;
import com.norsatec.common_lib.api.PlayApi;
import com.norsatec.common_lib.bean.KnowledgePointBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.ClassTypeDetailInfor;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.DisplayUtils;

import java.util.List;

public class CourseVideoView extends LinearLayout implements CourseNodesSidebar.OnSidebarClickCallBack, ControlViewUi2.OnNoteClickListener, DefinitionUi2Controller.OnNoteClickListener {

    private Context context;
    private PlayerVideoView flVideo;
    private CourseNodesSidebar courseNode;
    private ResDrawerLayout fl;
    private LinearLayout llInfor;
    private RelativeLayout rlClassTypeCover;
    private ImageView ivClassTypePicNew;
    private TextView tvTitle;
    private TextView tvInfor;
    private LinearLayout llTitleWith;
    private TextView tvTeacher;
    private TextView tvClassTypeName;
    private ImageView ivCourseFavorite;
    private ScaleView save_image_matrix;
    private RecyclerView rcKnowledge;
    private LinearLayout llCourseInfo;
    private LinearLayout llmatrix;
    private CommonRecycleViewAdapter<KnowledgePointBean> knowledgeAdapter;
    private OnFavoritesListener onFavoritesListener;

    public CourseVideoView(Context context) {
        this(context, null);
    }

    public CourseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        View view = inflate.inflate(R.layout.layout_videoview_group, this);
        flVideo = view.findViewById(R.id.flVideo);
        courseNode = view.findViewById(R.id.courseNode);
        fl = view.findViewById(R.id.fl);
        llInfor = view.findViewById(R.id.llInfor);
        rlClassTypeCover = view.findViewById(R.id.rlClassTypeCover);
        ivClassTypePicNew = view.findViewById(R.id.ivClassTypePicNew);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvInfor = view.findViewById(R.id.tvInfor);
        llTitleWith = view.findViewById(R.id.llTitleWith);
        tvTeacher = view.findViewById(R.id.tvTeacher);
        tvClassTypeName = view.findViewById(R.id.tvClassTypeName);
        ivCourseFavorite = view.findViewById(R.id.ivCourseFavorite);
        save_image_matrix = view.findViewById(R.id.save_image_matrix);
        rcKnowledge = view.findViewById(R.id.rcKnowledge);
        llCourseInfo = view.findViewById(R.id.llCourseInfo);
        llmatrix = view.findViewById(R.id.llmatrix);
    }

    /**
     * The old player is released before new data loads, and the sidebar is bound to the drawer
     * before it is closed, since closeDrawerLayout uses that drawer. isShowNote is reset so the
     * first note click after new data opens the sidebar.
     */
    public CourseVideoView setData(CourseVideoInfor data) {
        rlClassTypeCover.setVisibility(GONE);
        fl.setVisibility(VISIBLE);
        resetOldClassVideoEvent();
        flVideo.setData(data);
        courseNode.initDefaultData(fl, data.getCourseSectionList());
        courseNode.closeDrawerLayout();
        isShowNote = false;
        courseNode.setOnSidebarClickCallBack(this);
        return this;
    }

    public void refreshCourseNode(int courseId, boolean isFavorite) {
        courseNode.refreshData(courseId, isFavorite);
    }

    /**
     * Rebinds the icon and its click listener, which otherwise keep reporting the state captured
     * when they were bound.
     */
    public void refreshCourseFavorite(int isFavorite, int courseId) {
        initCourseFavorite(isFavorite, String.valueOf(courseId));
    }


    @Override
    public void onPlayNode(int beginTimes) {
        // Scales beginTimes by 1000, so a node starting at 90 seeks to 90000.
        flVideo.seekTo(beginTimes * 1000);
    }

    @Override
    public void onFavorites(int isFavorite, String id) {
        if (onFavoritesListener != null) {
            // Type 3 marks a click from a sidebar node.
            onFavoritesListener.callBack(isFavorite, 3, id);
        }
    }

    public CourseVideoInfor getData() {
        return flVideo.getData();
    }

    public CourseVideoView setPlaySource(int subjectId, int courseBagId) {
        flVideo.setPlaySource(subjectId, courseBagId);
        return this;
    }

    public void setSourceLineCallBackListener(SourceLineCallBackListener sourceLineCallBackListener) {
        flVideo.setSourceLineCallBackListener(sourceLineCallBackListener);
    }

    /**
     * Switches to the class-type cover: the old player is released, the drawer frame, wide title
     * row, knowledge section and favorite button are hidden, and the cover, title and introduction
     * are shown.
     */
    public CourseVideoView showClassTypeInfor(ClassTypeDetailInfor data) {
        resetOldClassVideoEvent();
        EndPlayInforManager.dealWithEndPlayBatchSingle(Api.getInstance().getApiService(PlayApi.class), "100");
        fl.setVisibility(GONE);
        llTitleWith.setVisibility(GONE);
        // The cover is rounded only on its top corners, with an 8dp radius converted to pixels,
        // and falls back to the class-type header icon.
        ImageLoaderUtils.displayWithCorner(context, ivClassTypePicNew, data.getNewLongPath(), R.mipmap.icon_classtype_header, DisplayUtils.dip2px(context, 8.0F), MyRoundCornersTransformation.CornerType.TOP);
        tvTitle.setText(data.getTitle());
        tvInfor.setText(data.getIntroduction());
        rlClassTypeCover.setVisibility(VISIBLE);
        llCourseInfo.setVisibility(GONE);
        ivCourseFavorite.setVisibility(GONE);
        return this;
    }

    /***
     * 重置原来的资源
     */
    private void resetOldClassVideoEvent() {
        // Pausing comes before destroying; this runs at the start of both setData and
        // showClassTypeInfor, so the earlier video is paused and torn down before the view
        // switches.
        flVideo.dealWithPauseEvent();
        flVideo.onDestroy(false);
    }

    /**
     * Fills the course panel without touching the player; the introduction text is cleared, and
     * the knowledge list and mind-map URL decide which sections show.
     */
    public CourseVideoView showCourseInfor(ClassRecordsBean data) {
        llTitleWith.setVisibility(GONE);
        tvTitle.setText(data.getTitle());
        tvInfor.setText("");
        ImageLoaderUtils.displayClassPic(context, save_image_matrix, data.getXmindMapUrl());
        initKnowledge(data.getKnowledgePointList(), data.getCourseId(), data.getSubjectId());
        showKnowledgeAndImg(data.getKnowledgePointList(), data.getXmindMapUrl());
        ivCourseFavorite.setVisibility(VISIBLE);
        initCourseFavorite(data.getIsFavorite(), String.valueOf(data.getCourseId()));
        return this;
    }

    private void showKnowledgeAndImg(List<KnowledgePointBean> knowledgePointBeans, String xmindMapUrl) {
        // A null or empty list hides the knowledge section; TextUtils.isEmpty also treats a null
        // URL as empty, hiding the mind-map section.
        if ((knowledgePointBeans != null && knowledgePointBeans.size() > 0)) {
            llCourseInfo.setVisibility(VISIBLE);
        } else {
            llCourseInfo.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(xmindMapUrl)) {
            llmatrix.setVisibility(GONE);
        } else {
            llmatrix.setVisibility(VISIBLE);
        }
    }

    /**
     * Any non-zero value counts as favorite. The listener captures isFavorite and id at bind time,
     * so the caller must call refreshCourseFavorite after a change, or the next click reports the
     * old state.
     */
    private void initCourseFavorite(int isFavorite, String id) {
        if (isFavorite == 0) {
            ivCourseFavorite.setImageResource(R.mipmap.ic_favorite_un);
        } else {
            ivCourseFavorite.setImageResource(R.mipmap.ic_favorite);
        }
        ivCourseFavorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFavoritesListener != null) {
                    // Type 1 marks a click from the course favorite button.
                    onFavoritesListener.callBack(isFavorite, 1, id);
                }
            }
        });
    }

    /**
     * A new layout manager and adapter are created on each call, replacing any previous ones.
     */
    private void initKnowledge(List<KnowledgePointBean> knowledgePointBeans, Integer courseId, Integer subjectId) {
        rcKnowledge.setLayoutManager(getFlexboxLayoutManager());
        knowledgeAdapter = new CommonRecycleViewAdapter<KnowledgePointBean>(context, R.layout.item_textview_knowledge, knowledgePointBeans) {
            @Override
            public void convert(ViewHolderHelper helper, KnowledgePointBean item, int position) {
                helper.setText(R.id.tvKnowledgeName, item.getTitle());
            }
        };
        rcKnowledge.setAdapter(knowledgeAdapter);
        knowledgeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Casts the context to ClassTypeDetailActivity, so this view must be inflated with
                // that activity's context, or a click throws ClassCastException.
                KnowledgePointsActivity.start(((ClassTypeDetailActivity) context), knowledgePointBeans.get(position).getTitle(), knowledgePointBeans.get(position).getId(), KnowledgePointsActivity.KNOWLEDGE_COURSE);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    private FlexboxLayoutManager getFlexboxLayoutManager() {
        // Lays the knowledge chips out left to right, wrapping onto new rows that start at the
        // leading edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        return flexboxLayoutManager;
    }

    /**
     * Shows the wide title row with the course record's teacher and the class type's title; call
     * it after showCourseInfor, which hides this row.
     */
    public CourseVideoView showCourseInforWithWide(ClassTypeDetailInfor cardPacketInfor, ClassRecordsBean classCourseInfor) {
        llTitleWith.setVisibility(VISIBLE);
        tvTeacher.setText(classCourseInfor.getTeacherName());
        tvClassTypeName.setText(cardPacketInfor.getTitle());
        return this;
    }


    /***
     * 设置播放的源
     */
    public CourseVideoView playWithHWSource() {
        flVideo.playWithHWSource();
        // Registers this view for the HW player's note clicks, which toggle the sidebar.
        flVideo.setHwOnNoteClickListener(this);
        return this;
    }

    public CourseVideoView playWithAliSource(boolean isSeek) {
        flVideo.playWithAliSource(isSeek);
        // The Ali player reports note clicks through a different listener interface, but both
        // paths end in openDrawerLayout.
        flVideo.setOnNoteClickListener(this);
        return this;
    }

    public void setOnInsertListener(PlayerVideoView.OnInsertListener onAliInsertListener) {
        flVideo.setOnInsertListener(onAliInsertListener);
    }

    @Override
    public void onNoteClick() {
        openDrawerLayout();
    }

    @Override
    public void onHwNoteClick() {
        openDrawerLayout();
    }


    /**
     * True after a note click opened the sidebar, and reset to false by setData. It tracks only
     * toggles made here, not closes through the sidebar's own close button or a swipe.
     */
    private boolean isShowNote;

    /**
     * Each note click flips between opening and closing the sidebar; courseNode.openDrawerLayout
     * itself does nothing when there are no nodes.
     */
    private void openDrawerLayout() {
        if (isShowNote) {
            courseNode.closeDrawerLayout();
            isShowNote = false;
        } else {
            courseNode.openDrawerLayout();
            isShowNote = true;
        }
    }

    /**
     * Sizes the info panel by LinearLayout weight with zero height: 3 gives weight 5, 4 gives
     * weight 1.5, 5 hides it, and any other value leaves it unchanged.
     */
    public CourseVideoView setScreenType(int videoPlayType) {
        if (videoPlayType == 3) {
            llInfor.setVisibility(VISIBLE);
            llInfor.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 5));
        } else if (videoPlayType == 4) {
            llInfor.setVisibility(VISIBLE);
            llInfor.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.5f));
        } else if (videoPlayType == 5) {
            llInfor.setVisibility(GONE);
        }
        return this;
    }

    public void changeHwPlayerSpeed(SetSpeedEvent event) {
        flVideo.changeHwPlayerSpeed(event);
    }

    /**
     * The host must forward its lifecycle and back-press calls here; each is passed straight to
     * the player.
     */
    public void onPause() {
        flVideo.onPause();
    }

    public void onStop() {
        flVideo.onStop();
    }

    public void onResume() {
        flVideo.onResume();
    }

    public void onDestroy() {
        flVideo.onDestroy();
    }

    public void onBackPressed() {
        flVideo.onBackPressed();
    }

    public void dealWithPauseEvent() {
        flVideo.dealWithPauseEvent();
    }

    public interface OnFavoritesListener {
        /**
         * isFavorite is the favorite state read at click time, where 0 means not favorite. type
         * tells where the click came from: 1 for the course button, 3 for a sidebar node. id is
         * the course or node id.
         */
        void callBack(int isFavorite, int type, String id);
    }


    /**
     * Holds one listener; a later call replaces it, and null stops favorite callbacks.
     */
    public void setOnOnFavoritesListener(OnFavoritesListener onFavoritesListener) {
        this.onFavoritesListener = onFavoritesListener;
    }
}
