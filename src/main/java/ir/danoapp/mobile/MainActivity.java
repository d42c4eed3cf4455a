/*
 * Wires two PlatformMethodHandlers in onCreate and keeps the state they share. Secure storage
 * encrypts values with an AES-GCM key from the AndroidKeyStore and saves them Base64 in private
 * SharedPreferences. A pickFile reply waits in pendingResult until onActivityResult copies the
 * chosen document into the cache. The SMS receiver lives in receiver until unregisterSmsReceiver
 * drops it.
 */
package ir.danoapp.mobile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import app.platform.PlatformMethodHandler;
import app.platform.SmsReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

import s1.n_2;

public class MainActivity extends Activity {
    /**
     * Every value shares this one keystore key, so a new key under this alias leaves older values
     * undecryptable.
     */
    private static final String KEY_ALIAS = "dano_secure_storage_key";
    private static final int IV_LENGTH = 12;

    /** The pickFile reply, answered when the picker returns for request 4107. */
    public r1.f_2 pendingResult;
    /**
     * Null whenever no SMS receiver is registered.
     */
    public SmsReceiver receiver;
    /** The channel of platform calls, on which a retrieved SMS goes back to the Dart side. */
    public n_2 platformChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secure storage channel is not kept. Only the platform channel is needed later, by
        // SmsReceiver.
        new n_2(getPackageName() + "/secure_storage").b(new PlatformMethodHandler(this, 0));
        platformChannel = new n_2(getPackageName() + "/platform");
        platformChannel.b(new PlatformMethodHandler(this, 1));
    }

    private SharedPreferences securePreferences() {
        return getSharedPreferences("dano_secure_storage", MODE_PRIVATE);
    }

    private static Key secureKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        Key key = keyStore.getKey(KEY_ALIAS, null);
        if (key != null) {
            return key;
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }

    /** Stores the value encrypted with AES-GCM, as the IV followed by the ciphertext. */
    public void writeSecureValue(String key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // No IV is given, so the cipher draws a fresh random one on each write, and the same value
        // is stored differently each time.
        cipher.init(Cipher.ENCRYPT_MODE, secureKey());
        byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // For "abc", 3 ciphertext bytes plus the 16-byte tag give 19, so 31 bytes are stored,
        // which is 44 Base64 characters.
        byte[] stored = ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(cipher.getIV()).put(encrypted).array();
        securePreferences().edit().putString(key, Base64.encodeToString(stored, Base64.NO_WRAP)).apply();
    }

    public String readSecureValue(String key) throws Exception {
        String stored = securePreferences().getString(key, null);
        if (stored == null) {
            return null;
        }
        byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The IV is read back from the first 12 bytes. A wrong key or altered bytes make doFinal
        // throw AEADBadTagException.
        cipher.init(Cipher.DECRYPT_MODE, secureKey(), new GCMParameterSpec(128, bytes, 0, IV_LENGTH));
        return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    /**
     * Does nothing on a second call, so both SmsReceiver and FailureListener can call it.
     */
    public void unregisterSmsReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results that arrive with no call waiting, are ignored.
        if (requestCode != 4107 || pendingResult == null) {
            return;
        }
        r1.f_2 result = pendingResult;
        // Cleared before replying, so the call is answered only once and a new pickFile can wait
        // again.
        pendingResult = null;
        Uri uri = data == null ? null : data.getData();
        // A cancelled picker or a result without a URI answers null, not an error.
        if (resultCode != RESULT_OK || uri == null) {
            result.b(null);
            return;
        }
        try {
            File copy = new File(getCacheDir(), displayName(uri));
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            result.b(copy.getPath());
        } catch (Exception e) {
            // Any failure, including the name lookup, reaches Dart as file_copy_failed with the
            // exception message as details.
            result.a("file_copy_failed", "The picked file could not be copied.", e.getMessage());
        }
    }

    private String displayName(Uri uri) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }
}
