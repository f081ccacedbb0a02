package MITI.bridges.dom;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An element of an XML document read by {@link MIRDOM}: its tag, attributes, text and child
 * elements. Missing attributes and values read as "".
 */
public class MIRDOMElement {
	private final Element element;

	MIRDOMElement(Element element) {
		this.element = element;
	}

	public String getTagName() {
		return element.getTagName();
	}

	/** The attribute value, "" when the element has none. */
	public String getAttribute(String name) {
		return element.getAttribute(name);
	}

	/** The text of the element and its descendants. */
	public String getValue() {
		String text = element.getTextContent();
		return text == null ? "" : text;
	}

	/** The child elements, in document order. */
	public List<MIRDOMElement> getAllElements() {
		List<MIRDOMElement> elements = new ArrayList<>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element)
				elements.add(new MIRDOMElement((Element) n));
		}
		return elements;
	}

	/** The child elements of a tag, in document order. */
	public List<MIRDOMElement> getElements(String tagName) {
		List<MIRDOMElement> elements = new ArrayList<>();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(tagName))
				elements.add(new MIRDOMElement((Element) n));
		}
		return elements;
	}

	public int getElementCount() {
		return getAllElements().size();
	}

	public int getElementCount(String tagName) {
		return getElements(tagName).size();
	}

	/** The child element at a position, or null. */
	public MIRDOMElement getElement(int position) {
		List<MIRDOMElement> elements = getAllElements();
		return position >= 0 && position < elements.size() ? elements.get(position) : null;
	}

	/** The child element of a tag at a position among those of that tag, or null. */
	public MIRDOMElement getElement(String tagName, int position) {
		List<MIRDOMElement> elements = getElements(tagName);
		return position >= 0 && position < elements.size() ? elements.get(position) : null;
	}

	/** The first child element of a tag, or null. */
	public MIRDOMElement getFirstElement(String tagName) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && ((Element) n).getTagName().equals(tagName))
				return new MIRDOMElement((Element) n);
		}
		return null;
	}

	/** The text of the first child element of a tag, "" when there is none. */
	public String getFirstElementValue(String tagName) {
		MIRDOMElement child = getFirstElement(tagName);
		return child == null ? "" : child.getValue();
	}

	/** The element as XML text. */
	@Override
	public String toString() {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(element), new StreamResult(out));
			return out.toString();
		} catch (TransformerException e) {
			return "<" + getTagName() + ">";
		}
	}
}
