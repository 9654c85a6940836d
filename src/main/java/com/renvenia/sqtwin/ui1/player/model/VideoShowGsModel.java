/*
 * Model for the player screen; it adds nothing to InitModel.
 */
package com.renvenia.sqtwin.ui1.player.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.player.contract.VideoShowGsContract;

public class VideoShowGsModel extends InitModel implements VideoShowGsContract.Model {
}
