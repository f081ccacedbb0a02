package com.sap.sl.sdk.authoring.cms;

import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.connection.DatabaseConnection;
import com.sap.sl.sdk.authoring.local.LocalResourceService;
import com.sap.sl.sdk.framework.SlException;
import com.sap.sl.sdk.framework.cms.CmsSessionService;

import stubs.bo.Cms;

import java.io.File;

/**
 * Stand-in for the CMS resource service of the BusinessObjects Semantic Layer SDK: it reads the
 * universes and connections of the stand-in CMS (stubs.bo.Cms), whose repository is a folder.
 * A CMS path "/Universes/Sales/Shop" names the universe file Sales/Shop.unx of that folder (the
 * first name is the root universe folder); a connection path names a .cnx file of the folder.
 */
public class CmsResourceService
{
	private final CmsSessionService sessionService;
	private final LocalResourceService files = new LocalResourceService();

	public CmsResourceService(CmsSessionService sessionService)
	{
		this.sessionService = sessionService;
	}

	private File file(String cmsPath, String extension)
	{
		if (sessionService.getSession() == null)
			throw new SlException("No CMS session");
		String relative = cmsPath.replaceFirst("^/?[^/]*/", "");
		File file = new File(((Cms.Session) sessionService.getSession()).getRepository(), relative.endsWith(extension) ? relative : relative + extension);
		if (!file.isFile())
			throw new SlException("No resource " + cmsPath + " in the repository");
		return file;
	}

	/** @return the business layer file of the universe, unpacked into a new folder inside the folder given */
	public String retrieveUniverse(String cmsPath, String folder, boolean overwrite)
	{
		return files.retrieve(file(cmsPath, ".unx").getPath(), folder);
	}

	public DatabaseConnection loadConnection(String cmsPath)
	{
		SlResource resource = files.load(file(cmsPath, ".cnx").getPath());
		return resource instanceof DatabaseConnection ? (DatabaseConnection) resource : null;
	}

	public void close(SlResource resource)
	{
		// nothing is held open
	}
}
