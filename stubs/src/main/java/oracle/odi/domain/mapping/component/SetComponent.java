package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's a set component: the union (or other set operation, the input points' SET_OPERATION_TYPE) of its inputs (the SDK is served by no registry). */
public class SetComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "SET";
	}
}
