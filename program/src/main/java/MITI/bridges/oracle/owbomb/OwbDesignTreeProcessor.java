package MITI.bridges.oracle.owbomb;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

/**
 * Post-processes the imported OWB project: binds the store connections of the mapping models to
 * the module models, and resolves the operations of their feature maps (TABLE.COLUMN) to the source
 * columns.
 */
public class OwbDesignTreeProcessor extends DesignTreeProcessor {

   public OwbDesignTreeProcessor(MIRLogger aLogger, MIRMixManager aMixManager, MIRDirectoryStructureModel aModel){
      super(aLogger, aMixManager, null, 0, aModel);
   }
}
