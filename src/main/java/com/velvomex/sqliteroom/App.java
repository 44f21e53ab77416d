/*
 * Sets up the process-wide application object and starts the push-notification service. onCreate
 * stores itself in the static instance field and creates the preference store that the activities
 * later read through App.instance.preferences. It then builds push options, installs them as
 * PushService.initBuilder and initializes the service with ids read from the manifest meta-data.
 * Any failure in that last step is printed and swallowed, so app startup continues without push.
 */
package com.velvomex.sqliteroom;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.push.PushService;
import app.data.PreferenceStore;
import app.quotes.core.notification.NotificationHandler;

public class App extends Application {
    public static App instance;
    public PreferenceStore preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = new PreferenceStore(this);

        PushService.logcatLevel = PushService.LogLevel.VERBOSE;
        PushService.visualLevel = PushService.LogLevel.NONE;

        PushService.Builder builder = new PushService.Builder(this, null);
        builder.displayOptionCarryOver = false;
        builder.displayOption = PushService.DisplayOption.Notification;
        builder.openedHandler = new NotificationHandler(this);
        builder.unsubscribeWhenDisabled = true;

        // Keep the display option of a previous builder if it asked for it
        PushService.Builder previous = PushService.initBuilder;
        if (previous.displayOptionCarryOver) {
            builder.displayOption = previous.displayOption;
        }
        PushService.initBuilder = builder;
        // The context is taken out of the builder and cleared there; init receives it directly as
        // its first argument.
        Context context = builder.context;
        builder.context = null;
        // A missing meta-data bundle (metaData null) or a failing init throws inside this block
        // and is caught below.
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // A project number longer than four characters loses its first four, so a 10-character
            // value passes on its last 6; null or values of four characters or fewer pass
            // unchanged.
            PushService.init(context,
                    projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber,
                    metaData.getString("onesignal_app_id"), PushService.initBuilder.openedHandler,
                    PushService.initBuilder.receivedHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
