// Stand-in for the Flutter engine's reply to a method call: keeps the reply where the Dart side reads it.
package r1;

import s1.m_2;

public class f_2 implements m_2 {
    /** Null until the call is answered. */
    public String reply;

    @Override
    public void b(Object value) {
        // Each answer overwrites the last, where Flutter throws on a second reply.
        reply = "success " + value;
    }

    @Override
    public void a(String code, String message, Object details) {
        reply = "error " + code + ": " + message + " (" + details + ")";
    }

    @Override
    public void c() {
        reply = "not implemented";
    }
}
