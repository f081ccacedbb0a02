/*
 * Unit tests of two static rules: how AzureImportBridge.detectAuthType classifies the access key
 * text, and which root directory lists ImportBridge.validateRootDirSyntax accepts or rejects.
 */
package MITI.bridges.Microsoft.Azure.BlobStorage.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import MITI.MIRException;

/**
 * The rules the Azure Blob Storage (027) and Data Lake (001) imports rest on: the kind of
 * credential the access key text is, and the form of the root directories.
 */
class AzureRulesTest {

	@Test
	void accessKeyTextGivesTheAuthenticationType() {
		StringBuilder tenant = new StringBuilder();
		StringBuilder client = new StringBuilder();
		// Query-string text with sv and sig parameters must read as a shared signature. Null
		// builders are passed where no tenant or client is expected.
		assertEquals(AzureImportBridge.eAuthType.eatSharedSignature, AzureImportBridge.detectAuthType("?sv=2020&sig=a/b-c", null, null));
		// Tenant / client text reads as a managed identity and fills both builders, without the
		// spaces around the slash.
		assertEquals(AzureImportBridge.eAuthType.eatManagedIdentity, AzureImportBridge.detectAuthType("t-1 / c-2", tenant, client));
		assertEquals("t-1|c-2", tenant + "|" + client);
		assertEquals(AzureImportBridge.eAuthType.eatAccessKey, AzureImportBridge.detectAuthType("Eby8vdM02x==", null, null));
		assertEquals(AzureImportBridge.eAuthType.eatUnknown, AzureImportBridge.detectAuthType("  ", null, null));
	}

	@Test
	void rootDirectoriesNameTheProtocolAndTheAccount() throws MIRException {
		ImportBridge bridge = new ImportBridge();
		String[] protocols = { "wasbs", "abfs", "wasb" };
		// Semicolons separate roots. Each root must use a listed protocol and name account acct
		// with the given host suffix.
		bridge.validateRootDirSyntax("acct", "wasbs://c1@acct.blob.core.windows.net/a;abfs://c2@acct.blob.core.windows.net", protocols, ".blob.core.windows.net");
		bridge.validateRootDirSyntax("acct", "*", protocols, ".blob.core.windows.net");
		// An unlisted protocol, and then a different account, must each throw MIRException.
		assertThrows(MIRException.class, () -> bridge.validateRootDirSyntax("acct", "s3://c1@acct.blob.core.windows.net", protocols, ".blob.core.windows.net"));
		assertThrows(MIRException.class, () -> bridge.validateRootDirSyntax("acct", "wasbs://c1@other.blob.core.windows.net", protocols, ".blob.core.windows.net"));
	}
}
