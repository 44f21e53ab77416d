/*
 * Opens the app's preferences file once, in private mode, and exposes it as a public field that
 * callers read and edit directly.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's private preferences. */
public class PreferenceStore {
    public SharedPreferences sharedPreferences;

    public PreferenceStore(Context context) {
        sharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }
}
