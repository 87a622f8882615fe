/*
 * Declares get and set accessors for a workout's id, name, description and preset flag,
 * implemented by WorkoutRealmProxy.
 */
package app.workout2;

public interface WorkoutInterface {
    public void realmSet$id(long value);
    public long realmGet$id();

    public void realmSet$name(String value);
    public String realmGet$name();

    public void realmSet$description(String value);
    public String realmGet$description();

    public void realmSet$isPreset(boolean value);
    public boolean realmGet$isPreset();

}
