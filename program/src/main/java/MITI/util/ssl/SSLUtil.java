/*
 * Builds a TLS context and key store for one URL and checks them with a live handshake against
 * that server. Both public lookups call getTrustContext, so each call opens a new connection.
 * getTrustContext fills the key store from the JRE trust store file or leaves it empty, then wraps
 * the default trust manager in a TrustAllManager and starts the context with it. It then probes
 * the host. In non-strict mode, if the probe fails with a TLS error, it adds the server
 * certificate captured by the wrapper to the store and restarts the context with plain factory
 * managers.
 */
package MITI.util.ssl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLUtil {
    /**
     * Store password used only when loading the JRE trust store file.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();

    /**
     * Pairs a context with the key store it was built from, so both public lookups share one
     * builder.
     */
    private static class TrustContext {
        SSLContext ctx;
        KeyStore ks;
    }

    public static SSLContext getDefaultContext() throws GeneralSecurityException {
        return SSLContext.getDefault();
    }

    public static SSLContext getSslContext(URL url, boolean useCacerts, boolean strict) throws SSLHandshakeException, IOException, GeneralSecurityException {
        // Any scheme other than https returns null without connecting.
        return "https".equalsIgnoreCase(url.getProtocol()) ? getTrustContext(url, useCacerts, strict).ctx : null;
    }

    public static KeyStore getKeyStore(URL url, boolean useCacerts, boolean strict) throws SSLHandshakeException, IOException, GeneralSecurityException {
        // Unlike getSslContext, this probes whatever the URL's scheme is.
        return getTrustContext(url, useCacerts, strict).ks;
    }

    private static TrustContext getTrustContext(URL url, boolean useCacerts, boolean strict) throws SSLHandshakeException, IOException, GeneralSecurityException {
        TrustContext trust = new TrustContext();
        trust.ctx = SSLContext.getInstance("TLS");
        trust.ks = KeyStore.getInstance(KeyStore.getDefaultType());

        if (useCacerts) {
            File dir = new File(System.getProperty("java.home"), "lib/security");
            File keyFile = new File(dir, "jssecacerts");

            // jssecacerts is preferred when it exists as a regular file; otherwise cacerts is
            // used.
            if (!keyFile.exists() || !keyFile.isFile()) {
                keyFile = new File(dir, "cacerts");
            }

            try (FileInputStream ksStream = new FileInputStream(keyFile)) {
                trust.ks.load(ksStream, PASSWORD);

            } catch (IOException ex) {
                if (strict) {
                    throw ex;
                }

                // load(null) yields an empty store, so the non-strict fallback goes on with no
                // trusted certificates.
                trust.ks.load(null);
            }

        } else {
            trust.ks.load(null);
        }

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust.ks);

        // The first manager from the default factory becomes the wrapper's delegate.
        X509TrustManager dtm = (X509TrustManager) tmf.getTrustManagers()[0];
        TrustAllManager tm = new TrustAllManager(dtm);
        tm.trustAll = false;

        // trustAll ends up true only when the host is "localhost", compared without case.
        if ("localhost".equalsIgnoreCase(url.getHost())) {
            tm.trustAll = true;
        }

        trust.ctx.init(null, new TrustManager[] { tm }, null);

        SSLSocketFactory factory = trust.ctx.getSocketFactory();
        SSLSocket ss;

        try {
            int port = url.getPort() == -1 ? 443 : url.getPort();

            ss = (SSLSocket) factory.createSocket(url.getHost(), port);
            try {
                // A 10-second read timeout bounds the handshake, and the socket is always closed
                // because it is only a probe.
                ss.setSoTimeout(10000);
                ss.startHandshake();
            } finally {
                ss.close();
            }

        } catch (SSLException ex) {
            // A TLS failure is rethrown when strict, or when the wrapper recorded no server
            // certificate.
            if (strict || tm.getServerCert() == null) {
                throw ex;
            }

            X509Certificate certificate = tm.getServerCert();

            // The certificate is stored under its subject DN name, the factory is re-initialised
            // from the enlarged store, and the context is rebuilt with those managers in place of
            // the wrapper.
            trust.ks.setCertificateEntry(certificate.getSubjectDN().getName(), certificate);
            tmf.init(trust.ks);

            trust.ctx.init(null, tmf.getTrustManagers(), null);

        } catch (IOException ex) {
            // A non-TLS I/O failure, such as an unreachable host, is tolerated only when both
            // flags are false; it then sets trustAll on the wrapper already handed to the context.
            if (useCacerts || strict) {
                throw ex;
            }

            tm.trustAll = true;
        }

        return trust;
    }
}
