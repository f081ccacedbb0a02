package MITI.bridges.oracle.odi.common.utils;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Set;
import java.util.SortedSet;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.config.MasterRepositoryDbInfo;
import oracle.odi.core.config.OdiInstanceConfig;
import oracle.odi.core.config.PoolingAttributes;
import oracle.odi.core.config.WorkRepositoryDbInfo;
import oracle.odi.core.security.Authentication;
import oracle.odi.domain.project.OdiFolder;

public class BridgeUtils {


	/**
	 * Check a string is null or an empty value
	 * @param value
	 * @return true if <code>value</code> is null or empty
	 */
	public static boolean isNullOrEmpty(String value) {
		// Whitespace-only strings count as empty, because the value is trimmed before its length
		// is checked.
		if (value==null ) return true;
		if (value.trim().length() == 0 ) return true;
		return false;
	}

	/**
	 * Merge two descriptions
	 * @param newDescr  the new description
	 * @param oldDescr the existing description
	 * @return the merged description
	 */
	public String mergeOdiDescriptions(String newDescr, String oldDescr) {
		// same or empty
		if ( isNullOrEmpty(newDescr) ) {
			if ( isNullOrEmpty(oldDescr) ) {
				return "";
			}
			return oldDescr;
		}
		if ( isNullOrEmpty(oldDescr) ) return newDescr;
		// if old description is part of the new one, return new untouched
		if (newDescr.indexOf(oldDescr)>=0) return newDescr;
		return newDescr + "\n" + oldDescr;
	}

	/**
	 * This holds whatever is written to System.err while it is redirected. It is dropped on
	 * restore.
	 */
	static ByteArrayOutputStream byteStream = null;
	private static PrintStream origErrStream=null;
	@SuppressWarnings("resource")
	private static PrintStream suppressSystemError() {
		// redirect 
		byteStream = new ByteArrayOutputStream();
		origErrStream = System.err;
		System.setErr(new PrintStream(byteStream));
		return origErrStream;		
	}

	/**
	 * Repeat calls do nothing once origErrStream has been cleared, so calling this in both the try
	 * block and the finally block is harmless.
	 */
	private static void restoreSystemError() {
		if (null!=origErrStream) {
			System.setErr(origErrStream);
		}
		origErrStream = null;
		byteStream = null;
	}
	
	/**
	 * Return <code>true</code> if objects hasn't any name 
	 * @param obj 
	 * @return  <code>true</code> if the object hasn't any name (physical or logical)
	 */
	public static boolean isNoNamed( MIRObject obj ) {
		if (! (obj instanceof MIRModelObject) ) return true;
		MIRModelObject modelObj = (MIRModelObject) obj;
		return isNullOrEmpty(modelObj.getPhysicalName()) && isNullOrEmpty(modelObj.getName());
	}

	/**
	 * Get physical name of the object
	 * @param mirObj
	 * @return the physical name, or the name if there is no physical name
	 * @throws IllegalStateException if the object has no name at all
	 */
	public static String getObjectPhysicalName(MIRObject mirObj) {
		String physicalName = "";
		// An object that is not a model object skips the physical name and falls back straight to
		// getName().
		if (mirObj instanceof MIRModelObject) physicalName = MIRBridgeLib.getPhysicalName(mirObj);  
		if (isNullOrEmpty(physicalName)) physicalName = mirObj.getName();
		if (isNullOrEmpty(physicalName))  throw new IllegalStateException("The object '" + mirObj + "' hasn't any physical name!");
		return physicalName;
	}


	private static OdiInstance odiInstance = null;

