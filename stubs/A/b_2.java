// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: an API.
package A;

public final class b_2 {
}
