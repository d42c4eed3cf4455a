// Stand-in for the Flutter engine's reply to a method call.
package s1;

public interface m_2 {
    void b(Object value);

    void a(String code, String message, Object details);

    void c();
}
