// Stand-in for Retrofit's Call under its shrunk name: enqueue(callback) only, with the served retrofit2.Callback.
package e5;

import retrofit2.Callback;

public interface c_2<T> {
    void enqueue(Callback<T> callback);
}
