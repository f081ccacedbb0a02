package oracle.odi.domain.runtime.loadplan;

import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.support.AbstractOdiEntity;

/** Stand-in for a variable of an ODI SDK load plan, with its data type (the SDK is served by no registry). */
public class OdiLoadPlanVariable extends AbstractOdiEntity {

	public OdiVariable.DataType getDataType() {
		return OdiVariable.DataType.valueOf(attr("dataType", "ALPHANUMERIC"));
	}
}
