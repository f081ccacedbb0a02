package MITI.bridges.Talend.Import.Helper;

import MITI.bridges.Talend.Import.MIRTalendDataPreparationImport;
import MITI.bridges.Talend.Import.entity.Folder;
import MITI.bridges.javabridge.JavaBridge;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*****************************************************************************************************
 * This class allows to get a unique Directory structure used during the import
 * and keeps track of the folder objects inside
 *****************************************************************************************************
 */
public class DirectoryStructureHelper {

	/**
	 * method to get the DS with metadata
	 * @return the directory structure, created on first call
	 */
	private static MIRDirectoryStructureModel directoryStructure = null;
	/**
	 * Creates the shared model only on the first call of an import. Later calls return the same
	 * static instance unchanged, so the whole import shares one model with its name and import date.
	 */
	public static MIRDirectoryStructureModel createDirectoryStructure()
	{
		if(directoryStructure == null)
			{
				directoryStructure = new MIRDirectoryStructureModel();
				
				directoryStructure.setName(NAME);
				directoryStructure.setImportDate(MIRDate.getCurrentDate());
				directoryStructure.addMetadataOrigin(JavaBridge.generateMetadataOrigin(MIRTalendDataPreparationImport.class));
			}
		return directoryStructure;	
	}
	/**
	 * getter for the directory structure
	 * @return the directory structure, or null if not yet created
	 */
	public static MIRDirectoryStructureModel getDirectoryStructure() { return directoryStructure; }
	/**
	 * Forgets the model and the folders of an earlier import run in this class loader.
	 */
	public static void clearDirectoryStructure()
	{
		directoryStructure = null;
		folderMap.clear();
	}
	/**
	 * name attribute
	 */
	private static String NAME = "Preparations";
	
	/*********************************************************************************
	 * Functions related to the detection of MIRFolder linked
	 * to the Talend Folders
	 *********************************************************************************/

	//replica of the Talend Folder tree
	private static Map<Folder, MIRFolder> folderMap = new HashMap<Folder, MIRFolder>();
	/**
	 * Method that looks in the folder tree by name to detect the right MIRFolder
	 * @param objectFolder
	 * @param mirFolder
	 * @return
	 */
	public static MIRFolder getTargetMIRFolder(Folder objectFolder, MIRFolder mirFolder) {
		
		// A folder already mapped is returned at once. A folder that is not mapped and has an
		// empty name returns null.
		MIRFolder targetFolder = folderMap.get(objectFolder);
		
		if (targetFolder == null && !objectFolder.getName().isEmpty())
		{
			List<Folder> folderList = new  ArrayList<Folder>();
			Folder currentFolder = objectFolder;
			//browse architecture by parent
			do 
			{
				// Collects the chain from the given folder up to the root, leaf first.
				folderList.add(currentFolder);
			}
			while((currentFolder = currentFolder.getParent()) != null);
			
			// Walks the chain from the root down, so each parent MIRFolder exists before its child
			// is attached to it.
			for(int i = folderList.size() -1 ; i >= 0 ; i--)
			{
				Folder folderInfo = folderList.get(i);
				String name = folderInfo.getName();
				// Folders with an empty name add no level. Their children attach to mirFolder, or
				// to the model when mirFolder is null.
				if(!name.isEmpty())
				{
					// The native id is the folder path with a trailing slash, e.g. "/a/b" gives
					// "/a/b/".
					String nativeId = folderInfo.getPath() +"/";
					MIRFolderContent currentFolderContent = folderMap.get(folderInfo);//check if exists <Folder, MIRFolder>
					if(currentFolderContent == null) {
						if(targetFolder != null)
							currentFolderContent = targetFolder.getFolderContent(name); //check if exists in the parent level
						else if(mirFolder != null)
							currentFolderContent = mirFolder.getFolderContent(name); //check if exists at local directory
						else
							currentFolderContent = getDirectoryStructure().getFolderContent(name);//check if exists in the DS
					}
					// 157 is the element type of a MIRFolder
					if(currentFolderContent != null && currentFolderContent.getElementType() == 157)//exists?
					{
							// An existing folder is reused and becomes the parent of the next
							// level down.
							targetFolder = (MIRFolder)currentFolderContent;
							continue;
					}
					else { //create missing folder within the DS
						MIRFolder currentMIRFolder = new MIRFolder();
						currentMIRFolder.setName(name);
						currentMIRFolder.setNativeId(nativeId);

						if(targetFolder == null) //if the parent is undefined add to the DS as subfolder
						{	
							if(mirFolder != null) {
								mirFolder.addFolderContentUniqueName(currentMIRFolder);
							}
							else {
								getDirectoryStructure().addFolderContentUniqueName(currentMIRFolder);	
							}
						}
						else
							targetFolder.addFolderContentUniqueName(currentMIRFolder);
						currentFolderContent = currentMIRFolder;
						//store in local map for later lookups 
						folderMap.put(folderInfo, currentMIRFolder);
						targetFolder = currentMIRFolder;
					}
				}
				
			}
			
			
		}
		return targetFolder;
	}
		/**
		 * MIRFolder lookup function
		 * @param folderObject
		 * @return
		 */
		public static MIRFolder getTargetMIRFolder(Folder folderObject)
		{
			return getTargetMIRFolder(folderObject, null);
		}
}
