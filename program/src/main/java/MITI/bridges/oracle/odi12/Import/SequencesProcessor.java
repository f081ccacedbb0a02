/*
 * Adapts the ODI 11 sequence processor for ODI 12, turning each sequence into parameters, with the
 * parameters folder, metadata origin and date-time processor taken from this package's directory
 * processor and bridge statics.
 */
package MITI.bridges.oracle.odi12.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.IDateTimeProcessor;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;

import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiSequence;
import oracle.odi.domain.project.OdiVariable;

public class SequencesProcessor extends  MITI.bridges.oracle.odi11.Import.SequencesProcessor
{
	public SequencesProcessor(AbstractMetadataImporter importer, OdiProject project) throws MIRException
	{
		super(importer,project);
	}

    /**
     * Each sequence yields two numeric parameters, _NEXTVAL and _CURRVAL, both mapped to
     * schema.table.column and both valued with the increment; for example, qualified name P.SEQ
     * gives #P.SEQ_NEXTVAL and #P.SEQ_CURRVAL.
     */
    protected void addModelSequence(MIRDiModel model, OdiProject project, OdiSequence sequence, String group)
    {
        String mapping = sequence.getLogicalSchemaName() + "." + sequence.getTableName() + "." + sequence.getColumnName();
        addParameter(model, project, "#" + sequence.getQualifiedName() + "_NEXTVAL", mapping, sequence.getIncrementValue(), group, OdiVariable.DataType.NUMERIC);
        addParameter(model, project, "#" + sequence.getQualifiedName() + "_CURRVAL", mapping, sequence.getIncrementValue(), group, OdiVariable.DataType.NUMERIC);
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
	
}
