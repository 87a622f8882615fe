/*
 * Robolectric tests of FitSessionHelper's per-activity instance and its insert task. Each test
 * first clears the static instance and turns sharing on; insert then runs the task, waits for it,
 * drains the main looper and reads what the client recorded.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import c.d.b.a.d.m.l.i0;
import c.d.b.a.g.b.c_2;
import c.d.b.a.g.b.f_2;

import com.alravo.ellipticalworkout.MainActivity;
import com.alravo.ellipticalworkout.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FitSessionHelperTest {

    @Before
    public void shareWithGoogleFit() {
        // The static instance would otherwise carry one test's helper, and its activity, into the
        // next.
        FitSessionHelper.instance = null;
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("general_share_data_with_google_fit", true).commit();
    }

    /** Runs the insert task for 120 calories over 1,800 s and returns what the Sessions API kept. */
    private static List<c.d.b.a.g.c.a_2> insert(FitSessionHelper helper) throws Exception {
        helper.sampleValue = 120;
        helper.durationSeconds = 1800;
        // InsertSessionTask is an inner class, created through the helper; get() waits for the
        // background part, and idling the main looper then runs what it posted, such as the toast.
        helper.new InsertSessionTask().execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Casts the client to i0 and takes the sessions list of the entry stored under c_4.a().
        return ((c.d.b.a.g.a_2.Client) ((i0) helper.client).clients.get(c.d.b.a.g.a_2.c_4.a())).sessions;
    }

    @Test
    public void insertsTheWorkoutAsAGoogleFitSession() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FitSessionHelper helper = FitSessionHelper.getInstance(activity);
        assertSame(activity, helper.activity);
        // After the full lifecycle run by setup(), i() is already true.
        assertTrue(helper.client.i());

        List<c.d.b.a.g.c.a_2> sessions = insert(helper);

        assertEquals(1, sessions.size());
        f_2 session = sessions.get(0).session;
        // 1,800 s of duration give 1,800,000 ms between the session's start and end.
        assertEquals(1800000L, session.endMillis - session.startMillis);
        // The first point of the first data set holds the sample value, 120, under field c_2.z.
        assertEquals(120f, sessions.get(0).dataSets.get(0).e.get(0).k(c_2.z).asFloat(), 0f);
        assertEquals(activity.getString(R.string.googlefit_insert_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskConnectsTheClientWhenTheActivityHasNot() throws Exception {
        // create() alone leaves i() false; the check after insert shows the task turning it true.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        FitSessionHelper helper = FitSessionHelper.getInstance(controller.get());
        assertFalse(helper.client.i());

        assertEquals(1, insert(helper).size());
        assertTrue(helper.client.i());
    }

    @Test
    public void recreatedActivityGetsAHelperOfItsOwn() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FitSessionHelper first = FitSessionHelper.getInstance(controller.get());
        // Repeated calls for the same activity return the same helper.
        assertSame(first, FitSessionHelper.getInstance(controller.get()));

        controller.recreate();
        // After recreate the controller holds a new activity, and getInstance gives a helper bound
        // to that new activity.
        FitSessionHelper helper = FitSessionHelper.getInstance(controller.get());

        assertSame(controller.get(), helper.activity);
        assertEquals(1, insert(helper).size());
    }
}
