/*
 * A FrameLayout that inflates the course list screen: a header scroll view over a RecyclerView, an
 * embedded condition filter, a permission notice, a studied-count label and a progress bar. init
 * picks one of two adapters from isFree && !isAuditRole, and setData and changeToPlayingState
 * repeat that test to notify the matching one, so init must be called before them. Both adapters
 * are built over the single recordsBeans list, which setData refills in place. Item clicks and
 * findTargetCourse post a PlayVideoEvent carrying the position and record on EventBus. A nested
 * handler drives a simulated progress bar in ticks.
 */
package com.renvenia.sqtwin.widget.courseview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.adapter.CourseFreeViewAdapter;
import com.renvenia.sqtwin.adapter.CourseViewAdapter;
import com.renvenia.sqtwin.ui1.main.event.PlayVideoEvent;
import com.renvenia.sqtwin.widget.conditionView.ClassConditionViewUi2;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.popupwindow.EasyPopup;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV2;
import com.open.androidtvwidget.scrollview.HeaderScrollView;
import com.norsatec.common_lib.bean.accountInfor.PermissonResult;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频列表布局
 */

public class CourseViewGroup extends FrameLayout {

    private final HeaderScrollView headerSV;
    private final LinearLayout llResult;
    private final TextView tvNoPermission;
    private final TextView tvCourseNum;
    private final ProgressBar pb;
    private final RecyclerViewTV2 rlvView;
    /**
     * The adapter created by init is given this instance, so it is only ever cleared and refilled,
     * never reassigned.
     */
    private List<ClassRecordsBean> recordsBeans = new ArrayList<>();
    private CourseViewAdapter courseViewAdapter;
    private CourseFreeViewAdapter courseFreeViewAdapter;
    private ClassConditionViewUi2.OnRefreshClassRVData onRefreshClassRVData;
    private ClassConditionViewUi2 classConditionView;
    private EasyPopup easyPopup;
    private HashMap<String, Object> popupHashMap;
    /**
     * Kept by buildView so that showFilterViewGroup can build the popup filter with the same model
     * and params as the embedded one.
     */
    private String[] conditionModel;
    private String[] conditionParam;

    private Context context;
    private final SimulationHandler simulationHandler;
    /**
     * Both flags are set by init; the regular adapter is used unless isFree is true and
     * isAuditRole is false.
     */
    private boolean isFree;
    private boolean isAuditRole;

    public CourseViewGroup(@NonNull Context context) {
        this(context, null);
    }

