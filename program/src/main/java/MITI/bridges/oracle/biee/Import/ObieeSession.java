package MITI.bridges.oracle.biee.Import;

import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleBIEE11.MBI_OBIEE;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import oracle.bi11.soa.proxy.ItemInfo;
import oracle.bi11.soa.proxy.MetadataService;
import oracle.bi11.soa.proxy.SAWSessionService;
import oracle.bi11.soa.proxy.WebCatalogService;

/**
 * A session of the Presentation Services web services of a server: the clients of its session,
 * web catalog and metadata services (at the server URL with ?SoapImpl=...), and the session id
 * that logging in gets. Closing it logs out.
 */
public class ObieeSession implements AutoCloseable {

	private final SAWSessionService sessionService;
	public final WebCatalogService webCatalogService;
	public final MetadataService metadataService;
	public String sessionID;
	/** The host of the server URL, the name of the imported web catalog. */
	public String serverName;

	private final String user;
	private final String password;

	public ObieeSession(String url, String user, String password, MIRSetup setup) {
		this.user = user;
		this.password = password == null ? "" : password;
		String service = url + (url.contains("?") ? "&" : "?") + "SoapImpl=";
		sessionService = new SAWSessionService(service + "nQSessionService");
		webCatalogService = new WebCatalogService(service + "webCatalogService");
		metadataService = new MetadataService(service + "metadataService");
		try {
			serverName = new URL(url).getHost();
		} catch (MalformedURLException e) {
			serverName = url;
		}
	}

	/** @return false, with the server's answer logged, when the server refuses the user or can't be reached */
	public boolean login() {
		try {
			sessionID = sessionService.logon(user, password);
			return true;
		} catch (RemoteException e) {
			MBI_OBIEE.ERR_LOGIN_REFUSED.log(e.getMessage());
			return false;
		}
	}

	public void logout() {
		if (sessionID != null) {
			try {
				sessionService.logoff(sessionID);
			} catch (RemoteException e) {
				BLIB.DBG_DEBUG.log(e, "Logging off " + serverName);
			}
			sessionID = null;
		}
	}

	@Override
	public void close() {
		logout();
	}

	/** @return the catalog item at the path, or null when there is none */
	public ItemInfo getItemInfo(String path, boolean resolveLinks) {
		try {
			return webCatalogService.getItemInfo(path, resolveLinks, sessionID);
		} catch (RemoteException e) {
			BLIB.DBG_DEBUG.log(e, "No catalog item " + path + ": " + e.getMessage());
			return null;
		}
	}
}
