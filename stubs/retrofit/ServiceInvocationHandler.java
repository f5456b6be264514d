// Stand-in for the InvocationHandler of Retrofit's create(): each service call runs RetrofitInstance's loaded service method.
package retrofit;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ServiceInvocationHandler implements InvocationHandler {
    private final RetrofitInstance retrofit;

    public ServiceInvocationHandler(RetrofitInstance retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Default interface methods are not run, unlike Retrofit.
        return retrofit.loadServiceMethod(method).invoke(args != null ? args : new Object[0]);
    }
}
