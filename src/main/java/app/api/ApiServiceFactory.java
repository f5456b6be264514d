package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda implements Function0 {
    public ApiServiceFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke() {
        return new ApiServiceBuilder();
    }

    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory(0);
}
