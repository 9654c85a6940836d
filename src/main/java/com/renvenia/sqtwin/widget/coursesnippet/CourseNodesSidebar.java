/*
 * Shows a course's nodes as a side drawer: a RecyclerView lists each node's title and favorite
 * icon, a row tap asks the callback to play from that node's begin time, and an icon tap reports
 * the node's current favorite flag and id. initDefaultData must run before refreshData,
 * openDrawerLayout or closeDrawerLayout, since it builds the adapter and binds the DrawerLayout
 * those methods use. refreshData edits entries of the held list in place and then asks the adapter
 * to redraw.
 */
package com.renvenia.sqtwin.widget.coursesnippet;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.bean.coursesnippet.CourseNodeBean;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class CourseNodesSidebar extends LinearLayout implements View.OnClickListener {

    private final Context context;
    private OnSidebarClickCallBack onSidebarClickCallBack;
    private final LayoutInflater layoutInflater;
    private RecyclerView rvCourseNodes;
    private ImageView ivClose;
    /**
     * Starts empty, so openDrawerLayout and the lock check see size 0 before any data arrives.
     */
    private List<CourseNodeBean> courseNodesInfors = new ArrayList<>();
    private BaseQuickAdapter<CourseNodeBean, BaseViewHolder> courseNodesAdapter;
    /**
     * Drawer this panel belongs to; set by initDefaultData and replaced on each call.
     */
    private DrawerLayout dl;
    private DrawerLayout.DrawerListener drawerListener;

    public CourseNodesSidebar(Context context) {
        this(context, null);
    }

    public CourseNodesSidebar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseNodesSidebar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initView();
    }


    private void initView() {
        View view = layoutInflater.inflate(R.layout.layout_course_nodes, this);
        rvCourseNodes = view.findViewById(R.id.rvCourseNodes);
        ivClose = view.findViewById(R.id.ivClose);
    }

    /**
     * A non-null list is kept by reference, not copied; null empties the list held so far instead.
     * The adapter and drawer binding are rebuilt on every call, and this is returned for chaining.
     */
    public CourseNodesSidebar initDefaultData(DrawerLayout fl, List<CourseNodeBean> courseSectionList) {
        if (courseSectionList != null) {
            courseNodesInfors = courseSectionList;
        } else {
            courseNodesInfors.clear();
        }
        initClassView();
        initRightDrawerLayout(fl);
        return this;
    }

    public void setOnSidebarClickCallBack(OnSidebarClickCallBack onSidebarClickCallBack) {
        this.onSidebarClickCallBack = onSidebarClickCallBack;
    }

    public void refreshData(int courseId, boolean isFavorite) {
        for (CourseNodeBean infor : courseNodesInfors) {
            // Node ids are strings, so a non-numeric id makes parseInt throw
            // NumberFormatException. Only the first matching node is updated; with no match
            // nothing changes, but the list is still redrawn.
            if (Integer.parseInt(infor.getId()) == courseId) {
                infor.setCollectionFlag(isFavorite ? 1 : 0);
                break;
            }
        }
        courseNodesAdapter.notifyDataSetChanged();
    }

    public interface OnSidebarClickCallBack {
        void onPlayNode(int beginTimes);

        void onFavorites(int isFavorite, String id);
    }

    public void openDrawerLayout() {
        // Does nothing for an empty list, matching the closed lock set in initRightDrawerLayout.
        if (courseNodesInfors.size() > 0) {
            dl.openDrawer(this);
        }
    }

    public void closeDrawerLayout() {
        dl.closeDrawer(this);
    }

    private void initClassView() {
        courseNodesAdapter = new BaseQuickAdapter<CourseNodeBean, BaseViewHolder>(R.layout.item_course_node, courseNodesInfors) {
            @Override
            protected void convert(BaseViewHolder helper, CourseNodeBean item) {
                TextView tvName = helper.getView(R.id.tvName);
                ImageView ivFavoriteState = helper.getView(R.id.ivFavoriteState);
                tvName.setText(item.getTitle());
                // The listener captures the bound item and reads its flag at click time, so the
                // reported state is whatever the item holds when tapped.
                ivFavoriteState.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSidebarClickCallBack != null) {
                            onSidebarClickCallBack.onFavorites(item.getCollectionFlag(), item.getId());
                        }
                    }
                });
                // Any non-zero flag counts as favorite.
                if (item.getCollectionFlag() == 0) {
                    ivFavoriteState.setImageResource(R.mipmap.icon_node_favorite_un);
                } else {
                    ivFavoriteState.setImageResource(R.mipmap.icon_node_favorite);
                }
            }
        };
        rvCourseNodes.setLayoutManager(new LinearLayoutManager(context));
        rvCourseNodes.setAdapter(courseNodesAdapter);
        courseNodesAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AntiShake.check(view)) return;
            if (onSidebarClickCallBack != null) {
                // position indexes the same list the adapter was given, so it maps straight to the
                // tapped node.
                onSidebarClickCallBack.onPlayNode(courseNodesInfors.get(position).getBeginTimes());
            }
        });
    }

    private void initRightDrawerLayout(DrawerLayout fl) {
        // Detach the listener from the previous drawer so repeated initDefaultData calls do not
        // stack listeners.
        if (dl != null && drawerListener != null) {
            dl.removeDrawerListener(drawerListener);
        }
        dl = fl;
        drawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // While sliding, the panel is raised above its siblings and laid out again so it
                // draws on top of the other content.
                dl.bringChildToFront(drawerView);
                dl.requestLayout();
            }
        };
        dl.addDrawerListener(drawerListener);
        // A transparent scrim leaves the content behind the open drawer undimmed.
        dl.setScrimColor(Color.TRANSPARENT);
        ivClose.setOnClickListener(this);
        // An empty list locks the drawer closed so it cannot be swiped open with nothing to show.
        if (courseNodesInfors.size() > 0) {
            dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) return;
        // Only ivClose registers this listener.
        if (v.getId() == R.id.ivClose) {
            closeDrawerLayout();
        }
    }
}
