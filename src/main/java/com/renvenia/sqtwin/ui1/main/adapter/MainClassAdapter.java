/*
 * Binds class entries to row icons and treats the list's last entry specially: its image path
 * holds a local drawable resource id written as a string rather than a URL. Every other entry
 * loads its image path through the image loader, with a no-picture placeholder.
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

public class MainClassAdapter extends CommonRecycleViewAdapter<ClassInforBean> {
    /**
     * Same list reference given to the base adapter, kept only to find the last position, so the
     * check reads the list's current size.
     */
    private List<ClassInforBean> mDatass;
    public MainClassAdapter(Context context, int layoutId, List<ClassInforBean> datas) {
        super(context, layoutId, datas);
        mDatass=datas;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, ClassInforBean classInforBean, int position) {
        ImageView ivIcon= (ImageView) viewHolderHelper.getView(R.id.icon);
        // With 5 items only position 4 takes this branch; parseInt throws NumberFormatException if
        // that entry's path is not a whole number.
        if(position==mDatass.size()-1){//最后一项的图片路径为本地资源id
            ivIcon.setImageResource(Integer.parseInt(classInforBean.getImgPath()));
        }else{
            ImageLoaderUtils.display(mContext,ivIcon,classInforBean.getImgPath(), R.mipmap.ic_no_picture_team);
        }
    }
}
