// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: the API's options.
package f0;

public class a_2 {
}
