package app.api;

import p4.f_2;

public final class ApiServiceFactory extends f_2 implements o4.a {
    public ApiServiceFactory(int i) {
        super(i);
    }

    @Override
    public final Object f() {
        return new ApiServiceBuilder();
    }

    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory(0);
}
