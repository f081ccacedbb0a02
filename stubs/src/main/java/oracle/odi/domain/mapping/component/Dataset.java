package oracle.odi.domain.mapping.component;

import java.util.List;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapComponent;

/**
 * Stand-in for the ODI SDK's dataset component (the SDK is served by no registry): a composite
 * component that holds the datastores, joins, filters and lookups of one data set.
 */
public class Dataset extends MapComponent {

	@Override
	public String getTypeName() {
		return "DATASET";
	}

	@Override
	public boolean isCompositeComponent() {
		return true;
	}

	public List<IMapComponent> getComponents() {
		return children(IMapComponent.class);
	}

	/** Its components that take no input. */
	public List<IMapComponent> getSources() {
		return sourcesOrTargets(getComponents(), true);
	}
}
