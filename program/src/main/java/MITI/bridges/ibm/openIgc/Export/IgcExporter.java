/*
 * Turns a metadata model into two XML documents for an IGC server, one holding design-side assets
 * and one holding flows plus store-side assets, and can upload both over REST. exportModel builds
 * both documents, puts their container elements into a shared TreeMap and passes it to the
 * subclass's processModel, which calls mapToDiAsset and mapToStoreAsset. Those two methods map an
 * object's parent before the object itself, cache each element they create under an upper-cased
 * unique name and reuse it on later lookups. Every asset takes its ID from one per-instance
 * counter, and references between assets carry these IDs. After processModel returns, exportModel
 * copies the design assets into the flow document, serializes both documents, may save debug
 * copies, and then posts assets, puts the recorded data connections and posts flows through the
 * nested HTTP client. ensureBundleReg registers or updates the tool's asset-type bundle on the
 * server.
 */
package MITI.bridges.ibm.openIgc.Export;

import MITI.EtlBridgeLib.TreeProcessor;
import MITI.MIRException;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAggregationTransformation;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilteringTransformation;
import MITI.sdk.MIRJoinTransformation;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSortingTransformation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRTransformationDataAttribute;
import MITI.sdk.MIRTransformationDataSet;
import MITI.sdk.MIRTransformationSortItem;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.Base64;
import MITI.util.file.FileUtil;
import MITI.util.ssl.SSLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Subclasses supply processModel, which fills the XML containers, and doExport, the per-root-model
 * entry point; the helpers here create the XML and talk to the server. Instances are not
 * stateless, because imvAssetId keeps counting across every asset this exporter creates.
 */
public abstract class IgcExporter {

	/**
	 * Server settings are set once by the constructor. No code in this class changes them
	 * afterwards.
	 */
	protected String imvIsClientPath;
	protected String imvIsUrl;
	protected String imvLogin;
	protected String imvPassword;

	public IgcExporter(String pvIsClientPath,
					   String pvIsUrl,
					   String pvIsLogin,
					   String pvIsPassword) {
		imvIsClientPath = pvIsClientPath;
		imvIsUrl = pvIsUrl;
		imvLogin = pvIsLogin;
		imvPassword = pvIsPassword;
	}
	
	/**
	 * Name of the folder under the bridge template directory; ensureBundleReg reads the tool's
	 * asset-type descriptor zip from inside it.
	 */
	static final String MODEL_BRIDGE_TEMPLATE_DIR  = "IbmOpenIGCExport";

	/**
	 * The REST paths below are relative and are appended directly to the client's base URL, which
	 * already ends with "/". They must therefore not start with a slash.
	 */
	static final String URI_IGC_REST               = "";
	static final String URI_IGC_REST_BUNDLES       = "bundles/";
	static final String URI_IGC_REST_BUNDLES_ASSETS= "bundles/assets/";
	static final String URI_IGC_REST_BUNDLES_DATA_CONNECTION= "assets/admin/dataconnection";
	static final String URI_IGC_REST_FLOWS_UPLOAD  = "flows/upload/";

	/**
	 * ensureBundleReg and exportModel prefix these suffixes with a tool or model name and "_" (or
	 * ".") to build upload and debug file names.
	 */
	static final String SUFFIX_ASSET_TYPE_DESC_FILE= "asset_type_descriptor.zip";
	static final String SUFFIX_ASSET_FILE          = "asset.xml";
	static final String SUFFIX_FLOW_FILE           = "flow.xml";

	/**
	 * Content types sent with the content-type header: octet-stream for bundle zips, XML for asset
	 * and flow documents, JSON for data connections.
	 */
	static final String REST_CONTENT_TYPE_APP_OCTET_STREAM = "application/octet-stream";
	static final String REST_CONTENT_TYPE_APP_XML  = "application/xml";
	static final String REST_CONTENT_TYPE_APP_JSON = "application/json";

	static final String IGC_XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
	static final String IGC_XML_ATTRIBUTE_XMLNS = "xmlns";
	static final String IGC_XML_ATTRIBUTE_XMLNS_VALUE = "http://www.ibm.com/iis/flow-doc";
	static final String IGC_XML_ELEMENT_ROOT_DOC = "doc";
	static final String IGC_XML_ELEMENT_ASSETS = "assets";
	static final String IGC_XML_ELEMENT_FLOWUNITS= "flowUnits";
	static final String IGC_XML_ELEMENT_FLOWUNIT = "flowUnit";
	static final String IGC_XML_ELEMENT_ATTRIBUTE = "attribute";
	static final String IGC_XML_ELEMENT_REFERENCE = "reference";
	/**
	 * Texts of the two XML comments that exportModel inserts around the design assets it copies
	 * into the flow document's assets container.
	 */
	static final String IGC_XML_ELEMENT_COMMENT_SUMM = "--------- SUMMARY DEFINITIONS ---------";
	static final String IGC_XML_ELEMENT_COMMENT_STORE = "--------- STORE DEFINITIONS ---------";
	/**
	 * Name of the attribute that holds the generated asset ID ("a10", "a20", ...). Reference
	 * assetIDs attributes and importAction attributes point back to these values.
	 */
	static final String IGC_XML_ATTRIBUTE_ID       = "ID";
	static final String IGC_XML_ATTRIBUTE_NAME     = "name";
	static final String IGC_XML_ATTRIBUTE_PATH     = "path";
	static final String IGC_XML_ATTRIBUTE_TAG      = "tag";
	static final String IGC_XML_ATTRIBUTE_TRUE     = "true";
	static final String IGC_XML_ATTRIBUTE_FALSE    = "false";
	static final String IGC_XML_ATTRIBUTE_VALUE    = "value";
	/**
	 * Keys of the two assets containers in the shared map. Lookups always upper-case these keys,
	 * and exportModel stores them upper-cased as well.
	 */
	static final String IGC_UNUQUE_NAME_ASSET_ASSETS= "ElemAssetAssets";
	static final String IGC_UNUQUE_NAME_FLOW_ASSETS= "ElemFlowAssets";

	/**
	 * Upper bound used twice: makeDiAsset truncates a representation name to this many characters,
	 * and saveRequests truncates a file name to this length before adding "___".
	 */
	static final int IGC_MAX_NAME_LENGTH = 250;

	/**
	 * Per-instance counter that is never reset by the code here. makeDiAsset adds 10 before each
	 * use, so the first asset is "a10", the next "a20", and later models exported by the same
	 * instance continue the sequence.
	 */
	private int imvAssetId = 0;

	/**
	 * Thin REST helper: each request opens a fresh HttpURLConnection against a fixed base URL,
	 * with basic authentication and, for HTTPS, a cached SSL context. Apart from that context it
	 * keeps no state between calls.
	 */
	static class IgcHttpClientJava {

		private String imvIsUrl;
		private String imvLogin;
		private String imvPassword;
		/**
		 * Created lazily by prepareConnect on the first HTTPS connection and reused by all later
		 * requests made through this client.
		 */
		private SSLContext imvSslContext;

		public IgcHttpClientJava(String pvIsUrl, String pvLogin, String pvPassword) throws IOException {
			URL lvUrl = new URL(pvIsUrl);
			imvIsUrl = new URL("https", lvUrl.getHost(), lvUrl.getPort(), "/ibm/iis/igc-rest/v1/").toString();
			imvLogin = pvLogin;
			imvPassword = pvPassword;
		}

		protected HttpURLConnection prepareConnect(String restOperationFullUri)
				throws IOException, GeneralSecurityException {
			// Plain concatenation: the base already ends with "/", so a relative URI such as
			// "bundles/" yields the base followed by "bundles/".
			URL softReqUrl = new URL( imvIsUrl + restOperationFullUri);

			// openConnection does not contact the server yet, so the socket factory and the
			// headers set below still take effect.
			HttpURLConnection lvHttpConnection = (HttpURLConnection) softReqUrl.openConnection();
			// Only HTTPS connections get the socket factory. The context comes from SSLUtil on the
			// first such request and is reused afterwards, so every request made by this client
			// shares the same trust settings.
			if (lvHttpConnection instanceof HttpsURLConnection) {
				if (imvSslContext == null) {
					imvSslContext = SSLUtil.getSslContext(lvHttpConnection.getURL(), false, false);
				}
				((HttpsURLConnection)lvHttpConnection).setSSLSocketFactory(imvSslContext.getSocketFactory());
			}
			// No session is kept, so every request carries Basic credentials: Base64 of
			// "login:password", encoded with the platform default charset. For example, login "u"
			// and password "p" give "u:p" and the header value "Basic dTpw".
			lvHttpConnection.setRequestProperty(REST_AUTHORIZATION, REST_AUTHORIZATION_BASIC + Base64.encodeBytes((imvLogin + ":" + imvPassword).getBytes()));

			return lvHttpConnection;
		}

		public static final String CODEPAGE_UTF_8				= "UTF-8";
		public static final String REST_METHOD_GET				= "GET";
		public static final String REST_METHOD_POST				= "POST";
		public static final String REST_METHOD_PUT				= "PUT";
		public static final String REST_METHOD_DELETE			= "DELETE";
		public static final String REST_AUTHORIZATION			= "Authorization";
		public static final String REST_AUTHORIZATION_BASIC		= "Basic ";
		/**
		 * Header name for the body type. The POST and PUT helpers set it before writing any body,
		 * because headers cannot change once the connection is open.
		 */
		public static final String REST_CONTENT_TYPE			= "content-type";

		/**
		 * Sends the prepared request, logs the status, the headers and both bodies to the debug
		 * log, and copies the response body into psvOutputAnswer. It returns true only for status
		 * 200, so 201, 204 or a redirect status comes back as false. Error statuses for which
		 * getInputStream throws surface as an IOException instead of false.
		 */
		public Boolean execRequest(HttpURLConnection	pvSoftConnection,
								   StringBuilder		psvOutputRequestInfo,
								   StringBuilder    	psvOutputErrors,
								   StringBuilder    	psvOutputAnswer)
				throws IOException {

			// The three builders are cleared first, so callers may reuse the same builders across
			// requests, as ensureBundleReg does for its GET followed by a PUT or POST.
			psvOutputRequestInfo.setLength(0);
			psvOutputErrors.setLength(0);
			psvOutputAnswer.setLength(0);

			MBC_IBMOPNIGC.DBG_MSG.log("Request: " + pvSoftConnection.getRequestMethod() + " " + pvSoftConnection.getURL().toString());
			// When a body was written, getOutputStream has already opened the connection and this
			// connect() call is ignored. For GET and DELETE this call opens it.
			pvSoftConnection.connect();
			// Reading the status code sends the request if that has not happened yet and waits for
			// the response line.
			int respCode = pvSoftConnection.getResponseCode();
			MBC_IBMOPNIGC.DBG_MSG.log("Response: " + respCode + " " + pvSoftConnection.getResponseMessage());

			byte[] buffer = new byte[1024];
			int bytesRead;

			MBC_IBMOPNIGC.DBG_MSG.log("Header:");
			// Headers are logged by index. The header at index 0 can be the status line, whose key
			// is null.
			for (int i=0; i < pvSoftConnection.getHeaderFields().size(); i++)
			{
				String headerName = pvSoftConnection.getHeaderFieldKey(i);
				String fieldVal = pvSoftConnection.getHeaderField(headerName);
				MBC_IBMOPNIGC.DBG_MSG.log("\t" + headerName + ":\t" + fieldVal);
			}

			MBC_IBMOPNIGC.DBG_MSG.log("Response:");
			InputStream is;
			// For an error status getInputStream throws. The error stream is then closed and the
			// same exception is rethrown, so the method never returns false for such responses.
			try {
				is = pvSoftConnection.getInputStream();
			} catch (IOException ex) {
				InputStream lvEs = pvSoftConnection.getErrorStream();
				if (lvEs != null) {
					lvEs.close();
				}
				throw ex;
			}
			if (is != null)
			{
				try {
					// The body is read in 1024-byte chunks. Each chunk is decoded as UTF-8,
					// logged, and appended to the answer builder.
					while ((bytesRead = is.read(buffer)) != -1)
					{
						String lvSlice = new String(buffer, 0, bytesRead, CODEPAGE_UTF_8);
						MBC_IBMOPNIGC.DBG_MSG.log("\t" + lvSlice);
						psvOutputAnswer.append(lvSlice);
					}
				} finally {
					is.close();
				}
			}
			else
			{
				MBC_IBMOPNIGC.DBG_MSG.log("No input stream.");
			}

			MBC_IBMOPNIGC.DBG_MSG.log("Errors:");
			// After a successful read there is usually no error stream. When one exists, its text
			// goes only to the debug log and is not copied into psvOutputErrors.
			InputStream es = pvSoftConnection.getErrorStream();
			if (es != null)
			{
				String lvErrors = "";
				while ((bytesRead = es.read(buffer)) != -1)
				{
					String lvSlice = new String(buffer, 0, bytesRead, CODEPAGE_UTF_8);
					lvErrors += lvSlice;
				}
				MBC_IBMOPNIGC.DBG_MSG.log(lvErrors);
				es.close();
			}
			else
			{
				MBC_IBMOPNIGC.DBG_MSG.log("No errors stream.");
			}
			return (respCode == 200);
		}

