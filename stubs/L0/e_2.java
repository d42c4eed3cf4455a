// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the remote part of starting the retriever; it fails where Play services is not installed.
package L0;

import android.content.pm.PackageManager;
import p0.c_2;
import y0.o_2;

public final class e_2 {
    private final c_2 client;

    public e_2(c_2 client) {
        this.client = client;
    }

    public void a(o_2 task) {
        try {
            client.a.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            task.e = new IllegalStateException("Google Play services is not available.");
        }
    }
}
