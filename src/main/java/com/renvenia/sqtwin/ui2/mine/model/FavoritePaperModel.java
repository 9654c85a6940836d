/*
 * Wraps two server calls for the favorite-paper screen, each returned as an Observable composed
 * with RxSchedulers.io_main() for the presenter to subscribe to. Cancelling a collection uses the
 * inherited api field's CollectionService, while the permission check uses ExerciseApi.
 */
package com.renvenia.sqtwin.ui2.mine.model;

import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.api.CollectionService;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.ui2.mine.contract.FavoritePaperContract;
import com.norsatec.common_lib.api.ExerciseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;

import rx.Observable;

public class FavoritePaperModel extends InitModel implements FavoritePaperContract.Model {

    @Override
    public Observable<ComRespose<CollectFileDto>> cancelCollection(int targetId, int userId, int collectType) {
        // Arguments go to CollectionService.cancelCollection in the order they arrive, and nothing
        // is checked here.
        return api.getApiService(CollectionService.class).cancelCollection(targetId, userId, collectType).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Integer>> hasPermission(String courseId) {
        // This call goes through Api.getInstance() rather than the inherited api field, and
        // courseId is sent as a String.
        return Api.getInstance().getApiService(ExerciseApi.class).hasPermission(courseId).compose(RxSchedulers.io_main());
    }


}
