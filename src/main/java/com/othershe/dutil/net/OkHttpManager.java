package com.othershe.dutil.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The one OkHttpClient of the transfers: the download GETs (ranged when resuming) and the upload
 * POSTs.
 */
public class OkHttpManager {

    private OkHttpClient okHttpClient;

    private OkHttpManager() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 下载请求. A start above 0 asks for the rest of the file with {@code Range: bytes=start-}.
     * The call is returned unexecuted; the download task runs it on its own thread.
     */
    public Call initRequest(String url, long start) {
        Request.Builder builder = new Request.Builder().url(url);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        return okHttpClient.newCall(builder.build());
    }

    /**
     * 上传请求. POSTs the body with the given headers (may be null) and reports to the callback.
     */
    public Call initRequest(String url, RequestBody body, Map<String, String> header, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url).post(body);
        if (header != null) {
            for (Map.Entry<String, String> entry : header.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        Call call = okHttpClient.newCall(builder.build());
        call.enqueue(callback);
        return call;
    }

    /**
     * 设置证书: HTTPS servers are then trusted only when their chain ends in one of these
     * certificates.
     */
    public void setCertificates(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                Certificate cert = certificateFactory.generateCertificate(certificate);
                keyStore.setCertificateEntry(Integer.toString(index++), cert);
                certificate.close();
            }
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            okHttpClient = okHttpClient.newBuilder()
                    .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
                    .build();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalArgumentException("bad certificates", e);
        }
    }

    private static class SingletonHolder {
        private static final OkHttpManager instance = new OkHttpManager();
    }
}
