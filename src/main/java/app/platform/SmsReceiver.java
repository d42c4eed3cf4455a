/*
 * Delivers one retrieved SMS per registration: the message goes out on the activity's
 * platformChannel as onSmsReceived, then unregisterSmsReceiver drops this receiver.
 */
package app.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ir.danoapp.mobile.MainActivity;

/**
 * Hands a retrieved SMS to the Dart side, then stops listening. The message is null when the
 * retriever timed out.
 */
public final class SmsReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public SmsReceiver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored and leave the receiver registered.
        if (!"com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            return;
        }
        String message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        activity.platformChannel.a("onSmsReceived", message);
        // Unregistering after the hand-off means only the first message reaches Dart.
        activity.unregisterSmsReceiver();
    }
}
