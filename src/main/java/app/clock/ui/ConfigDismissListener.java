/*
 * Dialog button handler that only dismisses its dialog; one shared DISMISS instance serves every
 * dialog that uses it.
 */
package app.clock.ui;

import android.content.DialogInterface;

public final class ConfigDismissListener implements DialogInterface.OnClickListener {
    public static final ConfigDismissListener DISMISS = new ConfigDismissListener();

    @Override
    public final void onClick (DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
