/*
 * Reads an object carrying an id, a query id, an embedded query, dynamic fields and a
 * visualisation config from JSON. The embedded query is parsed by Query.parse. getSourceModels
 * forwards to that query, so model names from many such objects can be gathered into one set.
 */
package MITI.bridges.looker.Import.Objects;

import java.util.Set;

import org.json.simple.JSONObject;

public class ResultMakerWithIdVisConfigAndDynamicFields extends LookerBaseObject {
    //fields
    private Long id;
    private Long queryId;
    private Query query;
    private String dynamicFields;
    private VisConfig visConfig;


    @Override
    public void parse(JSONObject jsonObject) {
        id = (Long) jsonObject.get("id");
        queryId = (Long) jsonObject.get("query_id");
        Object queryObj = jsonObject.get("query");
        if (queryObj instanceof JSONObject) {
            query = new Query();
            query.parse((JSONObject) queryObj);
        }
        // dynamic_fields is kept as a raw string; because of the cast, a JSON array or object
        // under this key throws ClassCastException.
        dynamicFields = (String) jsonObject.get("dynamic_fields");
        Object visConfigObj = jsonObject.get("vis_config");
        // visConfig is replaced only when vis_config holds a JSON object; otherwise it keeps its
        // earlier value.
        if (visConfigObj instanceof JSONObject) {
            visConfig = parseObject(visConfigObj, VisConfig.class);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getQueryId() {
        return queryId;
    }

    public void setQueryId(Long queryId) {
        this.queryId = queryId;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public String getDynamicFields() {
        return dynamicFields;
    }

    public void setDynamicFields(String dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    public VisConfig getVisConfig() {
        return visConfig;
    }

    public void setVisConfig(VisConfig visConfig) {
        this.visConfig = visConfig;
    }

    public void getSourceModels(Set<String> models) {
        // With no embedded query nothing is added; queryId alone is never used to find a model.
        if (query != null) {
            query.getSourceModels(models);
        }
    }
}
