/*
 * Builds and shows a notice dialog with an image, title, content text, a close icon and an
 * optional action button. The Builder setters only store values. show sizes the dialog from the
 * screen width and creates an XXDialog whose convert callback fills the layout from those values.
 * It then posts the actual display 500 ms later on the UI handler, and disMissDialog closes the
 * last dialog that show created.
 */
package com.renvenia.sqtwin.ui1.main.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.utils.ImageLoaderUtils;
import com.open.androidtvwidget.dialog.DialogViewHolder;
import com.open.androidtvwidget.dialog.XXDialog;
import com.open.androidtvwidget.imageview.RectImageView;
import com.orhanobut.logger.Logger;
import com.norsatec.common_lib.utils.ScreenUtils;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.baseUtils.UIHandler;

public class NoticeDialogHelper {


    public static class Builder{
        Context context;
        String picPath;
        String title;
        String content;
        String btnContent;
        boolean isShow;
        /**
         * Set by show and null until then, so disMissDialog does nothing before the first show.
         */
        private XXDialog xxDialog;
        OnBtnClickListener onBtnClickListener;

        public Builder(Context context){
            this.context=context;
        }

        public Builder buildImage(String picPath){
            this.picPath=picPath;
            return this;
        }

        public Builder buildTitle(String title){
            this.title=title;
            return this;
        }
        public Builder buildContent(String content){
            this.content=content;
            return this;
        }
        public Builder isShowButton(boolean isShow){
            this.isShow=isShow;
            return this;
        }
        public Builder buildButtonTitle(String btnContent){ //按钮内容
            this.btnContent=btnContent;
            return this;
        }
        public Builder setOnBtnClickListener(OnBtnClickListener onBtnClickListener){
            this.onBtnClickListener=onBtnClickListener;
            return this;
        }


        public void disMissDialog(){
            if(xxDialog!=null){
                xxDialog.dismiss();
            }
        }

        /**
         * The context given to the Builder must be an Activity, because the delayed step casts it.
         */
        public void show(){
            // The dialog takes 0.3375 of the screen width, and the image keeps a 1.9636
            // width-to-height ratio. On a screen 1920 pixels wide that gives 648 by 330.
            int dialogWidth=(int) (ScreenUtils.getWidth(context)*0.3375);
            int imageHeight=(int) (dialogWidth/1.9636);//宽高比

            xxDialog=new XXDialog(context,R.layout.layout_noticedialog) {
                @Override
                public void convert(DialogViewHolder holder) {
                    RectImageView view=(RectImageView) holder.getView(R.id.iv);
                    ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
                    layoutParams.width=dialogWidth;
                    layoutParams.height=imageHeight;
                    view.setLayoutParams(layoutParams);
                    ImageLoaderUtils.display(context,view, picPath,R.mipmap.icon_nopicture_default);
                    holder.setText(R.id.tvTitle,title);
                    holder.setText(R.id.tvContent,content);
                    holder.setOnClick(R.id.ivClose, view1 -> {
                        dismiss();
                    });
                    // When the button is shown but btnContent is empty, the layout's own button
                    // text stays.
                    if(isShow){
                        holder.setViewViSible(R.id.tvGo);
                        if(!TextUtils.isEmpty(btnContent)){
                            holder.setText(R.id.tvGo,btnContent);
                        }
                    }else{
                        holder.setViewGone(R.id.tvGo);
                    }



                    // A click that AntiShake.check flags is dropped; otherwise the dialog closes
                    // and the listener runs. setOnBtnClickListener must therefore have been called
                    // whenever the button is shown.
                    holder.setOnClick(R.id.tvGo, view1 -> {if(AntiShake.check(view1)){return;} dismiss();onBtnClickListener.onClick();

                    });

                }

            }.backgroundLight(0.7).setWidthAndHeight(dialogWidth,RelativeLayout.LayoutParams.WRAP_CONTENT).fromTopToMiddle();

            // The 500 ms delay is followed by a destroyed/finishing check, so nothing is shown on
            // an activity that went away in the meantime.
            UIHandler.getInstance().postDelayed(()->{
                Activity activity= (Activity) context;
               if(activity==null || activity.isDestroyed() || activity.isFinishing()){
                   Logger.e("Activity已经被销毁");
                   return;
               }
               activity.runOnUiThread(()->{
                   xxDialog.showDialog();
               });
            },500);
        }
    }

    public interface OnBtnClickListener{
        void onClick();
    }
}
