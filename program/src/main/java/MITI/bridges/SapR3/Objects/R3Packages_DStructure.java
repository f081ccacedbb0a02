/*
 * Builds the package tree of a directory-structure model from SAP package rows. Each row becomes a
 * folder stored under its package id and is also remembered by name. processSubPackages runs after
 * all rows are in and places every folder under the model root, its application component folder
 * or its parent package folder. finish releases the by-name map.
 */
package MITI.bridges.SapR3.Objects;

import MITI.MIRException;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectId;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;

import java.util.LinkedHashMap;
import java.util.Map;

public class R3Packages_DStructure extends R3Packages<MIRFolder>
{
	/**
	 * Insertion order is kept, so folders are placed in the order their rows arrived.
	 */
	protected Map<String, R3Package> sapPackagesByName = new LinkedHashMap<String, R3Package>();
	
	protected void initPackage_internal(R3Package pack, MIRModel mirModel) throws MIRException
	{
		sapPackagesByName.put(pack.devclass, pack);
		MIRFolder p = createFolder(pack);
		addObject(p.getNativeId(), p);
	}
	
	private MIRFolder createFolder(R3Package pack)
	{
		MIRFolder p = new MIRFolder();
		p.setName(pack.devclass);
		R3ObjectId packId = new R3ObjectId(R3ObjectType.Package, pack.devclass);
		p.setNativeId(packId.toString());
		p.setDescription(pack.ctext);
		p.setNativeType(R3ObjectType.Package.getNativeType());
		return p;
	}
	
	private MIRFolder lookupApplicationComponent(String component)
	{
		 R3ObjectId id = new R3ObjectId(R3ObjectType.ApplicationComponent, component);
		 return (MIRFolder)R3ObjectManager.getInstance().getObject(id);
	}
	
	private MIRFolder lookupPackage(String devclass)
	{
		R3ObjectId packId = new R3ObjectId(R3ObjectType.Package, devclass);
		return this.getObject(packId.toString());
	}

	
	/**
	 * A parent package not in this container counts as no parent. When a package has both a
	 * component and a parent, it goes under the parent if the parent has the same component.
	 * Otherwise the component contains it and the parent only references it. Example: Z1 in
	 * component FI with parent Z0 in component CO goes into FI and is referenced from Z0.
	 */
	public boolean processSubPackages(MIRModel mirModel) throws MIRException
	{
		
		for (String devclass : sapPackagesByName.keySet())
		{
			R3Package sapPackHeader = sapPackagesByName.get(devclass);
			MIRFolder pack = lookupPackage(devclass);
			String component = sapPackHeader.component;
			MIRFolder component1 = null;
			if (!component.isEmpty())
				component1 = lookupApplicationComponent(component);
			R3Package sapPackHeaderParent = null;
			MIRFolder packParent = null;
			String parentcl = sapPackHeader.parentcl;
			if (!parentcl.isEmpty())
			{
				sapPackHeaderParent = sapPackagesByName.get(parentcl); 
				packParent = lookupPackage(parentcl);
			}
			if (component1 == null && packParent == null)
			{
				((MIRDirectoryStructureModel)mirModel).addFolderContentUniqueName(pack);
				continue;
			}
			if (component1 != null && packParent == null)
			{
				component1.addFolderContentUniqueName(pack);
				continue;
			}
			if (component1 == null && packParent != null)
			{
				packParent.addFolderContentUniqueName(pack);
				continue;
			}

			String parentComponent = "";
			
			if (sapPackHeaderParent != null)
				parentComponent = sapPackHeaderParent.component;
			
			if (parentComponent.equals(component))
			{
				packParent.addFolderContentUniqueName(pack);
				continue;
			}
			
			component1.addFolderContentUniqueName(pack);
			packParent.addReferencedFolderContent(pack);
		}
		return true;
	}

	public void finish()
	{
		sapPackagesByName.clear();
		sapPackagesByName = null;
	}
}
