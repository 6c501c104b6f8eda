package net.beltatec.sms;

import kotlin.Metadata;

@Metadata(k = 2, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\n\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\"\u000e\u0010\0\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0003", d2 = {"ALI_FEEDBACK_KEY", "", "ALI_FEEDBACK_SECRET", "appnew_qq2Release"})
public final class AliFeedbackConfig {
    private static final String ALI_FEEDBACK_KEY = "YOUR_ALI_FEEDBACK_KEY";
    private static final String ALI_FEEDBACK_SECRET = "YOUR_ALI_FEEDBACK_SECRET";
}
