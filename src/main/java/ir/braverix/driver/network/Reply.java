/*
 * Lets a screen handle a Retrofit call with one lambda over the body. onBody is the only abstract
 * method, so callers cast a lambda to Reply<T> and pass it to enqueue.
 */
package ir.braverix.driver.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the calls that fill a screen: a successful reply's body goes to onBody, anything
 * else leaves the screen as it is.
 */
public interface Reply<T> extends Callback<T> {

    void onBody(T body);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        // A non-2xx reply, and every failure through the empty onFailure, never reaches onBody. A
        // successful reply with no body passes null.
        if (response.isSuccessful())
            onBody(response.body());
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
    }
}