		/**
		 * The prefix and URI are joined with a single "/". For example, prefix "assets" and URI
		 * "a1" request "assets/a1" under the base URL.
		 */
		public Boolean execDeleteRequest(String			prefix,
										 String			pvUri,
										 StringBuilder	psvOutputRequestInfo,
										 StringBuilder	psvOutputErrors,
										 StringBuilder	psvOutputAnswer)
				throws IOException, GeneralSecurityException {
			String lvUri = prefix + "/" + pvUri;

			HttpURLConnection lvSoftConnection = prepareConnect(lvUri);
			lvSoftConnection.setRequestMethod(REST_METHOD_DELETE);

			return execRequest(lvSoftConnection, psvOutputRequestInfo, psvOutputErrors, psvOutputAnswer);
		}

		public Boolean execGetRequest(String			pvUri,
									  StringBuilder		psvOutputRequestInfo,
									  StringBuilder		psvOutputErrors,
									  StringBuilder		psvOutputAnswer)
				throws IOException, GeneralSecurityException {

			HttpURLConnection lvSoftConnection = prepareConnect(pvUri);
			lvSoftConnection.setRequestMethod("GET");

			return execRequest(lvSoftConnection, psvOutputRequestInfo, psvOutputErrors, psvOutputAnswer);
		}

		/**
		 * The content type, the method and setDoOutput must be set before getOutputStream, which
		 * opens the connection. The raw bytes are sent unchanged and execRequest then reads the
		 * response.
		 */
		public Boolean execPostRequest(String			pvUri,
									   String			pvContentType,
									   byte[] 			pvByteArrayBuffer,
									   StringBuilder	psvOutputRequestInfo,
									   StringBuilder	psvOutputErrors,
									   StringBuilder	psvOutputAnswer)
				throws IOException, GeneralSecurityException {

			HttpURLConnection lvSoftConnection = prepareConnect(pvUri);
			lvSoftConnection.setRequestProperty(REST_CONTENT_TYPE, pvContentType);
			lvSoftConnection.setRequestMethod(REST_METHOD_POST);
			lvSoftConnection.setDoOutput(true);

			OutputStream os = lvSoftConnection.getOutputStream();

			os.write(pvByteArrayBuffer);

			return execRequest(lvSoftConnection, psvOutputRequestInfo, psvOutputErrors, psvOutputAnswer);
		}

		/**
		 * Same sequence as the byte-array POST, with the PUT method. ensureBundleReg uses it to
		 * replace an asset-type bundle that is already registered.
		 */
		public Boolean execPutRequest(String			pvUri,
									  String			pvContentType,
									  byte[] 			pvByteArrayBuffer,
									  StringBuilder		psvOutputRequestInfo,
									  StringBuilder		psvOutputErrors,
									  StringBuilder		psvOutputAnswer)
				throws IOException, GeneralSecurityException {

			HttpURLConnection lvSoftConnection = prepareConnect(pvUri);
			lvSoftConnection.setRequestProperty(REST_CONTENT_TYPE, pvContentType);
			lvSoftConnection.setRequestMethod(REST_METHOD_PUT);
			lvSoftConnection.setDoOutput(true);

			OutputStream os = lvSoftConnection.getOutputStream();

			os.write(pvByteArrayBuffer);

			return execRequest(lvSoftConnection, psvOutputRequestInfo, psvOutputErrors, psvOutputAnswer);
		}

		/**
		 * String body variant: the text is encoded as UTF-8 before it is written, whatever the
		 * platform charset is.
		 */
		public Boolean execPostRequest(String			pvUri,
									   String			pvContentType,
									   String			pvString,
									   StringBuilder    psvOutputRequestInfo,
									   StringBuilder    psvOutputErrors,
									   StringBuilder    psvOutputAnswer)
				throws IOException, GeneralSecurityException {

			HttpURLConnection lvSoftConnection = prepareConnect(pvUri);
			lvSoftConnection.setRequestProperty(REST_CONTENT_TYPE, pvContentType);
			lvSoftConnection.setRequestMethod("POST");
			lvSoftConnection.setDoOutput(true);

			OutputStream os = lvSoftConnection.getOutputStream();

			os.write(pvString.getBytes(CODEPAGE_UTF_8));

			return execRequest(lvSoftConnection, psvOutputRequestInfo, psvOutputErrors, psvOutputAnswer);
		}

		/**
		 * String body variant of PUT. exportModel sends data-connection JSON through it via
		 * sendPutRequest.
		 */
		public Boolean execPutRequest(String			pvUri,
									  String			pvContentType,
									  String			pvString,
									  StringBuilder    psvOutputRequestInfo,
									  StringBuilder    psvOutputErrors,
									  StringBuilder    psvOutputAnswer)
				throws IOException, GeneralSecurityException {

			HttpURLConnection lvSoftConnection = prepareConnect(pvUri);
			lvSoftConnection.setRequestProperty(REST_CONTENT_TYPE, pvContentType);
			lvSoftConnection.setRequestMethod(REST_METHOD_PUT);
			lvSoftConnection.setDoOutput(true);

			OutputStream os = lvSoftConnection.getOutputStream();

			os.write(pvString.getBytes(CODEPAGE_UTF_8));

			return execRequest(lvSoftConnection, psvOutputRequestInfo, psvOutputErrors, psvOutputAnswer);
		}

		/**
		 * Posts the whole content of the StringWriter and turns any false result from
		 * execPostRequest into a MIRException built from the request-info and error builders.
		 * IOExceptions from error statuses pass through unchanged.
		 */
		protected void sendPostRequest(String 			pvUri,
									   String 			pvContentType,
									   StringWriter		pvBuffer)
				throws MIRException, IOException, GeneralSecurityException {
			StringBuilder  lvOutputRequestInfo = new StringBuilder();
			StringBuilder  lvOutputErrors   = new StringBuilder();
			StringBuilder  lvOutputAnswer   = new StringBuilder();

			if (!execPostRequest(pvUri,
					pvContentType,
					pvBuffer.getBuffer().toString(),
					lvOutputRequestInfo,
					lvOutputErrors,
					lvOutputAnswer)) {
				throw new MIRException(MBC_IBMOPNIGC.REQUEST_FAIL.getMessage(lvOutputRequestInfo.toString(),
																			 lvOutputErrors.toString()));
			}
		}

		/**
		 * PUT counterpart of sendPostRequest for a ready-made string. A false result becomes a
		 * MIRException with the same REQUEST_FAIL message.
		 */
		protected void sendPutRequest(String 			pvUri,
									  String 			pvContentType,
									  String			pvBuffer)
				throws MIRException, IOException, GeneralSecurityException {
			StringBuilder  lvOutputRequestInfo = new StringBuilder();
			StringBuilder  lvOutputErrors   = new StringBuilder();
			StringBuilder  lvOutputAnswer   = new StringBuilder();

			if (!execPutRequest(pvUri,
					pvContentType,
					pvBuffer,
					lvOutputRequestInfo,
					lvOutputErrors,
					lvOutputAnswer)) {
				throw new MIRException(MBC_IBMOPNIGC.REQUEST_FAIL.getMessage(lvOutputRequestInfo.toString(),
						lvOutputErrors.toString()));
			}

		}
	}

	/**
	 * Replaces each of \ / : * ? < > | with "_" so a model or content name can be used as one file
	 * name component. For example, "a/b:c" becomes "a_b_c".
	 */
	static String cleanForFileName(String pvName) {
		return pvName.replaceAll("\\\\|\\/|\\:|\\*|\\?|<|>|\\|", "_");
	}

	/**
	 * Replaces [ ] and # with "_" in asset representation names. For example, "col[1]#x" becomes
	 * "col_1__x".
	 */
	static String cleanForIgcName(String pvName) {
		return pvName.replaceAll("\\[|\\]|\\#", "_");
	}

	/**
	 * Replaces space, [ ] # : \ " + ( ) - | . / and comma with "_". For example, "db-01.corp:1521"
	 * becomes "db_01_corp_1521". makeDataConnectionInJSon applies it to the host value.
	 */
	static String cleanForIgcHost(String pvName) {
		return pvName.replaceAll("\\ |\\[|\\]|\\#|\\:|\\\\|\\\"|\\+|\\(|\\)|\\-|\\||\\.|/|,", "_");
	}

	/**
	 * Parent rule used for store-side unique names. An object of type code 75 with a connection
	 * data package uses that package. An object of type 67 whose parent has type 75 skips that
	 * parent and goes to the grandparent. An object of type 216 reports no parent, which ends the
	 * chain.
	 */
	static MIRObject getSumParent(MIRObject pvChild) {
		MIRObject lvParent = pvChild.getParent();
		if (    pvChild.isInstanceOf((short) 75)
				&& ((MIRClassifier)pvChild).getConnectionDataPackage() != null) {
			lvParent = ((MIRClassifier)pvChild).getConnectionDataPackage();
		}
		else if (pvChild.isInstanceOf((short) 67)
				&& lvParent.isInstanceOf((short) 75)) {
			lvParent = lvParent.getParent();
		}
		return (pvChild.isInstanceOf((short) 216)) ? null : lvParent;
	}

	/**
	 * Builds the key used by mapToStoreAsset by joining names root-first, each preceded by a
	 * backslash. For example, a chain store S, then D, then T gives "\S\D\T".
	 */
	static String getSumUniqName(MIRObject pvChild) {
		MIRObject lvParent = getSumParent(pvChild);
		return ((lvParent != null) ? getSumUniqName(lvParent) : "") + "\\" + pvChild.getName();
	}

	/**
	 * Parent rule used for design-side unique names. Type 286 is the top and has no parent. Type
	 * 75 with a connection data package uses that package. Type 321 climbs past every ancestor
	 * that is also type 321. Any other object uses its parent, and the parent must not be null.
	 */
	static MIRObject getAbsParent(MIRObject pvChild, MIRMixCache pvCache, String pvObjId) {
		MIRObject lvParent = null;
		if (!pvChild.isInstanceOf((short) 286)) {
			if (    pvChild.isInstanceOf((short) 75)
				   && ((MIRClassifier) pvChild).getConnectionDataPackage() != null) {
				lvParent = ((MIRClassifier) pvChild).getConnectionDataPackage();
			}
			else if (pvChild.isInstanceOf((short) 321)) {
				lvParent = pvChild.getParent();
				while (lvParent != null && lvParent.isInstanceOf((short) 321)) {
					lvParent = lvParent.getParent();
				}
			}
			else {
				lvParent = pvChild.getParent();
				// A parent of type 258 is replaced: with a summary external content ID, by the
				// object found in the cache under that number, and otherwise by the content of
				// that DiModel. A non-numeric ID makes Integer.valueOf throw
				// NumberFormatException.
				if (lvParent.isInstanceOf((short) 258)) {
					if (pvObjId != null && !pvObjId.isEmpty()) {
						lvParent = pvCache.getMirObject(new ObjectIdentifier(0, Integer.valueOf(pvObjId)));
					}
					else {
						lvParent = ((MIRDiModel)lvParent).getContent();
					}
				}
			}
		}
		return lvParent;
	}

