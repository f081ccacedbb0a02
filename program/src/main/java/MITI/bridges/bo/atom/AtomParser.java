/*
 * Turns an Atom feed text into an AtomFeed: parseFeed parses the XML, checks that the root is a
 * feed, then walks the root's direct children, keeping each link as an AtomLink and handing each
 * entry to parseEntry. Elements are matched by local name with any prefix cut off, so feeds with
 * and without namespaces are read alike.
 */
package MITI.bridges.bo.atom;

import MITI.bridges.bo.common.XmlParser;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.MIRException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the Atom feeds of the BusinessObjects RESTful services (a CMS query answers with one).
 */
public class AtomParser
{
	/** @return the feed of the text, or null for no text or a text that is not a feed */
	public static AtomFeed parseFeed(String xml)
	{
		if (xml == null)
			return null;
		Document document;
		try
		{
			document = XmlParser.parseXMLString(xml);
		}
		catch (MIRException e)
		{
			// A text that is not XML is only logged at debug level and gives null, just as no text
			// does.
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return null;
		}
		Element root = document.getDocumentElement();
		if (!"feed".equals(localName(root)))
			return null;
		AtomFeed feed = new AtomFeed();
		for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && "link".equals(localName(node)))
			{
				// DOM getAttribute gives an empty string, not null, for a missing attribute, so a
				// link without rel is kept with rel "".
				feed.getLinks().add(new AtomLink(((Element) node).getAttribute("rel"), ((Element) node).getAttribute("href")));
			}
			else if (node instanceof Element && "entry".equals(localName(node)))
			{
				feed.getEntries().add(parseEntry((Element) node));
			}
		}
		return feed;
	}

	private static AtomEntry parseEntry(Element element)
	{
		AtomEntry entry = new AtomEntry();
		// Only direct children give the title and id; if one appears twice, the later one wins.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if ("title".equals(localName(node)))
				entry.setTitle(node.getTextContent());
			else if ("id".equals(localName(node)))
				entry.setId(node.getTextContent());
		}
		// attr elements are found at any depth below the entry; when the namespace search finds
		// none, as in a document built without namespace support, the plain tag-name search is
		// tried.
		NodeList attributes = element.getElementsByTagNameNS("*", "attr");
		if (attributes.getLength() == 0)
			attributes = element.getElementsByTagName("attr");
		for (int i = 0; i < attributes.getLength(); i++)
		{
			Element attribute = (Element) attributes.item(i);
			// A repeated name keeps its last value.
			entry.setAttribute(attribute.getAttribute("name"), attribute.getTextContent());
		}
		return entry;
	}

	private static String localName(Node node)
	{
		// Without namespace support getLocalName is null, so the qualified name is used and its
		// prefix dropped: "atom:entry" gives "entry".
		String name = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
		int colon = name.indexOf(':');
		return colon < 0 ? name : name.substring(colon + 1);
	}
}
