/*
 * A persisted program record with an id, name, notes and favorite flag. Its fields are reached
 * three ways: through readable accessors, through overrides of one-letter methods, and through
 * realmGet$/realmSet$ pairs. Each of these forwards to the one-letter method that reads or writes
 * the field. nextId picks an id for a new record.
 */
package app.model;

import app.workout2.l;
import app.workout2.s;
import app.workout2.t;
import app.workout2.z;

public class SavedProgram extends s implements z {

    /**
     * Takes the long from d("id") on a t built for SavedProgram and raises it to at least 100: 42
     * gives 100, 100 gives 101 and 150 gives 151. An ArrayIndexOutOfBoundsException returns 0
     * instead.
     */
    public static long nextId(l realm) {
        long primaryKeyValue;

        try {
            realm.c();
            primaryKeyValue = new t<>(realm, SavedProgram.class).d("id").longValue();
        } catch (ArrayIndexOutOfBoundsException e) {
            return 0;
        }
        return (primaryKeyValue < 100) ? 100 : primaryKeyValue + 1;
    }


    public long id;
    public String name;
    public String notes;
    public boolean favorite;

    /**
     * Every new instance starts with favorite set to false through D.
     */
    public SavedProgram() {
        D(false);
    }

    @Override
    public void D(boolean preset) {
        this.favorite = preset;
    }

    /**
     * setNotes stores into notes, while setName2 stores into name.
     */
    public void setNotes(String title) {
        c(title);
    }

    public void setName2(String name) {
        d(name);
    }

    public void setFavorite(boolean favorite) {
        D(favorite);
    }

    public long getId() {
        return I();
    }

    public String getName() {
        return f();
    }

    public String getDescription() {
        return a();
    }

    public boolean isDefault() {
        return n();
    }

    @Override
    public long I() {
        return id;
    }

    @Override
    public String a() {
        return notes;
    }

    @Override
    public void c(String name) {
        notes = name;
    }

    @Override
    public void d(String name) {
        this.name = name;
    }

    @Override
    public String f() {
        return name;
    }

    @Override
    public void i(long id) {
        this.id = id;
    }

    @Override
    public boolean n() {
        return favorite;
    }

    public long realmGet$id() {
        return I();
    }

    public void realmSet$id(long value) {
        i(value);
    }

    public String realmGet$name() {
        return f();
    }

    public void realmSet$name(String value) {
        d(value);
    }

    /**
     * The description pair and the isPreset pair map onto the notes and favorite fields, as do
     * getDescription and isDefault.
     */
    public String realmGet$description() {
        return a();
    }

    public void realmSet$description(String value) {
        c(value);
    }

    public boolean realmGet$isPreset() {
        return n();
    }

    public void realmSet$isPreset(boolean value) {
        D(value);
    }
}
