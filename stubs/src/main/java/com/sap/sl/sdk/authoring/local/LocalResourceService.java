package com.sap.sl.sdk.authoring.local;

import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.framework.SlException;

import stubs.bo.SlNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Stand-in for the local resource service of the BusinessObjects Semantic Layer SDK. It loads and
 * saves the resource files (.cnx, .dfx, .blx) in the plain form of stubs.bo.SlNode, and
 * unpacks a universe file: the stand-in's .unx is an XML element Universe holding the resources
 * of the universe, each with a file attribute naming its file.
 */
public class LocalResourceService
{
	public SlResource load(String path)
	{
		if (!new File(path).isFile())
			throw new SlException("No resource file " + path);
		return (SlResource) SlNode.load(new File(path));
	}

	public void save(SlResource resource, String path)
	{
		SlNode.save(resource, new File(path));
	}

	public void close(SlResource resource)
	{
		// nothing is held open
	}

	/**
	 * Unpacks the universe file into a new folder inside the folder given.
	 *
	 * @return the path of its business layer file
	 */
	public String retrieve(String universePath, String folder)
	{
		try
		{
			Element universe = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(universePath)).getDocumentElement();
			File target = Files.createTempDirectory(new File(folder).toPath(), "universe").toFile();
			String businessLayer = null;
			for (Node child = universe.getFirstChild(); child != null; child = child.getNextSibling())
			{
				if (child instanceof Element)
				{
					Element resource = (Element) child;
					File file = new File(target, resource.getAttribute("file"));
					resource.removeAttribute("file");
					Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
					document.appendChild(document.importNode(resource, true));
					TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(file));
					if (resource.getTagName().endsWith("BusinessLayer"))
						businessLayer = file.getPath();
				}
			}
			if (businessLayer == null)
				throw new SlException("No business layer in " + universePath);
			return businessLayer;
		}
		catch (SlException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SlException("Cannot read the universe " + universePath + ": " + e, e);
		}
	}
}
