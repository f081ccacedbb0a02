package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.expression.MapExpression;

/**
 * Stand-in for the ODI SDK's splitter component (the SDK is served by no registry): each of its
 * output points (named in the repository file, with their {@code condition}) takes the rows that meet
 * its condition.
 */
public class SplitterComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "SPLITTER";
	}

	/** The condition of an output point, or null when it has none (the remainder). */
	public MapExpression getSplitterCondition(MapConnectorPoint output) {
		Object condition = output.getPropertyValue("condition");
		return condition == null ? null : new MapExpression(condition.toString(), this, null);
	}
}
