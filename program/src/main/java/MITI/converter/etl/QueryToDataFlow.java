package MITI.converter.etl;

import java.util.ArrayList;
import java.util.List;

import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRReaderTransformation;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRWriterTransformation;

/**
 * Turns a mapping model in query form (one SQL query from input to output query tables, its lineage in
 * feature maps) into a data flow: a reader transformation produces each input table, the query
 * transforms them, a writer transformation consumes each output table. The lineage stays as it is.
 */
public class QueryToDataFlow {

	/** Converts the model in place and returns it. */
	public MIRDiModel convert(MIRDiModel model) {
		MIRSqlQuery query = model.getSqlQuery();
		if (query == null)
			return model;
		if (!model.getTransformations().contains(query))
			model.addTransformationUniqueName(query);
		List<MIRTransformationDataSet> inputs = new ArrayList<>(query.getInputTransformationDataSets());
		for (MIRTransformationDataSet input : inputs) {
			MIRReaderTransformation reader = new MIRReaderTransformation();
			reader.setName("Read " + input.getName());
			reader.setNativeType("Reader");
			reader.addOutputTransformationDataSet(input);
			model.addTransformationUniqueName(reader);
		}
		List<MIRTransformationDataSet> outputs = new ArrayList<>(query.getOutputTransformationDataSets());
		for (MIRTransformationDataSet output : outputs) {
			MIRWriterTransformation writer = new MIRWriterTransformation();
			writer.setName("Write " + output.getName());
			writer.setNativeType("Writer");
			writer.addInputTransformationDataSet(output);
			model.addTransformationUniqueName(writer);
		}
		return model;
	}
}
