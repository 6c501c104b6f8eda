/*
 * Declares only a private TAG constant and no other members.
 */
package net.beltatec.install;

public final class Tags {
    private static final String TAG = "";
}
