/*
 * Gives the dataset of a subquery filter component a condition feature, plus a feature map on that
 * feature. The map's operation text records the filter condition, the input role and the group
 * comparison condition.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryTable;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.component.SubqueryFilterComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

public class SubqueryFilterProcessor extends AbstractProjectorProcessor<SubqueryFilterComponent, MIRQueryTable> {
	public static final String TypeName = "SUBQUERYFILTER";

	
	public static final String FilterCondition = "SUBQUERYFILTERCONDITION";
	private final static String filterName = "Subquery Filter Condition";
	@Override
	protected void postProcessMappingExpressions(MIRDiModel dimodel, IMapComponent component, MIRClassifier dataset)
			throws PropertyException {
		SubqueryFilterComponent filterComponent = (SubqueryFilterComponent)component;
		MapExpression condition = filterComponent.getSubqueryFilterCondition();
		
		//
		// Creates SQL operation over attribute
		//
		MIRFeature condAttr = dataset.getFeature(filterName);
		// Looking the feature up by name first means a dataset that already has it gets no second
		// one; a new feature is a MIRQueryFilter tagged with the SUBQUERYFILTERCONDITION native
		// type.
		if (condAttr == null) {
			// Create custom attribute to assign SQL operation
			condAttr = new MIRQueryFilter();
			condAttr.setName(filterName);
			condAttr.setNativeType(FilterCondition);
			dataset.addFeature(condAttr);
		}
		MIRFeatureMap atom = createFeatureMap(condAttr);
		// With condition text "A.ID = B.ID", input role "R" and comparison "IN", the operation
		// reads subquery_filter(A.ID = B.ID, 'R', 'IN').
		setOperationDetails(atom, "subquery_filter(" + condition.getText() + ", '" + filterComponent.getSubqueryFilterInputRole() + "', '" + filterComponent.getGroupComparisonCondition() + "')", null);
	}
}
