package oracle.bi11.soa.proxy;

/** Stand-in for the Presentation Services SOAP client type ItemInfoType (the kind of a catalog item). */
public enum ItemInfoType {
	Folder, Link, Missing, NoAccess, Object
}
