/*
 * Builds an OkHttp client builder whose TLS connections accept a server only if its leaf
 * certificate matches a certificate bundled in the app assets. getSafeOkHttpClient joins the
 * socket factory from createSSLSocketFactory with a TrustMyManager and a host name verifier.
 * Callers add any further settings and call build themselves. Each server handshake runs
 * checkServerTrusted, which reads and parses the asset certificate again.
 */
package com.raldaren.module_basic.client;

import android.annotation.SuppressLint;
import android.util.Log;

import com.raldaren.module_basic.app.ExApplication;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/*https证书校验*/
public class SafeOkHttpClient {
    /**
     * Returns the builder without building it, so callers can still add timeouts or interceptors.
     * The trust manager passed here and the one inside the socket factory are separate
     * TrustMyManager instances with no shared state.
     */
    public static OkHttpClient.Builder getSafeOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(createSSLSocketFactory(), new TrustMyManager());
        builder.hostnameVerifier(new TrustAllHostnameVerifier());
        return builder;
    }

    /*
     *为了解决客户端不信任服务器数字证书的问题，网络上大部分的解决方案都是让客户端不对证书做任何检查，
     *这是一种有很大安全漏洞的办法
     * */
    @SuppressLint("TrulyRandom")
    private static SSLSocketFactory createSSLSocketFactory() {
        // Stays null if SSLContext lookup or init throws; the exception is only logged and null is
        // returned.
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // A null key-manager array means no client certificate is offered. The trust manager
            // array holds only TrustMyManager, so server validation rests on its
            // checkServerTrusted alone.
            sc.init(null, new TrustManager[]{new TrustMyManager()}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();

        } catch (Exception e) {
            Log.e(e.getMessage(),e.getMessage());
        }
        return ssfFactory;
    }

    /**
     * 证书校验
     */
    private static class TrustMyManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array advertises no accepted issuers; checkServerTrusted below does not
            // consult it.
            return new X509Certificate[0];
        }

        /**
         * Checks run in this order: null chain, empty chain, an auth type of exactly "ECDHE_RSA",
         * then the subject and public key of chain[0] against the asset certificate. Any failure
         * throws CertificateException, which aborts the handshake.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            //服务器返回证书数为0则认证失败
            if (chain == null) {
                throw new CertificateException("checkServerTrusted: X509Certificate array is null");
            }
            if (!(chain.length > 0)) {
                throw new CertificateException("checkServerTrusted: X509Certificate is empty");
            }
            // Exact, case-sensitive match: a handshake reporting any other auth type is rejected
            // even when its certificate would match.
            if (!(null != authType && authType.equals("ECDHE_RSA"))) {
                throw new CertificateException("checkServerTrusted: AuthType is not ECDHE_RSA");
            }

            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                tmf.init((KeyStore) null);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            // These keep their initial values if the asset cannot be opened, because that
            // IOException is only printed and control still reaches the comparisons.
            String clientSubject = "";
            String clientIssuerdn = "";
            String clientModulus = "";
            // Try-with-resources closes the asset stream. The asset is reached through the
            // ExApplication singleton, so that singleton must exist before any handshake. A
            // CertificateException from parsing is not caught here and leaves checkServerTrusted.
            try (InputStream certStream = ExApplication.getInstance().getApplicationContext().getAssets().open("cyxl.cer")) {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                X509Certificate tempCert = (X509Certificate) certFactory.generateCertificate(certStream);
                // Hex of the whole X.509-encoded public key, not only an RSA modulus. The server
                // key below is encoded the same way, so equal strings mean equal encoded keys.
                clientModulus = new BigInteger(1, tempCert.getPublicKey().getEncoded()).toString(16);
                clientSubject = tempCert.getSubjectDN().getName();
                clientIssuerdn = tempCert.getIssuerDN().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //从服务器证书中提取其主题信息及公钥，并与客户端预留的证书进行比对，不成功，报异常
            X509Certificate serverCert = chain[0];
            PublicKey publicKey = serverCert.getPublicKey();
            String modulus = new BigInteger(1, publicKey.getEncoded()).toString(16);

            String serverSubject = serverCert.getSubjectDN().getName();
            String serverIssuerdn = serverCert.getIssuerDN().getName();
            // Compared as getName() strings, so the distinguished names must be formatted
            // identically on both certificates.
            if (!clientSubject.equals(serverSubject)) {
                throw new CertificateException("server's subject is not equals to client's subject");
            }
            if (!clientModulus.equals(modulus)) {
                throw new CertificateException("server's public key is not equals to client's public key");
            }
        }
    }


    private static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return true;
        }
    }


}
