/*
 * Adapts the generic backup restore process to Oracle imports. Each nested class exposes the same
 * restore logic through one import interface, multi-model or single-model, and delegates to the
 * inherited run method for that mode. createOptions supplies Oracle-typed import options that
 * carry only the miscellaneous parameter.
 */
package MITI.bridges.jdbc4.Import.database.oracle.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.database.oracle.OracleImportOptions;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.messages.MIRJdbcOracle.MBI_JDBCORCL;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * Oracle Backup Restore Manager.
 */
public class OracleRestoreManager extends RestoreManager {

    // =======================================================================
    /**
     * Multi model import
     */
    public static class OracleRestoreManagerMultiModel extends OracleRestoreManager implements MultiModelImport {
        @Override
        public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager manager) throws MIRException {
            // OracleRestoreManager does not define runMultiModelImport, so this call reaches the
            // inherited implementation; the nested class only adds the interface entry point.
            return super.runMultiModelImport(bridgeOptions, manager);
        }
    }

    // =======================================================================
    /**
     * Single model import
     */
    public static class OracleRestoreManagerSingleModel extends OracleRestoreManager implements ModelImport {
        @Override
        public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException {
            // Same delegation as the multi-model variant, but it returns one store model instead
            // of a directory structure.
            return super.runSingleModelImport(bridgeOptions);
        }
    }

    @Override
    protected ImportOptions createOptions(BridgeOptions options) throws MIRException {
        String miscellaneous = options.getValue(MBI_JDBCORCL.BP_MISCELLANEOUS, false);
        // Only the miscellaneous value is copied from the bridge options here; both string
        // arguments to the constructor are passed empty.
        ImportOptions importOptions = new OracleImportOptions("", "");
        importOptions.setMiscellaneous(miscellaneous);
        return importOptions;
    }
}
