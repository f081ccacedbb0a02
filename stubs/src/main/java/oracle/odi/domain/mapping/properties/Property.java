package oracle.odi.domain.mapping.properties;

import oracle.odi.core.persistence.RepositoryNode;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;

/**
 * Stand-in for the ODI SDK's property of a mapping component or physical node (the SDK is served by
 * no registry): a plain {@code value}, or an {@code expression}.
 */
public class Property extends RepositoryNode {

	/** The expression of an expression property, else the plain value. */
	public Object getValue() {
		return attr("expression") != null ? getExpressionValue() : attr("value");
	}

	/** The expression of an expression property, else null. */
	public MapExpression getExpressionValue() {
		return attr("expression") == null ? null : new MapExpression(attr("expression"), ancestor(MapComponent.class), null);
	}
}
