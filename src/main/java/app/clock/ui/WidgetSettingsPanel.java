/*
 * Builds a settings screen that inflates a widget preview into a container, binds a set of
 * spinners to the shared setting store, and keeps the two in step. The constructor first inflates
 * the preview and looks up its clocks and layouts. It then applies visibility and styling, and
 * only after that creates each spinner with an initial selection derived from the current
 * settings. One shared listener serves every spinner: it identifies the source by reference,
 * writes the picked value through the WidgetSettings setters or straight into the static
 * settingsTable, and then restyles the preview. refreshPreview compares a text snapshot of
 * settingsTable to skip unchanged redraws, while the mode and the date format update their clocks
 * directly.
 */
package app.clock.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextClock;

import com.adrapps.adrappsclockwidget.MainWidget;
import com.adrapps.adrappsclockwidget.R;

import java.util.Arrays;
import java.util.List;

/**
 * Drives the live widget preview and the style spinners. Every change is written into
 * WidgetSettings.settingsTable or styleSettings, and then mirrored onto the inflated preview clocks.
 */
public class WidgetSettingsPanel {

    /**
     * The activity whose view hierarchy holds both the spinners and the inflated preview; every
     * lookup without a panel goes through it.
     */
    public Activity activity;
    /**
     * Typed getters and setters over the settings, plus lastSnapshot, which refreshPreview reads
     * and overwrites.
     */
    public WidgetSettings styleSettings;
    /**
     * Supplies the adapters and option lists. The listener turns a spinner position back into a
     * value by indexing these same lists, so each adapter must keep its entries in list order, and
     * colorNames and colorValues must stay aligned index by index.
     */
    public ConfigPanel spinnerOptions;
    public ThemeStore themeStore;

    // lay
    public RelativeLayout widgetContainer = null;
    /**
     * Once it is added to widgetContainer, the preview views inside it can be found through the
     * activity.
     */
    public View inflatedLayout = null;
    // - preview root
    public RelativeLayout mainLayout;
    public RelativeLayout topLineLayout;
    public RelativeLayout bottomLineLayout;
    // - preview clock
    public TextClock mainClock;
    public TextClock dayTopLeftClock;
    public TextClock pmamTopRightClock;
    public TextClock dayBottomLeftClock;
    public TextClock dateBottomRightClock;

    // prop
    public int selectedMode = 0;

    // mode
    public Spinner modeSpinner;

    // main clock
    public Button fontButton;
    public Spinner shortcutSpinner;
    public View clockSizeColorPanel;
    public Spinner clockSizeSpinner;
    public Spinner clockFontColorSpinner;
    public Spinner clockBgColorSpinner;

    // date clock
    public Spinner dateFormatSpinner;
    public View dateSizeColorPanel;
    public Spinner dateSizeSpinner;
    public Spinner dateFontColorSpinner;
    public Spinner dateBgColorSpinner;
    public View datePaddingPanel;
    public Spinner datePadLeftSpinner;
    public Spinner datePadTopSpinner;
    public Spinner datePadRightSpinner;
    public Spinner datePadBottomSpinner;

    // day clock option
    public Spinner dayFormatSpinner;
    public View daySizeColorPanel;
    public Spinner daySizeSpinner;
    public Spinner dayFontColorSpinner;
    public Spinner dayBgColorSpinner;
    public View dayPaddingPanel;
    public Spinner dayPadLeftSpinner;
    public Spinner dayPadTopSpinner;
    public Spinner dayPadRightSpinner;
    public Spinner dayPadBottomSpinner;

    // pm/am clock option
    public View pmamSizeColorPanel;
    public Spinner pmamSizeSpinner;
    public Spinner pmamFontColorSpinner;
    public Spinner pmamBgColorSpinner;
    public View pmamPaddingPanel;
    public Spinner pmamPadLeftSpinner;
    public Spinner pmamPadTopSpinner;
    public Spinner pmamPadRightSpinner;
    public Spinner pmamPadBottomSpinner;

    // spin layout
    public Spinner topLineBgSpinner;
    public Spinner bottomLineBgSpinner;
    public Spinner mainLineBgSpinner;

