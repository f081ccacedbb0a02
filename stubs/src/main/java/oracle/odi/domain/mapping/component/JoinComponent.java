package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

/**
 * Stand-in for the ODI SDK's join component (the SDK is served by no registry): it joins its inputs on
 * its {@code condition}; {@code joinType} is INNER (the default), LEFT_OUTER, RIGHT_OUTER, CROSS or
 * NATURAL.
 */
public class JoinComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "JOIN";
	}

	public MapExpression getJoinCondition() {
		return getCondition();
	}

	public String getJoinType() {
		return attr("joinType", "INNER");
	}
}
