package com.crystaldecisions.xml.serialization;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the XML writer of the Crystal Reports SDK: writes the document start and end to
 * the stream.
 */
public class XMLWriter
{
	private final OutputStream out;

	public XMLWriter(OutputStream out, SaveOption option)
	{
		this.out = out;
	}

	public void writeStartDocument() throws IOException
	{
		out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(StandardCharsets.UTF_8));
	}

	public void writeEndDocument() throws IOException
	{
		out.write('\n');
	}

	public void flush() throws IOException
	{
		out.flush();
	}
}
