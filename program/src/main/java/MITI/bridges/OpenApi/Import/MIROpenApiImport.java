package MITI.bridges.OpenApi.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Imports a Swagger 2.0 or OpenAPI 3.x document in JSON into a store model (see
 * {@link JsonMetadataLoader}).
 */
public class MIROpenApiImport extends JavaBridge implements ModelImport, ModelTest {

	private MIRLogger log = MIRLogger.getLogger();

	/**
	 * Tests the given options: the file must be there and readable.
	 *
	 * @param options the bridge options
	 * @throws MIRException when the file can't be opened
	 */
	public boolean test(BridgeOptions options) throws MIRException {
		ImportOptions importOptions = new ImportOptions(options);
		checkFile(new File(importOptions.getFilePath()));
		return true;
	}

	/**
	 * Imports the file of the options.
	 *
	 * @param options the bridge options
	 * @return the imported model
	 * @throws MIRException when the file can't be opened or read as JSON
	 */
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		ImportOptions importOptions = new ImportOptions(options);
		File file = new File(importOptions.getFilePath());
		checkFile(file);

		return new JsonMetadataLoader(importOptions, log).importModel(file, generateMetadataOrigin());
	}

	/**
	 * Opens the file to check that it can be read.
	 *
	 * @throws MIRException with UNABLE_TO_OPEN_INPUT_FILE and the reason when it can't
	 */
	private void checkFile(File file) throws MIRException {
		if (file.isDirectory()) {
			throw new MIRException(MBI_API.UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), "it is a directory"));
		}
		try (InputStream in = new FileInputStream(file)) {
			in.read();
		} catch (IOException e) {
			throw new MIRException(MBI_API.UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}
}
