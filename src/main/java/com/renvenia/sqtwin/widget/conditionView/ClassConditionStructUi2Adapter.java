/*
 * Shows a list of condition groups, where each row has a title and a flow of option tags. For each
 * row, convert builds a new TagAdapter over that group's options, marks the stored selected index,
 * and makes the selected tag unclickable. Tag clicks do not change the model here; they are passed
 * to OnItemClickCallBack with the tag index and the row index, so the caller updates the selection
 * and refreshes.
 */
package com.renvenia.sqtwin.widget.conditionView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassConditionStructModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.List;

public class ClassConditionStructUi2Adapter extends CommonRecycleViewAdapter<ClassConditionStructModel> {
    private final static String TAG = ClassConditionStructUi2Adapter.class.getName();
    /**
     * onTagClick calls this without a null check, so it must be set before any tag is clicked.
     */
    private OnItemClickCallBack onItemClickCallBack;

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public ClassConditionStructUi2Adapter(Context context, List<ClassConditionStructModel> datas) {
        super(context, R.layout.item_conditionstruct_view_ui2, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, ClassConditionStructModel item, int structPosition) {
        int selectItem = item.getSelectItem();
        helper.setText(R.id.tvTitle, item.getTitle());
        TagFlowLayout mFlowLayout = helper.getView(R.id.fl);
        List<BaseConditionInfor> baseConditionInforList = item.getBaseConditionInforList();
        TagAdapter mAdapter = new TagAdapter<BaseConditionInfor>(baseConditionInforList)

        {
            @Override
            public View getView(FlowLayout parent, int position, BaseConditionInfor baseConditionInfor) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_condition_tv,
                        mFlowLayout, false);
                tv.setText(baseConditionInfor.getTitle());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // The flow layout wraps each inflated TextView in a TagView, so clickability is
                // switched on that parent.
                TagView parent = (TagView) view.getParent();
                //防止重复点击
                parent.setClickable(false);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                TagView parent = (TagView) view.getParent();
                //防止重复点击
                parent.setClickable(true);
            }
        }

                ;
        mFlowLayout.setAdapter(mAdapter);

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener()

        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The first argument is the tag's index within the row and the second is the row's
                // index; for example, the third option of the first group reports (2, 0).
                onItemClickCallBack.onClickCallBack(position, structPosition);
                return true;
            }
        });
        mAdapter.setSelectedList(selectItem);
        // A selected index at or past the child count, or a negative one that makes getChildAt
        // return null, leaves every tag clickable.
        if (mFlowLayout.getChildCount()>selectItem) {
            View childAt = mFlowLayout.getChildAt(selectItem);
            if (childAt != null) {
                childAt.setClickable(false);
            }
        }
    }

    public interface OnItemClickCallBack {
        void onClickCallBack(int currentClickPosition, int currentStructPosition);
    }


}
