/*
 * Drives the profile screen. It subscribes to the MeContract model requests, registers each
 * subscription with mRxManage, and reports results to the view. Most methods forward data on
 * success and send both unsuccessful responses and errors to showErrorTip with a per-request tag.
 * One UserPreferenceDTO is kept across savePreference calls. getRecords and getSurplusTimeRequest
 * reshape the response before the view sees it, and saveUiRecords reports a plain boolean instead
 * of error tips.
 */
package com.renvenia.sqtwin.ui2.main.presenter;

import com.renvenia.sqtwin.ui2.main.contract.MeContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.bean.user.UserPreferenceDTO;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

public class MePresenter extends MeContract.Presenter {

    /**
     * Created on the first savePreference call and reused after that; later calls only overwrite
     * its preference type id and preference id.
     */
    private UserPreferenceDTO userPreferenceDTO;

    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo()
                .subscribe(new BaseSubscriber<ComRespose<AccountBaseInfor>>() {
                    @Override
                    protected void _onNext(ComRespose<AccountBaseInfor> respose) {
                        if (respose.success){
                            mView.returnUserInfo(respose.data);
                        }else {
                            // The account info failures use an empty tag, as getSurplusTimeRequest
                            // and inputFeedbackInit also do.
                            mView.showErrorTip("",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("",message);
                    }
                })
        );
    }

    @Override
    public void getAppFunction(String[] keys) {
        mRxManage.add(mModel.getAppFunction(keys)
                .subscribe(new BaseSubscriber<ComRespose<List<PreferenceSettingBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<PreferenceSettingBean>> respose) {
                        if (respose.success){
                            mView.returnAppFunction(respose.data);
                        }else {
                            mView.showErrorTip("getAppFunction",respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getAppFunction",message);
                    }
                })
        );
    }

    @Override
    public void getUserPreference(String[] type) {
        mRxManage.add(mModel.getUserPreference(type)
                .subscribe(new BaseSubscriber<ComRespose<List<PreferenceSettingBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<PreferenceSettingBean>> respose) {
                        if (respose.success) {
                            // The requested type array is passed back together with the data, so
                            // the view gets the keys alongside the answer for them.
                            mView.returnUserPreference(respose.data, type);
                        } else {
                            mView.showErrorTip("getUserPreference", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getUserPreference", message);
                    }
                })
        );
    }

    @Override
    public void savePreference(SystemDictVOSBean bean){

        // The first call builds the DTO from the bean's dict type id and id. Later calls write
        // those two values onto the same instance instead of creating a new one.
        if (userPreferenceDTO==null){
            userPreferenceDTO=new UserPreferenceDTO(bean.getDictTypeId(),bean.getId());
        }else {
            userPreferenceDTO.setPreferenceTypeId(bean.getDictTypeId());
            userPreferenceDTO.setPreferenceId(bean.getId());
        }
        mRxManage.add(mModel.savePreference(userPreferenceDTO)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        if (respose.success){
                            // The view receives true and the bean that was chosen, not the server
                            // reply. Neither failure path calls returnSaveUserPreference.
                            mView.returnSaveUserPreference(true,bean);
                        }else {
                            mView.showErrorTip("savePreference",respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("savePreference",message);
                    }
                })
        );
    }

    @Override
    public void getSurplusTimeRequest(int page, int pageSize, String sort){
        // The page, page size and sort are forwarded to the model unchanged.
        mRxManage.add(mModel.getSurplusTimeData(page, pageSize, sort)
                .subscribe(new BaseSubscriber<ComRespose<AccountBalanceInfo>>() {
                    @Override
                    protected void _onNext(ComRespose<AccountBalanceInfo> respose) {
                        if (respose.success){
                            // getData() and its class-type page are read without null checks, so a
                            // successful response has to carry both.
                            PageInforBean<AccountClassTypeInfo> listPage = respose.getData().getAccountBalanceClassTypeListPage();
                            // The view gets the total consumption text, the page's records, the
                            // current page number and the total page count. For example, page 2 of
                            // 5 passes current 2 and pages 5.
                            mView.returnSurplusTimeData(respose.getData().getAllConsumptionStr(),listPage.getRecords(),listPage.getCurrent(),listPage.getPages());
                        }else {
                            mView.showErrorTip("",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("",message);
                    }
                })
        );
    }

    @Override
    public void getRecords(Integer days) {

        // The days value becomes the model's length argument for the learning-record query.
        mRxManage.add(mModel.getRecords(days)
                .subscribe(new BaseSubscriber<ComRespose<List<StudyRecordForDay>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<StudyRecordForDay>> respose) {
                        if (respose.success) {

                            // Only the first day in the list is reshaped. Null or empty data is
                            // reported as returnRecords(null) rather than as an error.
                            if (respose.data != null && respose.data.size() > 0) {

                                StudyRecordForDay studyRecordForDay = respose.data.get(0);

                                List<ClassRecordsBean> recordsVOS;

                                // More than 12 records are cut down to a subList view of the first
                                // 12. With 20 records, indices 0 to 11 remain; with 12 or fewer,
                                // the list is used as it is.
                                if (studyRecordForDay.getRecordsVOS().size() > 12) {
                                    recordsVOS = studyRecordForDay.getRecordsVOS().subList(0, 12);
                                } else {

                                    recordsVOS = studyRecordForDay.getRecordsVOS();
                                }

                                // A record built with -1 and given type 1 is appended after the
                                // kept records. The day then ends with that record: 12 kept plus
                                // it makes 13, and 5 plus it makes 6.
                                ClassRecordsBean classRecordsBean = new ClassRecordsBean(-1);

                                classRecordsBean.setType(1);

                                recordsVOS.add(classRecordsBean);
                                // The list, now ending in the added record, is stored back on the
                                // first day before the whole response list goes to the view.
                                studyRecordForDay.setRecordsVOS(recordsVOS);

                                mView.returnRecords(respose.data);
                            } else {
                                mView.returnRecords(null);

                            }
                        } else {

                            mView.showErrorTip("getRecords", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                        mView.showErrorTip("getRecords", message);

                    }
                })
        );
    }

    @Override
    public void saveUiRecords(boolean isUseNew) {
        mRxManage.add(mModel.saveUiRecords(isUseNew)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        // Unlike the other requests, neither failure path shows an error tip here.
                        // Both an unsuccessful response and an error report false through
                        // returnSaveUiResult.
                        if (respose.success) {
                            mView.returnSaveUiResult(true);
                        } else {

                            mView.returnSaveUiResult(false);
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                        mView.returnSaveUiResult(false);
                    }
                })
        );
    }

    @Override
    public void inputFeedbackInit(String content) {
        mRxManage.add(mModel.inputFeedbackInit(content)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        if (respose.success){
                            // The whole response object, not just its data, is handed to the view.
                            mView.returnFeedbackInput(respose);
                        }else {
                            mView.showErrorTip("",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("",message);
                    }
                })
        );
    }
}
