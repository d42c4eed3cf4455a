// Stand-in for the Flutter engine's method channel. The Dart side is the caller of send, and
// reads what the app invokes on it from invocations.
package s1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import r1.f_2;

public final class n_2 {
    private static final Map<String, l_2> handlers = new HashMap<>();
    public static final List<String> invocations = new ArrayList<>();
    public final String a;

    public n_2(String name) {
        this.a = name;
    }

    public void b(l_2 handler) {
        handlers.put(a, handler);
    }

    public void a(String method, Object argument) {
        invocations.add(method + ": " + argument);
    }

    public static f_2 send(String channel, String method, Map<String, ?> arguments) throws Exception {
        f_2 reply = new f_2();
        // A channel without a handler throws NullPointerException here, whereas Flutter gives Dart
        // a MissingPluginException.
        handlers.get(channel).onMethodCall(new k_2(method, arguments), reply);
        return reply;
    }
}
