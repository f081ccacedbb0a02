package MITI.util.ssl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A trust manager that keeps the certificate a server shows, and either trusts it
 * ({@link #trustAll}) or asks the wrapped trust manager.
 */
public class TrustAllManager implements X509TrustManager {

	private final X509TrustManager delegate;

	/** When true every server certificate is trusted. */
	public boolean trustAll;

	private X509Certificate serverCert;

	public TrustAllManager(X509TrustManager delegate) {
		this.delegate = delegate;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		delegate.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (chain != null && chain.length > 0) {
			serverCert = chain[0];
		}
		if (!trustAll) {
			delegate.checkServerTrusted(chain, authType);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	/** @return the certificate the server showed in the last handshake, or null */
	public X509Certificate getServerCert() {
		return serverCert;
	}
}
