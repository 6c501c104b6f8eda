// Stand-in for the BeeCloud payment SDK (not served): account setup, which pays nothing.
package cn.beecloud;

public class BeeCloud {
    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}
