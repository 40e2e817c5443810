/*
 * Builds a Retrofit instance for a given base URL, backed by a new OkHttp client with 60-second
 * connect, read and write timeouts and a lenient Gson converter. Each call builds its own client,
 * so instances don't share connections.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {
    public static final Retrofit createRetrofit(String url) {
        // A null url fails here, before any builder runs.
        Intrinsics.checkNotNullParameter(url, "url");
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        okHttpClient.connectTimeout(60L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        okHttpClient.readTimeout(60L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        okHttpClient.writeTimeout(60L, unit);
        // HTTPS connections are limited to TLS 1.2 with three cipher suites
        if (StringsKt.contains(url, "https", false)) {
            ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            specBuilder.tlsVersions(TlsVersion.TLS_1_2);
            specBuilder.cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256);
            // The one-element list replaces the client's default specs, so this client has no
            // cleartext spec and can't make plain http requests.
            List list = Collections.singletonList(specBuilder.build());
            Intrinsics.checkNotNullExpressionValue(list, "singletonList(spec)");
            okHttpClient.connectionSpecs(list);
        }
        GsonBuilder builder = new GsonBuilder();
        // Lenient parsing lets Gson accept loosely formed JSON, such as unquoted names or
        // single-quoted strings.
        builder.setLenient();
        Gson g = builder.create();
        Intrinsics.checkNotNullExpressionValue(g, "GsonBuilder().setLenient().create()");
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(url).addConverterFactory(GsonConverterFactory.create(g))
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n                .client(okHttpClient.build())\n                .baseUrl(url).addConverterFactory(GsonConverterFactory.create(g))\n                .build()");
        return retrofit;
    }
}