	/**
	 * Verify ODI bridge connection parameters and initialize connection to ODI repository
	 * @param url
	 * @param driverClassName
	 * @param masterRepUser
	 * @param masterRepSecret
	 * @param workRepoName
	 * @param supervisorName
	 * @param supervisorSecret
	 * @return an {@code OdiInstance} instance which initialized
	 * @throws RuntimeException if connection can't be established
	 */
	public static OdiInstance getOdiInstance(String url, String driverClassName, String masterRepUser, String masterRepSecret, String workRepoName,
			String  supervisorName, String supervisorSecret) {
		// Every argument must be non-null, because trim() throws NullPointerException on null. A
		// blank work repository name connects to the master repository only.
		url = url.trim();
		driverClassName = driverClassName.trim();
		masterRepUser = masterRepUser.trim();
		masterRepSecret = masterRepSecret.trim();
		workRepoName = workRepoName.trim();
		supervisorName = supervisorName.trim();
		supervisorSecret = supervisorSecret.trim();
		MasterRepositoryDbInfo masterRepoInfo = new MasterRepositoryDbInfo(
				url,
				driverClassName,
				masterRepUser,
				masterRepSecret.toCharArray(),
				new PoolingAttributes()
				);

		// create the OdiInstance object associated with the server
		try {			
			WorkRepositoryDbInfo workRepoInfo = null;
			if ( workRepoName!=null && !workRepoName.isEmpty()) {
				workRepoInfo = new WorkRepositoryDbInfo(
						workRepoName,
						new PoolingAttributes());
			}
			suppressSystemError();
			// This replaces the shared static instance, which closeAuthentication and
			// closeOdiInstance act on.
			odiInstance = OdiInstance.createInstance( new OdiInstanceConfig( masterRepoInfo, workRepoInfo) );
			restoreSystemError();
			debugMsg("Created ODI Instance");
			String ojc = System.getProperty("oracle.security.jps.config", "null");
			debugMsg("oracle.security.jps.config=" + ojc);
			Authentication auth = odiInstance.getSecurityManager().createAuthentication(supervisorName, supervisorSecret.toCharArray());			
			debugMsg("Created authentication");
			odiInstance.getSecurityManager().setCurrentThreadAuthentication(auth);
			debugMsg("Added authentication to thread");
		} catch (RuntimeException r) {
			debugMsg("url: " + url);
			debugMsg("work repository name: '" + workRepoName + "'");
			debugMsg("master repository user: '" + masterRepUser + "'");
			debugMsg("master secret: '" + ((masterRepSecret!=null && !masterRepSecret.isEmpty()) ? "******" : "invalid") + "'");
			debugMsg("supervisor: '" + supervisorName + "'");
			debugMsg("supervisor secret: '" + ((supervisorSecret!=null && !supervisorSecret.isEmpty()) ? "******" : "invalid") + "'");
			restoreSystemError();
			closeOdiInstance();
			throw r;
		} finally {
			restoreSystemError();
		}
		return odiInstance;
	}

	/**
	 *  Close an existent authentication 
	 */
	public static void closeAuthentication() {
		if ( odiInstance!=null ) {
			// close authentication
			Authentication auth = odiInstance.getSecurityManager().getCurrentAuthentication();
			odiInstance.getSecurityManager().clearCurrentThreadAuthentication();
			auth.close();
		}
	}

	/**
	 * Closes the connection to ODI repositories
	 * 
	 * This method is safe and can be called many times.
	 */
	public static void closeOdiInstance()
	{
		// The null and isClosed checks make repeat calls no-ops. Setting the field to null lets a
		// later getOdiInstance start fresh.
		if ( odiInstance!=null && !odiInstance.isClosed() ) {
			suppressSystemError();
			odiInstance.close();
			odiInstance=null;
			restoreSystemError();
		}
	}





	/*  
	 * Step names are built from physical names. '/' and '\' are mapped to '+' symbol,
	 * so that a name can be used as a segment of a '/'-separated reference.
	 */
	public static String fixStepName(String value) {
		return value.replace('/','+').replace('\\', '+');
	}


	/*
	 * Build the '/'-separated reference of an object from its name and the names of its
	 * parents below the model. The reference of a model itself is "" (blank).
	 */
	public static String getReference( MIRObject mirObject) {
		// The recursion stops at the model or at a parent-less object. For example, column "A/B"
		// in table "T" under a model gives "T/A+B".
		if (mirObject instanceof MIRModel) return "";
		String ref = "";
		String name="";
		if (mirObject instanceof MIRModelObject) {
			name = fixStepName(MIRBridgeLib.getPhysicalName(mirObject));
		} else {
			name = fixStepName(mirObject.getName());
		}
		if (mirObject.getParent()!=null && !(mirObject.getParent() instanceof MIRModel)) {
			ref = getReference(mirObject.getParent()) + "/" + name;
		} else {
			ref = name;
		}
		return ref; 
	}
	
