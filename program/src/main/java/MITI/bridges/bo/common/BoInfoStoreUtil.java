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
	private static final String FOLDER_KIND = "Folder";

	private final IInfoStore infoStore;
	private final MIRLogger logger;

	public BoInfoStoreUtil(IInfoStore infoStore, MIRLogger logger)
	{
		this.infoStore = infoStore;
		this.logger = logger;
	}

	private List<IInfoObject> query(String where)
	{
		String query = "SELECT * FROM CI_APPOBJECTS WHERE " + where;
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

	/** @return the value of the object's property, or null when it has none */
	public Object getProperty(IInfoObject object, String name)
	{
		IProperty property = object.properties().getProperty(name);
		return property == null ? null : property.getValue();
	}
}
