// Stands in for Realm's generated accessor interface of WorkoutSummary.
package app.workout2;

import java.util.Date;

public interface j {
    Date z();

    void L(Date date);

    long b();

    void k(long duration);

    int F();

    void l(int calories);
}
