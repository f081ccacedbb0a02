/*
 * Runs the MetaIntegrationRepositoryExport and MetaIntegrationRepositoryImport bridges through
 * MIRModelBridges.run against a RepositoryServer that keeps its content under tmp/repository,
 * built afresh for each test. start adds the repository URL only for those bridges and captures
 * printed output and the System.err log for each run. Models come from importPetStore, an
 * OpenApiImport of the pet store resource. The multi-model test builds a directory structure with
 * the SDK and saves it with MIRMixManager before exporting it. Some tests then read or change the
 * repository's folders on disk directly.
 */
package MITI.bridges.metaintegration.mirapi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixManager;
import stubs.repository.RepositoryServer;

/** The jobs of part 014 (repository import and export over REST), run through the start against the repository stand-in. */
class RepositoryJobsTest {

	@TempDir
	Path tmp;

	private RepositoryServer server;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final ByteArrayOutputStream logged = new ByteArrayOutputStream();

	@BeforeEach
	void startServer() throws Exception {
		// The server keeps versions as folders under tmp/repository, which tests read and create
		// directly; the last two arguments give the login it accepts.
		server = new RepositoryServer(tmp.resolve("repository").toFile(), 0, "Administrator", "Administrator");
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	/** Runs the start, with the repository URL for the repository bridges; keeps what it prints and logs. */
	private int start(String... args) {
		List<String> arguments = new ArrayList<>(List.of(args));
		// args[1] is the bridge name, so the URL is appended after the caller's options only for
		// the repository bridges, and print or OpenApiImport runs get none.
		if (args.length > 1 && args[1].startsWith("MetaIntegrationRepository")) {
			arguments.add("Repository URL=" + server.getURL());
		}
		printed.reset();
		logged.reset();
		PrintStream err = System.err;
		// System.err is redirected for this run only and restored in finally even if run throws.
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			return MIRModelBridges.run(arguments.toArray(new String[0]), new PrintStream(printed, true, StandardCharsets.UTF_8));
		} finally {
			System.setErr(err);
		}
	}

	/**
	 * Prints a model and returns its tree, failing the test on a nonzero exit.
	 */
	private String print(String model) {
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** @return the model file of the OpenAPI import of the test's pet store */
	private String importPetStore() throws Exception {
		File json = new File(getClass().getResource("/openapi/petstore-v3.json").toURI());
		String model = tmp.resolve("petstore.mir").toString();
		// The log is the assertion message, so a failed import shows why.
		assertEquals(0, start("import", "OpenApiImport", model, "File=" + json), logged.toString());
		return model;
	}

	@Test
	void exportsAModelWithAnAttachmentAndImportsItBack() throws Exception {
		String model = importPetStore();
		// Writes notes.txt under tmp/in so the export can send it as an attachment.
		Path attachment = Files.writeString(Files.createDirectories(tmp.resolve("in")).resolve("notes.txt"), "Pet store notes");
		assertEquals(0, start("export", "MetaIntegrationRepositoryExport", model, "Attachment file(s)=" + attachment), logged.toString());
		// The content path comes from the model's origin: the bridge and the source file.
		String back = tmp.resolve("back.mir").toString();
		// The import writes the attachment to this path, so its folder is created first.
		Path written = tmp.resolve("back").resolve("notes.txt");
		Files.createDirectories(written.getParent());
		// From petstore-v3.json the export built public/OpenApi/petstore-v3, with the file's
		// extension dropped.
		assertEquals(0, start("import", "MetaIntegrationRepositoryImport", back, "Repository content path=public/OpenApi/petstore-v3",
				"Attachment file(s)=" + written), logged.toString());
		// Equal printed trees show the model came back unchanged, and the file's text shows the
		// attachment did too.
		assertEquals(print(model), print(back));
		assertEquals("Pet store notes", Files.readString(written));
	}

	@Test
	void exportsAMultiModelAndBrowsesFoldersAndVersions() throws Exception {
		// Builds APIs, then folder OpenAPI, then content Pet Store by hand, with the imported
		// model added to the content.
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("APIs");
		MIRFolder folder = new MIRFolder();
		folder.setName("OpenAPI");
		structure.addFolderContent(folder);
		MIRStoreContent content = new MIRStoreContent();
		content.setName("Pet Store");
		folder.addFolderContent(content);
		content.addModel(MIRMIXImport.load(new File(importPetStore())));
		File project = Files.createDirectories(tmp.resolve("project")).toFile();
		// Saves the multi-model into tmp/project, whose path the export then takes as its model.
		new MIRMixManager(project).saveDirectoryStructure(structure);

		assertEquals(0, start("export", "MetaIntegrationRepositoryExport", project.toString(), "Repository content path=public/apis"), logged.toString());
		String browsed = tmp.resolve("browse.mir").toString();
		assertEquals(0, start("browse", "MetaIntegrationRepositoryExport", browsed, "Repository content path"), logged.toString());
		String tree = print(browsed);
		// The browse lists the exported version as a StoreContent whose name begins with 20.
		assertTrue(tree.contains("Folder \"public\"") && tree.contains("Folder \"apis\"") && tree.contains("StoreContent \"20"), tree);
		// Browsing Repository configuration path lists the configurations, among them Published.
		assertEquals(0, start("browse", "MetaIntegrationRepositoryExport", browsed, "Repository configuration path"), logged.toString());
		assertTrue(print(browsed).contains("ConfigurationContent \"Published\""), printed.toString());

		// The version holds the multi-model as the program writes it: the content's model beside it.
		File[] versions = tmp.resolve("repository/public/apis").toFile().listFiles(File::isDirectory);
		assertEquals(1, versions.length);
		// Reads the stored multi-model back with the SDK and reaches the content's model through
		// its folder, checking it by name.
		MIRMixManager stored = new MIRMixManager(new File(versions[0], MIRMixManager.MULTI_MODEL_FILE_NAME));
		MIRFolder storedFolder = (MIRFolder) stored.loadDirectoryStructure().getFolderContent("OpenAPI");
		assertEquals("Pet Store", stored.loadModel((MIRContent) storedFolder.getFolderContent("Pet Store")).getName());
	}

	@Test
	void aWrongPasswordEndsWithTheServersRefusal() {
		// The server's refusal reaches the log and the start returns EXIT_FAILED.
		assertEquals(MIRModelBridges.EXIT_FAILED, start("test", "MetaIntegrationRepositoryExport", "User password=wrong"));
		assertTrue(logged.toString().contains("ERROR Unauthorized: Invalid user name or password."), logged.toString());
		// With the default password the same test passes, so only the password caused the failure.
		assertEquals(0, start("test", "MetaIntegrationRepositoryExport"), logged.toString());
	}

	@Test
	void aMissingVersionOrAFolderAsConfigurationIsRefused() throws Exception {
		String model = tmp.resolve("none.mir").toString();
		// Nothing was exported to public/none, so there is no version to import.
		assertEquals(MIRModelBridges.EXIT_FAILED, start("import", "MetaIntegrationRepositoryImport", model, "Repository content path=public/none"));
		assertTrue(logged.toString().contains("No model version at public/none"), logged.toString());
		// public now holds only a plain folder, so naming public as the configuration path is
		// refused.
		Files.createDirectories(tmp.resolve("repository/public/folder"));
		assertEquals(MIRModelBridges.EXIT_FAILED, start("test", "MetaIntegrationRepositoryExport", "Repository configuration path=public"));
		assertTrue(logged.toString().contains("Not a configuration: public"), logged.toString());
	}
}
