package MITI.bridges.bo.common;

import MITI.MIRException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The connections list of a BusinessObjects import (the option "Connections list"): a text file
 * with a line per connection of the source tool, "name;database type;server" (blank lines and
 * lines starting with # left out), which resolves the connections the documents name.
 */
public class ConnectionList
{
	private final Map<String, String[]> connections = new LinkedHashMap<String, String[]>();

	public void loadFromFile(File file) throws MIRException
	{
		try
		{
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
			{
				if (!line.trim().isEmpty() && !line.trim().startsWith("#"))
				{
					String[] fields = (line + ";;").split(";", -1);
					connections.put(fields[0].trim(), new String[] { fields[1].trim(), fields[2].trim() });
				}
			}
		}
		catch (IOException e)
		{
			throw new MIRException(e.toString(), e);
		}
	}

	/** @return the database type and server of the connection of the name, or null when the list has none */
	public String[] getConnection(String name)
	{
		return connections.get(name);
	}
}
