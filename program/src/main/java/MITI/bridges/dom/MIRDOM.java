package MITI.bridges.dom;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

/**
 * Reads an XML file or text into a tree of {@link MIRDOMElement}. Tag names keep their prefixes
 * ("saw:report"): the parser is not namespace aware. External entities and DTDs are not loaded.
 */
public class MIRDOM {
	private final MIRLogger log;

	public MIRDOM(MIRLogger log) {
		this.log = log;
	}

	/** The root element of an XML file. */
	public MIRDOMElement parseFile(File file) throws MIRException {
		try {
			return new MIRDOMElement(builder().parse(file).getDocumentElement());
		} catch (IOException | SAXException e) {
			BLIB.DBG_DEBUG.log(log, e, file);
			throw new MIRException("Unable to read the XML file " + file + ": " + e.getMessage(), e);
		}
	}

	/** The root element of an XML text. */
	public MIRDOMElement parseString(String xml) throws MIRException {
		try {
			return new MIRDOMElement(builder().parse(new InputSource(new StringReader(xml))).getDocumentElement());
		} catch (IOException | SAXException e) {
			BLIB.DBG_DEBUG.log(log, e, xml);
			throw new MIRException("Unable to read the XML text: " + e.getMessage(), e);
		}
	}

	private static DocumentBuilder builder() throws MIRException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(false);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			return factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new MIRException(e);
		}
	}
}
