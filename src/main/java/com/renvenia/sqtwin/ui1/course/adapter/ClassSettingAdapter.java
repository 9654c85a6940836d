/*
 * Shows class info items as image tiles, each using the item_class_setting_main layout. Each bind
 * loads the item's image with Glide and sets the add icon's visibility from one flag shared by all
 * rows. Tapping a tile passes its position to the registered listener. setShowAdd changes the flag
 * and rebinds every row.
 */
package com.renvenia.sqtwin.ui1.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;

import java.util.List;

public class ClassSettingAdapter extends CommonRecycleViewAdapter<ClassInforBean> {
    private AddListent listent;
    /**
     * Starts false, so add icons stay hidden until setShowAdd(true); a null Boolean would throw
     * when convert unboxes it.
     */
    private Boolean isShowAdd = false;

    public ClassSettingAdapter(Context context, List<ClassInforBean> datas) {
        super(context, R.layout.item_class_setting_main, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, final ClassInforBean bean, final int position) {
        ImageView ivClass = helper.getView(R.id.ivClass);
        ImageView ivAdd = helper.getView(R.id.ivAdd);
        if (isShowAdd) {
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            ivAdd.setVisibility(View.GONE);
        }
        // Loads at a fixed 212 by 243 pixels with disk caching; a failed load shows the no-picture
        // placeholder.
        Glide.with(mContext).load(bean.getImgPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(212, 243)
                .error(R.mipmap.ic_no_picture_team)
                .into(ivClass);
        // The whole tile takes the click, not only the add icon; the position sent is the one
        // captured at bind time.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listent != null) {
                    listent.add(position);
                }
            }
        });
    }

    public void setListent(AddListent listent) {
        this.listent = listent;
    }

    public interface AddListent {
        void add(int position);
    }

    public Boolean getShowAdd() {
        return isShowAdd;
    }

    public void setShowAdd(Boolean showAdd) {
        isShowAdd = showAdd;
        // A full refresh lets rows already on screen pick up the new icon visibility.
        notifyDataSetChanged();
    }
}
