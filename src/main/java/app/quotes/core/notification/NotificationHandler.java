package app.quotes.core.notification;

import android.content.Context;
import android.content.Intent;

import com.velvomex.sqliteroom.activity.SplashActivity;

import org.json.JSONObject;

import app.push.PushService;

/** Opens the app when a push is opened, at the quote that the push carries, if any. */
public class NotificationHandler implements PushService.OpenedHandler {
    private final Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(JSONObject additionalData) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (additionalData != null && additionalData.has("quote_id")) {
            intent.putExtra("extra.quote.id", additionalData.optInt("quote_id"));
        }
        context.startActivity(intent);
    }
}
