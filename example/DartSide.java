/*
 * Runs each ';'-separated line of the calls property against a live MainActivity, then drains the
 * main looper and prints what came back. The words sign, pick and sms act on the device. Any other
 * first word names a channel, and the call goes through n_2.send. A call stays in waiting until
 * its f_2 holds a reply, so a pickFile is printed only after a later pick line. Invocations toward
 * Dart are printed and cleared after every line.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Looper;

import device.AndroidKeyStoreProvider;

import ir.danoapp.mobile.MainActivity;

import java.io.File;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import r1.f_2;
import s1.n_2;

/**
 * Plays the Dart side of the app: runs MainActivity as the Android host does, on a device with the
 * keystore and Play services, and sends the calls given in -Dcalls, one per ';'-separated line.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSide {
    @Test
    public void run() {
        // Must be installed before any secure_storage call, because MainActivity looks up the
        // AndroidKeyStore by name.
        Security.addProvider(new AndroidKeyStoreProvider());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Installing the Play services package lets startSmsRetriever succeed, as
        // MainActivityTest.smsRetriever shows.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        // Insertion order keeps the printed replies in the order the calls were sent.
        Map<f_2, String> waiting = new LinkedHashMap<>();
        for (String line : System.getProperty("calls", "").split(";")) {
            String[] words = line.trim().split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            if (words[0].equals("sign")) {
                SigningInfo signingInfo = new SigningInfo();
                shadowOf(signingInfo).setSignatures(new android.content.pm.Signature[]{new android.content.pm.Signature(rest)});
                shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signingInfo;
            } else if (words[0].equals("pick")) {
                // An empty path answers the picker as cancelled.
                Intent picked = rest.isEmpty() ? null : new Intent().setData(Uri.fromFile(new File(rest)));
                Intent request;
                // Skips other started activities, such as a view intent from openUrl, until it
                // reaches the open-document request.
                do request = shadowOf(activity).getNextStartedActivity(); while (!Intent.ACTION_OPEN_DOCUMENT.equals(request.getAction()));
                shadowOf(activity).receiveResult(request, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
            } else if (words[0].equals("sms")) {
                activity.sendBroadcast(new Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                        .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", rest), "com.google.android.gms.auth.api.phone.permission.SEND");
            } else if (!words[0].isEmpty()) {
                // For example "secure_storage write key=token value=abc" gives method write and
                // {key=token, value=abc}. A word without '=' maps to "", and values cannot hold
                // spaces.
                String[] parts = rest.split(" ");
                Map<String, String> arguments = new HashMap<>();
                for (int i = 1; i < parts.length; i++) {
                    String[] pair = parts[i].split("=", 2);
                    arguments.put(pair[0], pair.length > 1 ? pair[1] : "");
                }
                try {
                    waiting.put(n_2.send(activity.getPackageName() + "/" + words[0], parts[0], arguments), line.trim());
                } catch (Exception e) {
                    System.out.println(line.trim() + " -> threw " + e);
                }
            }
            // Runs work posted to the main looper, such as task listeners, before the replies are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            waiting.entrySet().removeIf(call -> {
                if (call.getKey().reply != null) System.out.println(call.getValue() + " -> " + call.getKey().reply);
                return call.getKey().reply != null;
            });
            n_2.invocations.forEach(invocation -> System.out.println("dart <- " + invocation));
            n_2.invocations.clear();
        }
    }
}
