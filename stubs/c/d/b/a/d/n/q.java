package c.d.b.a.d.n;

import android.os.Looper;

import androidx.core.util.Preconditions;

/**
 * Stand-in for Play services' Preconditions (obfuscated c.d.b.a.d.n.q): argument, state and
 * thread checks that throw when they fail.
 */
public final class q {

    /** Checks that {@code reference} is not null. */
    public static <T> T l(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    /** Checks an argument. */
    public static void c(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    /** Checks an argument. */
    public static void d(boolean expression, Object message) {
        Preconditions.checkArgument(expression, message);
    }

    /** Checks an argument, with a formatted message. */
    public static void e(boolean expression, String format, Object... args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    /** Checks a state. */
    public static void o(boolean expression, Object message) {
        Preconditions.checkState(expression, String.valueOf(message));
    }

    /** Checks a state, with a formatted message. */
    public static void p(boolean expression, String format, Object... args) {
        if (!expression) {
            throw new IllegalStateException(String.format(format, args));
        }
    }

    /** Checks that the caller is not on the main thread. */
    public static void j(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
