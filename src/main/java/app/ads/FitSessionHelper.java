/*
 * Builds a Google Play services client for the Fitness APIs that is tied to an activity's
 * lifecycle, then inserts one finished session into Google Fit from a background task. getInstance
 * keeps one helper per activity object. The constructor builds one sub-client per Fitness API,
 * joins them into a single i0 client, and registers it in a shared static set and with the
 * activity's lifecycle fragment under id 0. InsertSessionTask reads the helper's public
 * sampleValue and durationSeconds, builds a session that ends now with one data point, and submits
 * it through the shared client. It then waits up to 15 seconds and posts a success or error
 * message to the UI thread.
 */
package app.ads;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import c.d.b.a.d.m.l.i0;
import c.d.b.a.d.m.l.j2;
import c.d.b.a.d.m.l.r1;
import c.d.b.a.d.m.l.v1;
import c.d.b.a.d.m.l.y1;
import c.d.b.a.d.n.q;
import c.d.b.a.g.b.p;
import c.d.b.a.i.g.m0;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.alravo.ellipticalworkout.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Handles adding session data to Google Fit.
 */
public class FitSessionHelper {
    /**
     * Holds the most recent helper; getInstance replaces it when a different activity asks, so the
     * helper keeps the last activity and its client reachable until it is replaced.
     */
    public static FitSessionHelper instance = null;
    /**
     * Written into the single data point when InsertSessionTask runs, not when it is created, so
     * it must be set before the task executes.
     */
    public int sampleValue;
    /**
     * Session length in seconds, subtracted from the current time to get the start; with 0 the
     * start equals the end, and the later-than-start check is given false.
     */
    public long durationSeconds;
    /**
     * Assigned only at the very end of the constructor; the task uses this same client both to
     * connect and to submit the insert.
     */
    public c.d.b.a.d.m.e_2 client = null;
    public Activity activity;

