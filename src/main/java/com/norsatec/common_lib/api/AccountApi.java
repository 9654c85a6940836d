package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.PermissonResult;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 账户模块api
 */
public interface AccountApi {

    /**
     * 获取 当前账户基本信息
     */
    @GET("account/info")
    Observable<ComRespose<AccountBaseInfor>> getAccountInfo();

    /**
     * 查询 各班型余额（全部）
     */
    @GET("account/balance")
    Observable<ComRespose<AccountBalanceInfo>> queryAccountBalance();

    /**
     * 分页查询 各班型余额
     */
    @GET("account/balancePage")
    Observable<ComRespose<AccountBalanceInfo>> queryAccountBalancePage(@Query("pageNum") int pageNum,
                                                                     @Query("pageSize") int pageSize,
                                                                     @Query("sort") String sort);

    /**
     * 查询 观看权限（projectId、classTypeId、subjectId、materialId、teacherId，值可为空）
     */
    @POST("account/permission")
    Observable<ComRespose<PermissonResult>> queryPermission(@Body Map<String, Object> params);
}
