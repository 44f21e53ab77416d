package support.core.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;

/** Holds a SEND intent that names its caller, and the lists that the caller moves into it. */
public class ShareIntentBuilder {
    public Intent intent;
    public ArrayList<String> emailAddresses;
    public ArrayList<String> ccAddresses;
    public ArrayList<String> bccAddresses;
    public ArrayList<Uri> streams;

    public ShareIntentBuilder(Activity activity, ComponentName componentName) {
        intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
    }

    /** Puts values into the string-array extra, after the ones that it already holds. */
    public void putArrayExtra(String name, ArrayList<String> values) {
        ArrayList<String> merged = new ArrayList<>();
        String[] current = intent.getStringArrayExtra(name);
        if (current != null) {
            merged.addAll(Arrays.asList(current));
        }
        merged.addAll(values);
        intent.putExtra(name, merged.toArray(new String[0]));
    }
}
