package MITI.bridges.javabridgeinterface;

import MITI.util.text.BridgeOptionLiteral;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The parameters of a bridge, in the order its interface adds them.
 */
public class Parameters implements Iterable<Parameter> {

	private final List<Parameter> parameters = new ArrayList<Parameter>();

	/**
	 * Adds a parameter.
	 *
	 * @see Parameter#Parameter(BridgeOptionLiteral, boolean, String[], Parameter.OpenMode, boolean)
	 */
	public void addParameter(BridgeOptionLiteral literal, boolean required, String[] extensions, Parameter.OpenMode openMode, boolean basic) {
		parameters.add(new Parameter(literal, required, extensions, openMode, basic));
	}

	/** @return the parameter with the given id (ignoring case), or null */
	public Parameter getParameter(String id) {
		for (Parameter parameter : parameters) {
			if (parameter.getId().equalsIgnoreCase(id)) {
				return parameter;
			}
		}
		return null;
	}

	private List<Parameter> getParameters() {
		return Collections.unmodifiableList(parameters);
	}

	@Override
	public Iterator<Parameter> iterator() {
		return getParameters().iterator();
	}
}
