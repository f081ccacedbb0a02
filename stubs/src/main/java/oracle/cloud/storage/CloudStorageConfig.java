package oracle.cloud.storage;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Stand-in for the Oracle Storage Cloud Service Java SDK (not served by any registry): the
 * settings of a connection, the service's URL and name ("Storage-DOMAIN") and the user's
 * credentials, as the Oracle Object Storage Classic import (part 039) sets them.
 */
public class CloudStorageConfig {
	private URL serviceUrl;
	private String serviceName;
	private String username;
	private char[] password;

	public CloudStorageConfig setServiceName(String serviceName) {
		this.serviceName = serviceName;
		return this;
	}

	public CloudStorageConfig setServiceUrl(String serviceUrl) throws MalformedURLException {
		this.serviceUrl = new URL(serviceUrl);
		return this;
	}

	public CloudStorageConfig setUsername(String username) {
		this.username = username;
		return this;
	}

	public CloudStorageConfig setPassword(char[] password) {
		this.password = password;
		return this;
	}

	public URL getServiceUrl() {
		return serviceUrl;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getUsername() {
		return username;
	}

	public char[] getPassword() {
		return password;
	}
}
