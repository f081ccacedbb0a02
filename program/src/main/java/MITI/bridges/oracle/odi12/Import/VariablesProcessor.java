/*
 * Adapts the ODI 11 variable processor for ODI 12, registering each variable as parameters in the
 * project's parameters folder, with metadata origin and date-time handling from the bridge
 * statics.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.IDateTimeProcessor;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;

import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiVariable;

public class VariablesProcessor extends  MITI.bridges.oracle.odi11.Import.VariablesProcessor 
{
	public VariablesProcessor(AbstractMetadataImporter importer, OdiProject project) throws MIRException
	{
		super(importer,project);
	}
	
    protected MIRFolder getParametersFolder()
    {
       return this.directoryProcessor.getParametersFolder(this.project);
    }
	
    protected MIRMetadataOrigin generateMetadataOrigin()
    {
        return MIROracleDataIntegratorImport.bridgeInstance.generateMetadataOrigin();
    }

    public IDateTimeProcessor getDateTimeProcessor()
    {
        return MIROracleDataIntegratorImport.defaultTimeProcessor;
    }

    /**
     * A null project marks a global variable, added once as #GLOBAL.NAME. A project variable is
     * added twice under upper-cased project prefixes; for project demo and variable V this gives
     * #DEMO_PROJECT.V and #DEMO.V, both carrying the same description, default value and data
     * type.
     */
    protected void addModelVariable(MIRDiModel model, OdiProject project, OdiVariable variable, String group)
    {
        if (project == null)
            addParameter(model, null, "#GLOBAL." + variable.getName(), variable.getDescription(), 
                         variable.getDefaultValue(), group, variable.getDataType());
        else
        {
            addParameter(model, project, "#" + project.getName().toUpperCase() + "_PROJECT." + variable.getName(), 
                    variable.getDescription(), variable.getDefaultValue(), group, variable.getDataType());

            addParameter(model, project, "#" + project.getName().toUpperCase() + "." + variable.getName(), 
                         variable.getDescription(), variable.getDefaultValue(), group, variable.getDataType());
        }
    }	
	
	
}
