package MITI.util;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML helpers: a safe document builder, child element look-up and text escaping.
 */
public class XmlUtil {

	private XmlUtil() {
	}

	/**
	 * @return a namespace-aware document builder that reads no external entity
	 * @throws IllegalStateException when the JDK's parser can't be configured
	 */
	public static DocumentBuilder getDocumentBuilder() {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			return factory.newDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** @return the first child element of the parent with that (local) name, or null */
	public static Element getFirstElement(Element parent, String name) {
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				String local = child.getLocalName() != null ? child.getLocalName() : child.getNodeName();
				if (name.equals(local) || name.equals(child.getNodeName())) {
					return (Element) child;
				}
			}
		}
		return null;
	}

	/**
	 * Escapes the text for XML content and attribute values: &amp; &lt; &gt; &quot; &apos;, and
	 * line breaks and tabs as character references (so an escaped value stays on one line).
	 */
	public static String escapeXml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			case '\n': sb.append("&#10;"); break;
			case '\r': sb.append("&#13;"); break;
			case '\t': sb.append("&#9;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/** @return true when the text holds a character that XML 1.0 can't carry */
	public static boolean containsUnprintableXmlCharacters(String text) {
		for (int i = 0; i < text.length(); ) {
			int c = text.codePointAt(i);
			boolean valid = c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF)
					|| (c >= 0xE000 && c <= 0xFFFD) || (c >= 0x10000 && c <= 0x10FFFF);
			if (!valid) {
				return true;
			}
			i += Character.charCount(c);
		}
		return false;
	}
}
