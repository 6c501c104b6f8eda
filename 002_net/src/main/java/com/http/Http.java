package com.http;

import com.alibaba.fastjson.JSON;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.alvatix.degtechlib.util.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010$\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J0\u0010\u0017\u001a\u00020\u0018\"\u0004\b\0\u0010\u00192\u0006\u0010\u001a\u001a\u00020\u00042\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u0002H\u00190\u001c2\f\u0010\u001d\u001a\b\u0012\u0004\u0012\u0002H\u00190\u001eJ\u0012\u0010\u001f\u001a\u00020\u00072\n\u0010 \u001a\u0006\u0012\u0002\b\u00030\u001cJb\u0010!\u001a\u00020\u0018\"\u0004\b\0\u0010\u00192\u0006\u0010\u001a\u001a\u00020\u00042\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u0002H\u00190\u001c2\u0010\b\u0002\u0010\u001d\u001a\n\u0012\u0004\u0012\u0002H\u0019\u0018\u00010\u001e2\n\b\u0002\u0010\"\u001a\u0004\u0018\u00010\u00012\b\b\u0002\u0010#\u001a\u00020\u00042\u0016\b\u0002\u0010$\u001a\u0010\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u0004\u0018\u00010%J<\u0010&\u001a\u00020\u0018\"\u0004\b\0\u0010\u00192\u0006\u0010\u001a\u001a\u00020\u00042\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u0002H\u00190\u001c2\f\u0010\u001d\u001a\b\u0012\u0004\u0012\u0002H\u00190\u001e2\n\b\u0002\u0010\"\u001a\u0004\u0018\u00010\u0001R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u001a\u0010\u0006\u001a\u00020\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001b\u0010\f\u001a\u00020\r8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0010\u0010\u0011\u001a\u0004\b\u000e\u0010\u000fR\u001b\u0010\u0012\u001a\u00020\u00138FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0016\u0010\u0011\u001a\u0004\b\u0014\u0010\u0015\u00a8\u0006'", d2 = {"Lcom/libs/http/Http;",
        "", "()V", "LM", "", "TAG", "log", "", "getLog", "()Z", "setLog", "(Z)V", "okHttpClient",
        "Lokhttp3/OkHttpClient;", "getOkHttpClient", "()Lokhttp3/OkHttpClient;", "okHttpClient$delegate",
        "Lkotlin/Lazy;", "random", "Ljava/security/SecureRandom;", "getRandom", "()Ljava/security/SecureRandom;",
        "random$delegate", "get", "", "T", "url", "cls", "Ljava/lang/Class;", "cb", "Lcom/libs/http/HttpCallBack;",
        "isSimpleType", "c", "makeRequest", "body", "mediaType", "headers", "", "post", "appnew_qq2Release"})
public final class Http {

    @NotNull
    public static final String LOG_PREFIX = "http->";

