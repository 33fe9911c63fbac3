/*
 * Lazily builds one shared set of three Retrofit instances and hands out service proxies from
 * them. Each gets its own OkHttpClient from createClient and a base URL from a system property
 * with a built-in default. The API and scalars instances share the API URL but decode with Gson
 * and as plain scalars respectively. The upload instance uses the upload URL and logs headers
 * only, and all three adapt calls to RxJava 2 types.
 */
package app.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

    private Retrofit apiRetrofit;
    private Retrofit uploadRetrofit;
    private Retrofit scalarsRetrofit;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed manager
     * to other threads.
     */
    private static volatile RetrofitManager instance;

    private void initRetrofits() {

        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;

        // 正常接口服务-用于一般访问
        apiRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("app.api.url", "https://api.app.example/v101/"))
                .client(createClient(level)).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        // 用于上传的接口服务
        uploadRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("app.upload.url", "https://upload.app.example/v1/"))
                .client(createClient(HttpLoggingInterceptor.Level.HEADERS))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        // 普通的返回string
        scalarsRetrofit = new Retrofit.Builder().baseUrl(System.getProperty("app.api.url", "https://api.app.example/v101/"))
                .client(createClient(HttpLoggingInterceptor.Level.BODY))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    public OkHttpClient createClient(HttpLoggingInterceptor.Level level) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger());
        interceptor.setLevel(level);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(15, TimeUnit.SECONDS);
        builder.writeTimeout(15, TimeUnit.SECONDS);
        // HeaderInterceptor is added before the logging interceptor, so the logged request already
        // carries the added headers and signature.
        builder.addInterceptor(new HeaderInterceptor());
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    /**
     * clazz must be a Retrofit service interface; the proxy comes from the Gson-decoding API
     * instance.
     */
    public <T> T createApiService(Class<T> clazz) {
        return apiRetrofit.create(clazz);
    }

    public <T> T createUploadService(Class<T> clazz) {
        return uploadRetrofit.create(clazz);
    }

    private RetrofitManager() {
        initRetrofits();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building a manager.
     */
    public static RetrofitManager getInstance() {
        if (null == instance) {
            synchronized (RetrofitManager.class) {
                if (null == instance) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public <T> T createScalarsService(Class<T> clazz) {
        return scalarsRetrofit.create(clazz);
    }
}
