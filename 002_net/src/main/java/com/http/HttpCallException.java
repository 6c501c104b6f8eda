package com.http;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import net.alvatix.degtechlib.tools.models.BaseResponse;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00060\u0001j\u0002`\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b", d2 = {"Lcom/libs/http/HttpCallException;",
        "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "r",
        "Lnet/alvatix/degtechlib/tools/models/BaseResponse;", "(Lnet/alvatix/degtechlib/tools/models/BaseResponse;)V",
        "getR", "()Lnet/alvatix/degtechlib/tools/models/BaseResponse;", "appnew_qq2Release"})
public final class HttpCallException extends RuntimeException {

    @NotNull
    private final BaseResponse r;

    public HttpCallException(@NotNull BaseResponse r) {
        Intrinsics.checkParameterIsNotNull(r, "r");
        this.r = r;
    }

    @NotNull
    public final BaseResponse getR() {
        return this.r;
    }
}
