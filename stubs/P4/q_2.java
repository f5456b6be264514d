// Stand-in for OkHttp's Interceptor under its shrunk name: a(chain) is intercept(chain); P4.v_2 hands each one to the served OkHttpClient.
package P4;

import java.io.IOException;

import U4.f_2;

public interface q_2 {
    B_2 a(f_2 chain) throws IOException;
}
