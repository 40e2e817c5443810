package app.network;

import e.d.c.l_2;

import i.g0;
import i.k_2;
import i.n;
import i.p0;
import i.q0.c_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class RetrofitFactory {
    /**
     * Every call builds a new client and Gson instance, so callers that reuse one should keep the
     * returned Retrofit.
     */
    public static final Retrofit createRetrofit(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        g0.a okHttpClient = new g0.a();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Three separate timeouts are set, each to 60 seconds.
        okHttpClient.s_2 = c_2.c("timeout", 60L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        okHttpClient.u = c_2.c("timeout", 60L, unit);
        Intrinsics.checkNotNullParameter(unit, "unit");
        okHttpClient.t = c_2.c("timeout", 60L, unit);
        // HTTPS connections are limited to TLS 1.2 with three cipher suites
        if (h.s.f_2.c(url, "https", false, 2)) {
            n.a specBuilder = new n.a(n.c);
            specBuilder.f(p0.TLS_1_2);
            specBuilder.c(k_2.l, k_2.n, k_2.i_4);
            // This single spec replaces the defaults, so a server without TLS 1.2 or those suites
            // cannot connect.
            List list = Collections.singletonList(specBuilder.a());
            Intrinsics.checkNotNullExpressionValue(list, "singletonList(spec)");
            okHttpClient.a(list);
        }
        // The Gson instance is lenient and is shared by the converter for every response.
        l_2 builder = new l_2();
        builder.j = true;
        e.d.c.k_2 g = builder.a();
        Intrinsics.checkNotNullExpressionValue(g, "GsonBuilder().setLenient().create()");
        Retrofit retrofit = new Retrofit.Builder()
                .client(new g0(okHttpClient))
                .baseUrl(url).addConverterFactory(new k.c.a.a(g))
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Builder()\n                .client(okHttpClient.build())\n                .baseUrl(url).addConverterFactory(GsonConverterFactory.create(g))\n                .build()");
        return retrofit;
    }
}
