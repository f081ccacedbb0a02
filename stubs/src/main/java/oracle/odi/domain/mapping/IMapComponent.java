package oracle.odi.domain.mapping;

import java.util.List;

import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;
import oracle.odi.domain.root.IRoot;

/** Stand-in for the ODI SDK's component of a mapping (the SDK is served by no registry). */
public interface IMapComponent extends IRoot {

	String getGlobalId();

	String getDescription();

	/** The kind of component: DATASTORE, FILE, JOIN, FILTER, AGGREGATE, EXPRESSION, DATASET, ... */
	String getTypeName();

	String getQualifiedName();

	String getFullName();

	MapRootContainer getComponentOwner();

	/** The composite component (a dataset) that holds this one, or null. */
	IMapComponent getOwningComponent();

	IMapComponent getDelegate();

	boolean isBound();

	boolean isSource();

	boolean isTarget();

	boolean isProjector();

	boolean isSelector();

	boolean isCompositeComponent();

	List<MapAttribute> getAttributes();

	List<MapConnectorPoint> getInputConnectorPoints();

	List<MapConnectorPoint> getOutputConnectorPoints();

	List<MapExpression> getAttributeExpressions();

	List<MapExpressionXRef> getExpressionReferences();
}
