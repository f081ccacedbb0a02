package MITI.bridges.bo.atom;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An entry of an Atom feed: its title and id, and the attributes of its content (the
 * &lt;attr name="..."&gt; elements the BusinessObjects services answer with), by name.
 */
public class AtomEntry
{
	private String title;
	private String id;
	private final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getAttribute(String name)
	{
		return attributes.get(name);
	}

	public void setAttribute(String name, String value)
	{
		attributes.put(name, value);
	}
}
