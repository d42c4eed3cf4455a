// Stand-in for Google Play services' SMS retriever, which needs the Play services app of a device: a task's failure listener.
package y0;

public interface e_2 {
    void a(Exception exception);
}
