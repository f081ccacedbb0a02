package MITI.bridges.Talend.Export.Components.Converter;

import MITI.bridges.Talend.Export.Components.ExportContext;
import MITI.bridges.Talend.Export.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Export.Wrappers.NodeTypeWrapper;
import MITI.sdk.MIRClassifier;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes one object of the model (a transformation or a data set) as a node of the job, with the
 * metadata of each of the object's classifiers that connections carry.
 */
public abstract class AbstractComponentExporter {

	protected NodeTypeWrapper nodeType;
	protected String nativeType = "";
	protected final Map<MIRClassifier, MetadataTypeWrapper> transformationMetadataMap = new HashMap<MIRClassifier, MetadataTypeWrapper>();

	/** Makes the node of the object. */
	public abstract void convert(MIRClassifier object, ExportContext context);

	public NodeTypeWrapper getNodeType() {
		return nodeType;
	}

	/** @return the native type of the object written */
	public String getNativeType() {
		return nativeType;
	}

	public Map<MIRClassifier, MetadataTypeWrapper> getTransformationMetadataMap() {
		return transformationMetadataMap;
	}
}
