package net.beltatec.status;

import kotlin.Metadata;

@Metadata(
        k = 2,
        mv = {1, 1, 15},
        bv = {1, 0, 3},
        d1 = "\0\b\n\0\n\u0002\u0010\b\n\0\"\u000e\u0010\0\u001a\u00020\u0001X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0002",
        d2 = {"PERMISSION_REQUEST_CODE", "", "appnew_qq2Release"}
)
public final class PermissionConstants {
    public static final int PERMISSION_REQUEST_CODE = 124;
}