    /**
     * Built during field initialisation, before the constructor body runs, so it receives this
     * panel while every view field is still null; the constructor attaches it to the add button.
     */
    public View.OnClickListener addButtonListener = new SaveWidgetListener(this);

    public WidgetSettingsPanel(Activity activity, ConfigPanel spinnerOptions, WidgetSettings styleSettings, ThemeStore themeStore) {
        this.activity = activity;
        this.spinnerOptions = spinnerOptions;
        this.styleSettings = styleSettings;
        this.themeStore = themeStore;

        // The container must exist in the activity's current content view, otherwise addView below
        // throws on null.
        widgetContainer = activity.findViewById(R.id.load_widget_here);
        // The same isAltLayout choice is checked again by refreshPreview and updateClockVisibility
        // when they set the main clock's 12-hour pattern.
        int layoutId = !MainWidget.isAltLayout() ? R.layout.tc_0 : R.layout.tc_1;
        // Inflated with attachToRoot false so the container's layout params are applied without
        // attaching; the single explicit addView follows.
        inflatedLayout = LayoutInflater.from(activity).inflate(layoutId, widgetContainer, false);
        widgetContainer.addView(inflatedLayout);

        Button addButton = activity.findViewById(R.id.add_button);
        addButton.setOnClickListener(addButtonListener);

        // These lookups go through the activity and find the preview views only because the
        // inflated layout was added above; running them before addView would leave them null.
        mainLayout = activity.findViewById(R.id.main_widget_lay);
        topLineLayout = activity.findViewById(R.id.top_line_lay);
        bottomLineLayout = activity.findViewById(R.id.bottom_line_lay);

        mainClock = activity.findViewById(R.id.main_clock);
        dayTopLeftClock = activity.findViewById(R.id.day_top_left);
        pmamTopRightClock = activity.findViewById(R.id.pmam_top_right);
        dayBottomLeftClock = activity.findViewById(R.id.day_bottom_left);
        dateBottomRightClock = activity.findViewById(R.id.date_bottom_right);

        // Visibility runs first because it sets the main clock pattern for mode 0. refreshPreview
        // then styles the clocks and stores a snapshot unless it equals lastSnapshot, so a later
        // refresh with unchanged settings returns early.
        updateClockVisibility();
        refreshPreview();

        // The initial selection is looked up by text, so settingsTable[0][0] must match an entry of
        // previewModes.
        modeSpinner = createSpinner(null, R.id.spin_select_mode, (byte)0, WidgetSettings.settingsTable[0][0]);

        // Only looked up here; no listener is attached to it in this class.
        fontButton = activity.findViewById(R.id.btn_clock_select_font);
        shortcutSpinner = activity.findViewById(R.id.spin_clock_select_shortcut);
        // Gets no initial selection, and the listener reads its items back as AppShortcutItem
        // objects.
        shortcutSpinner.setAdapter(spinnerOptions.shortcutAdapter);
        shortcutSpinner.setOnItemSelectedListener(itemSelectedListener);

        // Each style panel repeats the same child ids (spin_size, spin_font_color and so on), so
        // createSpinner searches inside the given panel to reach that panel's own spinner.
        clockSizeColorPanel = activity.findViewById(R.id.clock_size_color_panel);
        // Size and padding spinners are selected by the decimal string of the stored number: a
        // stored size of 14 needs the entry "14" in sizeOptions.
        clockSizeSpinner = createSpinner(clockSizeColorPanel, R.id.spin_size, (byte)3, String.valueOf(styleSettings.getSetting3(0)));
        String fontColorFromByte = String.valueOf(styleSettings.getSetting3(1));
        // The stored color number is turned into its display name through the aligned colorValues
        // and colorNames lists. The value must occur in colorValues, since an index of -1 makes
        // get throw IndexOutOfBoundsException.
        String fontColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.indexOf(fontColorFromByte));        
        clockFontColorSpinner = createSpinner(clockSizeColorPanel, R.id.spin_font_color, (byte)5, fontColorFromString);
        String bgColorFromByte = String.valueOf(styleSettings.getSetting3(2));
        // Background colors use lastIndexOf while font colors use indexOf, so when one value
        // appears twice in colorValues, the font spinner starts on the first matching name and the
        // background spinner on the last.
        String bgColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.lastIndexOf(bgColorFromByte));
        clockBgColorSpinner = createSpinner(clockSizeColorPanel, R.id.spin_bg_color, (byte)5, bgColorFromString);

        // Selected by the raw pattern text in settingsTable[4][0], which must equal an entry of
        // dateFormats.
        dateFormatSpinner = createSpinner(null, R.id.spin_date_select_format, (byte)1, WidgetSettings.settingsTable[4][0]);

        dateSizeColorPanel = activity.findViewById(R.id.date_size_color_panel);
        dateSizeSpinner = createSpinner(dateSizeColorPanel, R.id.spin_size, (byte)3, String.valueOf(styleSettings.getSetting5(0)));
        String dateFontColorFromByte = String.valueOf(styleSettings.getSetting5(1));
        String dateFontColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.indexOf(dateFontColorFromByte));        
        dateFontColorSpinner = createSpinner(dateSizeColorPanel, R.id.spin_font_color, (byte)5, dateFontColorFromString);
        String dateBgColorFromByte = String.valueOf(styleSettings.getSetting5(2));
        String dateBgColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.lastIndexOf(dateBgColorFromByte));
        dateBgColorSpinner = createSpinner(dateSizeColorPanel, R.id.spin_bg_color, (byte)5, dateBgColorFromString);

        datePaddingPanel = activity.findViewById(R.id.date_padding_panel);
        datePadLeftSpinner = createSpinner(datePaddingPanel, R.id.spin_left, (byte)4, String.valueOf(styleSettings.getSetting6(0)));
        datePadTopSpinner = createSpinner(datePaddingPanel, R.id.spin_top, (byte)4, String.valueOf(styleSettings.getSetting6(1)));
        datePadRightSpinner = createSpinner(datePaddingPanel, R.id.spin_right, (byte)4, String.valueOf(styleSettings.getSetting6(2)));
        datePadBottomSpinner = createSpinner(datePaddingPanel, R.id.spin_bottom, (byte)4, String.valueOf(styleSettings.getSetting6(3)));

        // dayFormats and dayTypes are read as parallel lists: the stored pattern's index in
        // dayFormats picks the label in dayTypes. A pattern missing from dayFormats gives -1, and
        // get throws.
        final int dayFormatIdx = spinnerOptions.dayFormats.indexOf(styleSettings.getDayFormat());
        dayFormatSpinner = createSpinner(null, R.id.spin_day_select_format, (byte)2, spinnerOptions.dayTypes.get(dayFormatIdx));

        daySizeColorPanel = activity.findViewById(R.id.day_size_color_panel);
        daySizeSpinner = createSpinner(daySizeColorPanel, R.id.spin_size, (byte)3, String.valueOf(styleSettings.getSetting8(0)));
        String dayFontColorFromByte = String.valueOf(styleSettings.getSetting8(1));
        String dayFontColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.indexOf(dayFontColorFromByte));        
        dayFontColorSpinner = createSpinner(daySizeColorPanel, R.id.spin_font_color, (byte)5, dayFontColorFromString);
        String dayBgColorFromByte = String.valueOf(styleSettings.getSetting8(2));
        String dayBgColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.lastIndexOf(dayBgColorFromByte));
        dayBgColorSpinner = createSpinner(daySizeColorPanel, R.id.spin_bg_color, (byte)5, dayBgColorFromString);
        
        dayPaddingPanel = activity.findViewById(R.id.day_padding_panel);
        dayPadLeftSpinner = createSpinner(dayPaddingPanel, R.id.spin_left, (byte)4, String.valueOf(styleSettings.getSetting9(0)));
        dayPadTopSpinner = createSpinner(dayPaddingPanel, R.id.spin_top, (byte)4, String.valueOf(styleSettings.getSetting9(1)));
        dayPadRightSpinner = createSpinner(dayPaddingPanel, R.id.spin_right, (byte)4, String.valueOf(styleSettings.getSetting9(2)));
        dayPadBottomSpinner = createSpinner(dayPaddingPanel, R.id.spin_bottom, (byte)4, String.valueOf(styleSettings.getSetting9(3)));
        
        pmamSizeColorPanel = activity.findViewById(R.id.pmam_size_color_panel);
        pmamSizeSpinner = createSpinner(pmamSizeColorPanel, R.id.spin_size, (byte)3, String.valueOf(styleSettings.getSetting10(0)));
        String pmamFontColorFromByte = String.valueOf(styleSettings.getSetting10(1));
        String pmamFontColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.indexOf(pmamFontColorFromByte));        
        pmamFontColorSpinner = createSpinner(pmamSizeColorPanel, R.id.spin_font_color, (byte)5, pmamFontColorFromString);
        String pmamBgColorFromByte = String.valueOf(styleSettings.getSetting10(2));
        String pmamBgColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.lastIndexOf(pmamBgColorFromByte));
        pmamBgColorSpinner = createSpinner(pmamSizeColorPanel, R.id.spin_bg_color, (byte)5, pmamBgColorFromString);

        pmamPaddingPanel = activity.findViewById(R.id.pmam_padding_panel);
        pmamPadLeftSpinner = createSpinner(pmamPaddingPanel, R.id.spin_left, (byte)4, String.valueOf(styleSettings.getSetting11(0)));
        pmamPadTopSpinner = createSpinner(pmamPaddingPanel, R.id.spin_top, (byte)4, String.valueOf(styleSettings.getSetting11(1)));
        pmamPadRightSpinner = createSpinner(pmamPaddingPanel, R.id.spin_right, (byte)4, String.valueOf(styleSettings.getSetting11(2)));
        pmamPadBottomSpinner = createSpinner(pmamPaddingPanel, R.id.spin_bottom, (byte)4, String.valueOf(styleSettings.getSetting11(3)));

        // The three line backgrounds hold one value each, so their getters take no index.
        String topLineColorFromByte = String.valueOf(styleSettings.getSetting12());
        String topLineColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.lastIndexOf(topLineColorFromByte));
        topLineBgSpinner = createSpinner(null, R.id.top_line_bg, (byte)5, topLineColorFromString);

        String bottomLineColorFromByte = String.valueOf(styleSettings.getSetting13());
        String bottomLineColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.lastIndexOf(bottomLineColorFromByte));
        bottomLineBgSpinner = createSpinner(null, R.id.bottom_line_bg, (byte)5, bottomLineColorFromString);

        String mainLineColorFromByte = String.valueOf(styleSettings.getSetting14());
        String mainLineColorFromString = spinnerOptions.colorNames.get(spinnerOptions.colorValues.lastIndexOf(mainLineColorFromByte));
        mainLineBgSpinner = createSpinner(null, R.id.main_line_bg, (byte)5, mainLineColorFromString);
    }

    /**
     * Finds a spinner, binds the adapter and list chosen by typeDetermine, attaches the shared
     * listener and selects selectStr by its position in that list. indexOf needs an exact match,
     * and a missing entry passes -1 to setSelection. A typeDetermine outside 0 to 5 leaves the
     * adapter null and the selection at 0. The returned spinner must be stored in the field the
     * listener compares against.
     */
    public final Spinner createSpinner(View panel, int id, byte typeDetermine, String selectStr) { // 0:previewMode, 1:dateFormat, 2:dayFormat, 3:size, 4:space, 5:color
        // With a panel, the search is limited to that panel's subtree, which tells the repeated
        // ids apart.
        Spinner sp = panel != null ? panel.findViewById(id) : activity.findViewById(id);

        ArrayAdapter<String> adapter = null;
        List<String> arrayList = null;

        int selectInt = 0;
        switch(typeDetermine) {
            case 0:
                adapter = spinnerOptions.previewModeAdapter;
                arrayList = spinnerOptions.previewModes;
                selectInt = arrayList.indexOf(selectStr);
                break;
            case 1:
                adapter = spinnerOptions.dateFormatAdapter;
                arrayList = spinnerOptions.dateFormats;
                selectInt = arrayList.indexOf(selectStr);
                break;
            case 2:
                adapter = spinnerOptions.dayTypeAdapter;
                arrayList = spinnerOptions.dayTypes;
                selectInt = arrayList.indexOf(selectStr);
                break;
            case 3:
                adapter = spinnerOptions.sizeAdapter;
                arrayList = spinnerOptions.sizeOptions;
                selectInt = arrayList.indexOf(selectStr);
                break;
            case 4:
                adapter = spinnerOptions.numberAdapter;
                arrayList = spinnerOptions.numberOptions;
                selectInt = arrayList.indexOf(selectStr);
                break;
            case 5:
                adapter = spinnerOptions.colorAdapter;
                arrayList = spinnerOptions.colorNames;
                selectInt = arrayList.indexOf(selectStr);
                break;
        }
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(itemSelectedListener);

        sp.setSelection(selectInt);

        return sp;
    }

    /**
     * The source spinner is found by comparing parent with the stored fields. A spinner matching
     * no field writes nothing, but as it is not the date format spinner, it still reaches
     * refreshPreview.
     */
    public final AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The mode is not part of WidgetSettings.settingsTable. The refreshPreview call below may
            // therefore skip work when only the mode changes, so visibility and formats are
            // updated here directly.
            if (parent == modeSpinner) {
                // The position itself becomes the mode number, so the order of previewModes
                // decides which entry is mode 0.
                selectedMode = position;
                updateClockVisibility();
            }

            if (parent == clockSizeSpinner) {
                // Size, color and padding picks share one pattern: the position indexes the option
                // list for that spinner type, and the string goes to the setter together with its
                // slot index. Colors are stored from colorValues, not from the displayed
                // colorNames.
                String result = spinnerOptions.sizeOptions.get(position);
                styleSettings.setSetting3(result, 0);
            }
            if (parent == clockFontColorSpinner) {
                String result = spinnerOptions.colorValues.get(position);
                styleSettings.setSetting3(result, 1);
            }
            if (parent == clockBgColorSpinner) {
                String result = spinnerOptions.colorValues.get(position);
                styleSettings.setSetting3(result, 2);
            }
            if (parent == shortcutSpinner) {
                // The adapter's items are cast to AppShortcutItem, so shortcutAdapter must hold
                // only that type; only the packageName is kept.
                AppShortcutItem result = (AppShortcutItem) parent.getAdapter().getItem(position);
                WidgetSettings.settingsTable[2][0] = result.packageName;
            }

            // the date format only changes the date clock, without a full preview refresh
            if (parent == dateFormatSpinner) {
                String result = spinnerOptions.dateFormats.get(position);
                WidgetSettings.settingsTable[4][0] = result;

                // "Disable" is matched as the exact entry text of dateFormats; any other entry
                // becomes the date clock's pattern for both 12- and 24-hour time.
                if (!result.equals("Disable")) {
                    dateBottomRightClock.setVisibility(View.VISIBLE);
                    dateBottomRightClock.setFormat12Hour(result);
                    dateBottomRightClock.setFormat24Hour(result);
                } else {
                    // GONE rather than invisible, so the date clock takes no space in its line.
                    dateBottomRightClock.setVisibility(View.GONE);
                }
            } else {
                // Every spinner except the date format, including the mode, main clock and
                // shortcut spinners, reaches this branch and ends in refreshPreview.
                if (parent == dateSizeSpinner) {
                    String result = spinnerOptions.sizeOptions.get(position);
                    styleSettings.setSetting5(result, 0);
                }
                if (parent == dateFontColorSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    styleSettings.setSetting5(result, 1);
                }
                if (parent == dateBgColorSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    styleSettings.setSetting5(result, 2);
                }
                if (parent == datePadLeftSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting6(result, 0);
                }
                if (parent == datePadTopSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting6(result, 1);
                }
                if (parent == datePadRightSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting6(result, 2);
                }
                if (parent == datePadBottomSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting6(result, 3);
                }

                if (parent == dayFormatSpinner) {
                    // The pattern is chosen by position alone, without a lookup in dayFormats:
                    // position 0 stores "cccc", any other position "ccc". The constructor maps the
                    // stored pattern back through dayFormats, so the two orders must agree.
                    String result = position == 0 ? "cccc" : "ccc";
                    WidgetSettings.settingsTable[7][0] = result;
                }
                if (parent == daySizeSpinner) {
                    String result = spinnerOptions.sizeOptions.get(position);
                    styleSettings.setSetting8(result, 0);
                }
                if (parent == dayFontColorSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    styleSettings.setSetting8(result, 1);
                }
                if (parent == dayBgColorSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    styleSettings.setSetting8(result, 2);
                }
                if (parent == dayPadLeftSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting9(result, 0);
                }
                if (parent == dayPadTopSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting9(result, 1);
                }
                if (parent == dayPadRightSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting9(result, 2);
                }
                if (parent == dayPadBottomSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting9(result, 3);
                }

                if (parent == pmamSizeSpinner) {
                    String result = spinnerOptions.sizeOptions.get(position);
                    styleSettings.setSetting10(result, 0);
                }
                if (parent == pmamFontColorSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    styleSettings.setSetting10(result, 1);
                }
                if (parent == pmamBgColorSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    styleSettings.setSetting10(result, 2);
                }
                if (parent == pmamPadLeftSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting11(result, 0);
                }
                if (parent == pmamPadTopSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting11(result, 1);
                }
                if (parent == pmamPadRightSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting11(result, 2);
                }
                if (parent == pmamPadBottomSpinner) {
                    String result = spinnerOptions.numberOptions.get(position);
                    styleSettings.setSetting11(result, 3);
                }

                // The three line backgrounds are written straight into settingsTable rows 12, 13
                // and 14, without a setter.
                if (parent == topLineBgSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    WidgetSettings.settingsTable[12][0] = result;
                }
                if (parent == bottomLineBgSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    WidgetSettings.settingsTable[13][0] = result;
                }
                if (parent == mainLineBgSpinner) {
                    String result = spinnerOptions.colorValues.get(position);
                    WidgetSettings.settingsTable[14][0] = result;
                }

                // Runs after the write so that the snapshot inside sees it; a pick that leaves
                // settingsTable unchanged makes the refresh return early.
                refreshPreview();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    };

    /**
     * Reapplies every style value to the preview clocks and line layouts, but only when the
     * deepToString text of settingsTable differs from styleSettings.lastSnapshot. The snapshot is
     * stored before the measured width is written to settingsTable[17][0]. A changed width
     * therefore makes the next call see a difference and repaint again, even without a new pick.
     */
    public final void refreshPreview() {
        // compare a snapshot of all settings with the last one to skip unchanged previews
        String snapshot = Arrays.deepToString(WidgetSettings.settingsTable);
        boolean isSettingsChanged;
        if (snapshot.equals(styleSettings.lastSnapshot)) {
            isSettingsChanged = false;
        } else {
            styleSettings.lastSnapshot = snapshot;
            isSettingsChanged = true;
        }
        if (isSettingsChanged) {
            // Prints to standard output which path was taken; only the unchanged path returns
            // early.
            System.out.println("AAAAA PREVIEW BERUBAH");
        } else {
            System.out.println("AAAAA PREVIEW SAMA");
            return;
        }

        // Text size is given in sp, so the stored number scales with the user's font setting as
        // well as with screen density.
        mainClock.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleSettings.getSetting3(0));
        mainClock.setTextColor(styleSettings.getSetting3(1));
        mainClock.setBackgroundColor(styleSettings.getSetting3(2));
        // The width is always measured on the single-line pattern, even in the stacked mode. The
        // mode's own pattern is only applied after measuring.
        mainClock.setFormat12Hour("hhamm");
        mainClock.setFormat24Hour("hh:mm");
        // Both measure specs are 0, an unspecified spec, so the measured width is the text's
        // natural width for the current size and pattern.
        mainClock.measure(0, 0);
        int twoDigitsTimeWidth = mainClock.getMeasuredWidth();
        // The system display density converts pixels to dp. A width of 300 px at density 2.0
        // stores "150", and the int cast drops fractions, so 301 px also stores 150.
        float density = Resources.getSystem().getDisplayMetrics().density;
        WidgetSettings.settingsTable[17][0] = String.valueOf((int)(twoDigitsTimeWidth / density));
        // These branches repeat the mode rules of updateClockVisibility because the measuring step
        // has just overwritten the main clock patterns. In mode 0 with the alternate layout, the
        // 12-hour pattern stays "hhamm".
        if (selectedMode == 1) {
            mainClock.setFormat12Hour("hh\nmm");
            mainClock.setFormat24Hour("hh\nmm");
        } else if (!MainWidget.isAltLayout()) {
            mainClock.setFormat12Hour("hh:mm");
        }

        // The top and bottom day clocks get identical format, size, colors and padding; only
        // updateClockVisibility decides which one shows.
        dayTopLeftClock.setFormat12Hour(styleSettings.getDayFormat());
        dayTopLeftClock.setFormat24Hour(styleSettings.getDayFormat());
        dayTopLeftClock.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleSettings.getSetting8(0));
        dayTopLeftClock.setTextColor(styleSettings.getSetting8(1));
        dayTopLeftClock.setBackgroundColor(styleSettings.getSetting8(2));
        // Padding values go to setPadding as raw pixels, unlike the text size, which is in sp.
        dayTopLeftClock.setPadding(styleSettings.getSetting9(0), styleSettings.getSetting9(1), styleSettings.getSetting9(2), styleSettings.getSetting9(3));

        dayBottomLeftClock.setFormat12Hour(styleSettings.getDayFormat());
        dayBottomLeftClock.setFormat24Hour(styleSettings.getDayFormat());
        dayBottomLeftClock.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleSettings.getSetting8(0));
        dayBottomLeftClock.setTextColor(styleSettings.getSetting8(1));
        dayBottomLeftClock.setBackgroundColor(styleSettings.getSetting8(2));
        dayBottomLeftClock.setPadding(styleSettings.getSetting9(0), styleSettings.getSetting9(1), styleSettings.getSetting9(2), styleSettings.getSetting9(3));

        // The pm/am clock gets no format here, so it keeps whatever pattern it already has.
        pmamTopRightClock.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleSettings.getSetting10(0));
        pmamTopRightClock.setTextColor(styleSettings.getSetting10(1));
        pmamTopRightClock.setBackgroundColor(styleSettings.getSetting10(2));
        pmamTopRightClock.setPadding(styleSettings.getSetting11(0), styleSettings.getSetting11(1), styleSettings.getSetting11(2), styleSettings.getSetting11(3));

        // The date clock's pattern and visibility are set only by the date format branch of the
        // listener, so here it gets size, colors and padding alone.
        dateBottomRightClock.setTextSize(TypedValue.COMPLEX_UNIT_SP, styleSettings.getSetting5(0));
        dateBottomRightClock.setTextColor(styleSettings.getSetting5(1));
        dateBottomRightClock.setBackgroundColor(styleSettings.getSetting5(2));
        dateBottomRightClock.setPadding(styleSettings.getSetting6(0), styleSettings.getSetting6(1), styleSettings.getSetting6(2), styleSettings.getSetting6(3));

        topLineLayout.setBackgroundColor(styleSettings.getSetting12());
        bottomLineLayout.setBackgroundColor(styleSettings.getSetting13());
        mainLayout.setBackgroundColor(styleSettings.getSetting14());
    }

    /**
     * Sets the main clock pattern and the visibility of the pm/am and day clocks for selectedMode.
     * It is called from the constructor and on each mode pick, because refreshPreview returns
     * early when only the mode has changed.
     */
    public final void updateClockVisibility() {
        if (selectedMode == 0) {
            mainClock.setFormat12Hour("hhamm");
            mainClock.setFormat24Hour("hh:mm");
            pmamTopRightClock.setVisibility(View.GONE);
            dayTopLeftClock.setVisibility(View.GONE);
            dayBottomLeftClock.setVisibility(View.VISIBLE);

            // With the default layout, mode 0 replaces the 12-hour pattern set just above and
            // shows the pm/am clock; the alternate layout keeps "hhamm" and leaves the pm/am clock
            // hidden.
            if (!MainWidget.isAltLayout()) {
                mainClock.setFormat12Hour("hh:mm");
                pmamTopRightClock.setVisibility(View.VISIBLE);
            }
        } else {
            // The stacked pattern puts a newline between the two fields; the top-left day clock
            // shows, and the bottom-left one is removed from the layout.
            mainClock.setFormat12Hour("hh\nmm");
            mainClock.setFormat24Hour("hh\nmm");
            pmamTopRightClock.setVisibility(View.VISIBLE);
            dayTopLeftClock.setVisibility(View.VISIBLE);
            dayBottomLeftClock.setVisibility(View.GONE);
        }
    }
}
