// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the builder of a call, with its remote part in c.
package j1;

import L0.e_2;

public final class h_2 {
    public e_2 c;

    public h_2(int methodKey) {
    }
}
