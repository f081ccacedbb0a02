package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client class SATable (a presentation table). */
public class SATable {
	private final String name;

	public SATable(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
