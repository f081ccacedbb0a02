/*
 * Abstract container for package objects: initPackage maps one positional row of values into an
 * R3Package record and passes it to the subclass, which also decides how processSubPackages
 * handles sub-packages.
 */
package MITI.bridges.SapR3.Objects;

import MITI.MIRException;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRModel;

public abstract class R3Packages<T extends MIRElement>
    extends R3ObjectContainerBase<T>
{
    public R3Packages()
    {
        super(R3ObjectManager.R3ObjectType.Package);
    }
    
    /**
     * Plain holder for one package row, filled field by field in initPackage.
     */
    protected static class R3Package
    {
        public String devclass;

        public String component;

        public String parentcl;

        public String ctext;
    }
    
    /**
     * Values are read by fixed position: 0 devclass, 1 component, 2 parentcl, 3 ctext.
     */
    public void initPackage(String[] values, MIRModel model)
        throws MIRException
    {
        R3Package p = new R3Package();
        p.devclass = tryGetValue(values, 0);
        p.component = tryGetValue(values, 1);
        p.parentcl = tryGetValue(values, 2);
        p.ctext = tryGetValue(values, 3);
        
        initPackage_internal(p, model);
    }
    
    protected abstract void initPackage_internal(R3Package p, MIRModel model)
        throws MIRException;
    
    public abstract boolean processSubPackages(MIRModel model)
        throws MIRException;
}
