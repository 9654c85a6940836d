/*
 * Holds one shared Api per base address and hands out service proxies built by BaseApi.
 */
package com.renvenia.sqtwin.api;

import com.norsatec.common_lib.base.BaseApi;
import com.norsatec.common_lib.base.GlobalContent;

/**
 * 应用的网络入口，地址取自 GlobalContent.MODULE_PATH.BASE_URL（由 BaseApplication 启动时设置）
 */
public class Api {
    private static Api instance;

    private final String baseUrl;
    private final BaseApi baseApi;

    private Api(String baseUrl) {
        this.baseUrl = baseUrl;
        this.baseApi = BaseApi.getInstance(baseUrl, GlobalContent.MODULE_PATH.CLIENT_CODE,
                GlobalContent.MODULE_PATH.AUTHORIZATION);
    }

    public static synchronized Api getInstance() {
        String baseUrl = GlobalContent.MODULE_PATH.BASE_URL;
        // BASE_URL is read on every call, and a new instance is built when it differs from the
        // stored one. CLIENT_CODE and AUTHORIZATION are read only at construction, so changing
        // only those does not rebuild.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new Api(baseUrl);
        }
        return instance;
    }

    public <S> S getApiService(Class<S> serviceClass) {
        return baseApi.getApiService(serviceClass);
    }

    /**
     * 应用自身的接口
     */
    public ApiService getDefault() {
        // This is the same as calling getApiService(ApiService.class).
        return getApiService(ApiService.class);
    }
}
