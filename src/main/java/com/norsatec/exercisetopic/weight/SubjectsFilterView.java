/*
 * Subject filter control: a label, plus a caret icon in one layout, that opens a drop-down list of
 * subjects when the view is tapped. The filterType attribute, read once in the constructor,
 * selects one of two layouts and sets the popup's width, offset and icon handling. The list always
 * starts with a null-id entry titled 全部, and setSubjectsSources appends after it. Picking an item
 * updates the label, passes the item's id to the listener and closes the popup. The popup and its
 * adapter are created on first open, reused afterwards, and share the same subjectList reference.
 */
package com.norsatec.exercisetopic.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.popupwindow.EasyPopup;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.exercisetopic.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectsFilterView extends LinearLayout implements View.OnClickListener {
    private final Context context;
    private final LayoutInflater layoutInflater;
    /**
     * Read from filterType with a default of 0; only 0 and 1 inflate a layout.
     */
    private final int type;
    private ImageView ivSubject;
    private TextView tvSubjectName;
    private EasyPopup subjectPopup;
    private List<BaseConditionInfor> subjectList = new ArrayList<>();
    private View rootView;
    private OnSubjectsClickListener onSubjectsClickListener;

    public SubjectsFilterView(Context context) {
        this(context, null);
    }

    public SubjectsFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubjectsFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The TypedArray is recycled right after type is read, since nothing else is taken from
        // the attributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SubjectsFilterView);
        type = ta.getInt(R.styleable.SubjectsFilterView_filterType, 0);
        ta.recycle();
        this.layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Inflating with this as the parent attaches the layout and returns this view, so rootView
        // is the control itself.
        if (type == 0) {
            rootView = layoutInflater.inflate(R.layout.layout_filterview_mistake, this);
        } else if (type == 1) {
            rootView = layoutInflater.inflate(R.layout.layout_filterview_record, this);
            ivSubject = rootView.findViewById(R.id.ivSubject);
        }
        tvSubjectName = rootView.findViewById(R.id.tvSubjectName);
        // The listener sits on the whole view, so a tap anywhere on it toggles the popup.
        setOnClickListener(this);
        // The default entry has a null id, so choosing it reports null to the listener; the label
        // starts with its title.
        BaseConditionInfor item = new BaseConditionInfor(null, "全部");
        subjectList.add(item);
        tvSubjectName.setText("全部");
    }

    /**
     * Appends rather than replaces, so the default entry stays first and repeated calls add
     * duplicates.
     */
    public SubjectsFilterView setSubjectsSources(List<BaseConditionInfor> list) {
        subjectList.addAll(list);
        return this;
    }

    public SubjectsFilterView setOnSubjectsClickListener(OnSubjectsClickListener listener) {
        this.onSubjectsClickListener = listener;
        return this;
    }

    /**
     * The width is fixed at creation: for type 0 it is the root's width plus 22 dp, for type 1 a
     * flat 89 dp, and for any other type 0.
     */
    private void showSubjectsPopupWindow() {
        if (subjectPopup == null) {
            int width = 0;
            if (type == 0) {
                width = rootView.getWidth() + DisplayUtils.dip2px(context, 22);
            } else if (type == 1) {
                width = DisplayUtils.dip2px(context, 89);
            }
            View inflate = layoutInflater.inflate(R.layout.layout_subjects_item, null);
            RecyclerView rvSubjects = inflate.findViewById(R.id.rvSubjects);
            rvSubjects.setLayoutManager(new LinearLayoutManager(context));
            CommonRecycleViewAdapter<BaseConditionInfor> subjectAdapter = new CommonRecycleViewAdapter<BaseConditionInfor>(context, R.layout.item_subject, subjectList) {
                @Override
                public void convert(ViewHolderHelper helper, BaseConditionInfor item, int position) {
                    helper.setText(R.id.tvSubject, item.getTitle());
                }
            };
            rvSubjects.setAdapter(subjectAdapter);
            subjectAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public boolean onItemLongClick(ViewGroup parent, View itemView, Object data, int position) {
                    return false;
                }

                @Override
                public void onItemClick(ViewGroup parent, View itemView, Object data, int position) {
                    // position indexes subjectList directly, the same list the adapter shows, so
                    // choosing the entry at 0 reports a null id.
                    BaseConditionInfor item = subjectList.get(position);
                    tvSubjectName.setText(item.getTitle());
                    if (onSubjectsClickListener != null) {
                        onSubjectsClickListener.callBackSubject(item.getId());
                    }
                    subjectPopup.dismiss();
                }
            });
            subjectPopup = new EasyPopup(context)
                    .setContentView(inflate)
                    .setFocusAndOutsideEnable(true)
                    .setWidth(width)
                    .setOnDismissListener(() -> {
                if (type == 1) {
                    ivSubject.setImageResource(R.mipmap.icon_xiala_black);
                }
            }).createPopup();
        }
        if (type == 0) {
            // Type 0 shifts the popup 12 dp to the left. Together with the extra 22 dp of width, a
            // label W pixels wide gets a popup of W plus 22 dp that overhangs it by 12 dp on the
            // left and 10 dp on the right.
            subjectPopup.showAsDropDown(rootView, -DisplayUtils.dip2px(context, 12), 0);
        } else if (type == 1) {
            subjectPopup.showAsDropDown(rootView);
        }

    }

    @Override
    public void onClick(View v) {
        // Repeated taps caught by AntiShake are dropped; otherwise the tap toggles the popup, and
        // opening it switches the type 1 caret to the up icon.
        if (AntiShake.check(v)) {
            return;
        }
        if (subjectPopup != null && subjectPopup.isShowing()) {
            subjectPopup.dismiss();
        } else {
            showSubjectsPopupWindow();
            if (type == 1) {
                ivSubject.setImageResource(R.mipmap.icon_up_black);
            }
        }
    }

    public interface OnSubjectsClickListener {
        /**
         * Receives the chosen subject's id, or null for the default entry.
         */
        void callBackSubject(Integer id);
    }
}
