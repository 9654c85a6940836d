/*
 * Builds and caches one Retrofit instance for each (baseUrl, clientCode, authorization)
 * combination. Its OkHttp client applies fixed timeouts, runs TokenInterceptor first, and then a
 * second interceptor that turns HTTP 5xx responses into ServerException. Gson parses bodies and
 * RxJava wraps calls as Observables; getApiService produces implementations of the API interfaces.
 */
package com.norsatec.common_lib.base;

import com.norsatec.common_lib.base.baserx.ServerException;
import com.norsatec.common_lib.base.interceptor.TokenInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 封装：Gson 解析 + RxJava 回调，请求经 TokenInterceptor 带上令牌。
 * 同一 baseUrl 共用一个实例
 */
public class BaseApi {
    private static final int CONNECT_TIMEOUT = 15;
    private static final int READ_TIMEOUT = 20;
    /**
     * Shared by all threads, so it is only touched inside the synchronized getInstance.
     */
    private static final Map<String, BaseApi> INSTANCES = new HashMap<>();

    private final Retrofit retrofit;

    public static synchronized BaseApi getInstance(String baseUrl, String clientCode, String authorization) {
        // Any difference in the three values, e.g. a new authorization, creates and keeps a new
        // instance.
        String key = baseUrl + "|" + clientCode + "|" + authorization;
        BaseApi api = INSTANCES.get(key);
        if (api == null) {
            api = new BaseApi(baseUrl, clientCode, authorization);
            INSTANCES.put(key, api);
        }
        return api;
    }

    private BaseApi(String baseUrl, String clientCode, String authorization) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor(baseUrl, clientCode, authorization))
                .addInterceptor(chain -> {
                    // Added after TokenInterceptor, so it receives requests as that interceptor
                    // passes them on, and its exception propagates back out through it.
                    Response response = chain.proceed(chain.request());
                    // Any status from 500 up has its response closed before throwing, so the
                    // connection is released and the Observable reports an error instead of a
                    // body.
                    if (response.code() >= 500) {
                        response.close();
                        throw new ServerException("HTTP " + response.code());
                    }
                    return response;
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <S> S getApiService(Class<S> serviceClass) {
        // Each call returns a new proxy for the interface, all sharing this Retrofit and its
        // client.
        return retrofit.create(serviceClass);
    }
}
