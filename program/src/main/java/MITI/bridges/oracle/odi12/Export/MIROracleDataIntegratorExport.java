package MITI.bridges.oracle.odi12.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * Export direction of the bridge. run receives the whole directory structure model, as
 * MultiModelExport requires; writing to an ODI repository is not implemented.
 */
public class MIROracleDataIntegratorExport extends JavaBridge implements MultiModelExport {

    
    public void run(MIRDirectoryStructureModel sourceModel, BridgeOptions options, MIRMixManager sourceMixManager)
        throws MIRException {
        
        throw new UnsupportedOperationException();
    }
    
}
