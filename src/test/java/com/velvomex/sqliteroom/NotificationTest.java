/*
 * Robolectric tests for the daily quote notifications. Starting the main screen schedules a daily
 * wake-up alarm at 9:00 that targets AlarmReceiver. Firing the receiver posts one notification
 * whose tap intent opens the splash screen with the id of a stored quote. The push handler
 * registered at start-up opens the splash screen with the push's quote id, or with no id when the
 * push carries none.
 */
package com.velvomex.sqliteroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velvomex.sqliteroom.activity.MainActivity;
import com.velvomex.sqliteroom.activity.SplashActivity;
import com.velvomex.sqliteroom.model.Quote;
import com.velvomex.sqliteroom.receiver.AlarmReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import app.data.QuoteDatabase;
import app.push.PushService;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * The application Robolectric created for this test, used by every call below.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A fresh database helper per test, so the receiver and the check below read the same
        // newly filled table.
        ReflectionHelpers.setStaticField(QuoteDatabase.class, "instance", null);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void mainScreenSchedulesDailyAlarmAtNine() {
        // Only the main screen's start is needed for the alarm to be scheduled.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm must repeat once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.getTriggerAtMs());
        // Only the hour and minute are checked, so the date of the first trigger is left open.
        assertEquals(9, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, trigger.get(Calendar.MINUTE));
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmPostsQuoteThatOpensSplash() {
        // Called directly, as the system would call it when the alarm fires.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        List<Notification> posted =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification, since the receiver always posts under the same id.
        assertEquals(1, posted.size());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // SQLite row ids start at 1, so the default 0 matches no quote and a missing extra fails
        // the test.
        int quoteId = tap.getIntExtra("extra.quote.id", 0);
        boolean known = false;
        // Passes if the id matches any stored quote, because the quote itself is picked at random.
        for (Quote quote : QuoteDatabase.getInstance(app).getQuotes()) {
            known |= quote.getId() == quoteId;
        }
        assertTrue(known);
    }

    @Test
    public void openedPushStartsSplashWithItsQuote() throws Exception {
        // The handler was registered during the app's start-up; the payload's quote_id must become
        // the splash screen's extra.
        PushService.openedHandler.notificationOpened(new JSONObject("{\"quote_id\": 3}"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("extra.quote.id", 0));

        // An empty payload must still open the splash screen, just without the id extra.
        PushService.openedHandler.notificationOpened(new JSONObject());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().hasExtra("extra.quote.id"));
    }
}
