/*
 * Robolectric tests for the main quote screen. Each test resets the database singleton and runs
 * AsyncTask work in line. It then starts the screen with a quote id, as the splash screen would,
 * and idles the main looper so the loaded quotes reach the pager. The helpers click a view and
 * return the next started intent, register a handler so an intent resolves, and rebuild the
 * expected share text from the quote on screen. The tests cover loading, the start position,
 * saving the index on pause, the ad on every tenth page change, and the share, messenger, store
 * and banner buttons.
 */
package com.velvomex.sqliteroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.velvomex.sqliteroom.activity.AdActivity;
import com.velvomex.sqliteroom.activity.MainActivity;
import com.velvomex.sqliteroom.model.Quote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import app.data.QuoteDatabase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so that tests can drive later lifecycle steps, such as pause.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Clears the static helper so that each test opens its own freshly filled database instead
        // of one left over from an earlier test's app.
        ReflectionHelpers.setStaticField(QuoteDatabase.class, "instance", null);
        // Background loading runs synchronously, so only the results posted back to the main
        // thread still need the looper to idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the main screen as the splash screen does, and lets its quotes load. */
    private void start(int quoteId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("extra.notification.quote.id", quoteId);
        // setup() runs create, start, resume and makes the activity visible.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // Delivers the loaded quotes to the screen before any assertion runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent clickAndGetStarted(android.view.View button) {
        button.performClick();
        // Returns null when the click started nothing, which the missing-app checks rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Adds a resolvable activity for this intent to Robolectric's package manager, so resolution
     * checks and choosers find a target.
     */
    private void installHandlerFor(Intent intent) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.handler";
        handler.activityInfo.name = "Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    private String currentShareText() {
        Quote quote = activity.quotes.get(activity.viewPager.getCurrentItem());
        // Must match the format of Utils.getShareText: the text, a blank line, a dash and the
        // author.
        return quote.getText() + "\n\n— " + quote.getAuthor();
    }

    @Test
    public void everyQuoteReachesPagerOpeningAtMiddle() {
        start(0);
        Set<Integer> ids = new HashSet<>();
        for (Quote quote : activity.quotes) {
            ids.add(quote.getId());
        }
        // 20 distinct ids together with 20 adapter items show that no quote is missing or doubled.
        assertEquals(20, ids.size());
        assertEquals(20, activity.viewPager.getAdapter().getItemCount());
        // With no stored index, the pager opens at the middle: 20 quotes give 20 / 2 = 10.
        assertEquals(10, activity.viewPager.getCurrentItem());
    }

    @Test
    public void storedIndexIsRestoredAndPauseStoresCurrent() {
        // commit() writes at once, so the value is stored before the screen reads it on start.
        App.instance.preferences.sharedPreferences.edit().putInt("LAST_SEEN_QUOTE_INDEX", 3).commit();
        start(0);
        assertEquals(3, activity.viewPager.getCurrentItem());

        // With smooth scrolling off, the page changes at once, so the pause below sees index 5.
        activity.viewPager.setCurrentItem(5, false);
        // Pausing must write the current index back under the same key.
        controller.pause();
        assertEquals(5, App.instance.preferences.sharedPreferences.getInt("LAST_SEEN_QUOTE_INDEX", 0));
    }

    @Test
    public void notificationQuoteIdOpensAtThatQuote() {
        start(7);
        // Compares the quote's id rather than the pager index, since ids and positions need not
        // match.
        assertEquals(7, activity.quotes.get(activity.viewPager.getCurrentItem()).getId());
    }

    @Test
    public void everyTenthPageChangeOpensAd() {
        start(0);
        int position = activity.viewPager.getCurrentItem();
        // Changes page until the counter reads 9. The step modulo 20 keeps the position in range,
        // e.g. starting from 10 it goes 11, 12 and so on, and from 19 it goes to 0.
        while (activity.adCounter < 9) {
            activity.viewPager.setCurrentItem(++position % 20, false);
        }
        // Nine page changes have started no ad.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The tenth change must start AdActivity.
        activity.viewPager.setCurrentItem(++position % 20, false);
        assertEquals(AdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareOpensChooserWithQuoteText() {
        start(0);
        // Gives the plain-text send intent a resolvable handler, so the share path has an app to
        // offer.
        installHandlerFor(new Intent(Intent.ACTION_SEND).setType("text/plain"));

        Intent chooser = clickAndGetStarted(activity.ibShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(currentShareText(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void messengerButtonsSendQuoteAndSurviveMissingApps() {
        start(0);
        Intent telegram = clickAndGetStarted(activity.ibTelegram);
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertEquals(currentShareText(), telegram.getStringExtra(Intent.EXTRA_TEXT));
        Intent whatsApp = clickAndGetStarted(activity.ibWhatsApp);
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(currentShareText(), whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        // From here on, Robolectric refuses starts that no activity resolves, as on a device
        // without these apps; the screen must then start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(clickAndGetStarted(activity.ibTelegram));
        assertNull(clickAndGetStarted(activity.ibWhatsApp));
    }

    @Test
    public void rateOpensStoreThenWebAddress() {
        start(0);
        // With activity checks off, the market link starts as it is.
        assertEquals(Uri.parse("market://details?id=com.velvomex.sqliteroom"), clickAndGetStarted(activity.ibRate).getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.velvomex.sqliteroom");
        // Only the web address gets a handler, so with checks on, the market link fails and the
        // screen must fall back to the web address.
        installHandlerFor(new Intent(Intent.ACTION_VIEW, web));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, clickAndGetStarted(activity.ibRate).getData());
    }

    @Test
    public void otherAppsAndBannerOpenStore() {
        start(0);
        // The publisher search link; Uri.parse keeps the space exactly as given.
        assertEquals(Uri.parse("market://search?q=pub:Example Studio"), clickAndGetStarted(activity.ibOtherApps).getData());

        // The banner must open the word-search app's store page and also log a word_search_clicked
        // event, which the loop below finds in the analytics log lines.
        Intent store = clickAndGetStarted(activity.flAdContainer);
        assertEquals(Uri.parse("market://details?id=com.velvomex.wordsearch"), store.getData());
        boolean logged = false;
        // Any line under the analytics tag that contains the event name is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.contains("word_search_clicked");
        }
        assertTrue(logged);
    }
}
