/*
 * Binds class entries to rows that show a picture from each entry's long image path and the
 * entry's title. Null entries in the list are skipped before any view is looked up or changed.
 */
package com.renvenia.sqtwin.ui1.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;

import java.util.List;

public class NiceClassAdapter extends CommonRecycleViewAdapter<ClassInforBean> {
    /**
     * Holds the constructor's list reference; convert never reads it.
     */
    private  List<ClassInforBean> mDatass;
    public NiceClassAdapter(Context context, int layoutId, List<ClassInforBean> datas) {
        super(context, layoutId, datas);
        mDatass=datas;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, ClassInforBean classInforBean, int position) {
        // Returning here leaves the row's icon and name exactly as they were before this bind.
        if(classInforBean==null)return;//空值不显示
        ImageView ivIcon= (ImageView) viewHolderHelper.getView(R.id.ivIcon);
        ImageLoaderUtils.display(mContext,ivIcon,classInforBean.getLongPath(), R.mipmap.ic_no_picture_nice_class);
        viewHolderHelper.setText(R.id.tvName,classInforBean.getTitle());

    }
}
