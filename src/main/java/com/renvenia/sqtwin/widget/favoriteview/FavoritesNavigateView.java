/*
 * Shows the user's favourite folders as a one-column list with an add button, with selection
 * marked by each folder's isSelected flag. Tapping a row moves the mark and reports the folder
 * through OnItemFolderClick. The edit icon and the add button open dialogs from
 * FavoritesOperatingHelper, whose results go to the OnFolderListener set here. setData, setAdd,
 * updateData and delete let the caller apply folder changes, and delete reselects the first folder
 * when the selected one is removed.
 */
package com.renvenia.sqtwin.widget.favoriteview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class FavoritesNavigateView extends LinearLayout implements View.OnClickListener {

    private final Context context;
    private final LayoutInflater layoutInflater;
    private RecyclerView rvFavorites;
    /**
     * The adapter's backing list, changed only in place. It holds the caller's own folder objects,
     * so selection flags set here are visible to the caller.
     */
    private List<FavoritesFolderInfo> favoritesInfors = new ArrayList<>();
    private BaseQuickAdapter<FavoritesFolderInfo, BaseViewHolder> favoritesAdapter;

    public FavoritesNavigateView(Context context) {
        this(context, null);
    }

    public FavoritesNavigateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FavoritesNavigateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        initView();
    }


    private void initView() {
        View view = layoutInflater.inflate(R.layout.layout_favorites_navigate, this);

        LinearLayout llFavoritesAdd = view.findViewById(R.id.llFavoritesAdd);
        rvFavorites = view.findViewById(R.id.rvFavorites);

        llFavoritesAdd.setOnClickListener(this);
        initRvFavorites();
    }


    private void initRvFavorites() {
        // A grid with a span of 1 lays its items out like a vertical list.
        rvFavorites.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));
        favoritesAdapter = new BaseQuickAdapter<FavoritesFolderInfo, BaseViewHolder>(R.layout.item_favorites_view, favoritesInfors) {
            @Override
            protected void convert(BaseViewHolder helper, FavoritesFolderInfo item) {
                helper.setText(R.id.tvName, item.getTitle());
                helper.addOnClickListener(R.id.ivEdit);
                // The selected folder's name is shown in red and the others in dark grey.
                if (item.isSelected()) {
                    helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.red));
                } else {
                    helper.setTextColor(R.id.tvName, mContext.getResources().getColor(R.color.color_333333));
                }
            }
        };
        favoritesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection moves only while a listener is set; otherwise the tap is ignored
                // entirely.
                if (onItemFolderClick != null) {
                    // Clears every flag first, so the clicked folder ends up as the only one
                    // marked.
                    setUnSelect();
                    favoritesInfors.get(position).setSelected(true);
                    favoritesAdapter.notifyDataSetChanged();
                    onItemFolderClick.onFolderClick(favoritesInfors.get(position));
                }
            }
        });
        favoritesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A new Builder is made for each tap and receives onFolderListener as it is at
                // that moment, so set the listener before the user can tap edit.
                new FavoritesOperatingHelper.Builder(context)
                        .setOnFolderListener(onFolderListener)
                        .showEditFavorite(favoritesInfors.get(position).getId());
            }
        });
        rvFavorites.setAdapter(favoritesAdapter);
    }

    private void setUnSelect() {
        for (FavoritesFolderInfo favoritesFolderInfo : favoritesInfors) {
            favoritesFolderInfo.setSelected(false);
        }
    }


    /**
     * A null or empty list is ignored and the old folders stay shown. Otherwise the first folder
     * is marked selected on the caller's own object before being copied in, and the other flags
     * are left untouched.
     */
    public void setData(List<FavoritesFolderInfo> infors) {
        if (infors != null && infors.size() > 0) {
            infors.get(0).setSelected(true);
            favoritesInfors.clear();
            favoritesInfors.addAll(infors);
            favoritesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends the folder without changing the selection.
     */
    public void setAdd(FavoritesFolderInfo info){
        favoritesInfors.add(info);
        favoritesAdapter.notifyDataSetChanged();
    }

    /**
     * Renames every folder whose id equals info's id. Only the title is copied across.
     */
    public void updateData(FavoritesFolderInfo info){
        for (FavoritesFolderInfo favoritesInfor : favoritesInfors) {
            if(info.getId().equals(favoritesInfor.getId())){
                favoritesInfor.setTitle(info.getTitle());
            }
        }
        favoritesAdapter.notifyDataSetChanged();
    }
    /**
     * Removes the first folder with this id. The break stops the for-each loop right after the
     * remove, which avoids a ConcurrentModificationException from its iterator.
     */
    public void delete(String id){
        FavoritesFolderInfo delect = null;
        for (FavoritesFolderInfo favoritesInfor : favoritesInfors) {
            if(id.equals(favoritesInfor.getId())){
                delect = favoritesInfor;
                favoritesInfors.remove(favoritesInfor);
                break;
            }
        }
        favoritesAdapter.notifyDataSetChanged();

        // If the removed folder was the selected one and others remain, the first remaining folder
        // becomes selected and is reported. For example, deleting the selected B from A, B, C
        // selects A. With no listener set, no folder stays selected.
        if(delect != null && delect.isSelected() && favoritesInfors.size()>0){
            if(onItemFolderClick != null) {
                setUnSelect();
                favoritesInfors.get(0).setSelected(true);
                onItemFolderClick.onFolderClick(favoritesInfors.get(0));
            }
        }
        favoritesAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        // Returns early, before any dialog opens, whenever AntiShake.check(v) is true.
        if (AntiShake.check(v)) return;
        if (v.getId() == R.id.llFavoritesAdd) {
            new FavoritesOperatingHelper.Builder(context).setOnFolderListener(onFolderListener).showCreateFavorite();
        }
    }


    private FavoritesOperatingHelper.OnFolderListener onFolderListener;

    public void setOnFolderListener(FavoritesOperatingHelper.OnFolderListener onFolderListener) {
        this.onFolderListener = onFolderListener;
    }

    private OnItemFolderClick onItemFolderClick;

    public void setOnItemFolderClick(OnItemFolderClick onItemFolderClick) {
        this.onItemFolderClick = onItemFolderClick;
    }

    public interface OnItemFolderClick {
        void onFolderClick(FavoritesFolderInfo folderInfo);
    }
}
