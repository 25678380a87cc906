/*
 * Builds every list and adapter the configuration spinners need, all in the constructor. Preview
 * modes, date formats, day types and colour names come from string-array resources, while sizes
 * and numbers are generated in loops. Colour values are read as integers and turned into strings
 * so that they line up by index with the colour names. The shortcut list asks the package manager
 * for launchable apps and puts a placeholder entry first. Each string list is wrapped in a
 * SpinnerAdapter tagged with a type byte from 0 to 5.
 */
package app.clock.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.adrapps.adrappsclockwidget.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigPanel {

    public final Context                    context;
    public List<String>                     previewModes;
    public ArrayAdapter<String>             previewModeAdapter;
    public List<String>                     dateFormats;
    public ArrayAdapter<String>             dateFormatAdapter;
    public List<String>                     dayTypes;
    public List<String>                     dayFormats;
    public ArrayAdapter<String>             dayTypeAdapter;
    public List<String>                     sizeOptions;
    public ArrayAdapter<String>             sizeAdapter;
    public List<String>                     numberOptions;
    public ArrayAdapter<String>             numberAdapter;
    public List<String>                     colorNames;
    /**
     * Built from R.array.color_value in resource order, while the spinner shows colorNames. The
     * two arrays must stay the same length for a picked position to map to a value.
     */
    public List<String>                     colorValues;
    public ArrayAdapter<String>             colorAdapter;
    public ArrayAdapter<AppShortcutItem>    shortcutAdapter;

    public ConfigPanel(Context context){
        this.context = context;


        // Arrays.asList gives a fixed-size list backed by the array, so adapters over these lists
        // cannot have items added or removed.
        previewModes = Arrays.asList(context.getResources().getStringArray(R.array.preview_mode));
        previewModeAdapter = new SpinnerAdapter(context, previewModes, (byte)0);

        dateFormats = Arrays.asList(context.getResources().getStringArray(R.array.date_format));
        dateFormatAdapter = new SpinnerAdapter(context, dateFormats, (byte)1);

        dayTypes = Arrays.asList(context.getResources().getStringArray(R.array.day_type));
        dayFormats = Arrays.asList(context.getResources().getStringArray(R.array.day_format));
        dayTypeAdapter = new SpinnerAdapter(context, dayTypes, (byte)2);

        sizeOptions = new ArrayList();

        // Only even sizes are kept: 8, 10, up to 250, which is 122 entries. Position p shows 8 +
        // 2p, so position 21 shows 50.
        for (int i = 8; i <= 250; i++) {
            if (i % 2 == 0) {
                sizeOptions.add(String.valueOf(i));
            }
        }

        sizeAdapter = new SpinnerAdapter(context, sizeOptions, (byte)3);

        numberOptions = new ArrayList();
        // Holds 100 entries, "0" to "99", so each position equals the number shown.
        for (int i = 0; i <= 99; i++) {
            numberOptions.add(String.valueOf(i));
        }
        numberAdapter = new SpinnerAdapter(context, numberOptions, (byte)4);

        colorNames = Arrays.asList(context.getResources().getStringArray(R.array.color_name));
        int[] colorInts = context.getResources().getIntArray(R.array.color_value);
        String[] cValues = new String[colorInts.length];
        // Colours are stored as signed decimal text; for example, opaque black 0xFF000000 becomes
        // "-16777216".
        for (int i = 0; i < colorInts.length; i++) {
            cValues[i] = String.valueOf(colorInts[i]);
        }
        colorValues = Arrays.asList(cValues);
        colorAdapter = new SpinnerAdapter(context, colorNames, (byte)5);


        // loading all apps and add them into the same ArrayAdapter
        final PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        ArrayList<AppShortcutItem> appShortcutItems = new ArrayList<>();
        // The placeholder at index 0 has an empty package name, which sets it apart from every
        // real app entry after it.
        Drawable nonIconPlaceholder = b.i.c.a_2.c(context, R.drawable.blank);
        appShortcutItems.add( new AppShortcutItem(nonIconPlaceholder, "NONE (Click To Set Shortcut)","") );
        for (ApplicationInfo packageInfo : packages) {

            if (pm.getLaunchIntentForPackage(packageInfo.packageName) == null) {
                continue; // App doesn't have a launcher
            }
            // Icons and labels for every launchable app are loaded here, in the constructor, so
            // building a ConfigPanel takes longer as more apps are installed.
            Drawable appIcon = packageInfo.loadIcon(pm);
            CharSequence appName = packageInfo.loadLabel(pm);
            AppShortcutItem appShortcutItem =
                    new AppShortcutItem(appIcon, appName, packageInfo.packageName);
            appShortcutItems.add(appShortcutItem);
        }

        this.shortcutAdapter = new AppShortcutAdapter(context, appShortcutItems);
    }



    /**
     * ArrayAdapter of strings that centres text both in the closed spinner and in its drop-down.
     * Closed rows use custom_textview_spinner and drop-down rows use the platform's
     * simple_spinner_dropdown_item. adapterType records the type byte ConfigPanel passed in: 0
     * preview, 1 date format, 2 day type, 3 size, 4 number, 5 colour.
     */
    public static class SpinnerAdapter extends ArrayAdapter<String>{

        public final Byte adapterType;

        public SpinnerAdapter(Context context, List<String> objects, byte type) {
            super(context, R.layout.custom_textview_spinner, objects);
            adapterType = type;
            this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The superclass builds and binds the row; only alignment and minimum width change
            // here.
            View view = super.getDropDownView(position, convertView, parent);
            view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            view.setMinimumWidth(60);
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            view.setPadding(5,4,10,3);
            view.setMinimumWidth(45);
            switch (adapterType) {
                case 5: // colorAdapter
                    break;
                case 6:
                    break;

            }
            return view;
        }
    }
}
