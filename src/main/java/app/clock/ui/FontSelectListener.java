package app.clock.ui;

import android.view.View;

public final class FontSelectListener implements View.OnClickListener {

    public final FontOptionView item;
    public FontSelectListener(FontOptionView item){
        this.item = item;
    }

    @Override
    public final void onClick (View v) {
        // Only one font shows as checked: every shown font's check icon up to maxFonts is reset
        // before the clicked one is set.
        PurchaseController host = (PurchaseController) item.listener;
        // Deselect the previous selection
        for (int i = 0; i < host.maxFonts; i++)
            if (host.fontOptions[i] != null) host.fontOptions[i].checkButton.setImageDrawable(host.fontOptions[i].uncheckedIcon);
        // Select the current clicked selection
        host.selectButton.setEnabled(true);

        item.checkButton.setImageDrawable(item.checkedIcon);

        host.selectedFontName = item.fontName;
        host.selectedLayoutId = item.layoutId;
        // Rows 1, 15 and 16 of settingsTable get name, key and layout id as strings.
        WidgetSettings.settingsTable[1][0] = host.selectedFontName.toString();
        WidgetSettings.settingsTable[15][0] = item.fontKey.toString();
        WidgetSettings.settingsTable[16][0] = Integer.toString(host.selectedLayoutId);
    }
}
