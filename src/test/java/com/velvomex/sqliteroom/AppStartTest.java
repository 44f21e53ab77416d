/*
 * Robolectric tests for app start-up. The application object registers with the push service,
 * passing the ids from the manifest and the notification handler. The splash screen counts one
 * open, then after one second starts the main screen with the quote id it was given.
 */
package com.velvomex.sqliteroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.velvomex.sqliteroom.activity.MainActivity;
import com.velvomex.sqliteroom.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import app.data.QuoteDatabase;
import app.push.PushService;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() {
        // Each test has its own app and files; background tasks run in line.
        ReflectionHelpers.setStaticField(QuoteDatabase.class, "instance", null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void appStartRegistersPushWithManifestIds() {
        // Robolectric creates the manifest's Application class before each test, so App's own
        // start-up has already run at this point.
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(app, App.instance);
        // Compared with the ids that App passes from the manifest; changing either side breaks
        // this test.
        assertEquals("00000000-0000-0000-0000-000000000000", PushService.appId);
        assertEquals("123456789012", PushService.projectNumber);
        assertTrue(PushService.openedHandler instanceof app.quotes.core.notification.NotificationHandler);
    }

    @Test
    public void splashCountsOpenAndOpensMainAfterDelayAndWarmUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("extra.quote.id", 7);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // One start of the splash screen moves APP_OPEN_COUNT from 0 to 1.
        assertEquals(1, App.instance.preferences.sharedPreferences.getInt("APP_OPEN_COUNT", 0));

        // idle() runs only the tasks that are due now; the delayed start is not due yet, so
        // nothing has started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // One more second reaches the delay, so the main screen starts and the splash screen
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The splash screen passes the id on under a different key: extra.quote.id 7 comes in, and
        // extra.notification.quote.id 7 goes out.
        assertEquals(7, started.getIntExtra("extra.notification.quote.id", 0));
        assertTrue(splash.isFinishing());
    }
}
