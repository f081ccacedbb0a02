/*
 * Holds one query read from JSON: its id, model and view names, a list of field names, a slug and
 * a visualisation config. parse fills these from the JSON keys, and getSourceModels adds the model
 * name to a set supplied by the caller.
 */
package MITI.bridges.looker.Import.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class Query extends LookerBaseObject {
    //fields
    private Long id;
    private String model;
    private String view;
    /**
     * Starts as an empty list, so getFields does not return null unless setFields is given null.
     */
    private List<String> fields = new ArrayList<>();
    private String slug;
    private VisConfig visConfig;

    @Override
    public void parse(JSONObject jsonObject) {
        id = (Long) jsonObject.get("id");
        model = (String) jsonObject.get("model");
        view = (String) jsonObject.get("view");
        Object fieldsObj = jsonObject.get("fields");
        if (fieldsObj instanceof JSONArray) {
            // Entries are appended, not replaced, and non-string entries are skipped: ["a.x", 3,
            // "b.y"] yields two fields. Parsing twice on one instance keeps the fields from both
            // runs.
            for (Object field : (JSONArray) fieldsObj) {
                if (field instanceof String) {
                    this.fields.add((String) field);
                }
            }
        }
        slug = (String) jsonObject.get("slug");
        Object visConfigObj = jsonObject.get("vis_config");
        if (visConfigObj instanceof JSONObject) {
            // vis_config is handed as a whole to the base class's parseObject, unlike the fields
            // above, which are read one by one.
            visConfig = parseObject(visConfigObj, VisConfig.class);
        }


    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public VisConfig getVisConfig() {
        return visConfig;
    }

    public void setVisConfig(VisConfig visConfig) {
        this.visConfig = visConfig;
    }

    public void getSourceModels(Set<String> models) {
        // A null or empty model name is skipped; because models is a Set, repeated calls with the
        // same name store it once.
        if (model != null && !model.isEmpty()) {
            models.add(model);
        }
    }
}
