package com.http;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0*\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\bf\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002J*\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u000e\u0010\t\u001a\n\u0018\u00010\nj\u0004\u0018\u0001`\u000bH&J\u0015\u0010\f\u001a\u00020\u00042\u0006\u0010\r\u001a\u00028\0H&\u00a2\u0006\u0002\u0010\u000e\u00a8\u0006\u000f", d2 = {"Lcom/libs/http/HttpCallBack;",
        "T", "", "onFail", "", "code", "", "message", "", "e", "Ljava/lang/Exception;", "Lkotlin/Exception;",
        "onSuccess", "t", "(Ljava/lang/Object;)V", "appnew_qq2Release"})
public interface HttpCallBack<T> {
    void onFail(int code, @Nullable String message, @Nullable Exception e);

    void onSuccess(T t);
}
