// Stand-in for the Flutter engine's method call handler.
package s1;

public interface l_2 {
    void onMethodCall(k_2 call, m_2 result) throws Exception;
}
