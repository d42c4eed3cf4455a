// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the API's no options.
package f0;

public abstract class b_2 {
    public static final a_2 a = new a_2();
}
