// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the client, which runs a call and returns its task.
package p0;

import A.b_2;
import android.app.Activity;
import android.content.Context;
import f0.a_2;
import f0.e_2;
import g0.v_2;
import y0.o_2;

public final class c_2 {
    public final Context a;

    public c_2(Context context, Activity activity, b_2 api, a_2 options, e_2 settings) {
        this.a = context;
    }

    public o_2 b(int kind, v_2 call) {
        o_2 task = new o_2();
        call.a.c.a(task);
        return task;
    }
}
