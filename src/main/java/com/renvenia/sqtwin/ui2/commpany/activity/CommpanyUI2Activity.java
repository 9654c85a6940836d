/*
 * Shows a grid of course records and starts playback of the one the user picks. initPresenter
 * wires the presenter to this view and its model. initView sets up the back button, the grid
 * adapter over mDatass and the click handler, then asks the presenter for the list. The presenter
 * answers through returnCommpany, which refills mDatass and refreshes the grid. A click passes the
 * chosen item's course id to getPlayRequest.
 */
package com.renvenia.sqtwin.ui2.commpany.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.ui1.main.contract.CommpanyContract;
import com.renvenia.sqtwin.ui1.main.model.CommpanyModel;
import com.renvenia.sqtwin.ui1.main.presenter.CommpanyPresenter;
import com.renvenia.sqtwin.ui2.commpany.activity.adapter.CommpanyUI2Adapter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作伙伴
 */
public class CommpanyUI2Activity extends BasePGSkinActivity<CommpanyPresenter, CommpanyModel> implements CommpanyContract.View {

    @BindView(R.id.llBg)
    LinearLayout llBg;
    @BindView(R.id.rlv)
    RecyclerViewTV rlv;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    private CommpanyUI2Adapter recommendAdapter;
    /**
     * The same list is handed to the adapter when it is built; returnCommpany refills it in place
     * rather than replacing it.
     */
    private List<ClassRecordsBean> mDatass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_ui2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mDatass = new ArrayList<>();
        // The grid helper is given 5 as its span.
        rlv.setLayoutManager(LayoutManagerHelper.getGridManager(this, 5));
        recommendAdapter = new CommpanyUI2Adapter(this, R.layout.item_class_view_ui2, mDatass);
        rlv.setAdapter(recommendAdapter);
        rlv.setFocusable(false);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // When AntiShake.check returns true for this view, the click is dropped and no
                // play request is sent.
                if (AntiShake.check(view)) {
                    return;
                }
                // Only the course id of the clicked row goes to the presenter.
                mPresenter.getPlayRequest(recommendAdapter.get(position).getCourseId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        // This request is made last, after the adapter and listener exist, so the adapter is
        // already set up when the reply reaches returnCommpany.
        mPresenter.getCommPany();
    }

    @Override
    public void returnCommpany(List<ClassRecordsBean> mData) {
        // Clearing first means each reply replaces the old rows instead of adding to them; an
        // empty reply leaves the grid empty.
        mDatass.clear();
        mDatass.addAll(mData);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading(String title, String msg) {

    }

    @Override
    public void stopLoading(String msg) {

    }

    @Override
    public void showErrorTip(String title, String msg) {

    }
}
