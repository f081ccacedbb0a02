package MITI.bridges.bo.common;

import MITI.messages.MIRBoCommon.MBI_BOCOM;
import MITI.util.log.MIRLogger;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.properties.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The InfoStore queries of the BusinessObjects bridges. A query that fails is logged and gives no
 * object.
 */
public class BoInfoStoreUtil
{
	private static final String UNIVERSE_KIND = "DSLUniverse";
	private static final String CLASSIC_UNIVERSE_KIND = "Universe";
	private static final String FOLDER_KIND = "Folder";
	private static final String SERVER_KIND = "Server";
	private static final String CRYSTAL_REPORT_KIND = "CrystalReport";
	private static final String WEBI_DOCUMENT_KIND = "Webi";
	private static final String REST_WEB_SERVICE_KIND = "RestWebService";

	private final IInfoStore infoStore;
	private final MIRLogger logger;

	public BoInfoStoreUtil(IInfoStore infoStore, MIRLogger logger)
	{
		this.infoStore = infoStore;
		this.logger = logger;
	}

	private List<IInfoObject> query(String where)
	{
		return query("CI_APPOBJECTS", where);
	}

	/** @param table the table of the InfoStore: CI_APPOBJECTS, CI_INFOOBJECTS or CI_SYSTEMOBJECTS */
	private List<IInfoObject> query(String table, String where)
	{
		String query = "SELECT * FROM " + table + " WHERE " + where;
		try
		{
			return infoStore.query(query);
		}
		catch (SDKException e)
		{
			MBI_BOCOM.ERR_QUERY_FAILED.log(logger, e, query, e.getMessage());
			return new ArrayList<IInfoObject>();
		}
	}

	private IInfoObject first(List<IInfoObject> objects)
	{
		return objects.isEmpty() ? null : objects.get(0);
	}

	/** @return the universe (.unx) of the id, or null */
	public IInfoObject queryUniverseByID(int id)
	{
		return first(query("SI_KIND='" + UNIVERSE_KIND + "' AND SI_ID=" + id));
	}

	public List<IInfoObject> queryAllDslUniverses()
	{
		return query("SI_KIND='" + UNIVERSE_KIND + "'");
	}

	/** @return the root universe folder, or null */
	public IInfoObject queryRootUniverseFolder()
	{
		return first(query("SI_KIND='" + FOLDER_KIND + "' AND SI_PARENTID=0"));
	}

	public List<IInfoObject> queryAllApplicationFolders()
	{
		return query("SI_KIND='" + FOLDER_KIND + "'");
	}

	/** @return the servers of the kind (e.g. "webiserver") */
	public List<IInfoObject> queryServers(String serverKind)
	{
		return query("CI_SYSTEMOBJECTS", "SI_KIND='" + SERVER_KIND + "' AND SI_SERVER_KIND='" + serverKind + "'");
	}

	/** @return the universe (.unx, else .unv) of the CUID, or null */
	public IInfoObject queryUniverseByCUID(String cuid)
	{
		IInfoObject universe = first(query("SI_KIND='" + UNIVERSE_KIND + "' AND SI_CUID='" + cuid + "'"));
		return universe != null ? universe : first(query("SI_KIND='" + CLASSIC_UNIVERSE_KIND + "' AND SI_CUID='" + cuid + "'"));
	}

	/** @return the Crystal report of the id, or null */
	public IInfoObject queryCrystalReport(int id)
	{
		return first(query("CI_INFOOBJECTS", "SI_KIND='" + CRYSTAL_REPORT_KIND + "' AND SI_ID=" + id));
	}

	/** @return the Web Intelligence document of the id, or null */
	public IInfoObject queryWebiDocumentByID(int id)
	{
		return first(query("CI_INFOOBJECTS", "SI_KIND='" + WEBI_DOCUMENT_KIND + "' AND SI_ID=" + id));
	}

	/** @return the RESTful web service application, or null */
	public IInfoObject queryRestWebServiceApplication()
	{
		return first(query("SI_KIND='" + REST_WEB_SERVICE_KIND + "'"));
	}

	/** @return the value of the object's property, or null when it has none */
	public Object getProperty(IInfoObject object, String name)
	{
		IProperty property = object.properties().getProperty(name);
		return property == null ? null : property.getValue();
	}
}
