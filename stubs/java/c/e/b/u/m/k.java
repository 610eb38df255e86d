/*
 * Stand-in for the remote config's fetch handler: fetches the served values, read from
 * remote_config.json on the class path (stubs/resources), into the fetched store.
 */
package c.e.b.u.m;

import c.e.a.a.l.j;

import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.Executor;

public class k {
    public final e f_3;
    public final m h;
    public final Executor c_4 = c.e.a.a.l.l.a;

    public k(e fetched, m metadata) {
        f_3 = fetched;
        h = metadata;
    }

    /**
     * Fetches the values into the fetched store. Every call fetches: the minimum interval and the
     * cached values are not looked at.
     */
    public static j<f> a(k handler, long minimumFetchIntervalSeconds, j<?> cachedContainer) {
        try (InputStream in = k.class.getResourceAsStream("/remote_config.json")) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return handler.f_3.a(new f(json), true);
        } catch (IOException | JSONException e) {
            j<f> failed = new j<>();
            failed.setException(e);
            return failed;
        }
    }
}
