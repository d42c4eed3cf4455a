// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: a task's success listener.
package y0;

public interface f_2 {
    void a(Object value);
}
