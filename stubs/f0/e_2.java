// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the client's settings.
package f0;

public final class e_2 {
    public static final e_2 b = new e_2();
}
