// Stand-in for Retrofit's DefaultCallAdapterFactory under its shrunk name: adapts a method returning e5.c_2<T> and hands its callbacks to the executor, as the jar's ExecutorCallbackCall does.
package e5;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class n_2 extends d_2 {
    public final Executor a;

    public n_2(Executor callbackExecutor) {
        this.a = callbackExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != c_2.class) {
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, c_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public c_2<Object> adapt(Call<Object> call) {
                return callback -> call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> c, Response<Object> response) {
                        a.execute(() -> callback.onResponse(c, response));
                    }

                    @Override
                    public void onFailure(Call<Object> c, Throwable t) {
                        a.execute(() -> callback.onFailure(c, t));
                    }
                });
            }
        };
    }
}
