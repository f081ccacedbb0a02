/*
 * Turns a table-function mapping component into the model's SQL-query form. createMIRObjects
 * builds one query table per input and output connector point, tagged by native type. process then
 * puts them under a new sub-query of the model's SQL query: the first output table becomes the
 * output data set and every other table becomes an input. It adds a classifier map from each input
 * to that output, and gives every output feature a feature map whose operation text calls the
 * function with all input features. processMappingExpressions later adds feature maps for the
 * component's expression references and constant expressions, finding tables by native id.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.util.ObjectCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.TableFunctionComponent;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

/**
 * Projector processor specialized for table-function components, whose model objects are query
 * tables built per connector point.
 */
public class TableFunctionProcessor extends
        AbstractProjectorProcessor<TableFunctionComponent, MIRQueryTable> {
    /**
     * Native type stamped on the sub-query that process creates.
     */
    public static String TABLEFUNCTION = "TABLEFUNCTION";

    /**
     * Native type given to tables built from input connector points; process treats any table not
     * tagged as output as an input.
     */
    public static String TABLEFUNCTION_INPUT = "TABLEFUNCTION_INPUT";

    /**
     * Native type given to tables built from output connector points; process compares against it
     * ignoring case.
     */
    public static String TABLEFUNCTION_OUTPUT = "TABLEFUNCTION_OUTPUT";
    public TableFunctionProcessor() {
    }

    /**
     * Reads the component from the first element only, so the list is expected to hold the tables
     * of a single table function.
     */
    public void process(MappingModelProcessor mpp, MIRDiModel model, List<ImportElement<MIRQueryTable, TableFunctionComponent>> objects)
            throws MappingException {
        TableFunctionComponent table_func = null;
        // An empty list fails here, before anything is added to the model.
        if (!objects.iterator().hasNext())
            throw new IllegalArgumentException("Wrong objects number");
        ImportElement<MIRQueryTable, TableFunctionComponent> elem = objects.iterator().next();
        table_func = elem.getComponent();
        BridgeUtils.debugMsg("processing Table Function projector '" + table_func.getName() + "'");
        MIRSqlQuery query = new MIRSqlQuery();
        query.setName(table_func.getName());
        model.getSqlQuery().addSubSqlQuery(query);
        query.setNativeId(table_func.getGlobalId());
        query.setNativeType(TABLEFUNCTION);
        query.setDescription(table_func.getDescription());
        MIRQueryTable output_query_table = null;
        // Only the first table tagged as output is initialized and used; the loop stops there, and
        // the input loop below skips every output-tagged table, so any further outputs get no data
        // set link.
        for (ImportElement<MIRQueryTable, TableFunctionComponent> e : objects) {
            MIRQueryTable mir_query_table = e.getMIRObject();
            if (mir_query_table.getNativeType().equalsIgnoreCase(TABLEFUNCTION_OUTPUT)) {
                BridgeUtils.debugMsg("\tprocessing Table Function output '" + mir_query_table.getName() + "'");

                initQueryTable(model, mir_query_table, table_func);
                output_query_table = mir_query_table;
                break;
            }
        }
        // With no output table the method returns here, leaving the sub-query attached to the
        // model with no data sets or feature maps.
        if (output_query_table == null)
            return;
        query.addOutputTransformationDataSet(output_query_table);

        // Features of every input, in list order, become the arguments of the call text built
        // below.
        List<MIRFeature> mir_features = new ArrayList<MIRFeature>();
        for (ImportElement<MIRQueryTable, TableFunctionComponent> e : objects) {
            MIRQueryTable mir_query_table = e.getMIRObject();
            if (mir_query_table.getNativeType().equalsIgnoreCase(TABLEFUNCTION_OUTPUT))
                continue;
            BridgeUtils.debugMsg("\tprocessing Table Function input '" + mir_query_table.getName() + "'");
            initQueryTable(model, mir_query_table, table_func);
            query.addInputTransformationDataSet(mir_query_table);
            createClassifierMap(mir_query_table, output_query_table);
            mir_features.addAll(mir_query_table.getFeatures());
        }
        String function_name = table_func.getFunctionName();
        // A null function name becomes a fixed placeholder so the call text is always well formed.
        String feature_map_text = ((function_name == null) ? "nonameFunction" : function_name) + "(";
        for (MIRFeature mir_feat : mir_features)
            feature_map_text += mir_feat.getClassifier().getName() + "." + mir_feat.getName() + ", ";
        // Example: function F with one input IN1 holding A and B gives "F(IN1.A, IN1.B, ", and
        // replacing the trailing ", " gives "F(IN1.A, IN1.B)"; with no input features the text is
        // still "F(" and becomes "F()".
        feature_map_text = feature_map_text.endsWith("(") ? feature_map_text + ")" : feature_map_text.replaceFirst(", $", ")");
        // Each output feature gets its own feature map created from that feature alone, all
        // sharing the same call text and a null description.
        for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) output_query_table.getFeatures()) {
            setOperationDetails(createFeatureMap(f), feature_map_text, null);
        }
    }

    /**
     * Returns null for an attribute with no owning component or whose connector point's global id
     * differs, ignoring case, from the table's native id. Otherwise it builds the feature from the
     * attribute, using the owning component's name as the first name argument.
     */
    protected MIRStructuralFeature
    createFeatureFromAttribute(MIRDiModel mir_model, MIRQueryTable table, MapAttribute map_attr) throws AdapterException, MappingException {
        if (map_attr.getOwningComponent() == null)
            return null;
        if (table.getNativeId().equalsIgnoreCase(map_attr.getOwningConnectorPoint().getGlobalId()))
            return createFeature(mir_model, map_attr
                    .getOwningComponent().getName(), map_attr
                    .getName(), map_attr
                    .getDataType(), map_attr
                    .getGlobalId(), map_attr
                    .getSize(), map_attr
                    .getScale(), map_attr
                    .getDescription());
        return null;
    }

    /**
     * Target features are looked up by the attribute's own name.
     */
    protected String getTargetAttributeName(MapAttribute map_attr) {
        return map_attr.getName();
    }

    /**
     * Builds all input tables first, then all output tables, passing each connector point in the
     * input or output slot of createObject. The native id set from the connector point's global id
     * is what getQueryTable and createFeatureFromAttribute later match on. An AdapterException is
     * only logged, so the list returned may hold just the elements built before the failure.
     */
    public List<ImportElement<MIRQueryTable, TableFunctionComponent>>
    createMIRObjects(TableFunctionComponent table_func) throws MapConnectionException {
        List<ImportElement<MIRQueryTable, TableFunctionComponent>> objects = new ArrayList<ImportElement<MIRQueryTable, TableFunctionComponent>>();
        BridgeUtils.statusMsg("\tcreating mir objects for table functions ...");
        try {
            for (MapConnectorPoint input_connector_point : (List<MapConnectorPoint>) (List) table_func.getInputConnectorPoints()) {
                BridgeUtils.statusMsg("\t\tanalyzed input " + input_connector_point.getName());
                ImportElement<MIRQueryTable, TableFunctionComponent> i = createObject(input_connector_point, null);
                MIRQueryTable table = i.getMIRObject();
                table.setNativeId(input_connector_point.getGlobalId());
                table.setName(input_connector_point.getName());
                table.setNativeType(TABLEFUNCTION_INPUT);
                objects.add(i);
            }
            for (MapConnectorPoint output_connector_point : (List<MapConnectorPoint>) (List) table_func.getOutputConnectorPoints()) {
                BridgeUtils.statusMsg("\t\tanalyzed output " + output_connector_point.getName());
                ImportElement<MIRQueryTable, TableFunctionComponent> i = createObject(null, output_connector_point);
                MIRQueryTable table = i.getMIRObject();
                table.setNativeId(output_connector_point.getGlobalId());
                table.setName(output_connector_point.getName());
                table.setNativeType(TABLEFUNCTION_OUTPUT);
                objects.add(i);
            }
        } catch (AdapterException e) {
            BLIB.DBG_DEBUG.log(e, new Object[] { "Adapter Exception" });
        }
        BridgeUtils.statusMsg("\tcreated " + objects.size() + " mir objects");
        return objects;
    }

    /**
     * Works in two passes. In the first pass, each expression reference's target table is found by
     * its owning connector point's global id and its target feature by name. With a referenced
     * attribute, it maps source feature to target feature using the expression's text and
     * technical description; any missing table or feature is logged and the reference skipped. The
     * second pass handles expressions that reference nothing.
     */
    public void processMappingExpressions(MIRDiModel mir_model, TableFunctionComponent component) throws AdapterException, MappingException {
        BridgeUtils.statusMsg("processing mapping expressions for " + component.getName() + " (" + component
                .getExpressionReferences().size() + " links)");
        // Reassigned on every iteration of both loops; no value carries over between references.
        MIRQueryTable table = null;
        BridgeUtils.statusMsg("\tprocess mapping expression source attributes, sequences and variables ...");
        for (MapExpressionXRef xref : (List<MapExpressionXRef>) (List) component.getExpressionReferences()) {
            MapExpression expr = xref.getExpression();
            MapAttribute to_attr = expr.getOwningAttribute();
            String to_attr_name = getTargetAttributeName(to_attr);
            table = getQueryTable(mir_model, to_attr.getOwningConnectorPoint().getGlobalId());
            if (table == null) {
                BridgeUtils.debugMsg("\tcan't find query table for component '" + component.getName() + "'");
                continue;
            }
            MIRFeature target_feature = table.getFeature(to_attr_name);
            if (target_feature == null) {
                BridgeUtils.debugMsg("\t\tcan't find target feature '" + to_attr_name + "' with expression " + expr.getText());
                continue;
            }
            MapAttribute from_attr = xref.getReferencedAttribute();
            if (from_attr != null) {
                // The source table is found through the attribute overload of getQueryTable, not
                // by connector-point global id as the target is.
                MIRQueryTable from_table = getQueryTable(mir_model, from_attr);
                if (from_table != null) {
                    String from_attr_name = getSourceAttributeName(from_attr);
                    MIRFeature from_feat = from_table.getFeature(from_attr_name);
                    if (from_feat == null) {
                        BridgeUtils.debugMsg("\t\tcan't find source feature '" + from_attr_name + "' in '" + from_table
                                .getName() + "'");
                        continue;
                    }
                    setOperationDetails(createFeatureMap(from_feat, target_feature), expr.getText(), expr.getTechnicalDescription());
                    continue;
                }
                BridgeUtils.debugMsg("\t\tcan't find source query table '" + from_attr
                        .getOwningComponent().getName() + "'");
                continue;
            }
            BridgeUtils.debugMsg("\t\tcan't find MapExpressionXRef '" + xref + "' " + xref
                    .getOwner().getClass().getSimpleName());
            // Without a referenced attribute, a target-only feature map is made only when the
            // reference belongs to an expression; other owners are just logged.
            if (xref.getOwner() instanceof MapExpression) {
                BridgeUtils.statusMsg("\t\tset featuremap operation: " + expr.getText());
                setOperationDetails(createFeatureMap(target_feature), expr.getText(), expr.getTechnicalDescription());
            }
        }
        BridgeUtils.statusMsg("\tprocess mapping expression constants ...");
        for (MapExpression expr : (List<MapExpression>) (List) component.getAttributeExpressions()) {
            // Expressions with no referenced objects are treated as constants and mapped onto
            // their target feature alone.
            if ((expr.getReferencedObjects()).size() == 0) {
                MapAttribute to_attr = expr.getOwningAttribute();
                IMapComponent map_comp = to_attr.getOwningComponent();
                // Here the target table is found by owning component, unlike the connector-point
                // lookup in the first pass; an attribute with no owning component is skipped.
                table = (map_comp != null) ? getQueryTable(mir_model, map_comp) : null;
                if (table == null)
                    continue;
                String to_attr_name = getTargetAttributeName(to_attr);
                MIRFeature target_feature = table.getFeature(to_attr_name);
                if (target_feature == null) {
                    BridgeUtils.debugMsg("\t\tcan't find target feature '" + to_attr_name + "' with expression " + expr.getText());
                    continue;
                }
                BridgeUtils.statusMsg("\t\tset featuremap operation: " + expr.getText());
                setOperationDetails(createFeatureMap(target_feature), expr.getText(), expr.getTechnicalDescription());
            }
        }
    }

    /**
     * Collects the model's objects through the collector's type filter and returns the first whose
     * native id equals the global id exactly, case-sensitive. Returns null when none match. Each
     * call walks the whole model again.
     */
    private MIRQueryTable getQueryTable(MIRDiModel mir_model, String global_id) {
        ObjectCollector objectsNativeDatastoreColl = new ObjectCollector(new short[] {256 });
        Set<MIRTransformationDataSet> objectsNativeDatastore = (Set<MIRTransformationDataSet>) objectsNativeDatastoreColl
                .collect(mir_model);
        for (MIRTransformationDataSet t : objectsNativeDatastore) {
            if (t.getNativeId().equals(global_id))
                return (MIRQueryTable)t;
        }
        return null;
    }

    /**
     * Takes the classifier's grandparent as its owning SQL query; casting through Object allows
     * this whatever the declared parent type, and any other grandparent type fails with
     * ClassCastException.
     */
    protected MIRSqlQuery getClassifierMapParent(MIRClassifier classifier) {
        return (MIRSqlQuery) (Object) classifier.getParent().getParent();
    }
}
