/*
 * Runs when starting the SMS retriever task fails, holding the activity and the reply of the call
 * that started it.
 */
package app.platform;

import ir.danoapp.mobile.MainActivity;

import y0.e_2;

/**
 * Stops listening for the SMS and answers the pending call with the failure.
 */
public final class FailureListener implements e_2 {
    public final MainActivity activity;
    public final r1.f_2 result;

    /** The handler passes a variant; this listener has only one. */
    public FailureListener(int variant, MainActivity mainActivity, r1.f_2 result) {
        this.activity = mainActivity;
        this.result = result;
    }

    @Override
    public final void a(Exception exception) {
        // Unregistering first keeps a later SMS from reaching the Dart side after the error. The
        // call does nothing when no receiver is set.
        this.activity.unregisterSmsReceiver();
        this.result.a("sms_retriever_unavailable", exception.getMessage(), null);
    }
}