    /**
     * Assembles the client by hand: it collects two Fitness APIs and one scope, builds a
     * sub-client per API from shared settings, and combines them into one i0 client. It then hands
     * that client to the activity's lifecycle fragment under id 0. Any failing step throws before
     * the client field is set.
     */
    public FitSessionHelper(Activity activity) {
        this.activity = activity;
        // The field initializer leaves client null, so this branch runs on every construction.
        if (this.client == null) {
            // Build a fitness client.
            HashSet<Scope> scopes = new HashSet<>();
            // Both APIs add empty scope lists, so impliedScopes stays empty; it is compared with
            // scopes further down.
            HashSet<Scope> impliedScopes = new HashSet<>();
            androidx.collection.ArrayMap optionalApiSettings = new androidx.collection.ArrayMap<>();
            androidx.collection.ArrayMap apis = new androidx.collection.ArrayMap<>();
            c.d.b.a.d.e_2 apiAvailability = c.d.b.a.d.e_2.d;
            c.d.b.a.d.m.a_2.a_3<c.d.b.a.k.b.a_2, c.d.b.a.k.a_2> signInClientBuilder = c.d.b.a.k.d_2.c_4;
            ArrayList connectionCallbacks = new ArrayList<>();
            ArrayList failedListeners = new ArrayList<>();
            // Sub-clients and the combined client are created on the activity's main looper,
            // whatever thread the constructor runs on.
            Looper mainLooper = activity.getMainLooper();
            String packageName = activity.getPackageName();
            String className = activity.getClass().getName();

            // Request access to the Fitness APIs.
            c.d.b.a.d.m.a_2 firstFitnessApi = c.d.b.a.g.a_2.c_4;
            q.l(firstFitnessApi, "Api must not be null");
            apis.put(firstFitnessApi, null);
            List<Scope> firstImpliedScopes = Collections.emptyList();
            impliedScopes.addAll(firstImpliedScopes);
            scopes.addAll(firstImpliedScopes);
            c.d.b.a.d.m.a_2 secondFitnessApi = c.d.b.a.g.a_2.a;
            q.l(secondFitnessApi, "Api must not be null");
            apis.put(secondFitnessApi, null);
            List<Scope> secondImpliedScopes = Collections.emptyList();
            impliedScopes.addAll(secondImpliedScopes);
            scopes.addAll(secondImpliedScopes);
            // The only explicit scope, so after this add scopes holds exactly one entry.
            Scope scope = new Scope(1, "https://www.googleapis.com/auth/fitness.activity.write");
            q.l(scope, "Scope must not be null");
            scopes.add(scope);
            FitConnectionCallbacks connectionCallback = new FitConnectionCallbacks(this);
            q.l(connectionCallback, "Listener must not be null");
            connectionCallbacks.add(connectionCallback);
            // The activity must be a FragmentActivity, or this cast throws ClassCastException and no
            // client is built.
            FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
            FitConnectionFailedListener failedListener = new FitConnectionFailedListener(this);
            q.l(fragmentActivity, "Activity must not be null");
            q.d(true, "clientId must be non-negative");
            q.d(!apis.isEmpty(), "must call addApi() to add at least one API");

            // Build the client settings and one client per requested API.
            c.d.b.a.k.a_2 defaultSignInOptions = c.d.b.a.k.a_2.j;
            c.d.b.a.k.a_2 signInOptions = apis.containsKey(c.d.b.a.k.d_2.e)
                    ? (c.d.b.a.k.a_2) apis.get(c.d.b.a.k.d_2.e) : defaultSignInOptions;
            // One settings object carries the scope set and the activity's package and class
            // names, and every sub-client built in the loop receives this same instance.
            c.d.b.a.d.n.c_2 clientSettings = new c.d.b.a.d.n.c_2(null, scopes, optionalApiSettings, 0, null,
                    packageName, className, signInOptions, false);
            Map optionalSettings = clientSettings.d;
            androidx.collection.ArrayMap apiOptionalFlags = new androidx.collection.ArrayMap<>();
            androidx.collection.ArrayMap clients = new androidx.collection.ArrayMap<>();
            ArrayList clientCallbacks = new ArrayList<>();
            Iterator iterator = apis.keySet().iterator();
            c.d.b.a.d.m.a_2 signInApi = null;
            // Each requested API records whether the settings map marks it optional, then gets its
            // own y1. That y1 is passed as both callback arguments when the API's builder creates
            // the sub-client, and the sub-client is stored under api.a(). With two APIs, clients
            // ends with two entries.
            while (iterator.hasNext()) {
                c.d.b.a.d.m.a_2 api = (c.d.b.a.d.m.a_2) iterator.next();
                Object apiOptions = apis.get(api);
                boolean optional = optionalSettings.get(api) != null;
                apiOptionalFlags.put(api, optional);
                y1 callbacks = new y1(api, optional);
                clientCallbacks.add(callbacks);
                q.o(api.a != null, "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
                c.d.b.a.d.m.a_2.f_2 builtClient = api.a.a(activity, mainLooper, clientSettings, apiOptions, callbacks,
                        callbacks);
                clients.put(api.a(), builtClient);
                if (builtClient.h()) {
                    // Only one API that needs sign-in may be added.
                    if (signInApi != null) {
                        String apiName = api.c_4;
                        // Two sub-clients reporting h() true end construction here, naming both
                        // APIs in the message.
                        throw new IllegalStateException(apiName + " cannot be used with " + signInApi.c_4);
                    }
                    signInApi = api;
                }
            }
            if (signInApi != null) {
                q.p(true,
                        "Must not set an account in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead",
                        signInApi.c_4);
                q.p(scopes.equals(impliedScopes),
                        "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        signInApi.c_4);
            }
            // The mode is derived from all built sub-clients; the 0 passed just before it is the
            // client id, the same id used with the lifecycle helper below.
            int signInMode = i0.m(clients.values(), true);
            c.d.b.a.d.m.e_2 googleApiClient = new i0(activity, new ReentrantLock(), mainLooper, clientSettings,
                    apiAvailability, signInClientBuilder, apiOptionalFlags, connectionCallbacks, failedListeners, clients,
                    0, signInMode, clientCallbacks);
            // The static client set is shared by every construction, so the add is synchronized on
            // the set itself.
            synchronized (c.d.b.a.d.m.e_2.a) {
                c.d.b.a.d.m.e_2.a.add(googleApiClient);
            }

            // Let the activity's lifecycle fragment manage the client.
            WeakReference<j2> reference = j2.b0.get(fragmentActivity);
            j2 lifecycleFragment;
            if (reference == null || (lifecycleFragment = reference.get()) == null) {
                try {
                    lifecycleFragment = (j2) fragmentActivity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
                } catch (ClassCastException e) {
                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                            e);
                }
                // A found fragment is also replaced when its n_2 flag is set.
                // commitAllowingStateLoss lets the add go through even after the activity has
                // saved its state.
                if (lifecycleFragment == null || lifecycleFragment.n_2) {
                    lifecycleFragment = new j2();
                    fragmentActivity.getSupportFragmentManager().beginTransaction().add(lifecycleFragment, "SupportLifecycleFragmentImpl").commitAllowingStateLoss();
                }
                // Caching the resolved fragment lets the next construction for this activity skip
                // the fragment manager lookup.
                j2.b0.put(fragmentActivity, new WeakReference<>(lifecycleFragment));
            }
            // Reuses the r1 already registered on the fragment under "AutoManageHelper", or makes
            // a new one.
            r1 autoManageHelper = lifecycleFragment.p("AutoManageHelper", r1.class);
            if (autoManageHelper == null) {
                autoManageHelper = new r1(lifecycleFragment);
            }
            q.l(googleApiClient, "GoogleApiClient instance cannot be null");
            // Only id 0 is ever used, so registering a second client with the same r1 fails this
            // check.
            q.o(autoManageHelper.h.indexOfKey(0) < 0, "Already managing a GoogleApiClient with id 0");
            v1 pendingFailure = autoManageHelper.e.get();
            boolean started = autoManageHelper.d;
            String pendingText = String.valueOf(pendingFailure);
            Log.d("AutoManageHelper", "starting AutoManage for client " + 0 + " " + started + " " + pendingText);
            r1.a_2 managedClient = autoManageHelper.new a_2(0, googleApiClient, failedListener);
            autoManageHelper.h.put(0, managedClient);
            // The connect call is made here only when r1's d flag is set and no pending failure is
            // stored; otherwise the client is not connected at this point.
            if (autoManageHelper.d && pendingFailure == null) {
                Log.d("AutoManageHelper", "connecting " + String.valueOf(googleApiClient));
                googleApiClient.d();
            }
            this.client = googleApiClient;
        }
    }

    /**
     * Constructs the helper on the first call and again for each new activity, such as one
     * recreated after rotation. Calls from the same activity return the same instance.
     */
    public static synchronized FitSessionHelper getInstance(Activity activity) {
        // The activity comparison is by reference, so only the exact same activity object reuses
        // the helper and its client.
        if (FitSessionHelper.instance == null || FitSessionHelper.instance.activity != activity) {
            FitSessionHelper.instance = new FitSessionHelper(activity);
        }
        return FitSessionHelper.instance;
    }

    /**
     * Inserts a session with a single data point into Google Fit in the background.
     */
    public class InsertSessionTask extends AsyncTask<Void, Void, Void> {
        /**
         * Runs on a background thread. It builds a data source, a data set holding one point, and
         * a session, combines them into an insert request, submits it through the shared client
         * and blocks for the result.
         */
        @Override
        public Void doInBackground(Void... params) {
            // connect the client if needed
            if (!client.i())
                client.d();

            // Session time range: ends now, lasts durationSeconds.
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(new Date());
            long endTime = calendarNow.getTimeInMillis();
            // The cast applies to durationSeconds before the multiply. For example, 600 seconds
            // shifts the calendar by -600000 ms, so startTime is endTime minus 600000.
            calendarNow.add(Calendar.MILLISECOND, (int) durationSeconds * -1 * 1000);
            long startTime = calendarNow.getTimeInMillis();
            int value = sampleValue;

            // The data source is tied to this app's package name, data type DataType.l and source
            // type 0, and the two checks below see the values just set.
            c.d.b.a.g.b.a_2.a_3 dataSourceBuilder = new c.d.b.a.g.b.a_2.a_3();
            dataSourceBuilder.c = p.d(activity.getPackageName());
            DataType dataType = dataSourceBuilder.a = DataType.l;
            dataSourceBuilder.b = 0;
            q.o(dataType != null, "Must set data type");
            q.o(dataSourceBuilder.b >= 0, "Must set data source type");
            c.d.b.a.g.b.a_2 dataSource = new c.d.b.a.g.b.a_2(dataSourceBuilder, null);
            q.l(dataSource, "DataSource should be specified");

            DataSet stepDataSet = new DataSet(dataSource);
            DataPoint step = new DataPoint(dataSource);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Point times are stored in nanoseconds, so a 600000 ms span becomes 600000000000 ns
            // between start and end.
            step.e = unit.toNanos(startTime);
            step.d = unit.toNanos(endTime);
            // If setting the int value throws, the same field is set to 1.0f and the point is
            // added anyway, so the data set ends up with one point on either path.
            try {
                step.k(c.d.b.a.g.b.c_2.z).e(value);
                stepDataSet.d(step);
            } catch (Exception e) {
                step.k(c.d.b.a.g.b.c_2.z).e(1.0f);
                stepDataSet.d(step);
            }

            // Creating a session.
            c.d.b.a.g.b.f_2.a_2 sessionBuilder = new c.d.b.a.g.b.f_2.a_2();
            String sessionName = activity.getString(R.string.google_fit_session_name);
            // The name and description come from the same string resource, checked against limits
            // of 100 and 1000 characters.
            q.e(sessionName.length() <= 100, "Session name cannot exceed %d characters", 100);
            sessionBuilder.c = sessionName;
            String description = activity.getString(R.string.google_fit_session_name);
            q.e(description.length() <= 1000, "Session description cannot exceed %d characters", 1000);
            sessionBuilder.e = description;
            // The session id is the end time in milliseconds as text; an end time of 5000 gives
            // "5000". Because the id is set here, the null-id fallback further down is skipped.
            final String sessionId = String.valueOf(endTime);
            q.c(sessionId != null && TextUtils.getTrimmedLength(sessionId) > 0);
            sessionBuilder.d = sessionId;
            // Look up the activity type; fall back to 4 when it is not listed.
            int activityType = 0;
            // Linear search of m0.a: if "elliptical" sits at index i, then i becomes the session's
            // activity type.
            while (true) {
                String[] activityNames = m0.a;
                if (activityType >= activityNames.length) {
                    activityType = 4;
                    break;
                }
                if (activityNames[activityType].equals("elliptical")) {
                    break;
                }
                activityType++;
            }
            sessionBuilder.f = activityType;
            TimeUnit startUnit = TimeUnit.MILLISECONDS;
            // Both times come from the same clock reading, so the start is positive and the end is
            // later whenever durationSeconds is positive.
            q.o(startTime > 0L, "Start time should be positive.");
            sessionBuilder.a = startUnit.toMillis(startTime);
            TimeUnit endUnit = TimeUnit.MILLISECONDS;
            q.o(endTime >= 0L, "End time should be positive.");
            sessionBuilder.b = endUnit.toMillis(endTime);
            q.o(sessionBuilder.a > 0L, "Start time should be specified.");
            long sessionEnd = sessionBuilder.b;
            q.o(sessionEnd == 0L || sessionEnd > sessionBuilder.a, "End time should be later than start time.");
            if (sessionBuilder.d == null) {
                String namePrefix = sessionBuilder.c;
                if (namePrefix == null) {
                    namePrefix = "";
                }
                long sessionStart = sessionBuilder.a;
                sessionBuilder.d = namePrefix + sessionStart;
            }
            c.d.b.a.g.b.f_2 session = new c.d.b.a.g.b.f_2(sessionBuilder, null);

            // Build a session insert request
            c.d.b.a.g.c.a_2.a_3 requestBuilder = new c.d.b.a.g.c.a_2.a_3();
            requestBuilder.a = session;
            q.d(true, "Must specify a valid data set.");
            // The data set's source acts as its key: the check below rejects a source already in
            // d, and the next one rejects a data set with no points.
            c.d.b.a.g.b.a_2 setSource = stepDataSet.d;
            q.p(!requestBuilder.d.contains(setSource), "Data set for this data source %s is already added.", setSource);
            q.d(!Collections.unmodifiableList(stepDataSet.e).isEmpty(), "No data points specified in the input data set.");
            requestBuilder.d.add(setSource);
            requestBuilder.b.add(stepDataSet);
            q.o(requestBuilder.a != null, "Must specify a valid session.");
            // An end time of 0 would mean a continuing session; here it is endTime, which is
            // non-zero.
            q.o(requestBuilder.a.d(TimeUnit.MILLISECONDS) != 0L,
                    "Must specify a valid end time, cannot insert a continuing session.");
            // Every point of every added data set, and then every point in c_4, passes through
            // requestBuilder.a before the request object is built.
            Iterator<DataSet> dataSets = requestBuilder.b.iterator();
            while (dataSets.hasNext()) {
                for (Iterator points = Collections.unmodifiableList(dataSets.next().e).iterator(); points.hasNext();) {
                    DataPoint point = (DataPoint) points.next();
                    requestBuilder.a(point);
                }
            }
            for (DataPoint point : requestBuilder.c_4) {
                requestBuilder.a(point);
            }
            c.d.b.a.g.c.a_2 insertRequest = new c.d.b.a.g.c.a_2(requestBuilder, null);

            // Then, invoke the Sessions API to insert the session and await the result,
            // which is possible here because of the AsyncTask. Always include a timeout when
            // calling await() to avoid hanging that can occur from the service being shutdown.
            c.d.b.a.d.m.e_2 apiClient = client;
            // The request is wrapped in a c.d.b.a.i.g.i0 call object and handed to the client's g
            // method, which returns the pending result awaited below.
            BasePendingResult result = apiClient.g(new c.d.b.a.i.g.i0(apiClient, insertRequest));
            TimeUnit timeoutUnit = TimeUnit.SECONDS;
            q.j("await must not be called on the UI thread when time is greater than zero.");
            q.o(!result.j, "Result has already been consumed.");
            q.o(true, "Cannot await if then() has been called.");
            try {
                // Waits on result.d for up to 15 seconds. On timeout or interruption, result.i
                // sets a fixed Status, so that a status exists before the success flag is read.
                if (!result.d.await(15L, timeoutUnit)) {
                    result.i(com.google.android.gms.common.api.Status.j);
                }
            } catch (InterruptedException e) {
                result.i(com.google.android.gms.common.api.Status.h);
            }
            q.o(result.e(), "Result is not ready.");
            // Success is the d() flag of the final Status, whether it came from the service or
            // from the timeout or interrupt branch.
            boolean success = ((com.google.android.gms.common.api.Status) result.d()).d();

            final String message;
            if (success) {
                message = activity.getString(R.string.googlefit_insert_success);
            } else {
                message = activity.getString(R.string.googlefit_insert_error);
            }

            // doInBackground runs off the UI thread, so the message is posted to the activity's UI
            // thread. The task returns null because its result type is Void.
            activity.runOnUiThread(new ShowMessageRunnable(FitSessionHelper.this, message));
            return null;
        }
    }
}
