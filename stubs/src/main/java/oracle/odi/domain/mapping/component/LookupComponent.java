package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

/**
 * Stand-in for the ODI SDK's lookup component (the SDK is served by no registry): its first input is
 * the driving one, its second the one looked up on its {@code condition}.
 */
public class LookupComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "LOOKUP";
	}

	public MapExpression getJoinCondition() {
		return getCondition();
	}
}
