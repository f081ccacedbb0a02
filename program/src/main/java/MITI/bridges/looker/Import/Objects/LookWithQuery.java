/*
 * Maps one JSON object describing a look into typed fields, including a nested user, space, model
 * and query that are each built from their own JSON sub-object by that child's parse method. The
 * caller creates an instance and calls parse; afterwards the getters expose what was read, and the
 * setters let other code overwrite any value. The query member therefore carries its own field
 * list and vis_config, read by Query.parse.
 */
package MITI.bridges.looker.Import.Objects;

import org.json.simple.JSONObject;

public class LookWithQuery extends LookerBaseObject {
    //fields
    private String id;
    /**
     * Numeric ids are kept as Long because json-simple returns JSON integers as Long; a key that
     * is absent leaves the field null.
     */
    private Long contentMetadataId;
    private String title;
    private UserIdOnly user;
    private Long queryId;
    private String description;
    private SpaceBase space;
    /**
     * Boolean rather than boolean, so a missing "public" key stays null and is not the same as an
     * explicit false.
     */
    private Boolean isPublic;
    private String publicSlug;
    private LookModel model;
    private String googleSpreadsheetFormula;
    private String excelFileUrl;
    private String url;
    private Query query;
    /**
     * Timestamps are stored as the raw strings from the JSON; no date parsing happens here.
     */
    private String createdAt;
    private String updatedAt;
    private String deletedAt;
    private Long lastUpdaterId;
    private Long deleterId;
    private Boolean deleted;

    @Override
    public void parse(JSONObject jsonObject) {
        // Only id goes through parseId and is stored as a String; the other ids below are cast
        // straight to Long.
        id = parseId(jsonObject, "id");
        // Each direct cast throws ClassCastException if the JSON holds another type; for example a
        // decimal such as 1.5 arrives as Double and fails the Long cast. A missing key yields null
        // without error.
        contentMetadataId = (Long) jsonObject.get("content_metadata_id");
        title = (String) jsonObject.get("title");
        Object userObj = jsonObject.get("user");
        // The nested object is built only when the value is a JSON object; if the key is missing,
        // null or of another type, user keeps whatever it held before, so a second parse on the
        // same instance can leave an earlier user in place.
        if (userObj instanceof JSONObject) {
            user = new UserIdOnly();
            user.parse((JSONObject) userObj);
        }
        queryId = (Long) jsonObject.get("query_id");
        description = (String) jsonObject.get("description");
        Object spaceObj = jsonObject.get("space");
        if (spaceObj instanceof JSONObject) {
            space = new SpaceBase();
            space.parse((JSONObject) spaceObj);
        }
        isPublic = (Boolean) jsonObject.get("public");
        publicSlug = (String) jsonObject.get("public_slug");
        Object modelObject = jsonObject.get("model");
        // Same rule as for user: model is replaced only when "model" holds a JSON object.
        if (modelObject instanceof JSONObject) {
            model = new LookModel();
            model.parse((JSONObject) modelObject);
        }
        googleSpreadsheetFormula = (String) jsonObject.get("google_spreadsheet_formula");
        excelFileUrl = (String) jsonObject.get("excel_file_url");
        url = (String) jsonObject.get("url");
        Object queryObj = jsonObject.get("query");
        // The query is parsed from its embedded object, while query_id above is read separately,
        // so nothing checks that the two agree.
        if (queryObj instanceof JSONObject) {
            query = new Query();
            query.parse((JSONObject) queryObj);
        }
        createdAt = (String) jsonObject.get("created_at");
        updatedAt = (String) jsonObject.get("updated_at");
        deletedAt = (String) jsonObject.get("deleted_at");
        lastUpdaterId = (Long) jsonObject.get("last_updater_id");
        deleterId = (Long) jsonObject.get("deleter_id");
        // deleted may be null when the key is absent, so unboxing it into a boolean without a null
        // check throws NullPointerException.
        deleted = (Boolean) jsonObject.get("deleted");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getContentMetadataId() {
        return contentMetadataId;
    }

    public void setContentMetadataId(Long contentMetadataId) {
        this.contentMetadataId = contentMetadataId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserIdOnly getUser() {
        return user;
    }

    /**
     * Stores the whole UserIdOnly object, the same reference that getUser returns.
     */
    public void setUserId(UserIdOnly user) {
        this.user = user;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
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

    public Long getLastUpdaterId() {
        return lastUpdaterId;
    }

    public void setLastUpdaterId(Long lastUpdaterId) {
        this.lastUpdaterId = lastUpdaterId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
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

    public Boolean getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(Boolean aPublic) {
        isPublic = aPublic;
    }

    public String getPublicSlug() {
        return publicSlug;
    }

    public void setPublicSlug(String publicSlug) {
        this.publicSlug = publicSlug;
    }
}
