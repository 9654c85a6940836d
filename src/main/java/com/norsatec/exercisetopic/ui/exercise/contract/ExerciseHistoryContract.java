/*
 * Declares the MVP pieces for the exercise history screen. There are two Model queries, subject
 * conditions and a page of exam records, and each returns an rx Observable of ComRespose. The
 * Presenter mirrors each query with identical parameters, and the View has one callback for each.
 */
package com.norsatec.exercisetopic.ui.exercise.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.ExamRecordInfor;

import java.util.List;

import rx.Observable;

/**
 * 习题历史记录：MVP
 */

public class ExerciseHistoryContract {
	public interface View extends BaseView{
		void returnSubjectCondition(List<BaseConditionInfor> types);
		void returnListExamRecord(PageInforBean<ExamRecordInfor> data);
	}
	public interface Model {
		Observable<ComRespose<List<BaseConditionInfor>>> getSubjectCondition();

		/**
		 * Both time bounds are Strings and endTime comes before startTime, so swapped arguments
		 * still compile; keep this order in step with the Presenter.
		 */
		Observable<ComRespose<PageInforBean<ExamRecordInfor>>> listExamRecord(Integer pageNum, String endTime, String startTime, Integer sort, Integer subjectId);
	}
	public static abstract class Presenter extends BasePresenter<View,Model>{
		public abstract void getSubjectCondition();

		public abstract void listExamRecord(Integer pageNum, String endTime, String startTime, Integer sort, Integer subjectId);
	}
}