    @NotNull
    public static final String LOG_CHANNEL = "net";
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Http.class), "random", "getRandom()Ljava/security/SecureRandom;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Http.class), "okHttpClient", "getOkHttpClient()Lokhttp3/OkHttpClient;"))};
    public static final Http INSTANCE = new Http();
    private static boolean log = true;

    @NotNull
    private static final Lazy random$delegate = LazyKt.lazy(RandomInitializer.INSTANCE);

    @NotNull
    private static final Lazy okHttpClient$delegate = LazyKt.lazy(OkHttpClientInitializer.INSTANCE);

    private Http() {
    }

    static final class RandomInitializer extends Lambda<SecureRandom> implements kotlin.jvm.functions.Function0<SecureRandom> {
        public static final RandomInitializer INSTANCE = new RandomInitializer();

        RandomInitializer() {
            super(0);
        }

        @Override
        @NotNull
        public final SecureRandom invoke() {
            return new SecureRandom();
        }
    }

    @NotNull
    public final SecureRandom getRandom() {
        Lazy lazy = random$delegate;
        KProperty property = $$delegatedProperties[0];
        return (SecureRandom) lazy.getValue();
    }

    static final class OkHttpClientInitializer extends Lambda<OkHttpClient> implements kotlin.jvm.functions.Function0<OkHttpClient> {
        public static final OkHttpClientInitializer INSTANCE = new OkHttpClientInitializer();

        OkHttpClientInitializer() {
            super(0);
        }

        @Override
        public final OkHttpClient invoke() {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(HttpLogger.INSTANCE);
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            return new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).addInterceptor((Interceptor) httpLoggingInterceptor).build();
        }

        static final class HttpLogger implements HttpLoggingInterceptor.Logger {
            public static final HttpLogger INSTANCE = new HttpLogger();

            HttpLogger() {
            }

            @Override
            public final void log(String message) {
                if (Http.INSTANCE.getLog()) {
                    Logger.of(Http.LOG_CHANNEL).debug(Http.LOG_PREFIX, message);
                }
            }
        }
    }

    @NotNull
    public final OkHttpClient getOkHttpClient() {
        Lazy lazy = okHttpClient$delegate;
        KProperty property = $$delegatedProperties[1];
        return (OkHttpClient) lazy.getValue();
    }

    public final <T> void get(@NotNull String url, @NotNull Class<T> cls, @NotNull HttpCallBack<T> httpCallBack) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cls, "cls");
        Intrinsics.checkParameterIsNotNull(httpCallBack, "cb");
        makeRequest$default(this, url, cls, httpCallBack, null, null, null, 56, null);
    }

    public static void post$default(Http http, String url, Class cls, HttpCallBack httpCallBack, Object body, int mask, Object marker) {
        if ((mask & 8) != 0) {
            body = null;
        }
        http.post(url, cls, httpCallBack, body);
    }

    public final <T> void post(@NotNull String url, @NotNull Class<T> cls, @NotNull HttpCallBack<T> httpCallBack, @Nullable Object body) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cls, "cls");
        Intrinsics.checkParameterIsNotNull(httpCallBack, "cb");
        makeRequest$default(this, url, cls, httpCallBack, body, null, null, 48, null);
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public static void makeRequest$default(Http http, String url, Class cls, HttpCallBack httpCallBack, Object body, String mediaType, Map headers, int mask, Object marker) {
        if ((mask & 4) != 0) {
            httpCallBack = null;
        }
        if ((mask & 8) != 0) {
            body = null;
        }
        if ((mask & 16) != 0) {
            mediaType = "application/json;charset=UTF-8";
        }
        if ((mask & 32) != 0) {
            headers = null;
        }
        http.makeRequest(url, cls, httpCallBack, body, mediaType, headers);
    }

    public final <T> void makeRequest(@NotNull String url, @NotNull Class<T> cls, @Nullable final HttpCallBack<T> httpCallBack, @Nullable Object body, @NotNull String mediaType, @Nullable Map<String, String> headers) {
        RequestBody requestBody;
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cls, "cls");
        Intrinsics.checkParameterIsNotNull(mediaType, "mediaType");
        final OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        if (body != null) {
            if (body instanceof byte[]) {
                requestBody = RequestBody.create(MediaType.parse(mediaType), (byte[]) body);
            } else if (INSTANCE.isSimpleType(body.getClass())) {
                requestBody = RequestBody.create(MediaType.parse(mediaType), body.toString());
            } else {
                requestBody = RequestBody.create(MediaType.parse(mediaType), JSON.toJSONString(body));
            }
            builder.post(requestBody);
        }
        builder.url(url);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public final void onFailure(@NotNull Call call, @Nullable IOException e) {
                Intrinsics.checkParameterIsNotNull(call, "call");
                try {
                    HttpCallBack callBack = httpCallBack;
                    if (callBack != null) {
                        callBack.onFail(-1, null, e);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @Nullable final Response response) throws IOException {
                String bodyText;
                ResponseBody responseBody;
                String text;
                Intrinsics.checkParameterIsNotNull(call, "call");
                if (response != null && (responseBody = response.body()) != null && (text = responseBody.string()) != null) {
                    bodyText = text;
                } else {
                    bodyText = null;
                }
                Logger.of("http").info(Http.LOG_PREFIX, "onResponse:" + url + "\n" + bodyText);
                if (bodyText != null) {
                    // Converts the body text to the requested type before handing it to the callback.
                    try {
                        if (Intrinsics.areEqual(cls, String.class)) {
                            if (httpCallBack != null) {
                                httpCallBack.onSuccess((T) bodyText);
                            }
                        } else if (!Intrinsics.areEqual(cls, Boolean.TYPE) && !Intrinsics.areEqual(cls, Boolean.TYPE)) {
                            if (Intrinsics.areEqual(cls, Integer.TYPE) || Intrinsics.areEqual(cls, Integer.TYPE)) {
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess((T) Integer.valueOf(Integer.parseInt(bodyText)));
                                }
                            } else if (Intrinsics.areEqual(cls, Long.TYPE) || Intrinsics.areEqual(cls, Long.TYPE)) {
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess((T) Long.valueOf(Long.parseLong(bodyText)));
                                }
                            } else if (Intrinsics.areEqual(cls, Float.TYPE) || Intrinsics.areEqual(cls, Float.TYPE)) {
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess((T) Float.valueOf(Float.parseFloat(bodyText)));
                                }
                            } else if (Intrinsics.areEqual(cls, Double.TYPE) || Intrinsics.areEqual(cls, Double.TYPE)) {
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess((T) Double.valueOf(Double.parseDouble(bodyText)));
                                }
                            } else {
                                T parseObject = JSON.parseObject(bodyText, cls);
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess(parseObject);
                                }
                            }
                        } else if (httpCallBack != null) {
                            httpCallBack.onSuccess((T) Boolean.valueOf(Boolean.parseBoolean(bodyText)));
                        }
                    } catch (Exception e) {
                        HttpCallBack<T> callBack = httpCallBack;
                        if (callBack != null) {
                            callBack.onFail(-1, null, e);
                        }
                    }
                } else {
                    try {
                        HttpCallBack<T> callBack = httpCallBack;
                        if (callBack != null) {
                            callBack.onFail(-1, null, null);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    public final void setLog(boolean enabled) {
        log = enabled;
    }

    public final boolean getLog() {
        return log;
    }

    public final boolean isSimpleType(@NotNull Class<?> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "c");
        return Intrinsics.areEqual(cls, Boolean.TYPE) || Intrinsics.areEqual(cls, Boolean.class) || Intrinsics.areEqual(cls, Byte.TYPE) || Intrinsics.areEqual(cls, Byte.class) || Intrinsics.areEqual(cls, Short.TYPE) || Intrinsics.areEqual(cls, Short.class) || Intrinsics.areEqual(cls, Integer.TYPE) || Intrinsics.areEqual(cls, Integer.class) || Intrinsics.areEqual(cls, Long.TYPE) || Intrinsics.areEqual(cls, Long.class) || Intrinsics.areEqual(cls, Float.TYPE) || Intrinsics.areEqual(cls, Float.class) || Intrinsics.areEqual(cls, Double.TYPE) || Intrinsics.areEqual(cls, Double.class) || Intrinsics.areEqual(cls, String.class);
    }
}
