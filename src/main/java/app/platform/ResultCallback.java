/*
 * Replies TRUE on the wrapped result whenever h runs, ignoring its argument and returning h_2.a.
 */
package app.platform;

import C1.h_2;

import M1.l_2;

public final class ResultCallback implements l_2 {
    public final r1.f_2 result;

    public ResultCallback(r1.f_2 result) {
        this.result = result;
    }

    @Override
    public final Object h(Object obj) {
        this.result.b(Boolean.TRUE);
        return h_2.a;
    }
}
