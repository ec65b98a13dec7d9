/*
 * Robolectric tests that drive two selection dialogs through their own views, tapping rows and
 * buttons and recording what each listener receives.
 */
package com.ralrarex.homeservice.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectItemDialogTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void confirmHandsOnTheTappedItemAndCancelTheNegativeButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectItemDialog dialog = new SelectItemDialog(activity);
        dialog.title = "性别";
        // ItemLabel is used as a functional interface here, so each lambda supplies one row label;
        // the second row has index 1.
        dialog.items = Arrays.<SelectItemDialog.ItemLabel>asList(() -> "男", () -> "女");
        List<Integer> answers = new ArrayList<>();
        dialog.clickListener = (d, which) -> answers.add(which);
        dialog.show();
        AppHost.settle(100);
        ((ListView) dialog.findViewById(R.id.list_view)).getChildAt(1).performClick();
        // Confirming after tapping row 1 should report that index to the listener and close the
        // dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // The same dialog is shown again so that cancel adds a second entry to answers.
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // The expected order is the confirmed index first, then the negative-button constant from
        // cancel.
        assertEquals(Arrays.asList(1, DialogInterface.BUTTON_NEGATIVE), answers);
    }

    @Test
    public void aTappedNavigationAppIsHandedToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigateAppDialog dialog = new NavigateAppDialog(activity);
        NavigateAppDialog.AppInfo map = new NavigateAppDialog.AppInfo();
        map.name = "百度地图";
        dialog.appList = new ArrayList<>(Arrays.asList(map));
        List<NavigateAppDialog.AppInfo> chosen = new ArrayList<>();
        dialog.selectListener = (item, appInfo) -> chosen.add(appInfo);
        dialog.show();
        ((LinearLayout) dialog.findViewById(R.id.ll_container)).getChildAt(0).performClick();
        // With one app in the list, child 0 is the tapped row; the listener's first argument is
        // ignored and only the AppInfo is recorded.
        assertEquals(Arrays.asList(map), chosen);
    }
}
