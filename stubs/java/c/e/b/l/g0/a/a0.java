/*
 * Stand-in for the anonymous sign-in request: the service makes a new anonymous user with a fresh
 * id.
 */
package c.e.b.l.g0.a;

import c.e.b.l.h0.c0;

import java.util.UUID;

public class a0 extends w0 {
    public final String tenantId;

    public a0(String tenantId) {
        this.tenantId = tenantId;
    }

    @Override
    c0 signIn() {
        c0 user = new c0(UUID.randomUUID().toString(), true);
        user.l = true;
        return user;
    }
}
