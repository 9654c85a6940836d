/*
 * Declares the MVP pieces for taking an exercise: loading a paper's details, subject conditions,
 * mistakes and recorded questions for an id, marking an id as grasped, and submitting answers.
 * Each of the six Model calls returns an rx Observable of ComRespose. The Presenter declares a
 * method with the same name and parameters for each call, and the View has one return callback per
 * request.
 */
package com.norsatec.exercisetopic.ui.exercise.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;
import com.norsatec.common_lib.bean.exam.AnswerResultDto;
import com.norsatec.common_lib.bean.exam.ExamPagerDetails;
import com.norsatec.common_lib.bean.exam.QuestionListBean;

import java.util.List;

import rx.Observable;

/**
 * 习题测试：接口定义
 */

public class ExerciseTopicContract {
	public interface View extends BaseView{
		void returnExamPaperDetail(ExamPagerDetails data);

		void returnSubjectCondition(List<BaseConditionInfor> types);

		/**
		 * Takes no data, in line with grasp's untyped ComRespose<Object> response; only completion
		 * is reported.
		 */
		void returnGraspResult();
		void returnExamMistakes(List<QuestionListBean> errorTopics);
		void returnRecordQuestion(List<QuestionListBean> recordTopics);

		void returnSubmitResult(AnswerResultBean status);
	}
	public interface Model {
		Observable<ComRespose<ExamPagerDetails>> getCourseExamPaperDetail(Integer id);

		Observable<ComRespose<List<BaseConditionInfor>>> getSubjectCondition();

		Observable<ComRespose<Object>> grasp(Integer id);

		Observable<ComRespose<List<QuestionListBean>>> listExamMistakes(Integer id);
		Observable<ComRespose<List<QuestionListBean>>> listRecordQuestion(Integer id);

		/**
		 * Submission sends an AnswerResultDto, and the resulting AnswerResultBean reaches the View
		 * through returnSubmitResult.
		 */
		Observable<ComRespose<AnswerResultBean>> submitAnswer(AnswerResultDto answerResultDto);
	}
	public static abstract class Presenter extends BasePresenter<View,Model>{
		public abstract void getSubjectCondition();

		public abstract void grasp(Integer id);

		public abstract void listExamMistakes(Integer id);
		public abstract void listRecordQuestion(Integer id);

		public abstract void submitAnswer(AnswerResultDto answerResultDto);

		public abstract void getCourseExamPaperDetail(Integer id);
	}
}
