/*
 * Plain mutable holder for what a list row shows about one app under one user id; it has no
 * behavior.
 */
package net.beltatec.models;

import android.graphics.drawable.Drawable;

public class AppDisplayInfo {
	public String packageName;
	public int userId;
	public CharSequence label;
	public Drawable icon;
	public String versionName;
	public String apkPath;
	public boolean launched;
	public boolean isChecked;
}
