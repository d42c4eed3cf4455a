// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the task executors.
package y0;

import P.n_2;

public abstract class j_2 {
    public static final n_2 a = new n_2();
}
