/*
 * End-to-end tests of the Azure Blob Storage import bridge, run through MIRModelBridges.run
 * against a storage emulator at the URL in MIMB_AZURITE_BLOB_URL. A one-time setup fills two
 * containers with CSV and JSON blobs. Each test runs import, test or browse with the emulator's
 * account and a key, then checks the exit code and either the captured messages or the printed
 * model tree.
 */
package MITI.bridges.Microsoft.Azure.BlobStorage.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.azure.core.util.BinaryData;
import com.azure.storage.blob.BlobContainerClient;
import com.azure.storage.blob.BlobServiceClientBuilder;
import com.azure.storage.common.StorageSharedKeyCredential;

import MITI.bridges.mimb.MIRModelBridges;

/**
 * The jobs of part 027 (Azure Blob Storage import) through the start, on Azurite (the storage
 * emulator test.sh starts, MIMB_AZURITE_BLOB_URL), its account read through the emulator setting.
 */
class AzureBlobJobsTest {

	private static final String URL = System.getenv("MIMB_AZURITE_BLOB_URL");
	/** The storage emulator's own account and its published key. */
	private static final String ACCOUNT = "devstoreaccount1";
	private static final String KEY = "Eby8vdM02xNOcqFlqUwJPLlmEtlCDXJ1OUzFT50uSRZ6IFsuFq2UVErCz4I6tq/K1SZFPTOtr/KBHBeksoGMGw==";
	private static final String ROOT = "Root directory=wasbs://lake@" + ACCOUNT + ".blob.core.windows.net/";
	@TempDir
	static Path tmp;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void host() {
		// assumeTrue in @BeforeAll aborts the whole class, so every test is skipped rather than
		// failing when the variable is unset.
		assumeTrue(URL != null, "MIMB_AZURITE_BLOB_URL names no Azurite (test.sh starts one)");
		BlobContainerClient lake = new BlobServiceClientBuilder().endpoint(URL).credential(new StorageSharedKeyCredential(ACCOUNT, KEY)).buildClient()
				.createBlobContainerIfNotExists("lake");
		// Passing true overwrites existing blobs, so reruns against the same emulator still
		// succeed.
		lake.getBlobClient("sales/customers.csv").upload(BinaryData.fromString("id,name,amount\n1,Alice,3.5\n2,Bob,4\n"), true);
		// A second container lets the star-root test show each container imported into its own
		// folder.
		lake.getServiceClient().createBlobContainerIfNotExists("other").getBlobClient("x.csv").upload(BinaryData.fromString("a,b\n1,2\n"), true);
		lake.getBlobClient("events/orders.json").upload(BinaryData.fromString("{\"order\":{\"id\":1,\"lines\":[{\"sku\":\"S1\",\"qty\":2}]}}\n"), true);
	}

	private int start(String operation, String key, String... args) {
		printed.reset();
		// The array holds the operation, the caller's arguments, then three fixed options, hence
		// args.length + 4; two args fill indexes 1 to 2 and the options 3 to 5.
		String[] line = new String[args.length + 4];
		line[0] = operation;
		System.arraycopy(args, 0, line, 1, args.length);
		line[args.length + 1] = "Storage account=" + ACCOUNT;
		line[args.length + 2] = "Storage access key=" + key;
		// Passes -cache.clear and a Hadoop property that names the account's blob host as the
		// emulator account.
		line[args.length + 3] = "Miscellaneous=-cache.clear -hadoop fs.azure.storage.emulator.account.name=" + ACCOUNT + ".blob.core.windows.net";
		// the start's messages go to System.err
		PrintStream err = System.err;
		// Both System.err and the run's output stream write into printed, so the assertions see
		// messages and output together. The finally restores the real System.err even when the run
		// throws.
		System.setErr(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(line, new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	private String print(String model) {
		printed.reset();
		MIRModelBridges.run(new String[] { "print", model }, new PrintStream(printed, true, StandardCharsets.UTF_8));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsTheContainer() {
		String model = tmp.resolve("blob.mir").toString();
		assertEquals(0, start("import", KEY, "MicrosoftAzureBlobStorage", model, ROOT));
		String tree = print(model);
		for (String line : new String[] { "Folder \"sales\"", "Folder \"events\"", "Attribute \"amount\" : DOUBLE", "StoreContent \"orders.json\"",
				"Attribute \"qty\" : LONG" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void importsEachContainerOfStarIntoItsFolder() {
		String model = tmp.resolve("all.mir").toString();
		assertEquals(0, start("import", KEY, "MicrosoftAzureBlobStorage", model, "Root directory=*"));
		String tree = print(model);
		// Checks the nesting: each container becomes a top-level folder named by its wasbs URI,
		// with its content indented one level below it.
		assertTrue(tree.contains("  Folder \"wasbs://lake\"\n    Folder ") && tree.contains("  Folder \"wasbs://other\"\n    StoreContent \"x.csv\""), tree);
		// a wrong key ends the * root's listing with the storage's message
		assertEquals(1, start("import", "AAAA" + KEY, "MicrosoftAzureBlobStorage", model, "Root directory=*"));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("AuthorizationFailure"), printed.toString(StandardCharsets.UTF_8));
	}

	@Test
	void testAndBrowse() {
		assertEquals(0, start("test", KEY, "MicrosoftAzureBlobStorage", ROOT));
		// Prefixing AAAA changes the key, so the test operation must end with exit code 1.
		assertEquals(1, start("test", "AAAA" + KEY, "MicrosoftAzureBlobStorage", ROOT));
		assertTrue(printed.toString(StandardCharsets.UTF_8).contains("AuthorizationFailure"), printed.toString(StandardCharsets.UTF_8));
		// A container that was never created also makes the test operation fail.
		assertEquals(1, start("test", KEY, "MicrosoftAzureBlobStorage", "Root directory=wasbs://nothere@" + ACCOUNT + ".blob.core.windows.net/"));
		String model = tmp.resolve("browse.mir").toString();
		// Browse takes the model path and the path to list, here the root, before the options.
		assertEquals(0, start("browse", KEY, "MicrosoftAzureBlobStorage", model, "/", "Root directory=*"));
		assertTrue(print(model).contains("Folder \"lake\""), print(model));
	}
}
