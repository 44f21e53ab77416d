/*
 * Runs when the daily alarm fires. It loads every quote from the shared database, picks one at
 * random and posts a notification showing its text. Tapping the notification starts the splash
 * screen with the quote id as an extra, which the splash screen passes on to the main screen.
 */
package com.velvomex.sqliteroom.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velvomex.sqliteroom.R;
import com.velvomex.sqliteroom.activity.SplashActivity;
import com.velvomex.sqliteroom.model.Quote;

import java.util.List;
import java.util.Random;

import app.data.QuoteDatabase;

/** The daily alarm: posts a notification with a random quote, which opens the app at it. */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * The channel created below and the builder use the same id; on Android 8 and later, a
     * notification whose channel does not exist is not shown.
     */
    public static final String CHANNEL_ID = "daily_quote";

    @Override
    public void onReceive(Context context, Intent alarm) {
        // Reads the whole table on the receiver's thread, and the first call may also create and
        // fill the database.
        List<Quote> quotes = QuoteDatabase.getInstance(context).getQuotes();
        // nextInt(n) gives 0 to n-1, so 20 quotes give an index from 0 to 19; an empty table makes
        // nextInt throw.
        Quote quote = quotes.get(new Random().nextInt(quotes.size()));

        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("extra.quote.id", quote.getId());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent from day to day and
        // replaces its extra with the current quote id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String appName = context.getString(R.string.app_name);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does no harm, so this runs on every alarm.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The fixed id 1 makes each day's notification replace the previous one instead of
        // stacking.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(appName)
                .setContentText(quote.getText())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }
}
