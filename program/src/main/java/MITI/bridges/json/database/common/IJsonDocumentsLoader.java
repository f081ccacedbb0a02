package MITI.bridges.json.database.common;

import MITI.MIRException;

import java.io.PrintWriter;
import java.util.Set;

/**
 * Reads the collections of a JSON document database: their names, and the documents of one as a
 * JSON array written to a file.
 */
public interface IJsonDocumentsLoader {

	/**
	 * @return the names of the collections of the current database
	 */
	Set<String> getAllCollectionsNames() throws MIRException;

	/**
	 * Writes the documents of the collection to the file as one JSON array.
	 */
	void saveJsonDocumentsToFile(String collectionName, PrintWriter jsonFile) throws MIRException;
}
