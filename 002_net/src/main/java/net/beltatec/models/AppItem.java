/*
 * Common view of an app entry, letting a list show local and virtual items the same way.
 */
package net.beltatec.models;

import android.graphics.drawable.Drawable;

public interface AppItem {
	boolean isSelected();

	boolean isNew();

	Drawable getIcon();

	String getLabel();

	boolean canOpen();

	boolean canUninstall();

	boolean canClone();

	boolean canEdit();
}
