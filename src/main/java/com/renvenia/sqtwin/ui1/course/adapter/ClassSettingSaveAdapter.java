/*
 * Renders saved class info items as image tiles and splits them into two kinds by whether
 * classTypeId is null. Rows with a null type hold a drawable resource id as their image path, hide
 * the delete icon and call edit when tapped. All other rows load their path through Glide, show
 * the delete icon and call delete with their position. One listener receives both callbacks.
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

public class ClassSettingSaveAdapter extends CommonRecycleViewAdapter<ClassInforBean> {
    private DeletListent listent;

    public ClassSettingSaveAdapter(Context context, List<ClassInforBean> datas) {
        super(context, R.layout.item_class_setting_main, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, final ClassInforBean bean, final int position) {
        ImageView ivClass = helper.getView(R.id.ivClass);
        ImageView ivDetel = helper.getView(R.id.ivDetel);
        // When the class type is null, imgPath must hold a decimal integer, or Integer.parseInt
        // throws NumberFormatException during bind.
        if (bean.getClassTypeId() == null) {
            //图片路径为资源id
            ivDetel.setVisibility(View.GONE);
            Glide.with(mContext).load(Integer.parseInt(bean.getImgPath()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(212, 243)
                    .fitCenter()
                    .error(R.mipmap.ic_no_picture_team)
                    .into(ivClass);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listent != null) {
                        // edit takes no position, so the listener cannot tell which null-type row
                        // was tapped.
                        listent.edit();
                    }
                }
            });
        } else {
            ivDetel.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(bean.getImgPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(212, 243)
                    .fitCenter()
                    .error(R.mipmap.ic_no_picture_team)
                    .into(ivClass);

            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listent != null) {
                        // delete receives the adapter position captured when this row was bound.
                        listent.delete(position);
                    }
                }
            });
        }
    }

    public void setListent(DeletListent listent) {
        this.listent = listent;
    }

    public interface DeletListent {
        /**
         * Called only for rows whose class type is non-null.
         */
        void delete(int position);

        /**
         * Called only for rows whose class type is null.
         */
        void edit();
    }

}
