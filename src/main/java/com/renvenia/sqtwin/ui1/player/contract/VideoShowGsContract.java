/*
 * Groups the player screen's empty model, view and presenter types so the presenter's base class
 * is typed by this view and model.
 */
package com.renvenia.sqtwin.ui1.player.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;

public class VideoShowGsContract {
	public interface Model {
	}

	public interface View extends BaseView {
	}

	public static abstract class Presenter extends BasePresenter<View, Model> {
	}
}
