/*
 * Implements the badge contract's presenter; getBadge takes a content type and id and makes no
 * request.
 */
package com.renvenia.sqtwin.ui1.main.presenter;

import com.renvenia.sqtwin.ui1.main.contract.BadgeContract;

/**
 * 军功章（已废弃的页面：契约的 Model 没有接口，页面也从不调用）
 */
public class BadgePresenter extends BadgeContract.Presenter {

    @Override
    public void getBadge(String contentType, String contentId) {
    }
}
