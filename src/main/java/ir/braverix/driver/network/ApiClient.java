/*
 * Lazily builds one shared Retrofit instance, using a lenient Gson converter and an OkHttp client
 * that allows 60 seconds to connect and 60 to read. The request classes create their ApiService
 * from this instance.
 */
package ir.braverix.driver.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.braverix.driver.G;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static Retrofit retrofit=null;
    /**
     * Copied from G.baseUrl when the class loads. Changing it after the first getRetrofit call has
     * no effect, because the built instance is cached and reused.
     */
    public static String baseUrl = G.baseUrl;

    public static Retrofit getRetrofit(){
        if (retrofit == null){

            GsonBuilder gsonBuilder=new GsonBuilder();
            // Lenient mode lets Gson accept loosely formed JSON instead of throwing while parsing.
            gsonBuilder.setLenient();
            final Gson gson = gsonBuilder.create();

            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .baseUrl(baseUrl)
                    .client(client)
                    .build();

        }
        return retrofit;
    }


}
