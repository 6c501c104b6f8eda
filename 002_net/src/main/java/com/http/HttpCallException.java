package com.http;

import f.ac;
import f.l.b.ai;

import net.alvatix.degtechlib.tools.models.BaseResponse;

import org.c.a.d_2;

@ac(a = 1, b = {1, 1, 15}, c = {1, 0, 3}, d = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00060\u0001j\u0002`\u0002B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b", e = {"Lcom/libs/http/HttpCallException;",
        "Ljava/lang/RuntimeException;", "Lkotlin/RuntimeException;", "r",
        "Lnet/alvatix/degtechlib/tools/models/BaseResponse;", "(Lnet/alvatix/degtechlib/tools/models/BaseResponse;)V",
        "getR", "()Lnet/alvatix/degtechlib/tools/models/BaseResponse;", "appnew_qq2Release"})
public final class HttpCallException extends RuntimeException {

    @d_2
    private final BaseResponse r;

    public HttpCallException(@d_2 BaseResponse r) {
        ai.f(r, "r");
        this.r = r;
    }

    @d_2
    public final BaseResponse getR() {
        return this.r;
    }
}
