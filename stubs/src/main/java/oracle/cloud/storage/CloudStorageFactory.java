package oracle.cloud.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.cloud.storage.model.Container;
import oracle.cloud.storage.model.Key;
import oracle.cloud.storage.model.StorageInputStream;

/**
 * Stand-in for the Oracle Storage Cloud Service Java SDK (see CloudStorageConfig): a storage
 * client over the service's Swift REST API. It logs in at SERVICE_URL/auth/v1.0 with the user and
 * password, then lists and reads at SERVICE_URL/v1/SERVICE_NAME with the token it got.
 */
public class CloudStorageFactory {

	public static CloudStorage getStorage(CloudStorageConfig config) {
		String base = config.getServiceUrl().toString().replaceFirst("/+$", "");
		HttpURLConnection login = open(base + "/auth/v1.0", null);
		login.setRequestProperty("X-Storage-User", config.getUsername());
		login.setRequestProperty("X-Storage-Pass", new String(config.getPassword()));
		String token = login.getHeaderField("X-Auth-Token");
		if (token == null) {
			throw new IllegalStateException("The login of " + config.getUsername() + " was refused");
		}
		String storage = base + "/v1/" + config.getServiceName();
		return new CloudStorage() {
			@Override
			public List<Container> listContainers() {
				List<Container> containers = new ArrayList<>();
				for (String name : lines(storage)) {
					containers.add(new Container(name));
				}
				return containers;
			}

			@Override
			public List<Key> listObjects(String containerName, Map<String, String> queryParameters) {
				// This stub ignores the query parameters and lists every object of the container,
				// whereas the SDK sends them to the service to filter or limit the listing.
				List<Key> keys = new ArrayList<>();
				for (String name : lines(storage + "/" + encode(containerName))) {
					keys.add(new Key(name));
				}
				return keys;
			}

			@Override
			public StorageInputStream retrieveObject(String containerName, String objectName) {
				return new StorageInputStream(body(open(storage + "/" + encode(containerName) + "/" + encode(objectName), token)));
			}

			private List<String> lines(String url) {
				try (InputStream in = body(open(url, token))) {
					List<String> names = new ArrayList<>();
					for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
						if (!line.isEmpty()) {
							names.add(line);
						}
					}
					return names;
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		};
	}

	private static String encode(String name) {
		return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20").replace("%2F", "/");
	}

	private static HttpURLConnection open(String url, String token) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (token != null) {
				connection.setRequestProperty("X-Auth-Token", token);
			}
			return connection;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static InputStream body(HttpURLConnection connection) {
		try {
			if (connection.getResponseCode() / 100 != 2) {
				throw new IOException(connection.getURL() + ": " + connection.getResponseCode() + " " + connection.getResponseMessage());
			}
			return connection.getInputStream();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
