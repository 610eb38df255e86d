/*
 * Stand-in for the remote config's step after activation: the fetched values, now active, leave
 * the fetched store.
 */
package c.e.b.u;

import c.e.a.a.l.OnSuccessListener;
import c.e.b.u.m.f;

public class a_2 implements OnSuccessListener<f> {
    private final c_2 remoteConfig;

    public a_2(c_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onSuccess(f activated) {
        remoteConfig.c.b(null);
    }
}
