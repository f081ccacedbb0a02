package MITI.bridges.apache.couchdb.rest.json.objects;

import java.util.ArrayList;

/**
* 
* Maps the structure of the response object received from the /_all_docs endpoint.
* <p>
*/
public class DatabaseAllDocuments
{
	/**
	 * The number of documents in a database.
	 */
	public int total_rows;
	
	/**
	 * Array of objects for each document. Each document contains its identifier.
	 */
	private ArrayList<DocumentDesign> rows = new ArrayList<DocumentDesign>();
	
	/**
	 * Returns the list itself rather than a copy, so changes made by callers show up in this
	 * object.
	 */
	public ArrayList<DocumentDesign> getRows()
	{
		return rows;
	}
}
