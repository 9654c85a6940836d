/*
 * Lists class play records, showing each record's title, its close position formatted as a time,
 * its creation date and a thumbnail. setDete switches a delete mode that shows a delete icon on
 * every row. Clicking that icon passes the record to the registered DeletListen and then removes
 * the row from the adapter.
 */
package com.renvenia.sqtwin.ui1.personal.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.Formatter;

import java.util.List;

public class StudyNotesAdapter extends CommonRecycleViewAdapter<ClassRecordsBean> {
    /**
     * Read on every bind, so changing it only takes effect once rows rebind, which setDete forces.
     */
    private boolean isDete = false;
    private DeletListen deletListen;

    public StudyNotesAdapter(Context context, int layoutId, List<ClassRecordsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolderHelper helper, ClassRecordsBean item, int position) {
        helper.setText(R.id.tvName, item.getTitle());
        helper.setText(R.id.tvTime, Formatter.formatMTime(item.getClosePosition()));
        helper.setText(R.id.tvLookTime, "日期:" + item.getCreateTime());

        ImageView ivDetel = helper.getView(R.id.ivDetel);
        ImageView ivIcon = helper.getView(R.id.ivIcon);
        // Visibility is set on both branches because row views are reused, and a reused row would
        // otherwise keep the icon state of the record it showed before.
        if (isDete){
            ivDetel.setVisibility(View.VISIBLE);
        }else{
            ivDetel.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayClassPic(mContext, ivIcon, item.getImgUrl());

        ivDetel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, the click does nothing and the row stays.
                if (deletListen != null) {
                    // The position is read when the click happens, not taken from the bind-time
                    // position, because earlier removals shift rows. For example, after row 0 is
                    // removed, the row bound as 2 is now at 1.
                    int layoutPosition = helper.getLayoutPosition();
                    ClassRecordsBean bean = get(layoutPosition);
                    deletListen.delete(bean);
                    removeAt(layoutPosition);
                }
            }
        });

    }

    public void setDete(boolean isDete) {
        this.isDete = isDete;
        // A full rebind is needed so every visible row shows or hides its delete icon at once.
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
        removeAll(mDatas);
        notifyDataSetChanged();
    }

    public void setDeletListen(DeletListen deletListen) {
        this.deletListen = deletListen;
    }

    public interface DeletListen {
        void delete(ClassRecordsBean bean);
    }
}
