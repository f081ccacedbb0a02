/*
 * Runs the MITI.util.file.Zip main in a separate JVM that shares this test's class path, driving
 * it with an XML run file passed after -r. It then feeds log lines through a SAX parser into a
 * LogEvent, checks that literal text has its macros filled, traces how miscellaneous option
 * strings are grouped, and builds an SSL context from one stub server to handshake with two.
 */
package MITI.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

import MITI.literals.OpenApiImportLiterals;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.providers.log.LogLineParser;
import MITI.server.services.common.LogEvent;
import MITI.util.ssl.SSLUtil;
import MITI.util.text.MessageLiteral;
import stubs.igc.IgcServer;

/** The job of part 018 (Zip), and the rules of the log lines, literals, options and SSL contexts the jobs rest on. */
class CoreJobsTest {

	@TempDir
	Path tmp;

	private int java(String... args) throws Exception {
		// java.home makes the child process use the same JVM, and the class path is handed on so
		// the Zip class can be found.
		List<String> cmd = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), "MITI.util.file.Zip"));
		cmd.addAll(List.of(args));
		// inheritIO sends the child's output into the test log.
		Process p = new java.lang.ProcessBuilder(cmd).inheritIO().start();
		// waitFor returns false on timeout, so a hung child fails here instead of exitValue
		// throwing.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return p.exitValue();
	}

	private int zip(String action, File zip, File dir) throws Exception {
		File run = tmp.resolve(action + ".xml").toFile();
		// The run file carries the action and both paths as attributes.
		Files.writeString(run.toPath(), "<run action=\"" + action + "\" zip=\"" + zip + "\" dir=\"" + dir + "\"/>");
		return java("-r", run.getPath());
	}

	@Test
	void zipMainZipsAFolderAndUnzipsItBack() throws Exception {
		File dir = tmp.resolve("data").toFile();
		Files.createDirectories(dir.toPath().resolve("sub"));
		Files.writeString(dir.toPath().resolve("sub/a.txt"), "alpha");
		File zip = tmp.resolve("data.zip").toFile();
		assertEquals(0, zip("zip", zip, dir));
		assertTrue(zip.length() > 0);
		File out = tmp.resolve("out").toFile();
		assertEquals(0, zip("unzip", zip, out));
		// Unzipping recreates the top folder data under out.
		assertEquals("alpha", Files.readString(out.toPath().resolve("data/sub/a.txt")));
	}

	@Test
	void zipMainRefusesAMissingRunOption() throws Exception {
		// With no -r run file, the process must exit nonzero.
		assertNotEquals(0, java());
	}

	private LogEvent parse(String line) throws Exception {
		LogEvent event = new LogEvent();
		// LogLineParser is the SAX handler that fills event from the element.
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(line)), new LogLineParser(event));
		return event;
	}

	@Test
	void logLineParserStampsALateTimestampWithNow() throws Exception {
		long before = System.currentTimeMillis();
		// The timestamp lies in the future, and the expected time falls between before and now, so
		// it was replaced by the current time.
		LogEvent event = parse("<event type=\"INFO\" timestamp=\"2099-01-01T00:00:00Z\">late</event>");
		assertTrue(event.getTime() >= before && event.getTime() <= System.currentTimeMillis());
	}

	@Test
	void literalMacrosAreReplacedAndMessagesFilled() {
		String spec = OpenApiImportLiterals.BRIDGE_SPEC_OPENAPI_IMPORT_DESCRIPTION.getText();
		// No unresolved ${ macro may be left in the resolved text.
		assertFalse(spec.contains("${"), spec);
		assertTrue(MBI_API.UNABLE_TO_OPEN_INPUT_FILE.getMessage("/no/such.json").contains("/no/such.json"));
	}

	@Test
	void miscellaneousOptionsAreParsed() {
		// Trace: the two -v values join as "A=1 B=2", -inline takes no value and maps to "", and
		// -j takes the rest, "-Xmx1g -d", even though those words start with a dash.
		java.util.Map<String, String> options = Exec.getMiscellaneousArguments("-v A=1 -x 2 -v B=2 -inline -j -Xmx1g -d");
		assertEquals("A=1 B=2", options.get("-v"));
		assertEquals("2", options.get("-x"));
		assertEquals("", options.get("-inline"));
		assertEquals("-Xmx1g -d", options.get("-j"));
	}

	private static void handshake(SSLContext context, IgcServer server) throws Exception {
		try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket("127.0.0.1", new URL(server.getUrl()).getPort())) {
			socket.startHandshake();
		}
	}

	@Test
	void sslContextOfAServerRefusesTheCertificateOfAnother() throws Exception {
		// Each server gets its own folder and .p12 file.
		IgcServer one = new IgcServer(tmp.resolve("one").toFile(), "u", "p", tmp.resolve("one.p12").toFile(), 0);
		IgcServer two = new IgcServer(tmp.resolve("two").toFile(), "u", "p", tmp.resolve("two.p12").toFile(), 0);
		try {
			SSLContext context = SSLUtil.getSslContext(new URL(one.getUrl().replace("localhost", "127.0.0.1")), false, false);
			handshake(context, one);
			// The same context must reject server two's certificate.
			assertThrows(SSLHandshakeException.class, () -> handshake(context, two));
		} finally {
			one.stop();
			two.stop();
		}
	}
}
