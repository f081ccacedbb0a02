/*
 * Adapts the inherited RestoreManager workflow to Netezza. Two nested subclasses expose it through
 * the multi-model and single-model bridge interfaces, and each one's run method passes its
 * arguments straight to the matching inherited routine. The one Netezza-specific step is
 * createOptions, which builds the import options from the bridge parameters.
 */
package MITI.bridges.jdbc4.Import.database.netezza.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.options.ImportOptions;
import MITI.bridges.jdbc4.Import.options.JdbcImportOptions;
import MITI.messages.MIRJdbcNetezza.MBI_JDBCNTZA;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * Restore manager for the Netezza database type.
 */
public class NetezzaRestoreManager extends RestoreManager
{
	/**
	 * A Netezza restore manager multi-model implementation.
	 */
	public static class NetezzaRestoreManagerMultiModel extends NetezzaRestoreManager implements MultiModelImport
	{
		/**
		 * Multi-model entry point: it returns the directory structure model that the inherited
		 * multi-model routine builds from the options and the mix manager, with no extra handling
		 * here.
		 */
		@Override
		public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mgr) throws MIRException 
		{
			return runMultiModelImport(options, mgr);
		}
	}
	
	
	/**
	 * A Netezza restore manager single-model implementation.
	 */
	public static class NetezzaRestoreManagerSingleModel extends NetezzaRestoreManager implements ModelImport
	{
		/**
		 * Single-model entry point: it returns the store model from the inherited single-model
		 * routine, so both variants share the same options hook below.
		 */
		@Override
		public MIRStoreModel run(BridgeOptions options) throws MIRException
		{
			return runSingleModelImport(options);
		}
	}


    /**
     * @see MITI.bridges.jdbc4.Import.backup.RestoreManager#createOptions(MITI.bridges.javabridge.BridgeOptions)
     */
	@Override
    protected ImportOptions createOptions(BridgeOptions options) throws MIRException
	{
        // Only the Netezza Miscellaneous parameter is read here, so host, port, user, database and
        // schema settings never reach these options through this method.
        String miscellaneous = options.getValue(MBI_JDBCNTZA.BP_MISCELLANEOUS, false);
                
        JdbcImportOptions importOptions = new JdbcImportOptions("", "");
        importOptions.setMiscellaneous(miscellaneous);
        // The returned options carry just the Miscellaneous string set above; anything else the
        // restore needs must come from the inherited code.
        return importOptions;
	}
}
