// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: a call to the API.
package g0;

import e0.c_2;
import j1.h_2;

public final class v_2 {
    public final h_2 a;

    public v_2(h_2 builder, c_2[] features, boolean autoResolveMissingFeatures, int methodKey) {
        this.a = builder;
    }
}
