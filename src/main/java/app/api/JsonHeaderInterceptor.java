package app.api;

import O2.w_2;

import P4.B_2;
import P4.q_2;
import P4.z_2;

import U4.f_2;

public final class JsonHeaderInterceptor implements q_2 {
    @Override
    public final B_2 a(f_2 chain) {
        T2.b_2 request = chain.f;
        w_2 builder = request.n();
        builder.o("Content-Type", "application/json");
        builder.p((String) request.d, (z_2) request.f);
        return chain.b(builder.d());
    }
}
