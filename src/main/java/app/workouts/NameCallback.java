/*
 * Receives a confirmed name; NameValidationClickListener calls it only for input that passes its
 * checks.
 */
package app.workouts;

public interface NameCallback {
    void onNameConfirmed(String name);
}
