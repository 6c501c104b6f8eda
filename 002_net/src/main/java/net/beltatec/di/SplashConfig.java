package net.beltatec.di;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;

@Metadata(
        k = 2,
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        d1 = "\0\u0018\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0010\t\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u0014\u0010\u0002\u001a\u00020\u0001X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0003\u0010\u0004\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u0017\u0010\u0006\u001a\b\u0012\u0004\u0012\u00020\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\t\"\u000e\u0010\n\u001a\u00020\u000bX\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\f",
        d2 = {"TAG", "", "defaultEnvConfig", "getDefaultEnvConfig", "()Ljava/lang/String;", "getEnvFromUrl", "requiredPermissionList", "", "getRequiredPermissionList", "()Ljava/util/List;", "splashDelay", "", "appnew_qq2Release"}
)
public final class SplashConfig {
    public static final long splashDelay = 1500L;
    @org.jetbrains.annotations.NotNull
    public static final java.lang.String getEnvFromUrl = "http://www.app.example/img/suHost.txt";
    private static final java.lang.String TAG = "SplashViewModel";
    @org.jetbrains.annotations.NotNull
    private static final java.lang.String defaultEnvConfig = "{\n  \"serverDebug\": \"http://203.0.113.1:93/\",\n  \"serverRelease\": \"http://203.0.113.2:82/\",\n  \"privacyPolicy\": \"http://www.app.example/img/SuPrivacyPolicy.html\",\n  \"userAgreement\": \"http://www.app.example/img/SuUserAgreement.html\",\n  \"contact\": \"http://203.0.113.3/m/wp.htm?id=113\",\n  \"qna\": \"http://203.0.113.3/m/wp.htm?id=109\"\n}";
    @org.jetbrains.annotations.NotNull
    private static final java.util.List<java.lang.String> requiredPermissionList = CollectionsKt.listOf(new java.lang.String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION"});

    @org.jetbrains.annotations.NotNull
    public static final java.lang.String getDefaultEnvConfig() {
        return SplashConfig.defaultEnvConfig;
    }

    @org.jetbrains.annotations.NotNull
    public static final java.util.List<java.lang.String> getRequiredPermissionList() {
        return SplashConfig.requiredPermissionList;
    }
}
