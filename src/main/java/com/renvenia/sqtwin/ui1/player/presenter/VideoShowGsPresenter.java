/*
 * Player screen presenter; its behaviour comes only from the base class.
 */
package com.renvenia.sqtwin.ui1.player.presenter;

import com.renvenia.sqtwin.ui1.player.contract.VideoShowGsContract;

public class VideoShowGsPresenter extends VideoShowGsContract.Presenter {
}
