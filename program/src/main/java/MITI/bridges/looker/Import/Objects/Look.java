/*
 * Holds one look read from a json-simple JSONObject. parse copies each known snake_case key into a
 * field, and for the user, space, model and query keys it builds a UserIdOnly, SpaceBase,
 * LookModel or Query and lets that object parse its own sub-object. The getters and setters only
 * read and replace those fields, so every getter returns null until parse or a setter has run.
 * Keys missing from the JSON leave the directly cast fields null.
 */
package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

/*
{
      "id": "1",
      "user_id": "1",
      "title": "Orders",
      "description": "Use Looks to save, reuse, and share queries. By changing the queries associated with an existing Look, you can 'evolve' that Look over time, while ensuring that anyone who has anyone who has scheduled or embedded that Look will see the new data.",
      "deleted": false,
      "created_at": "2020-11-19T07:45:01.000Z",
      "public": false,
      "embed_url": "embed/looks/1",
      "is_run_on_load": false,
      "query_id": "1",
      "last_updater_id": null,
      "deleter_id": null,
      "deleted_at": null,
      "last_viewed_at": "2021-04-29T16:30:19.607Z",
      "space_id": "1",
      "space": {},
      "folder": {},
      "user": {},
      "content_favorite_id": "1",
      "public_slug": "...",
      "short_url": "looks/1",
      "last_accessed_at": "2021-04-29T16:30:19.607Z",
      "favorite_count": 0,
      "last_updater_name": null,
      "deleter_name": null,
      "dashboards": [],
      "alerts": [],
      "content_metadata_id": "1",
      "cm_favorite": 0,
      "view_count": 3,
      "last_viewed_by_user_id": "1",
      "last_viewed_by_user_name": "...",
      "scheduled_plans": []
}
*/

public class Look extends LookerBaseObject {
	
	/**
	 * Kept as a String and filled through the inherited parseId, unlike userId and queryId, which
	 * are cast straight to Long.
	 */
	private String id;

	
	/**
	 * Also read through parseId and stored as a String here, while LookWithDashboards keeps the
	 * same key as a Long.
	 */
	private String contentMetadataId;
	private String title;
	/**
	 * Built only when the user key holds a nested object; userId below is the separate user_id
	 * number.
	 */
	private UserIdOnly user;
	private Long userId;
	private Long queryId;
	private String description;
	/**
	 * Parsed from the nested space object, while spaceId is read on its own from space_id, so
	 * either can be set without the other.
	 */
	private SpaceBase space;
	private Boolean isPublic;
	private String publicSlug;
	private String spaceId;
	private LookModel model;
	private String googleSpreadsheetFormula;
	private String excelFileUrl;
	/**
	 * Set only when the JSON embeds a whole query object; queryId holds just its number and can be
	 * set without it.
	 */
	private Query query;
	private String createdAt;
	private String deletedAt;
	private String updatedAt;
	private Long lastUpdaterId;

	private Long deleterId;
	
	private Boolean deleted;
	
	// helpers
	private JSONObject jsonObject;
	
	/**
	 * Runs top to bottom with no validation; a value whose type differs from its cast makes the
	 * cast throw ClassCastException and stops parsing part way, with the earlier fields already
	 * set.
	 */
	@Override
	public void parse(JSONObject json) {
		// parse main look object
		jsonObject = json;
		id = parseId(json, "id");
		contentMetadataId = parseId(json, "content_metadata_id");
		title = (String) json.get("title");
		// The instanceof test skips both a missing key and a JSON null, so user keeps its previous
		// value instead of being replaced; on a fresh Look that value is null.
		Object o = json.get("user");
		if (o instanceof JSONObject) {
			user = new UserIdOnly();
			user.parse((JSONObject) o);	
		}
		// json-simple returns whole numbers as Long, hence the cast; a missing key or JSON null
		// gives null.
		userId = (Long) json.get("user_id");
		queryId = (Long) json.get("query_id");
		description = (String) json.get("description");
		o = json.get("space");
		if (o instanceof JSONObject) {
			space = new SpaceBase();
			space.parse((JSONObject) o);
		}
		// Comes from the key public; a missing key leaves it null rather than false.
		isPublic = (Boolean) json.get("public");
		publicSlug = (String) json.get("public_slug");
		spaceId = parseId(json, "space_id");
		o = json.get("model");
		if (o instanceof JSONObject) {
			model = new LookModel();
			model.parse((JSONObject) o);
		}
		googleSpreadsheetFormula = (String) json.get("google_spreadsheet_formula");
		excelFileUrl = (String) json.get("excel_file_url");
		o = json.get("query");
		if (o instanceof JSONObject) {
			query = new Query();
			query.parse((JSONObject) o);
		}
		// Timestamps stay as raw strings; Util.convertDate turns such a string into a MIRDate.
		createdAt =  (String) json.get("created_at");
		updatedAt =  (String) json.get("updated_at");
		deletedAt = (String)json.get("deleted_at");
		lastUpdaterId = (Long) json.get("last_updater_id");
		deleterId = (Long) json.get("deleter_id");
		// A Boolean wrapper, so null means the key was absent, which is distinct from false.
		deleted = (Boolean) json.get("deleted");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContentMetadataId() {
		return contentMetadataId;
	}

	public void setContentMetadataId(String contentMetadataId) {
		this.contentMetadataId = contentMetadataId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getQueryId() {
		return queryId;
	}

	public void setQueryId(Long queryId) {
		this.queryId = queryId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SpaceBase getSpace() {
		return space;
	}

	public void setSpace(SpaceBase space) {
		this.space = space;
	}

	public Boolean getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
	}

	public String getPublicSlug() {
		return publicSlug;
	}

	public void setPublicSlug(String publicSlug) {
		this.publicSlug = publicSlug;
	}

	public String getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(String spaceId) {
		this.spaceId = spaceId;
	}

	public LookModel getModel() {
		return model;
	}

	public void setModel(LookModel model) {
		this.model = model;
	}

	public String getGoogleSpreadsheetFormula() {
		return googleSpreadsheetFormula;
	}

	public void setGoogleSpreadsheetFormula(String googleSpreadsheetFormula) {
		this.googleSpreadsheetFormula = googleSpreadsheetFormula;
	}

	public String getExcelFileUrl() {
		return excelFileUrl;
	}

	public void setExcelFileUrl(String excelFileUrl) {
		this.excelFileUrl = excelFileUrl;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getDeletedAt() {
		return deletedAt;
	}

	public void setDeletedAt(String deletedAt) {
		this.deletedAt = deletedAt;
	}
	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Long getLastUpdaterId() {
		return lastUpdaterId;
	}

	public void setLastUpdaterId(Long lastUpdaterId) {
		this.lastUpdaterId = lastUpdaterId;
	}

	public Long getDeleterId() {
		return deleterId;
	}

	public void setDeleterId(Long deleterId) {
		this.deleterId = deleterId;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public UserIdOnly getUser() {
		return user;
	}

	public void setUser(UserIdOnly user) {
		this.user = user;
	}
}
