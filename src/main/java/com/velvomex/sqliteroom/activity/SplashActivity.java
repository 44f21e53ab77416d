/*
 * Splash screen that waits for two events before opening MainActivity: a one-second delay and a
 * background open of the quote database. Each event calls tick, and the second call launches the
 * main screen and finishes the splash. initData also increments the stored app-open counter and
 * reads a quote id extra, which is passed to MainActivity under that activity's own extra key.
 */
package com.velvomex.sqliteroom.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.velvomex.sqliteroom.App;
import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.base.BaseTemplateActivity;

import app.data.QuoteDatabase;

public class SplashActivity extends BaseTemplateActivity {
    @SuppressLint("HandlerLeak")
    public Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            tick(SplashActivity.this);
        }
    };
    /**
     * Counts finished events; it goes from 0 to 1 on the first tick.
     */
    public int tickCount;
    public QuoteDatabase database;
    public int openCount;
    public int quoteId;
    public DatabaseWarmupTask warmupTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        database = QuoteDatabase.getInstance(context);

        // Stores the previous count plus one, so the value stored after the first launch is 1.
        openCount = App.instance.preferences.sharedPreferences.getInt("APP_OPEN_COUNT", 0);
        SharedPreferences.Editor editor = App.instance.preferences.sharedPreferences.edit();
        editor.putInt("APP_OPEN_COUNT", openCount + 1);
        editor.apply();

        quoteId = getIntent().getIntExtra("extra.quote.id", 0);
    }

    @Override
    public void onContentReady() {
        delayHandler.sendEmptyMessageDelayed(0, 1000);
        warmupTask = new DatabaseWarmupTask();
        warmupTask.execute(database);
    }

    @Override
    protected void onDestroy() {
        // A splash left or recreated early must not open the main screen.
        delayHandler.removeCallbacksAndMessages(null);
        // cancel(false) stops onPostExecute from running, so no tick reaches a destroyed activity.
        warmupTask.cancel(false);
        super.onDestroy();
    }

    /**
     * Opens the main screen once both the delay and the database warm-up have finished.
     */
    public static void tick(SplashActivity activity) {
        // The order of the two events does not matter. For example, if the delay ends at 1 s and
        // the warm-up at 2 s, the first tick raises the count to 1 and the second launches
        // MainActivity.
        if (activity.tickCount == 1) {
            MainActivity.launch(activity.selfActivity, activity.quoteId);
            activity.finish();
        } else {
            activity.tickCount++;
        }
    }

    /**
     * Opens the database in the background thread.
     */
    public class DatabaseWarmupTask extends AsyncTask<QuoteDatabase, Void, Boolean> {

        @Override
        public Boolean doInBackground(QuoteDatabase... databases) {
            QuoteDatabase database = databases[0];
            // Opening the database here keeps the open or create cost off the main thread before
            // MainActivity starts querying.
            database.getReadableDatabase();
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // doInBackground returns true whenever it finishes; an exception there never reaches
            // this method.
            if (success) {
                tick(SplashActivity.this);
            }
        }
    }

}
