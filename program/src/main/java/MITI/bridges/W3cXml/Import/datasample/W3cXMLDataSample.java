package MITI.bridges.W3cXml.Import.datasample;

import MITI.bridges.W3cXml.Import.dataquality.W3cXmlDataProfiler;

import org.xml.sax.Attributes;

/**
 * The data sample of an XML file: its first elements written back as XML text, handed to the
 * profiler as they grow (up to MAX_LENGTH characters).
 */
public class W3cXMLDataSample {
	private static final int MAX_LENGTH = 4000;
	private final W3cXmlDataProfiler profiler;
	private final StringBuilder sample = new StringBuilder();

	public W3cXMLDataSample(W3cXmlDataProfiler profiler) {
		this.profiler = profiler;
	}

	/** Adds a start tag (with its attributes) or an end tag (after the element's text) to the sample. */
	public void buildSample(String event, String qName, Attributes attributes, String value) {
		if (sample.length() >= MAX_LENGTH) {
			return;
		}
		if ("Start tag".equals(event)) {
			sample.append('<').append(qName);
			for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
				sample.append(' ').append(attributes.getQName(i)).append("=\"").append(escape(attributes.getValue(i))).append('"');
			}
			sample.append('>');
		} else {
			sample.append(escape(value == null ? "" : value.trim())).append("</").append(qName).append('>');
		}
		profiler.setSample(sample.toString());
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
