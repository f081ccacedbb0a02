package MITI.bridges.bo.common;

import MITI.MIRException;
import MITI.util.XmlUtil;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

/**
 * Reads the XML texts the BusinessObjects services answer with.
 */
public class XmlParser
{
	/** @return the document of the text; a text that is not XML ends in a MIRException */
	public static Document parseXMLString(String xml) throws MIRException
	{
		try
		{
			return XmlUtil.getDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e)
		{
			throw new MIRException(e.toString(), e);
		}
	}

	/** @return true for no list or an empty one */
	public static boolean isEmpty(NodeList nodes)
	{
		return nodes == null || nodes.getLength() == 0;
	}
}
