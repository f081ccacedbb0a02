package oracle.bi11.soa.proxy;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/** Stand-in for the Presentation Services SOAP client of the metadata service (the subject areas). */
public class MetadataService {
	private final String url;

	/** @param url the service's URL (the server's saw.dll URL with ?SoapImpl=metadataService) */
	public MetadataService(String url) {
		this.url = url;
	}

	/** @return the subject areas, each with its presentation tables */
	public SASubjectArea[] getSubjectAreas(String sessionID) throws RemoteException {
		List<SASubjectArea> areas = new ArrayList<SASubjectArea>();
		for (Element area : SoapCall.children(SoapCall.call(url, "getSubjectAreas", "sessionID", sessionID), "subjectArea")) {
			List<SATable> tables = new ArrayList<SATable>();
			for (Element table : SoapCall.children(area, "tables")) {
				tables.add(new SATable(SoapCall.text(table, "name")));
			}
			areas.add(new SASubjectArea(SoapCall.text(area, "name"), tables.toArray(new SATable[0])));
		}
		return areas.toArray(new SASubjectArea[0]);
	}
}
