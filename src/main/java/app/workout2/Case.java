package app.workout2;

/**
 * Case-sensitivity choice. c is true only for SENSITIVE.
 */
public enum e_2 {
    SENSITIVE(true),
    INSENSITIVE(false);

    public final boolean c;

    e_2(boolean caseSensitive) {
        this.c = caseSensitive;
    }
}
