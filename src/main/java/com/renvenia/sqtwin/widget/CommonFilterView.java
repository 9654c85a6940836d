/*
 * A tap-to-open filter selector that shows the chosen entry's title and, when tapped, drops a list
 * popup of BaseConditionInfor entries below itself. Picking an entry sets the title, passes the
 * entry's id to the OnFilterClickListener and closes the popup. The list always begins with a
 * catch-all entry of id -1, and setFilterSources appends the caller's entries after it. The popup
 * and its adapter are created on the first tap over filterList and reused afterwards. The arrow
 * icon shows the up image while the popup is open and is reset by the dismiss listener.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.open.androidtvwidget.popupwindow.EasyPopup;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class CommonFilterView extends RelativeLayout implements View.OnClickListener {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private View rootView;
    private ImageView ivIcon;
    private TextView tvName;
    private EasyPopup subjectPopup;
    /**
     * Index 0 is always the catch-all entry added in initView, because setFilterSources only
     * appends; adapter positions index this list directly.
     */
    private List<BaseConditionInfor> filterList = new ArrayList<>();
    private OnFilterClickListener onFilterClickListener;

    public CommonFilterView(Context context) {
        this(context, null);
    }

    public CommonFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout to it, so rootView is this view and
        // the lookups below find children inside it.
        rootView = layoutInflater.inflate(R.layout.layout_filterview_common, this);
        ivIcon = rootView.findViewById(R.id.ivIcon);
        tvName = rootView.findViewById(R.id.tvName);
        setOnClickListener(this);

        // The catch-all entry carries id -1, which is the value the listener receives when the
        // user picks it.
        BaseConditionInfor baseConditionInfor = new BaseConditionInfor(-1, "全部");
        filterList.add(baseConditionInfor);
        tvName.setText("全部");
    }

    /**
     * Appends rather than replaces, so the given entries follow the catch-all one; a second call
     * adds its entries after the first batch.
     */
    public CommonFilterView setFilterSources(List<BaseConditionInfor> sources) {
        filterList.addAll(sources);
        return this;
    }

    public CommonFilterView setOnFilterClickListener(OnFilterClickListener listener) {
        this.onFilterClickListener = listener;
        return this;
    }

    //展示列表列表
    private void showFilterPopupWindow() {
        // The popup is built once, lazily, and reused on later taps, so its width comes from
        // getWidth at the moment of the first tap.
        if (subjectPopup == null) {
            View customView = layoutInflater.inflate(R.layout.layout_subjects_pg_item, null);
            RecyclerView rvSubjects = customView.findViewById(R.id.rvSubjects);
            rvSubjects.setLayoutManager(new LinearLayoutManager(context));
            CommonRecycleViewAdapter<BaseConditionInfor> adapter = new CommonRecycleViewAdapter<BaseConditionInfor>(context, R.layout.item_subject_pg, filterList) {
                @Override
                public void convert(ViewHolderHelper holderHelper, BaseConditionInfor baseConditionInfor, int position) {
                    holderHelper.setText(R.id.tvSubject, baseConditionInfor.getTitle());
                }
            };
            rvSubjects.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // The clicked position is read from filterList; for example, position 0 yields
                    // the catch-all entry and reports id -1.
                    BaseConditionInfor baseConditionInfor = filterList.get(position);
                    tvName.setText(baseConditionInfor.getTitle());
                    if (onFilterClickListener != null) {
                        onFilterClickListener.callBackSubject(baseConditionInfor.getId());
                    }
                    subjectPopup.dismiss();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });


            // The dismiss listener resets the arrow to the down image, matching the up image set
            // in onClick when the popup is shown.
            subjectPopup = new EasyPopup(context)
                    .setContentView(customView)
                    .setFocusAndOutsideEnable(true)
                    .setWidth(getWidth())
                    .setOnDismissListener(() -> ivIcon.setImageResource(R.mipmap.icon_xiala_black))
                    .createPopup();
        }
        subjectPopup.showAsDropDown(rootView);
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true the click is dropped and the popup state is left
        // unchanged.
        if (AntiShake.check(v)) {
            return;
        }
        // A tap while the popup is open closes it; otherwise the popup is shown and the arrow
        // switches to the up image.
        if (subjectPopup != null && subjectPopup.isShowing()) {
            subjectPopup.dismiss();
        } else {
            showFilterPopupWindow();
            ivIcon.setImageResource(R.mipmap.icon_up_black);
        }
    }

    /**
     * Receives the picked entry's id, which is -1 for the catch-all entry.
     */
    public interface OnFilterClickListener {
        void callBackSubject(Integer id);
    }
}
