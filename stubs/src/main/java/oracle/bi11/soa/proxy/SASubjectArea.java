package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client class SASubjectArea (a subject area and its tables). */
public class SASubjectArea {
	private final String name;
	private final SATable[] tables;

	public SASubjectArea(String name, SATable[] tables) {
		this.name = name;
		this.tables = tables;
	}

	public String getName() {
		return name;
	}

	public SATable[] getTables() {
		return tables;
	}
}
