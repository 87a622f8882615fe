package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for Play services' BasePendingResult: an API call whose result arrives once, after the
 * client has run it.
 */
public abstract class BasePendingResult<R> {

    /** Counted down when the result is set. */
    public final CountDownLatch d = new CountDownLatch(1);
    /** Whether the result has been read. */
    public boolean j;
    private R result;

    /** Runs the call against the connected client's API clients, keyed by their client keys. */
    public abstract void run(Map<Object, c.d.b.a.d.m.a_2.f_2> clients);

    /** The result that reports {@code status} as a failure. */
    public abstract R createFailedResult(Status status);

    /** Sets the result unless one is already set. */
    public synchronized void setResult(R result) {
        // A second result is ignored here, where Play services throws IllegalStateException
        // instead.
        if (!e()) {
            this.result = result;
            d.countDown();
        }
    }

    /** Ends the call with the failure {@code status} unless a result is already set. */
    public void i(Status status) {
        setResult(createFailedResult(status));
    }

    /** Whether the result is set. */
    public boolean e() {
        return d.getCount() == 0;
    }

    /** Reads the result. */
    public synchronized R d() {
        j = true;
        return result;
    }
}
