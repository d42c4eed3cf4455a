// Stand-in for the app's minified copy of Kotlin's Unit; handed on to kotlin-stdlib.
package C1;

import kotlin.Unit;

public abstract class h_2 {
    public static final Unit a = Unit.INSTANCE;
}
