/*
 * Starts MainActivity under Robolectric for each test and drives its channels through n_2.send,
 * checking the reply string f_2 records, such as "success abc" or "error invalid_key: …". Handlers
 * run synchronously, but task listeners are posted to the main looper, so call idles it before
 * reading. The last two tests check NotificationChannels and TraceSupport directly.
 */
package ir.danoapp.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Looper;
import app.platform.NotificationChannels;
import app.trace.TraceSupport;
import device.AndroidKeyStoreProvider;
import java.io.File;
import java.nio.file.Files;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTrace;
import r1.f_2;
import s1.n_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SMS_RETRIEVED = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    private MainActivity activity;

    @Before
    public void start() {
        Security.addProvider(new AndroidKeyStoreProvider());
        // invocations is static, so it is emptied for each test, and index 0 in smsRetriever is
        // that test's own first invocation.
        n_2.invocations.clear();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Arguments come as key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
     * The result is null while the call is still unanswered.
     */
    private String call(String channel, String method, String... arguments) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < arguments.length; i += 2) map.put(arguments[i], arguments[i + 1]);
        f_2 reply = n_2.send("ir.danoapp.mobile/" + channel, method, map);
        shadowOf(Looper.getMainLooper()).idle();
        return reply.reply;
    }

    @Test
    public void secureStorage() throws Exception {
        assertEquals("success null", call("secure_storage", "write", "key", "token", "value", "abc"));
        assertEquals("success abc", call("secure_storage", "read", "key", "token"));
        // The raw preference is read to check that the value is not stored as plain text.
        String stored = activity.getSharedPreferences("dano_secure_storage", 0).getString("token", null);
        assertFalse(stored.contains("abc"));
        assertEquals("success null", call("secure_storage", "delete", "key", "token"));
        assertEquals("success null", call("secure_storage", "read", "key", "token"));
        // Without a key even clear fails with invalid_key, while clear with a key answers not
        // implemented.
        assertTrue(call("secure_storage", "write", "key", " ", "value", "abc").startsWith("error invalid_key"));
        assertTrue(call("secure_storage", "clear").startsWith("error invalid_key"));
        assertTrue(call("secure_storage", "write", "key", "token").startsWith("error invalid_value"));
        assertEquals("not implemented", call("secure_storage", "clear", "key", "token"));
    }

    @Test
    public void smsAppHash() throws Exception {
        // With no signing info installed, the IllegalStateException escapes send itself rather
        // than coming back as an error reply.
        assertThrows(IllegalStateException.class, () -> call("platform", "getSmsAppHash"));
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(new android.content.pm.Signature[]{new android.content.pm.Signature("0aff01")});
        // Writes the signature into the package info that the activity's PackageManager returns.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signingInfo;
        assertEquals("success /Q4aAXL9dUR", call("platform", "getSmsAppHash"));
    }

    @Test
    public void openUrl() throws Exception {
        assertEquals("success true", call("platform", "openUrl", "url", "https://danoapp.ir/help"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://danoapp.ir/help", started.getDataString());
        assertTrue(call("platform", "openUrl", "url", "").startsWith("error invalid_url"));
    }

    @Test
    public void pickFile() throws Exception {
        // The reply stays empty until the picker returns, so it is kept rather than read through
        // call.
        f_2 pick = n_2.send("ir.danoapp.mobile/platform", "pickFile", new HashMap<>());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4107, request.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        assertEquals(6, request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES).length);
        // A second pickFile while one is waiting is refused, and the first stays pending.
        assertTrue(call("platform", "pickFile").startsWith("error picker_busy"));
        File document = File.createTempFile("report", ".pdf");
        Files.write(document.toPath(), new byte[]{1, 2, 3});
        // Answers request 4107 through onActivityResult, which copies the file into the cache and
        // answers the first pick.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        // The reply is "success <path>", so the prefix is cut off to get the copy's path.
        File copy = new File(pick.reply.substring("success ".length()));
        assertEquals(document.getName(), copy.getName());
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));

        pick = n_2.send("ir.danoapp.mobile/platform", "pickFile", new HashMap<>());
        // A cancelled picker answers success null and frees pendingResult.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("success null", pick.reply);
        // The new pick is waiting again, so its reply is still null after idling.
        assertNull(call("platform", "pickFile"));
    }

    @Test
    public void smsRetriever() throws Exception {
        // Without the Play services package the start is expected to fail and leave no receiver
        // registered.
        assertTrue(call("platform", "startSmsRetriever").startsWith("error"));
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());

        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(playServices);
        assertEquals("success true", call("platform", "startSmsRetriever"));
        activity.sendBroadcast(new Intent(SMS_RETRIEVED).putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "code 1234"),
                "com.google.android.gms.auth.api.phone.permission.SEND");
        // The receiver runs on the main looper, so idling delivers the broadcast before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onSmsReceived: code 1234", n_2.invocations.get(0));
        // The receiver removed itself after the first message, and stopSmsRetriever still answers
        // null.
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
        assertEquals("success null", call("platform", "stopSmsRetriever"));
    }

    @Test
    public void fallbackNotificationChannel() {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(NotificationChannels.createFallbackChannel("Updates"));
        assertEquals("Updates", NotificationChannels.getFallbackChannel(manager).getName());
        // 3 is NotificationManager.IMPORTANCE_DEFAULT.
        assertEquals(3, NotificationChannels.getFallbackChannel(manager).getImportance());
    }

    @Test
    public void traceNames() {
        // Names up to 123 characters are expected unchanged. Any longer name keeps its first 124
        // characters plus "...", as the 124- and 126-character cases show.
        String name = "a".repeat(123);
        assertEquals(name, TraceSupport.truncate(name));
        assertEquals(name + "a...", TraceSupport.truncate(name + "a"));
        assertEquals(name + "a...", TraceSupport.truncate(name + "abc"));
        // The newline is expected to reach the trace as a space.
        TraceSupport.beginTrace("load\nfeed");
        assertEquals("load feed", ShadowTrace.getCurrentSections().peek());
    }
}
