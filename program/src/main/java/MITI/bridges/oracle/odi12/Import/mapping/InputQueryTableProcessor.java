/*
 * Handles datastore components read as sources. process runs the inherited projector logic, then
 * registers the first element's store connection as a source connection of the model and links it
 * to the table. addComponentTable adds each table to the model's SQL query as an input. While the
 * ODI API supports physical designs, it also looks for a SQL override in the SOURCE_TEMPLATE
 * property of the physical node built from this component. A NoSuchMethodError from an older API
 * turns that lookup off for the rest of this processor's life.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIR.MIRSDK;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.ContextualComponent;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.Mapping;
import oracle.odi.domain.mapping.component.DatastoreComponent;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.physical.ExecutionUnit;
import oracle.odi.domain.mapping.physical.MapPhysicalDesign;
import oracle.odi.domain.mapping.physical.MapPhysicalNode;
import oracle.odi.domain.mapping.properties.Property;
import oracle.odi.domain.root.IRoot;

public class InputQueryTableProcessor extends AbstractProjectorProcessor<DatastoreComponent, MIRQueryTable> {
	/**
	 * Set at the start of process; loadSqlOverrideText hands the extracted SQL to it.
	 */
	private MappingModelProcessor modelProcessor;
	/**
	 * Starts true and becomes false once getPhysicalDesigns is missing, so later tables skip the
	 * lookup instead of hitting the error again.
	 */
	private boolean isMappingPhysicalDesignSupport = true;
	
	@Override
	public void process(MappingModelProcessor processor,
			MIRDiModel dimodel,
			List<ImportElement<MIRQueryTable, DatastoreComponent>> objectMap) throws MappingException {
		this.modelProcessor = processor;
		super.process(processor, dimodel, objectMap);
		
		// Only the first element is used; an empty list makes next() throw NoSuchElementException.
		ImportElement<MIRQueryTable, DatastoreComponent> element = objectMap.iterator().next();
		DatastoreComponent comp = element.getComponent();
		MIRQueryTable mirTable = element.getMIRObject();
		MIRStoreConnection conn = getStoreConnection(dimodel, comp);
		if (conn != null) {
			if (dimodel.getSourceStoreConnection(conn.getName()) == null)
				dimodel.addSourceStoreConnection(conn);
			addConnectionElement(conn, mirTable, comp);
		} else {
			BridgeUtils.debugMsg("The connection was not created for component '" + comp.getQualifiedName() + "'");
		}
	}

	@Override
	protected ImportElement<MIRQueryTable, DatastoreComponent> createObject(
			MapConnectorPoint input, MapConnectorPoint output) {
		return new ImportElement<MIRQueryTable, DatastoreComponent>(new MIRQueryTable(), input, output);
	}

	@Override
	protected void addComponentTable(MIRDiModel dimodel, MIRQueryTable mirTable,
			DatastoreComponent component) {
		dimodel.getSqlQuery().addInputTransformationDataSet(mirTable);

		if (isMappingPhysicalDesignSupport) {
			//
			// Load the SQL override text, if one is defined.
			//
			loadSqlOverrideText(mirTable, component);
		}
	}

	//
	// Retrieves 'ODI SQL' from 'Mappings.PhysicalDesigns.ExecutionUnits.PhysicalNodes.SOURCE_TEMPLATE' property
	//
	private static Pattern sqlExtractPattern = Pattern.compile(".*Text:");
	/**
	 * The mapping is the component's owner, or the owner's owner when the component sits inside
	 * another map component; with neither, nothing is done. The first physical node whose
	 * contextual component equals this component ends the search, so later matching nodes are
	 * never read.
	 */
	private void loadSqlOverrideText(MIRQueryTable table, DatastoreComponent component) {
		Mapping mapping = null;
		IRoot item = component.getOwner();
		if (item instanceof Mapping)
			mapping = (Mapping)item;
		else if (item instanceof MapComponent && item.getOwner() instanceof Mapping)
			mapping = (Mapping)item.getOwner();

		if (mapping != null) {
			try {
				for (MapPhysicalDesign physicalDesign : (List<MapPhysicalDesign>)(List)mapping.getPhysicalDesigns()) {
					for (Object unit : physicalDesign.getExecutionUnits()) {
						for (MapPhysicalNode physicalNode : (List<MapPhysicalNode>)(List)((ExecutionUnit)unit).getPhysicalNodes()) {
							try {
								ContextualComponent contextComponent = physicalNode.getContextualComponent();
								if (contextComponent == null)
									continue;
								IMapComponent itemComp = contextComponent.getComponent();
								if (itemComp == null || !itemComp.equals(component))
									continue;
								Property sourceQuery = physicalNode.getProperty("SOURCE_TEMPLATE");
								if (sourceQuery == null)
									return;
								Object value = sourceQuery.getValue();
								//
								// Found source query
								//
								if (value instanceof MapExpression) {
									MapExpression expr = (MapExpression)value;
									String sql = expr.getText();
									// '.*' does not cross line ends, so this removes the first
									// line that has 'Text:' up to its last 'Text:'; for "Source
									// Text: SELECT a FROM t" the result is " SELECT a FROM t",
									// with the leading space kept.
									Matcher m = sqlExtractPattern.matcher(sql);
									sql = m.replaceFirst("");
									modelProcessor.setQueryOverrideText(table, sql);
									return;
								}
								// A template value that is not a MapExpression stores nothing but
								// still ends the search.
								return;
							} catch(AdapterException | MappingException e) {
								// A failure on one node is logged and the loop moves on to the
								// next node.
								BLIB.DBG_DEBUG.log(new Object[]{"The loadSqlOverrideText for '" + mapping.getName() + "' failed with error '" + e.getMessage() + "'"});
							}
						}
					}		
				}
			} catch(java.lang.NoSuchMethodError e) {
				//
				// Old ODI API detected
				//
				isMappingPhysicalDesignSupport = false;
				MIRSDK.EXCEPTION.log(new Object[]{"The Mapping.getPhysicalDesigns() method is not supported by used API. Some metadata will be not available."});
			}
		}
	}
}
