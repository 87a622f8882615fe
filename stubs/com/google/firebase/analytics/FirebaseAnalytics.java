package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics: one instance per process whose field {@code a} logs events,
 * keeping each event's name and parameters in memory instead of sending them anywhere.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The event logger the app calls as {@code analytics.a.e(...)}. */
    public final EventLog a = new EventLog();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** One logged event. */
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    /** Keeps the logged events, oldest first. */
    public static final class EventLog {
        public final List<Event> events = new ArrayList<>();

        /** Logs the event {@code name} with a copy of {@code params}. */
        public synchronized void e(String origin, String name, Bundle params, boolean b1, boolean b2, Long timestamp) {
            events.add(new Event(name, params == null ? new Bundle() : new Bundle(params)));
        }
    }
}
