package MITI.bridges.atlas.api;

import MITI.MIRException;
import MITI.bridges.atlas.MIRAtlasImport.LineageDirection;
import MITI.bridges.atlas.common.HttpClient;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The calls of the Atlas REST API v2 that the import makes: the search of the start entities (DSL
 * when the query reads as one, else full-text over data sets), page by page, an entity by its
 * guid, and the lineage of an entity in the chosen direction.
 */
public class AtlasApiV2 {

	/** A DSL query: a type name, optionally followed by a clause. */
	private static final Pattern DSL = Pattern.compile("(?i)^\\w+(\\s+(where|select|limit|offset|orderby|groupby|isa|has)\\b.*)?$");

	/** How many hops of lineage are followed from a start entity. */
	private static final int LINEAGE_DEPTH = 10;

	private final HttpClient client;
	private final String query;
	private final int threads;
	private final int requestLimit;
	private final int entitiesLimit;
	private final LineageDirection direction;

	/**
	 * @param requestLimit entities per search request, 0 for one request
	 * @param entitiesLimit the most entities the search returns, 0 for all
	 */
	public AtlasApiV2(HttpClient client, String query, int threads, int requestLimit, int entitiesLimit, LineageDirection direction) {
		this.client = client;
		this.query = query == null ? "" : query.trim();
		this.threads = threads > 0 ? threads : 1;
		this.requestLimit = Math.max(requestLimit, 0);
		this.entitiesLimit = Math.max(entitiesLimit, 0);
		this.direction = direction;
	}

	public int getThreads() {
		return threads;
	}

	/** @return true when the query is a DSL query, false for a full-text one */
	static boolean isDslQuery(String query) {
		return DSL.matcher(query).matches() && !query.contains("*");
	}

	/** @return the entity headers the query finds, at most entitiesLimit of them */
	public List<JSONObject> searchEntities() throws MIRException {
		String encoded = URLEncoder.encode(query, StandardCharsets.UTF_8);
		String url = client.getBaseUrl() + (isDslQuery(query) ? "api/atlas/v2/search/dsl?query=" + encoded
				: "api/atlas/v2/search/basic?typeName=DataSet&query=" + encoded);
		List<JSONObject> result = new ArrayList<>();
		for (int offset = 0;; offset += requestLimit) {
			int limit = requestLimit;
			if (entitiesLimit > 0 && (limit == 0 || limit > entitiesLimit - result.size()))
				limit = entitiesLimit - result.size();
			JSONObject page = (JSONObject) client.get(limit > 0 ? url + "&limit=" + limit + "&offset=" + offset : url);
			if (page == null)
				throw new MIRException(MBI_ATLAS.ERR_EMPTY_RESPONSE.getMessage("search"));
			JSONArray entities = (JSONArray) page.get("entities");
			if (entities != null) {
				for (Object entity : entities)
					result.add((JSONObject) entity);
			}
			if (requestLimit == 0 || entities == null || entities.size() < limit || (entitiesLimit > 0 && result.size() >= entitiesLimit))
				return result;
		}
	}

	/** @return the entity with its referred entities ("entity", "referredEntities") */
	public JSONObject getEntity(String guid) throws MIRException {
		JSONObject response = (JSONObject) client.get(client.getBaseUrl() + "api/atlas/v2/entity/guid/" + guid);
		if (response == null || response.get("entity") == null)
			throw new MIRException(MBI_ATLAS.ERR_EMPTY_RESPONSE.getMessage(guid));
		return response;
	}

	/** @return the lineage of the entity ("guidEntityMap", "relations") in the chosen direction */
	public JSONObject getLineage(String guid) throws MIRException {
		JSONObject response = (JSONObject) client.get(client.getBaseUrl() + "api/atlas/v2/lineage/" + guid + "?direction=" + direction.name() + "&depth=" + LINEAGE_DEPTH);
		if (response == null)
			throw new MIRException(MBI_ATLAS.ERR_EMPTY_RESPONSE.getMessage(guid));
		return response;
	}
}
