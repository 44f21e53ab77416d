/*
 * Main screen: a swipeable pager of quotes with share, rate, other-apps and ad buttons. initData
 * reads the requested quote id and the last saved index, then starts a background load. When the
 * load finishes, the quotes are shuffled into the list the adapter wraps and a start page is
 * picked. The page callback tracks the current index and opens AdActivity on every tenth
 * selection. onActivityPaused saves the index, and onContentReady schedules a daily 9:00 alarm for
 * AlarmReceiver.
 */
package com.velvomex.sqliteroom.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvomex.sqliteroom.App;
import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.base.BaseTemplateActivity;
import com.velvomex.sqliteroom.model.Quote;
import com.velvomex.sqliteroom.receiver.AlarmReceiver;
import com.velvomex.sqliteroom.utils.Utils;

import app.data.PreferenceStore;
import app.data.QuoteDatabase;
import app.quotes.core.ui.adapter.QuoteAdapter;
import support.core.share.ShareIntentBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseTemplateActivity implements View.OnClickListener {
    @BindView(R.id.ibShare)
    public ImageButton ibShare;
    @BindView(R.id.ibWhatsApp)
    public ImageButton ibWhatsApp;
    @BindView(R.id.ibTelegram)
    public ImageButton ibTelegram;
    @BindView(R.id.flAdContainer)
    public FrameLayout flAdContainer;
    @BindView(R.id.ibOtherApps)
    public ImageButton ibOtherApps;
    @BindView(R.id.ibRate)
    public ImageButton ibRate;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    public QuoteDatabase database;
    public QuoteAdapter quoteAdapter;
    public List<Quote> quotes;
    /**
     * A position in the shuffled list, not a quote id; the list is reshuffled on every load, so a
     * restored index lands on whatever quote now sits at that position.
     */
    public int currentIndex;
    /**
     * Counts page selections since this activity was created; it is not persisted.
     */
    public int adCounter;
    /**
     * 0 means no specific quote was requested.
     */
    public int quoteId;

    public static void launch(Activity activity, int quoteId) {
        Intent starter = new Intent(activity, MainActivity.class);
        starter.putExtra("extra.notification.quote.id", quoteId);
        activity.startActivity(starter);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        quoteId = intent.getIntExtra("extra.notification.quote.id", 0);

        database = QuoteDatabase.getInstance(context);
        // onPostExecute runs on the main thread only after initData returns, so quotes and
        // quoteAdapter below already exist when the loaded data arrives.
        new QuotesLoadTask().execute(database);

        quotes = new ArrayList<>();
        // The adapter wraps this same list object, so the loader's clear and addAll become visible
        // through notifyDataSetChanged. The cast holds because quotes was just created as an
        // ArrayList.
        quoteAdapter = new QuoteAdapter(context, (ArrayList<Quote>) quotes);

        this.currentIndex = App.instance.preferences.sharedPreferences.getInt("LAST_SEEN_QUOTE_INDEX", 0);
    }

    @Override
    public void initListeners() {
        viewPager.setAdapter(quoteAdapter);
    }

    @Override
    public void initViews() {
        viewPager.registerOnPageChangeCallback(pageChangeListener);
        ibShare.setOnClickListener(this);
        ibTelegram.setOnClickListener(this);
        ibWhatsApp.setOnClickListener(this);
        ibOtherApps.setOnClickListener(this);
        ibRate.setOnClickListener(this);
        flAdContainer.setOnClickListener(this);
    }

    @Override
    public void onContentReady() {

        Intent intent = new Intent(context, AlarmReceiver.class);
        // A fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
        // call, so setRepeating replaces the earlier alarm instead of stacking a new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (alarmManager != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // The time is set to today at 9:00:00; if that time has already passed, the trigger
            // time is in the past and the first alarm goes off right away, then daily.
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    @Override
    public void onActivityPaused() {
        PreferenceStore store = App.instance.preferences;
        SharedPreferences.Editor editor = store.sharedPreferences.edit();
        // Written asynchronously by apply; initData reads it back on the next launch.
        editor.putInt("LAST_SEEN_QUOTE_INDEX", currentIndex);
        editor.apply();
    }

    @Override
    public void onClick(final View view) {
        if (ibShare == view) {
            Activity activity = selfActivity;
            Quote quote = currentQuote();
            // Build a plain text share intent and show it in a chooser
            ShareIntentBuilder builder = new ShareIntentBuilder(activity, activity.getComponentName());
            builder.intent.setType("text/plain");
            builder.intent.putExtra("android.intent.extra.TEXT", Utils.getShareText(quote));
            if (builder.emailAddresses != null) {
                builder.putArrayExtra("android.intent.extra.EMAIL", builder.emailAddresses);
                builder.emailAddresses = null;
            }
            if (builder.ccAddresses != null) {
                builder.putArrayExtra("android.intent.extra.CC", builder.ccAddresses);
                builder.ccAddresses = null;
            }
            if (builder.bccAddresses != null) {
                builder.putArrayExtra("android.intent.extra.BCC", builder.bccAddresses);
                builder.bccAddresses = null;
            }
            boolean multipleStreams = builder.streams != null && builder.streams.size() > 1;
            boolean isSendMultiple = "android.intent.action.SEND_MULTIPLE".equals(builder.intent.getAction());
            if (!multipleStreams && isSendMultiple) {
                builder.intent.setAction("android.intent.action.SEND");
                if (builder.streams != null && !builder.streams.isEmpty()) {
                    builder.intent.putExtra("android.intent.extra.STREAM", builder.streams.get(0));
                } else {
                    builder.intent.removeExtra("android.intent.extra.STREAM");
                }
                builder.streams = null;
            }
            if (multipleStreams && !isSendMultiple) {
                builder.intent.setAction("android.intent.action.SEND_MULTIPLE");
                if (builder.streams != null && !builder.streams.isEmpty()) {
                    builder.intent.putParcelableArrayListExtra("android.intent.extra.STREAM", builder.streams);
                } else {
                    builder.intent.removeExtra("android.intent.extra.STREAM");
                }
            }
            Intent shareIntent = builder.intent;
            // If no app can handle text/plain sends, nothing happens instead of a crash.
            if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(shareIntent, "Ulashing..."));
            }
        } else if (ibTelegram == view) {
            Activity activity = selfActivity;
            Quote quote = currentQuote();
            // startActivity throws ActivityNotFoundException when the target package is absent;
            // the catch only prints it.
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setPackage("org.telegram.messenger");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", Utils.getShareText(quote));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ibWhatsApp == view) {
            Activity activity = selfActivity;
            Quote quote = currentQuote();
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.setPackage("com.whatsapp");
                intent.putExtra("android.intent.extra.TEXT", Utils.getShareText(quote));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ibRate == view) {
            Activity activity = selfActivity;
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The store page opens as its own document task and leaves no history entry behind.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else if (ibOtherApps == view) {
            Activity activity = selfActivity;
            try {
                Uri uri = Uri.parse("market://search?q=pub:Example Studio");
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (Exception e) {}
        } else if (flAdContainer == view) {
            // Logs the analytics event before opening the ad app.
            FirebaseAnalytics.getInstance(context).logEvent("word_search_clicked", new Bundle());
            Utils.openAdApp(selfActivity);
        }
    }

    public final Quote currentQuote() {
        // Pager positions match list positions because the adapter wraps this same list.
        return quotes.get(viewPager.getCurrentItem());
    }

    /** Loads quotes from the database asynchronously. */
    public class QuotesLoadTask extends AsyncTask<QuoteDatabase, Void, List<Quote>> {

        @Override
        public List<Quote> doInBackground(QuoteDatabase... databases) {
            // Runs off the main thread and reads the activity's database field; the result is
            // handed to onPostExecute.
            return database.getQuotes();
        }

        @Override
        public void onPostExecute(List<Quote> quotes) {
            // Runs on the main thread. The list is cleared first, so a repeated load replaces
            // quotes instead of appending them.
            MainActivity.this.quotes.clear();

            // add in a random order
            Collections.shuffle(quotes);
            MainActivity.this.quotes.addAll(quotes);

            MainActivity.this.quoteAdapter.notifyDataSetChanged();

            // Finds the requested id in the shuffled list; when the same id appears more than
            // once, the last match wins, and with no match the saved index is kept.
            if (quoteId != 0) {
                for (int i = 0; i < MainActivity.this.quotes.size(); i++) {
                    if (MainActivity.this.quotes.get(i).getId() == quoteId) {
                        MainActivity.this.currentIndex = i;
                    }
                }
            } else {
                // A saved index of 0 or equal to the size starts in the middle; for example, with
                // 50 quotes it becomes 25.
                if (currentIndex == 0 || currentIndex == MainActivity.this.quotes.size()) {
                    currentIndex = MainActivity.this.quotes.size() / 2;
                }
            }

            if (viewPager.isFakeDragging()) {
                throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
            }
            // false jumps straight to the page without a scroll animation.
            viewPager.setCurrentItem(currentIndex, false);
        }
    }

    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;

            // Show an interstitial ad once for every 10 quotes seen.
            adCounter++;
            // With the counter starting at 0, the 10th, 20th, 30th… selections each open the ad.
            if (adCounter % 10 == 0)
                AdActivity.start(selfActivity);
        }
    };
}
