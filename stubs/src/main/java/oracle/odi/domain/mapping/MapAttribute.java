package oracle.odi.domain.mapping;

import java.util.List;

import oracle.odi.core.persistence.RepositoryNode;
import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.adapter.relational.IColumn;
import oracle.odi.domain.adapter.topology.IDataType;
import oracle.odi.domain.mapping.component.DataStorageDelegate;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;
import oracle.odi.domain.model.OdiDataStore;
import oracle.odi.domain.topology.OdiTechnology;

/**
 * Stand-in for the ODI SDK's attribute of a mapping component (the SDK is served by no registry): its
 * {@code expression}, and, on a datastore component, the column of the same name that it is bound to.
 * Its data type, size and scale are those of the bound column, else {@code dataType} (a type of the
 * mapping's technology), {@code size} and {@code scale}, else those of the first attribute its
 * expression reads. In a component that calls a reusable mapping, {@code boundTo} names the attribute
 * of the reusable mapping's output signature (SIGNATURE.ATTRIBUTE) it stands for.
 */
public class MapAttribute extends RepositoryNode implements IExpressionReferencedObject, IModelObject {

	private MapExpression expression;

	@Override
	protected void resolve() {
		if (attr("expression") != null) {
			expression = new MapExpression(attr("expression"), getOwningComponent(), this);
		}
	}

	public MapComponent getOwningComponent() {
		return ancestor(MapComponent.class);
	}

	public MapComponent getOwner() {
		return getOwningComponent();
	}

	/** The output point of its component, or null when the component feeds nothing. */
	public MapConnectorPoint getOwningConnectorPoint() {
		List<MapConnectorPoint> outputs = getOwningComponent().getOutputConnectorPoints();
		return outputs.isEmpty() ? null : outputs.get(0);
	}

	@Override
	public String getQualifiedName() {
		return getOwningComponent().getQualifiedName() + "." + getName();
	}

	/** The expression that computes the attribute, or null (an attribute of a source). */
	public MapExpression getExpression() {
		return expression;
	}

	/** The column of the bound datastore that the attribute stands for, or null. */
	public IColumn getBoundColumn() {
		if (getOwningComponent() instanceof DataStorageDelegate) {
			OdiDataStore dataStore = (OdiDataStore) ((DataStorageDelegate) getOwningComponent()).getBoundDataStore();
			if (dataStore != null) {
				return dataStore.getRealObject().getColumn(getName());
			}
		}
		return null;
	}

	/** The column, or the attribute of a reusable mapping's output signature, that the attribute stands for. */
	public IModelObject getBoundObject() {
		if (attr("boundTo") != null && getOwningComponent() instanceof oracle.odi.domain.mapping.component.ReusableMappingComponent) {
			String[] parts = attr("boundTo").split("\\.");
			ReusableMapping reusable = ((oracle.odi.domain.mapping.component.ReusableMappingComponent) getOwningComponent()).getReusableMapping();
			return reusable.findComponent(parts[0]).findAttribute(parts[1]);
		}
		return getBoundColumn();
	}

	private MapAttribute getFirstSource() {
		if (expression != null) {
			for (IExpressionReferencedObject object : expression.getReferencedObjects()) {
				if (object instanceof MapAttribute) {
					return (MapAttribute) object;
				}
			}
		}
		return null;
	}

	public IDataType getDataType() {
		if (getBoundColumn() != null) {
			return getBoundColumn().getDataType();
		}
		if (attr("dataType") != null) {
			OdiTechnology technology = (OdiTechnology) MapExpression.getTechnologyOf(getOwningComponent().getOwningRoot());
			return technology == null ? null : technology.getDataType(attr("dataType"));
		}
		return getFirstSource() == null ? null : getFirstSource().getDataType();
	}

	public Integer getSize() {
		if (getBoundColumn() != null) {
			return getBoundColumn().getLength();
		}
		if (attr("size") != null || getFirstSource() == null) {
			return intAttr("size");
		}
		return getFirstSource().getSize();
	}

	public Integer getScale() {
		if (getBoundColumn() != null) {
			return getBoundColumn().getScale();
		}
		if (attr("scale") != null || getFirstSource() == null) {
			return intAttr("scale");
		}
		return getFirstSource().getScale();
	}
}
