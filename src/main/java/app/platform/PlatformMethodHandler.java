/*
 * Answers method calls for the activity, and the variant field chooses between two sets of
 * operations. Variant 0 serves a key-value store backed by the activity and its private shared
 * preferences. Any other variant serves platform actions: computing an SMS app hash from the
 * signing certificate, opening a URL, launching a document picker, and starting or stopping SMS
 * retrieval. Each call is routed by the hash code of its method name and confirmed with equals,
 * and unmatched names end in result.c. The picker and SMS branches share state kept on the
 * activity in pendingResult and receiver.
 */
package app.platform;

import N1.h_2;

import P.n_2;

import T1.j_2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import g0.v_2;

import ir.danoapp.mobile.MainActivity;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import s1.k_2;
import s1.l_2;
import s1.m_2;

import y0.o_2;

public final class PlatformMethodHandler implements l_2 {
    /**
     * 0 selects the secure storage branch of onMethodCall; every other value selects the platform
     * branch, so instances built with different values answer different method names.
     */
    public final int variant;
    public final MainActivity activity;

    public PlatformMethodHandler(MainActivity mainActivity, int i) {
        this.variant = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onMethodCall(k_2 call, m_2 result) throws PackageManager.NameNotFoundException, IOException, NoSuchAlgorithmException {
        byte[] encoded;
        switch (this.variant) {
            case 0:
                h_2.e(call, "call");
                // The outer catch covers failures before dispatch, such as a key argument that is
                // not a String, and reports them with the same code as the inner catch.
                try {
                    String key = (String) call.a("key");
                    // A null key, or one that j_2.C rejects, gets invalid_key before the method
                    // name is examined, so even an unknown method name without a key gets
                    // invalid_key rather than result.c.
                    if (key == null || j_2.C(key)) {
                        result.a("invalid_key", "Secure storage key is required.", null);
                        return;
                    }
                    final String method = call.a;
                    // A null method name gets result.c, the same reply as an unrecognised name.
                    if (method == null) {
                        result.c();
                        return;
                    }
                    // The hash code is compared first and equals confirms it, so a different name
                    // with a colliding hash still falls through to result.c.
                    int hashCode = method.hashCode();
                    final MainActivity mainActivity = this.activity;
                    try {
                        if (hashCode != -1335458389) {
                            if (hashCode != 3496342) {
                                if (hashCode == 113399775 && method.equals("write")) {
                                    final String value = (String) call.a("value");
                                    // Only a null value is refused here; unlike the key, the value
                                    // is not checked with j_2.C before writeSecureValue.
                                    if (value == null) {
                                        result.a("invalid_value", "Secure storage value is required.", null);
                                        return;
                                    }
                                    mainActivity.writeSecureValue(key, value);
                                    result.b(null);
                                    return;
                                }
                            } else if (method.equals("read")) {
                                // Whatever readSecureValue returns is sent back unchanged as the
                                // reply.
                                String string = mainActivity.readSecureValue(key);
                                result.b(string);
                                return;
                            }
                        } else if (method.equals("delete")) {
                            // Deletion removes the key straight from the dano_secure_storage
                            // preferences instead of going through an activity helper. apply
                            // writes to disk asynchronously, so the reply can go out before the
                            // write finishes, and removing an absent key is a no-op.
                            mainActivity.getSharedPreferences("dano_secure_storage", Context.MODE_PRIVATE).edit().remove(key).apply();
                            result.b(null);
                            return;
                        }
                        result.c();
                        return;
                    } catch (Exception e) {
                        result.a("secure_storage_error", "Secure storage operation failed.", e.getMessage());
                        return;
                    }
                } catch (Exception e) {
                    result.a("secure_storage_error", "Secure storage operation failed.", e.getMessage());
                    return;
                }
            // Every variant other than 0 lands here, and this branch catches no exceptions.
            default:
                h_2.e(call, "call");
                String method = call.a;
                if (method != null) {
                    int hashCode = method.hashCode();
                    final MainActivity mainActivity = this.activity;
                    switch (hashCode) {
                        case -1435942100:
                            if (method.equals("getSmsAppHash")) {
                                Signature[] apkContentsSigners;
                                // From API 28, signers come from SigningInfo via
                                // GET_SIGNING_CERTIFICATES, while older versions read the
                                // GET_SIGNATURES array. A missing array in either path becomes
                                // empty, so the single check below covers both.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    SigningInfo signingInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                                    apkContentsSigners = signingInfo != null ? signingInfo.getApkContentsSigners() : null;
                                    if (apkContentsSigners == null) {
                                        apkContentsSigners = new Signature[0];
                                    }
                                } else {
                                    Signature[] signatureArr = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                                    if (signatureArr == null) {
                                        signatureArr = new Signature[0];
                                    }
                                    apkContentsSigners = signatureArr;
                                }
                                // Only the first signer is used. With none, IllegalStateException
                                // is thrown, and since nothing in this branch catches it, it
                                // leaves onMethodCall instead of becoming a reply.
                                Signature signature = apkContentsSigners.length == 0 ? null : apkContentsSigners[0];
                                if (signature == null) {
                                    throw new IllegalStateException("The application signing certificate is unavailable.");
                                }
                                encoded = signature.toByteArray();
                                h_2.d(encoded, "toByteArray(...)");
                                // Hex-encode the signing certificate
                                StringBuilder sb = new StringBuilder();
                                sb.append("");
                                int count = 0;
                                // Each byte is masked to 0..255 and written as two lowercase hex
                                // digits, so byte -1 becomes ff and byte 10 becomes 0a. The result
                                // is one unbroken string with two characters per certificate byte.
                                for (byte b : encoded) {
                                    count++;
                                    if (count > 1) {
                                        sb.append("");
                                    }
                                    String format = String.format("%02x", b & 255);
                                    sb.append(format);
                                }
                                sb.append("");
                                String signatureHex = sb.toString();
                                // App hash: first 11 characters of Base64(SHA-256("<package> <signature hex>"))
                                String hashInput = mainActivity.getPackageName() + " " + signatureHex;
                                Charset charset = StandardCharsets.UTF_8;
                                h_2.d(charset, "UTF_8");
                                byte[] bytes = hashInput.getBytes(charset);
                                h_2.d(bytes, "getBytes(...)");
                                encoded = MessageDigest.getInstance("SHA-256").digest(bytes);
                                h_2.d(encoded, "digest(...)");
                                // NO_PADDING and NO_WRAP drop trailing '=' and line breaks, so the
                                // 32-byte SHA-256 digest encodes to 43 characters.
                                String encodeToString = Base64.encodeToString(encoded, Base64.NO_PADDING | Base64.NO_WRAP);
                                h_2.d(encodeToString, "encodeToString(...)");
                                int hashLength = encodeToString.length();
                                int end = 11;
                                // The clamp keeps substring in range for strings shorter than 11
                                // characters; with a 43-character digest string, end stays 11.
                                if (11 > hashLength) {
                                    end = hashLength;
                                }
                                String substring = encodeToString.substring(0, end);
                                h_2.d(substring, "substring(...)");
                                result.b(substring);
                                return;
                            }
                            break;
                        case -1263203643:
                            if (method.equals("openUrl")) {
                                final String url = (String) call.a("url");
                                // A null url, or one rejected by j_2.C, gets invalid_url; any
                                // other string goes to Uri.parse with no further checks.
                                if (url != null && !j_2.C(url)) {
                                    try {
                                        Uri uri = Uri.parse(url);
                                        // startActivity throws when no activity handles the VIEW
                                        // intent, and that is reported as url_unavailable. The
                                        // TRUE reply means the intent was started, not that
                                        // anything has opened the page.
                                        mainActivity.startActivity(new Intent("android.intent.action.VIEW", uri));
                                        result.b(Boolean.TRUE);
                                        return;
                                    } catch (Exception e) {
                                        result.a("url_unavailable", "No application can open this URL.", e.getMessage());
                                        return;
                                    }
                                }
                                result.a("invalid_url", "A valid URL is required.", null);
                                return;
                            }
                            break;
                        case -739839683:
                            if (method.equals("pickFile")) {
                                // Only one picker may be open at a time: an existing pendingResult
                                // makes a second call fail with picker_busy.
                                if (mainActivity.pendingResult != null) {
                                    result.a("picker_busy", "A file picker is already open.", null);
                                    return;
                                }
                                // The result is cast to r1.f_2 and kept on the activity. A
                                // successful launch sends no reply here, which leaves the stored
                                // result as the only handle for answering this call.
                                r1.f_2 pickerResult = (r1.f_2) result;
                                mainActivity.pendingResult = pickerResult;
                                Intent type = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType("*/*");
                                type.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "image/jpeg", "image/png", "application/zip"});
                                try {
                                    // Request code 4107 tags this launch so its activity result
                                    // can be told apart from others.
                                    mainActivity.startActivityForResult(type, 4107);
                                    return;
                                } catch (Exception e) {
                                    // pendingResult is cleared before replying so that later
                                    // pickFile calls are not rejected as busy.
                                    mainActivity.pendingResult = null;
                                    pickerResult.a("picker_unavailable", "The file picker is unavailable.", e.getMessage());
                                    return;
                                }
                            }
                            break;
                        case 37270495:
                            if (method.equals("startSmsRetriever")) {
                                // unregisterSmsReceiver runs before a new receiver is created, and
                                // the new one is stored in mainActivity.receiver so the field
                                // always refers to the latest registration.
                                mainActivity.unregisterSmsReceiver();
                                SmsReceiver smsReceiver = new SmsReceiver(mainActivity);
                                mainActivity.receiver = smsReceiver;
                                // Both registration paths require senders to hold the SEND
                                // permission; API 33 and later goes through NotificationChannels
                                // so RECEIVER_EXPORTED is passed too.
                                IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
                                if (Build.VERSION.SDK_INT >= 33) {
                                    NotificationChannels.registerSmsReceiver(mainActivity, smsReceiver, intentFilter);
                                } else {
                                    mainActivity.registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
                                }
                                f0.a_2 options = f0.b_2.a;
                                f0.e_2 settings = f0.e_2.b;
                                A.b_2 api = a0.a_2.i;
                                p0.c_2 client = new p0.c_2(mainActivity, mainActivity, api, options, settings);
                                j1.h_2 callBuilder = new j1.h_2(7);
                                callBuilder.c = new L0.e_2(client);
                                e0.c_2[] features = {p0.d_2.a};
                                // The receiver is registered before this task is requested, so a
                                // broadcast that follows already finds it listening.
                                o_2 task = client.b(1, new v_2(callBuilder, features, true, 1567));
                                // No reply is sent here. On success ResultCallback replies TRUE,
                                // and on failure FailureListener receives the activity and the
                                // same result; both listeners run on executor y0.j_2.a.
                                r1.f_2 retrieverResult = (r1.f_2) result;
                                ResultCallback startedCallback = new ResultCallback(retrieverResult);
                                SuccessListener successListener = new SuccessListener(0, startedCallback);
                                n_2 executor = y0.j_2.a;
                                task.b(executor, successListener);
                                task.a(executor, new FailureListener(0, mainActivity, retrieverResult));
                                return;
                            }
                            break;
                        case 805013375:
                            if (method.equals("stopSmsRetriever")) {
                                // Stopping replies null as soon as unregisterSmsReceiver returns.
                                mainActivity.unregisterSmsReceiver();
                                result.b(null);
                                return;
                            }
                            break;
                    }
                }
                // Null method names and every unmatched name in this branch end here with
                // result.c.
                result.c();
                return;
        }
    }
}
