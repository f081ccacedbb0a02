package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

/** Stand-in for the ODI SDK's filter component: it keeps the rows of its input that meet its {@code condition}. */
public class FilterComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "FILTER";
	}

	public MapExpression getFilterCondition() {
		return getCondition();
	}
}
