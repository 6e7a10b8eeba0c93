/*
 * Builds and caches Retrofit-backed DataService implementations, one per BASE_CHANGE value.
 * getInstace looks up the current key and constructs a Network only when none is stored for it.
 * Each Network captures the base URL at construction, with an OkHttp client, a disk cache and a
 * Gson converter.
 */
package com.example.network;

import android.util.SparseArray;

import com.example.BaseView.BaseActivity;
import com.example.Config.AppContent;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {
    //设置超时时长
    public static final int READ_TIME_OUT = 10 * 1000;
    public static final int CONNECT_TIME_OUT = 10 * 1000;
    public DataService dataService;
    /**
     * Entries are never removed, so switching BASE_CHANGE back to an earlier value reuses that
     * earlier client and its original base URL.
     */
    public static SparseArray<Network> sRetrofitManager = new SparseArray<>();//按BASE_CHANGE保存Network对象
    private static volatile Network network;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private final Gson gson;
    private Network(){
        // Requires BaseActivity.getContext() to be non-null, so a BaseActivity must have been
        // created before the first getInstace call.
        File cacheFile = new File(BaseActivity.getContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 gives 104,857,600 bytes of response cache.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100); //100Mb

        // The logger drops every message, so the BODY level set below still reads bodies but
        // prints nothing.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        });

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Create an instance of OkHttpClient.
        StethoInterceptor stethoInterceptor = new StethoInterceptor();

        // In a freshly constructed Network this field is still null, so the client is built on
        // every construction.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS)
                    .connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .cache(cache)
                    .addInterceptor(logging);
            okHttpClient = builder.build();
        }
        // serializeNulls writes null bean fields as JSON null rather than omitting them from
        // request bodies.
        gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(AppContent.INSTANCE.getBaseUrl())
                .build();
        dataService = retrofit.create(DataService.class);
    }

    /**
     * 获取当前BASE_CHANGE对应的DataService，没有时新建
     */
    public static synchronized DataService getInstace() {
        // Synchronized so two threads cannot build separate Networks for the same key at once.
        network = sRetrofitManager.get(AppContent.INSTANCE.getBASE_CHANGE());
        if (null == network) {
            network = new Network();
            sRetrofitManager.append(AppContent.INSTANCE.getBASE_CHANGE(), network);
        }
        return network.dataService;
    }
}
