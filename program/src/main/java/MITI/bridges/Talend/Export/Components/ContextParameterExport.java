package MITI.bridges.Talend.Export.Components;

import MITI.bridges.Talend.Export.Wrappers.ContextParameterTypeWrapper;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRParameterDefinition;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The context of a job: a parameter for each parameter definition of the model. A value that
 * refers to parameters (#NAME# or $$NAME) becomes a Java expression that reads them from the
 * context (context.NAME).
 */
public class ContextParameterExport {

	private final Map<String, ContextParameterTypeWrapper> parameters = new LinkedHashMap<String, ContextParameterTypeWrapper>();

	public ContextParameterExport(MIRDiModel diModel) {
		for (Iterator<MIRParameterDefinition> it = diModel.getParameterDefinitionIterator(); it.hasNext();) {
			addParameterDefinition(it.next());
		}
	}

	public Set<ContextParameterTypeWrapper> getContextParameters() {
		return new LinkedHashSet<ContextParameterTypeWrapper>(parameters.values());
	}

	public void addParameterDefinition(MIRParameterDefinition definition) {
		if (!parameters.containsKey(definition.getName())) {
			parameters.put(definition.getName(), new ContextParameterTypeWrapper(definition.getName(), definition.getValue()));
		}
	}

	/**
	 * @return the value with its references to parameters read from the context, e.g. "#DIR#/in"
	 *         gives context.DIR + "/in"; the value itself when it refers to none
	 */
	public String replaceVarToContext(String value) {
		StringBuilder expression = new StringBuilder();
		int start = 0;
		boolean replaced = false;
		for (int i = 0; i < value.length(); i++) {
			for (String name : parameters.keySet()) {
				String reference = null;
				if (value.startsWith("#" + name + "#", i)) {
					reference = "#" + name + "#";
				} else if (value.startsWith("$$" + name, i) && !hasLongerParameterAt(value, i, name)) {
					reference = "$$" + name;
				}
				if (reference != null) {
					if (i > start) {
						expression.append(expression.length() > 0 ? " + " : "").append(literal(value.substring(start, i)));
					}
					expression.append(expression.length() > 0 ? " + " : "").append("context.").append(name);
					i += reference.length() - 1;
					start = i + 1;
					replaced = true;
					break;
				}
			}
		}
		if (!replaced) {
			return value;
		}
		if (start < value.length()) {
			expression.append(" + ").append(literal(value.substring(start)));
		}
		return expression.toString();
	}

	private boolean hasLongerParameterAt(String value, int i, String name) {
		for (String other : parameters.keySet()) {
			if (other.length() > name.length() && value.startsWith("$$" + other, i)) {
				return true;
			}
		}
		return false;
	}

	private static String literal(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
