/*
 * Decides whether an input is XML by running a SAX parse over the stream from a MetadataReader.
 * validateFormat builds a parser with DTD loading and external entities turned off. MIRSaxHandler
 * counts start tags, end tags and text events. Once more than 1000 events have been counted, the
 * next start tag throws SAXTerminatorException, and that early stop counts as success. A full
 * parse also succeeds, and any other exception gives false.
 */
package MITI.bridges.W3cXml.Import.format;

import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;
import MITI.util.log.MIRLogger;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A class to validate the XML input file.
 */
public class W3cXmlFileFormatRecognizer extends FileFormatRecognizer {

	/**
	 * Thrown only to cut a long parse short; validateFormat takes it to mean the input parsed
	 * cleanly up to that point.
	 */
	public class SAXTerminatorException extends SAXException {
		private static final long serialVersionUID = 1L;
	}

	/**
	 * minimal SAX handler to traverse file to see if it is valid XML
	 */
	public class MIRSaxHandler extends DefaultHandler {
		int countEvents = 0;

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			// The check reads the count before the increment, and the count includes end tags and
			// text too, so the throw comes at the first start tag met after 1001 events.
			if (countEvents++ > 1000) {
				throw new SAXTerminatorException();
			}

		}

		@Override
		public void characters(char ch[], int start, int length) {
			// process content
			countEvents++;
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			// process end element
			countEvents++;
		}
	}

	@Override
	public boolean validateFormat(MetadataReader reader) {
		boolean result = false;
		// Try-with-resources closes the stream whether the parse finishes, stops early or fails.
		try (InputStream stream = reader.getStream()) {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With DTDs and external entities not loaded, only the stream itself is read, never
			// another file or URL.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			SAXParser parser = factory.newSAXParser();
			SAXErrorHandler localHandler = new SAXErrorHandler(MIRLogger.getLogger());
			parser.getXMLReader().setErrorHandler(localHandler);

			parser.parse(stream, new MIRSaxHandler());
			result = true;

		} catch (SAXTerminatorException e) {
			result = true;
		} catch (Exception e) {
		}
		return result;

	}

	public static boolean isSupportedExtension(String path) {
		return SupportedExtensions.XML.isExtensionOf(path);
	}
}
