package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

/** Stand-in for the ODI SDK's sorter component: it sorts its input on its {@code condition} (the sort keys). */
public class SorterComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "SORTER";
	}

	public MapExpression getSorterCondition() {
		return getCondition();
	}
}
