package com.renvenia.sqtwin.ui1.main.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.main.contract.BadgeContract;

/**
 * 军功章（已废弃的页面，无接口）
 */
public class BadgeModel extends InitModel implements BadgeContract.Model {
}
