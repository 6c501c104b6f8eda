package net.beltatec.sms;

/** Error details an SMS failure may carry as JSON in its message. */
public final class MobErrorInfo {
}
