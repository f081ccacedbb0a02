/*
 * Model element of type 97 with a byte default aggregation and an owning list of aggregation
 * rules. getChildren reports those rules, and delete removes them together with this measure.
 */
package MITI.sdk;

import java.util.Iterator;

/** Model element type 97 (Measure). */
public class MIRMeasure extends MIRDerivedFeature {
	private static final long serialVersionUID = 1L;
	private byte defaultAggregation;
	final MIRList<MIRAggregationRule> endAggregationRule = new MIRList<>(true);

	@Override
	public short getElementType() {
		return 97;
	}

	public byte getDefaultAggregation() {
		return defaultAggregation;
	}

	public void setDefaultAggregation(byte defaultAggregation) {
		this.defaultAggregation = defaultAggregation;
	}

	public Iterator<MIRAggregationRule> getAggregationRuleIterator() {
		return endAggregationRule.iterator();
	}

	public int getAggregationRuleCount() {
		return endAggregationRule.size();
	}
}
