// Stand-in for the support library's android.support.v7.app.AlertDialog (appcompat-v7, which no Maven Central
// artifact serves), built on android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;

/**
 * This class extends android.app.AlertDialog, whereas appcompat's AlertDialog extends
 * AppCompatDialog.
 */
public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
