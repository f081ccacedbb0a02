package com.crystaldecisions.proxy.remoteagent;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the client options of the Crystal Reports SDK: readClientSDKOptions reads the
 * element CORBARequestTimeout of clientSDKOptions.xml in the folder of the system property
 * ras.config, when there is one.
 */
public class ClientSDKOptions
{
	public static int m_CORBARequestTimeout = 0;

	public static void readClientSDKOptions()
	{
		File file = new File(System.getProperty("ras.config", ""), "clientSDKOptions.xml");
		try
		{
			String timeout = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement().getElementsByTagName("CORBARequestTimeout").item(0).getTextContent();
			m_CORBARequestTimeout = Integer.parseInt(timeout.trim());
		}
		catch (Exception e)
		{
			// no options file, or no timeout in it: the timeout stays as it is
		}
	}
}
