/*
 * Reads an OpenAPI JSON document with Jackson and builds a MIRStoreModel from it. Tags and
 * operations become design packages, each operation gets a "Parameters" class and a "Responses"
 * class, and reusable schemas become classes under a "Models" package. importModel drives one run:
 * processStream parses the file, importModelProperties detects the version, and reusable
 * components are registered before "paths" is walked so that "$ref" lookups can find them. The
 * instance keeps per-run state (model, rootNode, version and the two lookup maps) that all the
 * import methods read and write. Attribute types come from createAttributeType, which tries a
 * class type first, then an array, then a scalar derived type with enum literals.
 */
package MITI.bridges.OpenApi.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIROpenApi.MBI_API;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassType;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.util.log.MIRLogger;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.JsonNodeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class JsonMetadataLoader {
    
    /**
     * Native type labels written onto the created packages, classes and attributes, so each
     * imported object records which OpenAPI construct it came from.
     */
    private static final String NATIVE_TYPE_COMPONENTS = "Components";
    private static final String NATIVE_TYPE_COMPONENT = "Component";
    private static final String NATIVE_TYPE_TAG = "Tag";
    private static final String NATIVE_TYPE_OPERATION = "Operation";
    private static final String NATIVE_TYPE_PARAMETERS = "Parameters";
    private static final String NATIVE_TYPE_PARAMETER = "Parameter";
    private static final String NATIVE_TYPE_RESPONSES = "Responses";
    private static final String NATIVE_TYPE_RESPONSE = "Response";
    private static final String NATIVE_TYPE_PROPERTY = "Property";
    private static final String NATIVE_TYPE_OBJECT = "Object";
    private static final String NATIVE_TYPE_ATTRIBUTE = "Attribute";
    
    /**
     * Names of the user-defined property types that collect MIME type literals from "consumes" and
     * "produces"; parameter classes and response classes each get one value of these.
     */
    private static final String PARAMETER_CONTENT_TYPE = "Parameter content type";
    private static final String RESPONSE_CONTENT_TYPE = "Response content type";
    
    /**
     * Only these two values are assigned: importModelProperties sets version to 3 when the
     * "openapi" field starts with "3." and to 2 otherwise.
     */
    private static final int OPEN_API_VERSION_2 = 2;
    private static final int OPEN_API_VERSION_3 = 3;
    /**
     * Holds 0 until importModelProperties runs; every later check compares it only against
     * OPEN_API_VERSION_3.
     */
    private int version;
            
    /**
     * model is replaced with a new instance on each importModel call, and rootNode on each
     * processStream call.
     */
    private MIRStoreModel model = null;
    private JsonNode rootNode = null;
    private ImportOptions importOptions;
    private MIRLogger log;
    /**
     * Stays null until importModel creates it, so createAttributeType can only run inside an
     * importModel call.
     */
    private MIRDataTypeConverter dataTypeConverter;
    
    /**
     * Reusable components: component name and definition (MIRClass).
     */
    private TreeMap<String, ReusableComponent> reusableComponents;
    
    /**
     * OpenAPI parameters that can be reused: name, json node
     */
    private TreeMap<String, JsonNode> parameters;
    
    /**
     * Only stores the options and logger and creates empty lookup maps; the model and the type
     * converter are built per call in importModel.
     */
    public JsonMetadataLoader(ImportOptions importOptions, MIRLogger log) {
        this.importOptions = importOptions;
        this.log = log;
        reusableComponents = new TreeMap<>();
        parameters = new TreeMap<>();
        dataTypeConverter = null;
    }

    /**
     * Component reference's class presentation. The component node and
     * the corresponding MIRClass are stored together.
     */
    private class ReusableComponent {
        JsonNode componentNode;
        MIRClass mirComponent;
        
        public ReusableComponent(JsonNode componentNode, MIRClass mirComponent) {
            this.componentNode = componentNode;
            this.mirComponent = mirComponent;
        }
        
        public JsonNode getComponentNode() {
            return componentNode;
        }
                
        public MIRClass getSchema() {
            return mirComponent;
        }
    }
    
    /**
     * Builds a fresh model, binds it to an OpenAPI data store so type names convert through
     * dataTypeConverter, and imports the file. Duplicate types are then merged with
     * factorizeTypes, and the model name and modification time get default values where they are
     * still empty.
     */
    public MIRStoreModel importModel(File file, MIRMetadataOrigin mor) throws MIRException {
	model = new MIRStoreModel();
        // This local shadows the version field; the data store is declared as OPEN API 2.0.0
        // whatever version the document declares.
        MIRDataStoreVersion version = new MIRDataStoreVersion("OPEN API", 2, 0, 0);
        dataTypeConverter = new MIRDataTypeConverter(version);
        MIRDataTypeLib.setDataStore(model, dataTypeConverter.getTargetDataStore());
	processStream(file);
        
        // Factorize types in the model
        MIRTypeLib.factorizeTypes(model);
        
	// Registers the origin on the model and stamps it with the JSON format, the file path and the
	// OpenAPI profile id.
	setMetadataOrigin(mor, file);
        
        // Set the default name if the model object has no name
        if (model.getName().isEmpty()) {
            // The model name comes from info.title through importModelProperties; with no title it
            // is empty, and the file name is used instead.
            model.setName(file.getName());
        }
        
        // Set model's modification time
        if (model.getModificationTime().get() == null) {
            File[] files = {file};
            // Falls back to the file's own time when the import set no modification time.
            MIRBridgeLib.setModelModificationTime(model, files);
        }
        
        // Clears the component map so a later import on the same instance does not resolve
        // references against classes of this model.
        cleanup();
	return model;
    }
    
    /**
     * Parses the file into rootNode and then imports in a fixed order: model properties, tags,
     * top-level MIME types, reusable components, and finally every operation under "paths". Each
     * operation gets its parameters and responses classes.
     */
    private void processStream(File file) throws MIRException {
        ObjectMapper mapper = new ObjectMapper();
        
        // Read JSON file
        try {
            MBI_API.PARSING_FILE.log(log);
            // Malformed JSON surfaces as a Jackson processing exception, which is an IOException,
            // so it is wrapped in the same MIRException as read errors.
            rootNode = mapper.readTree(file);
        } catch (IOException ex) {
            throw new MIRException(MBI_API.JSON_ERROR.getMessage(ex.toString()), ex);
        }
        
        // Must run first because it sets version, which importReusableComponents and the parameter
        // "$ref" handling below both read.
        importModelProperties();
        
        // Each entry of the top-level "tags" array becomes a top-level design package. Creating
        // them up front lets the package carry the tag's description, because later lookups by
        // name reuse it.
        JsonNode tagsNode = rootNode.get("tags");
        
        if (tagsNode != null) {
            Iterator<JsonNode> it = tagsNode.elements();
            
            while (it.hasNext()) {
                JsonNode tagNode = it.next();
                String tagName = getValue(tagNode, "name");
                
                MIRDesignPackage dp = getDesignPackage(tagNode, tagName, model);
                dp.setNativeType(NATIVE_TYPE_TAG);
            }
        }
        
        // Top-level "consumes" and "produces" register their MIME literals in the shared property
        // types. Operations without their own lists later take the first of these literals as
        // their default.
        JsonNode consumesNode = rootNode.get("consumes");
        
        if (consumesNode != null) {
            importMIMETypes(consumesNode, PARAMETER_CONTENT_TYPE);
        }
        
        JsonNode producesNode = rootNode.get("produces");
        
        if (producesNode != null) {
            importMIMETypes(producesNode, RESPONSE_CONTENT_TYPE);
        }
        
        // Runs before the paths loop so every component class and reusable parameter already
        // exists when an operation's "$ref" is resolved.
        importReusableComponents();
        
        JsonNode pathsNode = rootNode.get("paths");
        
        if (pathsNode != null) {
            // Field names are the path templates, for example "/pets/{id}", visited in document
            // order.
            Iterator<String> it = pathsNode.fieldNames();
            
            while (it.hasNext()) {
                String pathName = it.next();
                JsonNode objectsNode = pathsNode.get(pathName);
                // Path-level parameters apply to every operation under this path;
                // mergePathParameters combines them with each operation's own list.
                JsonNode pathParametersNode = objectsNode.get("parameters");
                Iterator<String> operationIt = objectsNode.fieldNames();

                // Every field of the path item is visited, including non-operation fields such as
                // "parameters" or "summary".
                while (operationIt.hasNext()) {
                    String operationName = operationIt.next();
                    JsonNode operationNode = objectsNode.get(operationName);
                    
                    // Skips fields that are not JSON objects, such as the path-level "parameters"
                    // array or a "summary" string, so only operation objects are imported.
                    if (!operationNode.isObject()) {
                        continue;
                    }
                    
                    // getValue on an array returns its first element, so an operation tagged
                    // ["pets", "store"] is placed only under "pets". With no tags it goes under
                    // "default".
                    String tagName = getValue(operationNode, "tags");
                    
                    if (tagName.isEmpty()) {
                        tagName = "default";
                    }
                    
                    // With a null node, a package created here gets no description. A package
                    // already created from the "tags" list is found by name and reused.
                    MIRDesignPackage tagDesignPackage = getDesignPackage(null, tagName, model);
                    tagDesignPackage.setNativeType(NATIVE_TYPE_TAG);
                    
                    // The package is named method plus path, for example "get" and "/pets" give
                    // "get/pets". With includeModels true, an existing child with that physical
                    // name is reused.
                    MIRDesignPackage dp = getDesignPackage(operationNode, operationName + pathName, tagDesignPackage, true);
                    dp.setNativeType(NATIVE_TYPE_OPERATION);
                    
                    JsonNode parametersNode = mergePathParameters(pathParametersNode, operationNode.get("parameters"));
                    
                    if (parametersNode != null) {
                        // Parameters class
                        MIRClass parametersClass = createClass(parametersNode, NATIVE_TYPE_PARAMETERS);
                        parametersClass.setNativeType(NATIVE_TYPE_PARAMETERS);
                        dp.addNamespaceElementUniqueName(parametersClass);
                        
                        // Import parameters
                        boolean importBodyContentType = false;
                        Iterator<JsonNode> parametersIt = parametersNode.elements();

                        while (parametersIt.hasNext()) {
                            JsonNode parameterNode = parametersIt.next();
                            MIRAttribute attribute = null;
                            
                            String reference = getValue(parameterNode, "$ref");
                            
                            // Only version 3 resolves parameter references through the parameters
                            // map. In version 2, a "$ref" parameter goes to the else branch and is
                            // read as it stands.
                            if (version == OPEN_API_VERSION_3 && !reference.isEmpty()) {
                                // Parameter component - OpenAPI version 3
                                String[] components = getFolders(reference);
                                // For example, "#/components/parameters/limit" yields "limit" as
                                // the lookup key.
                                String componentName = components[components.length - 1];
                                parameterNode = parameters.get(componentName);
                                
                                // An unknown reference leaves attribute null, and the continue
                                // below skips that parameter.
                                if (parameterNode != null) {
                                    String parameterName = getValue(parameterNode, "name");
                                    attribute = createAttribute(parameterNode, parameterName);
                                }
                            } else {
                                // Parameter - OpenAPI version 2 or version 3
                                String parameterName = getValue(parameterNode, "name");
                                attribute = createAttribute(parameterNode, parameterName);
                            }
                            
                            if (attribute == null) {
                                continue;
                            }
                            
                            attribute.setNativeType(NATIVE_TYPE_PARAMETER);
                            // The position is the feature count before adding, so the parameters
                            // are numbered 0, 1, 2 in merged order.
                            attribute.setPosition((short)parametersClass.getFeatureCount());
                            parametersClass.addFeature(attribute);
                            
                            // A fresh reference list is passed for each parameter so inline cycle
                            // detection starts empty. The operation package receives any inline
                            // classes.
                            MIRType type = createAttributeType(parameterNode, attribute, dp, new ArrayList<>());
                            attribute.addType(type);

                            if (!importBodyContentType && getValue(parameterNode, "in").equals("body")) {
                                importBodyContentType = true;
                            }
                        }
                        
                        if (importBodyContentType) {
                            // The operation's own "consumes" takes precedence. Without it, the
                            // first literal already registered from the top-level "consumes"
                            // becomes the default.
                            JsonNode operationConsumesNode = operationNode.get("consumes");
                            
                            if (operationConsumesNode != null) {
                                // Only the first MIME type of the array is assigned to the class;
                                // all of them are added as literals of the property type.
                                String contentType = getValue(operationConsumesNode);
                                
                                if (!contentType.isEmpty()) {
                                    MIRPropertyType contentTypeValues = importMIMETypes(operationConsumesNode, PARAMETER_CONTENT_TYPE);
                                    
                                    // Sets a value only when the class has none yet, so a value
                                    // that is already assigned is kept.
                                    if (MIRUdpLib.getPropertyValue(contentTypeValues, parametersClass) == null) {
                                        MIRUdpLib.setPropertyValue(contentTypeValues, contentType, parametersClass);
                                    }
                                }
                            } else {
                                // Looks up the property type that a top-level "consumes" may have
                                // registered. The null and count checks cover documents that
                                // declared none.
                                MIRPropertyType contentTypeValues = MIRUdpLib.fetchPropertyType(model, (short)13, PARAMETER_CONTENT_TYPE, (byte)0, "", "", "SQL_VARCHAR", false);
                                
                                if (contentTypeValues != null && contentTypeValues.getTypeValueCount() > 0) {
                                    // Use the first known content type as the default value
                                    if (MIRUdpLib.getPropertyValue(contentTypeValues, parametersClass) == null) {
                                        // The literal at position 0 is the first MIME type
                                        // registered in the whole document.
                                        MIRTypeValue defaultTypeValue = contentTypeValues.getTypeValueByPosition().get(0);
                                        String defaultContentTypeValue = defaultTypeValue.getValue();
                                        MIRUdpLib.setPropertyValue(contentTypeValues, defaultContentTypeValue, parametersClass);
                                    }
                                }
                            }
                        }
                    }
                    
                    JsonNode responsesNode = operationNode.get("responses");
                    
                    if (responsesNode != null) {
                        // Responses class
                        MIRClass responsesClass = createClass(parametersNode, NATIVE_TYPE_RESPONSES);
                        responsesClass.setNativeType(NATIVE_TYPE_RESPONSES);
                        dp.addNamespaceElementUniqueName(responsesClass);
                        
                        // Import responses
                        Iterator<String> responseIt = responsesNode.fieldNames();

                        while (responseIt.hasNext()) {
                            String responseStatus = responseIt.next();
                            JsonNode responseNode = responsesNode.get(responseStatus);
                            String responseName = responseStatus;
                            MIRAttribute attribute = createAttribute(responseNode, responseName);
                            attribute.setNativeType(NATIVE_TYPE_RESPONSE);
                            attribute.setPosition((short)responsesClass.getFeatureCount());
                            
                            // The attribute name can come from a response "title", so two
                            // responses may share a name. For example, a second response titled
                            // "Error" becomes "Response_Error", with physical name "Error", and is
                            // added with a unique name.
                            if (responsesClass.getFeature(attribute.getName()) != null) {
                                attribute.setPhysicalName(attribute.getName());
                                attribute.setName(NATIVE_TYPE_RESPONSE + "_" + attribute.getName());
                                responsesClass.addFeatureUniqueName(attribute);
                            } else {
                                responsesClass.addFeature(attribute);
                            }
                            
                            // Response types resolve the same way as parameter types, with a fresh
                            // reference list per response.
                            MIRType type = createAttributeType(responseNode, attribute, dp, new ArrayList<>());
                            attribute.addType(type);
                        }
                        
                        // This mirrors the parameter content type logic, using "produces" and the
                        // response property type.
                        JsonNode operationProducesNode = operationNode.get("produces");
                            
                        if (operationProducesNode != null) {
                            String contentType = getValue(operationProducesNode);
                            
                            if (!contentType.isEmpty()) {
                                MIRPropertyType contentTypeValues = importMIMETypes(operationProducesNode, RESPONSE_CONTENT_TYPE);
                                
                                if (MIRUdpLib.getPropertyValue(contentTypeValues, responsesClass) == null) {
                                    MIRUdpLib.setPropertyValue(contentTypeValues, contentType, responsesClass);
                                }
                            }
                        } else {
                            // Falls back to the first literal registered from the top-level
                            // "produces", when that exists.
                            MIRPropertyType contentTypeValues = MIRUdpLib.fetchPropertyType(model, (short)13, RESPONSE_CONTENT_TYPE, (byte)0, "", "", "SQL_VARCHAR", false);
                            
                            if (contentTypeValues != null && contentTypeValues.getTypeValueCount() > 0) {
                                // Use the first known content type as the default value
                                if (MIRUdpLib.getPropertyValue(contentTypeValues, responsesClass) == null) {
                                    MIRTypeValue defaultTypeValue = contentTypeValues.getTypeValueByPosition().get(0);
                                    String defaultContentTypeValue = defaultTypeValue.getValue();
                                    MIRUdpLib.setPropertyValue(contentTypeValues, defaultContentTypeValue, responsesClass);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Import reusable components: reusable schemas (definitions in OpenAPI 2), parameters (OpenAPI 3)
     */
    private void importReusableComponents() {
        // Version 3 keeps schemas and parameters under "components". Version 2 keeps schemas under
        // "definitions"; its reusable parameters are not registered in the map.
        if (version == OPEN_API_VERSION_3) {
            JsonNode components = rootNode.get("components");
            
            if (components != null) {
                // Import referenced schemas (version 3)
                JsonNode definitionsNode = components.get("schemas");
                importReusableComponents(definitionsNode);
                
                // Import referenced parameters (version 3)
                JsonNode parametersNode = components.get("parameters");
                importReusableParameters(parametersNode);
            }
        } else {
            // Import referenced schemas (version 2)
            JsonNode definitionsNode = rootNode.get("definitions");
            importReusableComponents(definitionsNode);
        }
    }
    
    /**
     * Works in two passes. All component classes are created and registered first, then their
     * properties are imported, so a property can reference a component defined later in the
     * document.
     */
    private void importReusableComponents(JsonNode definitionsNode) {
        if (definitionsNode == null) {
            return;
        }
        
        // These are HashMaps, so the second pass visits components in hash order rather than
        // document order.
        HashMap<MIRClass, JsonNode> componentsWithProperties = new HashMap<>();
        HashMap<MIRClass, JsonNode> componentsWithoutProperties = new HashMap<>();
        // All components go into one top-level "Models" package, found or created by name.
        MIRDesignPackage componentsPackage = getDesignPackage(definitionsNode, "Models", model);
        componentsPackage.setNativeType(NATIVE_TYPE_COMPONENTS);
        
        Iterator<String> it = definitionsNode.fieldNames();

        while (it.hasNext()) {
            // Create class
            String componentName = it.next();
            JsonNode componentNode = definitionsNode.get(componentName);
            MIRClass mirClass = createClass(componentNode, componentName);
            mirClass.setNativeType(NATIVE_TYPE_COMPONENT);
            componentsPackage.addNamespaceElement(mirClass);
            // Add to the list
            reusableComponents.put(componentName, new ReusableComponent(componentNode, mirClass));
            
            // Separate components with and without properties
            JsonNode properties = componentNode.get("properties");
            
            if (properties != null) {
                componentsWithProperties.put(mirClass, properties);
            } else {
                // A schema without "properties", such as a string enum or an array schema, is kept
                // whole so it can become a single property below.
                componentsWithoutProperties.put(mirClass, componentNode);
            }
        }
        
        // Create class properties
        for (Map.Entry<MIRClass, JsonNode> entry : componentsWithProperties.entrySet()) {
            MIRClass mirClass = entry.getKey();
            // The null package and reference list turn off inlining in createClassType, so
            // references inside components link to the shared component classes.
            importProperties(entry.getValue(), mirClass, NATIVE_TYPE_PROPERTY, null, null);
        }
        
        // Create class property if component has no own property
        for (Map.Entry<MIRClass, JsonNode> entry : componentsWithoutProperties.entrySet()) {
            MIRClass mirClass = entry.getKey();
            // The single property takes the class physical name, which is the definition key, and
            // its type comes from the whole schema node.
            String propertyName = MIRBridgeLib.getPhysicalName(mirClass);
            importProperty(entry.getValue(), propertyName, mirClass, NATIVE_TYPE_PROPERTY, null, null);
        }
        
        // Clean up
        componentsWithProperties.clear();
        componentsWithoutProperties.clear();
    }
    
    /**
     * Stores only the raw nodes by name; attributes are built from them when an operation
     * references them.
     */
    private void importReusableParameters(JsonNode parametersNode) {
        if (parametersNode == null) {
            return;
        }
        
        Iterator<String> it = parametersNode.fieldNames();

        while (it.hasNext()) {
            String parameterName = it.next();
            JsonNode parameterNode = parametersNode.get(parameterName);
            parameters.put(parameterName, parameterNode);
        }
    }
    
    /**
     * Returns the operation parameters followed by the path-level parameters that the operation
     * does not redefine with the same location and name.
     */
    private JsonNode mergePathParameters(JsonNode pathParametersNode, JsonNode parametersNode) {
        // With no path-level parameters, the operation's node is returned unchanged, which may be
        // null.
        if (pathParametersNode == null) {
            return parametersNode;
        }
        
        // Builds a new array, so neither the operation's node nor the path's node is modified.
        ArrayNode merged = JsonNodeFactory.instance.arrayNode();
        ArrayList<String> keys = new ArrayList<>();
        
        if (parametersNode != null) {
            Iterator<JsonNode> it = parametersNode.elements();
            
            while (it.hasNext()) {
                JsonNode parameterNode = it.next();
                merged.add(parameterNode);
                keys.add(getParameterKey(parameterNode));
            }
        }
        
        Iterator<JsonNode> it = pathParametersNode.elements();
        
        while (it.hasNext()) {
            JsonNode pathParameterNode = it.next();
            
            // Path parameters whose key an operation parameter already uses are dropped. For
            // example, both lists defining in "path", name "id" give the key "|path|id", so only
            // the operation's definition remains.
            if (!keys.contains(getParameterKey(pathParameterNode))) {
                merged.add(pathParameterNode);
            }
        }
        
        return merged;
    }
    
    /**
     * Builds the key "reference|in|name". A resolvable version 3 reference is replaced by its
     * target with an empty reference part, so a "$ref" and an inline copy of the same parameter
     * give equal keys. An unresolved reference keeps its string, for example "#/parameters/x||".
     */
    private String getParameterKey(JsonNode parameterNode) {
        String reference = getValue(parameterNode, "$ref");
        
        if (version == OPEN_API_VERSION_3 && !reference.isEmpty()) {
            String[] components = getFolders(reference);
            JsonNode componentNode = parameters.get(components[components.length - 1]);
            
            if (componentNode != null) {
                parameterNode = componentNode;
                reference = "";
            }
        }
        
        return reference + "|" + getValue(parameterNode, "in") + "|" + getValue(parameterNode, "name");
    }
    
    private void importModelProperties() {
        // This local shadows the field. Swagger 2 documents have a "swagger" field instead of
        // "openapi", so this is "" and they are treated as version 2; "3.0.3" gives version 3.
        String version = getValue(rootNode, "openapi");
        
        if (version.startsWith("3.")) {
            this.version = OPEN_API_VERSION_3;
        } else {
            this.version = OPEN_API_VERSION_2;
        }
        
        JsonNode info = rootNode.get("info");
        // The empty key means the model name comes only from info.title, and the physical name
        // stays empty.
        setLogicalAndPhysicalNames(info, "", model);
        setDescription(info, model);
        
        // Host and basePath are joined when both exist, for example "h" and "/v1" give "h/v1";
        // otherwise whichever one is present is used.
        String baseURL = "";
        String host = getValue(rootNode, "host");
        String basePath = getValue(rootNode, "basePath");
        
        if (!host.isEmpty() && !basePath.isEmpty()) {
            baseURL = host + basePath;
        } else if (!host.isEmpty()) {
            baseURL = host;
        } else if (!basePath.isEmpty()) {
            baseURL = basePath;
        }
        
        if (!baseURL.isEmpty()) {
            String commentExt = "[ Base URL: " + baseURL + " ]";
            // The base URL is kept as the model comment, because the model has no dedicated field
            // for it.
            model.setComment(commentExt);
        }
    }
    
    /**
     * Import json node children as class properties.
     * 
     * @param classAttributesNode class attribute node
     * @param mirClass class
     * @param nativeAttributeType metadata of class attributes
     */
    private void importProperties(JsonNode classAttributesNode, MIRClass mirClass, String nativeAttributeType, 
            MIRDesignPackage attributeTypeDesignPackage, ArrayList<String> componentReferences) {
        // Properties are visited in document order, which gives the attributes their positions.
        Iterator<String> it = classAttributesNode.fieldNames();

        while (it.hasNext()) {
            String attributeName = it.next();
            JsonNode attributeNode = classAttributesNode.get(attributeName);
            importProperty(attributeNode, attributeName, mirClass, nativeAttributeType, attributeTypeDesignPackage, componentReferences);
        }
    }
    
    /**
     * Import json node as class property.
     * 
     * @param attributeNode class attribute node
     * @param attributeName class attribute name
     * @param mirClass class
     * @param nativeAttributeType metadata of class attribute
     */
    private void importProperty(JsonNode attributeNode, String attributeName, MIRClass mirClass, String nativeAttributeType, 
            MIRDesignPackage attributeTypeDesignPackage, ArrayList<String> componentReferences) {
        // The position is the feature count before adding, so properties are numbered from 0 in
        // the order imported.
        MIRAttribute attribute = createAttribute(attributeNode, attributeName);
        attribute.setNativeType(nativeAttributeType);
        attribute.setPosition((short)mirClass.getFeatureCount());
        mirClass.addFeature(attribute);

        // The attribute is added to its class before its type is built, because createClassType
        // reads the attribute's classifier for local object schemas.
        MIRType type = createAttributeType(attributeNode, attribute, attributeTypeDesignPackage, componentReferences);
        attribute.addType(type);
    }
    
    /**
     * Return DesignPackage. If it does not exist, create one
     * with the given name.
     * 
     * @param dpName name of the design package 
     * @return package
     */
    private MIRDesignPackage getDesignPackage(JsonNode node, String dpName, MIRStoreModel model) {
        // Only top-level packages of this.model are searched by name; an existing package is
        // returned with its native type and description left as they are.
        MIRDesignPackage dp = this.model.getDesignPackage(dpName);
        
        if (dp == null) {
            dp = createDesignPackage(node, dpName);
            this.model.addDesignPackageUniqueName(dp);
        }
        
        return dp;
    }
    
    /**
     * Return DesignPackage from the DesignPackage's PackageElement list.
     * If the element already exists use it otherwise create one.
     * 
     * @param dpName
     * @param parentDp searching and insert package
     * @param includeModels search the existing child packages of the parent package
     * @return package
     */
    private MIRDesignPackage getDesignPackage(JsonNode node, String dpName, MIRDesignPackage parentDp, boolean includeModels) {
        // With includeModels false, no search is done and a new child package is created every
        // time. createClassType relies on this to give each inline reference its own package.
        MIRDesignPackage dp = null;
        
        if (includeModels) {
            Iterator<MIRNamespaceElement> peIt = parentDp.getNamespaceElementIterator();

            while (peIt.hasNext()) {
                MIRNamespaceElement pe = peIt.next();

                // Get package (element type 9 is a design package)
                if (pe.getElementType() == 9) {
                    MIRDesignPackage childDp = (MIRDesignPackage)pe;
                    // Matches on the physical name rather than the name, because the name may have
                    // been replaced by a JSON "title".
                    String physicalName = MIRBridgeLib.getPhysicalName(childDp);

                    if (physicalName.equals(dpName)) {
                        dp = childDp;
                        break;
                    }
                }
            }
        }
        
        if (dp == null) {
            dp = createDesignPackage(node, dpName);
            // The unique-name add keeps sibling packages from sharing a name when a new package is
            // created.
            parentDp.addNamespaceElementUniqueName(dp);
        }
        
        return dp;
    }
    
    /**
     * Create Mir design package.
     * 
     * @param dpName name of the design package
     * @return design package object
     */
    private MIRDesignPackage createDesignPackage(JsonNode node, String dpName) { 
        MIRDesignPackage dp = new MIRDesignPackage();
        // A null node gives a package named dpName with no description.
        setLogicalAndPhysicalNames(node, dpName, dp);
        setDescription(node, dp);
        return dp;
    }
    
    /**
     * Create MIRClass.
     * 
     * @param className name of the class
     * @return MIRClass object
     */
    private MIRClass createClass(JsonNode node, String className) {
        MIRClass mirClass = new MIRClass();
        // Callers pass a null node when the JSON title and description should not be applied, so
        // the class is named exactly className.
        setLogicalAndPhysicalNames(node, className, mirClass);
        setDescription(node, mirClass);
        return mirClass;
    }
    
    /**
     * Create class and the components and nodes contained by the class.
     * 
     * @param objectNode object node
     * @param className class name
     * @param schemaDesignPackage package of the class
     * @param classNativeType native type of the class
     * @param attributeNativeType native type of the class attributes
     * @param attributeTypeDesignPackage package of the class attribute types
     * @return object class
     */
    private MIRClass createLocalClass(JsonNode objectNode, String className, MIRDesignPackage schemaDesignPackage, 
            String classNativeType, String attributeNativeType, MIRDesignPackage attributeTypeDesignPackage, 
            ArrayList<String> componentReferences) {
        MIRClass mirClass = null;
        // The local class goes into a "Models" child of the given package, reusing one if it
        // exists.
        MIRDesignPackage dp = getDesignPackage(objectNode, "Models", schemaDesignPackage, true);
        
        if (dp != null) {
            // A null node keeps the generated name, so a "title" in the schema does not replace
            // it.
            mirClass = createClass(null, className);
            
            if (mirClass != null) {
                mirClass.setNativeType(classNativeType);
                dp.addNamespaceElement(mirClass);

                // Create class properties
                JsonNode properties = objectNode.get("properties");

                // "properties" wins. Without it, an "additionalProperties" map is modelled as a
                // key/value pair; without either, the class stays empty.
                if (properties != null) {
                    importProperties(properties, mirClass, attributeNativeType, attributeTypeDesignPackage, componentReferences);
                } else {
                    // Import additional properties
                    JsonNode additionalProperties = objectNode.get("additionalProperties");

                    if (additionalProperties != null) {
                        importAdditionalProperties(additionalProperties, mirClass, attributeNativeType, attributeTypeDesignPackage, componentReferences);
                    }
                }
            } else {
                // Delete package if no class was created
                dp.delete();
            }
        }
        
        return mirClass;
    }
    
    /**
     * Add dummy attributes to represent additional properties.
     * 
     * @param additionalPropertieshNode additional properties node
     * @param mirClass class
     * @param nativeAttributeType additional properties metadata
     */
    private void importAdditionalProperties(JsonNode additionalPropertieshNode, MIRClass mirClass, String nativeAttributeType, 
            MIRDesignPackage attributeTypeDesignPackage, ArrayList<String> componentReferences) {
        MIRAttribute keyAttribute = createAttribute(null, "key");
        keyAttribute.setNativeType(nativeAttributeType);
        mirClass.addFeature(keyAttribute);
        MIRDerivedType derivedType = createType("string", "SQL_VARCHAR", "string");
        keyAttribute.addType(derivedType);
        
        MIRAttribute attribute = createAttribute(null, "value");
        attribute.setNativeType(nativeAttributeType);
        mirClass.addFeature(attribute);
        // The value attribute was already added to the class, which createClassType needs if the
        // value schema is a local object.
        MIRType type = createAttributeType(additionalPropertieshNode, attribute, attributeTypeDesignPackage, componentReferences);
        attribute.addType(type);
    }
    
    /**
     * Create attribute.
     * 
     * @param attrName attribute name
     * @return attribute
     */
    private MIRAttribute createAttribute(JsonNode attributeNode, String attrName) {
        MIRAttribute attribute = new MIRAttribute();
        setLogicalAndPhysicalNames(attributeNode, attrName, attribute);
        setDescription(attributeNode, attribute);
            
        if (attributeNode != null) {
            // Numbers and booleans become text, for example 10 gives "10"; an object default gives
            // "".
            attribute.setInitialValue(getValue(attributeNode, "default"));

            String required = getValue(attributeNode, "required"); 

            if (required.equals("false")) {
                attribute.setOptional(true);
            }
        }
        
        return attribute;
    }
    
    /**
     * Create attribute type.
     * 
     * @param attributeNode attribute node
     * @param attribute attribute
     * @param attributeTypeDesignPackage design package under which the class type will be created
     * @param componentReferences reference IDs
     * @return Mir (type)
     */
    private MIRType createAttributeType(JsonNode attributeNode, MIRAttribute attribute, 
            MIRDesignPackage attributeTypeDesignPackage, ArrayList<String> componentReferences) {
        // Attribute is class type?
        MIRType type = createClassType(attributeNode, attribute, attributeTypeDesignPackage, componentReferences);
        
        if (type == null) {
            String datatype = getValue(attributeNode, "type");
            // Array type?
            JsonNode items = attributeNode.get("items");
            JsonNode schema = getSchemaNode(attributeNode);
            JsonNode typeNode = attributeNode;

            // Get data type from schema node
            if (datatype.isEmpty() && schema != null) {
                datatype = getValue(schema, "type");
                items = schema.get("items");
                typeNode = schema;
            }
            
            // Create array / collection type
            if (datatype.equalsIgnoreCase("array") && items != null) {
                // Create collection
                type = MIRTypeLib.createArrayType(0, createAttributeType(items, attribute, attributeTypeDesignPackage, componentReferences), model, true);
            } else {
                // "format" is preferred because it is more precise, for example "int64" rather
                // than "integer". The raw format or type string is stored as the native data type.
                String format = getValue(typeNode, "format");
                String sqlDatatype = format;
                String openapiDatatype = dataTypeConverter.getImportTypeName(format);
                
                // Fall back to the type if the format cannot be converted
                if (MIRDataTypeConverter.isUndefined(openapiDatatype)) {
                    sqlDatatype = datatype;
                    openapiDatatype = dataTypeConverter.getImportTypeName(datatype);
                }
                
                // When the node has no "type", the display name of the converted type becomes the
                // type name.
                if (datatype.isEmpty()) {
                    datatype = MIRBaseTypeList.getDataTypeDisplayName(openapiDatatype);
                }
                
                MIRDerivedType derivedType = createType(datatype, openapiDatatype, sqlDatatype);
                // Enum entries become type literals in order. A literal that addTypeValue rejects
                // with IllegalArgumentException is logged and deleted, and the remaining entries
                // are still added.
                JsonNode enums = typeNode.get("enum");

                if (enums != null) {
                    Iterator<JsonNode> it = enums.elements();

                    while (it.hasNext()) {
                        String enumValue = getValue(it.next());
                        MIRTypeValue typeValue = new MIRTypeValue();
                        typeValue.setName(enumValue);
                        typeValue.setValue(enumValue);
                        typeValue.setPosition((short)derivedType.getTypeValueCount());

                        try {
                            derivedType.addTypeValue(typeValue);
                        } catch (IllegalArgumentException ex) {
                            MBI_API.INVALID_ENUMERATION.log(log, typeValue.getName(), derivedType.getName());
                            typeValue.delete();
                        }
                    }
                }
                
                type = derivedType;
            }
        }
        
        return type;
    }
    
    /**
     * Returns "schema" (version 2 and version 3 parameters), otherwise the JSON or XML entry of
     * "content" (version 3). Other media types give null.
     */
    private JsonNode getSchemaNode(JsonNode attributeNode) {
        JsonNode schemaNode = attributeNode.get("schema");
            
        // OpenAPI 3 - Attribute type
        if (schemaNode == null) {
            JsonNode contentNode = attributeNode.get("content");

            if (contentNode != null) {
                // JSON is checked before XML, so when both exist the JSON schema is used.
                JsonNode mimeTypeNode = contentNode.get("application/json");
                
                if (mimeTypeNode == null) {
                    mimeTypeNode = contentNode.get("application/xml");
                }

                if (mimeTypeNode != null) {
                    schemaNode = mimeTypeNode.get("schema");
                }
            }
        }
        
        return schemaNode;
    }
    
    /**
     * Create DerivedType.
     * 
     * @param name type name
     * @param dataType type data type
     * @param nativeDataType type native data type
     * @return DerivedType object
     */
    private MIRDerivedType createType(String name, String dataType, String nativeDataType) {
        MIRDerivedType type = new MIRDerivedType();
        type.setName(name);
        type.setNativeDataType(nativeDataType);
        type.setDataType(dataType);
        // Links the derived type to the model's base type found by the logical name of the
        // converted data type.
        type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(type.getDataType())));
        model.addType(type);
        return type;
    }  
    
    /**
     * Create class type.
     * 
     * @param attributeNode attribute node
     * @param attribute attribute
     * @param attributeTypeDesignPackage design package
     */
    private MIRType createClassType(JsonNode attributeNode, MIRAttribute attribute, MIRDesignPackage attributeTypeDesignPackage, ArrayList<String> componentReferences) {
        MIRClassType classType = null;
        String reference = "";
        String datatype = "";
        
        // The wrapped schema is preferred. Without it, the node itself is read, which covers
        // component properties whose "$ref" or "type" sits directly on them.
        JsonNode schemaNode = getSchemaNode(attributeNode);
        
        if (schemaNode != null) {
            reference = getValue(schemaNode, "$ref");
            datatype = getValue(schemaNode, "type");
        } else {
            reference = getValue(attributeNode, "$ref");
            datatype = getValue(attributeNode, "type");
        }
        
        // Inline references
        String inlineClassNativeType;
        String inlineClassAttributeNativeType;
        
        // Inlining needs the option plus both a package and a reference list. Component import and
        // local classes pass nulls, so their references always link to shared classes.
        if (importOptions.isInline() && attributeTypeDesignPackage != null && componentReferences != null) {
            inlineClassNativeType = NATIVE_TYPE_OBJECT;
            inlineClassAttributeNativeType = NATIVE_TYPE_ATTRIBUTE;
        } else {
            inlineClassNativeType = NATIVE_TYPE_COMPONENT;
            inlineClassAttributeNativeType = NATIVE_TYPE_PROPERTY;
        }
        
        if (!reference.isEmpty()) {
            String[] components = getFolders(reference);
            String componentName = components[components.length - 1];
            
            if (importOptions.isInline() && attributeTypeDesignPackage != null && componentReferences != null) {
                // Test if the references is parent of itself
                if (!componentReferences.contains(componentName)) {
                    ReusableComponent component = reusableComponents.get(componentName);
                    
                    if (component != null) {
                        // The name is recorded before expanding, so a component that refers to
                        // itself stops at the second level.
                        componentReferences.add(componentName);
                        JsonNode componentNode = component.getComponentNode();
                        MIRClass mirClass = createInlineObject(componentNode, componentName, 
                                inlineClassNativeType, inlineClassAttributeNativeType,
                                getDesignPackage(componentNode, attribute.getName(), attributeTypeDesignPackage, false), componentReferences);
                        classType = MIRTypeLib.createClassType(mirClass, model);
                    }
                }
            } else {
                // Links to the shared component class; an unknown name leaves classType null.
                ReusableComponent component = reusableComponents.get(componentName);

                if (component != null) {
                    classType = MIRTypeLib.createClassType(component.getSchema(), model);
                }
            }
        } else if (!datatype.isEmpty() && datatype.equals("object") && schemaNode != null) {
            // Object schema information comes from a local schema defined under the attribute
            MIRClassifier classifier = attribute.getClassifier();
            MIRDesignPackage designPackage = (MIRDesignPackage)classifier.getParent();
            
            // For example, the parameter "body" of the "Parameters" class gives "Parameters - body
            // - local schema object".
            String localClassName = classifier.getName() + " - " + attribute.getName() + " - local schema object";
            MIRClass mirClass = createLocalClass(schemaNode, localClassName, 
                    designPackage, inlineClassNativeType, inlineClassAttributeNativeType, null, null);
            
            if (mirClass != null) {
                classType = MIRTypeLib.createClassType(mirClass, model);
            }
        }
        
        return classType;
    }
    
    /**
     * Create class object.
     * 
     * @param objectNode
     * @param className
     * @param classNativeType
     * @param classAttributeNativeType
     * @param dp design package of the attributes
     * @param componentReferences
     * @return class
     */
    private MIRClass createInlineObject(JsonNode objectNode, String className, String classNativeType, 
            String classAttributeNativeType, MIRDesignPackage dp, ArrayList<String> componentReferences) {
        // Create an inline class of the schema
        MIRClass mirClass = createClass(objectNode, className);
        mirClass.setNativeType(classNativeType);
        dp.addNamespaceElement(mirClass);

        // Without properties the object itself becomes an attribute named after the class
        JsonNode properties = objectNode.get("properties");

        if (properties != null) {
            importProperties(properties, mirClass, classAttributeNativeType, dp, componentReferences);
        } else {
            // A component without "properties" becomes one attribute named after the class
            // physical name, typed from the whole component node.
            importProperty(objectNode, MIRBridgeLib.getPhysicalName(mirClass), mirClass, classAttributeNativeType, dp, componentReferences);
        }
        
        return mirClass;
    }
    
    /**
     * Create propertyType with literals that represent MIME types.
     * 
     * @param mimeTypes node of MIME types
     * @param propertyName MIME property name
     * @return propertyType
     */
    private MIRPropertyType importMIMETypes(JsonNode mimeTypes, String propertyName) {
        MIRPropertyType mimeType = MIRUdpLib.fetchPropertyType(model, (short)13, propertyName, (byte)0, "", "", "SQL_VARCHAR", true);
        Iterator<JsonNode> it = mimeTypes.elements();
        
        while (it.hasNext()) {
            String mimeValue = getValue(it.next());
            
            // Literals already present are skipped, so the same MIME type listed by many
            // operations is stored once.
            if (mimeType.getTypeValue(mimeValue) == null) {
                MIRTypeValue typeValue = new MIRTypeValue();
                typeValue.setValue(mimeValue);
                typeValue.setName(mimeValue);
                // The position is the literal count before adding, so literals keep their order of
                // first appearance.
                typeValue.setPosition((short)mimeType.getTypeValueCount());
                
                try {
                    mimeType.addTypeValue(typeValue);
                } catch (IllegalArgumentException ex) {
                    // Invalid MIME type values are skipped
                }
            }
        }
        
        return mimeType;
    }
    
    /**
     * The JSON key always becomes the physical name. The "title", when present, becomes the name,
     * and the key is used only while the name is still empty. For example, key "petId" with title
     * "Pet id" gives name "Pet id" and physical name "petId".
     */
    private void setLogicalAndPhysicalNames(JsonNode attributeNode, String ecoreName, MIRModelObject mirModelObject) {
        if (attributeNode != null) {
            // Use the title as name
            String title = getValue(attributeNode, "title");

            if (!title.isEmpty()) {
                mirModelObject.setName(title);
            }
        }
        
        mirModelObject.setPhysicalName(ecoreName);
        
        // If no name then use the ecore name
        if (mirModelObject.getName().isEmpty()) {
            mirModelObject.setName(ecoreName);
        }
    }
    
    /**
     * Create description. If it exists, concatenate "summary" with "description".
     * 
     * @param objectNode object node
     * @param mirModelObject
     */
    private void setDescription(JsonNode objectNode, MIRModelObject mirModelObject) {
        // A null node leaves the description untouched.
        if (objectNode == null) {
            return;
        }
        
        String summary = getValue(objectNode, "summary");
        String description = getValue(objectNode, "description");
            
        if (!summary.isEmpty() && !description.isEmpty()) {
            // For example, summary "List pets" and description "Paged" give "List pets\nPaged".
            description = summary + "\n" + description;
        } else if (!summary.isEmpty()) {
            description = summary;
        }
        
        if (!description.isEmpty()) {
            mirModelObject.setDescription(description);
        }
    }
    
    /**
     * Return node value with the given key.
     * 
     * @param node
     * @param key
     * @return value
     */
    private String getValue(JsonNode node, String key) {
        String value = "";

        if (node != null) {
            value = getValue(node.get(key));
        }
        
        return value;
    }
    
    /**
     * Scalars give their text and a non-empty array gives its first element's text, for example
     * ["pets","store"] gives "pets". Objects, JSON null and empty arrays give "".
     */
    private String getValue(JsonNode node) {
        String value = "";
        
        if (node != null) {
            if (node.getNodeType() == JsonNodeType.BINARY || node.getNodeType() == JsonNodeType.BOOLEAN
                || node.getNodeType() == JsonNodeType.NUMBER || node.getNodeType() == JsonNodeType.STRING) {
                value = node.asText();
            } else if (node.getNodeType() == JsonNodeType.ARRAY && node.size() > 0) {
                value = node.get(0).asText();
            }
        }
        
        return value;
    }
    
    /**
     * Return all folders of the path.
     * 
     * @param path path
     * @return folders
     */
    public String[] getFolders(String path) {
        return path.split("[\\\\/]");
    }
    
    private void setMetadataOrigin(MIRMetadataOrigin mor, File file) {
        model.addMetadataOrigin(mor);
	mor.setFormatName("JSON");
	mor.setSource(file.toString());
        mor.setProfileId(ProfileIds.OPENAPI__API); 
    }

    /**
     * Empties the component map.
     */
    private void cleanup() throws MIRException {
        reusableComponents.clear();
    }
}
