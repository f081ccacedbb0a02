package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client class Account (a catalog item's owner). */
public class Account {
	private final String name;

	public Account(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
