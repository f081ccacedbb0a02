package oracle.odi.domain.mapping.expression;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.odi.domain.adapter.relational.IDataStore;
import oracle.odi.domain.adapter.topology.ITechnology;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.component.DataStorageDelegate;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;
import oracle.odi.domain.model.OdiDataStore;

/**
 * Stand-in for the ODI SDK's expression of a mapping (the SDK is served by no registry): the text of
 * an attribute's expression or of a component's condition. The attributes it reads are the
 * COMPONENT.ATTRIBUTE names in its text (outside quoted strings) that name an attribute of a
 * component of the same mapping.
 */
public class MapExpression {

	private static final Pattern REFERENCE = Pattern.compile("'(?:[^']|'')*'|\\b([A-Za-z_][\\w$#]*)\\.([A-Za-z_][\\w$#]*)\\b");

	private final String text;
	private final MapComponent owningComponent;
	private final MapAttribute owningAttribute;

	public MapExpression(String text, MapComponent owningComponent, MapAttribute owningAttribute) {
		this.text = text;
		this.owningComponent = owningComponent;
		this.owningAttribute = owningAttribute;
	}

	public String getText() {
		return text;
	}

	/** The text as the technology runs it, which the stand-in keeps as written. */
	public String getTechnicalDescription() {
		return text;
	}

	public MapComponent getOwningComponent() {
		return owningComponent;
	}

	/** The attribute the expression computes, or null for a condition. */
	public MapAttribute getOwningAttribute() {
		return owningAttribute;
	}

	public List<MapAttribute> getReferencedObjects() {
		List<MapAttribute> result = new ArrayList<MapAttribute>();
		if (owningComponent == null) {
			return result;
		}
		Matcher matcher = REFERENCE.matcher(text);
		while (matcher.find()) {
			if (matcher.group(1) != null) {
				MapComponent component = owningComponent.getOwningRoot().findComponent(matcher.group(1));
				MapAttribute attribute = component == null ? null : component.findAttribute(matcher.group(2));
				if (attribute != null && !result.contains(attribute)) {
					result.add(attribute);
				}
			}
		}
		return result;
	}

	public List<MapExpressionXRef> getCrossReferences() {
		List<MapExpressionXRef> result = new ArrayList<MapExpressionXRef>();
		for (MapAttribute attribute : getReferencedObjects()) {
			result.add(new MapExpressionXRef(this, attribute));
		}
		return result;
	}

	/**
	 * The input point of the owning component through which the attributes it reads arrive: the
	 * first one whose upstream components include the component of a read attribute, else the first
	 * input point, or null for a component with no input.
	 */
	public MapConnectorPoint getScopingInputPoint() {
		List<MapConnectorPoint> inputs = owningComponent.getInputConnectorPoints();
		for (IExpressionReferencedObject object : getReferencedObjects()) {
			for (MapConnectorPoint input : inputs) {
				if (isUpstream(((MapAttribute) object).getOwningComponent(), input)) {
					return input;
				}
			}
		}
		return inputs.isEmpty() ? null : inputs.get(0);
	}

	private static boolean isUpstream(MapComponent component, MapConnectorPoint input) {
		MapConnectorPoint output = input.getUpstreamConnectedPoint();
		if (output == null) {
			return false;
		}
		MapComponent source = output.getOwningComponent();
		if (source == component) {
			return true;
		}
		for (MapConnectorPoint sourceInput : source.getInputConnectorPoints()) {
			if (isUpstream(component, sourceInput)) {
				return true;
			}
		}
		return false;
	}

	/** The technology the expression is written in: that of the mapping's target datastore. */
	public ITechnology getLogicalExpressionTechnology() {
		return getTechnologyOf(owningComponent.getOwningRoot());
	}

	/** The technology of the first target datastore of a mapping (else of its first bound datastore), or null. */
	public static ITechnology getTechnologyOf(MapRootContainer mapping) {
		ITechnology found = null;
		for (IMapComponent component : mapping.getComponents()) {
			if (component instanceof DataStorageDelegate) {
				IDataStore dataStore = ((DataStorageDelegate) component).getBoundDataStore();
				if (dataStore != null && (found == null || component.isTarget())) {
					found = ((OdiDataStore) dataStore).getRealObject().getModel().getTechnology();
					if (component.isTarget()) {
						return found;
					}
				}
			}
		}
		return found;
	}
}
