package oracle.odi.domain.mapping;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.core.persistence.RepositoryNode;
import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.mapping.component.ReusableMappingComponent;

/**
 * Stand-in for the ODI SDK's connector point of a mapping component (the SDK is served by no
 * registry): an input point joined to the output point of the component that feeds it, or an output
 * point joined to the input points it feeds. The stand-in makes them from the components'
 * {@code inputs}; one named in the repository file gives its properties as attributes (spaces as
 * underscores) and, as an input, the component that feeds it in {@code from}.
 */
public class MapConnectorPoint extends RepositoryNode implements IModelObject {

	private MapConnectorPoint upstream;
	private final List<MapConnectorPoint> downstream = new ArrayList<MapConnectorPoint>();

	@Override
	protected void resolve() {
		if (attr("from") != null) {
			connectFrom(getOwningComponent().getOwningRoot().findComponent(attr("from")).getOutputPoint());
		}
	}

	MapConnectorPoint asOutput() {
		setAttr("direction", "output");
		return this;
	}

	boolean isOutput() {
		return "output".equals(attr("direction"));
	}

	void connectFrom(MapConnectorPoint output) {
		upstream = output;
		output.downstream.add(this);
	}

	public MapComponent getOwningComponent() {
		return ancestor(MapComponent.class);
	}

	public String getQualifiedName() {
		return getOwningComponent().getQualifiedName() + "." + getName();
	}

	/** The input points this output point feeds (none for an input point). */
	public List<MapConnectorPoint> getDownstreamConnectedPoints() {
		return new ArrayList<MapConnectorPoint>(downstream);
	}

	/** The output point that feeds this input point, or null. */
	public MapConnectorPoint getUpstreamConnectedPoint() {
		return upstream;
	}

	/**
	 * For a point of a component that calls a reusable mapping: the signature component of the
	 * reusable mapping that the point stands for ({@code boundTo}, its name), else null.
	 */
	public IModelObject getBoundObject() {
		if (attr("boundTo") == null || !(getOwningComponent() instanceof ReusableMappingComponent)) {
			return null;
		}
		return ((ReusableMappingComponent) getOwningComponent()).getReusableMapping().findComponent(attr("boundTo"));
	}

	public Object getPropertyValue(String name) {
		return attr(name.replace(' ', '_'));
	}
}
