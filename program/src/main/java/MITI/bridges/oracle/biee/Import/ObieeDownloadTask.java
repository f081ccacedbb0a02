package MITI.bridges.oracle.biee.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.session.SessionPool;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.DownloadTask;
import MITI.messages.MIROracleBIEE11.MBI_OBIEE;
import MITI.sdk.MIRFolderContent;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;

import oracle.bi11.soa.proxy.CatalogObject;
import oracle.bi11.soa.proxy.ErrorDetailsLevel;
import oracle.bi11.soa.proxy.ErrorInfo;
import oracle.bi11.soa.proxy.ReadObjectsReturnOptions;

import org.apache.axis2.AxisFault;

public class ObieeDownloadTask extends DownloadTask
{
	/** the MIRFolderContent object for the resource */
	private MIRFolderContent content;

	/** the session pool of ObieeSession objects for retrieving resource contents */
	private SessionPool<ObieeSession> sessionPool = null;


	/**
	 * Constructor.
	 * <p>
	 * @param file - The cache resource representing the Oracle BI resource.
	 * @param content - The folder content object for the resource.
	 * @param sessionPool - The pool of reusable ObieeSession objects to use for obtaining session information.
	 */
	public ObieeDownloadTask(MIMBCacheResourceFile file, MIRFolderContent content, SessionPool<ObieeSession> sessionPool)
	{
		super(file);
		this.content = content;
		this.sessionPool = sessionPool;
	}


	//========================
	// Superclass methods
	//========================

	/**
	 * Run the task to take a native cache file and fill it from the native repository data.
	 *
	 * @return - true if download is successful, false if download fails.
	 */
	public boolean download() throws Exception 
	{
		// Only dashboard pages and reports are fetched; any other type returns the inherited
		// success flag as it stands, with nothing written.
		if(ObieeUtil.isDashboardPage(content) || ObieeUtil.isReport(content))
			downloadObjectXml();

		return success;
	}


	/**
	 * Gets the XML definition of the dashboard page, analysis or interactive report specified in the
	 * {@link #content} and saves it in the file of the native resource.
	 */
	private void downloadObjectXml()
	{
		// Set first so each failure path below only has to clear it.
		success = true;

		// get the session information
		ObieeSession session= sessionPool.getSession();

		File file = nativeResource.getFile();
		String nativeId = content.getNativeId();
		String nativeType = content.getNativeType();

		CatalogObject catalogObject = null;
		Object response = null;

		try
		{
			// Exactly one id is requested; the first returned object is used and any extras are
			// only logged.
			CatalogObject[] objects = session.webCatalogService.readObjects(new String[]{nativeId}, true, ErrorDetailsLevel.ErrorCodeAndText, ReadObjectsReturnOptions.ObjectAsString, session.sessionID);

			if(objects == null || objects.length == 0)
			{
				MBI_OBIEE.ERROR_GETTING_ITEM_XML.log(logger, new Object[]{nativeType, nativeId});
				success = false;
				return;
			}
			if(objects.length > 1)
				MBI_OBIEE.MULTIPLE_OBJECTS_RETURNED.log(logger, new Object[]{nativeType, nativeId});

			catalogObject = objects[0];
		}
		catch(AxisFault ex)
		{
			// catalogObject stays null after a fault, so the null check below ends the download;
			// the kept exception feeds displayErrorMessage.
			exception = ex;
			success = false;
		}
		catch(RemoteException ex)
		{
			exception = ex;
			success = false;
		}

		// check for null objects
		if(catalogObject == null)
		{
			success = false;
			return;
		}

		//	check for errorInfo
		ErrorInfo errorInfo = catalogObject.getErrorInfo();
		// An error message from the catalog fails the download even when object content came back.
		if(errorInfo != null && !isEmpty(errorInfo.getMessage())) 
		{
			MBI_OBIEE.ERR_GENERIC_ERROR.log(logger, new Object[]{errorInfo.getMessage()});
			success = false;
			return;
		}

		String object = catalogObject.getCatalogObject();
		if(object == null)
		{
			success = false;
			return;
		}

		try 
		{
			MIRBridgeLib.writeXmlFile(object, file);
		}
		catch (IOException ex)
		{
			exception = ex;
			// No return here: the size check below still runs and also fails the download for a
			// missing or empty file.
			success = false;
		}
		// the file must exist and not be empty
		if(!file.exists() || (file.length() == 0))
			success = false;
	}


	/**
	 * Check if the given string is <code>null</code> or has length zero.
	 * <p>
	 * @param str - The string to check for emptiness
	 * @return <code>true</code> if the given string is <code>null</code> or has length zero. <code>false</code> otherwise.
	 */
	private static boolean isEmpty(String str) 
	{
		return str == null || str.length() == 0;
	}


	//========================
	// Superclass methods
	//========================

	/**
	 * Display the appropriate error message to the log handlers.
	 */
	public void displayErrorMessage() 
	{
		String sExceptionType = "";
		if (exception != null)
			sExceptionType = exception.toString();

		String nativeId = content.getNativeId();
		// Reports are checked first; content that is neither a report nor a dashboard page logs
		// nothing.
		if(ObieeUtil.isReport(content))
			MBI_OBIEE.ERR_ERROR_RETRIEVING_REPORT.log(logger, exception, new Object[]{nativeId, sExceptionType});
		else if(ObieeUtil.isDashboardPage(content))
			MBI_OBIEE.ERROR_RETRIEVING_DASHBOARD_PAGE.log(logger, exception, new Object[]{nativeId, sExceptionType});
	}
}
