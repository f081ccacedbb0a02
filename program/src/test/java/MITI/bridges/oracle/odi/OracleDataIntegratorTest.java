/*
 * Checks two ODI helpers against real files and a repository description on the test class path.
 * The first is the class path builder, which must find the SDK jar under a home folder and take
 * the version from the jar's name. The second is the BridgeUtils login, whose instance and
 * authentication are static and shared. The after-each step closes that shared instance and drops
 * the repository property, so one test's login does not carry into the next.
 */
package MITI.bridges.oracle.odi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.oracle.odi.Import.ODIClassPathBuilder;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.util.log.MIRLogger;
import oracle.odi.core.OdiInstance;

/** The rules of part 045 that the ODI bridges rest on: the class path builder and the repository login. */
class OracleDataIntegratorTest {

	@TempDir
	Path tmp;

	@AfterEach
	void clear() {
		// The ODI instance is static, so it is closed after every test even when the test failed
		// before closing it itself.
		BridgeUtils.closeOdiInstance();
		System.clearProperty("odi.repository");
	}

	@Test
	void classPathBuilderFindsTheSdkJarInAnyFolderOfTheHomeAndReadsItsVersion() throws Exception {
		Path lib = Files.createDirectories(tmp.resolve("odi-home/sdk/lib"));
		// The jar sits two folders below the home, in sdk/lib, so the search must go deeper than
		// the home's top level; the version ODI_12_1_3 comes from the 12.1.3 in the file name.
		Files.createFile(lib.resolve("oracle.odi-sdk-jse_12.1.3.jar"));
		ODIClassPathBuilder builder = new ODIClassPathBuilder();
		assertTrue(builder.build(new ClassPath(), tmp.toString(), tmp.resolve("odi-home").toString(), MIRLogger.getLogger()));
		assertEquals(ODIClassPathBuilder.ODIVersion.ODI_12_1_3, builder.getOdiVersion());

		// The home has an sdk folder but no jar, so build must return false and leave the version
		// UNKNOWN.
		Files.createDirectories(tmp.resolve("empty-home/sdk"));
		ODIClassPathBuilder none = new ODIClassPathBuilder();
		assertFalse(none.build(new ClassPath(), tmp.toString(), tmp.resolve("empty-home").toString(), MIRLogger.getLogger()));
		assertEquals(ODIClassPathBuilder.ODIVersion.UNKNOWN, none.getOdiVersion());
	}

	@Test
	void aWrongSupervisorPasswordFailsTheLoginAndTheNextLoginStartsAfresh() throws Exception {
		// The login reads its repository from the file named by this property, resolved from the
		// test resources.
		System.setProperty("odi.repository", Path.of(getClass().getResource("/odi/repository.xml").toURI()).toString());
		String url = "jdbc:oracle:thin:@localhost:1521/ODIREPO";
		// The wrong password is tried first, so the successful login further down shows that a
		// failed attempt leaves nothing behind that blocks a new one.
		assertThrows(SecurityException.class, () -> BridgeUtils.getOdiInstance(url, "oracle.jdbc.OracleDriver",
				"ODI_MASTER", "master1", "WORKREP", "SUPERVISOR", "wrong"));
		// An unknown work repository name is an IllegalStateException, apart from the
		// SecurityException of a bad password.
		assertThrows(IllegalStateException.class, () -> BridgeUtils.getOdiInstance(url, "oracle.jdbc.OracleDriver",
				"ODI_MASTER", "master1", "NOREP", "SUPERVISOR", "sunopsis"));
		// The leading space on the URL and the trailing space on the password show that both are
		// trimmed before use.
		OdiInstance instance = BridgeUtils.getOdiInstance(" " + url, "oracle.jdbc.OracleDriver", "ODI_MASTER", "master1",
				"WORKREP", "SUPERVISOR", "sunopsis ");
		assertNotNull(instance.getSecurityManager().getCurrentAuthentication());
		// Authentication is closed before the instance, and the instance then reports itself
		// closed.
		BridgeUtils.closeAuthentication();
		BridgeUtils.closeOdiInstance();
		assertTrue(instance.isClosed());
	}
}
