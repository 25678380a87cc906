/*
 * Holds a widget's settings as a static table of string rows, with defaults in the initializer,
 * and converts the table to and from text. loadWidgetSettings returns the saved text for a widget
 * id, or the current table rendered by Arrays.deepToString when nothing is saved. parseTable turns
 * such text back into a table that replaces the static one. The getters parse row entries as ints
 * and the setters write strings into rows, all on the one static table shared by every instance.
 * soldFonts and lastSnapshot belong to each instance, and getInstance hands out one lazily created
 * instance.
 */
package app.clock.ui;

import android.content.Context;

import com.adrapps.adrappsclockwidget.R;

import java.util.ArrayList;
import java.util.Arrays;

public class WidgetSettings {

    /**
     * The default rows by index: 0 to 2 hold single words; 3, 5, 8 and 10 hold three numbers; 6, 9
     * and 11 hold four numbers; 4 and 7 hold date patterns; 12 to 14 and 17 hold single numbers;
     * 15 holds the font key; 16 holds a layout id as text. Accessors reach rows only by index, so
     * reordering rows changes what each one means.
     */
    public static String [][] settingsTable = { {"STRAIGHT"      },
                                                {"NORTHWIND"     },
                                                {"NONE"          },

                                                {"50",  "-1", "0"},
                                                {"dd-MMMM-yyyy"  },

                                                {"12",  "-1", "0"},
                                                {"0",   "0",  "0",  "0"},

                                                {"cccc"          },
                                                {"12",  "-1", "0"},
                                                {"0",   "0",  "0",  "0"},

                                                {"12",  "-1", "0"},
                                                {"0",   "0",  "0",  "0"},

                                                {"0"      },
                                                {"0"},
                                                {"0"},
                                                {"adr0123"},
                                                {Integer.toString( R.layout.tc_1)},
                                                {"0"}
                                                                                    };

    public ArrayList<CharSequence> soldFonts;

    public String lastSnapshot = "";


    public static WidgetSettings instance = null;

    public WidgetSettings() {

    }

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static WidgetSettings getInstance() {
        if(instance == null) {
            instance = new WidgetSettings();
        }


        return instance;
    }

    /**
     * Saved under "appwidget_" plus the id, for example "appwidget_42". With nothing saved, the
     * current static table is rendered, which after a parseTable call is no longer the initial
     * defaults.
     */
    public static String loadWidgetSettings(Context context, int appWidgetId) {
        String stringTb =
                context.getSharedPreferences("com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE).getString( "appwidget_" + appWidgetId, null );
        if (stringTb != null)
            return stringTb;
        else
            return Arrays.deepToString(settingsTable);
    }

    /**
     * Expects Arrays.deepToString output: rows are split on "], [", the outer double brackets are
     * stripped, every space is removed, and each row is split on commas. Entries therefore lose
     * their spaces and must not contain commas. Row count and widths come from the text, so a
     * shorter saved table makes later index lookups throw.
     */
    public void parseTable(String strTb) {

        String[] tb = strTb.split("], \\["); // "[[1,2,3], [4,5,6]]" splits into "[[1,2,3" and "4,5,6]]"

        for(int i = 0; i < tb.length; i++){
            tb[i] = tb[i].replace("[[", "").replace("]]","").replaceAll(" ", "");
        }

        // The column count taken from row 0 only sizes arrays that the loop then replaces, so each
        // row keeps its own length.
        settingsTable = new String[tb.length]
                [ tb[0].split(",").length ];

        for(int j = 0; j < tb.length; j++){
            settingsTable[j] = tb[j].split(",");
        }
    }

    /**
     * Each numeric getter parses on every call. A non-numeric entry throws NumberFormatException
     * and an index past the row's end throws ArrayIndexOutOfBoundsException; on the defaults,
     * getSetting3(0) returns 50.
     */
    public int getSetting3(int index){
        return Integer.parseInt(settingsTable[3][index]);
    }


    public int getSetting5(int index){
        return Integer.parseInt(settingsTable[5][index]);
    }

    public String getDayFormat(){ return settingsTable[7][0];}

    public int getSetting6(int index){
        return Integer.parseInt(settingsTable[6][index]);
    }


    public int getSetting8(int index){
        return Integer.parseInt(settingsTable[8][index]);
    }

    public int getSetting9(int index){
        return Integer.parseInt(settingsTable[9][index]);
    }



    public int getSetting10(int index){
        return Integer.parseInt(settingsTable[10][index]);
    }

    public int getSetting11(int index){
        return Integer.parseInt(settingsTable[11][index]);
    }

    public int getSetting12(){
        return Integer.parseInt(settingsTable[12][0]);
    }

    public int getSetting13(){
        return Integer.parseInt(settingsTable[13][0]);
    }

    public int getSetting14(){
        return Integer.parseInt(settingsTable[14][0]);
    }




    /**
     * The setters store the string unchecked. A value later read by a numeric getter must be an
     * integer string, and one holding a comma or space would not survive a save followed by
     * parseTable.
     */
    public void setSetting3(String newFormat, int index){
        settingsTable[3][ index ] = newFormat;
    }

    public void setSetting5(String newFormat, int index){
        settingsTable[5][ index ] = newFormat;
    }

    public void setSetting6(String newFormat, int index){
        settingsTable[6][ index ] = newFormat;
    }


    public void setSetting8(String newFormat, int index) {
        settingsTable[8][ index ] = newFormat;
    }

    public void setSetting9(String newFormat, int index) {
        settingsTable[9][ index ] = newFormat;
    }

    public void setSetting11(String newFormat, int index){
        settingsTable[11][ index ] = newFormat;
    }

    public void setSetting10(String newFormat, int index){
        settingsTable[10][ index ] = newFormat;
    }


}
