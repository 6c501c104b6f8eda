/*
 * Holds the int codes that AppSourceInfo and the tab fragments pass around: TYPE_* for the mode
 * (clone or plugin) and SOURCE_* for where a list's apps come from. Kind only returns these
 * constants through getters.
 */
package net.beltatec.install;

/** Where the add screen's tabs take their apps from, and what tapping one does. */
public final class AppSource {
    /**
     * TYPE_APP and TYPE_PLUGIN share the values 1 and 2 with the tab types in HideAppActivity.
     */
    public static final int TYPE_APP = 1;
    public static final int TYPE_PLUGIN = 2;
    public static final int SOURCE_NORMAL = 1;
    public static final int SOURCE_SYSTEM = 2;
    public static final int SOURCE_SDCARD = 3;
    public static final int SOURCE_RECOMMEND = 4;

    public static final class Kind {
        public static int getInstalledSource() {
            return SOURCE_NORMAL;
        }

        public static int getSystemSource() {
            return SOURCE_SYSTEM;
        }

        public static int getStorageSource() {
            return SOURCE_SDCARD;
        }

        public static int getRecommendSource() {
            return SOURCE_RECOMMEND;
        }

        public static int getCloneMode() {
            return TYPE_APP;
        }

        public static int getPluginMode() {
            return TYPE_PLUGIN;
        }
    }
}
