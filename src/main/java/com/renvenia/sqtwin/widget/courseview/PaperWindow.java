/*
 * A PopupWindow that lists entry names in a RecyclerView; tapping a row dismisses the window and
 * hands the entry and the course record to a CallBack. The constructor inflates the given layout
 * and measures it unconstrained, and showUp measures again so it can center the window just above
 * an anchor. setMoreData copies the papers and appends a plan toggle entry before binding, while
 * setData binds a list exactly as given.
 */
package com.renvenia.sqtwin.widget.courseview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.coursesnippet.PaperInfoBean;

import java.util.ArrayList;

public class PaperWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Row layout used by the adapter that setData builds.
     */
    private int itemResource;
    private View inflater;
    private Context context;
    /**
     * Natural size from the last measure, read by showUp to place the window.
     */
    private int popupWidth;
    private int popupHeight;
    private ArrayList<PaperInfoBean> paperList;
    private RecyclerView rv;
    private BaseQuickAdapter baseQuickAdapter;

    public PaperWindow(@NonNull Context context, int layout, int itemResource) {
        super(context);
        this.context = context;
        this.itemResource = itemResource;
        inflater = LayoutInflater.from(context).inflate(layout, null);
        setContentView(inflater);
        initView();
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // 消费弹窗外部的触摸事件
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_OUTSIDE is consumed here; every other event returns false and is
                // handled normally.
                return motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE;
            }
        });
        setPopConfig();
        paperList = new ArrayList<>();
    }

    private void initView() {
        rv = inflater.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * A null paper list counts as empty; the bound list gets one more row than the papers, for
     * example 2 papers give 3 rows with the plan entry last.
     */
    public PaperWindow setMoreData(ArrayList<PaperInfoBean> examPaperList, ClassRecordsBean classRecordsBean, CallBack callBack) {
        paperList.clear();
        if (examPaperList != null) {
            paperList.addAll(examPaperList);
        }
        setMenuData(paperList, classRecordsBean);
        return setData(paperList, classRecordsBean, callBack);
    }

    private void setMenuData(ArrayList<PaperInfoBean> data, ClassRecordsBean classRecordsBean) {
        // When no list is given, a new one is created and stored on the record before the entry is
        // appended.
        if (data == null) {
            data = new ArrayList<>();
            classRecordsBean.setExamPaperList(data);
        }
        PaperInfoBean newPaperInfoBean = new PaperInfoBean();
        newPaperInfoBean.setType(1);
        // The label depends on hasAddedPlan: "移除计划" when the record already has a plan, otherwise
        // "加入计划".
        if (classRecordsBean.hasAddedPlan()) {
            newPaperInfoBean.setName("移除计划");
        } else {
            newPaperInfoBean.setName("加入计划");
        }
        data.add(newPaperInfoBean);
    }

    public PaperWindow setData(ArrayList<PaperInfoBean> examPaperList, ClassRecordsBean classRecordsBean, CallBack callBack) {
        // Each call builds a new adapter over the given list without copying it, so later changes
        // to that list show up on the next refresh.
        BaseQuickAdapter<PaperInfoBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<PaperInfoBean, BaseViewHolder>(itemResource, examPaperList) {
            @Override
            protected void convert(BaseViewHolder helper, PaperInfoBean item) {
                helper.setText(R.id.tvTitle,item.getName());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaperInfoBean paperInfoBean = examPaperList.get(position);
                // The window is dismissed before the callback runs.
                dismiss();
                callBack.callBack(paperInfoBean, classRecordsBean);
            }
        });
        rv.setAdapter(baseQuickAdapter);
        baseQuickAdapter.notifyDataSetChanged();
        return this;
    }

    private void setPopConfig() {
        //测量 View 的宽高
        inflater.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);
        // Both measure specs resolve to UNSPECIFIED, so these are the content's natural height and
        // width.
        popupHeight = inflater.getMeasuredHeight();
        popupWidth = inflater.getMeasuredWidth();
    }

    //下方显示
    public void showDown(View v) {
        showAsDropDown(v);
    }

    //上方显示
    public void showUp(View v) {
        int[] postion = new int[2];
        //获取View的坐标数值
        v.getLocationOnScreen(postion);
        // Measured again because the rows are usually bound after construction; with the anchor at
        // x=100, width 200, y=800 and a popup of 160 by 300, it is shown at 120, 500.
        setPopConfig();
        showAtLocation(v, Gravity.NO_GRAVITY, postion[0] + v.getWidth() / 2 - popupWidth / 2,
                postion[1] - popupHeight);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Receives the tapped entry, which is the plan entry when setMoreData was used and its last
     * row is tapped.
     */
    public interface CallBack {
        void callBack(PaperInfoBean paperInfoBean, ClassRecordsBean classRecordsBean);
    }
}
