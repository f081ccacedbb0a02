package oracle.bi11.soa.proxy;

import java.rmi.RemoteException;

/** Stand-in for the Presentation Services SOAP client of the session service (log on, log off). */
public class SAWSessionService {
	private final String url;

	/** @param url the service's URL (the server's saw.dll URL with ?SoapImpl=nQSessionService) */
	public SAWSessionService(String url) {
		this.url = url;
	}

	/** @return the new session's id; a refused user or password is a fault */
	public String logon(String name, String password) throws RemoteException {
		return SoapCall.text(SoapCall.call(url, "logon", "name", name, "password", password), "sessionID");
	}

	public void logoff(String sessionID) throws RemoteException {
		SoapCall.call(url, "logoff", "sessionID", sessionID);
	}
}
