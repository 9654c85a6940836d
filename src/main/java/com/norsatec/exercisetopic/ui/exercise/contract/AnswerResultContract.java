/*
 * Declares the MVP pieces for fetching one answer result by id. The Model returns it as an rx
 * Observable wrapped in ComRespose, the Presenter exposes the same request, and the View receives
 * the unwrapped AnswerResultBean through returnAnswerResult.
 */
package com.norsatec.exercisetopic.ui.exercise.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;

import rx.Observable;

/**
 * 习题测试：获取习题结果
 */

public class AnswerResultContract {
	public interface View extends BaseView{
		void returnAnswerResult(AnswerResultBean answerResultBean);
	}
	public interface Model {
		Observable<ComRespose<AnswerResultBean>> getAnswerResult(Integer id);
	}
	public static abstract class Presenter extends BasePresenter<View,Model>{
		public abstract void getAnswerResult(Integer id);
	}
}
