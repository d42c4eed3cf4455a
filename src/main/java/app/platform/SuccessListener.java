/*
 * Holds nothing but the callback, so each listener forwards to exactly one function, and whatever
 * h returns is discarded.
 */
package app.platform;

import M1.l_2;

import y0.f_2;

/**
 * Hands the task's value to the callback once the task succeeds.
 */
public final class SuccessListener implements f_2 {
    public final l_2 callback;

    /** The handler passes a variant; this listener has only one. */
    public SuccessListener(int variant, l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Object value) {
        this.callback.h(value);
    }
}
