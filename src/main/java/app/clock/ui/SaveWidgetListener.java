/*
 * Saves the configuration and closes the configure activity. The static
 * WidgetSettings.settingsTable is turned into one string by Arrays.deepToString. That string is
 * stored in private preferences under appwidget_ plus the widget id. The widget is then redrawn
 * through MainWidget.updateAppWidget, and the activity returns RESULT_OK with the same id. Only
 * the table's state at the moment of the click is written.
 */
package app.clock.ui;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.adrapps.adrappsclockwidget.MainWidget;
import com.adrapps.adrappsclockwidget.MainWidgetConfigureActivity;

import java.util.Arrays;

public final class SaveWidgetListener implements View.OnClickListener {
    public final WidgetSettingsPanel page;

    public SaveWidgetListener(WidgetSettingsPanel page) {
        this.page = page;
    }

    @Override
    public final void onClick (View v) {
        // page.themeStore must be the configure activity; any other type throws
        // ClassCastException.
        MainWidgetConfigureActivity context = (MainWidgetConfigureActivity) page.themeStore;

        // It is the responsibility of the configuration activity to update the app widget

        SharedPreferences sp = context.getSharedPreferences("com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String object = Arrays.deepToString(WidgetSettings.settingsTable);
        // Each widget id has its own key, so a widget with id 7 is saved under appwidget_7 and
        // another widget's settings are not overwritten.
        editor.putString("appwidget_" + context.appWidgetId, object);
        editor.apply();

        System.out.println("AAAAAAAAAAAAAAA TTTTTTTTTT : SAVEEEDD PREF");

        // Update the app widget with the saved settings
        MainWidget.updateAppWidget(context, AppWidgetManager.getInstance(context), context.appWidgetId);

        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, context.appWidgetId);
        // The result must be set before finish so the caller receives the widget id with
        // RESULT_OK.
        context.setResult(Activity.RESULT_OK, resultValue);
        context.finish();
    }
}
