/*
 * Drives the interstitial field, an l object, for users who are not premium, gated by a one-day
 * grace period kept in the default SharedPreferences. The constructor returns early for premium
 * users and leaves interstitial null, so each public method checks PremiumHelper before touching
 * it. loadAd builds an e_2 from a builder and passes it to interstitial.b. The listeners set
 * through interstitial.c call loadAd again from their a(). showAd and showInterstitialIfReady
 * share one gate: interstitial.a() must be true and isAfterFirstDay must hold.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.l;

import app.donate.PremiumHelper;

import com.alravo.ellipticalworkout.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class AdManager {
    public SharedPreferences preferences;
    public final Context context;

    public l interstitial;

    public AdManager(Activity context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);

        if (PremiumHelper.isPremiumUser(this.context)) {
            return;
        }

        interstitial = new l(context);
        interstitial.d(context.getResources().getString(R.string.interstetial_id));
        interstitial.c(new c_2() {
            @Override
            public void a() {
                loadAd(preferences);
            }
        });
        loadAd(preferences);
    }

    /**
     * The first call sees the missing key read as 0, stores the current time and returns false.
     * Later calls return true only once now is past the stored moment plus one calendar day: a
     * first start at 10:00 turns true just after 10:00 the next day.
     */
    public final boolean isAfterFirstDay() {
        Date firstStartDate = new Date(preferences.getLong("first_start_date", 0));

        if (firstStartDate.equals(new Date(0))) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("first_start_date", (new Date(System.currentTimeMillis())).getTime());
            editor.apply();
            return false;
        }
        long now = new Date().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstStartDate);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date firstAdDate = calendar.getTime();
        if (now > firstAdDate.getTime()) {
            return true;
        }
        return false;
    }

    public final void loadAd(SharedPreferences preferences) {
        c.d.b.a.a.e_2.a_2 builder = new e_2.a_2();
        builder.a.d.add("3ED07924A4730955C7B2F5786453C300");
        builder.a.d.add("FE1DAC73B49A8A02AAA8C0538DCE903B");
        builder.a.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        if (preferences==null) {
            builder.a.j = 0;
        } else {
            // Integer.parseInt throws on a non-numeric preference. A stored 0, or the "0" default
            // for a missing key, becomes 1, and any other number becomes 2. A null preferences
            // object leaves 0 in builder.a.j instead.
            int gender = Integer.parseInt(preferences.getString("general_gender", "0"));
            if (gender == 0) {
                gender = 1;
            } else {
                gender = 2;
            }
            builder.a.j = gender;
        }
        e_2 ar = new e_2(builder, null);
        interstitial.b(ar);
    }

    public void showAd(final AdCallback callback) {
        if (PremiumHelper.isPremiumUser(context)) {
            callback.onFinished();
            return;
        }
        if (interstitial.a() && isAfterFirstDay()) {
            Random rand = new Random();
            // nextInt(5) + 1 ranges over 1 to 5, so a call that passes the gate reaches
            // interstitial.f() about one time in five; otherwise the callback fires at once.
            int i = rand.nextInt(5) + 1;
            if (i == 2) {
                // On this path onFinished is not called directly; it runs from the listener's a(),
                // which then reloads.
                interstitial.c(new c_2() {
                    @Override
                    public void a() {
                        callback.onFinished();
                        loadAd(preferences);
                    }
                });
                interstitial.f();
            } else {
                callback.onFinished();
            }
        } else {
            callback.onFinished();
        }
    }

    public void showInterstitialIfReady() {
        if (PremiumHelper.isPremiumUser(context)) {
            return;
        }
        // Same gate as showAd, but without the random roll and without a callback.
        if (interstitial.a() && isAfterFirstDay()) {
            interstitial.c(new c_2() {
                @Override
                public void a() {
                    loadAd(preferences);
                }
            });
            interstitial.f();
        }
    }

    public static interface AdCallback {
        void onFinished();
    }
}
