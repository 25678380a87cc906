/*
 * Displays AppShortcutItem entries in a list or spinner, showing each entry's label, package name
 * and icon in one row layout. The constructor hands the same list to ArrayAdapter, so the
 * superclass's count and the position lookups in both view methods read from one list. getView and
 * getDropDownView build rows the same way: they reuse a recycled view when one is given, otherwise
 * inflate a new row, then fill its three child views from the item at that position.
 */
package app.clock.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.adrapps.adrappsclockwidget.R;

import java.util.List;

public class AppShortcutAdapter extends ArrayAdapter<AppShortcutItem> {

    public final Context context;
    /**
     * This is the same list object passed to the superclass, so shortcuts.get(position) is the
     * item the adapter counts at that position.
     */
    public final List<AppShortcutItem> shortcuts;

    public AppShortcutAdapter(Context context, List<AppShortcutItem> shortcuts) {
        super(context, R.layout.list_item_app_shortcut, shortcuts);
        this.context = context;
        this.shortcuts = shortcuts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has this layout, so only a fresh one is inflated. The bindings
        // below run in both cases and overwrite any text or icon left from the row's earlier item.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item_app_shortcut, null, true);
        }
        AppShortcutItem shortcutItem= shortcuts.get(position);
        TextView appName    = convertView.findViewById(R.id.app_name);
        TextView appPackage = convertView.findViewById(R.id.app_package);
        ImageView appIcon   = convertView.findViewById(R.id.app_icon);
        appName.setText(shortcutItem.label);
        appPackage.setText(shortcutItem.packageName);
        appIcon.setImageDrawable(shortcutItem.icon);
        return convertView;
    }



    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        // Works the same way as getView, but for the expanded drop-down. Each row is fully
        // rebound, so a recycled row shows no stale values.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.list_item_app_shortcut, null, false);
        }
        AppShortcutItem shortcutItem= shortcuts.get(position);
        TextView appName    = convertView.findViewById(R.id.app_name);
        TextView appPackage = convertView.findViewById(R.id.app_package);
        ImageView appIcon   = convertView.findViewById(R.id.app_icon);
        appName.setText(shortcutItem.label);
        appPackage.setText(shortcutItem.packageName);
        appIcon.setImageDrawable(shortcutItem.icon);
        return convertView;
    }




}
