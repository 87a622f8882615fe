package c.d.b.a.i.g;

import c.d.b.a.d.m.a_2;
import c.d.b.a.d.m.e_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

/**
 * Stand-in for Google Fit's session-insert call (obfuscated c.d.b.a.i.g.i0): run by the client,
 * it hands the request to the Sessions API client, which keeps it, and answers success.
 */
public final class i0 extends BasePendingResult<Status> {

    public final c.d.b.a.g.c.a_2 request;

    public i0(e_2 client, c.d.b.a.g.c.a_2 request) {
        this.request = request;
    }

    @Override
    public void run(Map<Object, a_2.f_2> clients) {
        c.d.b.a.g.a_2.Client sessionsClient = (c.d.b.a.g.a_2.Client) clients.get(c.d.b.a.g.a_2.c_4.a());
        sessionsClient.sessions.add(request);
        setResult(new Status(0));
    }

    @Override
    public Status createFailedResult(Status status) {
        return status;
    }
}
