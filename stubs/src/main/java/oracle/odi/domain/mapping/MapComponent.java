package oracle.odi.domain.mapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.Property;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;
import oracle.odi.core.persistence.RepositoryNode;
import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.root.IRoot;

/**
 * Stand-in for the ODI SDK's mapping component (the SDK is served by no registry). In the stand-in
 * repository file a component names the components that feed it, in {@code inputs} (names of its
 * siblings, separated by commas): each gets an input connector point of this component, joined to an
 * output connector point of the feeding one. Its MapAttribute children are its attributes, each with
 * the expression that computes it; {@code condition} holds the condition of a join, filter, lookup or
 * sorter. A component of no own type gives its kind in {@code type}.
 */
public class MapComponent extends RepositoryNode implements IMapComponent, IModelObject {

	private static final List<String> SELECTORS = Arrays.asList("FILTER", "JOIN", "LOOKUP", "SORTER", "SPLITTER", "EXPRESSION");
	private static final List<String> NOT_PROJECTORS = Arrays.asList("FILTER", "JOIN", "LOOKUP", "SORTER", "SPLITTER", "DATASET");

	private MapExpression condition;

	@Override
	protected void resolve() {
		int number = 1;
		for (String name : attr("inputs", "").split(",")) {
			if (!name.trim().isEmpty()) {
				MapComponent source = getOwningRoot().findComponent(name.trim());
				if (source == null) {
					throw new IllegalStateException("No component " + name + " feeds " + getQualifiedName());
				}
				MapConnectorPoint input = add(new MapConnectorPoint(), "INPUT" + number++);
				input.connectFrom(source.getOutputPoint());
			}
		}
		if (attr("condition") != null) {
			condition = new MapExpression(attr("condition"), this, null);
		}
	}

	/** The output connector point that feeds other components, made when the first one connects. */
	MapConnectorPoint getOutputPoint() {
		List<MapConnectorPoint> outputs = getOutputConnectorPoints();
		return outputs.isEmpty() ? add(new MapConnectorPoint(), "OUTPUT1").asOutput() : outputs.get(0);
	}

	@Override
	public String getTypeName() {
		return attr("type");
	}

	/** The mapping or reusable mapping that holds the component at any depth. */
	public MapRootContainer getOwningRoot() {
		return ancestor(MapRootContainer.class);
	}

	@Override
	public MapRootContainer getComponentOwner() {
		return getOwningRoot();
	}

	/** The mapping, or the composite component, that holds the component. */
	@Override
	public IRoot getOwner() {
		return (IRoot) parent();
	}

	@Override
	public IMapComponent getOwningComponent() {
		return parent() instanceof IMapComponent ? (IMapComponent) parent() : null;
	}

	@Override
	public IMapComponent getDelegate() {
		return this;
	}

	@Override
	public String getQualifiedName() {
		return getOwningComponent() == null ? getName() : getOwningComponent().getQualifiedName() + "." + getName();
	}

	@Override
	public String getFullName() {
		return getQualifiedName();
	}

	@Override
	public boolean isBound() {
		return true;
	}

	@Override
	public boolean isSource() {
		return getInputConnectorPoints().isEmpty();
	}

	@Override
	public boolean isTarget() {
		return !isSource() && getDownstreamConnectedPoints().isEmpty();
	}

	@Override
	public boolean isProjector() {
		return !NOT_PROJECTORS.contains(getTypeName());
	}

	@Override
	public boolean isSelector() {
		return SELECTORS.contains(getTypeName());
	}

	@Override
	public boolean isCompositeComponent() {
		return false;
	}

	/** The sources (components that take no input) or the targets (that feed none) among these. */
	protected static List<IMapComponent> sourcesOrTargets(List<IMapComponent> components, boolean sources) {
		List<IMapComponent> result = new ArrayList<IMapComponent>();
		for (IMapComponent component : components) {
			if (sources ? component.isSource() : component.isTarget()) {
				result.add(component);
			}
		}
		return result;
	}

	List<MapComponent> getChildComponents() {
		return children(MapComponent.class);
	}

	@Override
	public List<MapAttribute> getAttributes() {
		return children(MapAttribute.class);
	}

	/** The attribute of this name, or null. */
	public MapAttribute findAttribute(String name) {
		for (MapAttribute attribute : getAttributes()) {
			if (attribute.getName().equalsIgnoreCase(name)) {
				return attribute;
			}
		}
		return null;
	}

	@Override
	public List<MapConnectorPoint> getInputConnectorPoints() {
		List<MapConnectorPoint> result = new ArrayList<MapConnectorPoint>();
		for (MapConnectorPoint point : children(MapConnectorPoint.class)) {
			if (!point.isOutput()) {
				result.add(point);
			}
		}
		return result;
	}

	@Override
	public List<MapConnectorPoint> getOutputConnectorPoints() {
		List<MapConnectorPoint> result = new ArrayList<MapConnectorPoint>();
		for (MapConnectorPoint point : children(MapConnectorPoint.class)) {
			if (point.isOutput()) {
				result.add(point);
			}
		}
		return result;
	}

	/** The input points of the components that this one feeds. */
	public List<MapConnectorPoint> getDownstreamConnectedPoints() {
		List<MapConnectorPoint> result = new ArrayList<MapConnectorPoint>();
		for (MapConnectorPoint output : getOutputConnectorPoints()) {
			result.addAll(output.getDownstreamConnectedPoints());
		}
		return result;
	}

	/** The condition of a join, filter, lookup, sorter or subquery filter, or null. */
	protected MapExpression getCondition() {
		return condition;
	}

	@Override
	public List<MapExpression> getAttributeExpressions() {
		List<MapExpression> result = new ArrayList<MapExpression>();
		for (MapAttribute attribute : getAttributes()) {
			if (attribute.getExpression() != null) {
				result.add(attribute.getExpression());
			}
		}
		return result;
	}

	@Override
	public List<MapExpressionXRef> getExpressionReferences() {
		List<MapExpression> expressions = getAttributeExpressions();
		if (condition != null) {
			expressions.add(condition);
		}
		List<MapExpressionXRef> result = new ArrayList<MapExpressionXRef>();
		for (MapExpression expression : expressions) {
			result.addAll(expression.getCrossReferences());
		}
		return result;
	}

	public List<Property> getProperties() {
		return children(Property.class);
	}
}
