// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: a task, complete once its call has run; each listener runs on its executor.
package y0;

import java.util.concurrent.Executor;

public final class o_2 {
    /** The failure, or null when the call succeeded. */
    public Exception e;

    public o_2 b(Executor executor, f_2 listener) {
        executor.execute(() -> {
            if (e == null) listener.a(null);
        });
        return this;
    }

    public o_2 a(Executor executor, e_2 listener) {
        executor.execute(() -> {
            if (e != null) listener.a(e);
        });
        return this;
    }
}
