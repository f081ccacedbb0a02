/*
 * Copies the properties in a Qlik engine response's "qProp" object onto a SheetObject: the extends
 * id, the title as its name, markdown text, and the dimensions and measures of each hypercube
 * definition, or the list object fields when there is no hypercube. parseResponse drives the flow:
 * it reads qProp, then passes each definition from the overridable getHyperCubeDefs to
 * parseHyperCubeDef, which hands dimension and measure arrays to processDimensions and
 * processMeasures. All results go into the sheetObject given to the constructor, and parseResponse
 * returns -1 on both of its paths.
 */
package MITI.bridges.qliksense.Import.Wrappers;

import MITI.bridges.qliksense.Import.QlikSenseObject.SheetObject;

import java.util.Arrays;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class GetSheetObjectProperties extends BaseGetProperties
{
    private SheetObject sheetObject;
    /**
     * When true, the title is never copied into the sheet object's name; the other properties are
     * still read.
     */
    private boolean isChild = false;

    public GetSheetObjectProperties(long qHandleId, SheetObject sheetObject){
        this.qHandleId = qHandleId;
        this.sheetObject = sheetObject;
    }
    public GetSheetObjectProperties(long qHandleId, SheetObject sheetObject, boolean isChild){
        this.qHandleId = qHandleId;
        this.sheetObject = sheetObject;
        this.isChild = isChild;
    }

    @Override
    protected long parseResponse(JSONObject response)
    {
        JSONObject prop = (JSONObject) response.get("qProp");
        if(prop == null)
        {
            return -1;
        }
        if(prop.get("qExtendsId") != null) {
            sheetObject.extendsId =  prop.get("qExtendsId").toString();
        }

        // The title is skipped when it is absent or its string form is empty; otherwise it is
        // either an expression object or a plain value.
        if (!isChild && prop.get("title") != null && !prop.get("title").toString().isEmpty())
        {
            if (prop.get("title") instanceof JSONObject) {
                JSONObject stringExpression = (JSONObject)((JSONObject) prop.get("title")).get("qStringExpression");
                if (stringExpression != null)
                {
                    Object expr = stringExpression.get("qExpr");
                    if (expr != null && !expr.toString().isEmpty())
                    {
                        // A leading "=" is dropped only for the display name: "=Sum(Sales)" gives
                        // the name "Sum(Sales)" while the name expression keeps "=Sum(Sales)".
                        if(expr.toString().startsWith("="))
                            sheetObject.setName(expr.toString().substring(1));
                        else
                            sheetObject.setName(expr.toString());
                        sheetObject.setNameExpression(expr.toString());
                    }
                }
            }
            else {
                sheetObject.setName(prop.get("title").toString());
            }
        }

        Object markdown = prop.get("markdown");
        if (markdown!=null)
        {
            sheetObject.text = markdown.toString();
        }

        // With the default getHyperCubeDefs this list holds exactly one element, which is null
        // when qHyperCubeDef is missing, and that null sends parseHyperCubeDef to the list object
        // branch.
        List<JSONObject> hyperCubeDefs = getHyperCubeDefs(prop);
        for(JSONObject hyperCubeDef : hyperCubeDefs)
        {
            parseHyperCubeDef(prop, hyperCubeDef);
        }
        return -1;
    }

    protected List<JSONObject> getHyperCubeDefs(JSONObject prop)
    {
        JSONObject hyperCubeDef = (JSONObject) prop.get("qHyperCubeDef");
        // Arrays.asList gives a fixed-size list and accepts a null element here; subclasses can
        // override this to return several definitions.
        return Arrays.asList(hyperCubeDef);
    }

    private void parseHyperCubeDef(JSONObject prop, JSONObject hyperCubeDef) {
        if (hyperCubeDef != null) {
            JSONObject calcCond = ((JSONObject) hyperCubeDef.get("qCalcCond"));
            if (calcCond != null && !calcCond.isEmpty()) {
                // The condition text is taken from the qv entry and only when qCalcCond has at
                // least one entry.
                sheetObject.calcCondition = calcCond.get("qv").toString();
            }
            processDimensions(hyperCubeDef.get("qDimensions"));
            processMeasures(hyperCubeDef.get("qMeasures"));

            // Dimensions and measures under qLayoutExclude are read the same way and appended to
            // the same collections as the main ones.
            Object layoutExclude = hyperCubeDef.get("qLayoutExclude");
            if (layoutExclude != null) {
                Object layoutHyperCubeDef = ((JSONObject) layoutExclude).get("qHyperCubeDef");
                if (layoutHyperCubeDef != null) {
                    processDimensions(((JSONObject) layoutHyperCubeDef).get("qDimensions"));
                    processMeasures(((JSONObject) layoutHyperCubeDef).get("qMeasures"));
                }
            }
        }
        else {
            JSONObject listObjectDef = (JSONObject) prop.get("qListObjectDef");
            if (listObjectDef != null) {
                Object libraryId = listObjectDef.get("qLibraryId");
                if (libraryId != null) {
                    // A library dimension from a list object is recorded with an empty condition
                    // string.
                    sheetObject.dimensionIds.put(libraryId.toString(),"");
                }
                else {
                    // Each field def is stored with the same text as both raw value and
                    // expression, so no brackets are added here, unlike in processDimensions.
                    for (Object fieldDef : (JSONArray) ((JSONObject) listObjectDef.get("qDef")).get("qFieldDefs")) {
                        String fieldExpression = fieldDef.toString();
                        if (!fieldExpression.startsWith("=")) {
                        }
                        sheetObject.dimensionFieldExpresions.add(new SheetObject.DimensionFieldExpression(fieldDef.toString(), fieldExpression));
                    }
                }
            }
        }
    }

    private void processMeasures(Object measures)
    {
        if (measures != null) {
            for (Object measure : (JSONArray) measures) {
                Object libraryId = ((JSONObject) measure).get("qLibraryId");
                JSONObject calcCond = ((JSONObject) ((JSONObject) measure).get("qCalcCond"));
                // Measures that point to a library item are keyed by that id, with the qv of their
                // condition or "" when there is none; only measures without a library id get
                // inline expressions.
                if (libraryId != null) {
                    String condValue = "";
                    if (calcCond != null && !calcCond.isEmpty()) {
                        condValue = calcCond.get("qv").toString();
                    }
                    sheetObject.measureIds.put(libraryId.toString(), condValue);
                } else {
                    JSONObject def = (JSONObject) ((JSONObject) measure).get("qDef");
                    JSONArray fieldDefs = (JSONArray) def.get("qFieldDefs");
                    Object label = def.get("qLabel");
                    String fieldExpression;
                    SheetObject.MeasureFieldExpression measureExpression = new SheetObject.MeasureFieldExpression();
                    if (label != null) {
                        measureExpression.label = label.toString();
                    }
                    // With qFieldDefs every entry is collected; otherwise the single qDef string
                    // is used, and in both cases the measure expression is added, even when it
                    // holds no expressions.
                    if (fieldDefs != null) {
                        for (Object fieldDef : fieldDefs) {
                            fieldExpression = fieldDef.toString();
                            measureExpression.measureFieldExpressions.add(fieldExpression);
                        }
                        sheetObject.measureFieldExpressions.add(measureExpression);
                    } else {
                        Object qDefValue = def.get("qDef");
                        if (qDefValue != null) {
                            fieldExpression = qDefValue.toString();
                            measureExpression.measureFieldExpressions.add(fieldExpression);
                        }
                         sheetObject.measureFieldExpressions.add(measureExpression);
                    }
                }
            }
        }
    }

    private void processDimensions(Object dimensions)
    {
        if (dimensions != null) {
            for (Object dimension : (JSONArray) dimensions) {
                Object libraryId = ((JSONObject) dimension).get("qLibraryId");
                JSONObject calcCond = ((JSONObject) ((JSONObject) dimension).get("qCalcCond"));
                // Library dimensions are recorded by id with their condition, the same way
                // processMeasures handles library measures.
                if (libraryId != null) {
                    String condValue = "";
                    if (calcCond != null && !calcCond.isEmpty()) {
                        condValue = calcCond.get("qv").toString();
                    }
                    sheetObject.dimensionIds.put(libraryId.toString(), condValue);
                } else {
                    JSONObject def = (JSONObject) ((JSONObject) dimension).get("qDef");
                    for (Object fieldDef : (JSONArray) def.get("qFieldDefs")) {
                        String fieldExpression = fieldDef.toString();
                        // Plain field names are wrapped in brackets, so "Region" becomes
                        // "[Region]", while a calculated expression such as "=Year(Date)" is kept
                        // unchanged.
                        if (!fieldExpression.startsWith("=")) {
                            fieldExpression = "[" + fieldExpression + "]";
                        }
                        sheetObject.dimensionFieldExpresions.add(new SheetObject.DimensionFieldExpression(fieldDef.toString(), fieldExpression));
                    }

                    // Labels are appended to one shared list in array order, apart from the field
                    // expressions, so nothing ties a label to its field beyond position.
                    JSONArray fieldLabels = (JSONArray) def.get("qFieldLabels");
                    if (fieldLabels != null) {
                        for (Object fieldLabel : fieldLabels) {
                            sheetObject.dimensionFieldLables.add(fieldLabel.toString());
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getRequestName()
    {
        // Label that names this request.
        return "get SheetObject properties";
    }
}
