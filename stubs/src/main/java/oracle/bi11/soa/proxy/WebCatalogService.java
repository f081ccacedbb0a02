package oracle.bi11.soa.proxy;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/** Stand-in for the Presentation Services SOAP client of the web catalog service. */
public class WebCatalogService {
	private final String url;

	/** @param url the service's URL (the server's saw.dll URL with ?SoapImpl=webCatalogService) */
	public WebCatalogService(String url) {
		this.url = url;
	}

	/** @return the items of a folder */
	public ItemInfo[] getSubItems(String path, String sessionID) throws RemoteException {
		List<ItemInfo> items = new ArrayList<ItemInfo>();
		for (Element item : SoapCall.children(SoapCall.call(url, "getSubItems", "path", path, "sessionID", sessionID), "itemInfo")) {
			items.add(new ItemInfo(item));
		}
		return items.toArray(new ItemInfo[0]);
	}

	/** @return the item at a path; a path that names no item is a fault */
	public ItemInfo getItemInfo(String path, boolean resolveLinks, String sessionID) throws RemoteException {
		return new ItemInfo(SoapCall.first(SoapCall.call(url, "getItemInfo", "path", path, "resolveLinks", resolveLinks, "sessionID", sessionID), "itemInfo"));
	}

	/** @return for each path, the object as XML text or the error that reading it met */
	public CatalogObject[] readObjects(String[] paths, boolean resolveLinks, ErrorDetailsLevel errorMode, ReadObjectsReturnOptions returnOptions, String sessionID) throws RemoteException {
		List<CatalogObject> objects = new ArrayList<CatalogObject>();
		Element result = SoapCall.call(url, "readObjects", "paths", paths, "resolveLinks", resolveLinks, "errorMode", errorMode, "returnOptions", returnOptions, "sessionID", sessionID);
		for (Element object : SoapCall.children(result, "catalogObject")) {
			String error = SoapCall.text(SoapCall.first(object, "errorInfo"), "message");
			objects.add(new CatalogObject(SoapCall.text(object, "catalogObject"), error == null ? null : new ErrorInfo(error)));
		}
		return objects.toArray(new CatalogObject[0]);
	}
}
