/*
 * Checks a logon against the users.properties of the folder given as the system and returns a
 * Session on that folder. Each getService("InfoStore") call builds a new InfoStore, reading the
 * folder depth-first in name order and then servers.properties and RestWebService.properties. An
 * object's SI_ID is its position in that single list, which get(id) indexes and query filters by
 * property equality. The RASReportFactory service opens the .rpt file of the InfoObject it is
 * given.
 */
package stubs.bo;

import com.businessobjects.mds.sdk.plugin.desktop.SLMetaDataInfoObject.IDSLUniverse;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IProcessingInfo;
import com.crystaldecisions.sdk.occa.managedreports.IReportAppFactory;
import com.crystaldecisions.sdk.occa.report.application.ReportClientDocument;
import com.crystaldecisions.sdk.occa.report.lib.ReportSDKException;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.businessobjects.sdk.plugin.desktop.restwebservice.internal.RestWebService;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import com.crystaldecisions.sdk.plugin.desktop.server.IServer;
import com.crystaldecisions.sdk.plugin.desktop.server.ServerState;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import stubs.crystal.RasNode;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the BusinessObjects CMS (the platform's repository server) and its session
 * manager. The system a user logs on to is a folder: its file users.properties holds the
 * Enterprise accounts (user=password; a wrong password is refused), its sub-folders are the
 * universe folders and its .unx files the universes, under the root folder "Universes" (id 1).
 * The objects get their ids in name order; their properties are SI_ID, SI_PARENTID, SI_KIND
 * (Folder or DSLUniverse), SI_NAME, SI_DESCRIPTION (a universe's description attribute), SI_CUID
 * and SI_UPDATE_TS (the file's time).
 * A folder named NAME.wid is a Web Intelligence document (SI_KIND Webi) whose files answer the
 * RESTful Web Service (stubs.bo.WebiRestServer); its SI_WEBI_DOC_PROPERTIES lists the data
 * providers of its dataproviders.xml. servers.properties lists the servers (name=kind,state), and
 * RestWebService.properties (url=...) the RESTful Web Service application. A report file .rpt of
 * the Crystal Reports stand-in (stubs.crystal.RasNode) is a Crystal report (SI_KIND CrystalReport,
 * SI_DESCRIPTION the description of its summaryInfo, SI_AUTHOR its author), which the service
 * RASReportFactory opens.
 */
public class Cms implements ISessionMgr
{
	@Override
	public IEnterpriseLogonInformation createLogonInfo()
	{
		return clientType -> {
		};
	}

	@Override
	public IEnterpriseSession logonEx(String user, String password, String system, String authentication, IEnterpriseLogonInformation information) throws SDKException
	{
		// The BusinessObjects logonEx takes the name of a CMS, a host with an optional port, as
		// the system. Here the system is a path to the repository folder, and a folder without
		// users.properties refuses the logon.
		File repository = new File(system);
		Properties users = new Properties();
		try (InputStream in = new FileInputStream(new File(repository, "users.properties")))
		{
			users.load(in);
		}
		catch (IOException e)
		{
			throw new SDKException("No CMS at " + system + ": " + e);
		}
		// BusinessObjects also accepts authentication types such as secLDAP, secWinAD and
		// secSAPR3. Here every type other than secEnterprise is refused, after the folder has been
		// read.
		if (!"secEnterprise".equals(authentication))
			throw new SDKException("The CMS " + system + " has Enterprise accounts only, not " + authentication);
		if (!password.equals(users.getProperty(user)))
			throw new SDKException("Logon of " + user + " on " + system + " refused: wrong user name or password");
		return new Session(repository, user);
	}

	/** A logon session on a repository folder. */
	public static class Session implements IEnterpriseSession
	{
		private final File repository;
		private final String cuid = UUID.randomUUID().toString();
		private final String user;

		Session(File repository, String user)
		{
			this.repository = repository;
			this.user = user;
		}

		public File getRepository()
		{
			return repository;
		}

		@Override
		public IUserInfo getUserInfo()
		{
			return () -> -1;
		}

		@Override
		public Object getService(String name) throws SDKException
		{
			if (name.equals("RASReportFactory"))
			{
				return (IReportAppFactory) (report, options, locale) -> {
					try
					{
						return new ReportClientDocument(RasNode.load(((InfoObject) report).file));
					}
					catch (ReportSDKException e)
					{
						throw new SDKException(e.getMessage());
					}
				};
			}
			if (!name.equals("InfoStore"))
				throw new SDKException("No service " + name);
			return new InfoStore(repository);
		}

		@Override
		public Object getEnterpriseVersionEx()
		{
			return "14.3 (stand-in)";
		}

		/**
		 * Fixed whatever folder is logged on to, whereas the SDK reports the version of the CMS it
		 * is connected to.
		 */
		@Override
		public int getEnterpriseVersion()
		{
			return 1430;
		}

		/** @return user@folder of the CMS, which the stand-in RESTful Web Service logs on with */
		@Override
		public String getSerializedSession()
		{
			return user + "@" + repository.getAbsolutePath();
		}

		@Override
		public String getSessionCUID()
		{
			return cuid;
		}

		@Override
		public String getClusterName()
		{
			return "@" + repository.getName();
		}

		@Override
		public void logoff()
		{
			// nothing is held open
		}
	}

	static class InfoStore implements IInfoStore
	{
		/**
		 * The CMS query language also offers OR, IN, LIKE, other comparisons, TOP and ORDER BY,
		 * and its FROM table (CI_INFOOBJECTS, CI_SYSTEMOBJECTS or CI_APPOBJECTS) chooses which
		 * objects are searched. Here the select list and the table are ignored, so every object of
		 * the store is a candidate, and only equalities joined by AND are understood, each
		 * compared against the String.valueOf of the property.
		 */
		private static final Pattern QUERY = Pattern.compile("(?is)SELECT\\s+.+?\\s+FROM\\s+\\w+(?:\\s+WHERE\\s+(.+))?");
		private static final Pattern CONDITION = Pattern.compile("(?s)\\s*(\\w+)\\s*=\\s*('([^']*)'|\\S+)\\s*");
		private final List<InfoObject> objects = new ArrayList<InfoObject>();

		InfoStore(File repository)
		{
			InfoObject root = new Folder();
			root.put(repository, "Universes", 0);
			read(repository, root);
			for (Map.Entry<Object, Object> server : load(new File(repository, "servers.properties")).entrySet())
			{
				String[] value = (server.getValue() + ",").split(",");
				Server object = new Server();
				object.put(repository, (String) server.getKey(), 0);
				object.properties.put("SI_SERVER_KIND", value[0].trim());
				object.properties.put("SI_STATE", value[1].trim());
				add(object);
			}
			Properties rest = load(new File(repository, "RestWebService.properties"));
			if (rest.containsKey("url"))
			{
				RestService object = new RestService();
				object.put(repository, "RestWebService", 0);
				object.properties.put("SI_URL", rest.getProperty("url"));
				add(object);
			}
		}

		private static Properties load(File file)
		{
			Properties properties = new Properties();
			try (InputStream in = new FileInputStream(file))
			{
				properties.load(in);
			}
			catch (IOException e)
			{
				// no such objects
			}
			return properties;
		}

		private void add(InfoObject object)
		{
			objects.add(object);
			object.properties.put("SI_ID", objects.size());
		}

		/** @return the object of the id, or null */
		InfoObject get(int id)
		{
			return (id >= 1 && id <= objects.size()) ? objects.get(id - 1) : null;
		}

		private void read(File folder, InfoObject parent)
		{
			objects.add(parent);
			parent.properties.put("SI_ID", objects.size());
			File[] files = folder.listFiles();
			Arrays.sort(files);
			for (File file : files)
			{
				if (file.isDirectory() && file.getName().endsWith(".wid"))
				{
					Document document = new Document();
					document.put(file, file.getName().substring(0, file.getName().length() - 4), parent.getID());
					document.properties.put("SI_WEBI_DOC_PROPERTIES", document.docProperties());
					add(document);
				}
				else if (file.isDirectory())
				{
					Folder child = new Folder();
					child.put(file, file.getName(), parent.getID());
					read(file, child);
				}
				else if (file.getName().endsWith(".rpt"))
				{
					CrystalReport report = new CrystalReport();
					report.put(file, file.getName().substring(0, file.getName().length() - 4), parent.getID());
					try
					{
						RasNode summary = RasNode.load(file).getChild("summaryInfo");
						report.properties.put("SI_DESCRIPTION", summary.getAttribute("comments"));
						report.properties.put("SI_AUTHOR", summary.getAttribute("author"));
					}
					catch (ReportSDKException | RuntimeException e)
					{
						// a report without summary information
					}
					add(report);
				}
				else if (file.getName().endsWith(".unx"))
				{
					Universe universe = new Universe();
					universe.put(file, file.getName().substring(0, file.getName().length() - 4), parent.getID());
					try
					{
						universe.properties.put("SI_DESCRIPTION", DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement().getAttribute("description"));
					}
					catch (Exception e)
					{
						// a universe that cannot be read keeps an empty description
					}
					objects.add(universe);
					universe.properties.put("SI_ID", objects.size());
				}
			}
		}

		@Override
		public List<IInfoObject> query(String query) throws SDKException
		{
			Matcher matcher = QUERY.matcher(query.trim());
			if (!matcher.matches())
				throw new SDKException("Query not understood: " + query);
			Map<String, String> conditions = new LinkedHashMap<String, String>();
			if (matcher.group(1) != null)
			{
				for (String condition : matcher.group(1).split("(?i)\\s+AND\\s+"))
				{
					Matcher c = CONDITION.matcher(condition);
					if (!c.matches())
						throw new SDKException("Condition not understood: " + condition);
					conditions.put(c.group(1).toUpperCase(), c.group(3) != null ? c.group(3) : c.group(2));
				}
			}
			List<IInfoObject> result = new ArrayList<IInfoObject>();
			for (InfoObject object : objects)
			{
				boolean matches = true;
				for (Map.Entry<String, String> condition : conditions.entrySet())
					matches &= condition.getValue().equals(String.valueOf(object.properties.get(condition.getKey())));
				if (matches)
					result.add(object);
			}
			return result;
		}
	}

	abstract static class InfoObject implements IInfoObject, IProperties
	{
		final Map<String, Object> properties = new LinkedHashMap<String, Object>();
		File file;

		abstract String kind();

		void put(File file, String name, int parentId)
		{
			this.file = file;
			properties.put("SI_PARENTID", parentId);
			properties.put("SI_KIND", kind());
			properties.put("SI_NAME", name);
			properties.put("SI_DESCRIPTION", "");
			properties.put("SI_CUID", UUID.nameUUIDFromBytes(file.getAbsolutePath().getBytes()).toString());
			properties.put("SI_UPDATE_TS", new Date(file.lastModified()));
		}

		@Override
		public int getID()
		{
			return (Integer) properties.get("SI_ID");
		}

		@Override
		public int getParentID()
		{
			return (Integer) properties.get("SI_PARENTID");
		}

		@Override
		public String getTitle()
		{
			return (String) properties.get("SI_NAME");
		}

		@Override
		public String getDescription()
		{
			return (String) properties.get("SI_DESCRIPTION");
		}

		@Override
		public String getCUID()
		{
			return (String) properties.get("SI_CUID");
		}

		@Override
		public IProperties properties()
		{
			return this;
		}

		@Override
		public IProcessingInfo getProcessingInfo()
		{
			// the stand-in keeps no processing information
			return () -> new Folder();
		}

		@Override
		public IProperty getProperty(Object name)
		{
			return entries().get(String.valueOf(name));
		}

		@Override
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public Set<Map.Entry<Object, IProperty>> entrySet()
		{
			return (Set) entries().entrySet();
		}

		/** @return the properties, numbered in their order */
		private Map<String, IProperty> entries()
		{
			Map<String, IProperty> entries = new LinkedHashMap<String, IProperty>();
			for (Map.Entry<String, Object> property : properties.entrySet())
			{
				int id = entries.size() + 1;
				entries.put(property.getKey(), new IProperty()
				{
					public Object getValue()
					{
						return property.getValue();
					}

					public int getID()
					{
						return id;
					}
				});
			}
			return entries;
		}
	}

	private static class Folder extends InfoObject implements IFolder
	{
		String kind()
		{
			return "Folder";
		}
	}

	private static class Universe extends InfoObject implements IDSLUniverse
	{
		String kind()
		{
			return "DSLUniverse";
		}
	}

	private static class CrystalReport extends InfoObject
	{
		String kind()
		{
			return "CrystalReport";
		}
	}

	/** A Web Intelligence document: a folder of the answers of the RESTful Web Service. */
	static class Document extends InfoObject
	{
		String kind()
		{
			return "Webi";
		}

		/** @return the WEBI_DOC_PROPS of the data providers that dataproviders.xml lists */
		String docProperties()
		{
			StringBuilder text = new StringBuilder("<WEBI_DOC_PROPS>");
			try
			{
				NodeList providers = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(file, "dataproviders.xml")).getElementsByTagName("dataprovider");
				for (int i = 0; i < providers.getLength(); i++)
				{
					Element provider = (Element) providers.item(i);
					text.append("<WEBI_DP DPID=\"").append(WebiRestServer.escape(child(provider, "id")))
						.append("\" DPNAME=\"").append(WebiRestServer.escape(child(provider, "name")))
						.append("\" DSID=\"").append(WebiRestServer.escape(child(provider, "dataSourceId")))
						.append("\" DSNAME=\"").append(WebiRestServer.escape(child(provider, "dataSourceName"))).append("\"/>");
				}
			}
			catch (Exception e)
			{
				// a document without data providers
			}
			return text.append("</WEBI_DOC_PROPS>").toString();
		}

		private static String child(Element element, String name)
		{
			NodeList nodes = element.getElementsByTagName(name);
			return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
		}
	}

	private static class Server extends InfoObject implements IServer
	{
		String kind()
		{
			return "Server";
		}

		public String getServerKind()
		{
			return (String) properties.get("SI_SERVER_KIND");
		}

		public String getName()
		{
			return getTitle();
		}

		public String getFriendlyName()
		{
			return getTitle();
		}

		public String getServerName()
		{
			return getTitle();
		}

		public int getCommunicationProtocol()
		{
			return 1;
		}

		public boolean isAlive()
		{
			return getState() == ServerState.RUNNING;
		}

		public boolean isDisabled()
		{
			return false;
		}

		public boolean getCurrentDisabledState()
		{
			return false;
		}

		public ServerState getState()
		{
			return "RUNNING".equalsIgnoreCase((String) properties.get("SI_STATE")) ? ServerState.RUNNING : ServerState.STOPPED;
		}

		public String getCurrentCommandLine()
		{
			return "";
		}
	}

	private static class RestService extends InfoObject implements RestWebService
	{
		String kind()
		{
			return "RestWebService";
		}

		public String getURL()
		{
			return (String) properties.get("SI_URL");
		}
	}
}
