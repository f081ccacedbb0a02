package stubs.bo;

import com.businessobjects.mds.sdk.plugin.desktop.SLMetaDataInfoObject.IDSLUniverse;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.framework.ISessionMgr;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;
import com.crystaldecisions.sdk.occa.security.IUserInfo;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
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
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the BusinessObjects CMS (the platform's repository server) and its session
 * manager. The system a user logs on to is a folder: its file users.properties holds the
 * Enterprise accounts (user=password; a wrong password is refused), its sub-folders are the
 * universe folders and its .unx files the universes, under the root folder "Universes" (id 1).
 * The objects get their ids in name order; their properties are SI_ID, SI_PARENTID, SI_KIND
 * (Folder or DSLUniverse), SI_NAME, SI_DESCRIPTION (a universe's description attribute), SI_CUID
 * and SI_UPDATE_TS (the file's time).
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
		if (!"secEnterprise".equals(authentication))
			throw new SDKException("The CMS " + system + " has Enterprise accounts only, not " + authentication);
		if (!password.equals(users.getProperty(user)))
			throw new SDKException("Logon of " + user + " on " + system + " refused: wrong user name or password");
		return new Session(repository);
	}

	/** A logon session on a repository folder. */
	public static class Session implements IEnterpriseSession
	{
		private final File repository;
		private final String cuid = UUID.randomUUID().toString();

		Session(File repository)
		{
			this.repository = repository;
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
			if (!name.equals("InfoStore"))
				throw new SDKException("No service " + name);
			return new InfoStore(repository);
		}

		@Override
		public Object getEnterpriseVersionEx()
		{
			return "14.3 (stand-in)";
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

	private static class InfoStore implements IInfoStore
	{
		private static final Pattern QUERY = Pattern.compile("(?is)SELECT\\s+.+?\\s+FROM\\s+\\w+(?:\\s+WHERE\\s+(.+))?");
		private static final Pattern CONDITION = Pattern.compile("(?s)\\s*(\\w+)\\s*=\\s*('([^']*)'|\\S+)\\s*");
		private final List<InfoObject> objects = new ArrayList<InfoObject>();

		InfoStore(File repository)
		{
			InfoObject root = new Folder();
			root.put(repository, "Universes", 0);
			read(repository, root);
		}

		private void read(File folder, InfoObject parent)
		{
			objects.add(parent);
			parent.properties.put("SI_ID", objects.size());
			File[] files = folder.listFiles();
			Arrays.sort(files);
			for (File file : files)
			{
				if (file.isDirectory())
				{
					Folder child = new Folder();
					child.put(file, file.getName(), parent.getID());
					read(file, child);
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

	private abstract static class InfoObject implements IInfoObject, IProperties
	{
		final Map<String, Object> properties = new LinkedHashMap<String, Object>();

		void put(File file, String name, int parentId)
		{
			properties.put("SI_PARENTID", parentId);
			properties.put("SI_KIND", this instanceof Folder ? "Folder" : "DSLUniverse");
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
		public IProperty getProperty(Object name)
		{
			Object value = properties.get(String.valueOf(name));
			return value == null ? null : () -> value;
		}
	}

	private static class Folder extends InfoObject implements IFolder
	{
	}

	private static class Universe extends InfoObject implements IDSLUniverse
	{
	}
}
