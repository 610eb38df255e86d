/*
 * Stand-in for a remote config container: a set of values.
 */
package c.e.b.u.m;

import org.json.JSONException;
import org.json.JSONObject;

public class f {
    /**
     * The values as JSON text, to compare containers.
     */
    public final String c_4;
    public final JSONObject b;

    public f(String json) throws JSONException {
        c_4 = json;
        b = new JSONObject(json);
    }
}