    public CourseViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_course_viewgroup, this);
        headerSV = view.findViewById(R.id.headerSV);
        rlvView = view.findViewById(R.id.rlvView);
        llResult = view.findViewById(R.id.llResult);
        classConditionView = view.findViewById(R.id.classConditionView);
        tvNoPermission = view.findViewById(R.id.tvNoPermission);
        tvCourseNum = view.findViewById(R.id.tvCourseNum);
        pb = view.findViewById(R.id.pb);
        // The handler must exist before showProgress(false) below, which cancels any ticks and
        // sets the bar to 0.
        simulationHandler = new SimulationHandler(this);
        initHeaderSV();
        showProgress(false);
    }

    /**
     * 是否拥有权限
     * 无权限：提示不足
     * 显示已学习多少章节
     */
    public void judgePermission(PermissonResult permissonResult) {
        // A null result leaves both labels as they were.
        if (permissonResult == null) return;
        if (permissonResult.isHasPermission()) {
            tvNoPermission.setVisibility(View.GONE);
            tvCourseNum.setVisibility(View.VISIBLE);
        } else {
            tvNoPermission.setVisibility(View.VISIBLE);
            String msg = permissonResult.getNotPermissionMsg();
            // An empty message keeps whatever text the notice already shows.
            if (!TextUtils.isEmpty(msg)) {
                tvNoPermission.setText(msg);
            }
            tvCourseNum.setVisibility(View.GONE);
        }
    }


    /**
     * true starts the simulated ticks; false cancels them and resets the count and the bar to 0.
     */
    public void showProgress(boolean isStart) {
        if (isStart) {
            simulationHandler.start();
        } else {
            simulationHandler.stop();
        }
    }

    /**
     * Clears the bar and all pending ticks, but unlike showProgress(false) it keeps the tick
     * counter, so a later start continues from the old count.
     */
    public void showProgressError() {
        simulationHandler.destroy();
    }

    /**
     * Regular list: the adapter also gets isAuditRole, uses stable ids, and the RecyclerView
     * itself is not focusable.
     */
    private void initCourseRv() {
        courseViewAdapter = new CourseViewAdapter(context, recordsBeans, isAuditRole);
        rlvView.setLayoutManager(new LinearLayoutManager(context));
        rlvView.setFocusable(false);
        courseViewAdapter.setHasStableIds(true);
        rlvView.setAdapter(courseViewAdapter);
        courseViewAdapter.setOnItemClickListener(new OnItemClickListener<ClassRecordsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ClassRecordsBean data, int position) {
                // When AntiShake.check returns true for this view the click is dropped and no
                // event is posted.
                if (AntiShake.check(view)) {
                    return;
                }
                Log.i("onItemClick", "播放逻辑");
                EventBus.getDefault().post(new PlayVideoEvent(2, position, data));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ClassRecordsBean data, int position) {
                return false;
            }
        });
    }

    private void initFreeCourseRv() {
        courseFreeViewAdapter = new CourseFreeViewAdapter(context, recordsBeans);
        rlvView.setLayoutManager(new LinearLayoutManager(context));
        rlvView.setAdapter(courseFreeViewAdapter);
        courseFreeViewAdapter.setOnItemClickListener(new OnItemClickListener<ClassRecordsBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ClassRecordsBean data, int position) {
                if (AntiShake.check(view)) {
                    return;
                }
                EventBus.getDefault().post(new PlayVideoEvent(2, position, data));
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ClassRecordsBean data, int position) {
                return false;
            }
        });
    }

    private void initHeaderSV() {
        // The header scroll view hands scrolling over to the course list once it treats it as the
        // current scrollable container.
        headerSV.setCurrentScrollableContainer(() -> rlvView);
        headerSV.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                Log.i("onScroll", "currentY:" + currentY + " maxY:" + maxY);
                // At offset 0 the result bar keeps its current visibility.
                if (currentY == 0) {
                    return;
                }
                // The result bar is shown only when the header is scrolled to exactly maxY and
                // hidden at any offset between 0 and maxY.
                if (currentY == maxY) {
                    llResult.setVisibility(VISIBLE);
                } else if (currentY < maxY) {
                    llResult.setVisibility(GONE);
                }
            }
        });
    }


    /**
     * Builds a second filter in a popup with the same model, params, data source and current
     * selection as the embedded one; Confirm copies the popup's selection back to the embedded
     * filter, Close discards it.
     */
    private void showFilterViewGroup() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_filtergroup_popup, null);
        ClassConditionViewUi2 classConditionViewUi2 = inflate.findViewById(R.id.classConditionView);
        TextView confirmView = inflate.findViewById(R.id.tvConfirm);
        TextView cancelView = inflate.findViewById(R.id.tvClose);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                easyPopup.dismiss();
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is written back before dismiss, while the popup's view still holds
                // it.
                classConditionView.refreshSelectData(classConditionViewUi2.getSelectedPosition(), classConditionViewUi2.getClickStructPosition());
                easyPopup.dismiss();
            }
        });

        classConditionViewUi2.initModel(conditionModel, conditionParam)
                .buildView()
                .setDataSource(classConditionView.getDataSource(), new HashMap<>(), (clickPos, map) -> {
                    popupHashMap = map;
                });
        // Seeds the popup with the embedded filter's current selection so it opens in the same
        // state.
        classConditionViewUi2.refreshSelectData(classConditionView.getSelectedPosition(),classConditionView.getClickStructPosition());
        easyPopup = new EasyPopup(context)
                .setContentView(inflate)
                .setFocusAndOutsideEnable(true)
                .setWidth(llResult.getWidth())
                .createPopup();
        // The popup matches llResult's width and is shifted up by 51 dp converted to pixels, so it
        // opens over the result bar rather than below it.
        easyPopup.showAsDropDown(llResult, 0, -DisplayUtils.dip2px(context, 51));
    }

    /**
     * Returns this for chaining; for example isFree=true with isAuditRole=true still gets the
     * regular adapter, since only free and non-audit uses the free one.
     */
    public CourseViewGroup init(boolean isFree,boolean isAuditRole) {
        this.isFree = isFree;
        this.isAuditRole = isAuditRole;
        if (isFree && !isAuditRole) {
            initFreeCourseRv();
        } else {
            initCourseRv();
        }
        return this;
    }

    public void buildView(String[] conditionModel, String[] conditionParam) {
        this.conditionModel = conditionModel;
        this.conditionParam = conditionParam;
        // llResult becomes the filter's expandable area, and its callback opens the popup filter.
        classConditionView.initModel(conditionModel, conditionParam)
                .buildExpandableResource(llResult, view -> showFilterViewGroup()).buildView();
    }

    /**
     * The callback is kept here and also handed to the embedded filter, which calls it when its
     * selection changes.
     */
    public void setConditionSource(List<BaseConditionInfor> dataSource, HashMap<String, Object> defaultResult, ClassConditionViewUi2.OnRefreshClassRVData onRefreshClassRVData) {
        this.onRefreshClassRVData = onRefreshClassRVData;
        classConditionView.setDataSource(dataSource, defaultResult, onRefreshClassRVData);
    }


    public boolean findTargetCondition(List<BaseConditionInfor> dataSource, ClassRecordsBean lastStudyCourse) {
        return classConditionView.findTargetCourse(dataSource, lastStudyCourse);
    }


    /**
     * Passing the list returned by getCourseSourceData empties it, because clear runs before
     * addAll copies from the same instance.
     */
    public void setData(List<ClassRecordsBean> recordsBeans) {
        this.recordsBeans.clear();
        this.recordsBeans.addAll(recordsBeans);
        if (isFree && !isAuditRole) {
            courseFreeViewAdapter.notifyDataSetChanged();
        } else {
            courseViewAdapter.notifyDataSetChanged();
        }
        refreshCourseNum();
    }

    /**
     * Counts records with hasStudy(): 2 of 5 studied gives "已学习2/5节", none studied gives
     * "未开始学习,共5节", and an empty list gives "未开始学习,共0节".
     */
    private void refreshCourseNum() {
        List<ClassRecordsBean> recordsBeans = this.recordsBeans;
        int hasStudyCount = 0;//课程已经学习多少节
        for (ClassRecordsBean recordsBean : recordsBeans) {
            if (recordsBean.hasStudy()) {
                hasStudyCount++;
            }
        }
        if (hasStudyCount == 0) {
            tvCourseNum.setText(MessageFormat.format("未开始学习,共{0}节", recordsBeans.size()));
        } else {
            tvCourseNum.setText(MessageFormat.format("已学习{0}/{1}节", hasStudyCount, recordsBeans.size()));
        }
    }

    /**
     * Replaces the list, then only the first record whose course id matches the last studied one
     * has autoPlay turned off and is posted with its index; returns false when none match.
     */
    public boolean findTargetCourse(List<ClassRecordsBean> dataSource, ClassRecordsBean lastStudyRecords) {
        setData(dataSource);
        for (int i = 0; i < dataSource.size(); i++) {
            ClassRecordsBean classRecordsBean = dataSource.get(i);
            if (lastStudyRecords.getCourseId() == classRecordsBean.getCourseId()) {
                classRecordsBean.setAutoPlay(false);
                EventBus.getDefault().post(new PlayVideoEvent(2, i, classRecordsBean));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list the adapters display, not a copy.
     */
    public List<ClassRecordsBean> getCourseSourceData() {
        return recordsBeans;
    }

    //刷新计划结果
    public void refreshPlanResult(String planTime, boolean isPlan, int position) {
        // position must be a valid index into the current list; isPlan is stored as 1 or 0, and
        // only the regular adapter is notified.
        ClassRecordsBean classRecordsBean = recordsBeans.get(position);
        classRecordsBean.setIsPlan(isPlan ? 1 : 0);
        classRecordsBean.setPlanDate(planTime);
        courseViewAdapter.notifyDataSetChanged();
    }

    /**
     * Marks just the record at curClickPos as playing; an index outside the list leaves every
     * record not playing.
     */
    public void changeToPlayingState(int curClickPos) {
        for (int i = 0; i < recordsBeans.size(); i++) {
            recordsBeans.get(i).setPlaying(curClickPos == i);
        }
        if (isFree && !isAuditRole) {
            courseFreeViewAdapter.notifyDataSetChanged();
        } else {
            courseViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Simulated progress. Each tick adds 10, and the next tick is posted 200 ms after a message is
     * handled until 100: 10 ticks, about 2 s. The view is held weakly so pending messages do
     * not keep it alive.
     */
    private static class SimulationHandler extends Handler {
        /**
         * Weak reference, so if the view has been collected each method skips its work and the
         * tick chain stops.
         */
        private final WeakReference<CourseViewGroup> activityWeakReference;
        /**
         * Tick count shared by the runnable and handleMessage; only stop resets it to 0.
         */
        private int progress = 0;

        SimulationHandler(CourseViewGroup activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        /**
         * Shows msg.arg1 while the count is at most 100, otherwise 0, and schedules the next tick
         * only below 100; from start: 10, 20, and so on up to 100, where scheduling stops.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityWeakReference.get() != null) {
                ProgressBar pb = activityWeakReference.get().pb;
                if (progress <= 100) {
                    pb.setProgress(msg.arg1);
                } else {
                    pb.setProgress(0);
                }
                if (progress < 100) postDelayed(updateProgress, 200);
            }
        }

        private Runnable updateProgress = new Runnable() {
            @Override
            public void run() {
                progress += 10;
                Message msg = obtainMessage();
                msg.arg1 = progress;
                sendMessage(msg);
                // At 100, any other queued copy of the runnable is removed too.
                if (progress == 100) {
                    removeCallbacks(updateProgress);
                }
            }
        };

        /**
         * Does not reset the count: starting again after a full run makes the first tick 110,
         * which sets the bar to 0 and schedules nothing more, so showProgress(false) must come
         * first.
         */
        public void start() {
            post(updateProgress);
        }

        void stop() {
            if (activityWeakReference.get() != null) {
                ProgressBar pb = activityWeakReference.get().pb;
                // Passing null removes both pending runnables and pending tick messages.
                removeCallbacksAndMessages(null);
                progress = 0;
                pb.setProgress(0);
            }
        }

        void destroy() {
            if (activityWeakReference.get() != null) {
                activityWeakReference.get().pb.setProgress(0);
                removeCallbacksAndMessages(null);
            }
        }
    }
}
