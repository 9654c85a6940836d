/*
 * Builds the favourites dialogs: choosing a folder to collect an item into, creating a folder, and
 * renaming or deleting one. Each show method creates an XXDialog, wires its buttons inside
 * convert, sizes it to 530 by 370 dp and shows it. The dialog is kept in xxDialog so that dismiss
 * can close it. Confirmed actions are not carried out here; they become OnFolderListener calls
 * carrying a name, a FavoritesFolderInfo, an id or a CollectFileDto. The listener field is read
 * when a button is tapped, so it must be set by then.
 */
package com.renvenia.sqtwin.widget.favoriteview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.open.androidtvwidget.dialog.DialogViewHolder;
import com.open.androidtvwidget.dialog.TipDialog;
import com.open.androidtvwidget.dialog.XXDialog;
import com.norsatec.common_lib.utils.DisplayUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

public class FavoritesOperatingHelper {

    /**
     * One Builder holds one dialog at a time. Opening another dialog from the same Builder
     * replaces the stored xxDialog.
     */
    public static class Builder {

        private final Context context;
        private XXDialog xxDialog;
        /**
         * The folder picked in the select dialog. It stays null until a row is tapped there, even
         * if a folder in the list arrives already marked selected.
         */
        private FavoritesFolderInfo selectedFolder = null;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * type goes unchanged into the CollectFileDto, and id goes in as the parsed target id.
         */
        public Builder showSelectFavorites(List<FavoritesFolderInfo> favoritesFolderInfos, int type, String id) {
            xxDialog = new XXDialog(context, R.layout.dialog_favorites_operate_view) {
                @Override
                public void convert(DialogViewHolder holder) {
                    RecyclerView rvFavorites = holder.getView(R.id.rvFavorites);
                    BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<FavoritesFolderInfo, BaseViewHolder>(R.layout.item_favorites_select_view, favoritesFolderInfos) {
                        @Override
                        protected void convert(BaseViewHolder helper, FavoritesFolderInfo item) {
                            helper.setText(R.id.tvName, item.getTitle());
                            // setGone with true keeps the tick visible, so only selected rows show
                            // it.
                            helper.setGone(R.id.ivSelected, item.isSelected());
                            helper.getView(R.id.rlContent).setSelected(item.isSelected());
                            helper.getView(R.id.tvName).setSelected(item.isSelected());
                        }
                    };
                    baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            // Marks only the tapped row selected and remembers it. Every other
                            // flag in the caller's list is cleared, so the caller sees the choice
                            // as well.
                            for (int i = 0; i < favoritesFolderInfos.size(); i++) {
                                FavoritesFolderInfo info = favoritesFolderInfos.get(i);
                                if(i == position){
                                    info.setSelected(true);
                                    selectedFolder = info;
                                }else{
                                    info.setSelected(false);
                                }
                            }

                            baseQuickAdapter.notifyDataSetChanged();
                        }
                    });
                    rvFavorites.setLayoutManager(new LinearLayoutManager(Builder.this.context));
                    rvFavorites.setAdapter(baseQuickAdapter);

