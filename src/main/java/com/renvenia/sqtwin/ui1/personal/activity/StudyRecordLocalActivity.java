/*
 * Shows the playback-end records stored on the device in a vertical list, with a back button that
 * closes the screen. initView builds the adapter over mListUpdateDetail, then reads all records
 * from EndPlayInforManager once and fills that list; nothing reloads it later, and no presenter is
 * wired.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.ui1.personal.adapter.StudyRecordLocalAdapter;
import com.open.androidtvwidget.baseUi.BaseModel;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.open.androidtvwidget.recycleview.recycle.ScrollSpeedLinearLayoutManger;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordLocalActivity extends BasePGActivity<BasePresenter, BaseModel> {


    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.rlvData)
    RecyclerViewTV rlv;
    /**
     * Backing list for the adapter, filled once in initView.
     */
    private List<EndPlayDto> mListUpdateDetail = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_record_local;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        StudyRecordLocalAdapter adapter = new StudyRecordLocalAdapter
                (this, R.layout.item_data_item, mListUpdateDetail);
        rlv.setLayoutManager(getLinearManager());
        adapter.setHasStableIds(true);
        rlv.setFocusable(false);
        rlv.setAdapter(adapter);


        // A null or empty result leaves the list empty and skips the notify.
        List<EndPlayDto> allEndPlayDtos = EndPlayInforManager.getAllEndPlayDtos();
        if (allEndPlayDtos != null && allEndPlayDtos.size() > 0) {
            // Cleared before adding so the list holds exactly the stored records.
            mListUpdateDetail.clear();
            mListUpdateDetail.addAll(allEndPlayDtos);
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Vertical and not reversed, using the library's ScrollSpeedLinearLayoutManger.
     */
    private LinearLayoutManager getLinearManager() {
        LinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManger
                (this, LinearLayoutManager.VERTICAL, false);
        return layoutManager;
    }
}
