package net.beltatec.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kotlin.Metadata;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 1, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010$\n\u0002\b\u0013\u0018\u00002\u00020\u0001B\u0019\b\u0016\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006B#\u0012\b\b\u0002\u0010\u0002\u001a\u00020\u0003\u0012\u0012\u0010\u0007\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00010\b\u00a2\u0006\u0002\u0010\tJ\u000e\u0010\u0018\u001a\u00020\u00002\u0006\u0010\u0002\u001a\u00020\u0003J\u000e\u0010\u0019\u001a\u00020\u00052\u0006\u0010\u001a\u001a\u00020\u0005R\u001a\u0010\n\u001a\u000e\u0012\u0004\u0012\u00020\u0005\u0012\u0004\u0012\u00020\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\u000b\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u000fR\u0011\u0010\u0010\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\rR\u0011\u0010\u0012\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\rR\u0011\u0010\u0014\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0015\u0010\rR\u0011\u0010\u0016\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\r\u00a8\u0006\u001b", d2 = {"Lnet/beltatec/api/ServerEnv;",
        "", "env", "Lnet/beltatec/api/Env;", "cfgsJSON", "", "(Lnet/beltatec/api/Env;Ljava/lang/String;)V", "cfgs",
        "", "(Lnet/beltatec/api/Env;Ljava/util/Map;)V", "configs", "contact", "getContact", "()Ljava/lang/String;",
        "getEnv", "()Lnet/beltatec/api/Env;", "privacyPolicy", "getPrivacyPolicy", "qna", "getQna", "server",
        "getServer", "userAgreement", "getUserAgreement", "copyAs", "get", "key", "appnew_qq2Release"})
public final class ServerEnv {
    @NotNull
    private final String contact;
    private final Map<String, Object> configs;
    @NotNull
    private final Env env;
    @NotNull
    private final String privacyPolicy;
    @NotNull
    private final String qna;
    @NotNull
    private final String server;
    @NotNull
    private final String userAgreement;

    public ServerEnv(@NotNull Env env, @NotNull String cfgsJSON) {
        this(env, MapsKt.toMap(parseConfigs(env, cfgsJSON)));
    }

    public ServerEnv(Env env, String cfgsJSON, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Env.PRODUCT : env, cfgsJSON);
    }

    public ServerEnv(@NotNull Env env, @NotNull Map<String, ? extends Object> cfgs) {
        Intrinsics.checkParameterIsNotNull(env, "env");
        Intrinsics.checkParameterIsNotNull(cfgs, "cfgs");
        this.env = env;
        this.configs = (Map<String, Object>) cfgs;
        this.server = get("server");
        this.privacyPolicy = get("privacyPolicy");
        this.userAgreement = get("userAgreement");
        this.contact = get("contact");
        this.qna = get("qna");
    }

    public ServerEnv(Env env, Map cfgs, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? Env.PRODUCT : env, cfgs);
    }

    // Argument checks and parsing that must run before delegating to the map constructor.
    private static JSONObject parseConfigs(Env env, String cfgsJSON) {
        Intrinsics.checkParameterIsNotNull(env, "env");
        Intrinsics.checkParameterIsNotNull(cfgsJSON, "cfgsJSON");
        JSONObject object = JSON.parseObject(cfgsJSON);
        Intrinsics.checkExpressionValueIsNotNull(object, "JSON.parseObject(cfgsJSON)");
        return object;
    }

    @NotNull
    public final String get(@NotNull String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        Object res = this.configs.get(key + this.env.getEnv());
        if (res == null) {
            res = this.configs.get(key);
        }
        if (res == null) {
            Intrinsics.throwNpe();
        }
        return res.toString();
    }

    @NotNull
    public final String getContact() {
        return this.contact;
    }

    @NotNull
    public final Env getEnv() {
        return this.env;
    }

    @NotNull
    public final String getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    @NotNull
    public final String getQna() {
        return this.qna;
    }

    @NotNull
    public final String getServer() {
        return this.server;
    }

    @NotNull
    public final String getUserAgreement() {
        return this.userAgreement;
    }

    @NotNull
    public final ServerEnv copyAs(@NotNull Env env) {
        Intrinsics.checkParameterIsNotNull(env, "env");
        return new ServerEnv(env, new HashMap<>(this.configs));
    }
}
