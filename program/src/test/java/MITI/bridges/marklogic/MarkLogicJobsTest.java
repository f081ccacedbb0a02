/*
 * Runs the MarkLogicImport bridge through MIRModelBridges.run against one MarkLogicServer shared
 * by every test of the class, serving the documents under src/test/resources/jsondb with the admin
 * login. start adds the connection options to every command but print. importAndPrint imports into
 * tmp/marklogic.mir and prints it, so tests check lines of the printed tree. Only the
 * wrong-password test captures System.err, and only around its failing run.
 */
package MITI.bridges.marklogic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.mimb.MIRModelBridges;
import stubs.marklogic.MarkLogicServer;

/** The jobs of the MarkLogic import (part 049, on the JSON database base of part 002), run through the start against the MarkLogic stand-in. */
class MarkLogicJobsTest {

	private static MarkLogicServer server;

	@TempDir
	Path tmp;

	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void startServer() throws Exception {
		// The relative path resolves against the working directory, so the tests expect to run
		// from the program directory.
		server = new MarkLogicServer(new File("src/test/resources/jsondb"), 0, "admin", "secret");
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	/** Runs the start with the bridge's URL, user and driver version; the password is secret unless given. */
	private int start(String command, String... args) {
		List<String> line = new ArrayList<>(List.of(args));
		// print reads only the model file, so it gets no connection options.
		if (!command.equals("print")) {
			line.addAll(List.of("URL=http://127.0.0.1:" + server.getPort(), "User=admin", "Driver version=MarkLogic 9"));
			// The default password is added only when the caller gave no Password= argument, so a
			// caller's value is the only one passed.
			if (line.stream().noneMatch(arg -> arg.startsWith("Password=")))
				line.add("Password=secret");
		}
		// The command goes first, ahead of the bridge name, model path and options.
		line.add(0, command);
		printed.reset();
		return MIRModelBridges.run(line.toArray(new String[0]), new PrintStream(printed, true, StandardCharsets.UTF_8));
	}

	private String importAndPrint(String... options) {
		String model = tmp.resolve("marklogic.mir").toString();
		List<String> args = new ArrayList<>(List.of("MarkLogicImport", model));
		args.addAll(List.of(options));
		// A failed import shows its printed output as the message.
		assertEquals(0, start("import", args.toArray(new String[0])), printed.toString(StandardCharsets.UTF_8));
		assertEquals(0, start("print", model));
		return printed.toString(StandardCharsets.UTF_8);
	}

	@Test
	void importsADirectoryAStoreModel() {
		String tree = importAndPrint();
		for (String line : new String[] { "Folder \"shop\"", "Folder \"hr\"", "StoreModel \"orders\"", "StoreModel \"customers\"", "StoreModel \"employees\"",
				"StoreModel \"departments\"", "Class \"customer\"", "Attribute \"lines\" : lines[]", "Attribute \"price\" : DOUBLE", "Attribute \"skills\" : STRING[]" }) {
			assertTrue(tree.contains(line), line + " in\n" + tree);
		}
	}

	@Test
	void theDirectoriesOptionKeepsTheTopLevelDirectoriesItNames() {
		// Directories=hr keeps hr's store models and drops the shop folder.
		String tree = importAndPrint("Directories=hr");
		assertTrue(tree.contains("StoreModel \"employees\"") && tree.contains("StoreModel \"departments\""), tree);
		assertFalse(tree.contains("Folder \"shop\""), tree);
	}

	@Test
	void browsesTheTopLevelDirectoriesThenTheDirectoriesUnderOne() {
		String model = tmp.resolve("browse.mir").toString();
		// Browsing with the option name Directories lists the top-level directories.
		assertEquals(0, start("browse", "MarkLogicImport", model, "Directories"));
		assertEquals(0, start("print", model));
		String tops = printed.toString(StandardCharsets.UTF_8);
		assertTrue(tops.contains("StoreContent \"shop\"") && tops.contains("StoreContent \"hr\""), tops);
		// The second browse passes / where the first named the option, with Directories=shop, and
		// lists shop's directories as full paths ending in a slash, with none from hr.
		assertEquals(0, start("browse", "MarkLogicImport", model, "/", "Directories=shop"));
		assertEquals(0, start("print", model));
		String directories = printed.toString(StandardCharsets.UTF_8);
		assertTrue(directories.contains("StoreContent \"/shop/orders/\"") && !directories.contains("/hr/"), directories);
	}

	@Test
	void testConnectsAndAWrongPasswordEndsInTheBridgesMessage() {
		// The correct password added by start lets the test command exit 0.
		assertEquals(0, start("test", "MarkLogicImport"), printed.toString(StandardCharsets.UTF_8));
		PrintStream err = System.err;
		ByteArrayOutputStream logged = new ByteArrayOutputStream();
		System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
		try {
			// Password=wrong is given, so start adds no default password.
			assertNotEquals(0, start("test", "MarkLogicImport", "Password=wrong"));
		} finally {
			System.setErr(err);
		}
		// The failure is checked by its message code in the log rather than by its wording.
		assertTrue(logged.toString(StandardCharsets.UTF_8).contains("MBI_MARKLOGIC_F0001"), logged.toString(StandardCharsets.UTF_8));
	}
}
