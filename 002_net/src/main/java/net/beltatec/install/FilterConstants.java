/*
 * Holds a fixed package-name list; getForceFiltedPackage returns the shared array itself, so
 * callers can modify it.
 */
package net.beltatec.install;

public final class FilterConstants {

    private static final String[] forceFiltedPackage = {
            "net.foxtools",
            "net.foxtools.plugin",
            "net.beltatec.arm64",
            "net.beltatec.plugin"
    };

    private static final String KEY_SELECT_FROM = "key_select_from";

    public static final String[] getForceFiltedPackage() {
        return forceFiltedPackage;
    }

}
