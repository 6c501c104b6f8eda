// Stand-in for the BeeCloud payment SDK (not served): any result handed to a BCCallback.
package cn.beecloud.async;

public interface BCResult {
}
