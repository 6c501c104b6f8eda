package net.beltatec.plugin;

import kotlin.Metadata;

import java.util.regex.Pattern;

@Metadata(k = 2, mv = {1, 1, 15}, bv = {1, 0, 3}, d1 = "\0\u0010\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\"\u0016\u0010\0\u001a\n \u0002*\u0004\u0018\u00010\u00010\u0001X\u0082\u0004\u00a2\u0006\u0002\n\0\"\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005", d2 = {"EVENT_P2H_", "Ljava/util/regex/Pattern;", "kotlin.jvm.PlatformType", "EVENT_PREFIX_", "", "appnew_qq2Release"})
public final class EventNames {
    private static final String prefix = "eventh&p";
    // Matches keys of the form <prefix>_<plugin>_<event>
    private static final Pattern pattern = Pattern.compile(prefix + "_(\\S*?)_(\\S*)");

    public static final Pattern getPattern() {
        return pattern;
    }

    public static final String getPrefix() {
        return prefix;
    }
}
