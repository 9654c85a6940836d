/*
 * Shows a vertical list of four home menu cards and forwards card taps to an
 * OnLeftMenuClickListener. Each card's title, icon and background come from parallel static
 * arrays. The background comes from a dark or a normal set, depending on the eye-mode preference.
 * The same list instance backs the adapter, so applySkin can swap backgrounds in place and rebind.
 * Taps are routed by matching the card title against the names array.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.CommonRecycleViewAdapter;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.OnItemClickListener;
import com.open.androidtvwidget.adapter.baseadapterL.commonadcpter.ViewHolderHelper;
import com.norsatec.common_lib.utils.sp.PublicPreference;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatSupportable;

/**
 * @Description: 首页左边 一，词库 AI课表 课程中心
 */
public class HomeLeftMenuView extends LinearLayout implements SkinCompatSupportable {

    private final View rootView;
    private List<HomeMenuInfor> homeMenuInfors = new ArrayList<>();

    /**
     * All four arrays are indexed together up to names.length, so they must stay the same length
     * and in the same order.
     */
    private static final String names[] = {"了解示例公司","示例单词","AI课表","课程中心"};
    private static final int bgIcons[] = {R.mipmap.icon_company_bg,R.mipmap.icon_txtword_bg,R.mipmap.icon_ai_bg,R.mipmap.icon_course_center_bg};
    private static final int bgIconsDark[] = {R.mipmap.icon_company_bg_dark,R.mipmap.icon_txtword_bg_dark,R.mipmap.icon_ai_bg_dark,R.mipmap.icon_course_center_bg_dark};
    private static final int icons[] = {R.mipmap.icon_company_logo,R.mipmap.icon_txtword,R.mipmap.icon_ai,R.mipmap.icon_course};

    /**
     * Holds one card's data; bgIcon is changed in place by refreshLeftCardBg.
     */
    private class HomeMenuInfor {
        private String name;
        private int bgIcon;
        private int icon;

        public HomeMenuInfor() {}

        public HomeMenuInfor(String name,int bgIcon,int icon) {
            this.name = name;
            this.bgIcon = bgIcon;
            this.icon = icon;
        }
    }

    public HomeLeftMenuView(Context context) {
        this(context, null);
    }

    public HomeLeftMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;
    private CommonRecycleViewAdapter<HomeMenuInfor> leftMenuAdapter;

    /**
     * Inflating with this as root attaches the layout directly. Cards are built in array order;
     * for example, with eye mode on, card 2 gets icon_ai_bg_dark.
     */
    public HomeLeftMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_home_menu_group, this);
        homeMenuInfors.clear();
        boolean eyeMode = PublicPreference.getEyeMode();
        for (int i = 0; i < names.length; i++) {
            homeMenuInfors.add(new HomeMenuInfor(names[i],eyeMode?bgIconsDark[i]:bgIcons[i],icons[i]));
        }

        initRV();
    }

    /**
     * Uses a vertical LinearLayoutManager. The adapter wraps homeMenuInfors itself, so later edits
     * to that list show after a notify.
     */
    private void initRV() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rvMenu);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        leftMenuAdapter = new CommonRecycleViewAdapter<HomeMenuInfor>(context, R.layout.item_home_menu, homeMenuInfors) {
            @Override
            public void convert(ViewHolderHelper holder, HomeMenuInfor homeMenuInfor, int position) {
                // The cast requires item_home_menu to declare tv_title as a GradientTextView.
                GradientTextView title = holder.getView(R.id.tv_title);
                title.setText(homeMenuInfor.name);
                holder.setImageResource(R.id.iv_icon, homeMenuInfor.icon);
                holder.setBackgroundRes(R.id.ll_bg, homeMenuInfor.bgIcon);
            }
        };

        leftMenuAdapter.setOnItemClickListener(new OnItemClickListener<HomeMenuInfor>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, HomeMenuInfor homeMenuInfor, int position) {
                // With no listener set, taps are ignored.
                if (null == onItemClickListener) return;

                // Routing compares titles, not positions: the first matching name wins, and
                // renaming an entry in names moves its handler with it.
                if (names[0].equals(homeMenuInfor.name)) {
                    onItemClickListener.goCompanyVideo();
                } else if (names[1].equals(homeMenuInfor.name)) {
                    onItemClickListener.goWord();
                } else if (names[2].equals(homeMenuInfor.name)) {
                    onItemClickListener.goAI();
                } else if (names[3].equals(homeMenuInfor.name)) {
                    onItemClickListener.goCourseCenter();
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, HomeMenuInfor homeMenuInfor, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
        recyclerView.setAdapter(leftMenuAdapter);

    }

    /**
     * Replaces any earlier listener, and passing null turns taps off; returns this for chaining.
     */
    public HomeLeftMenuView setOnItemClickListener(OnLeftMenuClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

        return this;
    }


    private OnLeftMenuClickListener onItemClickListener;

    public interface OnLeftMenuClickListener {

        void goCompanyVideo();

        void goWord();

        void goAI();

        void goCourseCenter();
    }

    /**
     * Called by the skin support library when the skin changes.
     */
    @Override
    public void applySkin() {
        refreshLeftCardBg();
    }

    /**
     * Returns early until the adapter exists. It re-reads eye mode and updates bgIcon by index,
     * which relies on list order matching the arrays. notifyDataSetChanged then rebinds every
     * card.
     */
    private void refreshLeftCardBg() {
        if (null == leftMenuAdapter) return;
        boolean eyeMode = PublicPreference.getEyeMode();
        for (int i = 0; i < names.length; i++) {
            homeMenuInfors.get(i).bgIcon = eyeMode?bgIconsDark[i]:bgIcons[i];
        }
        leftMenuAdapter.notifyDataSetChanged();
    }
}
