package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.ReusableMapping;

/**
 * Stand-in for the ODI SDK's component that calls a reusable mapping ({@code reusableMapping}, by id;
 * the SDK is served by no registry).
 */
public class ReusableMappingComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "REUSABLEMAPPING";
	}

	public ReusableMapping getReusableMapping() {
		return ref("reusableMapping", ReusableMapping.class);
	}
}
