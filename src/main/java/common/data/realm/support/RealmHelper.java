/*
 * Calls c on the given l, then r with the class, the acceptDefault flag and an empty list of
 * strings, and returns r's result unchanged.
 */
package common.data.realm.support;

import app.workout2.l;

import java.util.Collections;

/**
 * Creates stored objects inside the caller's open transaction.
 */
public class RealmHelper {

    /**
     * Creates a new object of a class without a primary key, after checking that realm is still
     * open.
     */
    public static <E> E createObject(l realm, Class<E> cls, boolean acceptDefault) {
        realm.c();
        return realm.r(cls, acceptDefault, Collections.<String>emptyList());
    }
}
