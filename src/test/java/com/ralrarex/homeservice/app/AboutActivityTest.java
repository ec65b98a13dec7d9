/*
 * Checks the About screen's version label and that its website and hotline rows start a view
 * intent and a call intent. The intents are read from what Robolectric records rather than from a
 * launched screen.
 */
package com.ralrarex.homeservice.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralrarex.homeservice.AppHost;
import com.ralrarex.homeservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public AppHost host = new AppHost();

    @Test
    public void showsTheVersionAndOpensTheWebsiteAndTheHotline() {
        AboutActivity about = Screens.start(AboutActivity.class);
        assertEquals("快修宝 V2.5.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        about.findViewById(R.id.ll_uyes_web).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.homeapp.example", web.getDataString());

        about.findViewById(R.id.ll_uyes_phone).performClick();
        // getNextStartedActivity removes each intent it returns, so this read sees only the call
        // started by the second click.
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-000-000", call.getDataString());
    }
}
