// Stand-in for the BeeCloud payment SDK (not served): the answer to a payment request.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
