/*
 * Holds a repository name and the project names that browsing found, and turns them into a
 * directory structure model named after the repository with one empty folder for each project, in
 * list order.
 */
package MITI.bridges.oracle.owbomb.owb;

import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;

import java.util.ArrayList;

/**
 * The projects of an OWB repository, as browse lists them.
 */
public class OwbRepository {
   protected String imvName;
   protected ArrayList<String> imvProjects;

   public OwbRepository(String aName, ArrayList<String> aProjects){
      imvName = aName;
      // The list is stored as given and not copied, so later changes to it show up in the next
      // mapping.
      imvProjects = aProjects;
   }

   //--------------------------------------------------------------------------------
   // A directory structure holding a folder a project
   //--------------------------------------------------------------------------------
   public MIRDirectoryStructureModel mapToMirDirectoryStructureModel(){
      MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
      model.setName(imvName);
      // Nothing here checks for duplicate names; an empty list gives a model with no folders.
      for (String project : imvProjects){
         MIRFolder folder = new MIRFolder();
         folder.setName(project);
         model.addFolderContent(folder);
      }
      return model;
   }
}
