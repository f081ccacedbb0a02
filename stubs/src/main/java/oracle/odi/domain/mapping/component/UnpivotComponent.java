package oracle.odi.domain.mapping.component;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.Property;

/**
 * Stand-in for the ODI SDK's unpivot component (the SDK is served by no registry): its row locator
 * attribute ({@code rowLocator}) takes the value of each transform key (its Property children), and
 * its value locator attributes ({@code valueLocators}) the expression that the key names for each
 * (an attribute of the key named after the value locator).
 */
public class UnpivotComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "UNPIVOT";
	}

	public MapAttribute getRowLocator() {
		return findAttribute(attr("rowLocator"));
	}

	public List<MapAttribute> getValueLocators() {
		List<MapAttribute> result = new java.util.ArrayList<MapAttribute>();
		for (String name : attr("valueLocators", "").split(",")) {
			if (!name.trim().isEmpty()) {
				result.add(findAttribute(name.trim()));
			}
		}
		return result;
	}

	public List<Property> getTransformKeys() {
		return getProperties();
	}

	/** For each value locator, the expression this key gives it. */
	public Map<MapAttribute, MapExpression> getTransformExpressions(Property key) {
		Map<MapAttribute, MapExpression> result = new LinkedHashMap<MapAttribute, MapExpression>();
		for (MapAttribute locator : getValueLocators()) {
			String text = attr(key, locator.getName());
			if (text != null) {
				result.put(locator, new MapExpression(text, this, locator));
			}
		}
		return result;
	}
}
