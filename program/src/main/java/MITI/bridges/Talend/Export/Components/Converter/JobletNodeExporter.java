package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Export.Components.ExportContext;
import MITI.bridges.Talend.Export.Wrappers.JobletNodeWrapper;
import MITI.bridges.Talend.Export.Wrappers.MetadataTypeWrapper;
import MITI.sdk.MIRClassifier;

import org.talend.designer.core.model.utils.emf.talendfile.MetadataType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

/**
 * Writes an input or output data set of the model as the input or output node of a joblet, whose
 * flow carries the data set.
 */
public class JobletNodeExporter extends AbstractComponentExporter {

	private final boolean input;

	public JobletNodeExporter(boolean input) {
		this.input = input;
	}

	@Override
	public void convert(MIRClassifier dataSet, ExportContext context) {
		nativeType = dataSet.getNativeType();
		nodeType = new JobletNodeWrapper(input ? "tJobletInput" : "tJobletOutput");
		nodeType.setLabel(dataSet.getName());
		MetadataType metadata = TalendFileFactory.eINSTANCE.createMetadataType();
		metadata.setConnector("FLOW");
		metadata.setName(dataSet.getName());
		nodeType.getNode().getMetadata().add(metadata);
		transformationMetadataMap.put(dataSet, new MetadataTypeWrapper(metadata));
	}
}
