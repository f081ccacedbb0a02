package stubs.qlikview;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Stand-in for the QlikView desktop application that opens QlikView documents (.qvw) for the
 * QlikView import: QlikView can't be had here. Its documents are files of its own plain form, a
 * JSON object: "script" (the load script), "tables" (each with a "name" and its "fields"), and
 * "sectionAccess" (user ID to password; a document without it opens for anyone).
 */
public class QlikViewApplication {

	/** @return the version of the application */
	public String getVersion() {
		return "stand-in 1.0";
	}

	/** Opens a document; a wrong user or password for its section access is refused. */
	public QlikViewDocument openDocument(File file, String user, String password) throws IOException {
		JSONObject document;
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			document = (JSONObject) new JSONParser().parse(reader);
		} catch (ParseException | ClassCastException e) {
			throw new IOException("Not a document: " + file, e);
		}
		JSONObject access = (JSONObject) document.get("sectionAccess");
		if (access != null && (user == null || !String.valueOf(access.get(user)).equals(password)))
			throw new IOException("Section access refused to user '" + user + "'");
		Map<String, List<String>> tables = new LinkedHashMap<>();
		for (Object table : (JSONArray) document.getOrDefault("tables", new JSONArray())) {
			@SuppressWarnings("unchecked")
			List<String> fields = (List<String>) ((JSONObject) table).get("fields");
			tables.put((String) ((JSONObject) table).get("name"), fields);
		}
		return new QlikViewDocument((String) document.getOrDefault("script", ""), tables);
	}

	/** Closes the application. */
	public void quit() {
	}
}
