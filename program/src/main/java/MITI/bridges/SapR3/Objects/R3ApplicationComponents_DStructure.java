/*
 * Turns each application component into a folder of a directory structure model, nested as the
 * component tree nests, and registers each folder under its native id.
 */
package MITI.bridges.SapR3.Objects;

import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;

/**
 * The application components as folders of a directory structure model (browse, test).
 */
public class R3ApplicationComponents_DStructure extends R3ApplicationComponents<MIRFolder>
{
    @Override
    protected MIRFolder createComponent(R3ApplicationComponents<MIRFolder>.ApplicationComponent component)
    {
        MIRFolder folder = new MIRFolder();
        folder.setName(component.ps_posid);
        folder.setDescription(component.name);
        folder.setNativeType("ApplicationComponent");
        // The native id is built from the component's ref_object, the key the component rows are
        // indexed by.
        folder.setNativeId(new R3ObjectManager.R3ObjectId(R3ObjectManager.R3ObjectType.ApplicationComponent, component.ref_object).toString());
        return folder;
    }

    @Override
    protected void cleanIndexes_internal()
    {
    }

    /**
     * The model must be a directory structure model or the cast fails; root folders go straight
     * into it.
     */
    @Override
    protected void addAppComponent(MIRModel model, MIRFolder folder)
    {
        ((MIRDirectoryStructureModel) model).addFolderContentUniqueName(folder);
        addObject(folder.getNativeId(), folder);
    }

    @Override
    protected void addAppComponent(MIRFolder parent, MIRFolder child)
    {
        parent.addFolderContentUniqueName(child);
        addObject(child.getNativeId(), child);
    }
}
