/*
 * Shows a four-column grid of classes; ClassTypeFragment creates one of these per series. On lazy
 * load, it reads the series id from its arguments and asks the presenter for classes, passing null
 * when no id was given. The presenter answers through retunNiceClass, which refills the grid and
 * then posts an ObjectEvent. Clicking a class checks login and then opens that class by title and
 * type id. The series callback and the loading hooks do nothing here.
 */
package com.renvenia.sqtwin.ui1.main.fragment;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.ui1.course.activity.ClassActivity;
import com.renvenia.sqtwin.ui1.main.adapter.NiceClassAdapter;
import com.renvenia.sqtwin.ui1.main.contract.NiceClassContract;
import com.renvenia.sqtwin.ui1.main.event.ObjectEvent;
import com.renvenia.sqtwin.ui1.main.model.NiceClassModel;
import com.renvenia.sqtwin.ui1.main.presenter.NiceClassPresenter;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.recycleview.recycle.RecyclerViewTV;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NineClassFragment extends BasePGFragment<NiceClassPresenter, NiceClassModel> implements NiceClassContract.View {
    /**
     * Argument key shared with ClassTypeFragment for passing the series id.
     */
    public static final String EXTRA_DATA = "extraData";

    @BindView(R.id.rlvClass)
    RecyclerViewTV rlvClass;

    private NiceClassAdapter adapter;
    /**
     * Handed to the adapter at creation, so it is refilled in place rather than reassigned.
     */
    private ArrayList<ClassInforBean> list = new ArrayList<>();

    public static NineClassFragment newInstance() {
        return new NineClassFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_nice_class;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        rlvClass.setLayoutManager(LayoutManagerHelper.getGridManager(getContext(), 4));
        rlvClass.setFocusable(false);
        adapter = new NiceClassAdapter(getContext(), R.layout.item_nice_class_view, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // A failed login check stops the click before any class opens.
                boolean login = judgeShowLogin();
                if (!login) {
                    return;
                }

                ClassInforBean bean = adapter.get(position);
                ClassActivity.start(getActivity(), bean.getTitle(), bean.getClassTypeId());

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        rlvClass.setAdapter(adapter);
    }

    @Override
    public void lazyLoadData(View rootView) {
        super.lazyLoadData(rootView);
        // -1 marks a missing key: a stored id of 5 passes 5, and a missing key passes null.
        int extraId = getArguments().getInt(EXTRA_DATA, -1);
        mPresenter.findAllClass(extraId == -1 ? null : extraId);
    }

    @Override
    public void showLoading(String apiName, String showMsg) {

    }

    @Override
    public void stopLoading(String apiName) {

    }

    @Override
    public void showErrorTip(String apiName, String error) {
        showLongToast(error);
    }

    @Override
    public void retunNiceClass(List<ClassInforBean> list) {
        // The list is replaced, not appended to, so repeated responses do not pile up.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        // Posted after the adapter refresh, so receivers run once the new data is already shown.
        EventBus.getDefault().post(new ObjectEvent());
    }

    @Override
    public void retunClassSeries(List<ClassSeriesInfor> list) {

    }
}
