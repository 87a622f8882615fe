// Stands in for Realm's generated accessor interface of SavedProgram (Realm class "Workout").
package app.workout2;

public interface z {
    long I();

    void i(long id);

    String f();

    void d(String name);

    String a();

    void c(String description);

    boolean n();

    void D(boolean isPreset);
}
