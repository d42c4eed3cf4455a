/*
 * Static wrappers that each make one Android platform call: creating and adjusting notification
 * channels, turning on one StrictMode check, and registering the SMS receiver with export flags.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.StrictMode;

import ir.danoapp.mobile.MainActivity;

public abstract class NotificationChannels {
    public static NotificationChannel createChannel(int importance, CharSequence name, String id) {
        return new NotificationChannel(id, name, importance);
    }

    /**
     * Lookup and creation share one channel id, so getFallbackChannel finds the channel only after
     * createFallbackChannel's result has been registered with the manager; before that the manager
     * returns null.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void init() {
    }

    public static void silenceChannel(NotificationChannel notificationChannel) {
        // Passing null for both sound and audio attributes leaves the channel without any sound.
        notificationChannel.setSound(null, null);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void registerSmsReceiver(MainActivity mainActivity, SmsReceiver smsReceiver, IntentFilter intentFilter) {
        // The receiver is exported but restricted to senders holding the SEND permission; the null
        // handler makes onReceive run on the main thread.
        mainActivity.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
    }

    public static void allowBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }
}
