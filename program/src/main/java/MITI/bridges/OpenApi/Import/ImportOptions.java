package MITI.bridges.OpenApi.Import;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.util.Exec;

/**
 * Encapsulates the different options of the {@link MIROpenApiImport} bridge.
 *
 */
public class ImportOptions {

	/** The path of the Swagger/OpenAPI file to import */
	private String bo_filePath;
	
	/** The miscellaneous options. */
	private String bo_miscellaneous;

	/** True if the -inline miscellaneous option is given. */
	private boolean isInline;
	
	/**
	 * Constructor of {@link ImportOptions} that extracts the options.
	 * 
	 * @param options the options.
	 * @throws MIRException if something went wrong during the extraction of the options.
	 */
	public ImportOptions(BridgeOptions options) throws MIRException {
		// The true/false flags match those given for the same options in
		// MIROpenApiImportInterface.getParameters: File is registered as required there,
		// Miscellaneous as optional.
		bo_filePath = options.getValue(MBI_API.BP_FILE, true);
		bo_miscellaneous = options.getValue(MBI_API.BP_MISCELLANEOUS, false);
		
		// Only the presence of the -inline key counts. Any value written after it is never read.
		isInline = Exec.getMiscellaneousArguments(bo_miscellaneous).get("-inline") != null;
	}

	/**
	 * Get the path of the Swagger/OpenAPI file to import.
	 * 
	 * @return the path of the Swagger/OpenAPI file to import.
	 */
	public String getFilePath() {
		return bo_filePath;
	}

	/**
	 * Gets the miscellaneous options.
	 * 
	 * @return the miscellaneous options.
	 */
	public String getMiscellaneous() {
		return bo_miscellaneous;
	}
	
	/**
	 * Returns whether the -inline miscellaneous option is given.
	 * 
	 * @return true if the -inline miscellaneous option is given.
	 */
	public boolean isInline() {
		return isInline;
	}
}
