/*
 * Shows locally stored play-end records, one row per EndPlayDto, with the user id, record id,
 * course id, shown length and update time. The user-id text is white when the record is flagged as
 * updated and red otherwise.
 */
package com.renvenia.sqtwin.ui1.personal.adapter;

import android.content.Context;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;

import java.util.List;

public class StudyRecordLocalAdapter extends CommonRecycleViewAdapter<EndPlayDto> {
    private int selectPosition = 0;

    public StudyRecordLocalAdapter(Context context, int layoutId, List<EndPlayDto> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, EndPlayDto item, int position) {

        helper.setText(R.id.tvGid, item.getUserId());
        helper.setText(R.id.tvId, String.valueOf(item.getId()));
        helper.setText(R.id.tvCourseId, item.getCourseId());
        // Appending "" turns the length into text whatever its numeric type, which keeps setText
        // from reading it as a resource id.
        helper.setText(R.id.tvTime, item.getShowLength() + "");
        helper.setText(R.id.tvCreatTime, item.getUpdateTime());

        TextView textView = helper.getView(R.id.tvGid);
        // The colour is set on each bind because rows are reused. A row that turned red would stay
        // red for an updated record otherwise.
        textView.setTextColor(item.getIsUpdated() ? mContext.getResources().getColorStateList(R.color.white) : mContext.getResources().getColorStateList(R.color.red));

    }

    public void setSelectItem(int pos) {
        this.selectPosition = pos;
    }

}
