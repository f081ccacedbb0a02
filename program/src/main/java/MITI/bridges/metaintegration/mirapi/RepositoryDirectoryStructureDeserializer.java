/*
 * Converts one JSON object from a repository response into a RepositoryDirectoryStructure and
 * recurses through its "links" array to build the whole subtree. Missing name, type name and id
 * fields become empty strings, and a missing type becomes 0.
 */
package MITI.bridges.metaintegration.mirapi;

import MITI.MIRException;
import MITI.server.services.common.RepositoryDirectoryStructure;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class RepositoryDirectoryStructureDeserializer extends APIResponseObjectDeserializer{
	private static final String OBJECT_NAME = "objectName";
	private static final String OBJECT_TYPE = "objectType";
	private static final String OBJECT_TYPE_NAME = "objectTypeName";
	private static final String ID = "id";
	private static final String LINKS = "links";
	
	public static RepositoryDirectoryStructure deserialize(JSONObject obj) throws MIRException {
		RepositoryDirectoryStructure structure = new RepositoryDirectoryStructure();
		structure.setObjectName(getString(obj, OBJECT_NAME, ""));
		structure.setObjectType(getShort(obj, OBJECT_TYPE, (short)0));
		structure.setObjectTypeName(getString(obj, OBJECT_TYPE_NAME, ""));
		structure.setId(getString(obj, ID, ""));
		// Without a links key the links are never set. An empty array gives an empty list, and
		// null entries are skipped.
		JSONArray links = getJsonArray(obj, LINKS);
		if (links != null) {
			List<RepositoryDirectoryStructure> list = new ArrayList<RepositoryDirectoryStructure>();
			for (Object jsonObj : links) {
				if (jsonObj != null) {
					RepositoryDirectoryStructure model = deserialize((JSONObject) jsonObj);
					if (model != null) {
						list.add(model);
					}
				}
			}
			structure.setLinks(list);
		}
		return structure;
	}
}
