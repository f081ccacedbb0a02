/*
 * Bridge entry that reads a JSON tabular model file into a store model. The file passes through
 * DataModelSchema and TabularModelImport, then base types, type factoring and empty packages are
 * normalized. The file's modification time and a metadata origin are stamped on the model. The run
 * and test methods call decodeOptions first, which sets the file and the two flags that run reads.
 * compute returns a detailed checksum of whatever model it is given.
 */
package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelChecksum;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRMicrosoftSqlServerAs.MBC_SSASDX;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.checksum.DetailedChecksum;
import MITI.sdk.mix.checksum.MixChecksum;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class MicrosoftSqlServerAsImport extends JavaBridge implements ModelImport, ModelTest, ModelChecksum {

	/**
	 * Handed to TabularModelImport so importer messages share this bridge's log.
	 */
	private MIRLogger logger = MIRLogger.getLogger();
	private File file;

	/**
	 * Defaults apply unless the miscellaneous option overrides them in decodeOptions.
	 */
	private boolean propagateColumnsToLeft = true;
	private boolean summarizeAllSteps = false;

	private void decodeOptions(BridgeOptions options) throws MIRException {

		if (!options.hasValue(MBC_SSASDX.BP_FILE_I) && !options.hasValue(MBC_SSASDX.BP_DIR_I)) {

			throw new MIRException(MBC_SSASDX.TOOL_INVALID_MANDATORY_OPTION.getMessage(new Object[] { "'File' or 'Directory'" }));
		}

		// When both options are set, the file option wins over the directory option.
		String path = options.hasValue(MBC_SSASDX.BP_FILE_I) ? options.getValue(MBC_SSASDX.BP_FILE_I) : options.getValue(MBC_SSASDX.BP_DIR_I);
		this.file = new File(path);
		// A path that does not exist fails here, before any parsing starts.
		if (!this.file.exists()) {

			throw new MIRException(new FileNotFoundException(path));
		}

		if (options.hasOption(MBC_SSASDX.BP_MISCELLANEOUS)) {

			String value = options.getValue(MBC_SSASDX.BP_MISCELLANEOUS);
			MiscParams params = MiscParams.parse(value);
			// Both flags are matched as exact tokens within the miscellaneous string; the same
			// string then seeds the connection manager.
			if (params.contains("-columns.notpropagated")) {

				this.propagateColumnsToLeft = false;
			}
			if (params.contains("-summarizePowerQuerySteps")) {

				this.summarizeAllSteps = true;
			}

			// init connection parameters
			MIRConnectionManager.init(value);
		}
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException {

		this.decodeOptions(options);

		return true;
	}

	/**
	 * Imports the JSON model file into a store model and returns this store model.
	 */
	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {

		// Process-wide static call that makes SDK collections case-insensitive for the objects
		// built in this run.
		MIRObjectCollections.__setSdkCaseSensitive(false);
		this.decodeOptions(options);
		MBC_SSASDX.MSG_PARSING_FILE.log(new Object[] { this.file.getPath() });
		MIRStoreModel model = new MIRStoreModel();
		model.setSystemCase((byte) 2);

		InputStream is = null;
		InputStreamReader isr = null;

		File tmpDir = null;
		// A missing or zero-length file returns an empty model without error.
		if (this.file.exists() && this.file.length() > 0) {

			try {

				// The temporary directory is named after the input file, passed to processModel,
				// and removed in the finally block.
				tmpDir = MIRBridgeLib.makeTempDir(this.file.getName());
				is = new FileInputStream(this.file);
				isr = new InputStreamReader(is, StandardCharsets.UTF_8);
				Object obj = new JSONParser().parse(isr);
				// A JSON root that is not an object, such as an array, leaves the model empty.
				if (obj instanceof JSONObject) {

					DataModelSchema dataModel = DataModelSchema.parse((JSONObject) obj);

					TabularModelObjectCache cache = new TabularModelObjectCache(model);
					TabularModelImport importTask = new TabularModelImport(model, cache, this.propagateColumnsToLeft,
							this.summarizeAllSteps, logger);
					importTask.processModel(dataModel, tmpDir, true, null);

					// Post-processing runs in this order: base types are filled in, then types are
					// factorized, then empty design packages are deleted.
					model.depthTraversal(new UndefinedBaseTypeSetter(model));
					MIRTypeLib.factorizeTypes(model);
					MIRBridgeLib.deleteEmptyDesignPackages(model);

					// set modification time
					MIRDate modificationTime = new MIRDate(this.file.lastModified());
					model.setModificationTime(modificationTime);

					// A metadata origin is generated only when the import did not already set one.
					if (model.getMetadataOrigin() == null) {

						// create a metadata origin if the model has none
						final MIRMetadataOrigin origin = this.generateMetadataOrigin();
						model.addMetadataOrigin(origin);

						// set the correct profile
						origin.setFormatName("XML");
						origin.setEncoding(BLIB.BP_ENCODING_ENUM_UTF_8.getId());
						origin.setProfileId(ProfileIds.MICROSOFT_SQL_SERVER_ASRS__TABULAR_MODEL);
					}
				}
			} catch (IOException | ParseException ex) {

				// Read and parse errors are wrapped as MIRException, and the finally block still
				// runs.
				throw new MIRException(ex);
			} finally {

				// delete the temporary directory
				if (tmpDir != null && tmpDir.exists()) {
					tmpDir.delete();
				}

				// The reader is closed before its stream, and close failures are ignored so they
				// cannot hide the result or the original exception.
				if (isr != null) {
					try {
						isr.close();
					} catch (IOException ex) {
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException ex) {
					}
				}
			}
		}
		return model;
	}

	@Override
	public MixChecksum compute(MIRModel model) throws MIRException {

		DetailedChecksum computer = new DetailedChecksum();
		computer.compute(model);
		return computer;
	}
}
