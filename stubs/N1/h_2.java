// Stand-in for the app's minified copy of Kotlin's Intrinsics; handed on to kotlin-stdlib.
package N1;

import kotlin.jvm.internal.Intrinsics;

public abstract class h_2 {
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }
}
