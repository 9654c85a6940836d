/*
 * A compact course list with a bottom exam bar. refreshData refills the adapter's list in place,
 * and binding a playing row records it as currentClassRecord and shows the bottom bar when that
 * record has an exam. Tapping the exam button opens a PaperWindow above it; picking a paper calls
 * ExamEntranceHelper.goToExam with the paper's original flag, its id and the course id. Row clicks
 * post a PlayVideoEvent, and changeToPlayingState marks one row as playing.
 */
package com.renvenia.sqtwin.widget.courseview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui1.main.event.PlayVideoEvent;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.coursesnippet.PaperInfoBean;
import com.norsatec.common_lib.utils.exam.ExamEntranceHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseViewSimpleGroup extends FrameLayout {

    private final RelativeLayout rlBottom;
    private RecyclerView rvCourseSimple;
    private List<ClassRecordsBean> classRecordsBeans = new ArrayList<>();
    private BaseQuickAdapter<ClassRecordsBean, BaseViewHolder> courseSimpleAdapter;
    private Context context;
    private LinearLayout llExam;
    /**
     * Set both by changeToPlayingState and while binding a playing row; it stays null until one of
     * them runs, and the exam click reads it.
     */
    private ClassRecordsBean currentClassRecord;//当前正在播放的视频

    public CourseViewSimpleGroup(@NonNull Context context) {
        this(context, null);
    }

    public CourseViewSimpleGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseViewSimpleGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_course_viewgroup_simple, this);
        rvCourseSimple = view.findViewById(R.id.rvCourseSimple);
        rlBottom = view.findViewById(R.id.rlBottom);
        llExam = view.findViewById(R.id.llExam);
        llExam.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new window is built on each click and bound with setData directly, so only the
                // record's exam papers are listed, with no plan entry.
                PaperWindow paperView = new PaperWindow(getContext(), R.layout.layout_paper_popup, R.layout.item_paper);
                paperView.setData(currentClassRecord.getExamPaperList(), currentClassRecord, new PaperWindow.CallBack() {
                    @Override
                    public void callBack(PaperInfoBean paperInfoBean, ClassRecordsBean classRecordsBean) {
                        ExamEntranceHelper.goToExam(paperInfoBean.isOriginalPaper(),paperInfoBean.getId(), classRecordsBean.getCourseId());
                    }
                }).showUp(llExam);
            }
        });
        initCourseSimpleRv();
    }

    private void initCourseSimpleRv() {
        rvCourseSimple.setLayoutManager(new LinearLayoutManager(context));
        courseSimpleAdapter = new BaseQuickAdapter<ClassRecordsBean, BaseViewHolder>(R.layout.item_course_simple_view, classRecordsBeans) {
            @Override
            protected void convert(BaseViewHolder helper, ClassRecordsBean item) {
                helper.setText(R.id.tvTitle, item.getTitle());
                // ivPlaying is visible for the playing row and gone for the others, and the
                // title's selected state marks studied rows.
                helper.setGone(R.id.ivPlaying, item.isPlaying());
                TextView tvTitle = helper.getView(R.id.tvTitle);
                tvTitle.setSelected(item.hasStudy());
                // The bottom bar is changed only while a playing row is bound, so with no row
                // playing it keeps its last visibility.
                if (item.isPlaying()) {
                    currentClassRecord = item;
                    rlBottom.setVisibility(item.hasExam() ? VISIBLE : GONE);
                }
            }
        };
        rvCourseSimple.setAdapter(courseSimpleAdapter);
        courseSimpleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the same event as the full list, with the clicked index and its record.
                EventBus.getDefault().post(new PlayVideoEvent(2, position, classRecordsBeans.get(position)));
            }
        });
    }

    public void changeToPlayingState(int curClickPos) {
        // Reads the record before the loop, so an index outside the list throws before any row
        // changes.
        currentClassRecord = classRecordsBeans.get(curClickPos);
        for (int i = 0; i < classRecordsBeans.size(); i++) {
            classRecordsBeans.get(i).setPlaying(curClickPos == i);
        }
        courseSimpleAdapter.notifyDataSetChanged();
    }

    public List<ClassRecordsBean> getCourseSourceData() {
        return classRecordsBeans;
    }


    /**
     * Returns this for chaining; the adapter keeps the same list instance, which is refilled here.
     */
    public CourseViewSimpleGroup refreshData(List<ClassRecordsBean> recordsBeans) {
        classRecordsBeans.clear();
        classRecordsBeans.addAll(recordsBeans);
        courseSimpleAdapter.notifyDataSetChanged();
        return this;
    }

}
