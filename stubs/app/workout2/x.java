// Stands in for Realm's generated accessor interface of Workout (a program step).
package app.workout2;

import app.model.SavedProgram;

public interface x {
    String f();

    void d(String name);

    String a();

    void c(String subtitle);

    int b();

    void j(int duration);

    int p();

    void E(int spm);

    String C();

    void s(String resistance);

    int x();

    void H(int incline);

    int o();

    void M(int number);

    int m();

    void J(int color);

    Boolean v();

    void G(Boolean sprint);

    SavedProgram h();

    void u(SavedProgram workout);
}
