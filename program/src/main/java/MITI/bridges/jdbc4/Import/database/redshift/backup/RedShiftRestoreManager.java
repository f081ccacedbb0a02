/*
 * Adapts the generic restore manager to Amazon Redshift with two nested entry points: one runs it
 * as a multi-model import that returns a directory structure, the other as a single-model import
 * that returns one store model.
 */
package MITI.bridges.jdbc4.Import.database.redshift.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.messages.MIRJdbcRedShift.MBI_JDBCREDS;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/** The restore manager of Amazon Redshift: the import from a backup, which the Miscellaneous option names. */
public class RedShiftRestoreManager extends RestoreManager {

	public static class RedShiftRestoreManagerMultiModel extends RedShiftRestoreManager implements MultiModelImport {
		@Override
		public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mgr) throws MIRException {
			return runMultiModelImport(options, mgr);
		}
	}

	public static class RedShiftRestoreManagerSingleModel extends RedShiftRestoreManager implements ModelImport {
		@Override
		public MIRStoreModel run(BridgeOptions options) throws MIRException {
			return runSingleModelImport(options);
		}
	}

	/** Only the Miscellaneous option: the connection is not used. */
	@Override
	protected ImportOptions createOptions(BridgeOptions options) throws MIRException {
		// With an empty connection string the host pattern finds no match, so the host and port
		// stay "".
		JdbcImportOptions importOptions = new JdbcImportOptions("", "");
		// setMiscellaneous turns null into "" and parses the parameters, so getRestoreDirectory
		// reads the -restore folder from this text.
		importOptions.setMiscellaneous(options.getValue(MBI_JDBCREDS.BP_MISCELLANEOUS, false));
		return importOptions;
	}
}
