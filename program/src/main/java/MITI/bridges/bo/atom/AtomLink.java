package MITI.bridges.bo.atom;

/**
 * A link of an Atom feed or entry: its relation (self, next, ...) and its address.
 */
public class AtomLink
{
	private final String rel;
	private final String href;

	public AtomLink(String rel, String href)
	{
		this.rel = rel;
		this.href = href;
	}

	public String getRel()
	{
		return rel;
	}

	public String getHref()
	{
		return href;
	}
}
