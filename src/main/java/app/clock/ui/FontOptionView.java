/*
 * Wires one font choice to a layout that already exists in the activity, looked up by id. It shows
 * that layout, sets the font name, inflates a preview of the font into a container, and hooks the
 * buy and check buttons to listeners that receive this object. When SkuDetails are given, the
 * displayed name and the buy button text come from the store title and price. fontSold decides
 * whether the check button is switched on in place of the buy button, and selected picks which
 * check icon shows first.
 */
package app.clock.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adrapps.adrappsclockwidget.R;
import com.android.billingclient.api.SkuDetails;

public class FontOptionView {

     public final CharSequence    fontKey;
     public final SkuDetails      skuDetails;
     public final int             layoutId;
     public final CharSequence    fontName;
     public final FontSelectionListener     listener;

     public final Button          buyButton;
     public final ImageButton     checkButton;

     public final Drawable        uncheckedIcon;
     public final Drawable        checkedIcon;

    @SuppressLint("UseCompatLoadingForDrawables")
    public FontOptionView(Activity activity, int fontIdResource, int fontLayout, CharSequence fontKey, CharSequence fontName, boolean fontSold, boolean selected, SkuDetails fontSku, FontSelectionListener listener){
        this.fontName = fontName;
        this.layoutId = fontLayout;
        this.fontKey = fontKey;
        this.skuDetails = fontSku;
        this.listener = listener;

        // The view must already be part of the activity's layout; this constructor only fills it
        // in and makes it visible.
        View layout = activity.findViewById(fontIdResource);
        layout.setVisibility(View.VISIBLE);
        TextView fontNameTextView = layout.findViewById(R.id.font_name);
        fontNameTextView.setText(fontName);
        RelativeLayout fontContainer = layout.findViewById(R.id.load_font_face);
        // attachToRoot is false, so the preview takes its layout params from the container and is
        // then added exactly once by addView.
        View newInflate = activity.getLayoutInflater().inflate(fontLayout, fontContainer, false);
        fontContainer.addView(newInflate);

        buyButton = layout.findViewById(R.id.btn_buy_font);
        if(skuDetails != null) {
            // The store title is cut just before its first "(", and the space in front is dropped
            // too, so "Block (App)" becomes "Block".
            int appNameStart = fontSku.b.optString ( "title" ).indexOf ( "(" );
            CharSequence newTitle = fontSku.b.optString ( "title" ).substring ( 0,appNameStart - 1 );
            fontNameTextView.setText ( newTitle );
            String price = fontSku.b.optString ( "price" );
            // The label and the price go on two lines, for example "-BUY FONT-" and then "$0.99".
            String buyTxt = "-BUY FONT-\n" + price;
            buyButton.setText ( buyTxt );
            buyButton.setOnClickListener(new FontBuyDialogListener(this));
        }

        checkButton = layout.findViewById(R.id.btn_img_check_font);
        checkButton.setOnClickListener(new FontSelectListener(this));

        // Both icons are loaded once per option and kept in fields next to checkButton.
        uncheckedIcon = layout.getResources().getDrawable(R.drawable.ic_baseline_check_box_outline_blank_24);
        checkedIcon   = layout.getResources().getDrawable(R.drawable.ic_baseline_check_box_24);

        // Without fontSold, both buttons keep the visibility the layout gives them; only a sold
        // font hides buy and shows check.
        if ( fontSold ) {
            buyButton.setVisibility(View.GONE);
            checkButton.setVisibility(View.VISIBLE);
        }

        if(!selected){
            checkButton.setImageDrawable(uncheckedIcon);
        }else{
            checkButton.setImageDrawable(checkedIcon);
        }

    }




}
