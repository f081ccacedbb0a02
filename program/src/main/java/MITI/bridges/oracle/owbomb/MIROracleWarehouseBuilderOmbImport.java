package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.atreemap.MapObject;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.bridges.oracle.owbomb.owb.OwbRepository;
import MITI.bridges.oracle.owbomb.owb.imp.OwbImpObject;
import MITI.bridges.oracle.owbomb.owb.imp.OwbImpProject;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

public class MIROracleWarehouseBuilderOmbImport extends JavaBridge implements MultiModelImport, ModelTest, Browse {
/**
 *  Model being imported.
 */
protected MIRModel imvModel;

/**
 *  Wrapper options.
 */
protected Options imvOptions;

/**
 *  Wrapper to the Oracle Warehouse Builder Ombplus engine.
 */
protected OwbEngine imvEngine;

/**
 *  <pre>Imports an Oracle Warehouse Builder application to MIR.
 *  Translates the model to a MirModel resource.</pre>
 *
 *  @param aBridgeOptions    Bridge options.
 *  @param aMixManager       Manager used to save the imported project.
 *  @return                  Directory structure model of the imported project
 *  @exception MIRException
 */
public MIRDirectoryStructureModel run(BridgeOptions aBridgeOptions, MIRMixManager aMixManager)
   throws MIRException {

   // Import and test pass an empty project name; only browse passes the name it receives.
   imvOptions = new Options("", aBridgeOptions);

   // Points user.dir at the OWB admin directory under the home path before the engine is created.
   // The backslash separators assume a Windows layout. This is a JVM-wide property, so it stays
   // changed after this call returns.
   System.setProperty("user.dir", imvOptions.imvHomePath + "\\owb\\bin\\admin");

   imvEngine = new OwbEngine(imvOptions);

   MBC_OWB.MSG_ID_CONNECTION.log(new Object[0]);
   imvEngine.connectToOwbRps(imvOptions.imvRepository);
   MBC_OWB.MSG_ID_ENGINE_CONNECTED.log(new Object[0]);

   OwbImpProject owbImpProject;
   try {
   //
   // Process
   //
   MBC_OWB.MSG_ID_START_RETRIEVING.log(new Object[0]);
   // The project name is upper-cased before the project tree is built from it.
   owbImpProject = new OwbImpProject(this, imvEngine, imvOptions.imvProject.toUpperCase());
   int i = 0;
   // Repeats passes over the tree until the branch is complete or a pass reports zero progress.
   // Stopping at zero keeps the loop from spinning on nodes that can never be resolved. The
   // counter i is only used in the debug log.
   while (true) {
      if (owbImpProject.getIsBranchCompleted()) {
         break;
      }
      
      int j = owbImpProject.processTree();

      MBC_OWB.DEBUG_MSG.log(new Object[] {
         "Stage = " + Integer.toString(i) + ", Progress = " + Integer.toString(j)});

      if (j == 0) {
         break;
      }

      i++;
   }
   
   // Only at global log level 6: lists every node still marked incomplete after the loop, with its
   // OWB path and class.
   if (MIRLogger.getGlobalLevel() == 6) {
      ArrayList list = null;
      list = owbImpProject.selectInTree(new ArrayList<Object>(), new MapObject.MapSearchKey[] {
         new MapObject.MapSearchKeyByNodeCompleted(false)
      });
      for (int k = 0; k < list.size(); k++) {
         OwbImpObject owbImpObject = (OwbImpObject)list.get(k);
         
         MBC_OWB.DEBUG_MSG.log(new Object[] {
            owbImpObject.getOwbPath() + " - " + owbImpObject.getClass().getName()});
      }
   }

   //
   // Disconnect
   //
   } finally {
   imvEngine.disconnectFromOwbRps();
   }
   MBC_OWB.MSG_ID_ENGINE_DISCONNECTED.log(new Object[0]);

   //
   // Save project
   MIRDirectoryStructureModel model = owbImpProject.saveProject(aMixManager);
   // Runs on the model after it has been saved through the mix manager.
   new OwbDesignTreeProcessor(MIRLogger.getLogger(), aMixManager, model).execute();
   
   return model;
}

/**
 *  <pre>Generates a listing of all available projects to the operator.</pre>
 *
 *  @param string            Project name.
 *  @param aBridgeOptions    Bridge options.
 *  @return                  Directory structure model of the repository
 *  @exception MIRException
 */
public MIRDirectoryStructureModel browse(String string, BridgeOptions aBridgeOptions)
   throws MIRException {

   String projectName = string;

   imvOptions = new Options(projectName, aBridgeOptions);

   System.setProperty("user.dir", imvOptions.imvHomePath + "\\owb\\bin\\admin");

   imvEngine = new OwbEngine(imvOptions);

   MBC_OWB.MSG_ID_CONNECTION.log(new Object[0]);
   imvEngine.connectToOwbRps(imvOptions.imvRepository);
   MBC_OWB.MSG_ID_ENGINE_CONNECTED.log(new Object[0]);

   MIRDirectoryStructureModel directoryStructureModel;
   try {
   // Browse reads the repository structure instead of walking a single project, and tags the
   // result with this bridge's metadata origin.
   OwbRepository owbRep = imvEngine.retrieveRepository();

   MIRMetadataOrigin metadataOrigin = generateMetadataOrigin();
   directoryStructureModel = owbRep.mapToMirDirectoryStructureModel();
   directoryStructureModel.addMetadataOrigin(metadataOrigin);

   //
   // Disconnect
   //
   } finally {
   imvEngine.disconnectFromOwbRps();
   }
   MBC_OWB.MSG_ID_ENGINE_DISCONNECTED.log(new Object[0]);

   return directoryStructureModel;
}

/**
 *  <pre>Tests the connectivity to the Oracle Warehouse Builder application.</pre>
 *
 *  @param aBridgeOptions    Bridge options.
 *  @exception MIRException
 */
public boolean test(BridgeOptions aBridgeOptions)
   throws MIRException {

   imvOptions = new Options("", aBridgeOptions);

   System.setProperty("user.dir", imvOptions.imvHomePath + "\\owb\\bin\\admin");

   imvEngine = new OwbEngine(imvOptions);

   MBC_OWB.MSG_ID_CONNECTION.log(new Object[0]);
   imvEngine.connectToOwbRps(imvOptions.imvRepository);
   MBC_OWB.MSG_ID_ENGINE_CONNECTED.log(new Object[0]);

   //
   // Disconnect
   //
   imvEngine.disconnectFromOwbRps();
   MBC_OWB.MSG_ID_ENGINE_DISCONNECTED.log(new Object[0]);

   return true;
}
}
