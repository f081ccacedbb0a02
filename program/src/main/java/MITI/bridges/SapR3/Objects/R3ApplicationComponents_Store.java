/*
 * Turns SAP application component records into design packages for a store model. createComponent
 * builds each package and sets its native id from the component's reference object. One
 * addAppComponent overload adds a root package to the model, and the other places a child under
 * its parent package. Both register the package by native id with addObject, and both mark it
 * selected when it passes the metadata filter.
 */
package MITI.bridges.SapR3.Objects;

import MITI.bridges.SapR3.Import.MIRSapR3Import;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;

import java.util.HashSet;
import java.util.Set;

public class R3ApplicationComponents_Store extends R3ApplicationComponents<R3DesignPackage>
{
    @Override
    protected R3DesignPackage createComponent(R3ApplicationComponents<R3DesignPackage>.ApplicationComponent component)
    {
        R3DesignPackage rdp = new R3DesignPackage();
        rdp.setName(component.ps_posid);
        rdp.setPhysicalName(component.ref_object);
        rdp.setDescription(component.name);
        rdp.setNativeType("ApplicationComponent");
        rdp.setUserDefined(true);
        rdp.setNativeId(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.ApplicationComponent, component.ref_object).toString());
        return rdp;
    }

    @Override
    protected void cleanIndexes_internal()
    {

    }

    private String getApplicationComponentId(R3DesignPackage rdp)
    {
        return rdp.getNativeId();
    }

    /**
     * Holds the native ids already placed in the model; a child whose id is already here is
     * skipped entirely, so it is neither attached, registered nor selected a second time.
     */
    private Set<String> m_importedIds = new HashSet<>(); //this set is used to prevent adding duplicates to the package

    @Override
    protected void addAppComponent(MIRModel model, R3DesignPackage rdp)
    {
        ((MIRStoreModel) model).addDesignPackage(rdp);
        addObject(getApplicationComponentId(rdp), rdp);
        // Root ids are recorded too, so the same component arriving later as a child is ignored.
        m_importedIds.add(getApplicationComponentId(rdp));
        setIsSelectedProperty(rdp, null);
    }

    @Override
    protected void addAppComponent(R3DesignPackage parent, R3DesignPackage child)
    {
        // Set.add returns false for an id already present, which both tests for and records the id
        // in one step.
        if (m_importedIds.add(getApplicationComponentId(child)))
        {
            parent.addNamespaceElementUniqueName(child);
            addObject(getApplicationComponentId(child), child);
            setIsSelectedProperty(child, parent);
        }
    }

    //this functions implements application component filtering functionality in import
    public void setIsSelectedProperty(R3DesignPackage rdp, R3DesignPackage parent)
    {
        //select when there is no filtering parameter or the application component is in the filter
        if (MIRSapR3Import.R3BridgeHelper.parameterMetadataFilter == null
                || MIRSapR3Import.R3BridgeHelper.parameterMetadataFilter.contains(getApplicationComponentId(rdp)))
        {
            rdp.setIsSelected(true);
        }
    }
}
