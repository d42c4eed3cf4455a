// Stand-in for the Flutter engine's method call: the method's name and its map of arguments.
package s1;

import java.util.Map;

public final class k_2 {
    public final String a;
    private final Map<String, ?> arguments;

    public k_2(String method, Map<String, ?> arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    public Object a(String key) {
        return arguments.get(key);
    }
}
