package stubs.norbevia;

import MITI.bridges.norbevia.repository.common.NorbeviaDriver;
import MITI.bridges.norbevia.repository.common.Reference;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the version-specific Content Manager driver over the BI server's SDK (neither the
 * SDK nor a server can be had). It is compiled with the program, behind the seam NorbeviaDriver.
 * <p>
 * The dispatcher URL names a folder (a path or a file: URL) holding {@code repository.xml}, the
 * listing of the repository tree: the root element {@code content} and, under it, one element a
 * Content Manager object, named by its class (folder, package, model, report, query, connection...)
 * with the attribute name and the object's other properties as attributes (description, owner,
 * package and model for a report's references, specification for the file holding the object's
 * XML specification, relative to the folder, created and modified as ISO dates). An optional
 * {@code users.properties} holds user=password: a logon with another password, or with no user,
 * is refused. A search path is evaluated as XPath over the listing, {@code @objectClass} standing
 * for the element's name.
 */
public class NorbeviaFolderDriver extends NorbeviaDriver {
	private final File folder;
	private final Document repository;

	public NorbeviaFolderDriver(String dispatcherUrl, String namespace, String user, String password) throws RemoteException {
		folder = dispatcherUrl.startsWith("file:") ? new File(URI.create(dispatcherUrl)) : new File(dispatcherUrl);
		File listing = new File(folder, "repository.xml");
		try (InputStream in = new FileInputStream(listing)) {
			repository = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new RemoteException("No Content Manager answers at " + dispatcherUrl + ": " + e.getMessage(), e);
		}
		File usersFile = new File(folder, "users.properties");
		if (usersFile.isFile()) {
			Properties users = new Properties();
			try (InputStream in = new FileInputStream(usersFile)) {
				users.load(in);
			} catch (IOException e) {
				throw new RemoteException(e.getMessage(), e);
			}
			if (user.isEmpty() || !password.equals(users.getProperty(user)))
				throw new RemoteException("Logon of '" + user + "' in namespace '" + namespace + "' refused: wrong user name or password");
		}
	}

	@Override
	public Object[] queryObjects(String searchPath) throws RemoteException {
		long start = System.currentTimeMillis();
		try {
			String xpath = searchPath.replace("@objectClass", "local-name()");
			NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, repository, XPathConstants.NODESET);
			List<Object> objects = new ArrayList<Object>();
			for (int i = 0; i < nodes.getLength(); i++)
				if (nodes.item(i) instanceof Element)
					objects.add(nodes.item(i));
			return objects.toArray();
		} catch (XPathExpressionException e) {
			throw new RemoteException("Invalid search path: " + searchPath, e);
		} finally {
			lastQueryExecutionTime = System.currentTimeMillis() - start;
			totalQueryExecutionTime += lastQueryExecutionTime;
		}
	}

	/** Copies the specification file of the object at the search path to resultsOut. */
	@Override
	public boolean queryObjectSpecification(String searchPath, File resultsOut, boolean recurse) throws Exception {
		Object[] objects = queryObjects(searchPath);
		String specification = objects.length == 1 ? attribute(objects[0], "specification") : null;
		if (specification == null)
			return false;
		Files.copy(new File(folder, specification).toPath(), resultsOut.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return true;
	}

	@Override
	public String getExceptionMessage(Exception exc) {
		return exc.getMessage();
	}

	private static boolean is(Object obj, String... objectClasses) {
		for (String objectClass : objectClasses)
			if (((Element) obj).getTagName().equals(objectClass))
				return true;
		return false;
	}

	@Override public boolean isReport(Object obj) { return is(obj, "report", "query"); }
	@Override public boolean isModel(Object obj) { return is(obj, "model"); }
	@Override public boolean isFolder(Object obj) { return is(obj, "folder"); }
	@Override public boolean isPackage(Object obj) { return is(obj, "package"); }
	@Override public boolean isAccount(Object obj) { return is(obj, "account"); }
	@Override public boolean isShortcut(Object obj) { return is(obj, "shortcut"); }
	@Override public boolean isConnection(Object obj) { return is(obj, "connection"); }
	@Override public boolean isRolapDataSource(Object obj) { return is(obj, "rolapDataSource"); }
	@Override public boolean isDataModule(Object obj) { return is(obj, "dataModule"); }
	@Override public boolean isBaseModule(Object obj) { return is(obj, "baseModule"); }
	@Override public boolean isUploadedFile(Object obj) { return is(obj, "uploadedFile"); }
	@Override public boolean isExploration(Object obj) { return is(obj, "exploration"); }
	@Override public boolean isDataSet(Object obj) { return is(obj, "dataSet"); }
	@Override public boolean isDataSourceSchema(Object obj) { return is(obj, "dataSourceSchema"); }
	@Override public boolean isInteractiveReport(Object obj) { return is(obj, "interactiveReport"); }

	/** @return the attribute's value; null when the object has none */
	private static String attribute(Object obj, String name) {
		Element element = (Element) obj;
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	private static Reference reference(Object obj, String name) {
		String searchPath = attribute(obj, name);
		return searchPath == null ? null : new Reference(searchPath);
	}

	private static Calendar time(Object obj, String name) {
		String time = attribute(obj, name);
		return time == null ? null : GregorianCalendar.from(java.time.ZonedDateTime.parse(time));
	}

	@Override public String getObjectDefaultName(Object obj) { return attribute(obj, "name"); }

	/** The path of the object from the root: /content/folder[@name='Sales']/package[@name='Shop']... */
	@Override
	public String getObjectSearchPath(Object obj) {
		StringBuilder path = new StringBuilder();
		for (Node node = (Node) obj; node instanceof Element; node = node.getParentNode()) {
			String name = attribute(node, "name");
			path.insert(0, "/" + ((Element) node).getTagName() + (name == null ? "" : "[@name='" + name.replace("'", "''") + "']"));
		}
		return path.toString();
	}

	@Override public String getObjectDescription(Object obj) { return attribute(obj, "description"); }
	@Override public Reference getReportModelReference(Object obj) { return reference(obj, "model"); }
	@Override public Reference getReportPackageReference(Object obj) { return reference(obj, "package"); }
	@Override public Reference getReportModuleReference(Object obj) { return reference(obj, "dataModule"); }

	@Override
	public List<Reference> getDeploymentReferences(Object obj) {
		List<Reference> references = new ArrayList<Reference>();
		String objects = attribute(obj, "objects");
		if (objects != null)
			for (String searchPath : objects.split(";"))
				references.add(new Reference(searchPath.trim()));
		return references;
	}

	@Override public String getConnectionString(Object obj) { return attribute(obj, "connectionString"); }
	@Override public Calendar getCreationTime(Object obj) { return time(obj, "created"); }
	@Override public Calendar getModificationTime(Object obj) { return time(obj, "modified"); }
	@Override public String getShortcutTarget(Object obj) { return attribute(obj, "target"); }
	@Override public String getStoreID(Object obj) { return attribute(obj, "storeID"); }
	@Override public String getContact(Object obj) { return attribute(obj, "contact"); }
	@Override public String getContactEmail(Object obj) { return attribute(obj, "contactEmail"); }
	@Override public String getOwner(Object obj) { return attribute(obj, "owner"); }
	@Override public String getSchema(Object obj) { return attribute(obj, "schema"); }
	@Override public String getCatalog(Object obj) { return attribute(obj, "catalog"); }

	/** There is no session to close. */
	@Override
	public void logoff() {
	}
}
