package oracle.odi.domain.mapping.xreference;

import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.expression.MapExpression;

/**
 * Stand-in for the ODI SDK's cross reference of a mapping expression (the SDK is served by no
 * registry): one attribute that the expression reads.
 */
public class MapExpressionXRef {

	private final MapExpression expression;
	private final MapAttribute referencedAttribute;

	public MapExpressionXRef(MapExpression expression, MapAttribute referencedAttribute) {
		this.expression = expression;
		this.referencedAttribute = referencedAttribute;
	}

	/** The expression that holds the reference. */
	public Object getOwner() {
		return expression;
	}

	public MapExpression getExpression() {
		return expression;
	}

	public MapAttribute getReferencedAttribute() {
		return referencedAttribute;
	}
}
