package stubs.qlikview;

import java.util.List;
import java.util.Map;

/** Stand-in for an open QlikView document (see QlikViewApplication): its load script and its tables with their fields. */
public class QlikViewDocument {

	private final String script;
	private final Map<String, List<String>> tables;

	QlikViewDocument(String script, Map<String, List<String>> tables) {
		this.script = script;
		this.tables = tables;
	}

	public String getScript() {
		return script;
	}

	/** @return the tables, by name in load order, with their fields */
	public Map<String, List<String>> getTables() {
		return tables;
	}
}
