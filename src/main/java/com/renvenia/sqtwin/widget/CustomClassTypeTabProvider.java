/*
 * Builds each tab of a SmartTabLayout from a list of ClassSeriesInfor items. The tab at a given
 * position shows that item's title, a label that is visible only when the item is new, and an
 * underline. The public static setTitleStyle switches a tab's title and underline between the
 * selected and unselected looks. createTabView uses it to style position 0 as selected and every
 * other position as unselected.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.utils.DisplayUtils;

import java.util.List;

public class CustomClassTypeTabProvider implements SmartTabLayout.TabProvider {
    private Context context;
    private final LayoutInflater inflater;
    private List<ClassSeriesInfor> classTypeTabBeans;

    public CustomClassTypeTabProvider(Context context, List<ClassSeriesInfor> classTypeTabBeans) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.classTypeTabBeans = classTypeTabBeans;
    }
    @Override
    public View createTabView(ViewGroup viewGroup, int position, PagerAdapter pagerAdapter) {
        View view = inflater.inflate(R.layout.layout_classtype_tabview, viewGroup, false);

        // position indexes classTypeTabBeans directly, so the list must hold at least as many
        // items as the pager has pages.
        ClassSeriesInfor classSeriesInfor = classTypeTabBeans.get(position);
        //tablayout
        TextView title = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvLable = (TextView) view.findViewById(R.id.tvLable);
        View line = (View) view.findViewById(R.id.line);

        if (classSeriesInfor.isNew()){
            tvLable.setVisibility(View.VISIBLE);
        }else {
            tvLable.setVisibility(View.GONE);
        }




        // Only the first tab starts in the selected style; for positions 0, 1 and 2 this gives
        // bold with underline, then normal, then normal.
        setTitleStyle(context,title,line,position==0?true:false);
        title.setText(classSeriesInfor.getTitle());
        return view;
    }

    public static void setTitleStyle(Context context,TextView title,View line,boolean isSelected){
        if (isSelected){
            // The pixel value returned by dip2px is passed to setTextSize, which reads a plain
            // float as scaled pixels; selected titles use an input of 10 and unselected titles 9.
            title.setTextSize(DisplayUtils.dip2px(context,10));
            title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            line.setVisibility(View.VISIBLE);
        }else{

            title.setTextSize(DisplayUtils.dip2px(context,9));

            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//设置字体

            line.setVisibility(View.GONE);
        }

    }

}
