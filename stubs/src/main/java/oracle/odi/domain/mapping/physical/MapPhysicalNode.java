package oracle.odi.domain.mapping.physical;

import oracle.odi.core.persistence.RepositoryNode;
import oracle.odi.domain.mapping.ContextualComponent;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapRootContainer;
import oracle.odi.domain.mapping.properties.Property;

/**
 * Stand-in for a node of an ODI SDK physical design (the SDK is served by no registry): the logical
 * component it runs ({@code component}, its name) and its properties, such as SOURCE_TEMPLATE.
 */
public class MapPhysicalNode extends RepositoryNode {

	/** The logical component the node runs, or null. */
	public ContextualComponent getContextualComponent() {
		if (attr("component") == null) {
			return null;
		}
		final IMapComponent component = ancestor(MapRootContainer.class).findComponent(attr("component"));
		return new ContextualComponent() {
			@Override
			public IMapComponent getComponent() {
				return component;
			}
		};
	}

	/** The property of this name, or null. */
	public Property getProperty(String name) {
		for (Property property : children(Property.class)) {
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}
}
