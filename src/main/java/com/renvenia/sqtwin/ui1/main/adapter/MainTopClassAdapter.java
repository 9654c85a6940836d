/*
 * Shows each banner entry as an image tile in a RecyclerView row. It loads the banner's image URL
 * through the main-top loader with a centre no-picture placeholder, and keeps no state beyond what
 * the base adapter holds.
 */
package com.renvenia.sqtwin.ui1.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.home.BannerBean;

import java.util.List;

public class MainTopClassAdapter extends CommonRecycleViewAdapter<BannerBean> {


    public MainTopClassAdapter(Context context, int layoutId, List<BannerBean> datas) {
        super(context, layoutId, datas);

    }

    /**
     * Only the image is bound here; no text or other banner fields are set on the row.
     */
    @Override
    public void convert(ViewHolderHelper viewHolderHelper, BannerBean bannerBean, int i) {
        ImageView imageView= (ImageView) viewHolderHelper.getView(R.id.ivClass);
        ImageLoaderUtils.disFixMainTop(mContext,imageView, bannerBean.getImageUrl(), R.mipmap.ic_no_picture_main_center);
    }
}
