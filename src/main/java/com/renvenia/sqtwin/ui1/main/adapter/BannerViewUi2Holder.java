/*
 * Supplies the page view for each banner slide and binds a banner image into it with rounded
 * corners. createView inflates the layout and caches its image view in a field. onBind then loads
 * into that same cached view, so each holder instance is tied to the one view it created.
 */
package com.renvenia.sqtwin.ui1.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.imageview.MyRoundCornersTransformation;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewUi2Holder implements MZViewHolder<BannerBean> {

    /**
     * Set by createView and reused by onBind, so createView has to run first or onBind finds it
     * null.
     */
    private ImageView mImageView;
    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_ui2_img, null);
        mImageView= (ImageView) view.findViewById(R.id.ivBanner);
        return view;
    }

    /**
     * Loads the banner's image URL into all four corners rounded at 8dp, converted to pixels for
     * the device density, with the top-banner icon as the placeholder.
     */
    @Override
    public void onBind(Context context, int i, BannerBean data) {
        // 数据绑定
        ImageLoaderUtils.displayWithCorner(context,mImageView,data.getImageUrl(), R.mipmap.icon_home_banner_top, DisplayUtils.dip2px(context,8.0F), MyRoundCornersTransformation.CornerType.ALL);
    }
}
