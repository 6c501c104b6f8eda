package net.beltatec.api;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(k = 2, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0010\n\0\n\u0002\u0010\u000e\n\u0002\b\u0010\n\u0002\u0010\t\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0004\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0005\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0006\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0007\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\b\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\t\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\n\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u000b\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\f\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\r\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u000e\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u000f\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0010\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0011\u001a\u00020\u0012X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013", d2 = {"API_CHECK_MOBILE",
        "", "API_CHECK_MODULE_START", "API_CONFIG", "API_KEEPALIVE", "API_LOGIN", "API_REGISTER", "API_REQ_CODE",
        "API_RESETPWD", "API_TIMESTAMP", "PREF_AUTHORITY", "PREF_KEY_ALIVE_TIME", "PREF_KEY_GETCODE_TIME",
        "PREF_KEY_HIDE_VER", "PREF_KEY_USER_LOGIN_INFO", "PREF_KEY_WHITE_LIST", "PREF_NAME", "checkAliveCycle", "",
        "appnew_qq2Release"})
public final class ApisKt {
    private static final String API_CHECK_MOBILE = "/CheckMobile";
    private static final String API_CHECK_MODULE_START = "/ModuleStartup";
    private static final String API_CONFIG = "/OnlineConfig";
    private static final String API_KEEPALIVE = "/KeepAlive";
    private static final String API_LOGIN = "/UserLogin";
    private static final String API_REGISTER = "/UserReg";
    private static final String API_REQ_CODE = "/MobileSms";
    private static final String API_RESETPWD = "/ResetPwd";
    private static final String API_TIMESTAMP = "/CurrentTime";
    @NotNull
    public static final String PREF_AUTHORITY = "net.beltatec.preferences";
    private static final String PREF_KEY_ALIVE_TIME = "user.chk_alive_time";
    @NotNull
    public static final String PREF_KEY_GETCODE_TIME = "sys.sms.code";
    private static final String PREF_KEY_HIDE_VER = "ser.hidev";
    private static final String PREF_KEY_USER_LOGIN_INFO = "user.logininfo";
    private static final String PREF_KEY_WHITE_LIST = "ser.w";
    @NotNull
    public static final String PREF_NAME = "main_prefs";
    public static final long checkAliveCycle = 600000L;
}
