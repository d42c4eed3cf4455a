// Stand-in for the app's minified copy of Kotlin's function of one argument; handed on to kotlin-stdlib.
package M1;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1<Object, Object> {
    Object h(Object argument);

    @Override
    default Object invoke(Object argument) {
        return h(argument);
    }
}
