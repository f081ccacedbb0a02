/*
 * Builds one shared folder tree for imported Azure Data Factory content and keeps it in static
 * state. createDirectoryStructure must run before getTargetMirFolder or save, since both read the
 * static model without a null check. addContent files each design content under resource group,
 * factory, entity type and the entity's own folder path, and records it for getContent. save
 * writes the contents and then the tree, and clear resets both for the next import.
 */
package MITI.bridges.azuredatafactory.helper;

import MITI.MIRException;
import MITI.bridges.azuredatafactory.Import.MIRADFImportBridge;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Folder layout: resource group / factory / entity type / folder path elements
public class DirectoryStructureHelper {

  /**
   * Shared by every static method; null until createDirectoryStructure runs, and null again after
   * clear.
   */
  private static MIRDirectoryStructureModel directoryStructure = null;

  /**
   * Creates the model only on the first call after a reset; later calls ignore modelName and
   * return the existing model.
   */
  public static MIRDirectoryStructureModel createDirectoryStructure(String modelName) {
    if (directoryStructure == null) {
      directoryStructure = new MIRDirectoryStructureModel();
      directoryStructure.setName(modelName);
      directoryStructure.setImportDate(MIRDate.getCurrentDate());
      directoryStructure.setModificationTime(MIRDate.getCurrentDate());
      directoryStructure.addMetadataOrigin(JavaBridge.generateMetadataOrigin(MIRADFImportBridge.class));
      directoryStructure.getMetadataOrigin().setProfileId(ProfileIds.MICROSOFT_AZURE_DATA_FACTORY__REPOSITORY);
    }

    return directoryStructure;
  }

  /**
   * Forgets the directory structure and the imported contents, so that the next import starts
   * afresh.
   */
  public static void clear() {
    directoryStructure = null;
    importedEntities.clear();
  }

  public static MIRDirectoryStructureModel getDirectoryStructure() {
    return directoryStructure;
  }

  /**
   * Keyed by entity, so lookups rely on BasicEntity's equals and hashCode; filing the same entity
   * again replaces its earlier content.
   */
  static Map<BasicEntity, MIRDiDesignContent> importedEntities = new HashMap<>();
  public static MIRDiDesignContent getContent(BasicEntity item) {
    return importedEntities.get(item);
  }

  /**
   * Files the content in the entity's folder, stamps it with the current time and records it for
   * getContent; returns the folder used.
   */
  public static MIRFolder addContent(MIRDiDesignContent content, BasicEntity item) {
    MIRFolder folder = getTargetMirFolder(item);
    folder.addFolderContentUniqueName(content);
    content.setLastModificationTime(MIRDate.getCurrentDate());

    importedEntities.put(item, content);

    return folder;
  }

  /**
   * Each level is looked up by name under its parent and created only when absent, so entities
   * that share a resource group, factory and type land in the same folders.
   */
  public static MIRFolder getTargetMirFolder(BasicEntity item) {
    BasicEntity.EntityId itemToQuery = item.getEntityId();

    String resourceGroup = itemToQuery.getResourceGroupName();
    MIRFolder current = (MIRFolder) directoryStructure.getFolderContent(resourceGroup);
    if (current == null) {
      current = new MIRFolder();
      current.setName(resourceGroup);
      current.setNativeType(BasicEntity.EntityType.RESOURCE_GROUPS.getTypeText());
      directoryStructure.addFolderContent(current);
    }

    String factory = itemToQuery.getFactoryName();
    MIRFolder nextFolder = (MIRFolder) current.getFolderContent(factory);
    if (nextFolder == null) {
      nextFolder = new MIRFolder();
      nextFolder.setName(factory);
      nextFolder.setNativeType(BasicEntity.EntityType.FACTORIES.getTypeText());

      BasicEntity.EntityId tmpEntityId = new BasicEntity.EntityId(itemToQuery);
      tmpEntityId.setType(BasicEntity.EntityType.FACTORIES);

      current.addFolderContent(nextFolder);
    }
    current = nextFolder;

    // Entity type folder
    String nextNativeType = itemToQuery.getEntityType().getTypeText();
    MIRFolder folder = (MIRFolder) current.getFolderContent(nextNativeType);
    if (folder == null) {
      folder = new MIRFolder();
      folder.setName(nextNativeType);
      folder.setNativeType(nextNativeType);
      // The type folder's native id is the entity's id with the name set to "*"; the path folders
      // below rewrite that marker.
      BasicEntity.EntityId wildcardId = new BasicEntity.EntityId(itemToQuery);
      wildcardId.setNameByType("*", itemToQuery.getEntityType());
      folder.setNativeId(wildcardId.getNativeId());
      current.addFolderContent(folder);
    }

    current = folder;

    String folderPath = item.getProperties().getFolderPath();
    // An empty path leaves the entity directly in its type folder; a null path throws here.
    if (!folderPath.isEmpty()) {
      String[] folderPathElements = folderPath.split("/");
      for (String folderPathElement : folderPathElements) {
        nextFolder = (MIRFolder) current.getFolderContent(folderPathElement);
        if (null == nextFolder) {
          nextFolder = new MIRFolder();
          nextFolder.setName(folderPathElement);
          nextFolder.setNativeType("folder");
          nextFolder.setNativeId(current.getNativeId().replace("*", folderPathElement + "/*"));
          current.addFolderContent(nextFolder);
        }
        current = nextFolder;
      }
    }
    return current;
  }

  //Save all children objects to mix and remove them from the value of the directory structure.
  public static void save(MIRMixManager mixMgr) throws MIRException {
    // Each collected content is saved as its own partial model and then removed, and the tree is
    // saved only after the loop.
    Set<MIRDiDesignContent> allItems = (Set<MIRDiDesignContent>) new ObjectCollector(new short[]{278}).collect(directoryStructure);
    for (MIRDiDesignContent mirModel : allItems) {
      mixMgr.savePartialModel(mirModel);
      mirModel.removeModel();
    }
    mixMgr.saveDirectoryStructure(directoryStructure);
  }
}
