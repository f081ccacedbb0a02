/*
 * Turns join components into MIRQueryJoin selectors: createObject wraps a new MIRQueryJoin,
 * getSelectorCondition returns the join condition for every destination, and selectorCreated sets
 * the join type from a fixed table.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRQueryJoin;

import java.util.HashMap;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.JoinComponent;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;

public class JoinProcessor extends AbstractSelectorProcessor<JoinComponent, MIRQueryJoin> {
	/**
	 * Keys must match ODI join type names exactly, case included; the byte codes go to setJoinType
	 * as they are.
	 */
	private static final HashMap<String, Byte> joinTypesMapping = new HashMap<String, Byte>();
	static {
		joinTypesMapping.put("INNER", (byte) 0);
		joinTypesMapping.put("CROSS", (byte) 4);
		joinTypesMapping.put("LEFT_OUTER", (byte) 2);
		joinTypesMapping.put("RIGHT_OUTER", (byte) 3);
		joinTypesMapping.put("NATURAL", (byte) 1);
	}
	@Override
	protected void selectorCreated(JoinComponent component, MIRQueryJoin selector)
			throws PropertyException {
		Byte jtype = joinTypesMapping.get(component.getJoinType());
		// A name not in the table, such as "inner" in lower case, leaves the selector's join type
		// untouched and only logs a debug message.
		if (jtype != null) {
			selector.setJoinType(jtype);
		} else {
			BridgeUtils.debugMsg("unsupported join type " + component.getJoinType());
		}
	}
	@Override
	protected ImportElement<MIRQueryJoin, JoinComponent> createObject(
			MapConnectorPoint input, MapConnectorPoint output) {
		return new ImportElement<MIRQueryJoin, JoinComponent>(new MIRQueryJoin(), input, output);
	}
	@Override
	protected MapExpression getSelectorCondition(JoinComponent component, MapConnectorPoint destinationEndpoint) throws PropertyException {
		return component.getJoinCondition();
	}
}
