/*
 * Builds the singleton network stack: an OkHttpClient that logs traffic, adds headers and app
 * credentials, and accepts TLS servers trusted either by the platform or by the single certificate
 * the user accepted, plus a Retrofit instance on top of that client. RetainTrustManager first
 * defers to the platform's default X509 trust manager, created lazily and cached in a static
 * field; when that rejects a chain, the leaf certificate is compared with DorrorenApplication's
 * trusted certificate and a DorrorenCertificateException carrying the chain is thrown on mismatch.
 * The hostname verifier applies the same fallback to hostname mismatches. The header interceptor
 * reads the session user on every request, so changed credentials take effect without rebuilding
 * the client.
 */
package com.dorroren.retain2.webservice;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorroren.retain2.DorrorenApplication;
import com.dorroren.retain2.exceptions.DorrorenCertificateException;
import com.dorroren.retain2.model.SessionUserModel;
import com.dorroren.retain2.utils.BooleanTransformer;
import com.dorroren.retain2.utils.Config;
import com.dorroren.retain2.utils.GsonUTCdateTransformer;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * This class is used to provide OKHttpClient and Retrofit objects
 */

@Module
public class NetModule {

    /**
     * Provides OKHttpClient Object
     *
     * @return OKHttpClient Object
     */
    @Provides
    @Singleton
    OkHttpClient providesOkHttpClient() {
        // Any failure while building the TLS context is rethrown unchecked, so providing the
        // client fails instead of returning one without RetainTrustManager.
        try {
            // Trust manager that falls back to the certificate accepted by the user
            final TrustManager[] trustManagers = new TrustManager[]{
                    new RetainTrustManager()
            };

            // Install the trust manager
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean the client presents no certificate of its own;
            // RetainTrustManager is the only trust manager installed.
            sslContext.init(null, trustManagers, new SecureRandom());

            // Create an ssl socket factory with our trust manager
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // Create okhttp client builder
            final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            // Every HTTPS connection made by this client uses this factory, and therefore
            // RetainTrustManager.
            okHttpClientBuilder.sslSocketFactory(sslSocketFactory);
            // Add interceptor to show http requests and responses
            okHttpClientBuilder.addInterceptor(providesHttpLoggingInterceptor());
            // Add interceptor to add the authorization, accept header and app credentials
            okHttpClientBuilder.addInterceptor(providesHttpHeaderInterceptor());
            // Verify the host name, or accept the certificate trusted by the user
            okHttpClientBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // The platform's verifier decides first; the user-accepted certificate is
                    // consulted only when the hostname does not match.
                    if (HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                        return true;
                    }
                    try {
                        Certificate[] peerCertificates = session.getPeerCertificates();
                        // Only the leaf certificate at index 0 is compared; an empty chain or a
                        // non-X509 leaf is rejected.
                        return peerCertificates.length > 0 && peerCertificates[0] instanceof X509Certificate
                                && RetainTrustManager.hasUserAccepted((X509Certificate) peerCertificates[0]);
                    } catch (SSLPeerUnverifiedException e) {
                        // A session without verified peer certificates is rejected.
                        return false;
                    }
                }
            });
            return okHttpClientBuilder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * BODY level logs full requests and responses. It runs before the header interceptor, so the
     * request it logs has no Authorization header; the response line shows the final URL with the
     * appKey/appSecret query parameters.
     */
    @Provides
    @Singleton
    HttpLoggingInterceptor providesHttpLoggingInterceptor() {
        // BODY is the most verbose level, covering headers and full bodies of both requests and
        // responses.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        return logging;
    }

    /**
     * http header interceptor
     *
     * @return HttpHeaderInterceptor that adds the authorization, accept header and app credentials
     */
    @Provides
    @Singleton
    HttpHeaderInterceptor providesHttpHeaderInterceptor() {
        // The lambda implements the single intercept method of Interceptor and runs once per
        // request.
        return chain -> {
            SessionUserModel sessionUser = DorrorenApplication.get().getSessionUser();
            // With no session user the call fails, so no request goes out until someone logs in.
            if (sessionUser == null) {
                // IOException is the type an interceptor may throw, so Retrofit reports this as an
                // ordinary call failure.
                throw new IOException("No session user");
            }
            String username = sessionUser.getUsername();
            String password = sessionUser.getPassword();
            Request original = chain.request();

            // Request customization: add request headers
            Request.Builder requestBuilder = original.newBuilder();

            // If either value is missing the request still goes out, with no Authorization header
            // but with the app key query parameters.
            if (username != null && password != null) {
                String credentials = Config.USER_PREFIX + username + ":" + password;
                // For username "u" and password "p" the credentials are "user/u:p", sent as "Basic
                // dXNlci91OnA="; NO_WRAP keeps a line break out of the header value.
                String basic = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                requestBuilder.header("Authorization", basic);
            }
            HttpUrl originalHttp = original.url();
            // addQueryParameter appends, so a request that already carries appKey or appSecret
            // ends up with the parameter twice.
            HttpUrl url = originalHttp.newBuilder()
                    .addQueryParameter(Config.APP_KEY_LABEL, Config.APP_KEY_VALUE)
                    .addQueryParameter(Config.APP_SECRET_LABEL, Config.APP_SECRET_VALUE)
                    .build();

            //Add accept json to the header
            String value = "application/json";
            // An Accept header set by the caller is kept; only requests without one get
            // application/json.
            if (original.header("Accept") != null)
                value = original.header("Accept");

            // header() replaces any existing value of that name; method and body are carried over
            // unchanged while the URL gains the credentials.
            Request request = requestBuilder
                    .header("Accept", value)
                    .method(original.method(), original.body())
                    .url(url)
                    .build();

            return chain.proceed(request);
        };
    }

    /**
     * The base URL is read once, when this singleton is provided; Retrofit requires it to end with
     * "/", as the output of Config.setServerAddress does.
     */
    @Provides
    @Singleton
    Retrofit providesRetrofit(OkHttpClient okHttpClient) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        //In addition to the type adapters of gson, register the dorroren Boolean Type Adapter
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanTransformer());
        gsonBuilder.registerTypeAdapter(Date.class, new GsonUTCdateTransformer());
        gsonBuilder.disableHtmlEscaping(); //To keep HTML characters unescaped
        // Pretty printing affects only JSON that Gson writes, such as request bodies, not how
        // responses are parsed.
        gsonBuilder.setPrettyPrinting(); //Just for json conversion to String to make it look good

        Gson gson = gsonBuilder.create();
        // Retrofit uses the first converter factory that accepts a type, so the scalars factory
        // placed first handles Call<String> as raw text and Gson handles the model types.
        return new Retrofit.Builder()
                .baseUrl(DorrorenApplication.get().getApiServerUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    /**
     * Holds no per-instance state; the cached default trust manager is shared by all instances.
     */
    private static class RetainTrustManager implements X509TrustManager {
        private static X509TrustManager defaultTrustManager;

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // Client certificate checks go straight to the platform's trust manager with no
            // fallback.
            getDefaultTrustManager().checkClientTrusted(chain, authType);
        }

        /**
         * A null trusted certificate always gives false; otherwise X509Certificate.equals compares
         * the encoded forms of the two certificates.
         */
        public static boolean hasUserAccepted(X509Certificate serverCertificate) {
            X509Certificate trustedCertificate = DorrorenApplication.get().getTrustedCertificate();
            return (trustedCertificate != null) && serverCertificate.equals(trustedCertificate);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                getDefaultTrustManager().checkServerTrusted(chain, authType);
            } catch (CertificateException ex) {
                // Reached only when the platform rejects the chain; the server is then accepted
                // only if its leaf equals the user-accepted certificate.
                X509Certificate trustedCertificate = DorrorenApplication.get().getTrustedCertificate();

                if (chain == null || chain.length <= 0 || !chain[0].equals(trustedCertificate)) {
                    // The exception keeps the original cause and the chain, and a null trusted
                    // certificate also ends here because equals(null) is false.
                    throw new DorrorenCertificateException(ex, chain);
                }
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                X509TrustManager trustManager = getDefaultTrustManager();
                // When no platform trust manager can be created, the catch below is taken and null
                // is returned.
                if (trustManager != null) {
                    return trustManager.getAcceptedIssuers();
                }
            } catch (CertificateException ignored) {
                // Ignored exceptions
            }
            return null;
        }

        /**
         * A failed creation is not cached, so each later call tries createDefaultTrustManager
         * again until one succeeds.
         */
        public static X509TrustManager getDefaultTrustManager() throws CertificateException {
            X509TrustManager result = defaultTrustManager;
            if (result == null) {
                result = createDefaultTrustManager();
                defaultTrustManager = result;
            }
            if (result == null) {
                throw new CertificateException("Unable to get default trust manager");
            }
            return result;
        }

        private static X509TrustManager createDefaultTrustManager() {
            X509TrustManager result = null;
            try {
                String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(defaultAlgorithm);
                // Initialising with a null KeyStore loads the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);
                TrustManager[] tms = tmf.getTrustManagers();
                result = findX509TrustManager(tms);
            } catch (NoSuchAlgorithmException | KeyStoreException ignored) {
                // Ignored exceptions
            }
            return result;
        }

        private static X509TrustManager findX509TrustManager(TrustManager[] tms) {
            // Returns the first X509 trust manager in the array, or null when there is none.
            for (TrustManager tm : tms)
                if (tm instanceof X509TrustManager)
                    return ((X509TrustManager) tm);
            return null;
        }
    }


}
