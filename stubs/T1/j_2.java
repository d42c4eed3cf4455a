// Stand-in for the app's minified copy of Kotlin's text functions; handed on to kotlin-stdlib.
package T1;

import kotlin.text.StringsKt;

public abstract class j_2 {
    public static boolean C(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
