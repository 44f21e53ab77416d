package com.velvomex.sqliteroom.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.velvomex.sqliteroom.model.Quote;

public class Utils {
    /** The advertised word-search app. */
    public static final String AD_APP_PACKAGE = "com.velvomex.wordsearch";

    public static String getShareText(Quote quote) {
        return quote.getText() + "\n\n— " + quote.getAuthor();
    }

    /** Opens the advertised app's store page, on the web when nothing handles market: links. */
    public static void openAdApp(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AD_APP_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + AD_APP_PACKAGE)));
        }
    }
}
