package MITI.bridges.bo.atom;

import java.util.ArrayList;
import java.util.List;

/**
 * An Atom feed: its links and its entries, in the order of the text.
 */
public class AtomFeed
{
	private final List<AtomLink> links = new ArrayList<AtomLink>();
	private final List<AtomEntry> entries = new ArrayList<AtomEntry>();

	public List<AtomEntry> getEntries()
	{
		return entries;
	}

	/** @return the first entry, or null when the feed has none */
	public AtomEntry getFirstEntry()
	{
		return entries.isEmpty() ? null : entries.get(0);
	}

	public List<AtomLink> getLinks()
	{
		return links;
	}

	/** @return the first link of the relation, or null */
	public AtomLink getLinkByRel(String rel)
	{
		for (AtomLink link : links)
		{
			if (rel.equals(link.getRel()))
				return link;
		}
		return null;
	}
}
