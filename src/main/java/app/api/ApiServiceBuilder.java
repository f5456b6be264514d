package app.api;

import P4.o_2;
import P4.p_2;
import P4.u_2;
import P4.v_2;

import e5.J_2;
import e5.O_2;
import e5.j_2;
import e5.n_2;
import e5.w_2;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import v3.k_2;

public final class ApiServiceBuilder {

     public final VersionApi apiService;

    public ApiServiceBuilder() {
        k_2 gson = new k_2();
        f5.a gsonFactory = new f5.a(gson);
        J_2 platform = J_2.c;

        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();

        b5.b_2 retryInterceptor = new b5.b_2();
        retryInterceptor.a_2 = 4;

        u_2 client = new u_2();
        client.c.add(new JsonHeaderInterceptor());
        client.c.add(retryInterceptor);
        client.r = Q4.a.b(5L, TimeUnit.SECONDS);
        client.s = Q4.a.b(5L, TimeUnit.SECONDS);
        client.t = Q4.a.b(20L, TimeUnit.SECONDS);
        v_2 okHttpClient = new v_2(client);

        o_2 urlBuilder = new o_2();
        urlBuilder.d(null, "https://shop.example/");
        p_2 baseUrl = urlBuilder.a();

        List pathSeg = baseUrl.g;
        if (!"".equals(pathSeg.get(pathSeg.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        converterFactories.add(gsonFactory);

        Executor callbackExecutor = platform.a();
        ArrayList mutableCallAdapterFactories = new ArrayList(callAdapterFactories);
        n_2 defaultFactory = new n_2(callbackExecutor);
        mutableCallAdapterFactories.addAll(platform.a
                ? Arrays.asList(new e5.d_2[]{j_2.a, defaultFactory})
                : Collections.singletonList(defaultFactory));

        ArrayList mutableConverterFactories = new ArrayList(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        e5.b_2 builtInConverter = new e5.b_2();
        builtInConverter.a_2 = true;
        mutableConverterFactories.add(builtInConverter);
        mutableConverterFactories.addAll(converterFactories);
        mutableConverterFactories.addAll(platform.a
                ? Collections.singletonList(w_2.a)
                : Collections.emptyList());

        D.e retrofit = new D.e(
                okHttpClient,
                baseUrl,
                Collections.unmodifiableList(mutableConverterFactories),
                Collections.unmodifiableList(mutableCallAdapterFactories)
        );

        Class service = VersionApi.class;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        ArrayDeque queue = new ArrayDeque(1);
        queue.add(service);
        while (!queue.isEmpty()) {
            Class next = (Class) queue.removeFirst();
            if (next.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(next.getName());
                if (next != service) {
                    sb.append(" which is an interface of ");
                    sb.append(service.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(queue, next.getInterfaces());
        }

        if (retrofit.a) {
            J_2 p2 = J_2.c;
            Method[] methods = VersionApi.class.getDeclaredMethods();
            int length = methods.length;
            for (int i = 0; i < length; i++) {
                Method m = methods[i];
                if (p2.a && m.isDefault()) continue;
                boolean isStatic = Modifier.isStatic(m.getModifiers());
                if (!isStatic) {
                    retrofit.e(m);
                }
            }
        }

        Class[] iface = new Class[]{VersionApi.class};
        this.apiService = (VersionApi) Proxy.newProxyInstance(VersionApi.class.getClassLoader(), iface, new O_2(retrofit));
    }
}
