// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: a feature of the API.
package e0;

public final class c_2 {
}
