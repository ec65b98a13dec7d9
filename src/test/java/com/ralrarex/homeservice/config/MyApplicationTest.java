/*
 * Checks the application's startup without an AppHost rule.
 */
package com.ralrarex.homeservice.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrarex.homeservice.helper.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 应用启动：主进程里初始化渠道（清单的 UMENG_CHANNEL） */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsInMainProcessAndReadsChannel() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.isMainProcess());
        // The channel name set at startup is read back from the AppPreferences singleton.
        assertEquals("wandoujia", AppPreferences.getInstance().getSourceChannelId());
    }
}
