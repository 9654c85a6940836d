/*
 * Shows a non-cancelable exam prompt dialog, 320dp wide, in three variants: from a course, from a
 * single paper, or from the paper scheduled at the current playback progress. Each variant returns
 * early when there is nothing to offer. "Start" dismisses the dialog, opens the exam through
 * ExamEntranceHelper, then finishes the host, so the context passed in must be an Activity.
 * "Cancel" only dismisses. The progress variant removes the paper it shows from the course's list,
 * so each scheduled paper prompts at most once, and getEndPaper picks out the paper that has no
 * show time.
 */
package com.open.androidtvwidget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.open.androidtvwidget.R;
import com.norsatec.common_lib.bean.coursesnippet.PaperInfoBean;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.exam.ExamEntranceHelper;

import java.util.ArrayList;

public class ExamTipDialog {

    public static void show(Context context, CourseVideoInfor courseVideoInfor){
        // A course without an exam shows nothing.
        if(!courseVideoInfor.hasExam()) return;//没有考试

        new XXDialog(context, R.layout.dialog_examtip_view) {
            @Override
            public void convert(DialogViewHolder holder) {
                XXDialog dialog = this;
                holder.setOnClick(R.id.tvStartExam, view -> {
                    // When AntiShake.check reports true the click is dropped, so a repeated tap
                    // cannot dismiss twice or start the exam twice.
                    if (AntiShake.check(view)) {
                        return;
                    }
                    dialog.dismiss();
                    // The dialog is dismissed before the Activity is finished, and context is cast
                    // to Activity here, so any other context type throws at this point.
                    ExamEntranceHelper.goToExam(courseVideoInfor.isOriginalPaper(),courseVideoInfor.getPaperId(),courseVideoInfor.getCourseId());//去考试
                    ((Activity)context).finish();
                });
                holder.setOnClick(R.id.llCancelExam, view -> {
                    if (AntiShake.check(view)) {
                        return;
                    }
                    dialog.dismiss();
                });
            }
        }.setCancelAble(false).setCanceledOnTouchOutside(false)
                .setWidthAndHeight(DisplayUtils.dip2px(context,320f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .showDialog(true);
    }

    public static void show(Context context, PaperInfoBean paper,Integer courseId){
        // A paper with a null id cannot be opened, so no dialog is built.
        if(paper.getPaperId() == null) return;//没有 paperId 不处理

        new XXDialog(context, R.layout.dialog_examtip_view) {
            @Override
            public void convert(DialogViewHolder holder) {
                XXDialog dialog = this;
                holder.setOnClick(R.id.tvStartExam, view -> {
                    if (AntiShake.check(view)) {
                        return;
                    }
                    dialog.dismiss();
                    ExamEntranceHelper.goToExam(paper.isOriginalPaper(),paper.getPaperId(),courseId);//去考试
                    ((Activity)context).finish();
                });
                holder.setOnClick(R.id.llCancelExam, view -> {
                    if (AntiShake.check(view)) {
                        return;
                    }
                    dialog.dismiss();
                });
            }
        }.setCancelAble(false).setCanceledOnTouchOutside(false)
                .setWidthAndHeight(DisplayUtils.dip2px(context,320f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .showDialog(true);
    }


    public static void show(Context context, CourseVideoInfor courseVideoInfor, int progress){
        // A null or empty paper list returns before getCheckPaper would iterate it.
        if(courseVideoInfor.getExamPaperList() == null || courseVideoInfor.getExamPaperList().size() == 0) return;
        // Only an exact match counts: with show times [null, 60, 120] and progress 120, the third
        // paper is chosen, while progress 119 finds nothing.
        PaperInfoBean paper = getCheckPaper(courseVideoInfor.getExamPaperList(),progress);
        if (paper == null) return;

        // Removing the paper from the course's own list means a later call with the same progress
        // returns at the null check.
        courseVideoInfor.getExamPaperList().remove(paper);//已经提示的考试项去掉

        new XXDialog(context, R.layout.dialog_examtip_view) {
            @Override
            public void convert(DialogViewHolder holder) {
                // Only this variant titles the dialog with the paper's name.
                holder.setText(R.id.tvTitle,paper.getPaperName());

                XXDialog dialog = this;
                holder.setOnClick(R.id.tvStartExam, view -> {
                    if (AntiShake.check(view)) {
                        return;
                    }
                    dialog.dismiss();
                    ExamEntranceHelper.goToExam(paper.isOriginalPaper(),paper.getPaperId(),courseVideoInfor.getCourseId());//去考试
                    ((Activity)context).finish();
                });
                holder.setOnClick(R.id.llCancelExam, view -> {
                    if (AntiShake.check(view)) {
                        return;
                    }
                    dialog.dismiss();
                });
            }
        }.setCancelAble(false).setCanceledOnTouchOutside(false)
                .setWidthAndHeight(DisplayUtils.dip2px(context,320f), ViewGroup.LayoutParams.WRAP_CONTENT)
                .showDialog(true);
    }

    /**
     * Returns the first paper whose non-null show time equals progress, or null; the null check
     * keeps the Integer from being unboxed when it is null.
     */
    private static PaperInfoBean getCheckPaper(ArrayList<PaperInfoBean> list,int progress){
        for(PaperInfoBean item : list){
            if(item.getShowTime() != null && progress == item.getShowTime()){
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the first paper with no show time, meaning it is not tied to any progress point;
     * null for a null or empty list or when every paper has a time.
     */
    public static PaperInfoBean getEndPaper(ArrayList<PaperInfoBean> list){
        if(list == null || list.size() == 0) return null;
        for(PaperInfoBean item : list){
            if(item.getShowTime() == null){
                return item;
            }
        }
        return null;
    }
}
