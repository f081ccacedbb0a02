/*
 * Root of the imported tree, and the only node whose failure ends the import. Its pass matches the
 * requested name against the engine's project list ignoring case, adopts the listed spelling,
 * builds the directory structure with one project folder, and creates a module node for each
 * module listed in the project's context. After the passes, saveProject walks every node, writes
 * each completed node's model through its content and logs those that never completed.
 */
package MITI.bridges.oracle.owbomb.owb.imp;

import MITI.MIRException;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.oracle.owbomb.owb.OwbEngine;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;

/**
 * The imported OWB project: a folder holding a folder a module.
 */
public class OwbImpProject extends OwbImpObject {
   protected JavaBridge imvBridge;
   protected MIRDirectoryStructureModel imvDirectoryStructure;
   protected MIRFolder imvFolder;

   public OwbImpProject(JavaBridge aBridge, OwbEngine aEngine, String aName){
      super(null, aEngine, aName);
      imvBridge = aBridge;
   }

   public JavaBridge getBridge(){ return imvBridge; }
   public MIRFolder getFolder(){ return imvFolder; }

   protected boolean processOwbNode() throws MIRException {
      ArrayList<String> projects = imvEngine.executeList("OMBLIST PROJECTS");
      String name = null;
      // The last case-insensitive match wins, so with projects Sales and SALES, asking for sales
      // picks SALES.
      for (String project : projects){
         name = project.equalsIgnoreCase(imvName) ? project : name;
      }
      if (name == null){
         // The message lists the available projects, joined by commas.
         throw new MIRException(MBC_OWB.MSG_ID_PROJECT_NOT_FOUND.getMessage(new Object[] {imvName, String.join(", ", projects)}));
      }
      // Every child path and the context set below are built from this name, so they use the
      // spelling the engine listed.
      imvName = name;
      imvDirectoryStructure = new MIRDirectoryStructureModel();
      imvDirectoryStructure.setName(imvName);
      imvDirectoryStructure.addMetadataOrigin(imvBridge.generateMetadataOrigin());
      imvFolder = new MIRFolder();
      imvFolder.setName(imvName);
      imvDirectoryStructure.addFolderContent(imvFolder);

      imvEngine.changeContext(getOwbPath());
      for (String module : imvEngine.executeList("OMBLIST ORACLE_MODULES")){
         new OwbImpModule(this, imvEngine, module);
      }
      return true;
   }

   //--------------------------------------------------------------------------------
   // Saves the model of each completed node; a node still waiting is skipped
   //--------------------------------------------------------------------------------
   public MIRDirectoryStructureModel saveProject(MIRMixManager aMixManager) throws MIRException {
      MBC_OWB.MSG_ID_PROCESS_COMMIT.log(new Object[] {imvName});
      ArrayList<Object> nodes = selectInTree(new ArrayList<Object>(), new MapSearchKey[0]);
      for (Object o : nodes){
         OwbImpObject node = (OwbImpObject)o;
         // A node still waiting is logged with its waiting message and not saved; a node skipped
         // by failure has already been logged by processNode.
         if (!node.getIsNodeCompleted()){
            MBC_OWB.MSG_ID_OBJECT_IS_SKIPPED.log(new Object[] {node.getOwbPath(), node.imvMessage});
         }
         else if (node.imvContent != null && !node.imvIsSkipped){
            // The model is attached only while it is being written and is removed right after.
            node.imvContent.addModel(node.imvModel);
            aMixManager.saveModel(node.imvContent);
            node.imvContent.removeModel();
         }
      }
      MBC_OWB.MSG_ID_FINISH_PROCESSING.log(new Object[0]);
      return imvDirectoryStructure;
   }
}