	/**
	 * The key used by mapToDiAsset. It recurses through getAbsParent, and the topmost object
	 * contributes its path and then its name. For example, a top object R with path "P" and a
	 * child C give "P\R\C". The same pvObjId is used at every level.
	 */
	protected static String getAbsUniqName(MIRMixCache pvCache, MIRObject pvChild, String pvObjId) {
		MIRObject lvParent = getAbsParent(pvChild, pvCache, pvObjId);

		return ((lvParent != null) ? getAbsUniqName(pvCache, lvParent, pvObjId) : pvChild.getPath()) + "\\" + pvChild.getName();
	}
	
	/**
	 * Climbs from the object through parents, or through the connection data package for type 75,
	 * until it reaches an object of type 216 or 2. That object is returned, or null when the chain
	 * runs out.
	 */
	protected static MIRObject getParentStoreConnection(MIRObject pvObj) {
		if (pvObj != null) {
			MIRObject lvParent = pvObj.getParent();
			if (    pvObj.isInstanceOf((short) 75)
				    && ((MIRClassifier)pvObj).getConnectionDataPackage() != null) {
				lvParent = ((MIRClassifier)pvObj).getConnectionDataPackage();
			}
			
			return (pvObj.isInstanceOf((short) 216) || pvObj.isInstanceOf((short) 2))
					? pvObj : getParentStoreConnection(lvParent);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Falls back to 4 when no connection is found. A type 216 connection gives its own store type,
	 * and a type 2 connection gives 0. mapToStoreAsset only creates assets for 0 and 2, so any
	 * other value produces no element.
	 */
	protected static byte getStoreType(MIRObject pvObj) {
		byte lvStoreType = 4;
		
		MIRObject lvStoreConnection = getParentStoreConnection(pvObj);
		if (lvStoreConnection != null) { 
			if        (lvStoreConnection.isInstanceOf((short) 216)) {
				lvStoreType = ((MIRStoreConnection)lvStoreConnection).getStoreType();
			} else if (lvStoreConnection.isInstanceOf((short) 2)) {
				lvStoreType = 0;
			}
		}
		return lvStoreType;
	}
	
	/**
	 * Compares two objects by walking up both parent chains in step and comparing from the top
	 * down, then by name with case-sensitive String.compareTo. When one chain ends first, that
	 * object sorts first: comparing X under root R with Y under Q under R reaches (null, R) and
	 * returns -1, so X comes before Y.
	 */
	protected static int compHierarchyLex(MIRObject pvRight, MIRObject pvLeft) {
		int lvComp = 0;

		if (pvRight != null && pvLeft != null) {
			lvComp = compHierarchyLex(pvRight.getParent(), pvLeft.getParent());
			if (lvComp == 0) {
				lvComp = pvRight.getName().compareTo(pvLeft.getName());
			}
		} else {
			lvComp = (pvRight == pvLeft) ? 0 : (pvRight != null) ? 1 : -1;
		}

		return lvComp;
	}

	/**
	 * Collects every object of the given type found by a depth traversal from pvParent, then sorts
	 * them with compHierarchyLex. The result lists shallower objects before deeper ones and orders
	 * names alphabetically at each level. List.sort is stable, so equal keys keep traversal order.
	 */
	public static <T extends MIRObject> ArrayList<T> depthCollectSorted(MIRObject pvParent, short pvType) throws MIRException {
		ObjectCollector lvObjectCollector = new ObjectCollector(new short[] {pvType});
		pvParent.depthTraversal(lvObjectCollector);

		ArrayList<T> lvSortedContainerList = new ArrayList<>();
		lvSortedContainerList.addAll(lvObjectCollector.getObjects());
		lvSortedContainerList.sort((lvRight, lvLeft) -> {
			return compHierarchyLex(lvRight, lvLeft);});

		return lvSortedContainerList;
	}

	/**
	 * Appends one asset element to pvParent. It has class, repr and a new ID, then a name
	 * attribute, optional datatype, decoration, expression, description, imported_from and path
	 * attributes, and a reference to the parent's ID when pvParentRefName is non-null. Callers
	 * mostly re-append the result to a flat container, so nesting is expressed only through these
	 * references.
	 */
	protected Element makeDiAsset(Element   pvParent,
								  String    pvReprName,
								  String    pvClassName,
								  String    pvTypeName,
								  String    pvDataTypeName,
								  String    pvDecorations,
								  String    pvDerivationExp,
								  String    pvDescription,
								  String    pvImportedFrom,
								  String    pvPath,
								  String    pvParentRefName,
								  Boolean   pvMatchByName,
								  Boolean   pvVirtualOnly,
								  Boolean   pvRestrained) {

		Document lvDocument = pvParent.getOwnerDocument();
		// The parent's reference name comes from the text after the first "-" in its class,
		// prefixed with "$". For example, "$T-Object" becomes "$Object", while "host" has no dash
		// and stays "host".
		String lvParentTypeName = pvParent.getAttribute("class");

		int i = lvParentTypeName.indexOf("-");
		if (i != -1) {
			lvParentTypeName = "$" + lvParentTypeName.substring(i + 1, lvParentTypeName.length());
		}

		// Several container and element kinds are folded to "$Class", and field kinds to
		// "$Attribute". This folded name is only used when the caller passes an empty reference
		// name.
		if (    lvParentTypeName.equals("$Object")
				|| lvParentTypeName.equals("$Sheet")
				|| lvParentTypeName.equals("$ArrayObject")
				|| lvParentTypeName.equals("$Element")
				|| lvParentTypeName.equals("$ArrayElement")
				) {
			lvParentTypeName = "$Class";
		}
		if (    lvParentTypeName.equals("$Field")
				|| lvParentTypeName.equals("$ArrayField")
				|| lvParentTypeName.equals("$PartitionField")
				) {
			lvParentTypeName = "$Attribute";
		}
		// Only pvReprName is truncated to IGC_MAX_NAME_LENGTH and has spaces turned into "_". A
		// non-null pvTypeName is used for repr as given.
		if (pvReprName.length() > IGC_MAX_NAME_LENGTH) {
			pvReprName = pvReprName.substring(0, IGC_MAX_NAME_LENGTH);
		}
		// A data_connection asset, matched case-insensitively, keeps its spaces, because its name
		// is the connection string.
		if (!pvClassName.equalsIgnoreCase("data_connection")) {
			pvReprName = pvReprName.replace(" ", "_");
		}
		
		// appendChild makes pvParent the element's first parent. Callers that later append it to a
		// container move it there, since a DOM node can have only one parent.
		Element lvAssetElement = (Element)pvParent.appendChild(lvDocument.createElement("asset"));
		lvAssetElement.setAttribute("class", pvClassName);
		// repr is the type name when one is given, otherwise the name, otherwise "default", and is
		// then cleaned of [ ] #. For example, a name "my table[1]" with no type name gives
		// "my_table_1_".
		lvAssetElement.setAttribute("repr",
				cleanForIgcName((pvTypeName != null) ? pvTypeName : (pvReprName.isEmpty() ? "default" : pvReprName)));
		// The counter is increased before it is read, so IDs run "a10", "a20", "a30" over the life
		// of this exporter.
		lvAssetElement.setAttribute(IGC_XML_ATTRIBUTE_ID, "a" + Integer.toString(imvAssetId += 10));

		if (pvClassName.endsWith("DiRuntimeContent")) {
			lvAssetElement.setAttribute("scopeUnit", IGC_XML_ATTRIBUTE_TRUE);
		}

		if (pvMatchByName) {
			lvAssetElement.setAttribute("matchByName", IGC_XML_ATTRIBUTE_TRUE);
		}
		if (pvVirtualOnly) {
			lvAssetElement.setAttribute("virtualOnly", IGC_XML_ATTRIBUTE_TRUE);
		}

		Element lvAttribute;

		// The name attribute is always the first child and copies repr. mapToDiAsset relies on
		// this order when it inserts extra attributes before the last child or before the first
		// child.
		lvAttribute = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_ATTRIBUTE));
		lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME, IGC_XML_ATTRIBUTE_NAME);
		lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, lvAssetElement.getAttribute("repr"));

		if (pvDataTypeName != null && !pvDataTypeName.isEmpty()) {
			lvAttribute = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_ATTRIBUTE));
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME, "$datatype");
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, pvDataTypeName);
		}
		if (pvDecorations != null && !pvDecorations.isEmpty()) {
			lvAttribute = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_ATTRIBUTE));
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME, "$decorations");
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, pvDecorations);
		}
		// One derivation expression fills two attributes, $derivationExpression and
		// $summaryExpression, with the same text.
		if (pvDerivationExp != null && !pvDerivationExp.isEmpty()) {
			lvAttribute = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_ATTRIBUTE));
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME, "$derivationExpression");
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, pvDerivationExp);

			lvAttribute = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_ATTRIBUTE));
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME, "$summaryExpression");
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, pvDerivationExp);
		}
		// Descriptions shorter than 255 characters go into short_description and longer ones into
		// long_description. For example, 254 characters give short and 255 give long.
		if        (pvDescription != null && !pvDescription.isEmpty()) {
			lvAttribute = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_ATTRIBUTE));
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME,
									 (pvDescription.length() < 255 ) ? "short_description" : "long_description");
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, pvDescription);
		}
		if        (pvImportedFrom != null && !pvImportedFrom.isEmpty()) {
			lvAttribute = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_ATTRIBUTE));
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME, "imported_from");
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, pvImportedFrom);
		}
		// The path attribute is added whenever pvPath is non-null, including when it is empty, and
		// it is marked with tag="true".
		if (pvPath != null) {
			lvAttribute = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_ATTRIBUTE));
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME, IGC_XML_ATTRIBUTE_PATH);
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_TAG, IGC_XML_ATTRIBUTE_TRUE);
			lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, pvPath);
		}

		// A null reference name means no reference at all, which is how host and other top-level
		// assets are made. An empty name uses the folded parent type name. The reference always
		// points at pvParent's ID, and containment is added only when pvRestrained is true.
		if (pvParentRefName != null) {
			Element lvReference = (Element)lvAssetElement.appendChild(lvDocument.createElement(IGC_XML_ELEMENT_REFERENCE));
			lvReference.setAttribute(IGC_XML_ATTRIBUTE_NAME,
									 (pvParentRefName.isEmpty()) ? lvParentTypeName : pvParentRefName);
			lvReference.setAttribute("assetIDs", pvParent.getAttribute(IGC_XML_ATTRIBUTE_ID));
			if (pvRestrained) {
				lvReference.setAttribute("containment", IGC_XML_ATTRIBUTE_TRUE);
			}
		}
		return lvAssetElement;
	}

	/**
	 * Appends a flow element linking source and target asset IDs. The ID strings are written as
	 * given, and the type text goes into the comment attribute.
	 */
	protected Element makeFlow(Element pvParent, String pvType, String pvSrcIds, String pvTrgIds) {
		Document lvDocument = pvParent.getOwnerDocument();

		Element lvFlowElement = (Element)pvParent.appendChild(lvDocument.createElement("flow"));
		lvFlowElement.setAttribute("sourceIDs", pvSrcIds);
		lvFlowElement.setAttribute("targetIDs", pvTrgIds);
		lvFlowElement.setAttribute("comment", pvType);

		return lvFlowElement;
	}

	/**
	 * Appends a subFlows group of flow type DESIGN, labelled with the given name in its comment
	 * attribute.
	 */
	protected Element makeSubFlows(Element pvParent, String pvName) {
		Document lvDocument = pvParent.getOwnerDocument();

		Element lvSubFlowsElement = (Element)pvParent.appendChild(lvDocument.createElement("subFlows"));
		lvSubFlowsElement.setAttribute("flowType", "DESIGN");
		lvSubFlowsElement.setAttribute("comment", pvName);

		return lvSubFlowsElement;
	}

	/**
	 * Prefers the physical name when it is non-empty and differs from the name. For example, name
	 * "Customer" with physical name "CUST_T" returns "CUST_T", while an empty physical name
	 * returns "Customer".
	 */
	protected String getName(MIRModelObject pvModelObj) {
		String lvName         = pvModelObj.getName();
		String lvPhysicalName = pvModelObj.getPhysicalName();

		if (lvPhysicalName != null && !lvPhysicalName.isEmpty() && !lvPhysicalName.equals(lvName)) {
			lvName = lvPhysicalName;
		}
		return lvName;
	}


	/**
	 * Under the same condition as getName, the display name is put in front of the description so
	 * it is not lost. For example, name "Customer", physical name "CUST_T" and description "x"
	 * give "Display name: 'Customer'x". An empty name is shown as "no_name".
	 */
	protected String getDescription(MIRModelObject pvModelObj) {
		String lvName         = pvModelObj.getName();
		String lvPhysicalName = pvModelObj.getPhysicalName();
		String lvDescription  = pvModelObj.getDescription();

		if (lvPhysicalName != null && !lvPhysicalName.isEmpty() && !lvPhysicalName.equals(lvName)) {
			if (lvName == null || lvName.isEmpty()) {
				lvName = "no_name";
			}
			lvDescription = "Display name: '" + lvName +  "'" +
							((lvDescription != null && !lvDescription.isEmpty()) ? lvDescription : "");
		}
		return lvDescription;
	}


	/**
	 * Finds or creates the design-side asset for pvChild in the assets document. It maps the
	 * parent chain first so that each reference has a parent ID, chooses an asset class from the
	 * object's type codes, caches the element under the upper-cased getAbsUniqName key and returns
	 * it. A null child returns the assets container itself, which ends the recursion.
	 */
	protected Element mapToDiAsset(MIRIbmOpenIgcExport.eSrcTool 		pvTool,
								   TreeMap<String, Object> 			pvMapNameToElement,
								   MIRObject 						pvChild,
								   MIRMixCache 						pvCache,
								   MIRSummaryMap 					pvSummaryMap) {

		Element lvElementParent = null;
		Element lvElementChild  = null;

		Element lvElementRoot = (Element)pvMapNameToElement.get(IGC_UNUQUE_NAME_ASSET_ASSETS.toUpperCase());
		if (pvChild != null) {
			// Without a summary map all three values are empty strings. The external content ID
			// then has no effect in getAbsParent, and no decorations or expressions are written.
			String lvObjId         = (pvSummaryMap != null) ? pvSummaryMap.getExternalContentId() : "";
			String lvDecorations   = (pvSummaryMap != null) ? pvSummaryMap.getDecorations()	: "";
			String lvDerivExp      = (pvSummaryMap != null) ? pvSummaryMap.getOperation() 		: "";

			String lvAbsUniqName   = getAbsUniqName(pvCache, pvChild, lvObjId);
			String lvDescription   = ((MIRElement)pvChild).getDescription();
			// Every class name is "$", the tool's short name, "-" and a kind. For a short name
			// "X", a classifier becomes "$X-Class".
			String lvPrefixName    = "$" + MIRIbmOpenIgcExport.smvSrcToolShortNames[pvTool.ordinal()];

			// Each Diagram Element has a unique name and its parent object is identified
			// on the basis of this parent path
			lvElementChild = (Element)pvMapNameToElement.get(lvAbsUniqName.toUpperCase());
			// On a cache miss the parent is mapped first, recursively, so its element exists and
			// has an ID before makeDiAsset writes the child's reference to it.
			if (lvElementChild == null) {
				MIRObject      lvParent          = (pvChild != null) ? getAbsParent(pvChild, pvCache, lvObjId) : null;
				lvElementParent = mapToDiAsset(pvTool, pvMapNameToElement, lvParent, pvCache, pvSummaryMap);

				// Each transformation kind checked below gets its own class name, and any type-79
				// object that matches none of them falls back to GenericTransformation.
				if        (pvChild.isInstanceOf((short) 79)) {
					if        (pvChild.isInstanceOf((short) 219)) {

						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-AggregationTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);

						MIRAggregationTransformation lvAggregationTransformation = (MIRAggregationTransformation) pvChild;
						Iterator<MIRTransformationDataSet> lvIterDataSet =
								lvAggregationTransformation.getOutputTransformationDataSets().iterator();

						// The condition is the operation of the first type-84 feature, across the
						// output data sets in order, whose destination feature map has a non-empty
						// operation. If none exists the condition stays empty, and the attribute
						// is still written with an empty value.
						String lvCondition = "";
						boolean lvIsCondition = false;
						MIRTransformationDataSet lvTransDataSet = null;
						while (lvIterDataSet.hasNext()) {
							lvTransDataSet = lvIterDataSet.next();

							for (MIRFeature lvFeature: lvTransDataSet.getFeatures()) {
								if (lvFeature.isInstanceOf((short) 84)) {
									MIRFeatureMap lvFeatureMap = lvFeature.getDestinationOfFeatureMap();
									if (lvFeatureMap != null) {
										lvCondition = lvFeatureMap.getOperation();
									}
								}
								lvIsCondition = !lvCondition.isEmpty();
								if (lvIsCondition) break;
							}
							if (lvIsCondition) break;
						}
						// The reference element is always last, because these assets pass "" as
						// the reference name, so inserting before the last child places the extra
						// attribute just ahead of the reference.
						Element lvAttribute = (Element)lvElementChild.insertBefore(
								lvElementChild.getOwnerDocument().createElement(IGC_XML_ELEMENT_ATTRIBUTE),
								lvElementChild.getLastChild());
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME,  "$AggregationCondition");
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, lvCondition);
					}
					else if (pvChild.isInstanceOf((short) 257)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-CallTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else if (pvChild.isInstanceOf((short) 238)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-GenericConnectedTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else if (pvChild.isInstanceOf((short) 241)) {

						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-LookupTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);

						MIRTransformation lvTransformation = (MIRTransformation) pvChild;
						Iterator<MIRClassifierMap> lvIterClassifierMaps =
								lvTransformation.getClassifierMaps().iterator();

						String lvCondition = "";
						boolean lvIsCondition = false;
						MIRClassifierMap lvClassifierMap = null;
						// The lookup SQL is taken from the description of the first classifier map
						// whose description is non-empty. Otherwise it is an empty string.
						while (lvIterClassifierMaps.hasNext()) {
							lvClassifierMap = lvIterClassifierMaps.next();
							lvIsCondition = !lvClassifierMap.getDescription().isEmpty();
							if (lvIsCondition) {
								lvCondition = lvClassifierMap.getDescription();
								break;
							}
						}
						Element lvAttribute = (Element)lvElementChild.insertBefore(
								lvElementChild.getOwnerDocument().createElement(IGC_XML_ELEMENT_ATTRIBUTE),
								lvElementChild.getLastChild());
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME,  "$LookupSQL");
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, lvCondition);

					}
					else if (pvChild.isInstanceOf((short) 251)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-ReaderTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else if (pvChild.isInstanceOf((short) 252)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-SequenceGeneratorTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else if (pvChild.isInstanceOf((short) 260)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-WriterTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else if (pvChild.isInstanceOf((short) 320)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-EmbeddedCallTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else if (pvChild.isInstanceOf((short) 318)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-SqlQuery", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);

						// The QueryScript property value is read through MIRUdpLib, and the
						// $QuerySQL attribute is added only when that value is non-empty.
						String lvQueryScript = MIRUdpLib.getPropertyValueValue(
								MIRUdpLib.fetchPropertyType(
										pvChild.getRootModel(),
										((MIRElement)pvChild).getElementType(),
										"QueryScript", (byte) 0, "", "",
										"SQL_VARCHAR", true),
								(MIRElement) pvChild);

						if (!lvQueryScript.isEmpty()) {
							Element lvAttribute = (Element)lvElementChild.insertBefore(
									lvElementChild.getOwnerDocument().createElement(IGC_XML_ELEMENT_ATTRIBUTE),
									lvElementChild.getLastChild());
							lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME,  "$QuerySQL");
							lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, lvQueryScript);
						}
					}
					else if (pvChild.isInstanceOf((short) 236)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-ExpressionTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else if (pvChild.isInstanceOf((short) 237)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-FilteringTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);

						MIRFilteringTransformation lvFilteringTransformation = (MIRFilteringTransformation) pvChild;
						Iterator<MIRTransformationDataSet> lvIterDataSet =
								lvFilteringTransformation.getOutputTransformationDataSets().iterator();

						String lvCondition = "";
						boolean lvIsCondition = false;
						MIRTransformationDataSet lvTransDataSet = null;
						while (lvIterDataSet.hasNext()) {
							lvTransDataSet = lvIterDataSet.next();

							for (MIRFeature lvFeature: lvTransDataSet.getFeatures()) {
								if (lvFeature.isInstanceOf((short) 84)) {
									MIRFeatureMap lvFeatureMap = lvFeature.getDestinationOfFeatureMap();
									if (lvFeatureMap != null) {
										lvCondition = lvFeatureMap.getOperation();
									}
								}
								lvIsCondition = !lvCondition.isEmpty();
								if (lvIsCondition) break;
							}
							if (lvIsCondition) break;
						}
						Element lvAttribute = (Element)lvElementChild.insertBefore(
								lvElementChild.getOwnerDocument().createElement(IGC_XML_ELEMENT_ATTRIBUTE),
								lvElementChild.getLastChild());
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME,  "$FilterCondition");
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, lvCondition);
					}
					else if (pvChild.isInstanceOf((short) 239)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-GenericTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else if (pvChild.isInstanceOf((short) 240)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-JoinTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);

						MIRJoinTransformation lvJoinTransformation =
								(MIRJoinTransformation) pvChild;
						Iterator<MIRTransformationDataSet> lvIterDataSet =
								lvJoinTransformation.getOutputTransformationDataSets().iterator();

						String lvCondition = "";
						boolean lvIsCondition = false;
						MIRTransformationDataSet lvTransDataSet = null;
						while (lvIterDataSet.hasNext()) {
							lvTransDataSet = lvIterDataSet.next();

							for (MIRFeature lvFeature: lvTransDataSet.getFeatures()) {
								if (lvFeature.isInstanceOf((short) 84)) {
									MIRFeatureMap lvFeatureMap = lvFeature.getDestinationOfFeatureMap();
									if (lvFeatureMap != null) {
										lvCondition = lvFeatureMap.getOperation();
									}
								}
								lvIsCondition = !lvCondition.isEmpty();
								if (lvIsCondition) break;
							}
							if (lvIsCondition) break;
						}
						Element lvAttribute = (Element)lvElementChild.insertBefore(
								lvElementChild.getOwnerDocument().createElement(IGC_XML_ELEMENT_ATTRIBUTE),
								lvElementChild.getLastChild());
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME,  "$JoinCondition");
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, lvCondition);
					}
					else if (pvChild.isInstanceOf((short) 253)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-SortingTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);

						// Unlike the other condition scans, this one does not stop early. Every
						// type-255 feature with a sort item, across all output data sets, adds
						// "name ASC" or "name DESC", separated by commas. For example, a ascending
						// and b descending give "a ASC,b DESC".
						String lvCondition = "";
						MIRTransformationDataSet lvTransDataSet = null;
						MIRSortingTransformation lvSortingTransformation = (MIRSortingTransformation) pvChild;

						Iterator<MIRTransformationDataSet> lvIterDataSet = lvSortingTransformation.getOutputTransformationDataSets().iterator();

						while (lvIterDataSet.hasNext()) {
							lvTransDataSet = lvIterDataSet.next();

							for (MIRFeature lvFeature: lvTransDataSet.getFeatures()) {
								if (lvFeature.isInstanceOf((short) 255)) {
									MIRTransformationSortItem lvTransSortItem = ((MIRTransformationDataAttribute)lvFeature).getTransformationSortItem();
									if (lvTransSortItem != null) {
										lvCondition += (!lvCondition.isEmpty() ? "," : "") + lvFeature.getName() + " " + (lvTransSortItem.getAscending() ? "ASC" : "DESC");
									}
								}
							}
						}
						Element lvAttribute = (Element)lvElementChild.insertBefore(
								lvElementChild.getOwnerDocument().createElement(IGC_XML_ELEMENT_ATTRIBUTE),
								lvElementChild.getLastChild());
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME,  "$SortCondition");
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, lvCondition);
					}
					else if (pvChild.isInstanceOf((short) 259)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-UnionTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
					else{
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								lvPrefixName + "-GenericTransformation", null, null,
								lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
					}
				}
				else if (pvChild.isInstanceOf((short) 77)) {
					// Features carry their type's name as $datatype. A feature with no type gets
					// no datatype attribute.
					MIRType lvFieldDataType = ((MIRFeature)pvChild).getType();
					lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
												 lvPrefixName + "-Attribute", null,
												 (lvFieldDataType != null) ? lvFieldDataType.getName() : null,
												 lvDecorations, lvDerivExp, lvDescription, null, null, "", false, false, false);
				}
				else if (pvChild.isInstanceOf((short) 75)) {
					// A classifier that also has type 256 refers to its parent as
					// "$Transformation". Other classifiers use the reference name derived from the
					// parent's class.
					String lvParentRefName = (pvChild.isInstanceOf((short) 256)) ? "$Transformation" : "";

					lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
												 lvPrefixName + "-Class", null, null,
												 null, null, lvDescription, null, null, lvParentRefName, false, false, false);
				}
				else if (pvChild.isInstanceOf((short) 215)) {
					lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
												 lvPrefixName + "-DatabaseSchema", null, null,
												 null, null, lvDescription, null, null, "", false, false, false);
				}
				else if (pvChild.isInstanceOf((short) 321)) {
					// The name is built from the ancestor chain. Each type-321 namespace name is
					// prepended, except those whose native type is "Fake Root" compared
					// case-insensitively, and the walk stops after prepending the first type-216
					// object's getName. For example, B under A under a fake root under store S
					// gives "S/A/B/", using File.separatorChar, with a trailing separator.
					String lvMediumName = "";
					for (MIRObject lvConnChild = pvChild; lvConnChild != null; lvConnChild = lvConnChild.getParent()) {
						if        (lvConnChild.isInstanceOf((short) 216)) {
							lvMediumName = getName((MIRModelObject) lvConnChild) + File.separatorChar + lvMediumName;
							break;
						} else if (lvConnChild.isInstanceOf((short) 321) &&
								  !((MIRConnectionNamespace)lvConnChild).getNativeType().toUpperCase().equals("Fake Root".toUpperCase())) {
							lvMediumName = lvConnChild.getName() + File.separatorChar + lvMediumName;
						}
					}
					lvElementChild = makeDiAsset(lvElementParent, lvMediumName,
												 lvPrefixName + "-DatabaseSchema", null, null,
												 null, null, lvDescription, null, null, "", false, false, false);
				}
				else if (pvChild.isInstanceOf((short) 216)) {
					lvElementChild = makeDiAsset(lvElementParent,
												 getName((MIRModelObject) pvChild),
												 lvPrefixName + "-StoreModel", null, null,
												 null, null, lvDescription, null, null, "", false, false, false);
				} else if (pvChild.isInstanceOf((short) 283)) {
					lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
												 lvPrefixName + "-DiRuntimeContent", null, null,
												 null, null, lvDescription, null, null, "", false, false, false);

					// Lists the paths of the design contents that execute this runtime content,
					// separated by "; ". A path that starts with its root model's name has that
					// name and the next character removed.
					String lvRuntimeContentExecutedBys = "";
					for (MIRDiDesignContent lvDiDesignContent : ((MIRDiRuntimeContent)pvChild).getExecutedByDiDesignContents()) {
						String lvContentPath = lvDiDesignContent.getPath(false);
						if (lvContentPath.startsWith(lvDiDesignContent.getRootModel().getName())) {
							lvContentPath = lvContentPath.substring(lvDiDesignContent.getRootModel().getName().length() + 1, lvContentPath.length());
						}
						lvRuntimeContentExecutedBys += ((lvRuntimeContentExecutedBys.isEmpty()) ? "" : "; ") + lvContentPath;
					}

					if (!lvRuntimeContentExecutedBys.isEmpty()) {
						// This attribute is inserted before the first child, so $Call_from comes
						// ahead of the name attribute in the asset.
						Element lvAttribute = (Element)lvElementChild.insertBefore(
								lvElementParent.getOwnerDocument().createElement(IGC_XML_ELEMENT_ATTRIBUTE),
								lvElementChild.getFirstChild());
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_NAME,  "$Call_from");
						lvAttribute.setAttribute(IGC_XML_ATTRIBUTE_VALUE, lvRuntimeContentExecutedBys);
					}
				} else if (pvChild.isInstanceOf((short) 278)) {
					lvElementChild = makeDiAsset(lvElementParent,
												 pvChild.getName(),
												 lvPrefixName + "-DiDesignContent", null, null,
												 null, null, lvDescription, null, null, "", false, false, false);
				} else if (pvChild.isInstanceOf((short) 258)) {
					// A DiModel gets no asset of its own. Its content's element is returned and is
					// then cached again under the model's key, so both keys resolve to the same
					// element.
					lvElementChild = mapToDiAsset(pvTool, pvMapNameToElement, ((MIRDiModel)pvChild).getContent(), pvCache, pvSummaryMap);
				}
				else {
					if       (pvChild.isInstanceOf((short) 157)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
													 lvPrefixName + "-Folder", null, null, null, null, lvDescription, null, null, "", false, false, false);
					} else if (pvChild.isInstanceOf((short) 286)) {
						// At the top object of type 286, a tool-level asset is created first,
						// directly in the assets container, with the tool's full name as repr. It
						// is stored under the plain tool short name, which exportModel later uses
						// to look it up.
						lvElementParent = makeDiAsset(lvElementParent, pvChild.getName(),
													  lvPrefixName	+ "-" + MIRIbmOpenIgcExport.smvSrcToolShortNames[pvTool.ordinal()],
													  MIRIbmOpenIgcExport.smvSrcToolFullNames[pvTool.ordinal()], null, null, null, lvDescription, null, null, null, false, false, false);
						pvMapNameToElement.put(MIRIbmOpenIgcExport.smvSrcToolShortNames[pvTool.ordinal()], lvElementParent);

						// The object's name is passed as the type name too, so repr and the name
						// attribute keep the name exactly as it is, without truncation or space
						// replacement.
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
													 lvPrefixName + "-DirectoryStructureModel", pvChild.getName(), null,
													 null, null, lvDescription, null, null, "", false, false, false);

						// The importAction element is added under the assets document's root,
						// beside the assets container. exportModel later overwrites the IDs of the
						// first importAction with the content's ID and the full ancestor list.
						Element lvAssetElement = (Element)lvElementRoot.getParentNode().appendChild(
								lvElementRoot.getOwnerDocument().createElement("importAction"));
						lvAssetElement.setAttribute("partialAssetIDs",  lvElementParent.getAttribute(IGC_XML_ATTRIBUTE_ID));
						lvAssetElement.setAttribute("completeAssetIDs", lvElementChild .getAttribute(IGC_XML_ATTRIBUTE_ID));
					}
				}

				// Object types not handled above produce no element. Nothing is cached for them
				// and null is returned to the caller.
				if (lvElementChild != null) {
					// Appending to the container moves the element out of its first parent, so the
					// assets container stays a flat list. Because keys are upper-cased, names that
					// differ only in case share one element.
					lvElementRoot.appendChild(lvElementChild);
					pvMapNameToElement.put(lvAbsUniqName.toUpperCase(), lvElementChild);
				}
			}
		} else {
			lvElementChild = lvElementRoot;
		}

		return lvElementChild;
	}

	/**
	 * Builds the JSON body for a data connection with host, connstr and type, each passed through
	 * TreeProcessor.escape before it is quoted. The host is first cleaned by cleanForIgcHost, so
	 * "db-01.x" becomes "db_01_x".
	 */
	static String makeDataConnectionInJSon(String pvHost, String pvConnection, String pvType) {

		String lvConnection =
				"\n" +
				"{\n" +
				"\t\"host\"   : \"" + TreeProcessor.escape(cleanForIgcHost(pvHost),		'\\', "\"") + "\"," + "\n" +
				"\t\"connstr\": \"" + TreeProcessor.escape(pvConnection,  '\\', "\"") + "\"," + "\n" +
				"\t\"type\"   : \"" + TreeProcessor.escape(pvType,        '\\', "\"") + "\" " + "\n" +
				"}\n";

		return lvConnection;
	}

	// Returns the leading identifier (a letter or '_' followed by letters, digits or '_') of a connection string
	static String retHostName(String pvConnectStr) {
		String   lvHost = "";

		// The start is set at the first letter or underscore, so leading digits and punctuation
		// are skipped. For example, "  9host_1:port" gives "host_1". A string with no letter or
		// underscore gives "".
		int lvStart = -1;
		for (int i = 0; i < pvConnectStr.length(); i++)
		{
			char ch = pvConnectStr.charAt(i);

			if (lvStart == -1)
			{
				if		(Character.isLetter(ch) || ch == '_' ){
					lvHost += ch;
					lvStart = i;
				}
			}
			else
			{
				if		(Character.isLetter(ch) || Character.isDigit(ch) || ch == '_' ){
					lvHost += ch;
				}else {
					break;
				}
			}
		}
		return lvHost;
	}

	/**
	 * Splits a connection string into host and database names and appends them to the two
	 * builders, without clearing them. When either part is not found, the whole input is appended
	 * in its place.
	 */
	static void parseConnectName(String pvConnectStr, StringBuilder pvOptHostName, StringBuilder pvOptDbName) {
		int i;
		int lvBlankIndex = pvConnectStr.indexOf(' ');
		char ch;
		String lvHostName = null;
		String lvDbName   = null;
		String[] lvSplitValues;

		// Without blanks, the first letter or underscore starts the host, and digits only count
		// once a host has started. After that, every other character starts a fresh database part,
		// so the part after the last separator wins. For example, "srv:1521/orcl" gives host "srv"
		// and database "orcl".
		if (lvBlankIndex == -1) {
			for (i = 0; i < pvConnectStr.length(); i++) {
				ch = pvConnectStr.charAt(i);
				if (Character.isLetter(ch) || ch == '_') {
					if (lvDbName != null) {
						lvDbName   += ch;
					} else if (lvHostName != null) {
						lvHostName += ch;
					} else {
						lvHostName = "";
						lvHostName += ch;
					}
				} else if (Character.isDigit(ch)) {
					if (lvDbName != null) {
						lvDbName += ch;
					} else if (lvHostName != null) {
						lvHostName += ch;
					}
				} else {
					if (lvHostName != null) {
						lvDbName = "";
					} else if (lvDbName != null) {
						break;
					}
				}
			}
		}
		else {
			// With blanks, the string is split on single spaces, and tokens 1 and 3 are used when
			// there are at least four. For example, "-h srv -d orcl" gives "srv" and "orcl".
			// Double spaces create empty tokens, and an empty token falls back to the whole
			// string.
			lvSplitValues = pvConnectStr.split(" ");

			if (lvSplitValues.length >= 4) {
				lvHostName = lvSplitValues[1];
				lvDbName   = lvSplitValues[3];
			}
		}

		pvOptHostName.append((lvHostName != null && !lvHostName.isEmpty()) ? lvHostName :  pvConnectStr);
		pvOptDbName.append((lvDbName != null && !lvDbName.isEmpty()) ?  lvDbName : pvConnectStr);
	}

	/**
	 * Normally the parent. When the parent has type 79 and the child has a connection data
	 * package, that package is used instead, and the child must then be a MIRClassifier.
	 */
	MIRObject getIgcFilePathParent(MIRObject pvChild) {
		MIRObject lvParent = null;
		if (pvChild != null) {
			lvParent = pvChild.getParent();
			// use the connection data package as parent when there is one
			if (lvParent != null
					&& lvParent.isInstanceOf((short) 79)
					&& ((MIRClassifier) pvChild).getConnectionDataPackage() != null) {
				lvParent = ((MIRClassifier) pvChild).getConnectionDataPackage();
			}
		}

		return lvParent;
	}

	/**
	 * Builds a file path from a type-216 root down to the object. The root's name is used as-is
	 * when it is "/", and otherwise with backslashes removed. Children are joined with "/" when
	 * the path starts with "/", and with "\" otherwise. For example, "/", then "data", then
	 * "a.csv" gives "/data/a.csv", and "C:\", then "data" gives "C:\data".
	 */
	String makeIgcFilePath(MIRObject pvChild, MIRIbmOpenIgcExport.ConnectionMapEntry pvConnectMapEntry) {
		String lvIgcFilePath = "";
		if (pvChild != null) {
			MIRObject lvParent = pvChild.getParent();
			// ignore Fake ROOT Namespace
			if (lvParent != null && lvParent.isInstanceOf((short) 0)) {
				if (((MIRElement)lvParent).getNativeType().toUpperCase().equals("Fake Root".toUpperCase())) {
					lvParent = lvParent.getParent();
				}
			}

			if (pvChild.isInstanceOf((short) 216)) {
				lvIgcFilePath =
						(pvChild.getName().equals("/") )
								? pvChild.getName()
								: pvChild.getName().replace("\\", "");
			} else {
				// If the chain ends without a type-216 object, the parent path is "", and the
				// backslash branch then produces a leading "\" before the name.
				String lvParentPath = makeIgcFilePath(lvParent, pvConnectMapEntry);

				if (lvParentPath.startsWith("/")) {
					 lvIgcFilePath =
							lvParentPath
									+ ((lvParentPath.endsWith("/") ? "" : "/"))
									+ pvChild.getName().replace("/", "");
				} else {
					lvIgcFilePath =
							lvParentPath
									+ "\\"
									+ pvChild.getName().replace("\\", "");
				}
			}
		}
		return lvIgcFilePath;
	}

	/**
	 * Joins nodes 0 to pvNodeIdx with the separator, leaving it out when the previous node is
	 * itself the separator. For example, {"/","data","in"} with "/" gives "/data/in", and an empty
	 * separator simply concatenates the nodes.
	 */
	String makePathStr(String pvHostName, String[] pvPathNodes, int pvNodeIdx, String pvIndicator) {
		String lvPathStr = "";
		if (pvNodeIdx >= 0) {
			lvPathStr =
				makePathStr(pvHostName, pvPathNodes, pvNodeIdx - 1, pvIndicator)
						+ (	(pvNodeIdx > 0 && !pvPathNodes[pvNodeIdx - 1].equals(pvIndicator)) ? pvIndicator : "")
						+ pvPathNodes[pvNodeIdx];
		}
		return lvPathStr;
	}

	/**
	 * Cache key for host and folder assets. For example, host "h" with nodes {"/","data"} up to
	 * index 1 gives "[FILE_HOST]:'h'[DIR:]'/'[DIR:]'data'". Unlike the other keys, it is not
	 * upper-cased.
	 */
	String makePathUniqName(String pvHostName, String[] pvPathNodes, int pvNodeIdx) {
		String lvName = "";
		if (pvNodeIdx >= 0) {
			lvName =
				makePathUniqName(pvHostName, pvPathNodes, pvNodeIdx - 1)
						+ "[DIR:]'" + pvPathNodes[pvNodeIdx] + "'";
		} else {
			lvName = "[FILE_HOST]:'" + pvHostName + "'";
		}
		return lvName;
	}

	/**
	 * Creates or reuses the host asset (at index -1) and the folder chain up to pvNodeIdx in the
	 * flow document. Each folder refers to the asset one level up as parent_folder_or_host, and
	 * every new element is moved into the flow assets container and cached under its path key.
	 */
	protected Element mapPathToStoreAsset(TreeMap<String, Object>	pvMapNameToElement,
										  String        			pvHostName,
										  String[]      			pvPathNodes,
										  int           			pvNodeIdx) {
		Element lvAsset       = null;

		String lvUniqName = makePathUniqName(pvHostName, pvPathNodes, pvNodeIdx);
		lvAsset = (Element)pvMapNameToElement.get(lvUniqName);
		if (lvAsset == null) {
			Element lvElementRoot = (Element)pvMapNameToElement.get(IGC_UNUQUE_NAME_FLOW_ASSETS.toUpperCase());

			if (pvNodeIdx >= 0) {
				lvAsset = makeDiAsset(mapPathToStoreAsset(pvMapNameToElement, pvHostName, pvPathNodes, pvNodeIdx - 1),
						pvPathNodes[pvNodeIdx], "data_file_folder", pvPathNodes[pvNodeIdx], null, null, null, null, null, null,
						"parent_folder_or_host", true, false, true);
			} else {
				lvAsset = makeDiAsset(lvElementRoot, pvHostName, "host", pvHostName, null, null, null, null, null, null,
						null, false, false, false);
			}
			lvElementRoot.appendChild(lvAsset);
			pvMapNameToElement.put(lvUniqName, lvAsset);

		}
		return lvAsset;
	}

	/**
	 * Finds or creates the store-side asset for pvChild in the flow document, keyed by the
	 * upper-cased getSumUniqName and built parent-first like mapToDiAsset. Database and file
	 * stores get different asset classes depending on getStoreType. A null child returns the flow
	 * assets container.
	 */
	protected Element mapToStoreAsset(TreeMap<String, Object> 					pvMapNameToElement,
									  MIRObject 								pvChild,
									  MIRIbmOpenIgcExport.ConnectionMapEntry	pvConnectMapEntry) {
		Element lvElementParent = null;
		Element lvElementChild  = null;

		Element lvElementRoot = (Element)pvMapNameToElement.get(IGC_UNUQUE_NAME_FLOW_ASSETS.toUpperCase());
		if (pvChild != null) {
			String lvAbsUniqName   = getSumUniqName(pvChild);
			String lvDescription   = ((MIRElement)pvChild).getDescription();

			lvElementChild = (Element)pvMapNameToElement.get(lvAbsUniqName.toUpperCase());
			// Without a connection map entry the assets are marked virtualOnly, the store level
			// records a data connection, and the database level becomes a data_connection asset.
			// With an entry, its host and database names are used instead.
			boolean lvRestrained =(pvConnectMapEntry == null);
			if (lvElementChild == null) {
				MIRObject      lvParent          = (pvChild != null) ? getSumParent(pvChild) : null;
				lvElementParent = mapToStoreAsset(pvMapNameToElement, lvParent, pvConnectMapEntry);

				// A feature whose grandparent has type 67 becomes a stored_procedure_parameter.
				// Other features become database_column for store type 0 and data_file_field for
				// type 2. Any other store type produces nothing.
				if (pvChild.isInstanceOf((short) 77)) {
					if        (   pvChild.getParent() != null
								&& pvChild.getParent().getParent() != null
								&& pvChild.getParent().getParent().isInstanceOf((short) 67)) {
						lvElementChild = makeDiAsset(lvElementParent, pvChild.getName(),
								"stored_procedure_parameter", null, null, null, null,
								lvDescription, null, null, "stored_procedure", true, lvRestrained, true);
					}
					if (lvElementChild == null) {
						switch (getStoreType(pvChild)) {
							case 0:
								String lvPhysicalName = getName((MIRModelObject) pvChild);

								lvElementChild = makeDiAsset(lvElementParent, lvPhysicalName,
										"database_column", null, null, null, null,
										getDescription((MIRModelObject) pvChild), null, null,
										"database_table_or_view", true, lvRestrained, true);
								break;
							case 2:
								lvElementChild = makeDiAsset(lvElementParent, getName((MIRModelObject) pvChild),
										"data_file_field", null, null, null, null,
										getDescription((MIRModelObject) pvChild), null, null, "", true, lvRestrained, true);
								break;
							default:
								break;
						}
					}
				} else if (pvChild.isInstanceOf((short) 75)) {
					// A classifier directly under a type-67 object, or one with native type
					// "PACKAGE", gets no asset. It returns its parent's element, and the final
					// check keeps that element from being re-cached under this key.
					if        (pvChild.getParent() != null && pvChild.getParent().isInstanceOf((short) 67)) {
						lvElementChild = lvElementParent;
					}
					else if (((MIRClassifier)pvChild).getNativeType().equals("PACKAGE")) {
						lvElementChild = lvElementParent;
					}
					if (lvElementChild == null) {
						switch (getStoreType(pvChild)) {
							case 0:
								lvElementChild = makeDiAsset(lvElementParent, getName((MIRModelObject) pvChild),
										"database_table", null, null, null, null,
										getDescription((MIRModelObject) pvChild), null, null, "", true, lvRestrained, true);
								break;
							case 2:
								// The default path comes from the object's own ancestors. It is
								// replaced when the map entry has both a host and a database name,
								// in which case the database name is split into folder nodes that
								// are also created as assets under the host.
								String lvFilePath = makeIgcFilePath(getIgcFilePathParent(pvChild), pvConnectMapEntry);

								String[] lvPathNodes = null;

								if (pvConnectMapEntry != null) {
									if (pvConnectMapEntry.imvHostName == null || pvConnectMapEntry.imvHostName.isEmpty()) {
										BLIB.DBG_DEBUG.log("The HostName of the connection map:'" + pvConnectMapEntry.imvSrcConnectName + "' is empty");
									}
									if (pvConnectMapEntry.imvDbName == null       || pvConnectMapEntry.imvDbName.isEmpty()) {
										BLIB.DBG_DEBUG.log("The URL_path of the connection map:'" + pvConnectMapEntry.imvSrcConnectName + "' is empty");
									}
									if (pvConnectMapEntry.imvHostName != null && !pvConnectMapEntry.imvHostName.isEmpty()
											&& pvConnectMapEntry.imvDbName != null && !pvConnectMapEntry.imvDbName.isEmpty()) {
										if        (pvConnectMapEntry.imvDbName.contains("/")) {
											lvPathNodes = pvConnectMapEntry.imvDbName.split("/");
											// When the database name is "/", splitting it yields
											// an empty array. The array is replaced by {""}, and a
											// leading empty node becomes "/". So "/data/in" gives
											// {"/","data","in"}, and makePathStr then rebuilds
											// "/data/in".
											lvPathNodes = (lvPathNodes.length == 0) ? new String[]{""} : lvPathNodes;
											lvPathNodes[0] = (lvPathNodes[0].isEmpty()) ? "/" : lvPathNodes[0];

											lvFilePath = makePathStr(pvConnectMapEntry.imvHostName, lvPathNodes, lvPathNodes.length - 1, "/");
										} else if (pvConnectMapEntry.imvDbName.contains("\\")) {
											// Backslash paths get no root fix-up. For example,
											// "C:\data" splits into {"C:","data"} and becomes
											// "C:\data" again.
											lvPathNodes = pvConnectMapEntry.imvDbName.split("\\\\");
											lvFilePath = makePathStr(pvConnectMapEntry.imvHostName, lvPathNodes, lvPathNodes.length - 1, "\\");
										} else {
											lvPathNodes = new String[] {pvConnectMapEntry.imvDbName};
											lvFilePath = makePathStr(pvConnectMapEntry.imvHostName, lvPathNodes, lvPathNodes.length - 1, "");
										}
									}
								}

								if (lvPathNodes != null) {
									lvElementParent = mapPathToStoreAsset(
											pvMapNameToElement,
											pvConnectMapEntry.imvHostName,
											lvPathNodes,
											lvPathNodes.length - 1);
								}

								String lvPhysicalName = getName((MIRModelObject) pvChild);
								// The data_file asset is moved into the flow container but is not
								// cached. It carries the file path and becomes the parent of the
								// record asset created next.
								Element lvElementChild2 = makeDiAsset(lvElementParent, lvPhysicalName,
										"data_file", null, null, null, null,
										getDescription((MIRModelObject) pvChild), null, lvFilePath, "parent_folder_or_host", true, lvRestrained, true);

								lvElementRoot.appendChild(lvElementChild2);
								lvElementParent = lvElementChild2;

								// The record is named after the object's name without its last
								// extension. For example, "orders.csv" gives "orders", while
								// ".hidden", with its dot at index 0, is kept whole.
								lvPhysicalName = pvChild.getName();
								int i = lvPhysicalName.lastIndexOf(".");
								if (i > 0) {
									lvPhysicalName = lvPhysicalName.substring(0, i);
								}
								lvElementChild = makeDiAsset(lvElementParent, lvPhysicalName,
															"data_file_record", null, null, null, null,
															 lvDescription, null, null, "data_file", true, lvRestrained, true);

								break;
							default:
								break;
						}
					}
				} else if (pvChild.isInstanceOf((short) 67)) {
					String lvPhysicalName = getName((MIRModelObject) pvChild);

					// A parent of type 13 with a non-empty name qualifies the procedure name. For
					// example, "CAT" and "PROC" give "CAT.PROC". Store types 0 and 2 produce the
					// same stored_procedure asset.
					MIRObject lvParentCatolog = pvChild.getParent();
					if (lvParentCatolog != null
							&& lvParentCatolog.isInstanceOf((short) 13)
							&& !lvParentCatolog.getName().isEmpty()) {
						lvPhysicalName = lvParentCatolog.getName() + "." + lvPhysicalName;
					}

					switch (getStoreType(pvChild)) {
						case 0:
							lvElementChild = makeDiAsset(lvElementParent, lvPhysicalName,
									"stored_procedure", null, null, null, null,
									lvDescription, null, null, "", true, lvRestrained, true);
							break;
						case 2:
							lvElementChild = makeDiAsset(lvElementParent, lvPhysicalName,
									"stored_procedure", null, null, null, null,
									lvDescription, null, null, "", true, lvRestrained, true);
							break;
						default:
							break;
					}
				} else if (pvChild.isInstanceOf((short) 141)) {
					String lvPhysicalName = getName((MIRModelObject) pvChild);
					// An empty name falls back to the connection map entry's schema name when an
					// entry is given.
					if (lvPhysicalName.isEmpty() && pvConnectMapEntry != null) {
						lvPhysicalName = pvConnectMapEntry.imvSchemaName;
					}

					switch (getStoreType(pvChild)) {
						case 0:
							lvElementChild = makeDiAsset(lvElementParent, lvPhysicalName,
									"database_schema", null, null, null, null,
									getDescription((MIRModelObject) pvChild), null, null, "database", true, lvRestrained, true);
							break;
						case 2:
							// For file stores, a type-321 "Fake Root" namespace that has elements
							// gets no folder of its own. It reuses the parent's element.
							if (    pvChild.isInstanceOf((short) 321)
									&& ((MIRConnectionNamespace)pvChild).getNativeType().toUpperCase().equals("Fake Root".toUpperCase())
									&& ((MIRConnectionNamespace)pvChild).getNamespaceElementCount() > 0) {

								lvElementChild = lvElementParent;
							}
							else {
								lvElementChild = makeDiAsset(lvElementParent, lvPhysicalName,
										"data_file_folder", null, null, null, null,
										getDescription((MIRModelObject) pvChild), null, null, "parent_folder_or_host", true, lvRestrained, true);
							}
							break;
						default:
							break;
					}
				}else if (pvChild.isInstanceOf((short) 216) || pvChild.isInstanceOf((short) 2)) {
					// The database type is the system type of a type-267 system package, with
					// "ODBC" used otherwise or when that system type is empty. It is written to
					// the data connection JSON and to imported_from.
					String lvDatabaseType = (pvChild.isInstanceOf((short) 267))
												? ((MIRSystemPackage) pvChild).getSystemType()
												: "ODBC";
					if (lvDatabaseType.isEmpty()) {
						lvDatabaseType = "ODBC";
					}
					String lvHostName = getName((MIRModelObject) pvChild);
					String lvDBName   = getName((MIRModelObject) pvChild);

					String lvVirtConnectStr = lvHostName;
					if (pvConnectMapEntry != null) {
						lvHostName      = pvConnectMapEntry.imvHostName;
						lvDBName        = pvConnectMapEntry.imvDbName;
						lvVirtConnectStr= pvConnectMapEntry.imvVirtConnectStr;
					}

					// Both type branches apply the same fallback: an empty database name becomes
					// the object's own name.
					if (lvDBName.isEmpty()) {
						if        (pvChild.isInstanceOf((short) 216)) {
							lvDBName = getName((MIRModelObject) pvChild);
						} else if (pvChild.isInstanceOf((short) 2)) {
							lvDBName = getName((MIRModelObject) pvChild);
						}
					}

					// Host assets in this branch are shared per host name through the
					// "HOST:<name>" key, so several connections to one host refer to a single host
					// asset.
					lvElementParent = (Element)pvMapNameToElement.get(("host:" + lvHostName).toUpperCase());
					if (lvElementParent == null) {
						lvElementParent = makeDiAsset(lvElementRoot, lvHostName,
													"host", lvHostName, null, null, null, lvDescription, null, null, null, false, false, false);
						pvMapNameToElement.put(("host:" + lvHostName).toUpperCase(), lvElementParent);
					}
					// Only one JSON text is kept per raw store name. It is stored as a String, not
					// an Element, under a key that is not upper-cased, and is also added to the
					// flow document as an XML comment. exportModel later PUTs it for each
					// connection store content with the same name.
					if (lvRestrained && (String)pvMapNameToElement.get("dataconnection:" + pvChild.getName()) == null) {
						String lvDataConnection = makeDataConnectionInJSon(lvHostName, getName((MIRModelObject)pvChild), lvDatabaseType);
						pvMapNameToElement.put("dataconnection:" + pvChild.getName(), lvDataConnection);
						lvElementRoot.appendChild(lvElementRoot.getOwnerDocument().createComment(lvDataConnection));
					}

					switch (getStoreType(pvChild)) {
						case 0:
							// Without a map entry the database level becomes a data_connection
							// asset named by the virtual connect string, with the database type as
							// imported_from and no containment flag. With an entry it becomes a
							// database asset whose repr is the database name.
							if (lvRestrained) {
								lvElementChild = makeDiAsset(lvElementParent, lvVirtConnectStr,
															 "data_connection", null, null, null, null,
															lvDescription, lvDatabaseType, null,
															"", true, lvRestrained, false);
							}
							else {
								lvElementChild = makeDiAsset(lvElementParent, lvHostName,
															"database", lvDBName, null, null, null,
														   lvDescription, null, null, "", true, lvRestrained, true);
							}
							break;
						case 2:
							// File stores create their own host asset here, directly in the flow
							// container and outside the "HOST:" cache, and place the folder asset
							// under it.
							lvElementParent = makeDiAsset(lvElementRoot, lvHostName,
														"host", lvHostName, null, null, null, lvDescription, null, null, null, false, false, false);
							lvElementRoot.appendChild(lvElementParent);

							String lvPath = pvChild.getName();
							// Trailing backslashes are removed, so "C:\data\\" becomes "C:\data".
							while (lvPath.endsWith("\\")) {
								lvPath = lvPath.substring(0, lvPath.length() - 1);
							}

							lvElementChild = makeDiAsset(lvElementParent, lvPath,
									"data_file_folder", null, null, null, null,
									lvDescription, null, null, "parent_folder_or_host", true, lvRestrained, true);
							break;
						default:
							break;
					}
				}
				// Only a newly created element is moved into the flow container and cached. An
				// element that reuses the parent's asset is left where it is.
				if (lvElementChild != null && lvElementChild != lvElementParent) {
					lvElementRoot.appendChild(lvElementChild);
					pvMapNameToElement.put(lvAbsUniqName.toUpperCase(), lvElementChild);
				}
			}
		} else {
			lvElementChild = lvElementRoot;
		}

		return lvElementChild;
	}

	/**
	 * Names longer than the limit are truncated and marked with "___", and this applies to the
	 * whole path string, not only the file name. Nothing is written when the directory is null or
	 * empty. PrintWriter uses the platform charset, and any write error is only logged.
	 */
	protected void saveRequests(String pvFileName,  StringWriter pvStringWriter, String pvDirectoryPath) throws IOException {
		if (pvFileName.length() > IGC_MAX_NAME_LENGTH) {
			pvFileName = pvFileName.substring(0, IGC_MAX_NAME_LENGTH)	+ "___";
		}
		if (pvDirectoryPath == null || pvDirectoryPath.isEmpty() ) return;

		MBC_IBMOPNIGC.SAVE_FILE.log(pvFileName);
		try (PrintWriter out = new PrintWriter(pvFileName)) {
			out.print(pvStringWriter.toString());
		} catch (Exception ex) {
			BLIB.DBG_DEBUG.log("Can not save request into:" + pvFileName);
		}
	}

	/**
	 * Same truncation as above, but without the directory check. Callers check the debug directory
	 * themselves, and write errors are only logged.
	 */
	protected void saveRequests(String pvFileName, byte[] pbBuffer) throws IOException {
		if (pvFileName.length() > IGC_MAX_NAME_LENGTH) {
			pvFileName = pvFileName.substring(0, IGC_MAX_NAME_LENGTH)	+ "___";
		}

		MBC_IBMOPNIGC.SAVE_FILE.log(pvFileName);
		try (FileOutputStream out = new FileOutputStream(pvFileName)) {
			out.write(pbBuffer);
		} catch (Exception ex) {
			BLIB.DBG_DEBUG.log("Can not save request into:" + pvFileName);
		}
	}

	/**
	 * Asks the server for its registered bundles and treats the tool as registered when the answer
	 * text contains its short name in double quotes, which is a plain substring test. It then
	 * loads the tool's descriptor zip from the template directory and replaces it with PUT if
	 * registered, or creates it with POST otherwise. Any result other than 200 becomes a
	 * MIRException.
	 */
	protected void ensureBundleReg(IgcHttpClientJava pvIgcHttpClientJava, MIRIbmOpenIgcExport.eSrcTool pvTool, String pvDebugDir)
			throws MIRException, IOException, GeneralSecurityException  {
		StringBuilder lvRequestInfo = new StringBuilder();
		StringBuilder lvRequestErrors = new StringBuilder();
		StringBuilder lvRequestAnswer = new StringBuilder();
		String lvToolName = MIRIbmOpenIgcExport.smvSrcToolShortNames[pvTool.ordinal()];

		if (!pvIgcHttpClientJava.execGetRequest(URI_IGC_REST_BUNDLES,
												lvRequestInfo,
												lvRequestErrors,
												lvRequestAnswer)) {
			throw new MIRException(MBC_IBMOPNIGC.REQUEST_FAIL.getMessage(lvRequestInfo.toString(),
																		 lvRequestErrors.toString()));
		}

		boolean lvIsAssetBundleReg = lvRequestAnswer.toString().contains("\"" + lvToolName + "\"");

		// Load Reg bundle
		byte[] lvBuffer = FileUtil.readContent(
				new File(MIRSetup.getDefault().getBridgeTemplateDirectory(),
						MODEL_BRIDGE_TEMPLATE_DIR +
								File.separator +
								MIRIbmOpenIgcExport.smvSrcToolFamilyNames[pvTool.ordinal()] +
								File.separator +
								lvToolName + "_" + SUFFIX_ASSET_TYPE_DESC_FILE));

		if (pvDebugDir != null && !pvDebugDir.isEmpty()) {
			saveRequests(pvDebugDir + File.separator + lvToolName + "_" + SUFFIX_ASSET_TYPE_DESC_FILE, lvBuffer);
		}

		if (lvIsAssetBundleReg) {
			// Put asset type REG data to the REST PUT
			MBC_IBMOPNIGC.PROCESS_ASSET_REG.log(lvToolName);

			if (!pvIgcHttpClientJava.execPutRequest(URI_IGC_REST_BUNDLES,
													REST_CONTENT_TYPE_APP_OCTET_STREAM,
													lvBuffer,
													lvRequestInfo, lvRequestErrors, lvRequestAnswer)) {
				throw new MIRException(MBC_IBMOPNIGC.REQUEST_FAIL.getMessage(lvRequestInfo.toString(),
																			 lvRequestErrors.toString()));
			}
		}
		else {
			// Put asset type REG data to the REST POST
			MBC_IBMOPNIGC.PROCESS_ASSET_REG.log(lvToolName);

			if (!pvIgcHttpClientJava.execPostRequest(URI_IGC_REST_BUNDLES,
													REST_CONTENT_TYPE_APP_OCTET_STREAM,
													lvBuffer,
													lvRequestInfo, lvRequestErrors, lvRequestAnswer)) {
				throw new MIRException(MBC_IBMOPNIGC.REQUEST_FAIL.getMessage(lvRequestInfo.toString(),
																			 lvRequestErrors.toString()));
			}

		}

	}

	/**
	 * Subclasses fill the containers registered in the map, mostly through mapToDiAsset and
	 * mapToStoreAsset. exportModel passes its pvIsFull flag in the pvIsStoreConnection position.
	 */
	protected abstract void processModel(MIRMixCache 										pvCache,
										 MIRModel 											pvModel,
										 MIRIbmOpenIgcExport.eSrcTool						pvTool,
										 boolean											pvIsStoreConnection,
										 TreeMap<String, Object> 							pvMapNameToElement,
										 HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry>	pvMapConnectionNameToEntry)
			throws MIRException;

	/**
	 * Exports one model: builds both XML documents through processModel, patches the import
	 * action, merges the design assets into the flow document, serializes both, may save debug
	 * copies, and, when pvCpToInstance is true, uploads assets, data connections and flows in that
	 * order. A failed upload throws and skips the uploads after it.
	 */
	protected void exportModel(MIRDirectoryStructureModel									pvRootModel,
							   MIRMixCache    												pvCache,
							   IgcHttpClientJava                    						pvIgcHttpClientJava,
							   HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry>		pvMapConnectionNameToEntry,
							   MIRModel       												pvModel,
							   MIRIbmOpenIgcExport.eSrcTool       							pvTool,
							   boolean                              						pvIsFull,
							   String  														pvDebugDir,
							   boolean														pvCpToInstance)
			throws Exception, TransformerFactoryConfigurationError  {
		// Shared map for the whole export. Upper-cased unique names map to Elements, path keys map
		// to host and folder Elements, and "dataconnection:" keys map to JSON strings, so callers
		// must cast by key kind.
		TreeMap<String, Object> lvMapNameToElement = new TreeMap<String, Object>();
		MIRContent lvContent = pvModel.getContent();

		// Two separate DOM documents are used. Moving nodes from the assets document into the
		// flows document therefore needs importNode, not appendChild.
		Document lvDocumentAssets = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Document lvDocumentFlows  = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

		Element lvElementRootAssets = (Element)lvDocumentAssets.appendChild(
				lvDocumentAssets.createElement(IGC_XML_ELEMENT_ROOT_DOC));
		Element lvElementRootFlows  = (Element)lvDocumentFlows.appendChild(
				lvDocumentFlows.createElement(IGC_XML_ELEMENT_ROOT_DOC));

		Element lvElementAssets = (Element)lvElementRootAssets.appendChild(
				lvDocumentAssets.createElement(IGC_XML_ELEMENT_ASSETS));
		Element lvElementFlows  = (Element)lvElementRootFlows.appendChild(
				lvDocumentFlows.createElement(IGC_XML_ELEMENT_ASSETS));
		// Flows go in doc, then flowUnits, then flowUnit. The flowUnit element gets the content's
		// asset ID below, and the upload step sends flows only if it has children.
		Element lvelementFlowUntis = (Element)lvElementRootFlows.appendChild(
				lvDocumentFlows.createElement(IGC_XML_ELEMENT_FLOWUNITS));
		Element lvFlowUnit      = (Element)lvelementFlowUntis.appendChild(
				lvDocumentFlows.createElement(IGC_XML_ELEMENT_FLOWUNIT));

		lvElementRootAssets.setAttribute(IGC_XML_ATTRIBUTE_XMLNS, IGC_XML_ATTRIBUTE_XMLNS_VALUE);
		lvElementRootFlows.setAttribute (IGC_XML_ATTRIBUTE_XMLNS, IGC_XML_ATTRIBUTE_XMLNS_VALUE);

		// Registers the containers under upper-cased keys, which is how mapToDiAsset and
		// mapToStoreAsset find the container they append to.
		lvMapNameToElement.put(IGC_UNUQUE_NAME_ASSET_ASSETS.toUpperCase(), lvElementAssets);
		lvMapNameToElement.put(IGC_UNUQUE_NAME_FLOW_ASSETS .toUpperCase(), lvElementFlows);
		lvMapNameToElement.put(IGC_XML_ELEMENT_FLOWUNITS.toUpperCase(), lvelementFlowUntis);
		lvMapNameToElement.put(IGC_XML_ELEMENT_FLOWUNIT.toUpperCase(), lvFlowUnit);

		processModel(pvCache, pvModel, pvTool, pvIsFull, lvMapNameToElement, pvMapConnectionNameToEntry);

		// Only the first importAction is rewritten. complete becomes the model content's asset ID,
		// and partial becomes the tool asset's ID followed by the IDs of every ancestor of the
		// content, separated by spaces, for example "a10 a20 a30". An importAction exists only
		// when the tool asset was stored under its short name, so that lookup succeeds.
		NodeList lvImportActionsNodes = lvElementRootAssets.getElementsByTagName("importAction");
		if (lvImportActionsNodes.getLength()  > 0) {
			Element lvImportActions = (Element)lvImportActionsNodes.item(0);
			Element lvElementRoot = (Element)lvMapNameToElement.get(getAbsUniqName(pvCache, lvContent, null).toUpperCase());

			if (lvElementRoot != null) {
				String lvCompleteAssetIDs =  lvElementRoot.getAttribute(IGC_XML_ATTRIBUTE_ID);
				String lvPArtialAssetIDs  = ((Element)lvMapNameToElement.get(MIRIbmOpenIgcExport.smvSrcToolShortNames[pvTool.ordinal()])).getAttribute(IGC_XML_ATTRIBUTE_ID);

				MIRObject lvParent = getAbsParent(lvContent, pvCache, null);
				while (lvParent != null) {
					// mapToDiAsset is called without a summary map for each ancestor. It returns a
					// cached element when there is one and creates the asset otherwise.
					lvPArtialAssetIDs += " " + mapToDiAsset(pvTool, lvMapNameToElement, lvParent, pvCache, null).getAttribute(IGC_XML_ATTRIBUTE_ID);
					lvParent = getAbsParent(lvParent, pvCache, null);
				}

				lvImportActions .setAttribute("completeAssetIDs", lvCompleteAssetIDs);
				lvImportActions .setAttribute("partialAssetIDs",  lvPArtialAssetIDs);
				lvFlowUnit      .setAttribute("assetID",          lvCompleteAssetIDs);
			}
		}

		// The anchor is the first store asset already in the flow container, or null when the
		// container is empty, in which case insertBefore appends. Design assets are copied deeply
		// ahead of the store assets, between the two marker comments, and the originals stay in
		// the assets document.
		Node lvNodeAnchor = lvElementFlows.getChildNodes().item(0);
		lvElementFlows.insertBefore(lvDocumentFlows.createComment(IGC_XML_ELEMENT_COMMENT_SUMM), lvNodeAnchor);
		for (int i = 0; i < lvElementAssets.getChildNodes().getLength(); i++) {
			Node lvNode = lvDocumentFlows.importNode(lvElementAssets.getChildNodes().item(i), true);
			lvElementFlows.insertBefore(lvNode, lvNodeAnchor);
		}
		lvElementFlows.insertBefore(lvDocumentFlows.createComment(IGC_XML_ELEMENT_COMMENT_STORE), lvNodeAnchor);

		// Cleaned root-model names used only in the PREPARE_XML log message. The debug files below
		// use the content path instead.
		String lvAssetFileName = cleanForFileName(pvRootModel.getName()) + "_" + SUFFIX_ASSET_FILE;
		String lvFlowFileName  = cleanForFileName(pvRootModel.getName()) + "_" + SUFFIX_FLOW_FILE;

		MBC_IBMOPNIGC.PREPARE_XML.log(lvAssetFileName, lvFlowFileName);

		// Writes an XML declaration with UTF-8 encoding and standalone="yes" and indents the
		// output. The same transformer serializes both documents.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");

		StringWriter assetsStringWriter = new StringWriter();
		StringWriter flowsStringWriter  = new StringWriter();

		transformer.transform(new DOMSource(lvDocumentAssets.getDocumentElement()), new StreamResult(assetsStringWriter));
		transformer.transform(new DOMSource(lvDocumentFlows .getDocumentElement()), new StreamResult(flowsStringWriter));

		// Debug copies are named by tool short name and cleaned content path, for example
		// "<tool>_<path>.asset.xml", and saved in pvDebugDir.
		if (pvDebugDir != null && !pvDebugDir.isEmpty()) {
			String contentPath = cleanForFileName(lvContent.getPath(false));

			saveRequests(pvDebugDir	+ File.separator
								+ MIRIbmOpenIgcExport.smvSrcToolShortNames[pvTool.ordinal()]
								+ "_" + contentPath
								+ "." + SUFFIX_ASSET_FILE,
						 assetsStringWriter,
						 pvDebugDir);
			saveRequests(pvDebugDir	+ File.separator
					+ MIRIbmOpenIgcExport.smvSrcToolShortNames[pvTool.ordinal()]
					+ "_" + contentPath
					+ "." + SUFFIX_FLOW_FILE,
					flowsStringWriter,
					pvDebugDir);
		}

		if (pvCpToInstance) {
			String lvContentPath = pvModel.getPath(false);

			// The assets document is posted only when its assets container has children. It
			// includes any importAction element.
			if (lvElementAssets.getChildNodes().getLength()  > 0) {
				MBC_IBMOPNIGC.EXPORT_ASSETS.log(lvContentPath);

				pvIgcHttpClientJava.sendPostRequest(URI_IGC_REST_BUNDLES_ASSETS,
						REST_CONTENT_TYPE_APP_XML,
						assetsStringWriter);
			}
			// Each connection store content of the root model with a recorded JSON text, stored by
			// mapToStoreAsset under "dataconnection:" and its raw name, is sent by PUT before the
			// flows are posted.
			for (MIRStoreContent lvStoreContent :  pvRootModel.getConnectionStoreContents() ) {
				String lvDataConnection = (String)lvMapNameToElement.get("dataconnection:" + lvStoreContent.getName());
				if (lvDataConnection != null) {
					MBC_IBMOPNIGC.CREATE_DATA_CONNECTION.log(lvStoreContent.getName());
					pvIgcHttpClientJava.sendPutRequest(URI_IGC_REST_BUNDLES_DATA_CONNECTION,
							REST_CONTENT_TYPE_APP_JSON,
							lvDataConnection);
				}
			}
			// Flows are posted after the assets and data connections, and only when processModel
			// added something to the flowUnit.
			if (lvFlowUnit.getChildNodes().getLength()  > 0) {
				MBC_IBMOPNIGC.EXPORT_FLOWS.log(lvContentPath);

				pvIgcHttpClientJava.sendPostRequest(URI_IGC_REST_FLOWS_UPLOAD,
						REST_CONTENT_TYPE_APP_XML,
						flowsStringWriter);
			}
		}
	}

	/**
	 * Per-root-model entry point implemented by subclasses. It receives the HTTP client, the
	 * connection map, the tool, the export flags and the debug directory that exportModel also
	 * takes.
	 */
	protected abstract void doExport(MIRDirectoryStructureModel								pvRootModel,
									 MIRMixCache                        					pvCache,
									 IgcHttpClientJava                  					pvIgcHttpClientJava,
									 HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry>	pvMapConnectionNameToEntry,
									 MIRIbmOpenIgcExport.eSrcTool      						pvTool,
									 boolean                            					pvIsFull,
									 String                             					pvDebugDir,
									 boolean												pvCpToInstance)
			throws Exception;
}
