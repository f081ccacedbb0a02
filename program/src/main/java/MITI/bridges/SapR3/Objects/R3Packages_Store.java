/*
 * Builds SAP packages as design packages of a store model, each with a class diagram of the same
 * name. It then nests them as the folder variant does and marks which packages are selected.
 * Selection limits other containers, for example function groups are created only inside selected
 * packages. processSubPackages must run after every row has passed through initPackage_internal,
 * because parents are looked up in this container.
 */
package MITI.bridges.SapR3.Objects;

import MITI.MIRException;
import MITI.bridges.SapR3.Import.MIRSapR3Import;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectId;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectType;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SortedSet;

public class R3Packages_Store extends R3Packages<R3DesignPackage>
{
    protected Map<String, R3Package> sapPackagesByName = new LinkedHashMap<String, R3Package>();
	
	protected void initPackage_internal(R3Package pack, MIRModel mirModel) throws MIRException
	{
		sapPackagesByName.put(pack.devclass, pack);
		
		R3DesignPackage p = createPackage(pack);		
		addObject(p.getNativeId(), p);
		MIRClassDiagram view = new MIRClassDiagram();
		view.setName(p.getName());
		p.addDiagram(view);
	}
	
	private R3DesignPackage createPackage(R3Package pack)
	{
		R3DesignPackage p = new R3DesignPackage();
		p.setName(pack.devclass);
		p.setPhysicalName(pack.devclass);
		p.setDescription(pack.ctext);
		p.setNativeType(R3ObjectType.Package.getNativeType());
		p.setUserDefined(true);
		R3ObjectId packId = new R3ObjectId(R3ObjectType.Package, pack.devclass);
		p.setNativeId(packId.toString());
		return p;
	}
	
	private R3DesignPackage lookupApplicationComponent(String component)
	{
		 R3ObjectId id = new R3ObjectId(R3ObjectType.ApplicationComponent, component);
		 return (R3DesignPackage)R3ObjectManager.getInstance().getObject(id);
	}
	
	private R3DesignPackage lookupPackage(String devclass)
	{
		R3ObjectId packId = new R3ObjectId(R3ObjectType.Package, devclass);
		return this.getObject(packId.toString());
	}
	
	
	/**
	 * Placement follows the same four cases as the folder variant. When a package's component
	 * differs from its parent's component, the component owns the package and the parent imports
	 * it.
	 */
	public boolean processSubPackages(MIRModel mirModel) throws MIRException
	{
		
		for (String devclass : sapPackagesByName.keySet())
		{
			R3Package sapPackHeader = sapPackagesByName.get(devclass);
			R3DesignPackage pack = lookupPackage(devclass);
			String component = sapPackHeader.component;
			R3DesignPackage component1 = null;
			if (!component.isEmpty())
				component1 = lookupApplicationComponent(component);
			R3Package sapPackHeaderParent = null;
			R3DesignPackage packParent = null;
			String parentcl = sapPackHeader.parentcl;
			if (!parentcl.isEmpty())
			{
				sapPackHeaderParent = sapPackagesByName.get(parentcl); 
				packParent = lookupPackage(parentcl);
			}
			if (component1 == null && packParent == null)
			{
				((MIRStoreModel)mirModel).addDesignPackageUniqueName(pack);
				continue;
			}
			if (component1 != null && packParent == null)
			{
				component1.addNamespaceElementUniqueName(pack);
				continue;
			}
			if (component1 == null && packParent != null)
			{
				packParent.addNamespaceElementUniqueName(pack);
				continue;
			}

			String parentComponent = "";
			
			if (sapPackHeaderParent != null)
				parentComponent = sapPackHeaderParent.component;
			
			if (parentComponent.equals(component))
			{
				packParent.addNamespaceElementUniqueName(pack);
				continue;
			}
			
			component1.addNamespaceElementUniqueName(pack);
			packParent.addImportedNamespaceElementUniqueName(pack);
		}
		
		// This second pass runs after nesting is final. A package is selected when no metadata
		// filter is set, when the filter holds its native id (such as DEVC_ZSALES), or when its
		// owning namespace is a selected design package. Selection recurses into nested
		// namespaces, so a child visited before its selected parent is still picked up.
		for (String devclass : sapPackagesByName.keySet())
		{
			R3DesignPackage sapPack = lookupPackage(devclass);
			MIRNamespace parent = sapPack.getNamespace();
			if( (MIRSapR3Import.R3BridgeHelper.parameterMetadataFilter == null) || MIRSapR3Import.R3BridgeHelper.parameterMetadataFilter.contains(sapPack.getNativeId()) || (parent instanceof R3DesignPackage && ((R3DesignPackage)parent).getIsSelected())) 
				setIsSelectedProperty(sapPack);
		}
		
		return true;
	}
    
    /**
     * Marks the namespace if it is a design package, then recurses through each nested namespace
     * among its elements. Elements that are not namespaces are skipped.
     */
    public void setIsSelectedProperty(MIRNamespace sapPack)
	{
		if (sapPack instanceof R3DesignPackage )
		{
			((R3DesignPackage)sapPack).setIsSelected(true);
		}
		SortedSet<MIRNamespaceElement> elements = (SortedSet<MIRNamespaceElement>) (SortedSet) sapPack.getNamespaceElements();
		for (MIRNamespaceElement el : elements)
			if (el instanceof MIRNamespace)
				setIsSelectedProperty((MIRNamespace)el);
	}

	public void finish()
	{
		sapPackagesByName.clear();
		sapPackagesByName = null;
	}
}
