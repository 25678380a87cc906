package com.adrapps.adrappsclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start: plays the launcher's part on a device with the store's billing service (selling the six
 * paid fonts). It places a widget, opens its configure screen, opens the font
 * picker through the interstitial, picks the free font, presses Add and writes PNGs of the configure screen, the
 * font picker and the home-screen widget under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1500dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        TestSupport.installStore();
        int widgetId = TestSupport.createWidget();
        MainWidgetConfigureActivity activity = TestSupport.configure(widgetId).get();
        shot(activity.getWindow().getDecorView(), "target/configure.png");

        // the font button shows the interstitial; closing it opens the font picker
        activity.findViewById(R.id.btn_clock_select_font).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.settle(() -> activity.findViewById(R.id.status_billing_failed).getVisibility() == View.GONE);
        shot(activity.getWindow().getDecorView(), "target/fontpicker.png");
        activity.findViewById(R.id.font_1).findViewById(R.id.btn_img_check_font).performClick();
        activity.findViewById(R.id.btn_font_selected).performClick();

        activity.findViewById(R.id.add_button).performClick();
        // the home screen: the widget's views attached to a window, so that its clocks tick
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(home);
        screen.setBackgroundColor(0xFF263238);
        screen.addView(shadowOf(AppWidgetManager.getInstance(TestSupport.app())).getViewFor(widgetId));
        home.setContentView(screen);
        TestSupport.idle();
        shot(screen, "target/widget.png");
    }

    static void shot(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + path);
    }
}
