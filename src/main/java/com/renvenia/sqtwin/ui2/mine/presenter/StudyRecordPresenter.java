/*
 * Turns learning-record responses into the flat row list and page data that the study record view
 * shows. getRecords merges day groups into one list with header rows, and getRecordsForPage passes
 * one day's page along with the server's paging figures.
 */
package com.renvenia.sqtwin.ui2.mine.presenter;

import com.renvenia.sqtwin.ui2.mine.contract.StudyRecordContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordPresenter extends StudyRecordContract.Presenter {


    @Override
    public void getRecords(Integer days) {
        mRxManage.add(mModel.getRecords(days).subscribe(new BaseSubscriber<ComRespose<List<StudyRecordForDay>>>() {
            @Override
            protected void _onNext(ComRespose<List<StudyRecordForDay>> listComRespose) {
                if (listComRespose.success) {

                    List<ClassRecordsBean> mDatas = new ArrayList<>();

                    if (listComRespose.data != null && listComRespose.data.size() > 0) {
                        for (StudyRecordForDay bean : listComRespose.data) {
                            // Each day adds a header row of type 1 holding its dayDate, then all
                            // of its records, so a day with no records still gets its header.
                            // Example: days with 2 and 3 records give 1+2+1+3 = 7 rows before the
                            // trailing header.
                            ClassRecordsBean dateBean = new ClassRecordsBean();
                            dateBean.setType(1);
                            dateBean.setDayDate(bean.getDayDate());
                            mDatas.add(dateBean);
                            mDatas.addAll(bean.getRecordsVOS());
                        }
                    }
                    // The closing header labelled "更早" is added only when at least one row exists.
                    // A null or empty data list therefore reaches the view as an empty list, while
                    // the example above becomes 8 rows.
                    if (mDatas.size() > 0) {
                        ClassRecordsBean dateBean = new ClassRecordsBean();
                        dateBean.setType(1);
                        dateBean.setDayDate("更早");
                        mDatas.add(dateBean);
                    }

                    mView.returnClassRecords(mDatas);

                } else {
                    mView.showErrorTip("getRecords", listComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getRecords", message);
            }
        }));
    }

    @Override
    public void getRecordsForPage(String dayDate, int page) {
        mRxManage.add(mModel.getRecordsForPage(dayDate, page).subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
            @Override
            protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> pageInforBeanComRespose) {
                if (pageInforBeanComRespose.isSuccess()) {
                    // This local page shadows the parameter, so the view gets the current page and
                    // total page count reported by the server, not the page number that was
                    // requested.
                    int page = pageInforBeanComRespose.data.getCurrent();
                    int pageCount = pageInforBeanComRespose.data.getPages();
                    mView.returnClassRecordsForPage(page, pageCount, pageInforBeanComRespose.data.getRecords());
                } else {
                    mView.showErrorTip("getRecordsForPage", pageInforBeanComRespose.getMsg());
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getRecordsForPage", message);
            }
        }));
    }


}