	/**
	 * Get the <code>systemType</code> associate to connections.
	 * 
	 * @param conn the store connection
	 * 
	 * @return the system type associated to the connection, or null if no store model is found
	 */
	public static String getStoreConnectionSystemType(MIRStoreConnection conn) {

		final MIRModel model = getStoreConnectionStoreModel(conn);
		if ( model != null ) {
			return model.getSystemType();
		}
		
		return null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static MIRModel getStoreConnectionStoreModel(MIRStoreConnection conn) {
		
		final MIRModel parentModel = conn.getRootModel();
		final String connName = conn.getName();
		
		// Names are matched case-insensitively and only the first match is used. If that match has
		// no supplier store content, the method returns null without trying other connections.
		for ( final MIRConnection clientConn : (SortedSet<MIRConnection>) (SortedSet) parentModel.getContent().getClientOfConnections() ) {
			if ( clientConn.getName().equalsIgnoreCase(connName) ) {
				
				final MIRStoreContent supplierContent = clientConn.getSupplierStoreContent();
				if ( supplierContent != null ) {
					return supplierContent.getModel();
				}
				
				break;
			}
		}
		
		return null;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static MIRClassifier getStoreConnectionMappingDatasetClassifier( MIRStoreConnection conn, String objName ) {
		
		// try to find the dataset into the store model
		final MIRModel storeModel = getStoreConnectionStoreModel(conn);
		if ( storeModel != null ) {
			
			// 75: classifier type id
			for ( MIRClassifier aClass : (Set<MIRClassifier>) (new ObjectCollector(new short[]{75})).collect(storeModel) ) {
				// The match is case-sensitive. A classifier with no name at all makes
				// getObjectPhysicalName throw IllegalStateException.
				if ( getObjectPhysicalName(aClass).equals(objName) ) {
					return aClass;
				}
			}
			
		} else {
			debugMsg("Can't find Store Model "+conn);
		}
		
		return null;
		
	}


	private static final	int	MaxLogErrors	= 3;
	static HashMap<String,Integer> cntErrors =  new HashMap<String,Integer>();

	/**
	 * Generate debug message in log
	 * @param message
	 */
	public static void debugMsg(String message) {
		// Below log level 6 the method returns before the stack walk, so disabled debug logging
		// costs almost nothing.
		if ( MIRLogger.getLogger().getLevel() < 6 ) {
			return;
		}
		// identify caller class and line
		StackTraceElement[] stkElements = new Throwable().fillInStackTrace().getStackTrace();
		// Element 0 is this method, so element 1 is the caller. The count is kept per caller file
		// and line.
		String fileName = stkElements[1].getFileName();
		int lineNumber = stkElements[1].getLineNumber();
		String className = fileName + ":" + lineNumber;
		
			boolean printMsg = false;
			Integer currCnt = cntErrors.get(className);
			// Each call site is logged at most four times. The first call stores 0, the next three
			// raise the count to 1, 2 and 3, and later calls are silent.
			if (currCnt == null) {
				currCnt =  new Integer(0);
				cntErrors.put(className, currCnt);
				printMsg = true;
			} else {
				if (currCnt < MaxLogErrors) {
					currCnt++;
					cntErrors.remove(className);
					cntErrors.put(className, currCnt);
					printMsg = true;
				}
			}
			if (printMsg) {
				final String file = String.format("%s line-%s", fileName , lineNumber);	
				BLIB.DBG_DEBUG.log(message + ":" + file);
			}
		
	}

	/**
	 * Generate a status message in log
	 * 
	 * @param message
	 */
	public static void statusMsg(String message) {
		MBI_ODI.MSG_PROGRESS.log(message);
	}


	public static String buildFullPath(OdiFolder folder) {
		
		String fullPath = "";

		// The path is built from the folder up to the root and always ends with "/". For example,
		// "Sub" inside "Root" gives "Root/Sub/", and a null folder gives "".
		while (folder != null) {
			
			fullPath = folder.getName() + "/" + fullPath;
			folder = folder.getParentFolder();
		}

		return fullPath;
	}

	/**
	 * Get a type converter for a particular data store
	 * 
	 * @param productName
	 * @param v1
	 * @param v2
	 * @param v3
	 * @param converterName
	 * @return The type converter
	 * @throws MIRException
	 */
	public static MIRDataTypeConverter getTypeConverter( String productName, int v1, int v2, int v3, String converterName) throws MIRException {
		MIRDataStoreVersion ver = new MIRDataStoreVersion(productName, v1, v2, v3);
		return new MIRDataTypeConverter(ver, converterName);
	}

	private static MIRDataTypeConverter	javaTypeConverter	= null;

	/**
	 * Initialize JAVA type converter
	 * 
	 * @return JAVA type converter
	 */
	private static MIRDataTypeConverter getJavaTypeConverter() {
		// The converter is created once and cached. If creation fails, null is returned and the
		// next call tries again.
		if ( javaTypeConverter != null ) { return javaTypeConverter; }
		try {
			javaTypeConverter = BridgeUtils.getTypeConverter("JAVA", 1, 0, 0, "MIRGENERIC");
		} catch (MIRException e) {
			BLIB.DBG_DEBUG.log(e, "Exception");
		}
		return javaTypeConverter;
	}

	/**
	 * Get JAVA data type equivalent for MIR type
	 * 
	 * @param mirType
	 * @return JAVA type
	 */
	public static String getExportJavaDatatype( MIRType mirType) {
		String javaType = "";
		MIRDataTypeConverter mirConv = BridgeUtils.getJavaTypeConverter();
		try {
			// When the type cannot be converted, "" is returned.
			javaType = mirConv.getExportType(mirType).getStoreDatatype();
		} catch (MIRException e) {
			BLIB.DBG_DEBUG.log(e, "Exception");
		}
		return javaType;
	}

	public static MIRDiEmbedding createStepLink(String stepName, MIRDiDesignContent parent, MIRDiDesignContent child, String deployedRef) {
		
		final MIRDiEmbedding parentLink = new MIRDiEmbedding();
		parentLink.setName(stepName);
		parentLink.addClientDiDesignContent(parent);
		parentLink.addSupplierDiDesignContent(child);
		
		return parentLink;
	}
	
}
