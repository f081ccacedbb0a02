package MITI.bridges.apache.couchdb.rest.json.objects;

/**
 * Maps the structure of a row of the response object received from the /_all_docs endpoint.
 * <p>
 */
public class DocumentDesign
{
	/**
	 * Kept public and named as in each response row, so each row maps to its document identifier.
	 */
	public String id;
}
