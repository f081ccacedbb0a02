package com.crystaldecisions.xml.serialization;

/**
 * Stand-in for the context of an XML serialization of the Crystal Reports SDK.
 */
public class XMLSerializationContext
{
}
