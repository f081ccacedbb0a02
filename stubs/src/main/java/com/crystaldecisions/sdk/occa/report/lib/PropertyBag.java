package com.crystaldecisions.sdk.occa.report.lib;

import stubs.crystal.RasNode;
import stubs.crystal.Strings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a property bag of the Crystal Reports SDK (the attributes of a connection): the
 * Property elements of a report file, name and value, a Property holding Property elements being
 * a nested bag.
 */
public class PropertyBag
{
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public PropertyBag(RasNode node)
	{
		for (RasNode property : node.getChildren())
		{
			values.put(property.getAttribute("name"), property.getChildren().isEmpty() ? property.getAttribute("value") : new PropertyBag(property));
		}
	}

	public Object get(String name)
	{
		return values.get(name);
	}

	/** @return the text value of the property, or null */
	public String getStringValue(String name)
	{
		Object value = values.get(name);
		return value instanceof String ? (String) value : null;
	}

	public IStrings getPropertyIDs()
	{
		return new Strings(new ArrayList<String>(values.keySet()));
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof PropertyBag && values.equals(((PropertyBag) other).values);
	}

	@Override
	public int hashCode()
	{
		return values.hashCode();
	}
}
