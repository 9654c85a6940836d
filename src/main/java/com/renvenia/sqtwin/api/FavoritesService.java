package com.renvenia.sqtwin.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 收藏夹 api
 */
public interface FavoritesService {

    /**
     * 当前用户的收藏夹列表
     */
    @GET("favorites/folders")
    Observable<ComRespose<List<FavoritesFolderInfo>>> folderList();

    /**
     * 新建 收藏夹
     */
    @POST("favorites/addFolder")
    Observable<ComRespose<FavoritesFolderInfo>> addFolder(@Body BaseFolderInfo baseFolderInfo);

    /**
     * 修改 收藏夹名称
     */
    @POST("favorites/updateFolder")
    Observable<ComRespose<FavoritesFolderInfo>> updateFolder(@Body FavoritesFolderInfo favoritesFolderInfo);

    /**
     * 删除 收藏夹
     */
    @FormUrlEncoded
    @POST("favorites/deleteFolder")
    Observable<ComRespose<Object>> deleteFolder(@Field("id") int id);
}
