package oracle.odi.domain.runtime.scenario;

import oracle.odi.domain.support.AbstractOdiEntity;

/** Stand-in for a variable of an ODI SDK scenario, with its default value (the SDK is served by no registry). */
public class OdiScenarioVariable extends AbstractOdiEntity {

	public Object getDefaultValue() {
		return attr("defaultValue");
	}
}
