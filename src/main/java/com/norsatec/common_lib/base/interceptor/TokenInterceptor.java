/*
 * OkHttp interceptor that attaches the stored access token and recovers once from an expired
 * token. intercept adds the header only when the request has none, proceeds, and checks the reply
 * with isTokenExpired. If it has expired, intercept either calls refresh or reuses a token another
 * request has already stored, then retries once with the current header. refresh is static and
 * synchronized, so refreshes run one at a time; when it fails and postExpireEvent is true, it
 * posts token_expire on the shared RxBus.
 */
package com.norsatec.common_lib.base.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.baserx.RxBus;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求加上保存的令牌（请求头 Authorization = token_type + access_token，已带 Authorization 的请求不改），
 * 服务端答复令牌失效（HTTP 401，或 success=false 且 code "401"）时先用刷新令牌换新令牌并重发一次，
 * 换不到时发出 token_expire 事件
 */
public class TokenInterceptor implements Interceptor {
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String EXPIRED_CODE = "401";
    /**
     * 刷新令牌的接口（相对 baseUrl）
     */
    private static final String REFRESH_PATH = "oauth/refreshToken";
    /**
     * Cap on the bytes peekBody copies when looking for success and code; the real body stays
     * unread for the caller.
     */
    private static final long PEEK_LIMIT = 64 * 1024;

    private final String baseUrl;
    private final String clientCode;
    private final String authorization;

    public TokenInterceptor(String baseUrl, String clientCode, String authorization) {
        this.baseUrl = baseUrl;
        this.clientCode = clientCode;
        this.authorization = authorization;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Stays null when the caller set its own Authorization, so that request is never retried;
        // otherwise it remembers the token as sent.
        String sentToken = null;
        if (request.header(HEADER_AUTHORIZATION) == null) {
            sentToken = UserPreference.getAccessToken();
            String auth = currentAuthorization();
            // With no stored token the request goes out without the header.
            if (auth != null) {
                request = request.newBuilder().header(HEADER_AUTHORIZATION, auth).build();
            }
        }
        Response response = chain.proceed(request);
        if (sentToken != null && isTokenExpired(response)) {
            // If the stored token still equals the one sent, this call refreshes. If it differs,
            // another request refreshed meanwhile and its token is reused. Example: A and B both
            // sent t1 and got 401; A refreshes to t2; B then compares, sees t2 and retries without
            // refreshing.
            String newToken = sentToken.equals(UserPreference.getAccessToken())
                    ? refresh(baseUrl, clientCode, authorization, true)
                    : UserPreference.getAccessToken();
            if (!TextUtils.isEmpty(newToken)) {
                // The first response is closed before proceeding again so its body and connection
                // are released; only one retry is made and its response is returned as is.
                response.close();
                // currentAuthorization reads the token and type that refresh just saved.
                return chain.proceed(request.newBuilder().header(HEADER_AUTHORIZATION, currentAuthorization()).build());
            }
        }
        return response;
    }

    /**
     * 当前登录用户的 Authorization 值，未登录时为 null
     */
    private static String currentAuthorization() {
        String accessToken = UserPreference.getAccessToken();
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        String tokenType = UserPreference.getTokenType();
        // Type and token are joined with no separator, so the type carries its own trailing space:
        // type "bearer " and token "abc" give "bearer abc"; a null type gives the bare token.
        return (tokenType == null ? "" : tokenType) + accessToken;
    }

    /**
     * Expired means HTTP 401, or a JSON object whose success is missing, null or false and whose
     * code is "401". Example: {"success":false,"code":"401"} counts, {"success":true,"code":"401"}
     * does not.
     */
    private static boolean isTokenExpired(Response response) {
        if (response.code() == 401) {
            return true;
        }
        MediaType type = response.body() == null ? null : response.body().contentType();
        // Only media subtype json is parsed; any other or absent content type counts as not
        // expired.
        if (type == null || !"json".equals(type.subtype())) {
            return false;
        }
        try {
            // peekBody copies up to PEEK_LIMIT bytes without consuming the response; a cut-off
            // body that fails to parse lands in the catch and gives false.
            JsonElement element = new JsonParser().parse(response.peekBody(PEEK_LIMIT).string());
            if (!element.isJsonObject()) {
                return false;
            }
            JsonObject json = element.getAsJsonObject();
            boolean success = json.has("success") && !json.get("success").isJsonNull() && json.get("success").getAsBoolean();
            return !success && json.has("code") && !json.get("code").isJsonNull()
                    && EXPIRED_CODE.equals(json.get("code").getAsString());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 用保存的刷新令牌换新的访问令牌（同步请求，不可在主线程调用）。
     * 成功时保存并返回新的访问令牌；失败时返回 null，postExpireEvent 为 true 时发出 token_expire 事件
     */
    public static String refreshNewToken(String baseUrl, String clientCode, boolean postExpireEvent) {
        // Uses the fixed GlobalContent.MODULE_PATH.AUTHORIZATION constant in place of an instance
        // value, for callers outside the interceptor.
        return refresh(baseUrl, clientCode, GlobalContent.MODULE_PATH.AUTHORIZATION, postExpireEvent);
    }

    /**
     * Returns null without any network call when there is no refresh token or baseUrl is empty.
     */
    private static synchronized String refresh(String baseUrl, String clientCode, String authorization, boolean postExpireEvent) {
        String refreshToken = UserPreference.getRefreshToken();
        if (!TextUtils.isEmpty(refreshToken) && !TextUtils.isEmpty(baseUrl)) {
            FormBody.Builder form = new FormBody.Builder().add("refresh_token", refreshToken);
            if (clientCode != null) {
                form.add("clientCode", clientCode);
            }
            // baseUrl is joined directly to the path, so it needs a trailing slash: a base ending
            // in /api/ gives /api/oauth/refreshToken.
            Request.Builder builder = new Request.Builder().url(baseUrl + REFRESH_PATH).post(form.build());
            if (authorization != null) {
                builder.header(HEADER_AUTHORIZATION, authorization);
            }
            // A freshly built client has no interceptors, so this call never re-enters the expiry
            // handling.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            // try-with-resources closes the response on every path, including exceptions.
            try (Response response = client.newCall(builder.build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    TokenBean bean = new Gson().fromJson(response.body().string(), TokenBean.class);
                    if (bean != null && bean.isSuccess() && !TextUtils.isEmpty(bean.getAccess_token())) {
                        // Access token, type and refresh token are saved together, so the next
                        // currentAuthorization uses the new pair.
                        UserPreference.updateAccessToken(bean.getAccess_token(), bean.getToken_type(), bean.getRefresh_token());
                        return bean.getAccess_token();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on every failure: missing refresh token or base URL, a non-2xx reply, success
        // false, an empty token, or an exception.
        if (postExpireEvent) {
            RxBus.getInstance().post(GlobalContent.EVENT.TOKEN_EXPIRE, "token_expire");
        }
        return null;
    }
}
