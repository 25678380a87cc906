/*
 * Opens the purchase confirmation for one font option and records that option as the controller's
 * selectedOption. The dialog is built on first use only, with its yes and no buttons wired to the
 * controller's clickListener. Each opening fills in the font name and the SKU's price and adds a
 * new preview of the font's layout to fontContainer. dialogView keeps that preview so it can be
 * removed later.
 */
package app.clock.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.adrapps.adrappsclockwidget.R;

// Clicking the "buy" button of a font to buy
public final class FontBuyDialogListener implements View.OnClickListener {
    public final FontOptionView item;
    public FontBuyDialogListener (FontOptionView item){
        this.item = item;
    }

    @Override
    public final void onClick (View v) {
        // item.listener must be a PurchaseController; any other type throws ClassCastException.
        PurchaseController host = (PurchaseController) item.listener;
        host.selectedOption = item;
        // Confirm Purchase dialog
        if (host.dialog == null){
            host.dialog = new Dialog(host.activity);
            host.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            host.dialog.setContentView(R.layout.confirm_buy_font_dialog);
            host.dialog.setCancelable(true);
            host.dialog.findViewById(R.id.buy_yes).setOnClickListener(host.clickListener);
            host.dialog.findViewById(R.id.buy_no).setOnClickListener(host.clickListener);
            host.fontContainer = host.dialog.findViewById(R.id.load_layout_font);

        }
        TextView name = host.dialog.findViewById(R.id.font_name_buy);
        name.setText(item.fontName);
        TextView price = host.dialog.findViewById(R.id.font_price);
        price.setText(item.skuDetails.b.optString("price"));

        host.dialogView = host.activity.getLayoutInflater().inflate(item.layoutId, null);
        host.fontContainer.addView(host.dialogView);

        host.dialog.show();
    }
}
