/*
 * Stand-in for the push-notification service. No push SDK is served here, so this keeps what the
 * app registers with it (as a registration with the push server would) and logs it; it receives
 * no pushes.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class PushService {
    public enum LogLevel { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public enum DisplayOption { Notification }

    public interface OpenedHandler {
        void notificationOpened(JSONObject additionalData);
    }

    public interface ReceivedHandler {
        void notificationReceived(JSONObject additionalData);
    }

    public static class Builder {
        public Context context;
        public boolean displayOptionCarryOver;
        public DisplayOption displayOption;
        public OpenedHandler openedHandler;
        public ReceivedHandler receivedHandler;
        public boolean unsubscribeWhenDisabled;

        public Builder(Context context, Object options) {
            this.context = context;
        }
    }

    public static LogLevel logcatLevel = LogLevel.WARN;
    public static LogLevel visualLevel = LogLevel.NONE;
    public static Builder initBuilder = new Builder(null, null);

    public static Context context;
    public static String projectNumber;
    public static String appId;
    public static OpenedHandler openedHandler;
    public static ReceivedHandler receivedHandler;

    public static void init(Context context, String projectNumber, String appId,
                            OpenedHandler openedHandler, ReceivedHandler receivedHandler) {
        PushService.context = context;
        PushService.projectNumber = projectNumber;
        PushService.appId = appId;
        PushService.openedHandler = openedHandler;
        PushService.receivedHandler = receivedHandler;
        if (logcatLevel.compareTo(LogLevel.INFO) >= 0) {
            Log.i("PushService", "registered app " + appId + " with project " + projectNumber);
        }
    }
}
