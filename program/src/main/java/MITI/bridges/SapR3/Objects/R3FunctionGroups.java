/*
 * Builds design packages for function groups and fills them with the tables, views and
 * documentation text read for each group. Each group row creates a package under its owning
 * package and makes that package the current item. The handlers for the follow-up rows compare a
 * row's group name with the current item through the base class's order index, which assumes the
 * rows come in that index's order. A handler returns false when the row belongs to a later group
 * or no group is current, and returns true otherwise.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MirUtil;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectId;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRStoreModel;

public class R3FunctionGroups extends R3OrderedObjectContainer<R3DesignPackage>
{
	public R3FunctionGroups()
	{
		super(R3ObjectType.FunctionGroup);
	}
	
	/**
	 * Only names with this prefix are matched, and the prefix is stripped to give the group name:
	 * SAPLZSALES becomes ZSALES.
	 */
	public static final String mainFuncPrefix = "SAPL";

	@Override
	protected String getItemId(String[] tableItem)
	{
		return tryGetValue(tableItem, 0);
	}

	@Override
	protected R3RepositoryStructure getRootTable()
	{
		return R3RepositoryStructure.FunctionGroup;
	}
	/**
	 * Columns 0 to 2 hold the name, the owning package and the description. A group is created
	 * only when its package is registered and selected and the name is non-empty.
	 */
	public void initFunctionGroups(String[] tableItem)
	{
		String name = tryGetValue(tableItem, 0);
		String package_name = tryGetValue(tableItem, 1);
		String description = tryGetValue(tableItem, 2);
		R3DesignPackage stdNS = (R3DesignPackage)R3ObjectManager.getInstance().
				getObject(new R3ObjectId(R3ObjectType.Package, package_name));
		if (stdNS == null || stdNS.getIsSelected() != true) return;
	
		if(name.isEmpty()) return;
		R3ObjectId id = new R3ObjectId(R3ObjectType.FunctionGroup, name);
		R3DesignPackage fg = getObject(id.toString());
		// A repeated row for an existing group only fills in a missing description and leaves the
		// current item unchanged.
		if (fg != null)
		{
			if (fg.getDescription().isEmpty() && !description.isEmpty()) 
				fg.setDescription(description);
			return;
		}
		fg = new R3DesignPackage();
		fg.setName(name);
		fg.setDescription(description);
		fg.setNativeType(R3ObjectType.FunctionGroup.getNativeType());
		fg.setNativeId(id.toString());
		// Making the new group current lets the table, view and document-line rows that follow
		// match it. setCurrentItem expects the name to be in the order index.
		setCurrentItem(fg, name);
		addObject(fg.getNativeId(), fg);
		stdNS.addNamespaceElementUniqueName(fg);
	}
    
	/**
	 * Column 0 holds the program name and column 1 the table name. With index {A:0, B:1, C:2} and
	 * B current, SAPLC returns false, while SAPLA or a name missing from the index returns true
	 * with no change. SAPLB imports the registered table once.
	 */
	public boolean initFunctionGroupTables(String[] tableItem, MirUtil  mirUtil, MIRStoreModel mirModel )
	{
		if(tableItem == null)
		{
			return true;
		}
		String name = tryGetValue(tableItem, 0);
		String tableName = tryGetValue(tableItem, 1);
		
		if (name.startsWith(mainFuncPrefix)){
			name = name.substring(mainFuncPrefix.length());
			if (compareWithCurrentItem(name) < 0) return false;
			if (compareWithCurrentItem(name) > 0) return true;
			R3ObjectId id = new R3ObjectId(R3ObjectType.Table, tableName); 
			MIRClassifier classifier = (MIRClassifier)R3ObjectManager.getInstance().getObject(id);
	
			if (null != classifier)
			{
				R3DesignPackage  package_ = getCurrentItem().item;
				if (!package_.containsImportedNamespaceElement(classifier))
					package_.addImportedNamespaceElementUniqueName(classifier);
			}
			return true;
			}
	
	    return true;
	}
	
	public boolean initFunctionGroupViews(String[] tableItem, MirUtil  mirUtil, MIRStoreModel mirModel )
	{
		if(tableItem == null)
		{
			return true;
		}
		String name = tryGetValue(tableItem, 0);
		String viewName = tryGetValue(tableItem, 1);
		
		if (name.startsWith(mainFuncPrefix)){
			name = name.substring(mainFuncPrefix.length());
			if (compareWithCurrentItem(name) < 0) return false;
			if (compareWithCurrentItem(name) > 0) return true;
			R3ObjectId id = new R3ObjectId(R3ObjectType.View, viewName); 
			MIRClassifier classifier = (MIRClassifier)R3ObjectManager.getInstance().getObject(id);
	
			if (null != classifier)
			{
				R3DesignPackage  package_ = getCurrentItem().item;
				if (!package_.containsImportedNamespaceElement(classifier))
					package_.addImportedNamespaceElementUniqueName(classifier);
			}
			return true;
			}
	
	    return true;
	}
   
    
    public boolean initDocumentLine(String[] tableItem)
	{
		if(tableItem == null)
		{
			return true;
		}
		String name = tryGetValue(tableItem, 0);
		String newLine = tryGetValue(tableItem, 3);
		if (compareWithCurrentItem(name) < 0) return false;
		if (compareWithCurrentItem(name) > 0) return true;
		R3DesignPackage item = getCurrentItem().item;
		// strip surrounding '&' markers
		if (newLine.length() > 2 && newLine.startsWith("&") && newLine.endsWith("&"))
			newLine = newLine.substring(1, newLine.length()-1);
        // Each line is appended after the existing comment and followed by a newline, so the text
        // builds up in arrival order. The length check leaves a bare "&&" as it is.
        String comment = item.getComment();
        item.setComment(String.format("%s%s\n", comment, newLine));
		
        return true;
	}
    
}
