// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the SMS retriever's API.
package a0;

import A.b_2;

public abstract class a_2 {
    public static final b_2 i = new b_2();
}
