package oracle.odi.domain.topology;

import oracle.odi.domain.adapter.topology.IContext;
import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK context (the SDK is served by no registry): its code and name; the logical
 * schemas say which physical schema each context uses.
 */
public class OdiContext extends AbstractOdiEntity implements IContext {

	public String getCode() {
		return attr("code");
	}

	public Number getContextId() {
		return getNumericId();
	}
}
