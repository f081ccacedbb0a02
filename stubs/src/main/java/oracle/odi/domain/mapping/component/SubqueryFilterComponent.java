package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

/**
 * Stand-in for the ODI SDK's subquery filter component (the SDK is served by no registry): it keeps
 * the rows of its driving input that meet its {@code condition} against its second input, with the
 * input role ({@code inputRole}: EXISTS, NOT EXISTS, IN, NOT IN, ...) and group comparison
 * ({@code groupComparison}).
 */
public class SubqueryFilterComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "SUBQUERYFILTER";
	}

	public MapExpression getSubqueryFilterCondition() {
		return getCondition();
	}

	public String getSubqueryFilterInputRole() {
		return attr("inputRole", "EXISTS");
	}

	public String getGroupComparisonCondition() {
		return attr("groupComparison", "NONE");
	}
}