                    holder.setOnClick(R.id.tvConfirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm does nothing, and the dialog stays open, until a listener is
                            // set and a row has been picked.
                            if (onFolderListener != null && selectedFolder != null) {
                                CollectFileDto collectFileDto = new CollectFileDto();
                                // The folder id, target id and stored user id are all parsed with
                                // Integer.parseInt. For example, "12" becomes 12, but text such as
                                // "abc" throws NumberFormatException.
                                collectFileDto.setFavoritesId(Integer.parseInt(selectedFolder.getId()));
                                collectFileDto.setFavoritesType(type);
                                collectFileDto.setTargetId(Integer.parseInt(id));
                                collectFileDto.setSubjectId("");
                                collectFileDto.setUserId(Integer.parseInt(UserPreference.getUserId()));
                                onFolderListener.collectionFile(collectFileDto);
                                dismiss();
                            }
                        }
                    });
                    holder.setOnClick(R.id.tvCreate, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses before opening the create dialog. dismiss nulls xxDialog,
                            // and showCreateFavorite then stores the new dialog; in the other
                            // order, dismiss would close the new dialog instead.
                            dismiss();
                            showCreateFavorite();
                        }
                    });
                    // The close button only dismisses. No callback fires, and the selection flags
                    // stay as last set.
                    holder.setOnClick(R.id.ivClose, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            }.setWidthAndHeight(DisplayUtils.dip2px(context, 530), DisplayUtils.dip2px(context, 370)).showDialog(true);
            return this;
        }

        private OnFolderListener onFolderListener;

        public Builder setOnFolderListener(OnFolderListener onFolderListener) {
            this.onFolderListener = onFolderListener;
            return this;
        }

        /**
         * The null check and reset mean that a second call does nothing.
         */
        private void dismiss() {
            if (xxDialog != null) {
                xxDialog.dismiss();
                xxDialog = null;
            }
        }

        /**
         * Opens a name-entry dialog. Its only output is the addFolder callback.
         */
        public Builder showCreateFavorite() {
            xxDialog = new XXDialog(context, R.layout.dialog_favorites_create_view) {
                @Override
                public void convert(DialogViewHolder holder) {
                    EditText etFavoriteName = holder.getView(R.id.etFavoriteName);
                    holder.setOnClick(R.id.tvConfirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Spaces around the name are trimmed. A blank name skips addFolder,
                            // but the dialog still closes.
                            String etFavoriteNameStr = etFavoriteName.getText().toString().trim();
                            if (!TextUtils.isEmpty(etFavoriteNameStr)) {
                                onFolderListener.addFolder(etFavoriteNameStr);
                            }
                            dismiss();
                        }
                    });
                    holder.setOnClick(R.id.tvBack, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    holder.setOnClick(R.id.ivClose, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            }.setWidthAndHeight(DisplayUtils.dip2px(context, 530), DisplayUtils.dip2px(context, 370)).showDialog(true);
            return this;
        }

        /**
         * id is the folder to rename or delete, and it is passed unchanged into the callbacks.
         */
        public Builder showEditFavorite(String id) {
            xxDialog = new XXDialog(context, R.layout.dialog_favorites_edit_view) {
                @Override
                public void convert(DialogViewHolder holder) {
                    EditText etFavoriteName = holder.getView(R.id.etFavoriteName);
                    holder.setOnClick(R.id.tvConfirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String etFavoriteNameStr = etFavoriteName.getText().toString().trim();
                            if (!TextUtils.isEmpty(etFavoriteNameStr)) {

                                // Sends a new FavoritesFolderInfo with only the user id, folder id
                                // and trimmed new title set, not the original folder object.
                                FavoritesFolderInfo infor = new FavoritesFolderInfo();
                                infor.setUserId(Integer.parseInt(UserPreference.getUserId()));
                                infor.setId(id);
                                infor.setTitle(etFavoriteNameStr);
                                onFolderListener.updateFolder(infor);
                            }
                            dismiss();
                        }
                    });
                    holder.setOnClick(R.id.tvBack, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    holder.setOnClick(R.id.tvDelete, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The edit dialog closes first. deleteFolder is called only from the
                            // callback of the TipDialog, which warns that the folder's contents
                            // will be deleted with it.
                            dismiss();
                            TipDialog.getInstance()
                                    .showDialog(Builder.this.context, "收藏夹中的内容将会一并删除，是否确认？", new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            onFolderListener.deleteFolder(id);
                                        }
                                    });
                        }
                    });
                    holder.setOnClick(R.id.ivClose, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                }
            }.setWidthAndHeight(DisplayUtils.dip2px(context, 530), DisplayUtils.dip2px(context, 370)).showDialog(true);
            return this;
        }

    }

    /**
     * Receives every confirmed dialog action. Nothing is changed locally, so the caller does the
     * work and updates the views, for example through FavoritesNavigateView.setAdd, updateData or
     * delete.
     */
    public interface OnFolderListener {
        void addFolder(String etFavoriteName);

        void updateFolder(FavoritesFolderInfo infor);

        void deleteFolder(String id);

        void collectionFile(CollectFileDto data);
    }
}
