package MITI.bridges.MicrosoftSqlServerAs.Import;

import MITI.MIRException;
import MITI.messages.MIRMicrosoftSqlServerAs.MBC_SSASDX;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The JSON of a Tabular model (model.bim) or a Power BI data model (DataModelSchema): the database
 * (name, compatibility level) and its model (data sources, tables, relationships, shared
 * expressions).
 */
public class DataModelSchema {

	private final JSONObject database;
	private final JSONObject model;

	private DataModelSchema(JSONObject database, JSONObject model) {
		this.database = database;
		this.model = model;
	}

	/** The schema of the JSON; a JSON object with no model is not a model file. */
	public static DataModelSchema parse(JSONObject json) throws MIRException {
		Object model = json.get("model");
		if (!(model instanceof JSONObject))
			throw new MIRException(MBC_SSASDX.ERR_NOT_SSAS_FILE.getMessage());
		return new DataModelSchema(json, (JSONObject) model);
	}

	public String getName() {
		Object name = this.database.get("name");
		if (name == null)
			name = this.model.get("name");
		return name == null ? "Model" : name.toString();
	}

	public Object getCompatibilityLevel() {
		return this.database.get("compatibilityLevel");
	}

	public List<JSONObject> getDataSources() {
		return getObjects(this.model, "dataSources");
	}

	public List<JSONObject> getTables() {
		return getObjects(this.model, "tables");
	}

	public List<JSONObject> getRelationships() {
		return getObjects(this.model, "relationships");
	}

	public List<JSONObject> getExpressions() {
		return getObjects(this.model, "expressions");
	}

	/** The objects of an array member; none when it is missing. */
	public static List<JSONObject> getObjects(JSONObject object, String member) {
		List<JSONObject> objects = new ArrayList<JSONObject>();
		Object value = object == null ? null : object.get(member);
		if (value instanceof JSONArray) {
			for (Object item : (JSONArray) value) {
				if (item instanceof JSONObject)
					objects.add((JSONObject) item);
			}
		}
		return objects;
	}

	/** A text member, which the file may write as an array of lines. */
	public static String getText(JSONObject object, String member) {
		Object value = object == null ? null : object.get(member);
		if (value instanceof JSONArray) {
			List<String> lines = new ArrayList<String>();
			for (Object line : (JSONArray) value)
				lines.add(String.valueOf(line));
			return String.join("\n", lines);
		}
		return value == null ? null : value.toString();
	}
}
