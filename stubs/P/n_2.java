// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the main thread's executor.
package P;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class n_2 implements Executor {
    @Override
    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
