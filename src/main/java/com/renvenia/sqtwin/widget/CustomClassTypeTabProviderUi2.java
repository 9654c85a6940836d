/*
 * Builds each tab of a SmartTabLayout from a list of ClassSeriesInfor items, using the ui2 tab
 * layout. Each tab shows the item's title, an image badge that is visible only when the item is
 * free, and an underline. The public static setTitleStyle switches a title and underline between
 * the selected and unselected looks. createTabView uses it to style position 0 as selected and
 * every other position as unselected.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.utils.DisplayUtils;

import java.util.List;

public class CustomClassTypeTabProviderUi2 implements SmartTabLayout.TabProvider {
    private Context context;
    private final LayoutInflater inflater;
    private List<ClassSeriesInfor> classTypeTabBeans;

    public CustomClassTypeTabProviderUi2(Context context, List<ClassSeriesInfor> classTypeTabBeans) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.classTypeTabBeans = classTypeTabBeans;
    }
    @Override
    public View createTabView(ViewGroup viewGroup, int position, PagerAdapter pagerAdapter) {
        View view = inflater.inflate(R.layout.layout_classtype_tabview_ui2, viewGroup, false);

        // position indexes classTypeTabBeans directly, so the list must cover every pager page.
        ClassSeriesInfor classSeriesInfor = classTypeTabBeans.get(position);
        //tablayout
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        ImageView tvLable = (ImageView) view.findViewById(R.id.tvLable);
        View line = (View) view.findViewById(R.id.line);

        // Here the badge follows isFree, whereas CustomClassTypeTabProvider shows its label for
        // isNew.
        if (classSeriesInfor.isFree()){
            tvLable.setVisibility(View.VISIBLE);
        }else {
            tvLable.setVisibility(View.GONE);
        }

        // Only position 0 starts selected; all other tabs start with the normal style and a hidden
        // underline.
        setTitleStyle(context,title,line,position==0?true:false);
        title.setText(classSeriesInfor.getTitle());
        return view;
    }

    public static void setTitleStyle(Context context,TextView title,View line,boolean isSelected){
        if (isSelected){
            // The dip2px result goes to setTextSize as scaled pixels; here the inputs are 12 for
            // selected and 10 for unselected, larger than the 10 and 9 in
            // CustomClassTypeTabProvider.
            title.setTextSize(DisplayUtils.dip2px(context,12));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            line.setVisibility(View.VISIBLE);
        }else{

            title.setTextSize(DisplayUtils.dip2px(context,10));

            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置字体

            line.setVisibility(View.GONE);
        }

    }

}
