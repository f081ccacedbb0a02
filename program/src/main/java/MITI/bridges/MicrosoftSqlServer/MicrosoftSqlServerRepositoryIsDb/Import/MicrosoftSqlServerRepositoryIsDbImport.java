/*
 * Reads SSIS projects from a SQL Server catalog over JDBC, writes the chosen packages into one XML
 * file, and hands that file to the SSIS file import bridge. Both browse and run open the catalog
 * with connect, build a Repository over the connection, and release it through closeConnection.
 * The miscellaneous option is parsed into a shared map at the start of browse and run.
 * getLimitCount and backupAndDeleteFile read that map, so they rely on one of those two having run
 * first. In run, exportToXml writes the XML, and a MicrosoftSqlServerFileBridgeMIMBTask then
 * imports it into the multi-model file's directory.
 */
package MITI.bridges.MicrosoftSqlServer.MicrosoftSqlServerRepositoryIsDb.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRMicrosoftSqlServerRepositoryIsDb.MBC_SSRISDB;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.EscapedStringTokenizer;
import MITI.util.Exec;
import MITI.util.XmlUtil;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MicrosoftSqlServerRepositoryIsDbImport extends JavaBridge implements MultiModelImport, ModelTest, Browse {

	/**
	 * Set by browse and run through connect. closeConnection closes it and resets it to null.
	 */
	private Connection connection = null;
	/**
	 * Holds the parsed miscellaneous arguments, keyed by switch (for example "-c", "-p",
	 * "-backup"). The map is replaced on each browse or run call.
	 */
	private Map<String, String> miscelleniousMap = new HashMap<String, String>();
	
	/**
	 * Builds a Microsoft JDBC connection string from the host, user, password and repository
	 * options. It loads the driver and opens the connection, and any driver or SQL failure comes
	 * back as a MIRException.
	 */
	public Connection connect(BridgeOptions options) throws MIRException{
		String host = options.getValue(MBC_SSRISDB.BP_HOST);
		String user = options.getValue(MBC_SSRISDB.BP_USER);
		String password = options.getValue(MBC_SSRISDB.BP_PASSWORD);
		String database = options.getValue(MBC_SSRISDB.BP_REPOSITORY);
		String port = "1433";
		Connection result = null;
		String con_string = null;                                            //h Connection string
		Properties connectionProps = null;                                   //m
		int pos = 0;                                                         //m Position
		
		connectionProps = new Properties();                                  //m Initialize the variable
		// pos keeps the index of the backslash, or -1 when there is none, and is tested again when
		// the port is chosen below.
		if ((pos = host.indexOf("\\")) != -1)                                //m Search for an instance or named directory separator
		{
			port = null;                                                     //m Named instances do not use ports
		}
		// An empty user switches to integrated security, so the password is then not sent at all.
		if (!user.isEmpty())                                                 //m Was a user specified?
		{
			connectionProps.setProperty("user",user);                        //m Use the user as specified
			connectionProps.setProperty("password",password);                //m Use the password as specified
		}
		else
		{
			connectionProps.setProperty("integratedSecurity","true");        //m Use integrated security   
		}
		//
		//m Connection string formats of the Microsoft JDBC driver:
		//
		//m   jdbc:sqlserver://serverName\instanceName
		//m   jdbc:sqlserver://serverName:portNumber
		//m   jdbc:sqlserver://serverName\instanceName!portNumber
		//m   jdbc:sqlserver://serverName$portNumber
		//
		//m Users can specify the format to fully qualify the host and avoid the default automatic calculation
		//
		if (host.startsWith("jdbc:"))                                              //m Did the user fully qualify it?
		{
			// A host that already starts with "jdbc:" is used as is, so the repository option is
			// not appended in this case.
			con_string = host;                                                     //m Just use whatever the user passed in
		}
		else
		{
		    con_string = "jdbc:sqlserver://"+host;                                 //m Default first part of the connect string
		    if (host.indexOf(":") < 0 && pos < 0)                                  //m Was a port specified???
		    {
		    	con_string += ":"+port;                                            //m No, then connect to the default port
		    }
		    if (!database.isEmpty())
		    {
		    	con_string += ";databaseName="+database;
		    }        		    
		}		    
		
		try
		{
			Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");                                    //m Attempt to load the required driver
			MBC_SSRISDB.MSG_CONNECTING.log(new Object[] {con_string});                                        //m Display what is happening         
			result = DriverManager.getConnection(con_string,connectionProps);                                 //m Attempt to connect to the defined DBMS and database
		    MBC_SSRISDB.MSG_CONNECTED.log();                                                                  //m Display what is happening                 
		}
		catch(ClassNotFoundException|NoClassDefFoundError|SQLException e)
		{
			throw new MIRException(MBC_SSRISDB.ERR_CONNECTION_FAILED.getMessage(e.getMessage()));            //m Display what is happening with the underlying message
		}
		//
		return (result);
	}
	
	/**
	 * Builds an ExecutablePackages document from the folder-to-projects map. Each repositoryArg
	 * entry is a "folder/project/package" filter, and the document is written to tempXmlPackage as
	 * indented UTF-8. Each project gets one Project element. The matching packages are parsed and
	 * grafted into it, together with its connections, params, server parameters and environment
	 * variables. Any failure is rethrown as a MIRException.
	 */
	private void exportToXml (HashMap<String,HashSet<Repository.Project>> folders, String[] repositoryArg, File tempXmlPackage) throws MIRException {
		FileOutputStream fos =null;
		Element report = null;

		try {
			// Sorts the caller's array in place. Because '*' sorts before digits and letters,
			// wildcard filters are handled first.
			Arrays.sort(repositoryArg);
			/*
			 * Check if the provided repository matches the folder, project or package structure
			 * from repository
			 */
			DocumentBuilder documentBuilder = XmlUtil.getDocumentBuilder();
			// Every external entity resolves to empty content, so parsing never loads a referenced
			// DTD or file.
			documentBuilder.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
                    return new InputSource(new StringReader(""));
             }
        	});
			documentBuilder.setErrorHandler(new SAXErrorHandler(MIRLogger.getLogger()));
			fos = new FileOutputStream(tempXmlPackage);
			report = documentBuilder.newDocument().createElement("ExecutablePackages");
			String lastFolder ="";
			Map<String,Element> project_n_ele = new HashMap<String, Element>();
			for(String repoFilter : repositoryArg){
				String folder="*", project="*", ssispackage ="*" ;
				String[] array = repoFilter.split("/");

				if(array.length > 0){
					folder = array[0];
				}
				if (array.length > 1) {
					project = array[1];
				}
				if (array.length > 2) {
					ssispackage = array[2];
				}
				// An unknown folder name is logged and its filter skipped. "*" instead expands to
				// every folder in the map.
				if( folders.get(folder)== null && !folder.equals("*")){
					MBC_SSRISDB.MSG_FOLDER_NOTFOUND.log(new Object[]{folder});
					continue;
				}
				ArrayList<HashSet<Repository.Project>> listOfFolder = new ArrayList<HashSet<Repository.Project>>();
				if(folder.equals("*")){
					listOfFolder.addAll(folders.values());
				}else{
					listOfFolder.add(folders.get(folder));
				}
				Iterator<HashSet<Repository.Project>> _itr = listOfFolder.iterator();
				while(_itr.hasNext()){
					HashSet<Repository.Project> set = _itr.next();
					Iterator<Repository.Project> itr = set.iterator();
					while (itr.hasNext()) {
						Repository.Project  proj_2_use = itr.next();
						if(!project.equals(proj_2_use.getName()) && !project.equals("*")){
							continue;
						}
						// The folder message is logged only when the folder differs from the
						// previous project's folder.
						if(lastFolder.equals(proj_2_use.getFolder())){
							/*do nothing*/
						}
						else{
							lastFolder = proj_2_use.getFolder();
							MBC_SSRISDB.MSG_EXPORT_FOLDER.log(new Object[]{lastFolder});
						}

						/* Create the project element and the parameters element if project is new */
						Element element = project_n_ele.get(proj_2_use.getFolder() + "/" + proj_2_use.getName());
						Element eleParam = null;
						// Project elements are keyed by "folder/name", so a project matched by
						// several filters gets one element. eleParam is non-null only on the pass
						// that creates that element.
						if(element==null)
						{
							element = report.getOwnerDocument().createElement("Project");
							project_n_ele.put(proj_2_use.getFolder() + "/" + proj_2_use.getName(), element);

							element.setAttribute("name", proj_2_use.getName());
							element.setAttribute("folder", proj_2_use.getFolder());
							report.appendChild(element);

							eleParam = element.getOwnerDocument().createElement("Parameters");
							eleParam.setAttribute("name", proj_2_use.getName());
							eleParam.setAttribute("folder", proj_2_use.getFolder());
							element.appendChild(eleParam);
						}
						/*
						 * Export the packages of the project that match the filter.
						 */
						for (Repository.Project.Package pkg : proj_2_use.getPackages()) {
							// Only packages whose name equals the filter's package segment are
							// kept, unless that segment is "*".
							if(!ssispackage.equals(pkg.getName()) && !ssispackage.equals("*")){
								continue;
							}
							/*
							 * Write the package to memory and parse it
							 */
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							// The package is written to memory and then parsed, so that its root
							// element can be imported into the report document.
							proj_2_use.writePackage(pkg, baos);
							Document doc = documentBuilder.parse(new ByteArrayInputStream(baos.toByteArray()));
							Element ele = doc.getDocumentElement();					
							MBC_SSRISDB.MSG_EXPORTING_PACKAGE.log(new Object[]{pkg.getName()});  

							Node node = element.getOwnerDocument().importNode(ele, true);
							element.appendChild(node);
						}
						// Connections, params, server parameters and environment variables are
						// added only when the project element is first created, which keeps them
						// from being repeated for later filters.
						if (eleParam != null)
						for (ByteArrayOutputStream connection : proj_2_use.getConnections()) {
							Document doc = documentBuilder.parse(new ByteArrayInputStream(connection.toByteArray()));
							Element ele = doc.getDocumentElement();
							Node node = element.getOwnerDocument().importNode(ele, true);

							/* Add the node under Project so that connections are part of project */
							element.appendChild(node);
						}
						if (eleParam != null)
						for (ByteArrayOutputStream params : proj_2_use.getParams()) {
							Document doc = documentBuilder.parse(new ByteArrayInputStream(params.toByteArray()));
							Element ele = doc.getDocumentElement();
							Node node = element.getOwnerDocument().importNode(ele, true);

							/* Keep params under a Project.params element of the project */
							Element paramsEle = element.getOwnerDocument().createElement("Project.params");
							// Each params document gets its own Project.params wrapper under the
							// project.
							element.appendChild(paramsEle);
							paramsEle.appendChild(node);
						}
						if(eleParam == null)//Assuming parameter already exported for this project
						{
							continue;
						}
						Iterator<Repository.Parameter> paramItr = proj_2_use.getServerParameters().iterator();
						while (paramItr.hasNext()) {
							Repository.Parameter param_element = paramItr.next();
							Element env = report.getOwnerDocument().createElement("Parameter");
							env.setAttribute("name", param_element.getName());
							env.setAttribute("description", param_element.getDescription());
							env.setAttribute("defaultValue", param_element.getDefaultValue());
							env.setAttribute("designValue", param_element.getDesignValue());
							env.setAttribute("object", param_element.getObjectName());
							env.setAttribute("objectType", param_element.getObjectType());
							env.setAttribute("set", String.valueOf(param_element.getSet()));
							env.setAttribute("referencedParameter", param_element.getParamReference());
							eleParam.appendChild(env);
						}
						// An error while reading environment variables is logged at debug level
						// and swallowed. The project keeps whatever was added before the error.
						try{						
							for (Map.Entry<String,HashSet<Repository.EnvironmentVariable>> env_var : proj_2_use.getEnvironmentVariables().entrySet()) {

								Element environmentEle =  report.getOwnerDocument().createElement("EnvironmentVariables");
								eleParam.appendChild(environmentEle);
								environmentEle.setAttribute("name", env_var.getKey());
								HashSet<Repository.EnvironmentVariable> tempSet = env_var.getValue();
								Iterator<Repository.EnvironmentVariable> itrEnv = tempSet.iterator();
								while(itrEnv.hasNext()){
									Repository.EnvironmentVariable envVar =itrEnv.next();
									Element newEle = environmentEle.getOwnerDocument().createElement("Variable");
									environmentEle.appendChild(newEle);
									newEle.setAttribute("name", envVar.getName());
									newEle.setAttribute("description", envVar.getDescription());
									newEle.setAttribute("value", envVar.getValue());
									newEle.setAttribute("sensitiveValue", envVar.getSensitiveValue());
									newEle.setAttribute("type", envVar.getType());
									newEle.setAttribute("baseType", envVar.getBaseDataType());
									newEle.setAttribute("sensitive", String.valueOf(envVar.getSensitive()));
								}
							}
						}
						catch(Exception e){
							BLIB.DBG_DEBUG.log(e,e.getMessage());
						}
					}								
				}
			}
			// Serializes only the report element, as indented UTF-8, to the output file.
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			DOMSource source = new DOMSource(report);
			StreamResult result = new StreamResult(fos);
			transformer.transform(source, result);		    
			fos.close();
		}catch(Exception e){
			// Every failure, including XML parse errors from a package, ends up as a MIRException
			// that keeps the cause.
			throw new MIRException(e.getMessage(), e);
		}finally{
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					BLIB.DBG_DEBUG.log(e, e.getMessage());
				}
			}
		}
	}

	/**
	 * Safe to call repeatedly, because the field is reset to null after the first close.
	 */
	private void closeConnection() {
		if (connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				BLIB.DBG_DEBUG.log(e, e.getMessage());
			}
			connection = null;
		}
	}

	/**
	 * Reads the "-c" switch as an integer. A value that is missing, empty or not a number gives 0.
	 */
	private int getLimitCount() {
		String _count = miscelleniousMap.get("-c");
		int count = 0;
		if (_count != null && !_count.isEmpty()) {
			try {
				count = Integer.parseInt(_count);
			} catch (NumberFormatException nfe) {
			}
		}
		return count;
	}

	/**
	 * Connects to the catalog: a connection that fails ends in the bridge's connection-failed
	 * message.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		// A failed connect throws out of this method. Only an error while closing an open
		// connection is logged, and in that case the method still returns true.
		try {
			connect(options).close();
		} catch (SQLException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
		}
		return true;
	}

	/**
	 * "Browse Folder Filter" lists only the catalog folders. Any other browse type builds a
	 * Folder, Project and Package tree, limited by the folder filter and the "-c" count. Native
	 * ids follow the filter syntax that run accepts.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String browseType, BridgeOptions options) throws MIRException{
		String filter = null;
		MIRDirectoryStructureModel model = null;
		String repitory = options.getValue(MBC_SSRISDB.BP_REPOSITORY);
		// Must be parsed before getLimitCount is called below.
		miscelleniousMap = Exec.getArguments(options.getValue(MBC_SSRISDB.BP_MISCELLANEOUS));
		connection = connect(options);
		model = new MIRDirectoryStructureModel();		
		model.setName(repitory);
		Repository repo = new Repository(repitory,connection);

		if (browseType.equals("Browse Folder Filter")) {
			Map<String, Integer> map = repo.getFolders();
			Iterator<String> itrEnv = map.keySet().iterator();
			while(itrEnv.hasNext()){
				String key = itrEnv.next();
				String nativeId = EscapedStringTokenizer.escapeChar(key);
				Integer val = map.get(key);
				
				MIRFolder folder = (MIRFolder)model.getFolderContent(key);
				// Skips a name already in the model, or one whose mapped value is below 1.
				if(folder != null || val < 1)continue;
				
				folder = new MIRFolder();
				folder.setName(key);
				folder.setNativeType("Folder");
				folder.setNativeId(nativeId);
				model.addFolderContent(folder);
			}
		}
		else {
			filter  = options.getValue(MBC_SSRISDB.BP_FOLDER_FILTER);
			String token[] =  new EscapedStringTokenizer(filter).getAllTokens();
			// Tokens of the folder filter decide which folders are read.
			final HashMap<String,HashSet<Repository.Project>>  folders = repo.getRepositoryStucture(getLimitCount(),token);
			Iterator<HashSet<Repository.Project>> _itr = folders.values().iterator();
			while (_itr.hasNext()) {
				HashSet<Repository.Project> setProject = _itr.next();
				Iterator<Repository.Project> projItr = setProject.iterator();
				while (projItr.hasNext()) {
					Repository.Project pro = projItr.next();
					Iterator <Repository.Project.Package> itrPkg = pro.getPackages().iterator();
					while (itrPkg.hasNext()) {
						Repository.Project.Package pkg = itrPkg.next();
						// Folder and project nodes are created inside the package loop, so a
						// project with no packages adds no nodes. Only the folder name is escaped
						// in the native ids.
						final String nativeFolderId = EscapedStringTokenizer.escapeChar(pro.getFolder()); 
						MIRFolder folderContent = (MIRFolder)model.getFolderContent(pro.getFolder());
						if(folderContent == null)
						{
							folderContent = new MIRFolder();
					        folderContent.setName(pro.getFolder());
					        folderContent.setNativeType("Folder");
					        folderContent.setNativeId(nativeFolderId+"/*");
					        model.addFolderContent(folderContent);
						}
						MIRFolder projectContent =(MIRFolder)folderContent.getFolderContent(pro.getName());
						if(projectContent == null)
						{
							projectContent = new MIRFolder();
							projectContent.setName(pro.getName());
							projectContent.setNativeType("Project");
							projectContent.setNativeId(nativeFolderId +"/"+ pro.getName()+"/*");
							folderContent.addFolderContent(projectContent);
						}
						MIRStoreContent storeContent = new MIRStoreContent();
						storeContent.setName(pkg.getName());
						storeContent.setNativeId(nativeFolderId+"/"+pro.getName()+"/"+pkg.getName());
						storeContent.setNativeType("Package");
						projectContent.addFolderContent(storeContent);
					}
				}
			}
		}
        // Add metadata origin
		model.addMetadataOrigin(generateMetadataOrigin());
		closeConnection();
		return (model);
	}

	/**
	 * Reads the selected projects from the catalog, writes them to one XML package file, and
	 * imports that file through the file bridge. It then returns the directory structure loaded by
	 * the mix manager, or null if the import task fails.
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		File tempMultiModelXml = null;
		MIRDirectoryStructureModel model = null;
		String repository = options.getValue(MBC_SSRISDB.BP_REPOSITORY);
		String projectName= options.getValue(MBC_SSRISDB.BP_PROJECT_I);
		String filter = options.getValue(MBC_SSRISDB.BP_FOLDER_FILTER);
		miscelleniousMap = Exec.getArguments(options.getValue(MBC_SSRISDB.BP_MISCELLANEOUS));

		String[] projectNameArg = new EscapedStringTokenizer(projectName).getAllTokens();
			
		connection = connect(options);
		model = new MIRDirectoryStructureModel();		
		model.setName(repository);
		Repository repo = new Repository(repository,connection);
		HashMap<String,HashSet<Repository.Project>> folders = null;
		
		String[] folderNames = new EscapedStringTokenizer(filter).getAllTokens();
		
		// With no folder filter, the folders are taken from the first segment of each project
		// entry. For example, ["Finance/Sales", "HR/Payroll"] gives {Finance, HR}.
		if (folderNames.length == 0) {
			/*
			 * Create filter based on project name.
			 */
			HashSet<String> hashSet = new HashSet<String>();
	
			for (String project : projectNameArg) {
				String folder = "*";
				String[] projectArg = project.split("/");
	
				if(projectArg.length > 0){
					folder = projectArg[0];
				}
				if (folder.equals("*")) {
					hashSet.clear();
					break;
				}
				hashSet.add(folder);
			}
			folderNames = hashSet.toArray(new String[hashSet.size()]);
		}
		// projectNameArg is also passed to exportToXml, which sorts it in place.
		folders = repo.getRepositoryStucture(getLimitCount(),folderNames);
			
		/*
		 * Create temporary directory and generate dtsx package into it.
		 */
		File tempFolder = MIRBridgeLib.makeTempDir("MIR");
		
		// "-p" names an output path for the XML. Surrounding double quotes are stripped, and an
		// empty value falls back to a temporary .dtsx file.
		String packageArg = miscelleniousMap.getOrDefault("-p", "");
		packageArg = packageArg.replaceAll("^\"|\"$", "");
		if (!packageArg.isEmpty()) {
			tempMultiModelXml = new File(packageArg);
		} else {
			tempMultiModelXml = MIRBridgeLib.makeTempFile(tempFolder, "MIR", ".dtsx");
		}
		
		/*
		 * Finally import the processPackage
		 */
		try {
			exportToXml(folders, projectNameArg, tempMultiModelXml);
			// When "-p" is present, even with an empty value, run stops after the export by
			// throwing the export-done-without-importing message. The finally block still runs.
			if (!packageArg.isEmpty() || miscelleniousMap.containsKey("-p")) {
				throw new MIRException(BLIB.MSG_EXPORT_DONE_WHITOUTIMPORTING.getMessage("SSIS Catalog", packageArg));
			}
			// Imports the XML into the directory that holds the multi-model file, passing on three
			// of the catalog options.
			MicrosoftSqlServerFileBridgeMIMBTask importTask = new MicrosoftSqlServerFileBridgeMIMBTask(tempMultiModelXml.getPath(), mixManager.getMultiModelFile().getParent(), options);
			if (importTask.call()) {
				MBC_SSRISDB.MSG_EXPORT_COMPLETE.log(new Object[]{});
			} else {
				// A failed import returns null, and the finally block still cleans up.
				return null;
			}
			// Add metadata origin
			model.addMetadataOrigin(generateMetadataOrigin());

			return mixManager.loadDirectoryStructure();
		} finally {
			// The XML file is deleted or moved to the backup only when it is a temporary file. A
			// "-p" file is kept and only copied to the backup. After that, the temporary folder is
			// removed and the connection closed.
			backupAndDeleteFile(tempMultiModelXml, packageArg.isEmpty());
			Util.deleteDir(tempFolder);
			closeConnection();
		}
	}

	/**
	 * With a "-backup" directory, the file is moved there when delete is true and copied there
	 * otherwise. Without one, it is deleted only when delete is true. A null file is ignored.
	 */
	public void backupAndDeleteFile(File dtsxPackage, boolean delete){
		String backup = miscelleniousMap.getOrDefault("-backup", "");
		backup = backup.replaceAll("^\"|\"$", "");
		if(dtsxPackage!=null){
			// Only back up when a backup directory was given
			if(!backup.isEmpty()){
				// The backup file keeps the original file name inside the backup directory.
				File backupFile = new File(backup + File.separator + dtsxPackage.getName());
				if(delete){
					FileUtil.move(dtsxPackage, backupFile);
				}else{
					FileUtil.copy(dtsxPackage, backupFile);
				}
			}else if(delete){
				dtsxPackage.delete();
			}
		}
	}

}
