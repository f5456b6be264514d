package app.api;

import d4.f_2;

public abstract class ApiServiceHolder {
    public static final f_2 RETROFIT = new f_2(ApiServiceFactory.INSTANCE);
}
