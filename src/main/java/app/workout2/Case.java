/*
 * Two constants, each carrying the flag c set from its constructor argument.
 */
package app.workout2;

/**
 * Case-sensitivity choice. c is true only for SENSITIVE.
 */
public enum Case {
    SENSITIVE(true),
    INSENSITIVE(false);

    public final boolean c;

    Case(boolean caseSensitive) {
        this.c = caseSensitive;
    }
}
