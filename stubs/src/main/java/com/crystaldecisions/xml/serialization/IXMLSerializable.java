package com.crystaldecisions.xml.serialization;

/**
 * Stand-in for an object of the Crystal Reports SDK that writes itself as XML.
 */
public interface IXMLSerializable
{
	void save(XMLWriter writer, XMLSerializationContext context) throws java.io.IOException;
}
