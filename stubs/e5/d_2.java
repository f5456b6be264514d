// Stand-in for Retrofit's CallAdapter.Factory under its shrunk name: the served retrofit2.CallAdapter.Factory.
package e5;

import retrofit2.CallAdapter;

public abstract class d_2 extends CallAdapter.Factory {
}
