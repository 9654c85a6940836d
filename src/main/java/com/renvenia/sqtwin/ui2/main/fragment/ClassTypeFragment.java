/*
 * Shows one page of course cards in a grid, driven by two bundle arguments: a free flag and a
 * series id. On lazy load it asks CoursePresenter for either the free-class conditions or the
 * classes of the series. Both callbacks feed refreshRVData, which puts the first course into a
 * large header and the rest into the grid. The header has a title, subtitle, foldable introduction
 * and a start button. The free flag, read in initView, also picks the padding, column count, item
 * layout, placeholder image and header button text. Clicking a card or the header opens
 * ClassTypeDetailActivity for that course.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGFragment;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.main.contract.CourseContract;
import com.renvenia.sqtwin.ui2.main.model.CourseModel;
import com.renvenia.sqtwin.ui2.main.presenter.CoursePresenter;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.renvenia.sqtwin.utils.LayoutManagerHelper;
import com.renvenia.sqtwin.widget.FoldTextView;
import com.open.androidtvwidget.imageview.MyRoundCornersTransformation;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class ClassTypeFragment extends BasePGFragment<CoursePresenter, CourseModel> implements CourseContract.View {

    private BaseQuickAdapter<ClassInforBean, BaseViewHolder> classTypeAdapter;
    @BindView(R.id.rvClassTypes)
    RecyclerView rvClassTypes;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place and then
     * announced with notifyDataSetChanged. It never holds the header course.
     */
    private List<ClassInforBean> classInforBeans = new ArrayList<>();

    private ImageView ivClassTypePicNew, ivStartStudy;
    private TextView tvTitle, tvSubTitle, tvStartStudy;
    private FoldTextView tvInfor;
    private LinearLayout llStartStudy;


    private View headerView;

    /**
     * Set from the extraFree argument in initView, before initClassTypeRV and lazyLoadData read
     * it. It stays false when the argument is absent.
     */
    private boolean isFree = false;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_class_typeui2;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here and in lazyLoadData; CourseFragment gives every
        // page a bundle.
        isFree = getArguments().getBoolean("extraFree", false);
        // The right padding is 33 dp on the free page and 113 dp otherwise, converted to pixels
        // for the screen density.
        rvClassTypes.setPadding(0, 0, DisplayUtils.dip2px(mContext, isFree ? 33 : 113), 0);
        initClassTypeRV();
    }


    @Override
    public void lazyLoadData(View view) {
        super.lazyLoadData(view);
        Bundle bundle = getArguments();
        if (isFree) {
            mPresenter.getFreeClassCondition();
        } else {
            // A missing id yields the -1 default, which is turned into null before the request.
            int seriesId = bundle.getInt("extraData_classTypeId", -1);
            mPresenter.findAllClass(seriesId == -1 ? null : seriesId);
        }
    }


    @Override
    public void retunClassSeries(List<ClassSeriesInfor> list) {

    }

    private void initClassTypeRV() {
        // The grid has 8 columns on the free page and 5 otherwise, matching the narrower free item
        // layout chosen below.
        rvClassTypes.setLayoutManager(LayoutManagerHelper.getGridManager(getContext(), isFree ? 8 : 5));
        classTypeAdapter = new BaseQuickAdapter<ClassInforBean, BaseViewHolder>(isFree ? R.layout.layout_classtype_item_free : R.layout.layout_classtype_item, classInforBeans) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ClassInforBean item) {
                ImageView ivClassTypePic = baseViewHolder.getView(R.id.ivClassTypePic);
                ImageLoaderUtils.displayWithCorner(getActivity(), ivClassTypePic, item.getNewImagePath(), isFree ? R.mipmap.icon_common_freecourse : R.mipmap.icon_common_course,
                        DisplayUtils.dip2px(mContext, 8), MyRoundCornersTransformation.CornerType.TOP);

                baseViewHolder.setText(R.id.tvClassTypeName, item.getTitle());
                baseViewHolder.setText(R.id.tvIntroduce, item.getSubTitle());
                if (isFree) {
                    // Free cards show the series name as a status label, with visibility depending
                    // on whether the name is empty. Other cards tie the label's visibility to
                    // getUserHaveAuth() being 1.
                    baseViewHolder.setGone(R.id.tvStatus, !TextUtils.isEmpty(item.getSeriesName()));
                    baseViewHolder.setText(R.id.tvStatus, item.getSeriesName());
                } else {
                    baseViewHolder.setGone(R.id.tvStatus, item.getUserHaveAuth() == 1);
                }
            }
        };

        classTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes classInforBeans, which excludes the header course; the header
                // has its own click listener set in refreshHeaderInfor.
                goToDetails(view, classInforBeans.get(position).getClassTypeId());
            }
        });
        rvClassTypes.setAdapter(classTypeAdapter);

    }

    private void goToDetails(View view, Integer classTypeId) {
        // When AntiShake.check(view) returns true, the click is dropped and no detail screen
        // starts.
        if (AntiShake.check(view)) {
            return;
        }
        ClassTypeDetailActivity.start(getActivity(), classTypeId, isFree);
    }

    private void initClassTypeHeaderView() {
        // Inflating against the RecyclerView's parent without attaching it; the layout params are
        // then replaced below with fixed LinearLayout params.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_classtype_infor, (ViewGroup) rvClassTypes.getParent(), false);
        tvInfor = headerView.findViewById(R.id.tvInfor);
        ivClassTypePicNew = headerView.findViewById(R.id.ivClassTypePicNew);
        ((ImageView) headerView.findViewById(R.id.ivNew)).setVisibility(View.VISIBLE);
        tvTitle = headerView.findViewById(R.id.tvTitle);
        tvSubTitle = headerView.findViewById(R.id.tvSubTitle);
        tvStartStudy = headerView.findViewById(R.id.tvStartStudy);

        llStartStudy = headerView.findViewById(R.id.llStartStudy);
        ivStartStudy = headerView.findViewById(R.id.ivStartStudy);


        // Tapping the fold tip expands the introduction; nothing here collapses it again.
        tvInfor.setOnTipClickListener((v) -> {
            tvInfor.setExpand(true);
        });

        // Hover enter fills the start-study row and turns its text and arrow white; hover exit
        // restores the red text and plain arrow. Returning false leaves the event to other
        // handlers.
        headerView.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_HOVER_ENTER://进入view
                        llStartStudy.setBackground(getResources().getDrawable(R.drawable.bg_corner_20_c40f1c));
                        tvStartStudy.setTextColor(getResources().getColor(R.color.white));
                        ivStartStudy.setImageResource(R.mipmap.icon_rightarrow_white);
                        break;
                    case MotionEvent.ACTION_HOVER_EXIT://离开view
                        llStartStudy.setBackground(null);
                        tvStartStudy.setTextColor(getResources().getColor(R.color.color_D51414));
                        ivStartStudy.setImageResource(R.mipmap.icon_right_arrow);
                        break;
                    case MotionEvent.ACTION_HOVER_MOVE:
                        break;
                }
                return false;
            }
        });

        // The header is full width and 333 dp high, with a 10 dp bottom margin and a 9 dp left
        // margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , DisplayUtils.dip2px(mContext, 333));
        layoutParams.bottomMargin = DisplayUtils.dip2px(mContext, 10);
        layoutParams.leftMargin = DisplayUtils.dip2px(mContext, 9);
        headerView.setLayoutParams(layoutParams);

        classTypeAdapter.addHeaderView(headerView);
    }

    private void refreshHeaderInfor(ClassInforBean classInforBean) {

        // A fresh header is inflated and added on every call, and the header fields then point at
        // that newest one.
        initClassTypeHeaderView();

        ImageLoaderUtils.displayWithCorner(mContext, ivClassTypePicNew, classInforBean.getNewLongPath(), R.mipmap.icon_classtype_header, DisplayUtils.dip2px(mContext, 8), MyRoundCornersTransformation.CornerType.LEFT);
        tvTitle.setText(classInforBean.getTitle());
        tvSubTitle.setText(classInforBean.getSubTitle());
        if (!TextUtils.isEmpty(classInforBean.getSubTitle())) {
            tvSubTitle.setVisibility(View.VISIBLE);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        tvInfor.setText(classInforBean.getIntroduction());
        // The button text differs between the free page and the paid page.
        tvStartStudy.setText(isFree ? "立刻试听":"立刻学习");
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // classInforBean is the list's first item, so the header always opens that course.
                goToDetails(view, classInforBean.getClassTypeId());
            }
        });
    }

    @Override
    public void retunNiceClass(List<ClassInforBean> list) {
        refreshRVData(list);
    }

    @Override
    public void retunFreeClassCondition(List<ClassInforBean> list) {//免费
        refreshRVData(list);
    }

    /**
     * Example: a list of 4 courses puts course 0 in the header and courses 1 to 3 in the grid. A
     * list of 1 gives only a header and an empty grid. A null or empty list clears the grid but
     * leaves any earlier header in place.
     */
    private void refreshRVData(List<ClassInforBean> list) {
        classInforBeans.clear();
        if (list == null || list.isEmpty()) {
            classTypeAdapter.notifyDataSetChanged();
            return;
        }
        refreshHeaderInfor(list.get(0));
        classInforBeans.addAll(list.subList(1, list.size()));
        classTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Errors are shown as a long toast; the two loading hooks below do nothing on this page.
     */
    @Override
    public void showErrorTip(String tag, String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoading(String tag, String msg) {

    }

    @Override
    public void stopLoading(String tag) {

    }

}
