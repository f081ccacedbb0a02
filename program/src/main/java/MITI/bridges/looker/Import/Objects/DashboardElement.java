/*
 * Reads one dashboard tile from its JSON: id, type, titles, text body and the look, query and
 * result maker it may hold, each nested object parsed by its own class through parseObject.
 * getSourceModels gathers the LookML model names these sources name into a set the caller owns.
 */
package MITI.bridges.looker.Import.Objects;

import java.util.Set;

import org.json.simple.JSONObject;

/**
 * A tile of a dashboard: text, a visualization over its own query, or a look.
 */
public class DashboardElement extends LookerBaseObject {
	private String id;
	private String type;
	private String title;
	private String titleText;
	private String body;
	private LookWithQuery look;
	private Query query;
	private Long queryId;
	private ResultMakerWithIdVisConfigAndDynamicFields resultMaker;

	@Override
	public void parse(JSONObject json) {
		id = parseId(json, "id");
		type = (String) json.get("type");
		title = (String) json.get("title");
		titleText = (String) json.get("title_text");
		body = (String) json.get("body_text");
		look = parseObject(json.get("look"), LookWithQuery.class);
		query = parseObject(json.get("query"), Query.class);
		// json-simple reads JSON integers as Long, hence the cast; a tile can carry this id
		// without a nested query object.
		queryId = (Long) json.get("query_id");
		resultMaker = parseObject(json.get("result_maker"), ResultMakerWithIdVisConfigAndDynamicFields.class);
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleText() {
		return titleText;
	}

	public String getBody() {
		return body;
	}

	public LookWithQuery getLook() {
		return look;
	}

	public Query getQuery() {
		return query;
	}

	public Long getQueryId() {
		return queryId;
	}

	public ResultMakerWithIdVisConfigAndDynamicFields getResultMaker() {
		return resultMaker;
	}

	/**
	 * Adds the models of the element's query, result maker and look to models.
	 */
	public void getSourceModels(Set<String> models) {
		// Each source may be absent, so each is checked; a model named by several sources lands in
		// the set once.
		if (query != null) {
			query.getSourceModels(models);
		}
		if (resultMaker != null) {
			resultMaker.getSourceModels(models);
		}
		if (look != null) {
			// The look's model is added by its id, then the look's query adds the models it reads.
			if (look.getModel() != null && look.getModel().getId() != null) {
				models.add(look.getModel().getId());
			}
			if (look.getQuery() != null) {
				look.getQuery().getSourceModels(models);
			}
		}
	}
}
