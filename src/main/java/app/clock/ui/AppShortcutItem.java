/*
 * Immutable holder for one app entry: the icon, display label and package name that
 * AppShortcutAdapter puts into a row.
 */
package app.clock.ui;

import android.graphics.drawable.Drawable;

public class AppShortcutItem {

    public final Drawable icon;
    public final CharSequence label;
    public final String packageName;

    public AppShortcutItem (Drawable icon, CharSequence label, String packageName) {
        this.icon = icon;
        this.label = label;
        this.packageName = packageName;
    }
}
