package oracle.odi.domain.mapping;

import java.util.Date;
import java.util.List;

import oracle.odi.domain.project.OdiFolder;
import oracle.odi.domain.root.IRoot;
import oracle.odi.domain.root.NamedObject;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * Stand-in for the ODI SDK's holder of mapping components (the SDK is served by no registry): a
 * mapping or reusable mapping, in the project folder that holds it. For a shortcut
 * ({@code shortcutTo}) it points at the container of that id.
 */
public abstract class MapRootContainer extends AbstractRepositoryEntity implements IRoot, NamedObject {

	/** The creation date ({@code firstDate}, else the repository file's date). */
	public Date getFirstDate() {
		return dateAttr("firstDate");
	}

	/** The last change date ({@code lastDate}, else the creation date). */
	public Date getLastDate() {
		return dateAttr(attr("lastDate") == null ? "firstDate" : "lastDate");
	}

	/** The components at the top of the container (datasets hold further ones). */
	public List<IMapComponent> getComponents() {
		return children(IMapComponent.class);
	}

	/** The components that take no input. */
	public List<IMapComponent> getSources() {
		return MapComponent.sourcesOrTargets(getComponents(), true);
	}

	/** The components that feed no other one. */
	public List<IMapComponent> getTargets() {
		return MapComponent.sourcesOrTargets(getComponents(), false);
	}

	/** The project folder that holds it, or null (a global reusable mapping). */
	public OdiFolder getFolder() {
		return ancestor(OdiFolder.class);
	}

	@Override
	public IRoot getOwner() {
		return null;
	}

	public String getQualifiedName() {
		return getName();
	}

	public boolean isShortcut() {
		return attr("shortcutTo") != null;
	}

	/** The component of this name at any depth of the container, or null. */
	public MapComponent findComponent(String name) {
		return findComponent(children(MapComponent.class), name);
	}

	private static MapComponent findComponent(List<MapComponent> components, String name) {
		for (MapComponent component : components) {
			MapComponent found = component.getName().equalsIgnoreCase(name) ? component : findComponent(component.getChildComponents(), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
