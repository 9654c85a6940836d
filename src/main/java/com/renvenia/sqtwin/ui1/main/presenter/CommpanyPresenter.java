/*
 * Fetches the company promotional video list and passes it to the view, and starts on-demand
 * playback of a chosen video. A reply with success false and a transport error both go to
 * showErrorTip under the name getCommPany.
 */
package com.renvenia.sqtwin.ui1.main.presenter;

import com.renvenia.sqtwin.ui1.main.contract.CommpanyContract;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

/**
 * 企业宣传视频
 */
public class CommpanyPresenter extends CommpanyContract.Presenter {

    @Override
    public void getCommPany() {
        mRxManage.add(mModel.getCommPany()
                .subscribe(new BaseSubscriber<ComRespose<List<ClassRecordsBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<ClassRecordsBean>> respose) {
                        // A reply may arrive without error yet carry success false; then msg is
                        // shown and data never reaches the view.
                        if (respose.success) {
                            mView.returnCommpany(respose.data);
                        } else {
                            mView.showErrorTip("getCommPany", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getCommPany", message);
                    }
                }));
    }

    @Override
    public void getPlayRequest(Integer id) {
        //点播
        PlaySetingUtil.doPlay(mContext, mRxManage, id, 0);
    }
}
