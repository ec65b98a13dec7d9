/*
 * Exercises UpgradeManager.checkUpdate under Robolectric against the version catalogue of the
 * server that the AppHost rule provides. Each test edits the catalogue's version fields, runs the
 * check on a bare Activity and waits for whatever dialog it shows. The first test follows the
 * confirm button through DownloadView to the installer intent. The others check that option "2"
 * hides cancel and that a version without a package gives a WarnDialog pointing to the app market.
 * They also check that version parts compare as numbers and that an unchanged catalogue shows
 * nothing.
 */
package com.ralrarex.homeservice.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;
import com.ralrarex.homeservice.dialog.WarnDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    @Rule
    public AppHost host = new AppHost();

    /**
     * A plain Activity keeps any app screen's own logic out of the check. The dialog comes later,
     * so callers wait for it.
     */
    private Activity checkUpdate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeManager.checkUpdate(activity);
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionOffersTheUpgradeAndDownloadsIt() {
        host.server.catalogue.version.code = "2.6.0.0";
        Activity activity = checkUpdate();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null));
        Dialog dialog = AppHost.dialog();
        // Only the leading sentence naming the version is compared, so any text after it does not
        // matter.
        assertTrue(text(dialog, R.id.tv_text).startsWith("发现新版本:V2.6.0.0，确定更新？"));

        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadView.class.getName(), intent.getComponent().getClassName());

        Activity download = AppHost.start(intent);
        // DownloadView finishes itself once the download is done, and its next started activity is
        // then the installer.
        assertTrue(AppHost.waitFor(download::isFinishing));
        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file handed to the installer must be 64 × 1024 = 65536 bytes long, and the progress
        // bar must end at 100.
        assertEquals(64 * 1024, new File(install.getData().getPath()).length());
        ProgressBar bar = (ProgressBar) download.findViewById(R.id.download_progress);
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void forcedUpgradeHasNoCancelAndNoPackageGoesToTheMarket() {
        host.server.catalogue.version.code = "2.6.0.0";
        // With option "2" the offer must hide its cancel button.
        host.server.catalogue.version.option = "2";
        checkUpdate();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null));
        assertEquals(View.GONE, AppHost.dialog().findViewById(R.id.tv_cancel).getVisibility());
        AppHost.dialog().dismiss();

        // Without a package, the check must show a WarnDialog telling the user to get the app from
        // the market instead.
        host.server.catalogue.version.withPackage = false;
        checkUpdate();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() instanceof WarnDialog));
        assertTrue(text(AppHost.dialog(), R.id.tv_text).contains("快去应用市场下载吧"));
    }

    @Test
    public void aTwoDigitPartIsComparedAsANumber() {
        host.server.catalogue.version.code = "2.10.0.0";
        checkUpdate();
        assertTrue(AppHost.waitFor(() -> AppHost.dialog() != null));
        assertTrue(text(AppHost.dialog(), R.id.tv_text).startsWith("发现新版本:V2.10.0.0，确定更新？"));
    }

    @Test
    public void currentVersionShowsNothing() {
        checkUpdate();
        // The pause gives a late dialog time to appear before the test asserts there is none.
        AppHost.settle(1500);
        assertNull(AppHost.dialog());
        // The check must also have sent the upgrade request with the qd_id parameter, recorded in
        // this form.
        assertTrue(host.server.requests.contains("/api/get_version_upgrade.php?{qd_id=wandoujia}"));
    }
}
