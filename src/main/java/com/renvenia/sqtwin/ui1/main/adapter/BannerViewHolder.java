/*
 * Renders one banner page for the banner widget. createView inflates the item layout and remembers
 * its image view, and onBind loads the bean's image URL into that view with a placeholder
 * drawable.
 */
package com.renvenia.sqtwin.ui1.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * 旧版首页轮播图的页面
 */
public class BannerViewHolder implements MZViewHolder<BannerBean> {

    /**
     * Set by createView, so onBind on this instance must come after createView.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // 返回页面布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner_ui2_img, null);
        // Inflating with a null parent means layout parameters on the item's root element are not
        // applied at this point.
        mImageView = (ImageView) view.findViewById(R.id.ivBanner);
        return view;
    }

    @Override
    public void onBind(Context context, int position, BannerBean data) {
        // 数据绑定
        ImageLoaderUtils.display(context, mImageView, data.getImageUrl(), R.mipmap.icon_home_banner_top);
    }
}
