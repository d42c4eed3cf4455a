// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the SMS retriever's feature.
package p0;

import e0.c_2;

public abstract class d_2 {
    public static final c_2 a = new c_2();
}
