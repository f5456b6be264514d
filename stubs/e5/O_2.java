// Stand-in for the InvocationHandler of Retrofit's create() under its shrunk name: each service call runs D.e's loaded service method.
package e5;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class O_2 implements InvocationHandler {
    private final D.e a;

    public O_2(D.e retrofit) {
        this.a = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        return a.e(method).invoke(args != null ? args : new Object[0]);
    }
}
