/*
 * End-to-end tests of the Data Lake Storage import bridge's adl: path, run through
 * MIRModelBridges.run. They use a local DataLakeGen1Server that serves a temporary directory tree
 * over HTTPS. Setup builds the tree, starts the server and makes its SSL context the JVM default,
 * and teardown stops it and restores the saved defaults. Each test runs import, browse or test and
 * checks the exit code, the captured messages or the printed model.
 */
package MITI.bridges.Microsoft.Azure.DataLakeStorage.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.hadoop.security.ssl.DelegatingSSLSocketFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.datalake.DataLakeGen1Server;

/**
 * The jobs of part 001's Gen1 path (Hadoop's adl: file system, OAuth client credentials) through
 * the start, on the Gen1 stand-in, which adl: reaches through dfs.adls.lake.hostname and whose
 * certificate this JVM trusts for the run (the start takes -Djavax.net.ssl.trustStore instead).
 */
class DataLakeGen1JobsTest {

	@TempDir
	static Path tmp;
	static DataLakeGen1Server server;
	static SSLContext context;
	static SSLSocketFactory sockets;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * JUnit makes a new instance for each test by default, so the star test's change to this field
	 * does not reach other tests.
	 */
	private String root = "adl://lake/";

	@BeforeAll
	static void host() throws Exception {
		Path lake = tmp.resolve("lake");
		Files.createDirectories(lake.resolve("sales"));
		Files.createDirectories(lake.resolve("events"));
		Files.writeString(lake.resolve("sales/customers.csv"), "id,name,amount\n1,Alice,3.5\n2,Bob,4\n");
		Files.writeString(lake.resolve("events/orders.json"), "{\"order\":{\"id\":1,\"lines\":[{\"sku\":\"S1\",\"qty\":2}]}}\n");
		// The server gets the tree to serve, the client id and secret that the runs sign in with,
		// and a key store path in the temp directory.
		server = new DataLakeGen1Server(lake.toFile(), "app1", "s3cret", tmp.resolve("keys.p12").toFile(), 0);
		// the token call takes the default socket factory, adl: Hadoop's factory over the default context
		context = SSLContext.getDefault();
		sockets = HttpsURLConnection.getDefaultSSLSocketFactory();
		SSLContext.setDefault(server.sslContext());
		HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext().getSocketFactory());
		// Hadoop's delegating factory is reset so that it rebuilds its default from the swapped-in
		// context; stop resets it again.
		DelegatingSSLSocketFactory.resetDefaultFactory();
	}

	@AfterAll
	static void stop() {
		server.stop();
		SSLContext.setDefault(context);
		HttpsURLConnection.setDefaultSSLSocketFactory(sockets);
		DelegatingSSLSocketFactory.resetDefaultFactory();
	}

	private int start(String operation, String secret, String... args) {
		printed.reset();
		// The array holds the operation, the caller's arguments, then six fixed options, hence
		// args.length + 7.
		String[] line = new String[args.length + 7];
		line[0] = operation;
		System.arraycopy(args, 0, line, 1, args.length);
		line[args.length + 1] = "Data Lake Storage Account=lake";
		line[args.length + 2] = "Client Id=app1";
		line[args.length + 3] = "Client key=" + secret;
		line[args.length + 4] = "Token endpoint=" + server.getTokenEndpoint();
		// The root is read from the field at call time, so a test can change it before calling
		// start.
		line[args.length + 5] = "Root directory=" + root;
		// Hadoop's file system cache off: each run signs in with its own secret, as each start does
		line[args.length + 6] = "Miscellaneous=-hadoop dfs.adls.lake.hostname=" + server.getEndpoint() + " dfs.adls.lake.mountpoint=/ fs.adl.impl.disable.cache=true";
		// the start's messages go to System.err
		PrintStream err = System.err;
		// Output and messages both go to printed, and the real System.err is restored even if the
		// run throws.
		System.setErr(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(line, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	@Test
	void importsTheAccount() {
		String model = tmp.resolve("lake.mir").toString();
		// After a successful import, the printed model must show the folders, the typed attributes
		// and the directory named by its adl URI.
		assertEquals(0, start("import", "s3cret", "MicrosoftAzureDataLakeStorageImport", model));
		printed.reset();
		MIRModelBridges.run(new String[] { "print", model }, new PrintStream(printed, true, StandardCharsets.UTF_8));
		String tree = printed.toString(StandardCharsets.UTF_8);
		for (String line : new String[] { "Folder \"sales\"", "Folder \"events\"", "Attribute \"amount\" : DOUBLE", "FileDirectory \"adl://lake/sales\"",
				"Attribute \"qty\" : LONG" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void importsTheWholeAccountForStar() {
		root = "*";
		String model = tmp.resolve("all.mir").toString();
		assertEquals(0, start("import", "s3cret", "MicrosoftAzureDataLakeStorageImport", model));
		String tree = print(model);
		assertTrue(tree.contains("FileDirectory \"adl://lake/sales\"") && tree.contains("Folder \"events\""), tree);
	}

	@Test
	void browsesTheAccount() {
		String model = tmp.resolve("browse.mir").toString();
		assertEquals(0, start("browse", "s3cret", "MicrosoftAzureDataLakeStorageImport", model, "/"));
		String tree = print(model);
		assertTrue(tree.contains("DirectoryStructureModel \"adl://\"\n  Folder \"events\"\n  Folder \"sales\"\n"), tree);
	}

	private String print(String model) {
		printed.reset();
		MIRModelBridges.run(new String[] { "print", model }, new PrintStream(printed, true, StandardCharsets.UTF_8));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void testsTheSecret() {
		assertEquals(0, start("test", "s3cret", "MicrosoftAzureDataLakeStorageImport"));
		// A wrong client key makes sign-in fail with exit code 1, and the captured messages must
		// contain the token error.
		assertEquals(1, start("test", "wrong", "MicrosoftAzureDataLakeStorageImport"));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("Error fetching access token"), printed.toString(StandardCharsets.UTF_8));
	}
}
