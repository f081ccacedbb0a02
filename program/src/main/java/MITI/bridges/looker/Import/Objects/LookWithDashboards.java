/*
 * Holds one look together with the dashboards it appears on, read from a json-simple JSONObject.
 * parse copies each scalar key into a field with a direct cast, builds the user, space and model
 * sub-objects through the inherited parseObject, and hands the dashboards array to parseArray with
 * DashboardBase as the element type. The getters and setters only read and replace the results.
 */
package MITI.bridges.looker.Import.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

public class LookWithDashboards extends LookerBaseObject {

	/**
	 * Cast directly to Long, so an id sent as a JSON string makes parse throw ClassCastException;
	 * Look instead reads id as a String through parseId.
	 */
	private Long id;
	/**
	 * A Long here, while Look stores content_metadata_id as a String.
	 */
	private Long contentMetadataId;
	private String title;
	private UserIdOnly user;
	private Long queryId;
	private String description;
	private String shortUrl;
	private SpaceBase space;
	private Boolean isPublic;
	private String publicSlug;
	private LookModel model;
	private String publicUrl;
	private String embedUrl;
	private String googleSpreadsheetFormula;
	private String excelFileUrl;
	private String createdAt;
	private String updatedAt;
	private Long deleterId;
	private Boolean deleted;
	private String deletedAt;
	private Boolean isRunOnLoad; 
	/**
	 * Created empty at construction, so getDashboards returns a list even before parse runs; parse
	 * fills this same list object rather than assigning a new one.
	 */
	private List<DashboardBase> dashboards = new ArrayList<>();
	
	/**
	 * Reads the keys in a fixed order with no validation; a value of an unexpected type makes its
	 * cast throw and leaves the later fields unset.
	 */
	@Override
	public void parse(JSONObject json) {		
		// parse main look object
		id = (Long) json.get("id");
		contentMetadataId = (Long) json.get("content_metadata_id");
		title = (String) json.get("title");
		// Unlike Look, the nested user, space and model values go to the inherited parseObject
		// with the class to build, instead of being checked and parsed inline.
		user = parseObject(json.get("user"), UserIdOnly.class);
		queryId = (Long) json.get("query_id");
		description = (String) json.get("description");
		shortUrl = (String) json.get("short_url");
		space = parseObject(json.get("space"), SpaceBase.class);
		isPublic = (Boolean) json.get("public");
		publicSlug = (String) json.get("public_slug");
		model = parseObject(json.get("model"), LookModel.class);
		publicUrl = (String) json.get("public_url");
		embedUrl = (String) json.get("embed_url");
		googleSpreadsheetFormula = (String) json.get("google_spreadsheet_formula");
		excelFileUrl = (String) json.get("excel_file_url");
		createdAt =  (String) json.get("created_at");
		updatedAt =  (String) json.get("updated_at");
		deleterId = (Long) json.get("deleter_id");
		deleted = (Boolean) json.get("deleted");
		deletedAt = (String) json.get("deleted_at");
		// Null when the key is absent, which is distinct from false.
		isRunOnLoad = (Boolean) json.get("is_run_on_load");
		
		// dashboards
		Object o = json.get("dashboards");
		// The value is passed uncast, with DashboardBase.class, the base class that Dashboard
		// extends, as the element type.
		parseArray(o, dashboards, DashboardBase.class);
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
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

	public void setUser(UserIdOnly user) {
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

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	public SpaceBase getSpace() {
		return space;
	}

	public void setSpace(SpaceBase space) {
		this.space = space;
	}

	public String getPublicSlug() {
		return publicSlug;
	}

	public void setPublicSlug(String publicSlug) {
		this.publicSlug = publicSlug;
	}

	public LookModel getModel() {
		return model;
	}

	public void setModel(LookModel model) {
		this.model = model;
	}

	public String getPublicUrl() {
		return publicUrl;
	}

	public void setPublicUrl(String publicUrl) {
		this.publicUrl = publicUrl;
	}

	public String getEmbedUrl() {
		return embedUrl;
	}

	public void setEmbedUrl(String embedUrl) {
		this.embedUrl = embedUrl;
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

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public Boolean getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(Boolean isPublic) {
		this.isPublic = isPublic;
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

	public String getDeletedAt() {
		return deletedAt;
	}

	public void setDeletedAt(String deletedAt) {
		this.deletedAt = deletedAt;
	}

	public Boolean getIsRunOnLoad() {
		return isRunOnLoad;
	}

	public void setIsRunOnLoad(Boolean isRunOnLoad) {
		this.isRunOnLoad = isRunOnLoad;
	}

	public List<DashboardBase> getDashboards() {
		return dashboards;
	}

	public void setDashboards(List<DashboardBase> dashboards) {
		this.dashboards = dashboards;
	}
}
