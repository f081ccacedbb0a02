/*
 * Converts the SAX events of an XML model document into MIR objects in the given store model, then
 * post-processes those objects into mappings, keys and packages. init maps each tag name to a
 * start and an end handler name. For each tag, startElement and endElement either ignore it, skip
 * its whole subtree, push or pop a context, or call the named public method by reflection. The
 * handlers share an object stack with a parallel context stack, a side table of ObjectUserData per
 * object, registries keyed by bracketed paths, and the text buffer value, which is reset after
 * every start and end event. After parsing, processStream must be called: it resolves shortcuts,
 * parses the collected expression texts through ExpressionParser into classifier and feature maps,
 * wires up stored procedures, relationships, packages, OLAP schemas and candidate keys, prunes
 * empty packages, and finally clears all state including the tag table.
 */
package MITI.bridges.norbevia.FrameworkManager.Import.parser;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.norbevia.common.ConnectionTechnology;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRNorbeviaRnFrameworkManager2.MBI_CFM2;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAliasClassifier;
import MITI.sdk.MIRAliasFeature;
import MITI.sdk.MIRAllClasses;
import MITI.sdk.MIRArgument;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDelimiterNode;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpression;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFilter;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRModelElement;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROlapSchema;
import MITI.sdk.MIROperatorNode;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStatementNode;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoredProcedure;
import MITI.sdk.MIRType;
import MITI.sdk.MIR_Object;
import MITI.util.log.MIRLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeMap;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser API -> MIR
 * 
 */
public class MIRSaxHandler extends DefaultHandler {

  // Flags
  private static final short  DATA_SOURCE          = 33;
  /**
   * Element-type codes reported by the private MIR subclasses declared below; checkObjectType
   * compares the object on the stack against them before the handlers cast it to Expression,
   * DataSource, SecurityView or Shortcut.
   */
  private static final short  EXPR                 = 12;
  private static final short  SECURITY_VIEW        = 33;
  private static final short  SHORTCUT             = 0;

  // Expression types
  private static final int    NORBEVIA_REFOBJ        = 0;
  /**
   * Kinds stored in Expression.expressionType, recording which tag created an expression;
   * eCL_QuerySubject picks out the filter kind and processDeterminants picks out the determinant
   * kind from a dimension's Objects list.
   */
  private static final int    NORBEVIA_REFOBJVIASHORTCUT = 1;
  private static final int    NORBEVIA_EXPRESSION    = 2;
  private static final int    NORBEVIA_VIEWREF       = 3;
  private static final int    NORBEVIA_CALCULATION   = 5;
  private static final int    NORBEVIA_FILTER        = 6;
  private static final int    NORBEVIA_DETERMINANT   = 7;

  // Constants
  private static final String NATIVE_TYPE_TABLE    = "Table";

  /**
   * Name of the one parameter map whose entries eCL_ParamaterMap copies into parameterMap; those
   * entries replace #$name# tokens in expressions, and the entries of every other map are
   * discarded with their map.
   */
  private static final String MODEL_SESSION_MAP_NAME = "_env";

  /**
   * Prefix that eRS_Column checks, after trimming and lower-casing, to decide whether a new column
   * is joined to the running expression with a comma or with a space.
   */
  private static final String SELECT               = "select";

  /**
   * Sentinel handler names tested before any reflection: NOP means no call, SKIP ignores the
   * element and everything inside it, POP pops an object together with its context, and
   * POP_CONTEXT pops only a context.
   */
  private static final String TSH_NOP              = "THV_NOP";
  private static final String TEH_NOP              = "THV_NOP";
  private static final String TSH_SKIP             = "THV_SKIP";
  private static final String TEH_SKIP             = "THV_SKIP";
  private static final String TEH_POP              = "THV_POP";
  private static final String TEH_POP_CONTEXT      = "THV_POP_CONTEXT";

  /**
   * Parse contexts, pushed in step with element nesting; handlers read the top one through
   * getContext(0) to decide what a tag shared by many parents, such as name, key or refobj, means
   * at this point.
   */
  private enum COGContext {
    CONTEXT_NONE,
    CONTEXT_SKIP,
    CONTEXT_CALCULATION,
    CONTEXT_CALCULATIONDEFINITION,
    CONTEXT_DATASOURCE,
    CONTEXT_DBQUERY,
    CONTEXT_DETERMINANT,
    CONTEXT_DIMENSION,
    CONTEXT_EXPRESSION,
    CONTEXT_FILTER,
    CONTEXT_FILTERDEFINITION,
    CONTEXT_FOLDER,
    CONTEXT_FUNCTION,
    CONTEXT_HIERARCHY,
    CONTEXT_INDEX,
    CONTEXT_KEY,
    CONTEXT_LEFT,
    CONTEXT_LEVEL,
    CONTEXT_MEASURE,
    CONTEXT_MEASUREFOLDER,
    CONTEXT_MODELQUERY,
    CONTEXT_NAMESPACE,
    CONTEXT_PACKAGE,
    CONTEXT_PROCPARAMETER,
    CONTEXT_PROPERTY,
    CONTEXT_PROJECT,
    CONTEXT_QUERYITEM,
    CONTEXT_QUERYITEMFOLDER,
    CONTEXT_QUERYSUBJECT,
    CONTEXT_REFOBJVIASHORTCUT,
    CONTEXT_RELATIONSHIP,
    CONTEXT_RIGHT,
    CONTEXT_SECURITYVIEW,
    CONTEXT_SET_EXCLUDE,
    CONTEXT_SET_INCLUDE,
    CONTEXT_SHORTCUT,
    CONTEXT_SQL,
    CONTEXT_STOREDPROCEDURE,
    CONTEXT_VIEW_REF, 
    CONTEXT_ROLE, 
    CONTEXT_PARAMETER_MAP,
    CONTEXT_PARAMETER_MAP_ENTRY
    }
  
  /**
   * Target model; types, store connections, top-level design packages and OLAP schemas are added
   * to it during parsing and post-processing.
   */
  private MIRStoreModel                                model                    = null;
  
  private MIRLogger                                    log                      = null;

  /**
   * Design package that receives one child package per data source that has a cmDataSource;
   * processStream deletes it if nothing remains in it at the end.
   */
  private MIRDesignPackage                             dataSources              = null;
  
  /**
   * First data source that eCL_DataSource accepts; it stays null when no dataSource element
   * carries a cmDataSource.
   */
  private DataSource                                   defaultDataSource        = null;

  /**
   * Supplied by the SAX parser; while it is null, getPosition returns an empty string.
   */
  private Locator                                      locator                  = null;

  /**
   * Default locale read from defaultLocale; while it is empty, name and description elements in
   * every locale are read, and once it is set, those tagged with another locale are skipped.
   */
  private String                                       locale                   = "";

  /**
   * Text of every locale element seen, used only to log the full list when there is more than one.
   */
  private List<String>                                 locales                  = new ArrayList<String>();

  /**
   * Text of a ROLAPSource property; when it is non-empty, processStream passes it to
   * CubeDesignerParser after all the other steps.
   */
  private String                                       rolapSource              = "";

  private MIRDataTypeConverter                         dataTypeConverter        = null;


  /**
   * Folder mode: 0 ignores folders and only pushes a context, 2 turns each folder into its own
   * design package with a default diagram, and any other value adds a diagram to the nearest
   * enclosing package.
   */
  private int                                         importFolders;

  /**
   * Compared in processStream with the ids of the subject-area and model package options to decide
   * how package elements end up in the model.
   */
  private String                                       packageOption;

  /**
   * Returned unchanged by getTableDesignLevel.
   */
  private byte                                        tableDesignLevel;

  /**
   * When true, a query item whose usage is fact stays a dimension attribute instead of becoming a
   * measure.
   */
  private boolean                                      ignoreUsage;
  
  /**
   * Nesting depth of elements named skipUntil inside the element being skipped. While it is
   * positive, every event is ignored except this counting. Example: skipping <a><a/></a> goes 1,
   * 2, 1, 0.
   */
  private int                                          skipCount;

  private String                                       skipUntil;

  // Handler must add to this as required. This will be reset at the end of each start and end handler.
  private StringBuilder                                value;

  /**
   * Tag name to handler pair, filled by init; a tag missing from this map is logged once and
   * skipped together with its subtree.
   */
  private HashMap<String, TagHandler>                  handlers                 = new HashMap<String, TagHandler>();

  /**
   * Unknown tags already reported, so that each one is logged only once per parse.
   */
  private ArrayList<String>                            unknownTags              = new ArrayList<String>();

  /**
   * Pushed with every object, but context-only tags (project, set, role, the two kinds of item
   * folder, and folders in mode 0) push here alone, so this stack can be deeper than objectStack.
   */
  private Stack<COGContext>                            contextStack             = new Stack<COGContext>();

  /**
   * Objects under construction, innermost on top; end handlers find their object at index 0 and
   * its container at index -1.
   */
  private Stack<MIRObject>                             objectStack              = new Stack<MIRObject>();

  /**
   * Side data per object; being a TreeMap, its lookups rely on the natural ordering of MIRObject
   * keys rather than on hashing.
   */
  private TreeMap<MIRObject, ObjectUserData>           ouds                     = new TreeMap<MIRObject, ObjectUserData>();

  /**
   * Registries keyed by the bracketed path from getPath, such as [Sales].[Orders]; post-processing
   * resolves the path texts of refobj elements against them.
   */
  protected TreeMap<String, MIRClassDiagram>           Folders                  = new TreeMap<String, MIRClassDiagram>();
  protected TreeMap<String, MIRHierarchy>              Hierarchies              = new TreeMap<String, MIRHierarchy>();
  protected TreeMap<String, MIRDesignPackage>          Namespaces               = new TreeMap<String, MIRDesignPackage>();
  protected TreeMap<String, MIRFeature>                QueryItems               = new TreeMap<String, MIRFeature>();
  protected TreeMap<String, MIRNamespaceElement>       QuerySubjects            = new TreeMap<String, MIRNamespaceElement>();
  protected TreeMap<String, SecurityView>              SecurityViews            = new TreeMap<String, SecurityView>();
  /**
   * Objects collected while parsing, each list walked by the matching step of processStream.
   */
  private ArrayList<MIRDimension>               Calculations             = new ArrayList<MIRDimension>();
  private ArrayList<MIRDimension>               Dimensions               = new ArrayList<MIRDimension>();
  private ArrayList<MIRFilter>                  Filters                  = new ArrayList<MIRFilter>();
  private ArrayList<MIROlapSchema>              OlapSchemas              = new ArrayList<MIROlapSchema>();
  private ArrayList<MIRClassDiagram>            Packages                 = new ArrayList<MIRClassDiagram>();
  private ArrayList<MIRJoin>                    Relationships            = new ArrayList<MIRJoin>();
  private ArrayList<MIRNamespaceElement>        Shortcuts                = new ArrayList<MIRNamespaceElement>();
  private ArrayList<MIRStoredProcedure>         StoredProcedures         = new ArrayList<MIRStoredProcedure>();
  private ArrayList<MIRDimension>               Tables                   = new ArrayList<MIRDimension>();
  private ArrayList<DataSource>                 DataSources              = new ArrayList<DataSource>();

  /**
   * Turns stored expression text into classifier and feature maps; the database type is set before
   * each group of parse calls.
   */
  private ExpressionParser                      parser;

  // session mapping
  private TreeMap<String, String>               parameterMap             = new TreeMap<String, String>();
  
  /**
   * Lower-case type names whose length getType multiplies before calling the converter; every
   * other name uses a factor of 1.
   */
  private HashMap<String, Integer>                     dataTypeInfo             = new HashMap<String, Integer>();

  /**
   * Stores the options and builds the tag table; the SAX events then drive the handlers, and
   * processStream must be called afterwards to finish the model.
   */
  public MIRSaxHandler(MIRStoreModel model, MIRDesignPackage dataSources,
      MIRDataTypeConverter dataTypeConverter, int importFolders,
      String packageOption, byte tableDesignLevel, boolean ignoreUsage, MIRLogger log) {

    this.model = model;
    this.dataSources = dataSources;
    this.dataTypeConverter = dataTypeConverter;
    this.importFolders = importFolders;
    this.packageOption = packageOption;
    this.tableDesignLevel = tableDesignLevel;
    this.ignoreUsage = ignoreUsage;
    this.log = log;
    
    // The expression parser receives a reference to this handler as well as the log.
    parser = new ExpressionParser(log, this);

    init();
  }

  /**
   * A start name must match a public method taking (String, Attributes) and an end name a public
   * method taking (String). Both are looked up by reflection on MIRSaxHandler only when their tag
   * occurs, so a name that does not match surfaces as a SAXException wrapping
   * NoSuchMethodException.
   */
  private void init() {

    // do nothing, IE we dont want to do anything about these tags
    handlers.put("calculations", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("cubeDataUpdatedOn", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("cubeDefaultMeasure", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("cubeDescription", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("cubeIsOptimized", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("cubeSchemaUpdatedOn", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("dataSources", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("definition", new TagHandler(TSH_NOP, TEH_NOP)); // NOP
    handlers.put("determinants", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("filters", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("functionalDependency", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("lastChangedBy", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("packages", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("parameterMaps", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("procParameters", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("queryItems_collection", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("result", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("securityViews", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("sources", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("roles", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("defaultValue", new TagHandler(TSH_NOP, TEH_NOP));
    handlers.put("locales", new TagHandler(TSH_NOP, TEH_NOP));

    // Context
    handlers.put("measureFolder", new TagHandler("sC_MeasureFolder", TEH_POP_CONTEXT));
    handlers.put("project", new TagHandler("sC_Project", TEH_POP_CONTEXT));
    handlers.put("queryItemFolder", new TagHandler("sC_QueryItemFolder", TEH_POP_CONTEXT));
    handlers.put("set", new TagHandler("sC_Set", TEH_POP_CONTEXT));
    handlers.put("role", new TagHandler("sC_Role", TEH_POP_CONTEXT));

    // skip it
    handlers.put("access", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("adminAccess", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("aggregateRules", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("aggregationRule", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("attributes", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("balanced", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("canGroup", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("cardinality", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("collationSequenceLevel", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("collationSequenceName", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("comment", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("connectionString", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("cube", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("currency", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("displayType", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("externalizeAutoSummary", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("externalizeMethod", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("externalNumberOfLevels", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("externalOrdinal", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("fixIdsToDefaultLocale", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("format", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("functionref", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("functionSetID", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("functionSets", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("generateSQL", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("hierarchies", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("levels", new TagHandler(TSH_SKIP, TEH_SKIP));
    // isManual has no start action; eP_IsManual reads its text at the end tag.
    handlers.put("isManual", new TagHandler(TSH_NOP, "eP_IsManual")); // semantic handler
    handlers.put("isWideFan", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("isUnique", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("isUniqueKey", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("lastChanged", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("lastPublished", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("lastPublishedCMPath", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("linkedNode", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("maxVersions", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("memberSort", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("membersRollup", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("MIMEType", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("multiRoot", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("object", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("originalCollationSequenceName", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("originalEncodingName", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("parentChild", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("physicalSources", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("previewFilter", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("previewFilters", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("promptInfo", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("qosOverrides", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("queryProcessing", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("queryType", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("relationships", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("relationshipShortcut", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("ragged", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("rollupProcessing", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("rootCaption", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("rootMember", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("rootMUN", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("scope", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("screenTip", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("securityFilters", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("semiAggregate", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("sortedHierarchy", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("sortMembersAndEnableMrf", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("sortMembersData", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("sortMembersMetadata", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("sortOnRef", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("syntaxTip", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("treatAs", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("updateSubject", new TagHandler(TSH_SKIP, TEH_SKIP));
    handlers.put("useV5DataServer", new TagHandler(TSH_SKIP, TEH_SKIP));

    // Semantic handlers
    handlers.put("calculation", new TagHandler("sCL_Calculation", "eCL_Calculation"));
    handlers.put("calculationDefinition", new TagHandler("sCL_CalculationDefinition", "eCL_CalculationDefinition"));
    handlers.put("dataSource", new TagHandler("sCL_DataSource", "eCL_DataSource"));
    handlers.put("dbQuery", new TagHandler("sCL_DBQuery", "eCL_DBQuery"));
    handlers.put("determinant", new TagHandler("sCL_Determinant", "eCL_Determinant"));
    handlers.put("dimension", new TagHandler("sCL_Dimension", "eCL_Dimension"));
    handlers.put("filter", new TagHandler("sCL_Filter", "eCL_Filter"));
    handlers.put("filterDefinition", new TagHandler("sCL_FilterDefinition", "eCL_FilterDefinition"));
    handlers.put("folder", new TagHandler("sCL_Folder", "eCL_Folder"));
    handlers.put("function", new TagHandler("sCL_Function", "eCL_Function"));
    handlers.put("hierarchy", new TagHandler("sCL_Hierarchy", "eCL_Hierarchy"));
    handlers.put("index", new TagHandler("sCL_Index", "eCL_Index"));
    handlers.put("key", new TagHandler("sCL_Key", "eCL_Key"));
    handlers.put("left", new TagHandler("sCL_Left", "eCL_Left"));
    handlers.put("level", new TagHandler("sCL_Level", "eCL_Level"));
    // mdQuery needs no end handler, because sCL_MDQuery starts a skip and the skip swallows the
    // matching end tag.
    handlers.put("mdQuery", new TagHandler("sCL_MDQuery", TEH_NOP));
    handlers.put("measure", new TagHandler("sCL_Measure", "eCL_Measure"));
    handlers.put("modelQuery", new TagHandler("sCL_ModelQuery", "eCL_ModelQuery"));
    handlers.put("namespace", new TagHandler("sCL_Namespace", "eCL_Namespace"));
    handlers.put("package", new TagHandler("sCL_Package", "eCL_Package"));
    handlers.put("parameterMap", new TagHandler("sCL_ParamaterMap", "eCL_ParamaterMap"));
    handlers.put("parameterMapEntry", new TagHandler("sCL_ParamaterMapEntry", "eCL_ParamaterMapEntry"));
    handlers.put("procParameter", new TagHandler("sCL_ProcParameter", "eCL_ProcParameter"));
    handlers.put("property", new TagHandler("sCL_Property", "eCL_Property"));
    handlers.put("queryItem", new TagHandler("sCL_QueryItem", "eCL_QueryItem"));
    handlers.put("querySubject", new TagHandler("sCL_QuerySubject", "eCL_QuerySubject"));
    handlers.put("relationship", new TagHandler("sCL_Relationship", "eCL_Relationship"));
    handlers.put("right", new TagHandler("sCL_Right", "eCL_Right"));
    handlers.put("scopeRelationship", new TagHandler("sCL_Relationship", "eCL_Relationship"));
    handlers.put("securityView", new TagHandler("sCL_SecurityView", "eCL_SecurityView"));
    handlers.put("storedProcedure", new TagHandler("sCL_StoredProcedure", "eCL_StoredProcedure"));

    // SQL handlers
    handlers.put("column", new TagHandler("sRS_Column", "eRS_Column"));
    handlers.put("expression", new TagHandler("sRS_Expression", "eRS_Expression"));
    handlers.put("refobj", new TagHandler("sRS_RefObj", "eRS_RefObj"));
    handlers.put("refobjViaShortcut", new TagHandler("sRS_RefObjViaShortcut", "eRS_RefObjViaShortcut"));
    handlers.put("shortcut", new TagHandler("sRS_Shortcut", "eRS_Shortcut"));
    handlers.put("sql", new TagHandler(TSH_NOP, "eRS_SQL"));
    handlers.put("table", new TagHandler("sRS_Table", "eRS_Table"));
    handlers.put("viewref", new TagHandler("sRS_ViewRef", "eRS_ViewRef"));

    // Property tags: the end handler reads the element's text from value and stores it on the
    // object on top of the stack or in its side data.
    handlers.put("canonicalName", new TagHandler(TSH_NOP, "eP_CanonicalName"));
    handlers.put("catalog", new TagHandler(TSH_NOP, "eP_Catalog"));
    handlers.put("cmDataSource", new TagHandler(TSH_NOP, "eP_CmDataSource"));
    handlers.put("dataSourceRef", new TagHandler(TSH_NOP, "eP_DataSourceRef"));
    handlers.put("datatype", new TagHandler(TSH_NOP, "eP_Dataype"));
    handlers.put("defaultHierarchy", new TagHandler(TSH_NOP, "eP_DefaultHierarchy"));
    handlers.put("defaultLocale", new TagHandler(TSH_NOP, "eP_DefaultLocale"));
    handlers.put("description", new TagHandler("sP_Description", "eP_Description"));
    handlers.put("displayName", new TagHandler(TSH_NOP, "eP_DisplayName"));
    handlers.put("externalName", new TagHandler(TSH_NOP, "eP_ExternalName"));
    handlers.put("hidden", new TagHandler(TSH_NOP, "eP_Hidden"));
    handlers.put("identifiesRow", new TagHandler(TSH_NOP, "eP_IdentifiesRow"));
    handlers.put("interface", new TagHandler(TSH_NOP, "eP_Interface"));
    handlers.put("locale", new TagHandler(TSH_NOP, "eP_Locale"));
    handlers.put("maxcard", new TagHandler(TSH_NOP, "eP_MaxCard"));
    handlers.put("mincard", new TagHandler(TSH_NOP, "eP_MinCard"));
    handlers.put("mode", new TagHandler(TSH_NOP, "eP_Mode"));
    handlers.put("name", new TagHandler("sP_Name", "eP_Name"));
    handlers.put("nullable", new TagHandler(TSH_NOP, "eP_Nullable"));
    handlers.put("parameterName", new TagHandler(TSH_NOP, "eP_ParameterName"));
    handlers.put("precision", new TagHandler(TSH_NOP, "eP_Precision"));
    handlers.put("regularAggregate", new TagHandler(TSH_NOP, "eP_RegularAggregate"));
    handlers.put("scale", new TagHandler(TSH_NOP, "eP_Scale"));
    handlers.put("schema", new TagHandler(TSH_NOP, "eP_Schema"));
    handlers.put("size", new TagHandler(TSH_NOP, "eP_Size"));
    handlers.put("tableType", new TagHandler(TSH_NOP, "eP_TableType"));
    handlers.put("targetType", new TagHandler(TSH_NOP, "eP_TargetType"));
    handlers.put("type", new TagHandler(TSH_NOP, "eP_Type"));
    handlers.put("unique", new TagHandler(TSH_NOP, "eP_Unique"));
    handlers.put("unSortable", new TagHandler(TSH_NOP, "eP_UnSortable"));
    handlers.put("usage", new TagHandler(TSH_NOP, "eP_Usage"));
    handlers.put("value", new TagHandler(TSH_NOP, "eP_Value"));
    
    // Example: a characterLength16 column of length 10 reaches the type converter with length 20.
    dataTypeInfo.put("characterlength16", 2);
    dataTypeInfo.put("characterlength32", 4);

  }

  // Class to hold data for each object
  protected class ObjectUserData {

    /**
     * Bracketed path cached by getPath; an empty value means it has not been computed yet.
     */
    private String                path                = "";
    /**
     * Last bracketed segment of dataSourceRef, later matched against DataSource names by
     * getDataSource.
     */
    private String                datasource          = "";
    /**
     * Text built from sql, column and table tags, or copied from a lone child Expression;
     * post-processing parses it after session parameters are replaced.
     */
    private String                expression          = "";
    /**
     * Path text from defaultHierarchy, looked up in Hierarchies by eCL_Dimension.
     */
    private String                defaultHierarchy    = "";
    /**
     * Child Expressions: refobj paths, determinants, filter and calculation definitions, view
     * refs. ResetObjectUserData deletes them.
     */
    private ArrayList<MIRObject>  Objects             = new ArrayList<MIRObject>();
    /**
     * Cardinality codes from mincard and maxcard, combined into a join role multiplicity.
     */
    private int                   minCard             = 0;
    private int                   maxCard             = 0;
    private boolean               isMeasure           = false;
    private boolean               hide                = false;
    private boolean               sort                = true;
    /**
     * Default aggregation code passed to setDefaultAggregation; eP_RegularAggregate sets 0 to 6
     * for the names it knows, and any other name keeps this 7.
     */
    private byte                  aggregation         = 7;
    /**
     * Type name and sizes for getType; a non-zero precision is used as the length, otherwise size
     * is used.
     */
    private String                datatype            = "";
    private int                   precision           = 0;
    private int                   scale               = 0;
    private int                   size                = 0;
    /**
     * Read by processTables: a trusted source feature has its matching objects deleted, and after
     * a simple select-star every source-class feature that is not trusted is deleted.
     */
    private boolean               isTrusted           = true;
    /**
     * Elements linked to this one, which processTables deletes or unlinks; ResetObjectUserData
     * clears the list.
     */
    private ArrayList<MIRElement> matchingObjects     = new ArrayList<MIRElement>();
    /**
     * Set when a dimension holds an mdQuery; processDimensions then only clears physical names
     * instead of building feature maps.
     */
    private boolean               isMdQuery           = false;
    /**
     * Flags set by the role names _memberCaption and _businessKey on level attributes and read in
     * eCL_QueryItem.
     */
    private boolean               isDefaultCaption    = false;
    private boolean               isBusinessKey       = false;
    /**
     * Set by tableType view and passed to the parser for that table.
     */
    private boolean               isView              = false;
    /**
     * Read by eCL_Level to add a level attribute and a dimension attribute named after the level.
     */
    private boolean               isManual            = false;

    private ObjectUserData() {
    }

    protected String getExpression() {
      return this.expression;
    }

    protected void setTrusted(boolean isTrusted) {
      this.isTrusted = isTrusted;
    }

    protected boolean getTrusted() {
      return this.isTrusted;
    }

    protected void addMatchingObjects(MIRElement element) {
      matchingObjects.add(element);
    }

    protected boolean matchingObjectsContains(MIRElement element) {
      return matchingObjects.contains(element);
    }
  }

  /**
   * Lightweight element holding expression text and nested Expressions; it sits on the object
   * stack while expression tags are read and then goes into the parent's Objects list.
   */
  private class Expression extends MIRModelElement {
    private int                   expressionType      = 0;
    /**
     * Starts true; eP_IdentifiesRow sets it, non-blank text inside an expression clears it, and
     * text before a refobj other than "=" or "and" clears it. eCL_Determinant keeps the
     * determinant only while it is true.
     */
    private boolean               isPKFKCandidate     = true;
    private String                expression          = "";
    /**
     * One Expression per referenced path, in document order.
     */
    private ArrayList<Expression> Objects             = new ArrayList<Expression>();

    private Expression() {
    }

    private Expression(String expression) {
      this.expression = expression;
    }

    @Override
    public short getElementType() {
      return EXPR;
    }
  }

  /**
   * Connection details read from a dataSource element; eCL_DataSource resolves them into a store
   * connection, a connection package and a design package.
   */
  protected class DataSource extends MIRObject {

    /**
     * Connection text; if it is empty, eCL_DataSource drops the data source and getDataSource
     * never finds it.
     */
    private String                cmDataSource        = "";
    private String                catalog             = "";
    private String                schema              = "";
    /**
     * Upper-cased interface text, used to look up the ConnectionTechnology.
     */
    private String                dbType              = "";

    /**
     * Set by eCL_DataSource; stored procedures and tables that name this data source are attached
     * to or typed from these two packages.
     */
    private MIRConnectionPackage  databaseSchema      = null;
    private MIRDesignPackage      designPackage       = null;

    private DataSource() {
    }

    @Override
    public short getElementType() {
      return DATA_SOURCE;
    }

    // getters
    protected MIRDesignPackage getDesignPackage() {
      return this.designPackage;
    }

    protected MIRConnectionPackage getDatabaseSchema() {
      return this.databaseSchema;
    }
  }

  private class PlaceHolderElement extends MIRModelObject {
    @Override
    public short getElementType() {
      return 0;
    }
  }

  /**
   * include and exclude hold the paths from set elements; Objects collects the resolved model
   * elements that processPackages places on package diagrams.
   */
  private class SecurityView extends MIRObject {
    private ArrayList<Expression>  exclude             = new ArrayList<Expression>();
    private ArrayList<Expression>  include             = new ArrayList<Expression>();
    private ArrayList<MIRObject>  Objects             = new ArrayList<MIRObject>();

    @Override
    public short getElementType() {
      return SECURITY_VIEW;
    }
  }

  /**
   * Temporary holder for a shortcut element; eRS_Shortcut moves its name, description, target type
   * and properties onto a real namespace element.
   */
  private class Shortcut extends MIRElement {
    @Override
    public short getElementType() {
      return SHORTCUT;
    }
  }

  /**
   * Handler names or sentinels for the start and end of one tag.
   */
  private class TagHandler {
    protected String tagStartHandler;
    protected String tagEndHandler;

    private TagHandler(String tagStartHandler, String tagEndHandler) {
      this.tagStartHandler = tagStartHandler;
      this.tagEndHandler = tagEndHandler;
    }
  }

  /**
   * Traversal operation that deletes the Expressions in each visited object's Objects list and
   * empties its matching objects; traverse returns true for every object.
   */
  private class ResetObjectUserData implements MIR_Object.MIRTraversalOperation {
    public boolean traverse(MIRObject object) throws MIRException {
      return true;
    }

    public void pre_process(MIRObject object, boolean enter) throws MIRException {
      // getObjectUserData creates an empty entry for an object that had none, so this also adds
      // entries to ouds.
      ObjectUserData oud = getObjectUserData(object);

      for (int i = 0; i < oud.Objects.size(); i++) {
        oud.Objects.get(i).delete();
      }
      oud.Objects.clear();
      oud.matchingObjects.clear();
    }

    public void post_process(MIRObject object) {
    }
  }

  // Methods
  protected ObjectUserData getObjectUserData(MIRObject object) {
    ObjectUserData oud = ouds.get(object);

    if (oud == null) {
      oud = new ObjectUserData();
      ouds.put(object, oud);
    }

    return oud;
  }

  /**
   * Moves side data to a replacement object, as when a query item becomes a measure or a shortcut
   * becomes a namespace element, so its path, expression and flags carry over.
   */
  private void setObjectUserData(MIRObject object, ObjectUserData data) {
    deleteObjectUserData(object);
    ouds.put(object, data);
  }

  private void deleteObjectUserData(MIRObject object) {
    ObjectUserData oud = ouds.get(object);
    if (oud != null)
      ouds.remove(object);
  }

  /**
   * Drops the side entry before deleting, so that no entry is left for the deleted object.
   */
  private void deleteObject(MIRObject object) {
    deleteObjectUserData(object);
    object.delete();
  }

  /**
   * A null object passes the check. Handlers call this through reflection, so the MIRException
   * reaches the SAX parser wrapped in InvocationTargetException and then SAXException.
   */
  private void checkObjectType(MIRObject object, short type) throws MIRException {
    if (object != null) {
      if (object.getElementType() != type) {
        throw new MIRException(MBI_CFM2.COG_I_BAD_OBJECT_ON_STACK.getMessage(
            MIRElementType.getName(type), MIRElementType.getName(object.getElementType())));
      }
    }
  }

  /**
   * Formatted as line:column, for example 12:5, for unknown-tag messages.
   */
  private String getPosition() {
    String position = "";
    if (locator != null) {
      position = Integer.toString(locator.getLineNumber()) + ":"
          + Integer.toString(locator.getColumnNumber());
    }
    return position;
  }

  /**
   * Skips the element named tagName: the end tag that brings skipCount to 0 is swallowed, so that
   * element's end handler never runs. A start handler that calls this therefore must not push
   * anything.
   */
  private void skipTag(String tagName) {
    skipCount = 1;
    skipUntil = tagName;
  }

  /**
   * The object directly below the top, or null when the stack holds fewer than two objects.
   */
  private MIRObject getParentObject() {
    return getObject(-1);
  }

  /**
   * Creates and adds a new derived type on every call, then links it to the base type for its data
   * type. An empty name becomes Undefined. Example: characterlength32 with length 5 reaches the
   * converter as 20.
   */
  protected MIRDerivedType getType(String typeName, int length, int precision) {
    Integer dtiMultiplier = dataTypeInfo.get(typeName.toLowerCase());
    if (dtiMultiplier == null )
      dtiMultiplier = 1;
    
    MIRDerivedType type = dataTypeConverter.getImportType(typeName, dtiMultiplier.intValue() * length, precision, typeName);

    if (typeName.isEmpty()) {
      type.setName("Undefined");
    } else {
      type.setName(typeName);
    }
    type.setUserDefined(false);
    type.setPhysicalName(MIRTypeLib.buildTypePhysicalName(type));
    model.addType(type);
    MIRBaseType baseType = getBaseType(MIRBaseTypeList.getLogicalName(type.getDataType()));
    type.addDerivedFromConcreteType(baseType);
    return type;
  }

  /**
   * Reuses a base type of that name already in the model (the lookup passes 4 as its kind
   * argument), or otherwise creates one and adds it.
   */
  protected MIRBaseType getBaseType(String baseTypeName) {
    MIRType baseType = MIRTypeLib.getType(model, baseTypeName, (short) 4);

    if (baseType == null) {
      baseType = MIRTypeLib.createBaseType(baseTypeName);
      model.addType(baseType);
    }
    return (MIRBaseType)baseType;
  }

  /**
   * Computes the path once and caches it in the side data. The parent is found on the object
   * stack, so this must be called while the object's containers are still pushed, usually in an
   * end handler before popObject. A name read after the first call is not reflected in the path.
   */
  private String getPath(MIRObject object) {
    MIRObject parentObject = null;

    ObjectUserData oud = getObjectUserData(object);
    if (oud.path.isEmpty()) {
      switch (object.getElementType()) {
        // Roots: a namespace Sales gives [Sales].
        case 2:
        case 9:
          oud.path += "[" + object.getName() + "]";
          break;
        case 11:
        case 12:
        case 13:
        case 17:
        case 67:
        case 87:
        case 89:
        case 92:
        case 101:
          // Parent is the nearest enclosing object of type 9, so folder diagrams in between do not
          // appear. Example: a query subject Orders under [Sales] gives [Sales].[Orders].
          parentObject = getObject((short) 9);
          oud.path += getPath(parentObject) + ".[" + object.getName() + "]";
          break;
        case 14:
        case 84:
        case 88:
        case 97:
          // Filter conditions and calculation items are keyed under the namespace; items elsewhere
          // go under the object directly below them, such as a dimension or a level.
          if (getContext(0) == COGContext.CONTEXT_FILTER
              || getContext(0) == COGContext.CONTEXT_CALCULATION) {
            parentObject = getObject((short) 9);
          } else {
            parentObject = getParentObject();
          }
          oud.path += getPath(parentObject) + ".[" + object.getName() + "]";
          break;
        case 33:
          // Every security view gets the fixed prefix, for example [].[securityViews].[Readers].
          oud.path += "[].[securityViews].[" + object.getName() + "]";
          break;
        case 90:
          // Hierarchies go under the nearest object of type 87.
          parentObject = getObject((short) 87);
          oud.path += getPath(parentObject) + ".[" + object.getName() + "]";
          break;
        case 94:
          // Levels go under their hierarchy, or under the object of type 87 when no hierarchy
          // encloses them.
          parentObject = getObject((short) 90);
          if (parentObject == null ) 
            parentObject = getObject((short) 87);
          oud.path += getPath(parentObject) + ".[" + object.getName() + "]";
          break;
      }

      // The path also becomes the native id of element objects, except for types 11 and 92.
      if (object.isInstanceOf((short) 0) && 
          object.getElementType() != 11 &&
          object.getElementType() != 92) {        
        ((MIRElement)object).setNativeId(oud.path);
      }

    }

    return oud.path;
  }

  /**
   * Object and context are always pushed together; popObject pops both.
   */
  private void pushObject(MIRObject object, COGContext context) {
    objectStack.push(object);
    pushContext(context);
  }

  /**
   * Searches from the top of the stack downward and returns the nearest object with that element
   * type, or null.
   */
  private MIRObject getObject(short elementType) {
    int index = 0;
    index += objectStack.size() - 1;

    if (index < 0)
      return null;

    do {
      MIRObject object = objectStack.get(index);
      if (object.getElementType() == elementType)
        return object;
    } while (--index >= 0);

    return null;
  }

  /**
   * Index relative to the top: 0 is the top and -1 is the one below it. Example: with 3 objects,
   * -1 reads position 1. Null is returned once the index goes below the bottom.
   */
  private MIRObject getObject(int index) {
    index += objectStack.size() - 1;

    if (index < 0)
      return null;

    MIRObject object = objectStack.get(index);

    return object;
  }

  private void popObject() {
    objectStack.pop();
    popContext();
  }

  private void pushContext(COGContext context) {
    contextStack.push(context);
  }

  private void popContext() {
    contextStack.pop();
  }

  /**
   * Same relative indexing as getObject(int), but returns CONTEXT_NONE when out of range. Example:
   * with 2 contexts, -1 reads element 0 and -2 gives NONE.
   */
  private COGContext getContext(int index) {
    index += contextStack.size();

    if (index < 1)
      return COGContext.CONTEXT_NONE;

    return contextStack.get(index - 1);
  }

  public void setDocumentLocator(Locator locator) {
    this.locator = locator;
  }

  /**
   * Dispatch order: skipping, unknown tag, SKIP, NOP, then the reflective start handler. value is
   * reset only after the handler, so a start handler sees the text that came between the previous
   * tag and this one, such as an operator between two refobj elements.
   */
  public void startElement(String uri, String localName, String qName, Attributes attributes)
      throws SAXException {

    // Only a nested element with the same name changes the count, so that its end tag is not taken
    // for the end of the skipped element.
    if (skipCount > 0) {
      if (skipUntil.equals(qName)) {
        skipCount++;
      }
      return;
    }

    TagHandler th = handlers.get(qName);

    // An unknown tag is logged once and skipped like SKIP; its end tag is consumed by the skip
    // counting.
    if (th == null) {
      if (!unknownTags.contains(qName)) {
        MBI_CFM2.COG_I_UNKNOWN_TAG.log(getPosition(), qName);
        unknownTags.add(qName);
      }

      skipCount = 1;
      skipUntil = qName;

      value = new StringBuilder("");

      return;
    }

    if (th.tagStartHandler.equals(TSH_SKIP)) {
      skipCount = 1;
      skipUntil = qName;
      value = new StringBuilder("");
      return;
    }

    if (th.tagStartHandler.equals(TSH_NOP)) {
      value = new StringBuilder("");
      return;
    }

    // Exceptions thrown by a handler arrive as InvocationTargetException; every reflection failure
    // is rethrown as SAXException, which ends the parse.
    try {

      Method method = MIRSaxHandler.class.getMethod(th.tagStartHandler, String.class,
          Attributes.class);

      if (method != null) {
        method.invoke(this, qName, attributes);
      }

    } catch (NoSuchMethodException e) {
      throw new SAXException(e);
    } catch (IllegalArgumentException e) {
      throw new SAXException(e);
    } catch (IllegalAccessException e) {
      throw new SAXException(e);
    } catch (InvocationTargetException e) {
      throw new SAXException(e);
    } finally {
      // Runs even when the handler throws, so the next event starts with an empty buffer.
      value = new StringBuilder("");
    }
  }

  /**
   * SAX may split one text node into several calls, so text is appended until the next start or
   * end event resets the buffer.
   */
  public void characters(char[] ch, int start, int length) throws SAXException {
    if (skipCount > 0)
      return;

    value.append(ch, start, length);
  }

  public void endElement(String uri, String localName, String qName) throws SAXException {
    if (skipCount > 0) {
      // The end tag that brings the count to 0 is swallowed together with the rest of the skipped
      // subtree.
      if (skipUntil.equals(qName)) {
        skipCount--;
      }
      return;
    }

    // The end dispatch mirrors startElement: NOP, POP and POP_CONTEXT are handled without
    // reflection, and any other name is called with the tag.
    TagHandler th = handlers.get(qName);

    if (th == null) {
      popContext();
      value = new StringBuilder("");
      return;
    }

    if (th.tagEndHandler.equals(TEH_NOP)) {
      value = new StringBuilder("");
      return;
    }

    if (th.tagEndHandler.equals(TEH_POP)) {
      popObject();
      value = new StringBuilder("");
      return;
    }

    if (th.tagEndHandler.equals(TEH_POP_CONTEXT)) {
      popContext();
      value = new StringBuilder("");
      return;
    }

    try {

      Method method = MIRSaxHandler.class.getMethod(th.tagEndHandler, String.class);

      if (method != null) {
        method.invoke(this, qName);
      }

    } catch (NoSuchMethodException e) {
      throw new SAXException(e);
    } catch (IllegalArgumentException e) {
      throw new SAXException(e);
    } catch (IllegalAccessException e) {
      throw new SAXException(e);
    } catch (InvocationTargetException e) {
      throw new SAXException(e);
    } finally {
      value = new StringBuilder("");
    }
  }

  /**
   * A calculation is read as a dimension attribute; eCL_Calculation wraps it in a dimension of its
   * own.
   */
  public void sCL_Calculation(String tag, Attributes attributes) {

    MIRDimensionAttribute attr = new MIRDimensionAttribute();
    attr.setNativeType(tag);
    pushObject(attr, COGContext.CONTEXT_CALCULATION);
  }

  /**
   * Registers the item by path, types it, copies the text of a lone child expression, and then
   * creates a dimension with this single feature. The dimension is registered under the same path
   * in QuerySubjects, so references to the calculation resolve as a query subject.
   */
  public void eCL_Calculation(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 88);
    MIRDimensionAttribute qi = (MIRDimensionAttribute)o;

    String path = getPath(qi);
    QueryItems.put(path, qi);

    // Set data type
    ObjectUserData qiOUD = getObjectUserData(qi);

    if (!qiOUD.datatype.isEmpty()) {
      // Example: precision 10 and scale 2 give getType(name, 10, 2); precision 0 and size 50 give
      // getType(name, 50, 0).
      qi.addType(
          getType(qiOUD.datatype, qiOUD.precision != 0 ? qiOUD.precision : qiOUD.size, qiOUD.scale));
    } else {
      qi.addType(getType("", 0, 0));
    }

    // Only a lone child Expression supplies the text; with zero or several children the expression
    // keeps whatever the sql tags built.
    if (qiOUD.Objects.size() == 1) {
      Expression e = (Expression)qiOUD.Objects.get(0);
      qiOUD.expression = e.expression;
    }

    MIRDimension dimension = new MIRDimension();
    dimension.setName(qi.getName());
    dimension.setNativeType(tag);

    dimension.addFeature(qi);

    ObjectUserData dimensionOUD = getObjectUserData(dimension);
    // The dimension is never pushed, so it reuses the item's path instead of computing one.
    dimensionOUD.path = qiOUD.path;

    QuerySubjects.put(dimensionOUD.path, dimension);

    Calculations.add(dimension);

    // The item is still on top, so addToParentNamespace sees the calculation's container as the
    // parent.
    addToParentNamespace(dimension);
    popObject();
  }

  /**
   * This Expression collects the text of nested expression and refobj tags directly;
   * sRS_Expression does not push another one in this context.
   */
  public void sCL_CalculationDefinition(String tag, Attributes attributes) {

    Expression expression = new Expression();
    expression.expressionType = NORBEVIA_CALCULATION;

    pushObject(expression, COGContext.CONTEXT_CALCULATIONDEFINITION);
  }

  public void eCL_CalculationDefinition(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, EXPR);
    Expression expression = (Expression)o;

    // A definition without a name takes its own text as the name.
    if (expression.getName().isEmpty()) expression.setName(expression.expression);
    
    // The parent on the stack is the calculation attribute or filter condition that owns this
    // definition.
    ObjectUserData parentOUD = getObjectUserData(getParentObject());
    parentOUD.Objects.add(o);

    popObject();
  }

  public void sCL_DataSource(String tag, Attributes attributes) {

    DataSource datasource = new DataSource();

    pushObject(datasource, COGContext.CONTEXT_DATASOURCE);
  }

  /**
   * Reuses the store connection whose physical name equals the catalog and whose connection equals
   * cmDataSource, or creates one. It then finds or creates the schema's connection package and
   * adds a design package named after the data source, recording both in the DataSource.
   */
  public void eCL_DataSource(String tag) throws MIRException {
    DataSource ds = null;

    MIRObject o = getObject(0);
    checkObjectType(o, DATA_SOURCE);

    ds = (DataSource)o;

    // Without cmDataSource the data source is popped and forgotten; stored procedures and tables
    // that reference it get no data source.
    if (ds.cmDataSource.isEmpty()) {
      popObject();
      return;
    }

    DataSources.add(ds);

    MIRStoreConnection storeConnection = null;

    Iterator<MIRStoreConnection> iter = model.getStoreConnectionIterator();
    // storeConnection is reset to null on every mismatch, so a null after the loop means no
    // connection matched.
    while (iter.hasNext()) {
      storeConnection = iter.next();
      if (storeConnection.getPhysicalName().equals(ds.catalog)) {
        if (storeConnection.getConnection().equals(ds.cmDataSource)) {
          break;
        }
      }
      storeConnection = null;
    }

    if (storeConnection == null) {
      storeConnection = new MIRStoreConnection();
      String name = ds.cmDataSource;
      // Example: connection text db1 with catalog SALES gives the name db1#SALES; an empty catalog
      // leaves just db1.
      if (!ds.catalog.isEmpty())
        name += "#" + ds.catalog;
      storeConnection.setName(name);
      storeConnection.setPhysicalName(ds.catalog);
      storeConnection.setConnection(ds.cmDataSource);
      storeConnection.setStoreType((byte) 0);
      ConnectionTechnology ct = ConnectionTechnology.findConnectionTechnology(ds.dbType);
      storeConnection.setSystemTypeOld(ct.dbmsName);
      MBI_CFM2.COG_I_DATABASE_DETECTED.log(ct.dbmsName);
      MIRDataTypeLib.setDataStore(storeConnection, ct);
      model.addStoreConnectionUniqueName(storeConnection, '_');
    }

    MIRConnectionPackage cp = storeConnection.getConnectionPackage(ds.schema);

    if (cp == null) {
      cp = new MIRConnectionPackage();
      cp.setName(ds.schema);
      storeConnection.addConnectionPackage(cp);
    }

    MIRDesignPackage dp = new MIRDesignPackage();
    dp.setName(ds.getName());

    dataSources.addNamespaceElement(dp);

    ds.databaseSchema = cp;
    ds.designPackage = dp;

    dp.setNativeType("Data Source");

    // Connection name and schema name are recorded as property values on the design package.
    MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, (short) 9,
        "Connection Name", (byte) 0, "BI", "", "SQL_VARCHAR", true),
        ds.cmDataSource, dp);
    MIRUdpLib.setPropertyValue(MIRUdpLib.fetchPropertyType(model, (short) 9,
        "SchemaName", (byte) 0, "BI", "", "SQL_VARCHAR", true),
        cp.getName(), dp);

    if (defaultDataSource == null)
      defaultDataSource = ds;

    popObject();

  }

  /**
   * Inside a dimension the tag is ignored and its children are processed normally. Under a query
   * subject placeholder it swaps the placeholder for a dimension of type 3 in CONTEXT_DBQUERY.
   * Anywhere else the element is skipped.
   */
  public void sCL_DBQuery(String tag, Attributes attributes) {

    if (getContext(0) == COGContext.CONTEXT_DIMENSION)
      return;
    if (getObject(0).getElementType() == 0
        && getContext(0) == COGContext.CONTEXT_QUERYSUBJECT) {
      MIRElement qs = (MIRElement)getObject(0);
      MIRDimension dqs = new MIRDimension();
      dqs.setName(qs.getName());
      dqs.setDescription(qs.getDescription());
      dqs.setNativeType(tag);
      dqs.setType((byte) 3);
      // The placeholder is popped before it is deleted; its name and description were read before
      // the dbQuery tag and are copied first.
      popObject();
      deleteObject(qs);
      pushObject(dqs, COGContext.CONTEXT_DBQUERY);
      return;
    }

    skipTag(tag);
  }

  /**
   * Leaves the dimension on the stack for eCL_QuerySubject to pop. Tables hands it to
   * processTables, which parses its SQL text. The parent seen by addToParentNamespace is the query
   * subject's container.
   */
  public void eCL_DBQuery(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 87);
    MIRDimension dimension = (MIRDimension)o;

    String path = getPath(dimension);
    QuerySubjects.put(path, dimension);

    Tables.add(dimension);

    addToParentNamespace(dimension);
  }

  public void sCL_Dimension(String tag, Attributes attributes) {

    MIRDimension dimension = new MIRDimension();
    dimension.setNativeType(tag);
    pushObject(dimension, COGContext.CONTEXT_DIMENSION);
  }

  /**
   * The default hierarchy text must equal the path of a hierarchy already ended, since Hierarchies
   * is filled in eCL_Hierarchy.
   */
  public void eCL_Dimension(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 87);
    MIRDimension dimension = (MIRDimension)o;

    ObjectUserData dimensionOUD = getObjectUserData(dimension);

    MIRHierarchy defaultHierarchy = Hierarchies.get(dimensionOUD.defaultHierarchy);

    if (defaultHierarchy != null)
      dimension.addDefaultHierarchy(defaultHierarchy);

    popObject();
  }

  public void sCL_Determinant(String tag, Attributes attributes) {

    Expression expression = new Expression();
    expression.expressionType = NORBEVIA_DETERMINANT;

    pushObject(expression, COGContext.CONTEXT_DETERMINANT);
  }

  /**
   * A determinant stays in the parent's Objects list for processDeterminants only while
   * isPKFKCandidate holds; otherwise it is deleted.
   */
  public void eCL_Determinant(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, EXPR);
    Expression expression = (Expression)o;

    // Check if data identifies row
    if (expression.isPKFKCandidate) {
      ObjectUserData parentOUD = getObjectUserData(getParentObject());
      parentOUD.Objects.add(o);
    } else {
      expression.delete();
    }
    popObject();
  }

  public void sCL_Filter(String tag, Attributes attributes) {

    MIRCondition filter = new MIRCondition();
    filter.setNativeType(tag);
    pushObject(filter, COGContext.CONTEXT_FILTER);
  }

  /**
   * Mirrors eCL_Calculation: the condition is registered in QueryItems, and a MIRFilter holding
   * only this condition is registered under the same path in QuerySubjects.
   */
  public void eCL_Filter(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 84);
    MIRCondition c = (MIRCondition)o;

    String path = getPath(c);
    QueryItems.put(path, c);

    ObjectUserData filterOUD = getObjectUserData(c);

    if (filterOUD.Objects.size() == 1) {
      Expression e = (Expression)filterOUD.Objects.get(0);
      filterOUD.expression = e.expression;
    }

    MIRFilter filter = new MIRFilter();
    filter.setName(c.getName());
    filter.setNativeType(tag);

    filter.addFeature(c);

    ObjectUserData filterParentOUD = getObjectUserData(filter);
    filterParentOUD.path = filterOUD.path;

    QuerySubjects.put(filterParentOUD.path, filter);

    Filters.add(filter);

    addToParentNamespace(filter);
    popObject();
  }

  public void sCL_FilterDefinition(String tag, Attributes attributes) {

    Expression expression = new Expression();
    expression.expressionType = NORBEVIA_FILTER;

    pushObject(expression, COGContext.CONTEXT_FILTERDEFINITION);
  }

  public void eCL_FilterDefinition(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, EXPR);
    Expression expression = (Expression)o;

    if (expression.getName().isEmpty()) expression.setName(expression.expression);
    
    ObjectUserData parentOUD = getObjectUserData(getParentObject());
    parentOUD.Objects.add(o);

    popObject();
  }

  /**
   * Mode 0 pushes only a context, so eCL_Folder pops only a context, and the name and description
   * handlers leave the enclosing object alone.
   */
  public void sCL_Folder(String tag, Attributes attributes) {

    if (importFolders == 0) {
      pushContext(COGContext.CONTEXT_FOLDER);
      return;
    }
    MIRClassDiagram diagram = new MIRClassDiagram();

    if (importFolders == 2) {
      // In mode 2 the design package is attached only in eCL_Folder, after the folder's name has
      // been read.
      MIRDesignPackage dp = new MIRDesignPackage();
      dp.setNativeType(tag);
      dp.setUserDefined(false);
      dp.addDiagram(diagram);
      dp.addDefaultDiagram(diagram);
    } else {
      // In other modes the diagram is added to the nearest object of type 9, skipping any folders
      // between them.
      MIRDesignPackage parentPackage = (MIRDesignPackage)getObject((short) 9);
      parentPackage.addDiagramUniqueName(diagram, '_');
    }

    pushObject(diagram, COGContext.CONTEXT_FOLDER);
  }

  public void eCL_Folder(String tag) throws MIRException {

    if (importFolders == 0) {
      popContext();
      return;
    }

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 11);
    MIRClassDiagram diagram = (MIRClassDiagram)o;

    String path = getPath(diagram);

    Folders.put(path, diagram);

    if (importFolders == 2) {
      // The folder's package takes the diagram's name and is attached to the parent namespace or
      // parent folder package.
      MIRDesignPackage dp = diagram.getDesignPackage();
      dp.setName(diagram.getName());
      addToParentNamespace(dp);
    }

    popObject();
  }

  public void sCL_Function(String tag, Attributes attributes) {

    MIRStoredProcedure sp = new MIRStoredProcedure();
    sp.setNativeType(tag);
    pushObject(sp, COGContext.CONTEXT_FUNCTION);
  }

  /**
   * When a return type is given, an argument named after the function with kind 4 carries that
   * type. The function goes into the nearest package of type 9, skipping folders.
   */
  public void eCL_Function(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 67);
    MIRStoredProcedure sp = (MIRStoredProcedure)o;
    ObjectUserData spOUD = getObjectUserData(sp);

    // Called only for its side effect of caching the path and setting the native id.
    getPath(sp);

    StoredProcedures.add(sp);

    if (!spOUD.datatype.isEmpty()) {
      MIRArgument argument = new MIRArgument();
      argument.setName(sp.getName());
      argument.setKind((byte) 4);
      argument.addType(
          getType(spOUD.datatype, spOUD.precision != 0 ? spOUD.precision : spOUD.size, spOUD.scale));
      sp.addArgumentUniqueName(argument, '_');
    }

    MIRDesignPackage parentNamespace = (MIRDesignPackage)getObject((short) 9);
    parentNamespace.addNamespaceElementUniqueName(sp, '_');

    popObject();
  }

  public void sCL_Hierarchy(String tag, Attributes attributes) {

    MIRHierarchy hierarchy = new MIRHierarchy();
    hierarchy.setDesignLevel((byte) 1);
    hierarchy.setNativeType(tag);

    pushObject(hierarchy, COGContext.CONTEXT_HIERARCHY);
  }

  /**
   * Registers the hierarchy by path for defaultHierarchy lookups and attaches it to the dimension
   * directly below it. It then marks the first and last level associations as top and bottom.
   * Example: three levels at positions 0, 1, 2 mark 0 as top and 2 as bottom; with no levels
   * nothing is marked.
   */
  public void eCL_Hierarchy(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 90);
    MIRHierarchy hierarchy = (MIRHierarchy)o;

    String path = getPath(hierarchy);
    Hierarchies.put(path, hierarchy);

    MIRObject parent = getParentObject();
    checkObjectType(parent, (short) 87);
    MIRDimension parentDimension = (MIRDimension)parent;

    parentDimension.addHierarchyUniqueName(hierarchy, '_');

    int cnt = hierarchy.getHierarchyLevelAssociationCount();
    if (cnt > 0) {
      List<MIRHierarchyLevelAssociation> hlaList = hierarchy
          .getHierarchyLevelAssociationByPosition();
      hierarchy.addTopHierarchyLevelAssociation(hlaList.get(0));
      hierarchy.addBottomHierarchyLevelAssociation(hlaList.get(cnt - 1));
    }

    popObject();
  }

  /**
   * Index elements are skipped, so eCL_Index is never reached for them.
   */
  public void sCL_Index(String tag, Attributes attributes) {

    skipTag(tag);
  }

  public void eCL_Index(String tag) {

  }

  /**
   * In a determinant or a parameter map entry nothing is pushed and the key's text is used by
   * other handlers. In a level a level key is pushed. In a dbQuery the key is skipped. Any other
   * context fails.
   */
  public void sCL_Key(String tag, Attributes attributes) throws MIRException {

    MIRLevelKey key = null;

    switch (getContext(0)) {
      case CONTEXT_DETERMINANT:
      case CONTEXT_PARAMETER_MAP_ENTRY:
        break;
      case CONTEXT_LEVEL:
        key = new MIRLevelKey();
        pushObject(key, COGContext.CONTEXT_KEY);
        break;
      case CONTEXT_DBQUERY:
        skipTag(tag);
        break;
      default:
        skipTag(tag);
        throw new MIRException(MBI_CFM2.COG_I_UNSUPPORTED_CONTEXT.getMessage(tag,
            Integer.toString(getContext(0).ordinal())));
    }
  }

  /**
   * In a determinant nothing was pushed, so nothing is popped. For a level key, each refobj path
   * is looked up in QueryItems and the matching dimension attribute contributes its level
   * attribute for this level; an empty key is deleted. For a parameter map entry, the key text
   * names the parameter definition and no pop happens.
   */
  public void eCL_Key(String tag) throws MIRException {
    MIRObject o = getObject(0);
    if (getContext(0) == COGContext.CONTEXT_DETERMINANT)
      return;

    if (o.getElementType() == 96) {

      MIRObject parent = getParentObject();
      checkObjectType(parent, (short) 94);

      MIRLevelKey key = (MIRLevelKey)o;
      MIRLevel level = (MIRLevel)parent;
      ObjectUserData oud = getObjectUserData(key);

      for (int i = 0; i < oud.Objects.size(); i++) {
        Expression e = (Expression)oud.Objects.get(i);

        // Items are registered only at their end tag, so the referenced item must appear before
        // the key.
        MIRFeature f = QueryItems.get(e.expression);
        if (f == null)
          continue;
        if (f.getElementType() != 88)
          continue;

        MIRDimensionAttribute da = (MIRDimensionAttribute)f;

        Iterator<MIRLevelAttribute> iter = da.getLevelAttributeIterator();
        MIRLevelAttribute attribute = null;
        while (iter.hasNext()) {
          attribute = iter.next();
          // Only the level attribute whose classifier is this same level qualifies.
          if (attribute.getClassifier() == level) {
            break;
          }
          attribute = null;
        }
        if (attribute != null)
          key.addLevelAttribute(attribute);
      }
      if (key.getLevelAttributeCount() != 0) {
        level.addLevelKey(key);

      } else {
        deleteObject(key);
      }
    } else if (o.isInstanceOf((short) 304)) {
      ((MIRParameterDefinition)o).setName(value.toString());
      return;
    }

    popObject();
  }

  /**
   * Outside a relationship the element is skipped, so eCL_Left runs only for join roles.
   */
  public void sCL_Left(String tag, Attributes attributes) {

    if (getContext(0) != COGContext.CONTEXT_RELATIONSHIP) {
      skipTag(tag);
      return;
    }

    pushObject(new MIRJoinRole(), COGContext.CONTEXT_LEFT);
  }

  /**
   * Example: mincard one and maxcard many give buildMultiplicity(1, CARD_N). The join must be
   * directly below the role on the stack.
   */
  public void eCL_Left(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 93);
    MIRJoinRole joinRole = (MIRJoinRole)o;

    ObjectUserData joinRoleOUD = getObjectUserData(joinRole);

    String m = MIRBridgeLib.buildMultiplicity(joinRoleOUD.minCard, joinRoleOUD.maxCard);

    joinRole.setMultiplicity(m);

    MIRObject parent = getParentObject();
    checkObjectType(parent, (short) 92);
    MIRJoin join = (MIRJoin)parent;

    joinRole.setLeft(true);

    join.addJoinRole(joinRole);

    popObject();
  }

  public void sCL_Level(String tag, Attributes attributes) {

    MIRLevel level = new MIRLevel();
    level.setDesignLevel((byte) 1);
    level.setNativeType(tag);

    pushObject(level, COGContext.CONTEXT_LEVEL);
  }

  /**
   * When the parent is a hierarchy, the level gets an association whose position is the current
   * count, so the first level gets 0. The level joins the nearest dimension either way.
   */
  public void eCL_Level(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 94);

    MIRLevel level = (MIRLevel)o;

    // Caches the path while the hierarchy or dimension is still on the stack.
    getPath(level);

    MIRObject parent = getParentObject();

    if (parent.getElementType() == 90) {
      MIRHierarchy parentHierarchy = (MIRHierarchy)parent;

      MIRHierarchyLevelAssociation hla = new MIRHierarchyLevelAssociation();
      hla.setName(level.getName());
      hla.addLevel(level);
      hla.setPosition((short)parentHierarchy.getHierarchyLevelAssociationCount());
      parentHierarchy.addHierarchyLevelAssociation(hla);
    }

    MIRDimension parentDimension = (MIRDimension)getObject((short) 87);
    parentDimension.addLevelUniqueName(level, '_');

    ObjectUserData oud = getObjectUserData(o);

    // A manual level gets a default level attribute plus an untyped dimension attribute, both
    // named after the level, with the dimension attribute appended at the end of the dimension's
    // features.
    if (oud.isManual) {
      // Optionally create Level Attribute and Dimension Attribute
      MIRLevelAttribute la = new MIRLevelAttribute();
      la.setName(level.getName());
      la.setDescription(((MIRElement)o).getDescription());
      level.addFeatureUniqueName(la, '_');
      level.addDefaultLevelAttribute(la);

      MIRDimensionAttribute da = new MIRDimensionAttribute();
      da.setName(o.getName());
      da.setDescription(((MIRElement)o).getDescription());
      da.setSort(oud.sort);
      da.setHide(oud.hide);
      
      la.addDimensionAttribute(da);

      da.addType(getType("", 0, 0));
      da.setPosition((short)parentDimension.getFeatureCount());
      parentDimension.addFeatureUniqueName(da, '_');
    }

    popObject();
  }

  /**
   * Inside a dimension: marks it as an mdQuery dimension, registers it and attaches it. Elsewhere:
   * skips everything up to the end of the enclosing querySubject, so eCL_QuerySubject never runs
   * and the placeholder is popped and deleted here instead.
   */
  public void sCL_MDQuery(String tag, Attributes attributes) {

    if (getContext(0) == COGContext.CONTEXT_DIMENSION) {
      skipTag("mdQuery");
      MIRDimension dimension = (MIRDimension)getObject(0);

      ObjectUserData dimensionOUD = getObjectUserData(dimension);
      dimensionOUD.isMdQuery = true;

      String path = getPath(dimension);
      QuerySubjects.put(path, dimension);

      Dimensions.add(dimension);

      addToParentNamespace(dimension);
    } else {
      skipTag("querySubject");
      MIRObject o = getObject(0);
      popObject();
      deleteObject(o);
    }
  }

  public void sCL_Measure(String tag, Attributes attributes) {

    MIRMeasure measure = new MIRMeasure();
    measure.setNativeType(tag);
    pushObject(measure, COGContext.CONTEXT_MEASURE);
  }

  /**
   * The parent must be a dimension directly below the measure; adding a measure changes that
   * dimension's type to 0.
   */
  public void eCL_Measure(String tag) throws MIRException {
    MIRObject o = getObject(0);
    MIRObject parentObject = getParentObject();

    checkObjectType(o, (short) 97);
    checkObjectType(parentObject, (short) 87);

    MIRDimension parentDimension = (MIRDimension)parentObject;

    MIRMeasure measure = (MIRMeasure)o;

    if (parentDimension.getType() != 0)
      parentDimension.setType((byte) 0);

    ObjectUserData oud = getObjectUserData(o);

    measure.setDefaultAggregation(oud.aggregation);
    measure.setSort(oud.sort);
    measure.setHide(oud.hide);

    if (!oud.datatype.isEmpty()) {
      measure.addType(getType(oud.datatype, oud.precision != 0 ? oud.precision : oud.size, oud.scale));
    } else {
      measure.addType(getType("", 0, 0));
    }

    if (oud.Objects.size() == 1) {
      Expression e = (Expression)oud.Objects.get(0);
      oud.expression = e.expression;
    }
    
    String path = getPath(measure);
    
    QueryItems.put(path, measure);

    // The position equals the feature count before adding, so features are numbered 0, 1, 2 in
    // document order.
    measure.setPosition((short)parentDimension.getFeatureCount());
    parentDimension.addFeatureUniqueName(measure, '_');
    popObject();
  }

  /**
   * Like sCL_DBQuery, but the dimension gets design level 1 and CONTEXT_MODELQUERY, and goes to
   * processDimensions instead of processTables.
   */
  public void sCL_ModelQuery(String tag, Attributes attributes) {

    if (getContext(0) == COGContext.CONTEXT_DIMENSION)
      return;
    if (getObject(0).getElementType() == 0
        && getContext(0) == COGContext.CONTEXT_QUERYSUBJECT) {
      MIRElement qs = (MIRElement)getObject(0);
      // The placeholder is popped first, but it is still readable because it is deleted only after
      // its name and description have been copied.
      popObject();
      MIRDimension mqs = new MIRDimension();
      mqs.setName(qs.getName());
      mqs.setDescription(qs.getDescription());
      mqs.setDesignLevel((byte) 1);
      mqs.setNativeType(tag);
      deleteObject(qs);
      pushObject(mqs, COGContext.CONTEXT_MODELQUERY);
      return;
    }
    skipTag(tag);
  }

  /**
   * The dimension stays on the stack for eCL_QuerySubject to pop; processDimensions later builds
   * one feature map per item from each item's own expression.
   */
  public void eCL_ModelQuery(String tag) throws MIRException {
    MIRObject o = getObject(0);

    checkObjectType(o, (short) 87);

    MIRDimension dim = (MIRDimension)o;

    String path = getPath(dim);
    QuerySubjects.put(path, dim);

    Dimensions.add(dim);

    addToParentNamespace(dim);
  }

  /**
   * sCL_Namespace marks the package as user defined and creates its default diagram now, so that
   * the name and description handlers can set the diagram too.
   */
  public void sCL_Namespace(String tag, Attributes attributes) {

    MIRDesignPackage dp = new MIRDesignPackage();
    dp.setUserDefined(true);
    dp.setNativeType(tag);

    MIRClassDiagram diagram = new MIRClassDiagram();
    dp.addDiagram(diagram);
    dp.addDefaultDiagram(diagram);
    pushObject(dp, COGContext.CONTEXT_NAMESPACE);
  }

  /**
   * Registers the package by path, creates an OLAP schema of the same name for user-defined
   * packages and attaches the package to its parent. A package attached directly to the model
   * gives the model its name.
   */
  public void eCL_Namespace(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 9);
    MIRDesignPackage dp = (MIRDesignPackage)o;
    String path = getPath(dp);
    // Caches the default diagram's path while this package is still on the stack, where
    // getObject(9) finds it.
    getPath(dp.getDefaultDiagram());

    Namespaces.put(path, dp);

    if (dp.getUserDefined()) {
      MIROlapSchema OlapSchema = new MIROlapSchema();
      OlapSchema.setName(o.getName());
      model.addDataPackage(OlapSchema);
      OlapSchemas.add(OlapSchema);
    }
    addToParentNamespace(dp);

    if (dp.getParent() == model) {
      model.setName(dp.getName());
    }

    popObject();
  }

  public void sCL_Package(String tag, Attributes attributes) {

    MIRDiagram diagram = new MIRClassDiagram();
    diagram.setNativeType(tag);

    pushObject(diagram, COGContext.CONTEXT_PACKAGE);
  }

  public void eCL_Package(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 11);
    MIRClassDiagram diagram = (MIRClassDiagram)o;
    Packages.add(diagram);

    popObject();
  }

  /**
   * A temporary MIRDiModel collects the entries; eCL_ParamaterMap deletes it after reading them.
   */
  public void sCL_ParamaterMap(String tag, Attributes attributes) {

    pushObject(new MIRDiModel(), COGContext.CONTEXT_PARAMETER_MAP);
  }

  /**
   * Only a map named _env fills parameterMap, keyed by entry name; a later entry with the same
   * name replaces an earlier one.
   */
  public void eCL_ParamaterMap(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 258);
    if (o.getName().equals(MODEL_SESSION_MAP_NAME)) {
      MIRDiModel diModel = (MIRDiModel)o;
      Iterator<MIRParameterDefinition> iter = diModel.getParameterDefinitionIterator();
      while (iter.hasNext()) {
        MIRParameterDefinition pd = iter.next();
        parameterMap.put(pd.getName(), pd.getValue());
      }
    }
    deleteObject(o);
    popObject();
  }

  /**
   * The new parameter definition is attached to the map at once; its name comes from the key
   * element and its value from the value element.
   */
  public void sCL_ParamaterMapEntry(String tag, Attributes attributes) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 258);

    MIRParameterDefinition pd = new MIRParameterDefinition();
    MIRDiModel om = (MIRDiModel)o;
    om.addParameterDefinition(pd);

    pushObject(pd, COGContext.CONTEXT_PARAMETER_MAP_ENTRY);
  }

  public void eCL_ParamaterMapEntry(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 304);
    
    MIRParameterDefinition pd = (MIRParameterDefinition)o;
    
    if (pd.getDiModel() == null) {
      deleteObject(o);
    }

    popObject();
  }

  public void sCL_ProcParameter(String tag, Attributes attributes) {

    MIRArgument argument = new MIRArgument();
    argument.setNativeType(tag);
    pushObject(argument, COGContext.CONTEXT_PROCPARAMETER);
  }

  /**
   * The stored procedure must be directly below the argument. The position is the current argument
   * count. Without a datatype the argument gets no type, unlike query items, which fall back to
   * Undefined.
   */
  public void eCL_ProcParameter(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 24);
    MIRArgument argument = (MIRArgument)o;
    ObjectUserData oud = getObjectUserData(argument);

    getPath(argument);

    MIRObject parent = getParentObject();
    checkObjectType(parent, (short) 67);

    MIRStoredProcedure sp = (MIRStoredProcedure)parent;

    argument.setPosition((short)sp.getArgumentCount());

    if (!oud.datatype.isEmpty()) {
      argument.addType(getType(oud.datatype, oud.precision != 0 ? oud.precision : oud.size, oud.scale));
    }

    sp.addArgumentUniqueName(argument, '_');

    popObject();
  }

  /**
   * Reads the name and type attributes case-insensitively. A hidden personalDataBaseModel targets
   * the model. A hidden dynamicSource targets the top object and marks its native type. Other
   * hidden properties and targets that are not elements are skipped. The property type fetched for
   * the target's element type is pushed, and eCL_Property applies the value.
   */
  public void sCL_Property(String tag, Attributes attributes) {

    MIRObject o = null;

    String propertyName = "";
    String propertyType = "";

    for (int i = 0; i < attributes.getLength(); i++) {

      if (attributes.getQName(i).equalsIgnoreCase("name"))
        propertyName = attributes.getValue(i);
      else if (attributes.getQName(i).equalsIgnoreCase("type"))
        propertyType = attributes.getValue(i);
    }

    if (propertyType.equalsIgnoreCase("hidden")) {
      if (propertyName.equalsIgnoreCase("personalDataBaseModel")) {
        o = model;
      } else if (propertyName.equalsIgnoreCase("dynamicSource")) {
        o = getObject(0);
        ((MIRElement)o).setNativeType("dynamicSource");
      }
    } else {
      o = getObject(0);
    }

    if (o == null || !o.isInstanceOf((short) 0)) {
      skipTag(tag);
      return;
    }

    pushObject(
        MIRUdpLib.fetchPropertyType(model, o.getElementType(), propertyName, (byte) 0, "BI",
            "", "SQL_VARCHAR", true),
        COGContext.CONTEXT_PROPERTY);

  }

  /**
   * The value goes to the object below the property type, except for personalDataBaseModel, which
   * goes to the model. For those external sources the logged SQL has &lt;, &gt; and &quot; turned
   * back into <, > and a single quote.
   */
  public void eCL_Property(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 70);

    MIRPropertyType pt = (MIRPropertyType)o;

    MIRObject target = null;

    boolean isDynamickSource = pt.getName().equalsIgnoreCase("dynamicSource");

    if (pt.getName().equalsIgnoreCase("personalDataBaseModel") || isDynamickSource) {
      String sql = value.toString().replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll(
          "&quot;", "'");
      MBI_CFM2.COG_I_EXTERNAL_SOURCE.log(pt.getName(), sql);

      if (isDynamickSource)
        target = getParentObject();
      else
        target = model;
    } else if (pt.getName().equalsIgnoreCase("ROLAPSource")) {
      // Kept in rolapSource for processStream, besides being stored as a property value.
      rolapSource = value.toString(); // Save for later
      target = getParentObject();
    } else {
      target = getParentObject();
    }

    if (target != null) {
      if (target.isInstanceOf((short) 0)) {
        MIRUdpLib.setPropertyValue(pt, value.toString(), (MIRElement)target);
      }
    }

    popObject();
  }

  /**
   * Finds the context by walking down past item folders. Example: DIMENSION, QUERYITEMFOLDER,
   * QUERYITEMFOLDER ends at -2 with DIMENSION. Dimension-like contexts create a dimension
   * attribute, hierarchy and level contexts create a level attribute, and a plain placeholder
   * query subject skips the item.
   */
  public void sCL_QueryItem(String tag, Attributes attributes) throws MIRException {

    MIRFeature qi = null;

    int i = 0;

    COGContext context = getContext(i);

    // Skip enclosing query item folders
    while (context == COGContext.CONTEXT_QUERYITEMFOLDER) {
      context = getContext(--i);
    }

    switch (context) {
      case CONTEXT_DIMENSION:
      case CONTEXT_DBQUERY:
      case CONTEXT_MODELQUERY:
      case CONTEXT_STOREDPROCEDURE:
        qi = new MIRDimensionAttribute();
        break;
      case CONTEXT_HIERARCHY:
      case CONTEXT_LEVEL:
        qi = new MIRLevelAttribute();
        break;
      case CONTEXT_QUERYSUBJECT:
        skipTag(tag);
        return;
      default:
        skipTag(tag);
        throw new MIRException(MBI_CFM2.COG_I_UNSUPPORTED_CONTEXT.getMessage(tag,
            Integer.toString(getContext(0).ordinal())));
    }

    qi.setNativeType(tag);

    pushObject(qi, COGContext.CONTEXT_QUERYITEM);
  }

  /**
   * Decides by the parent: under a dimension the item stays an attribute or becomes a measure;
   * under a level it becomes a level attribute paired with a new dimension attribute on the
   * nearest dimension; under type 13 it must be type 14; under any other parent it is discarded.
   * It then types, registers and appends the resulting feature.
   */
  public void eCL_QueryItem(String tag) throws MIRException {

    MIRObject qi = getObject(0);
    MIRObject parent = getParentObject();

    ObjectUserData qiOUD = getObjectUserData(qi);

    if (parent.getElementType() == 87) {
      checkObjectType(qi, (short) 88);

      MIRDimensionAttribute da = (MIRDimensionAttribute)qi;

      // A fact item becomes a measure and its side data moves along. The attribute is deleted but
      // stays on the stack until the final popObject.
      if (qiOUD.isMeasure && !ignoreUsage) {
        ((MIRDimension)parent).setType((byte) 0);

        MIRMeasure measure = new MIRMeasure();

        measure.setName(da.getName());
        measure.setPhysicalName(da.getPhysicalName());
        measure.setDescription(da.getDescription());
        measure.setDefaultAggregation(qiOUD.aggregation);
        measure.setSort(qiOUD.sort);
        measure.setHide(qiOUD.hide);
        setObjectUserData(measure, qiOUD);
        qi.delete();
        qi = measure;
      } else {
        da.setSort(qiOUD.sort);
        da.setHide(qiOUD.hide);
      }
    } else if (parent.getElementType() == 94) {
      checkObjectType(qi, (short) 95);
      MIRLevelAttribute la = (MIRLevelAttribute)qi;
      MIRLevel level = (MIRLevel)parent;
      la.setPosition((short)level.getFeatureCount());
      level.addFeatureUniqueName(la, '_');

      // Role names read earlier set these flags: _memberCaption makes the attribute the level's
      // default, and _businessKey gives it a level key of its own.
      if (qiOUD.isDefaultCaption) {
        level.addDefaultLevelAttribute(la);
      }
      if (qiOUD.isBusinessKey) {
        MIRLevelKey levelKey = new MIRLevelKey();
        level.addLevelKey(levelKey);
        levelKey.addLevelAttribute(la);
      }

      MIRDimensionAttribute da = new MIRDimensionAttribute();
      da.setName(qi.getName());
      da.setDescription(((MIRElement)qi).getDescription());
      da.setSort(qiOUD.sort);
      da.setHide(qiOUD.hide);
      // The side data moves to the dimension attribute, so it is the dimension attribute's
      // expression and path that are registered; the level attribute keeps none.
      setObjectUserData(da, qiOUD);
      deleteObjectUserData(la);
      la.addDimensionAttribute(da);

      qi = da;

      // From here on, the dimension attribute is typed and appended to the nearest dimension, not
      // to the level.
      parent = getObject((short) 87);
    } else if (parent.getElementType() == 13) {
      checkObjectType(qi, (short) 14);
    } else {
      popObject();
      deleteObject(qi);
      return;
    }

    MIRFeature feature = (MIRFeature)qi;
    MIRClassifier parentClassifier = (MIRClassifier)parent;

    if (!qiOUD.datatype.isEmpty()) {
      feature.addType(getType(qiOUD.datatype, qiOUD.precision != 0 ? qiOUD.precision : qiOUD.size, qiOUD.scale));
    } else {
      feature.addType(getType("", 0, 0));
    }

    if (qiOUD.Objects.size() == 1) {
      Expression e = (Expression)qiOUD.Objects.get(0);
      qiOUD.expression = e.expression;
    }

    // The path is computed with the original item still on top, so the parent used is the object
    // below it, such as the dimension or the level.
    String path = getPath(qi);

    QueryItems.put(path, feature);

    feature.setPosition((short)parentClassifier.getFeatureCount());
    parentClassifier.addFeatureUniqueName(feature, '_');
    popObject();
  }

  public void sCL_QuerySubject(String tag, Attributes attributes) {

    pushObject(new PlaceHolderElement(), COGContext.CONTEXT_QUERYSUBJECT);

  }

  /**
   * Pops first, then acts on the kind. A placeholder that was never replaced is deleted. For a
   * dimension, each filter-kind child expression becomes a condition feature. Type 106 is left
   * alone. A class of type 13 is dropped if it has no features; otherwise it joins the nearest
   * package together with a new dimension that mirrors each of its attributes.
   */
  public void eCL_QuerySubject(String tag) throws MIRException {

    MIRObject qs = getObject(0);
    popObject();

    if (qs.getElementType() == 0) {
      deleteObject(qs);
    } else if (qs.getElementType() == 87) {
      // Scan and rename query items if required
      MIRDimension dimension = (MIRDimension)qs;

      ObjectUserData dimensionOUD = getObjectUserData(dimension);

      for (int i = 0; i < dimensionOUD.Objects.size(); i++) {

        Expression expression = (Expression)dimensionOUD.Objects.get(i);

        // The condition keeps the filter's text in its side data for later parsing and is appended
        // at the end of the features.
        if (expression.expressionType == NORBEVIA_FILTER) {
          MIRCondition condition = new MIRCondition();
          condition.setName(expression.getName());
          condition.setPosition((short)dimension.getFeatureCount());
          condition.setNativeType("filter");

          ObjectUserData conditionOUD = getObjectUserData(condition);
          conditionOUD.expression = expression.expression;

          dimension.addFeatureUniqueName(condition, '_');
        }
      }
    } else if (qs.getElementType() != 106) {

      if (qs.getElementType() != 13) {
        throw new MIRException(MBI_CFM2.COG_I_BAD_OBJECT_ON_STACK.getMessage(
            MIRElementType.getName((short) 13), MIRElementType.getName(qs.getElementType())));
      }

      MIRClass clas = (MIRClass)qs;

      // a class without query items is dropped
      if (clas.getFeatureCount() == 0) {
        deleteObject(qs);
        return;
      }

      MIRDesignPackage parentNamespace = (MIRDesignPackage)getObject((short) 9);
      parentNamespace.addNamespaceElementUniqueName(clas, '_');

      MIRDimension dimension = new MIRDimension();

      dimension.setName(clas.getName());

      Dimensions.add(dimension);

      parentNamespace.addNamespaceElementUniqueName(dimension, '_');

      // Pushed with CONTEXT_NONE only so that getPath finds parents for the new dimension and its
      // features; each is popped again right away.
      pushObject(dimension, COGContext.CONTEXT_NONE);

      getPath(dimension);

      Iterator<MIRFeature> iter = clas.getFeatureIterator();
      while (iter.hasNext()) {
        MIRAttribute old = (MIRAttribute)iter.next();
        ObjectUserData oldOUD = getObjectUserData(old);

        MIRFeature feature = null;

        // An attribute whose usage is fact becomes a measure unless ignoreUsage is set; otherwise
        // it becomes a dimension attribute.
        if (oldOUD.isMeasure && !ignoreUsage) {
          dimension.setType((byte) 0);
          feature = new MIRMeasure();
          ((MIRMeasure)feature).setDefaultAggregation(oldOUD.aggregation);
          ((MIRMeasure)feature).setSort(oldOUD.sort);
          ((MIRMeasure)feature).setHide(oldOUD.hide);
        } else {
          feature = new MIRDimensionAttribute();
          ((MIRDimensionAttribute)feature).setSort(oldOUD.sort);
          ((MIRDimensionAttribute)feature).setHide(oldOUD.hide);
        }

        feature.setName(old.getName());
        feature.setPhysicalName(old.getPhysicalName());
        feature.setDescription(old.getDescription());

        feature.addType(old.getType());

        dimension.addFeature(feature);

        ObjectUserData featureOUD = getObjectUserData(feature);
        // Each new feature's expression is the old attribute's path, which processDimensions
        // parses into a mapping back to that attribute.
        featureOUD.expression = oldOUD.path;

        pushObject(feature, COGContext.CONTEXT_NONE);

        getPath(feature);

        popObject();
      }

      popObject();
    }
  }

  public void sCL_Relationship(String tag, Attributes attributes) {

    MIRJoin join = new MIRJoin();
    join.setNativeType(tag);

    pushObject(join, COGContext.CONTEXT_RELATIONSHIP);
  }

  /**
   * The join roles were added by the left and right handlers; their classifiers are resolved later
   * in processRelationships from the paths in their side data.
   */
  public void eCL_Relationship(String tag) throws MIRException {
    MIRObject o = getObject(0);

    checkObjectType(o, (short) 92);
    MIRJoin join = (MIRJoin)o;

    getPath(join);

    Relationships.add(join);

    addToParentNamespace(join);

    popObject();
  }

  public void sCL_Right(String tag, Attributes attributes) {

    if (getContext(0) != COGContext.CONTEXT_RELATIONSHIP) {
      skipTag(tag);
      return;
    }

    pushObject(new MIRJoinRole(), COGContext.CONTEXT_RIGHT);
  }

  public void eCL_Right(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 93);
    MIRJoinRole joinRole = (MIRJoinRole)o;

    ObjectUserData joinRoleOUD = getObjectUserData(joinRole);

    String m = MIRBridgeLib.buildMultiplicity(joinRoleOUD.minCard, joinRoleOUD.maxCard);

    joinRole.setMultiplicity(m);

    MIRObject parent = getParentObject();
    checkObjectType(parent, (short) 92);
    MIRJoin join = (MIRJoin)parent;

    joinRole.setLeft(false);

    join.addJoinRole(joinRole);

    popObject();
  }

  public void sCL_SecurityView(String tag, Attributes attributes) {

    pushObject(new SecurityView(), COGContext.CONTEXT_SECURITYVIEW);
  }

  /**
   * Registers the view under [].[securityViews].[name], which is the text that viewref and include
   * paths must match.
   */
  public void eCL_SecurityView(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, SECURITY_VIEW);
    SecurityView securityView = (SecurityView)o;

    String path = getPath(securityView);

    SecurityViews.put(path, securityView);

    popObject();
  }

  /**
   * Replaces the placeholder with two objects: a dimension and, on top of it, a stored procedure,
   * both in CONTEXT_STOREDPROCEDURE. Anywhere else the element is skipped.
   */
  public void sCL_StoredProcedure(String tag, Attributes attributes) {

    if (getObject(0).getElementType() == 0
        && getContext(0) == COGContext.CONTEXT_QUERYSUBJECT) {
      MIRElement qs = (MIRElement)getObject(0);
      popObject();

      MIRDimension dimension = new MIRDimension();
      dimension.setName(qs.getName());
      dimension.setDescription(qs.getDescription());
      dimension.setNativeType(tag);

      pushObject(dimension, COGContext.CONTEXT_STOREDPROCEDURE);

      MIRStoredProcedure storedProcedure = new MIRStoredProcedure();
      storedProcedure.setName(qs.getName());
      storedProcedure.setDescription(qs.getDescription());
      storedProcedure.setNativeType(tag);

      deleteObject(qs);

      pushObject(storedProcedure, COGContext.CONTEXT_STOREDPROCEDURE);

      return;

    }
    skipTag(tag);
  }

  /**
   * Creates a result data set that takes over the procedure's physical name, pops the procedure,
   * and maps the data set onto the dimension below it. The dimension stays on the stack for
   * eCL_QuerySubject; processStoredProcedures later fills the data set's columns from the
   * dimension's features.
   */
  public void eCL_StoredProcedure(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, (short) 67);
    MIRStoredProcedure ms = (MIRStoredProcedure)o;

    // Caches the path in the side data; the native id it sets is cleared on the next line.
    getPath(ms);

    StoredProcedures.add(ms);

    // Create the result data set
    ms.setNativeId("");
    MIRDataSet ds = new MIRDataSet();
    ds.setName(ms.getName());
    ds.setPhysicalName(ms.getPhysicalName());
    ms.setPhysicalName("");
    ms.addResultDataSet(ds);

    popObject();
    o = getObject(0);
    checkObjectType(o, (short) 87);
    MIRDimension dimension = (MIRDimension)o;

    String path = getPath(dimension);

    QuerySubjects.put(path, dimension);

    MIRClassifierMap cm = new MIRClassifierMap();
    cm.addSourceClassifier(ds);
    cm.addDestinationClassifier(dimension);
    dimension.addClassifierMap(cm);

    addToParentNamespace(dimension);

  }

  public void eP_CanonicalName(String tag) {
    ((MIRModelObject)getObject(0)).setPhysicalName(value.toString());
  }

  /**
   * Catalog, cmDataSource, interface and schema apply only directly inside a dataSource; elsewhere
   * the text is ignored.
   */
  public void eP_Catalog(String tag) {
    if (getContext(0) != COGContext.CONTEXT_DATASOURCE) {
      return;
    }

    ((DataSource)getObject(0)).catalog = value.toString();
  }

  public void eP_CmDataSource(String tag) {
    if (getContext(0) != COGContext.CONTEXT_DATASOURCE) {
      return;
    }

    ((DataSource)getObject(0)).cmDataSource = value.toString();
  }

  /**
   * Keeps the text between the last '[' and the final character. Example:
   * [Data].[dataSources].[Sales] gives Sales. With no '[' the whole text except its last character
   * is kept.
   */
  public void eP_DataSourceRef(String tag) {

    MIRObject o = getObject(0);

    ObjectUserData oud = getObjectUserData(o);

    String dataSource = value.toString();

    dataSource = dataSource.substring(dataSource.lastIndexOf('[') + 1, dataSource.length() - 1);

    oud.datasource = dataSource;
  }

  public void eP_Dataype(String tag) {

    ObjectUserData oud = getObjectUserData(getObject(0));
    oud.datatype = value.toString();
  }

  public void eP_DefaultHierarchy(String tag) {

    ObjectUserData oud = getObjectUserData(getObject(0));
    oud.defaultHierarchy = value.toString();
  }

  public void eP_Locale(String tag) {

    locales.add(value.toString());
  }

  /**
   * Sets the locale used by sP_Name and sP_Description for the elements that follow; all collected
   * locales are logged when more than one was seen.
   */
  public void eP_DefaultLocale(String tag) {

    locale = value.toString();

    if (locales.size() > 1) {
      String s1 = String.join(", ", locales);
      MBI_CFM2.COG_I_MULTIPLE_LOCALES.log(s1);
    }

    MBI_CFM2.COG_I_DEFAULT_LOCALE.log(locale);
  }

  /**
   * Only the first attribute is checked. The element is read when no default locale is set, when
   * it has no attributes, or when the first attribute is locale with the default value. Example:
   * with default en, <description locale="fr"> is skipped.
   */
  public void sP_Description(String tag, Attributes attributes) {

    if (!locale.isEmpty() && attributes.getLength() != 0) {
      if (!(attributes.getQName(0).equalsIgnoreCase("locale") && attributes.getValue(0)
          .equalsIgnoreCase(locale))) {
        skipTag(tag);
        return;
      }      
    }
  }

  /**
   * Item folders and folders in mode 0 push no object, so the top object belongs to the enclosing
   * element and must not get the folder's description. A namespace's description also goes to its
   * default diagram.
   */
  public void eP_Description(String tag) {

    MIRObject o = getObject(0);

    switch (getContext(0)) {
      case CONTEXT_MEASUREFOLDER:
      case CONTEXT_QUERYITEMFOLDER:
        break;
      case CONTEXT_FOLDER:
        if (importFolders != 0) {
          ((MIRElement)o).setDescription(value.toString());
        }
        break;
      case CONTEXT_NAMESPACE:
        ((MIRElement)o).setDescription(value.toString());
        ((MIRDesignPackage)o).getDefaultDiagram().setDescription(value.toString());
        break;
      default:
        ((MIRElement)o).setDescription(value.toString());
        break;
    }

  }

  public void eP_DisplayName(String tag) {

    MIRObject o = getObject(0);
    o.setName(value.toString());
  }

  public void eP_ExternalName(String tag) {

    MIRObject o = getObject(0);
    ((MIRModelObject)o).setPhysicalName(value.toString());

  }

  /**
   * Only the exact text true hides; in item folders the flag is ignored because the top object is
   * not the folder.
   */
  public void eP_Hidden(String tag) {

    switch (getContext(0)) {
      case CONTEXT_MEASUREFOLDER:
      case CONTEXT_QUERYITEMFOLDER:
        break;
      default:
        
        MIRObject o = getObject(0);
        ObjectUserData oud = getObjectUserData(o);
        oud.hide = (value.toString().compareTo("true") == 0);
        break;
    }

  }

  /**
   * Applies only to the determinant's own Expression; in any other context the text is ignored.
   */
  public void eP_IdentifiesRow(String tag) {
    if (getContext(0) != COGContext.CONTEXT_DETERMINANT)
      return;

    Expression expression = (Expression)getObject(0);
    if (value.toString().compareToIgnoreCase("true") == 0) {
      expression.isPKFKCandidate = true;
    } else {
      expression.isPKFKCandidate = false;
    }
  }

  public void eP_Interface(String tag) {
    if (getContext(0) != COGContext.CONTEXT_DATASOURCE) {
      return;
    }

    ((DataSource)getObject(0)).dbType = value.toString().toUpperCase();
  }

  /**
   * Case-sensitive: zero gives 0, one gives 1, many gives CARD_N, and any other text gives
   * CARD_UNKNOWN.
   */
  public void eP_MaxCard(String tag) {
    int card;

    if (value.toString().compareTo("zero") == 0)
      card = 0;
    else if (value.toString().compareTo("one") == 0)
      card = 1;
    else if (value.toString().compareTo("many") == 0)
      card = MIRBridgeLib.CARD_N;
    else
      card = MIRBridgeLib.CARD_UNKNOWN;

    MIRObject o = getObject(0);

    ObjectUserData oud = getObjectUserData(o);

    oud.maxCard = card;
  }

  public void eP_MinCard(String tag) {
    int card;

    if (value.toString().compareTo("zero") == 0)
      card = 0;
    else if (value.toString().compareTo("one") == 0)
      card = 1;
    else if (value.toString().compareTo("many") == 0)
      card = MIRBridgeLib.CARD_N;
    else
      card = MIRBridgeLib.CARD_UNKNOWN;

    MIRObject o = getObject(0);

    ObjectUserData oud = getObjectUserData(o);

    oud.minCard = card;
  }

  /**
   * Case-insensitive: in gives kind 1, out gives 2, inout gives 3, and any other text leaves the
   * kind unchanged.
   */
  public void eP_Mode(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 24);
    MIRArgument argument = (MIRArgument)o;

    if (value.toString().compareToIgnoreCase("in") == 0)
      argument.setKind((byte) 1);
    else if (value.toString().compareToIgnoreCase("out") == 0)
      argument.setKind((byte) 2);
    else if (value.toString().compareToIgnoreCase("inout") == 0)
      argument.setKind((byte) 3);

  }

  /**
   * Same locale filtering as sP_Description.
   */
  public void sP_Name(String tag, Attributes attributes) {

    if (!locale.isEmpty() && attributes.getLength() != 0) {
      if (!(attributes.getQName(0).equalsIgnoreCase("locale") && attributes.getValue(0)
          .equalsIgnoreCase(locale))) {
        skipTag(tag);
        return;
      }
    }
  }

  /**
   * Folder contexts protect the enclosing object as in eP_Description, and a project's name is
   * ignored. Inside a role the name only flags a level attribute of type 95 and never renames an
   * object; every other context renames the top object.
   */
  public void eP_Name(String tag) {

    MIRObject o = getObject(0);

    switch (getContext(0)) {
      case CONTEXT_MEASUREFOLDER:
      case CONTEXT_QUERYITEMFOLDER:
      case CONTEXT_PROJECT:
        break;
      case CONTEXT_FOLDER:
        if (importFolders != 0) {
          o.setName(value.toString());
        }
        break;
      case CONTEXT_NAMESPACE:
        o.setName(value.toString());
        ((MIRDesignPackage)o).getDefaultDiagram().setName(value.toString());
        break;
      case CONTEXT_ROLE:
        if (o.getElementType() == 95) {
          if (value.toString().compareTo("_memberCaption") == 0) {
            ObjectUserData oud = getObjectUserData(o);
            oud.isDefaultCaption = true;
          } else if (value.toString().compareTo("_businessKey") == 0) {
            ObjectUserData oud = getObjectUserData(o);
            oud.isBusinessKey = true;
          }
        }
        break;
      default:
        o.setName(value.toString());
        break;
    }

  }

  public void eP_Nullable(String tag) {
  }

  public void eP_ParameterName(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, (short) 24);
    ((MIRArgument)o).setName(value.toString());
  }

  /**
   * Text that is not an integer is ignored, leaving the earlier value, which is 0 by default;
   * scale and size follow the same rule.
   */
  public void eP_Precision(String tag) {

    try {
      MIRObject o = getObject(0);
      ObjectUserData oud = getObjectUserData(o);
      oud.precision = Integer.parseInt(value.toString());
    } catch (NumberFormatException ignored) {
    }
  }

  /**
   * Case-sensitive names map to codes 0 to 6; any other name leaves the current code, which is 7
   * unless it was set before.
   */
  public void eP_RegularAggregate(String tag) {

    MIRObject o = getObject(0);
    ObjectUserData oud = getObjectUserData(o);

    if (value.toString().compareTo("sum") == 0) {
      oud.aggregation = 0;
    } else if (value.toString().compareTo("average") == 0) {
      oud.aggregation = 1;
    } else if (value.toString().compareTo("count") == 0) {
      oud.aggregation = 2;
    } else if (value.toString().compareTo("minimum") == 0) {
      oud.aggregation = 3;
    } else if (value.toString().compareTo("maximum") == 0) {
      oud.aggregation = 4;
    } else if (value.toString().compareTo("standardDeviation") == 0) {
      oud.aggregation = 5;
    } else if (value.toString().compareTo("variance") == 0) {
      oud.aggregation = 6;
    }
  }

  public void eP_Scale(String tag) {

    try {
      MIRObject o = getObject(0);
      ObjectUserData oud = getObjectUserData(o);
      oud.scale = Integer.parseInt(value.toString());
    } catch (NumberFormatException ignored) {
    }
  }

  public void eP_Schema(String tag) {
    if (getContext(0) != COGContext.CONTEXT_DATASOURCE) {
      return;
    }

    ((DataSource)getObject(0)).schema = value.toString();
  }

  public void eP_Size(String tag) {

    try {
      MIRObject o = getObject(0);
      ObjectUserData oud = getObjectUserData(o);
      oud.size = Integer.parseInt(value.toString());
    } catch (NumberFormatException ignored) {
    }
  }

  /**
   * Only the exact text view marks the table; processTables passes the flag to the parser for that
   * table alone.
   */
  public void eP_TableType(String tag) {

    String tableType = value.toString();
    MIRObject o = getObject(0);
    ObjectUserData oud = getObjectUserData(o);

    if ("view".equals(tableType)) {
      oud.isView = true;
    }
  }

  /**
   * For a shortcut, this native type decides which kind of element eRS_Shortcut creates.
   */
  public void eP_TargetType(String tag) {

    MIRObject o = getObject(0);
    ((MIRElement)o).setNativeType(value.toString());
  }

  /**
   * Only a dimension's own type tag counts; the value measure switches it to type 0 with the
   * native type Measure Dimension.
   */
  public void eP_Type(String tag) {
    if (getContext(0) != COGContext.CONTEXT_DIMENSION)
      return;

    MIRObject o = getObject(0);
    if (value.toString().compareTo("measure") == 0) {
      ((MIRDimension)o).setType((byte) 0);
      ((MIRDimension)o).setNativeType("Measure Dimension");
    }
  }

  public void eP_Unique(String tag) {
  }

  /**
   * Sorting stays on unless the text is exactly true.
   */
  public void eP_UnSortable(String tag) {

    ObjectUserData oud = getObjectUserData(getObject(0));
    oud.sort = (value.toString().compareTo("true") != 0);
  }

  /**
   * Any text other than fact resets isMeasure to false.
   */
  public void eP_Usage(String tag) {

    ObjectUserData oud = getObjectUserData(getObject(0));
    oud.isMeasure = (value.toString().compareTo("fact") == 0);
  }

  /**
   * The top object gets the value when it is a parameter definition; otherwise it must be an
   * argument, and the value becomes its default value.
   */
  public void eP_Value(String tag) throws MIRException {

    MIRObject o = getObject(0);

    if (o != null) {
      if (o.isInstanceOf((short) 304)) {
        ((MIRParameterDefinition)o).setValue(value.toString());
      } else {
        checkObjectType(o, (short) 24);
        ((MIRArgument)o).setDefaultValue(value.toString()); 
      }
 
    }
  }

  public void sP_IsManual(String tag, Attributes attributes) {
    if (getContext(0) != COGContext.CONTEXT_LEVEL)
      return;

    MIRObject o = getObject(0);
    ObjectUserData oud = getObjectUserData(o);

    oud.isManual = (value.toString().compareTo("true") != 0);
  }

  /**
   * Only a level's own flag counts, and only the exact text true sets it.
   */
  public void eP_IsManual(String tag) {
    if (getContext(0) != COGContext.CONTEXT_LEVEL)
      return;

    ObjectUserData oud = getObjectUserData(getObject(0));
    oud.isManual = (value.toString().compareTo("true") == 0);
  }

  public void sC_MeasureFolder(String tag, Attributes attributes) {
    pushContext(COGContext.CONTEXT_MEASUREFOLDER);
  }

  public void sC_Project(String tag, Attributes attributes) {
    pushContext(COGContext.CONTEXT_PROJECT);
  }

  public void sC_QueryItemFolder(String tag, Attributes attributes) {
    pushContext(COGContext.CONTEXT_QUERYITEMFOLDER);
  }

  public void sC_Role(String tag, Attributes attributes) {
    pushContext(COGContext.CONTEXT_ROLE);    
  }
  
  /**
   * Only a first attribute includeRule with the value include or exclude pushes a context. Other
   * set elements are skipped, which also swallows their POP_CONTEXT end, so the context stack
   * stays balanced.
   */
  public void sC_Set(String tag, Attributes attributes) {

    if (attributes.getLength() != 0 && attributes.getQName(0).equalsIgnoreCase("includeRule")) {

      if (attributes.getValue(0).equalsIgnoreCase("include")) {
        pushContext(COGContext.CONTEXT_SET_INCLUDE);
      } else if (attributes.getValue(0).equalsIgnoreCase("exclude")) {
        pushContext(COGContext.CONTEXT_SET_EXCLUDE);
      } else {
        skipTag(tag);
        return;
      }
    } else {
      skipTag(tag);
    }
  }

  /**
   * Appends the text that came before the column tag, because value has not yet been reset at this
   * point.
   */
  public void sRS_Column(String tag, Attributes attributes) {
    ObjectUserData oud = getObjectUserData(getObject(0));
    if (!oud.expression.isEmpty())
      oud.expression += ' ';
    oud.expression += value;
  }

  /**
   * After a leading select, each new column is joined with ", "; the first column after a bare
   * select, and any column in other text, is joined with a space.
   */
  public void eRS_Column(String tag) {
    ObjectUserData oud = getObjectUserData(getObject(0));

    if (!oud.expression.isEmpty()) {
      if (oud.expression.trim().toLowerCase().startsWith(SELECT) && 
          oud.expression.trim().length() > SELECT.length()) {
        oud.expression += ", ";
      } else {
        oud.expression += ' ';
      }
    }
    oud.expression += value;
  }

  /**
   * A definition's Expression is already on top, so no new one is pushed there; elsewhere an
   * Expression is pushed to collect the text.
   */
  public void sRS_Expression(String tag, Attributes attributes) {

    switch (getContext(0)) {
      case CONTEXT_CALCULATIONDEFINITION:
      case CONTEXT_FILTERDEFINITION:
        break;
      default:
        Expression expression = new Expression();
        expression.expressionType = NORBEVIA_EXPRESSION;
        pushObject(expression, COGContext.CONTEXT_EXPRESSION);
        break;
    }
  }

  /**
   * Non-blank text after the last child clears the PK/FK flag and is appended. Outside definitions
   * the Expression moves into the parent's Objects and is popped; in a definition it stays for the
   * definition's end handler.
   */
  public void eRS_Expression(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, EXPR);
    Expression expression = (Expression)o;

    String v = value.toString().trim();
    if (!v.isEmpty()) {
      expression.isPKFKCandidate = false;

      if (!expression.expression.isEmpty())
        expression.expression += ' ';
      expression.expression += v;
    }

    switch (getContext(0)) {
      case CONTEXT_CALCULATIONDEFINITION:
      case CONTEXT_FILTERDEFINITION:
        break;
      default:
        ObjectUserData oud = getObjectUserData(getParentObject());
        oud.Objects.add(expression);
        popObject();
        break;
    }

  }

  /**
   * value here is the text before the refobj tag. Example: in "<refobj>a</refobj> =
   * <refobj>b</refobj>" the second refobj sees " = ", which keeps the PK/FK flag; any other word
   * clears it. Listed structural contexts need nothing here; any other context fails.
   */
  public void sRS_RefObj(String tag, Attributes attributes) throws MIRException {

    Expression expression = null;

    switch (getContext(0)) {
      case CONTEXT_CALCULATIONDEFINITION:
      case CONTEXT_FILTERDEFINITION:
      case CONTEXT_EXPRESSION:
        String v = value.toString().trim();

        if (!v.isEmpty()) {

          expression = (Expression)getObject(0);

          expression.isPKFKCandidate &= ((v.compareToIgnoreCase("=") == 0) || (v
              .compareToIgnoreCase("and") == 0));

          if (!expression.expression.isEmpty())
            expression.expression += ' ';
          expression.expression += v;
        }
        break;
      case CONTEXT_DETERMINANT:
      case CONTEXT_LEVEL:
      case CONTEXT_HIERARCHY:
      case CONTEXT_INDEX:
      case CONTEXT_KEY:
      case CONTEXT_LEFT:
      case CONTEXT_RIGHT:
      case CONTEXT_SET_EXCLUDE:
      case CONTEXT_SET_INCLUDE:
      case CONTEXT_SHORTCUT:
      case CONTEXT_REFOBJVIASHORTCUT:
      case CONTEXT_VIEW_REF:
        break;
      default:
        skipTag(tag);
        throw new MIRException(MBI_CFM2.COG_I_UNSUPPORTED_CONTEXT.getMessage(tag,
            Integer.toString(getContext(0).ordinal())));
    }
  }

  /**
   * The refobj text is a path. In expression contexts it is appended to the text and also kept as
   * a child Expression. In structural contexts it is added to the owner's reference list, to a
   * security view's include or exclude list, or replaces a view reference's text.
   */
  public void eRS_RefObj(String tag) throws MIRException {
    ObjectUserData oud;
    Expression expression;

    switch (getContext(0)) {
      case CONTEXT_CALCULATIONDEFINITION:
      case CONTEXT_FILTERDEFINITION:
      case CONTEXT_EXPRESSION:
        if (!value.toString().isEmpty()) {
          Expression expression1 = (Expression)getObject(0);

          if (!expression1.expression.isEmpty())
            expression1.expression += ' ';
          expression1.expression += value;
          expression1.Objects.add(new Expression(value.toString()));
        }
        break;
      case CONTEXT_REFOBJVIASHORTCUT:
      case CONTEXT_DETERMINANT:
        expression = (Expression)getObject(0);
        expression.Objects.add(new Expression(value.toString()));
        break;
      case CONTEXT_HIERARCHY:
      case CONTEXT_INDEX:
      case CONTEXT_KEY:
      case CONTEXT_LEFT:
      case CONTEXT_RIGHT:
      case CONTEXT_LEVEL:
      case CONTEXT_SHORTCUT:
        oud = getObjectUserData(getObject(0));
        oud.Objects.add(new Expression(value.toString()));
        break;
      case CONTEXT_SET_EXCLUDE:
        SecurityView securityView = (SecurityView)getObject(0);
        securityView.exclude.add(new Expression(value.toString()));
        break;
      case CONTEXT_SET_INCLUDE:
        securityView = (SecurityView)getObject(0);
        securityView.include.add(new Expression(value.toString()));
        break;
      case CONTEXT_VIEW_REF:
        expression = (Expression)getObject(0);
        expression.expression = value.toString();
        break;
      default:
        throw new MIRException(MBI_CFM2.COG_I_UNSUPPORTED_CONTEXT.getMessage(tag,
            Integer.toString(getContext(0).ordinal())));
    }
  }

  /**
   * Text before the tag is appended to the enclosing expression, and a holder Expression is pushed
   * to collect the shortcut path and the target path from two refobj children.
   */
  public void sRS_RefObjViaShortcut(String tag, Attributes attributes) throws MIRException {

    switch (getContext(0)) {
      case CONTEXT_CALCULATIONDEFINITION:
      case CONTEXT_FILTERDEFINITION:
      case CONTEXT_EXPRESSION:
        if (!value.toString().isEmpty()) {
          Expression expression = (Expression)getObject(0);
          if (!expression.expression.isEmpty())
            expression.expression += ' ';

          expression.expression += value;
        }
        break;
      default:
        skipTag(tag);
        throw new MIRException(MBI_CFM2.COG_I_UNSUPPORTED_CONTEXT.getMessage(tag,
            Integer.toString(getContext(0).ordinal())));
    }

    Expression dummy = new Expression();
    dummy.expressionType = NORBEVIA_REFOBJVIASHORTCUT;

    pushObject(dummy, COGContext.CONTEXT_REFOBJVIASHORTCUT);
  }

  /**
   * Requires two refobj children. Example: [ns].[Short] with [ns].[Orders].[Id] trims the second
   * to .[Id], giving [ns].[Short].[Id]. The result is appended to the enclosing expression found
   * with getContext(-1), below the holder.
   */
  public void eRS_RefObjViaShortcut(String tag) throws MIRException {
    MIRObject o = getObject(0);
    checkObjectType(o, EXPR);
    Expression shortcut = (Expression)o;

    shortcut.expression = shortcut.Objects.get(0).expression;

    // Extract the last part of the path i.e. the Item name
    String path = shortcut.Objects.get(1).expression;
    int pos = path.indexOf("].[");
    while (pos != -1) {
      path = path.substring(pos + 1, path.length());
      pos = path.indexOf("].[");
    }

    shortcut.expression += path;

    // Pass up expression string
    switch (getContext(-1)) {
      case CONTEXT_CALCULATIONDEFINITION:
      case CONTEXT_FILTERDEFINITION:
      case CONTEXT_EXPRESSION:
        Expression parentExpression = (Expression)getParentObject();
        if (!parentExpression.expression.isEmpty())
          parentExpression.expression += ' ';
        parentExpression.expression += shortcut.expression;

        parentExpression.Objects.add(shortcut);

        popObject();
        break;
      default:
        throw new MIRException(MBI_CFM2.COG_I_UNSUPPORTED_CONTEXT.getMessage(tag,
            Integer.toString(getContext(0).ordinal())));
    }
  }

  public void sRS_Shortcut(String tag, Attributes attributes) {

    pushObject(new Shortcut(), COGContext.CONTEXT_SHORTCUT);
  }

  /**
   * The target type picks the new element: namespace gives a design package; dimension,
   * querySubject and calculation give a dimension; filter gives an alias classifier. Any other
   * type is logged and dropped. Non-namespace results go into QuerySubjects and Shortcuts for
   * processShortcuts.
   */
  public void eRS_Shortcut(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, SHORTCUT);

    Shortcut shortcut = (Shortcut)o;

    MIRNamespaceElement ne = null;

    if (shortcut.getNativeType().compareTo("namespace") == 0) {
      ne = new MIRDesignPackage();
    } else if (shortcut.getNativeType().compareTo("dimension") == 0
        || shortcut.getNativeType().compareTo("querySubject") == 0
        || shortcut.getNativeType().compareTo("calculation") == 0) {
      ne = new MIRDimension();
    } else if (shortcut.getNativeType().compareTo("filter") == 0) {
      ne = new MIRAliasClassifier();
    } else {
      MBI_CFM2.UNSUPPORTED_SHORTCUT_TYPE.log(shortcut.getNativeType());
      popObject();
      shortcut.delete();
      return;
    }

    ne.setNativeType(shortcut.getNativeType() + " shortcut");
    ne.setName(shortcut.getName());
    ne.setDescription(shortcut.getDescription());

    // A fresh iterator is taken each round, since removing a property value changes the collection
    // being iterated.
    while (shortcut.getPropertyValueCount() > 0) {
      MIRPropertyValue pv = shortcut.getPropertyValueIterator().next();
      shortcut.removePropertyValue(pv);
      ne.addPropertyValue(pv);
    }

    // The side data, including the target path gathered by refobj, moves to the new element before
    // its path is computed.
    setObjectUserData(ne, getObjectUserData(shortcut));
    deleteObjectUserData(shortcut);

    String path = getPath(ne);

    addToParentNamespace(ne);

    if (ne.getElementType() != 9) {
      QuerySubjects.put(path, ne);
      Shortcuts.add(ne);
    }

    popObject();
    shortcut.delete();

  }

  /**
   * Appends the text after the last child of sql, completing the statement text built by the
   * column and table handlers.
   */
  public void eRS_SQL(String tag) throws MIRException {

    ObjectUserData oud = getObjectUserData(getObject(0));
    if (!oud.expression.isEmpty())
      oud.expression += ' ';
    oud.expression += value;
  }

  public void sRS_Table(String tag, Attributes attributes) {

    ObjectUserData oud = getObjectUserData(getObject(0));
    if (!oud.expression.isEmpty())
      oud.expression += ' ';
    oud.expression += value;
  }

  public void eRS_Table(String tag) {

    ObjectUserData oud = getObjectUserData(getObject(0));
    if (!oud.expression.isEmpty())
      oud.expression += ' ';
    oud.expression += value;
  }

  public void sRS_ViewRef(String tag, Attributes attributes) {

    Expression expression = new Expression();
    expression.expressionType = NORBEVIA_VIEWREF;

    pushObject(expression, COGContext.CONTEXT_VIEW_REF);
  }

  /**
   * Records the view reference in the parent's Objects list; processPackages resolves its
   * expression against SecurityViews.
   */
  public void eRS_ViewRef(String tag) throws MIRException {

    MIRObject o = getObject(0);
    checkObjectType(o, EXPR);

    Expression expression = (Expression)o;

    expression.expression = value.toString();

    ObjectUserData oud = getObjectUserData(getParentObject());

    oud.Objects.add(expression);

    popObject();
  }

  /**
   * The step order matters: processRelationships sets the join role classifiers that
   * processDiagrams reads, and processDeterminants uses the classifier maps built by
   * processTables. ResetObjectUserData runs only after every step that reads side data, and
   * cleanup runs in finally even when a step fails.
   */
  public void processStream() throws MIRException {
    try {
      MBI_CFM2.COG_I_POST_PROCESSING.log();

      // Resolve any shortcuts
      processShortcuts();

      // Extract Columns from Calculations
      processCalculations();

      // Extract Expression from Filters
      processFilters();

      // Store Stored Procedure ResultSets
      processStoredProcedures();

      // Extract Columns from Relational Tables
      processTables();

      // Extract Columns from Model Dimensions
      processDimensions();

      // Extract Expression from Relationships
      processRelationships();

      // The subject-area option turns packages into diagrams; the model option uses a single
      // package to name and describe the model; any other option leaves packages unused.
      if (packageOption.compareTo(MBI_CFM2.BP_PACKAGE_REPRESENTATION_ENUM_SUBJECT_AREAS
          .getId()) == 0) {
        processPackages();
      } else if (packageOption.compareTo(MBI_CFM2.BP_PACKAGE_REPRESENTATION_ENUM_MODEL.getId()) == 0) {
        if (Packages.size() == 1) {
          MIRClassDiagram diagram = Packages.get(0);
          model.setName(diagram.getName());
          model.setDescription(diagram.getDescription());
        }
      }

      // Each top-level design package is pruned of dangling relationships and its dimensions are
      // imported into OLAP schemas.
      Iterator<MIRDesignPackage> iter = model.getDesignPackageIterator();

      while (iter.hasNext()) {
        MIRDesignPackage dp = iter.next();
        processDiagrams(dp);
        processOlapSchemas(dp, null);
      }

      processDeterminants();

      // If we have found any rolap inject it in the schema
      if (!rolapSource.isEmpty()) {
        new CubeDesignerParser(this, model, log).parse(rolapSource);
      }

      MIRTypeLib.factorizeTypes(model);

      // Clear out all traces of user data
      ResetObjectUserData operation = new ResetObjectUserData();

      // Failures during the reset traversal are ignored, so that pruning and cleanup still run.
      try {
        model.depthTraversal(operation);
      } catch (MIRException ignored) {
      }

      // Data-source packages and their connection packages that hold nothing are deleted after the
      // loop, and the import link between the two is removed in every case.
      ArrayList<MIRPackage> delete = new ArrayList<MIRPackage>();

      Iterator<MIRNamespaceElement> iter1 = dataSources.getNamespaceElementIterator();
      while (iter1.hasNext()) {
        MIRNamespaceElement ne = iter1.next();

        if (ne.getElementType() != 9)
          continue;

        MIRPackage dp = (MIRPackage)ne;

        int namespaceElementCount = dp.getNamespaceElementCount()
            + dp.getImportedNamespaceElementCount();

        if (namespaceElementCount == 0) {
          delete.add(dp);
        }

        MIRDataPackage connectionPackage = dp.getDataPackage();
        if (connectionPackage != null) {
          namespaceElementCount = connectionPackage.getNamespaceElementCount()
              + connectionPackage.getImportedNamespaceElementCount();

          if (namespaceElementCount == 0) {
            delete.add(connectionPackage);
          }

          dp.removeImportedByPackage(connectionPackage);
        }
      }

      // OLAP schemas that received no imported elements are deleted.
      for (int i = 0; i < OlapSchemas.size(); i++) {
        MIROlapSchema dp = OlapSchemas.get(i);

        int count = dp.getImportedNamespaceElementCount();

        if (count == 0)
          deleteObject(dp);
      }

      for (int i = 0; i < delete.size(); i++) {
        deleteObject(delete.get(i));
      }

      if (dataSources.getNamespaceElementCount()
          + dataSources.getImportedNamespaceElementCount() == 0)
        deleteObject(dataSources);
    } finally {
      cleanup();
    }

  }

  /**
   * Empties every registry and stack; the tag table and the type multipliers are cleared too, so
   * this instance cannot parse another document.
   */
  private void cleanup() {
    Iterator<Map.Entry<String, SecurityView>> iter = SecurityViews.entrySet().iterator();

    while (iter.hasNext()) {
      Map.Entry<String, SecurityView> e = iter.next();
      SecurityView sv = e.getValue();
      sv.exclude.clear();
      sv.include.clear();
      sv.Objects.clear();
    }

    unknownTags.clear();
    handlers.clear();

    contextStack.clear();
    objectStack.clear();

    Folders.clear();
    Hierarchies.clear();
    Namespaces.clear();
    QueryItems.clear();
    QuerySubjects.clear();
    SecurityViews.clear();
    Calculations.clear();
    Dimensions.clear();
    Filters.clear();
    OlapSchemas.clear();
    Packages.clear();
    Relationships.clear();
    Shortcuts.clear();
    StoredProcedures.clear();
    Tables.clear();
    DataSources.clear();
    parameterMap.clear();
    dataTypeInfo.clear();
  }

  /**
   * Exclusion is a plain string prefix on paths, so an exclude of [A].[B] also matches [A].[BC].
   * Packages recurse into their elements and diagrams, and diagrams into their model elements; any
   * other object is added once.
   */
  private void addObjectToSecurityView(MIRObject p, SecurityView sv) {

    if (p == null)
      return;

    for (int i = 0; i < sv.exclude.size(); i++) {
      Expression e = sv.exclude.get(i);
      if (getPath(p).startsWith(e.expression))
        return;
    }

    if (p.getElementType() == 9) {
      MIRDesignPackage dp = (MIRDesignPackage)p;

      Iterator<MIRNamespaceElement> iter1 = dp.getNamespaceElementIterator();
      while (iter1.hasNext()) {
        MIRNamespaceElement ne = iter1.next();
        addObjectToSecurityView(ne, sv);
      }

      Iterator<MIRDiagram> iter2 = dp.getDiagramIterator();
      while (iter2.hasNext()) {
        MIRDiagram d = iter2.next();
        addObjectToSecurityView(d, sv);
      }

      return;
    }

    if (p.getElementType() == 11) {
      MIRClassDiagram cd = (MIRClassDiagram)p;
      Iterator<MIRModelElement> iter = cd.getModelElementIterator();

      while (iter.hasNext()) {
        MIRModelElement me = iter.next();
        addObjectToSecurityView(me, sv);
      }
      return;
    }

    if (!sv.Objects.contains(p)) {
      sv.Objects.add(p);
    }

  }

  /**
   * The parent is the object below the top, so the element being attached is usually on top. When
   * the parent is missing or of type 2, only design packages are attached, to the model, and
   * anything else is left unattached.
   */
  private void addToParentNamespace(MIRNamespaceElement ne) {

    MIRObject parent = getParentObject();

    if (parent == null || parent.getElementType() == 2) {
      if (ne.isInstanceOf((short) 9)) {
        model.addDesignPackage((MIRDesignPackage)ne);
      }
      return;
    }

    MIRDesignPackage dp = null;

    if (parent.getElementType() == 9) {
      dp = (MIRDesignPackage)parent;
    } else if (parent.getElementType() == 11) {
      dp = ((MIRClassDiagram)parent).getDesignPackage();
    }

    if (dp != null) {
      String physicalName = ne.getName();
      
      // When the unique-name call returns true and the element has no physical name, the name it
      // had before the call becomes its physical name.
      boolean nameExists = dp.addNamespaceElementUniqueName(ne, '_');

      if (nameExists && ne.getPhysicalName().isEmpty())
        ne.setPhysicalName(physicalName);
      
      // Elements of type 12 are also placed on the package's default diagram.
      if (dp.isInstanceOf((short) 9)) {
        if (ne.isInstanceOf((short) 12)) {
          dp.getDefaultDiagram().addModelElement((MIRModelElement)ne);
        }
      }
    }

  }

  /**
   * Each calculation dimension gets a classifier map onto itself, holding one feature map for its
   * single feature; the operation is the item's text with session parameters replaced, parsed with
   * database type 0.
   */
  private void processCalculations() throws MIRException {

    parser.setDatabaseType(0);

    for (int i = 0; i < Calculations.size(); i++) {
      MIRDimension dimension = Calculations.get(i);

      MIRClassifierMap cm = new MIRClassifierMap();

      dimension.addClassifierMap(cm);
      cm.addDestinationClassifier(dimension);

      MIRFeature qi = dimension.getFeatureIterator().next();

      MIRFeatureMap fm = new MIRFeatureMap();
      fm.addDestinationFeature(qi);

      String expression = replaceSessionParamFromExpression(getObjectUserData(qi).expression);
      fm.setOperation(expression);

      cm.addFeatureMap(fm);

      parser.parse(fm);
    }
  }

  /**
   * Recurses into child packages first, then removes from each diagram every join or association
   * whose two ends are not both on that diagram; removals wait until the diagram has been scanned.
   */
  private void processDiagrams(MIRDesignPackage dp) {
    ArrayList<MIRModelElement> delete = new ArrayList<MIRModelElement>();

    Iterator<MIRNamespaceElement> iter1 = dp.getNamespaceElementIterator();
    while (iter1.hasNext()) {
      MIRNamespaceElement ns = iter1.next();
      if (ns.getElementType() == 9)
        processDiagrams((MIRDesignPackage)ns);
    }

    Iterator<MIRDiagram> iterd = dp.getDiagramIterator();
    while (iterd.hasNext()) {
      MIRDiagram d = iterd.next();
      Iterator<MIRModelElement> iter2 = d.getModelElementIterator();
      while (iter2.hasNext()) {
        MIRModelElement me = iter2.next();
        if (me.getElementType() == 92) {
          MIRJoin r = (MIRJoin)me;
          Iterator<MIRJoinRole> iter3 = r.getJoinRoleIterator();
          // Each join or association is expected to have two roles, read in iterator order as its
          // two ends.
          MIRClassifier left = iter3.next().getClassifier();
          MIRClassifier right = iter3.next().getClassifier();

          if (!d.containsModelElement(left) || !d.containsModelElement(right)) {
            delete.add(r);
          }

        } else if (me.getElementType() == 17) {
          MIRAssociation r = (MIRAssociation)me;
          Iterator<MIRAssociationRole> iter3 = r.getAssociationRoleIterator();
          MIRClassifier left = iter3.next().getAssociatedClass();
          MIRClassifier right = iter3.next().getAssociatedClass();

          if (!d.containsModelElement(left) || !d.containsModelElement(right)) {
            delete.add(r);
          }

        }
      }
      for (int i = 0; i < delete.size(); i++) {
        d.removeModelElement(delete.get(i));
      }
      delete.clear();
    }
  }

  /**
   * mdQuery dimensions only lose their features' physical names; every other dimension gets one
   * feature map per feature, built from that feature's own text.
   */
  private void processDimensions() throws MIRException {

    // parse all expressions
    parser.setDatabaseType(0);

    for (int i = 0; i < Dimensions.size(); i++) {
      MIRDimension dimension = Dimensions.get(i);

      ObjectUserData dimensionOUD = getObjectUserData(dimension);

      if (dimensionOUD.isMdQuery) {
        Iterator<MIRFeature> iter = dimension.getFeatureIterator();
        while (iter.hasNext()) {
          MIRFeature qi = iter.next();
          qi.setPhysicalName("");
        }
      } else {

        MIRClassifierMap cm = new MIRClassifierMap();

        dimension.addClassifierMap(cm);
        cm.addDestinationClassifier(dimension);

        Iterator<MIRFeature> iter = dimension.getFeatureIterator();
        while (iter.hasNext()) {
          MIRFeature qi = iter.next();

          qi.setPhysicalName("");

          MIRFeatureMap fm = new MIRFeatureMap();
          fm.addDestinationFeature(qi);
          String expression = replaceSessionParamFromExpression(getObjectUserData(qi).expression);
          fm.setOperation(expression);

          cm.addFeatureMap(fm);

          parser.parse(fm);
        }
      }
    }
  }

  /**
   * Each filter's single condition gets a feature map whose operation is the condition text with
   * session parameters replaced.
   */
  private void processFilters() throws MIRException {
    // parse all expressions
    parser.setDatabaseType(0);

    for (int i = 0; i < Filters.size(); i++) {
      MIRFilter filter = Filters.get(i);

      MIRCondition condition = (MIRCondition)filter.getFeatureIterator().next();

      MIRClassifierMap cm = new MIRClassifierMap();

      filter.addClassifierMap(cm);
      cm.addDestinationClassifier(filter);

      MIRFeatureMap fm = new MIRFeatureMap();
      fm.addDestinationFeature(condition);

      String expression = replaceSessionParamFromExpression(getObjectUserData(condition).expression);
      fm.setOperation(expression);

      cm.addFeatureMap(fm);

      parser.parse(fm);
    }
  }

  /**
   * A user-defined package switches to the OLAP schema of the same name made in eCL_Namespace, and
   * nested packages that are not user defined inherit it. Elements of types 87, 89 and 101 are
   * imported into the current schema.
   */
  private void processOlapSchemas(MIRDesignPackage dp, MIROlapSchema schema) {
    if (dp.getUserDefined()) {
      schema = (MIROlapSchema) model.getDataPackage(dp.getName());
    }

    // Import these into the nearest OLAP schema
    Iterator<MIRNamespaceElement> iter = dp.getNamespaceElementIterator();
    while (iter.hasNext()) {
      MIRNamespaceElement ne = iter.next();
      switch (ne.getElementType()) {
        case 9:
          processOlapSchemas((MIRDesignPackage)ne, schema);
          break;
        case 87:
        case 89:
        case 101:
          if (schema != null) {
            schema.addImportedNamespaceElement(ne);
          }
          break;
      }
    }
  }

  /**
   * Each role's first reference path must name a query subject, or the join is dropped. A
   * relationship that is not a scope relationship gets a condition feature and a classifier map
   * from both ends, whose operation is the join's first child expression.
   */
  private void processRelationships() throws MIRException {

    ArrayList<MIRJoin> delete = new ArrayList<MIRJoin>();

    // Parse all expressions
    parser.setDatabaseType(0);

    for (int i = 0; i < Relationships.size(); i++) {
      MIRJoin join = Relationships.get(i);

      ObjectUserData joinOUD = getObjectUserData(join);
      Expression expression = null;
      if (joinOUD.Objects.size() > 0) {
        expression = (Expression)joinOUD.Objects.get(0);
      }

      MIRJoinRole left = MIRBridgeLib.getLeftJoinRole(join);
      ObjectUserData leftOUD = getObjectUserData(left);
      // A join role without any reference path makes get(0) throw here, aborting processStream.
      Expression e = (Expression)leftOUD.Objects.get(0);

      MIRClassifier source = (MIRClassifier)QuerySubjects.get(e.expression);

      if (source == null) {
        delete.add(join);
        continue;
      }

      left.addClassifier(source);

      MIRJoinRole right = MIRBridgeLib.getRightJoinRole(join);
      ObjectUserData rightOUD = getObjectUserData(right);
      e = (Expression)rightOUD.Objects.get(0);

      MIRClassifier destination = (MIRClassifier)QuerySubjects.get(e.expression);

      if (destination == null) {
        delete.add(join);
        continue;
      }

      right.addClassifier(destination);

      // Scope relationships get no join condition
      if (!join.getNativeType().equals("scopeRelationship")) {
        MIRCondition filter = new MIRCondition();
        filter.setName(join.getName());
        join.addFeature(filter);

        MIRClassifierMap rm = new MIRClassifierMap();
        join.addClassifierMap(rm);
        rm.addDestinationClassifier(join);

        Iterator<MIRJoinRole> iter = join.getJoinRoleIterator();

        // addSourceClassifier ignores a repeated source, so a self-join lists its classifier once.
        addSourceClassifier(rm, iter.next().getClassifier());
        addSourceClassifier(rm, iter.next().getClassifier());

        MIRFeatureMap fm = new MIRFeatureMap();
        fm.addDestinationFeature(filter);
        if (expression != null) {
          String s = replaceSessionParamFromExpression(expression.expression);
          fm.setOperation(s);
        }

        rm.addFeatureMap(fm);

        parser.parse(fm);
      }
    }

    // A dropped join loses its roles and is detached from its namespace and from every diagram.
    for (int i = 0; i < delete.size(); i++) {
      MIRJoin relationship = delete.get(i);
      ArrayList<MIRJoinRole> list = new ArrayList<MIRJoinRole>();
      list.addAll(relationship.getJoinRoles());

      for (MIRJoinRole jr : list) {
        deleteObject(jr);
      }
      list.clear();

      relationship.removeNamespace();
      while (relationship.getDiagramCount() > 0)
        relationship.removeDiagram(relationship.getDiagramIterator().next());
    }
    delete.clear();

  }

  /**
   * Resolves the security views, then adds each package as a diagram of a new design package and
   * fills it with the objects of the security views that the package's view references name.
   */
  private void processPackages() {

    MIRDesignPackage dp = new MIRDesignPackage();
    dp.setName("Norbevia Packages");
    model.addDesignPackageUniqueName(dp, '_');

    processSecurityViews();

    for (int i = 0; i < Packages.size(); i++) {
      MIRClassDiagram diagram = Packages.get(i);
      dp.addDiagramUniqueName(diagram, '_');

      ObjectUserData packageOUD = getObjectUserData(diagram);

      for (int j = 0; j < packageOUD.Objects.size(); j++) {
        Expression se = (Expression)packageOUD.Objects.get(j);
        SecurityView sv = SecurityViews.get(se.expression);

        if (sv != null) {
          for (int k = 0; k < sv.Objects.size(); k++) {
            MIRModelElement o = (MIRModelElement)sv.Objects.get(k);
            diagram.addModelElement(o);
          }
        }
      }
    }

    // The package is kept only when it holds namespace elements or diagrams.
    if (dp.getNamespaceElementCount() == 0 && !dp.getDiagramIterator().hasNext()) {
      deleteObject(dp);
    }
  }

  /**
   * Each include path is tried against Namespaces, Folders, QuerySubjects and then SecurityViews;
   * a referenced view is processed first and its objects are copied. Include and exclude lists are
   * emptied afterwards, so processing a view a second time adds nothing.
   */
  private void processSecurityView(SecurityView sv) {

    MIRDesignPackage dp = null;
    MIRClassDiagram cd = null;
    MIRClassifier clas = null;

    SecurityView viewRef = null;

    for (int i = 0; i < sv.include.size(); i++) {
      Expression e = sv.include.get(i);
      dp = Namespaces.get(e.expression);
      if (dp != null) {
        addObjectToSecurityView(dp, sv);
      } else {
        cd = Folders.get(e.expression);
        if (cd != null) {
          addObjectToSecurityView(cd, sv);
        } else {
          clas = (MIRClassifier)QuerySubjects.get(e.expression);
          if (clas != null) {
            addObjectToSecurityView(clas, sv);
          } else {
            viewRef = SecurityViews.get(e.expression);
            if (viewRef != null) {
              processSecurityView(viewRef);
              for (int j = 0; j < viewRef.Objects.size(); j++) {
                addObjectToSecurityView(viewRef.Objects.get(j), sv);
              }
            }
          }
        }
      }
    }

    for (int i = 0; i < sv.exclude.size(); i++) {
      deleteObject(sv.exclude.get(i));
    }
    sv.exclude.clear();

    for (int i = 0; i < sv.include.size(); i++) {
      deleteObject(sv.include.get(i));
    }
    sv.include.clear();
  }

  private void processSecurityViews() {
    Iterator<Map.Entry<String, SecurityView>> iter = SecurityViews.entrySet().iterator();

    while (iter.hasNext()) {
      Map.Entry<String, SecurityView> e = iter.next();
      processSecurityView(e.getValue());
    }
  }

  /**
   * The shortcut's first reference is its target path. An unresolved target, or a pair that is
   * neither an alias nor dimension to dimension, removes the shortcut from QuerySubjects and
   * deletes it.
   */
  private void processShortcuts() {

    // For each shortcut we need to copy the relevant object
    for (int i = 0; i < Shortcuts.size(); i++) {
      MIRClassifier shortcut = (MIRClassifier)Shortcuts.get(i);
      ObjectUserData shortcutOUD = getObjectUserData(shortcut);

      Expression e = (Expression)shortcutOUD.Objects.get(0);
      MIRClassifier destination = (MIRClassifier)QuerySubjects.get(e.expression);
      if (destination == null) {
          String shortCutPath = getObjectUserData(shortcut).path;
          if (QuerySubjects.containsKey(shortCutPath)) 
            QuerySubjects.remove(shortCutPath);
          
        deleteObject(shortcut);
        continue;
      }

      if (shortcut.getElementType() == 101) {
        processShortcutAlias((MIRAliasClassifier)shortcut, destination);
      } else if (shortcut.getElementType() == 87
          && destination.getElementType() == 87) {
        processShortcutDimension((MIRDimension)shortcut, (MIRDimension)destination);
      } else {
          String shortCutPath = getObjectUserData(shortcut).path;
          if (QuerySubjects.containsKey(shortCutPath)) 
            QuerySubjects.remove(shortCutPath);
        deleteObject(shortcut);
        continue;
      }
    }
  }

  /**
   * The alias maps onto its target with one alias feature per target feature. Conditions are
   * skipped unless the target has type 89, in which case every alias feature takes the shortcut's
   * name. Each new path is the shortcut path plus .[name], registered in QueryItems.
   */
  private void processShortcutAlias(MIRAliasClassifier shortcut, MIRClassifier destination) {
    MIRFeature destinationFeature = null;
    MIRFeatureMap fm = null;

    ObjectUserData shortcutOUD = getObjectUserData(shortcut);

    shortcut.setDesignLevel(destination.getDesignLevel());

    MIRClassifierMap cm = new MIRClassifierMap();
    shortcut.addClassifierMap(cm);
    cm.addDestinationClassifier(shortcut);

    addSourceClassifier(cm, destination);

    Iterator<MIRFeature> iter = destination.getFeatureIterator();
    while (iter.hasNext()) {
      MIRFeature sourceFeature = iter.next();

      if (sourceFeature.getElementType() == 84
          && destination.getElementType() != 89) {

        continue;
      }

      destinationFeature = new MIRAliasFeature();
      if (destination.getElementType() == 89) {
        destinationFeature.setName(shortcut.getName());
      } else {
        destinationFeature.setName(sourceFeature.getName());

      }

      ObjectUserData destinationOUD = getObjectUserData(destinationFeature);
      destinationOUD.path += shortcutOUD.path + ".[" + destinationFeature.getName() + "]";
      destinationFeature.setNativeId(destinationOUD.path);
      destinationFeature.setPosition(sourceFeature.getPosition());
      destinationFeature.setNativeType(sourceFeature.getNativeType());

      QueryItems.put(destinationOUD.path, destinationFeature);

      shortcut.addFeature(destinationFeature);

      fm = new MIRFeatureMap();
      fm.addDestinationFeature(destinationFeature);
      fm.addSourceFeature(sourceFeature);
      cm.addFeatureMap(fm);
    }
  }

  /**
   * Copies each non-condition feature as a new object of the same type, with a native id under the
   * shortcut and a feature map back to the original, then copies the hierarchies.
   */
  private void processShortcutDimension(MIRDimension shortcut, MIRDimension destination) {

    shortcut.setDesignLevel(destination.getDesignLevel());
    shortcut.setNativeType(destination.getNativeType() + " shortcut");

    MIRClassifierMap cm = new MIRClassifierMap();
    shortcut.addClassifierMap(cm);
    cm.addDestinationClassifier(shortcut);

    addSourceClassifier(cm, destination);

    // Copy Values and Attributes
    Iterator<MIRFeature> iter1 = destination.getFeatureIterator();
    while (iter1.hasNext()) {
      MIRFeature o = iter1.next();

      if (o.getElementType() == 84)
        continue;

      MIRFeature qi = (MIRFeature)MIRAllClasses.createMIRObject(o.getElementType());
      qi.setFrom(o);
      qi.setNativeId(shortcut.getNativeId() + ".[" + qi.getName() + "]");

      ObjectUserData qiOUD = getObjectUserData(qi);
      qiOUD.path = qi.getNativeId();

      QueryItems.put(qiOUD.path, qi);

      qi.addType(o.getType());

      shortcut.addFeature(qi);

      MIRFeatureMap fm = new MIRFeatureMap();
      fm.addDestinationFeature(qi);
      fm.addSourceFeature(o);

      cm.addFeatureMap(fm);
    }

    Iterator<MIRHierarchy> iterh = destination.getHierarchyIterator();
    while (iterh.hasNext()) {
      MIRHierarchy h1 = iterh.next();

      MIRHierarchy h2 = new MIRHierarchy(h1);
      h2.setNativeId(shortcut.getNativeId() + ".[" + h1.getName() + "]");
      shortcut.addHierarchy(h2);

      processShortcutHierarchy(h2, h1);
    }
  }

  /**
   * Copies each level association together with its top and bottom flags, and a copy of its level
   * attached to the shortcut dimension.
   */
  private void processShortcutHierarchy(MIRHierarchy h2, MIRHierarchy h1) {
    Iterator<MIRHierarchyLevelAssociation> iter2 = h1.getHierarchyLevelAssociationIterator();
    while (iter2.hasNext()) {
      MIRHierarchyLevelAssociation hla1 = iter2.next();
      MIRHierarchyLevelAssociation hla2 = new MIRHierarchyLevelAssociation(hla1);

      if (hla1.getTopOfHierarchy() != null)
        hla2.addTopOfHierarchy(h2);

      if (hla1.getBottomOfHierarchy() != null)
        hla2.addBottomOfHierarchy(h2);

      hla2.addHierarchy(h2);

      MIRLevel level1 = hla1.getLevel();
      MIRLevel level2 = new MIRLevel(level1);
      level2.setNativeId(h2.getNativeId() + ".[" + level1.getName() + "]");
      level2.addHierarchyLevelAssociation(hla2);
      level2.addDimension(h2.getDimension());

      processShortcutLevel(level2, level1);
    }
  }

  /**
   * Copies the level attributes and links each one to the shortcut's dimension attribute of the
   * same name, whose native id moves under the copied level; the level key is copied last.
   */
  private void processShortcutLevel(MIRLevel level2, MIRLevel level1) {
    MIRDimension parentDimension = level2.getDimension();
    MIRLevelKey lk1, lk2;

    // create qi
    Iterator<MIRFeature> iter3 = level1.getFeatureIterator();
    while (iter3.hasNext()) {
      MIRLevelAttribute qiRef = (MIRLevelAttribute)iter3.next();

      MIRLevelAttribute qi = new MIRLevelAttribute(qiRef);
      if (qiRef.getDefaultOfLevel() != null) {
        qi.addDefaultOfLevel(level2);
      }

      level2.addFeature(qi);

      MIRDimensionAttribute da = (MIRDimensionAttribute)parentDimension.getFeature(qiRef
          .getDimensionAttribute().getName());
      if (da != null) {
        qi.addDimensionAttribute(da);
        da.setNativeId(level2.getNativeId() + ".[" + qi.getName() + "]");
      }

    }

    if (level1.getLevelKey() != null) {
      lk1 = level1.getLevelKey();
      lk2 = new MIRLevelKey(lk1);
      level2.addLevelKey(lk2);

      processShortcutLevelKey(lk2, lk1);
    }
  }

  /**
   * Key attributes are matched by name among the copied level's features; a name with no match is
   * left out.
   */
  private void processShortcutLevelKey(MIRLevelKey lk2, MIRLevelKey lk1) {
    MIRLevel level = lk2.getLevel();
    MIRLevelAttribute qi1, qi2;

    Iterator<MIRLevelAttribute> iterqi = lk1.getLevelAttributeIterator();
    while (iterqi.hasNext()) {
      qi1 = iterqi.next();

      qi2 = (MIRLevelAttribute)level.getFeature(qi1.getName());

      if (qi2 != null)
        lk2.addLevelAttribute(qi2);
    }
  }

  /**
   * Stored procedures whose data source or schema is missing are left alone. With a result data
   * set, one column per feature of the mapped dimension is added and linked, and the procedure
   * goes into the connection package. Functions have no result set, so they are only imported into
   * the connection package.
   */
  private void processStoredProcedures() {
    for (int j = 0; j < StoredProcedures.size(); j++) {
      // For each data source, add the stored procedure to the connection package
      MIRStoredProcedure sp = StoredProcedures.get(j);

      ObjectUserData spOUD = getObjectUserData(sp);

      DataSource ds = getDataSource(spOUD.datasource);

      if (ds == null)
        continue;

      MIRConnectionPackage cp = ds.databaseSchema;
      if (cp == null) 
        continue;

      if (sp.getResultDataSet() != null) {
   
        MIRDataSet dataSet = sp.getResultDataSet();

        // For each QI (Column) create a Data Element and Linked Data Element
        MIRClassifierMap cm = dataSet.getSourceOfClassifierMapIterator().next();
        MIRClassifier classifier = cm.getDestinationClassifier();

        Iterator<MIRFeature> iter = classifier.getFeatureIterator();
        while (iter.hasNext()) {
          MIRFeature qi = iter.next();

          MIRDataAttribute element = new MIRDataAttribute();

          element.setName(qi.getName());

          element.setPosition(qi.getPosition());

          element.addType(qi.getType());

          dataSet.addFeature(element);

          MIRFeatureMap fm = new MIRFeatureMap();
          fm.addSourceFeature(element);
          fm.addDestinationFeature(qi);

          cm.addFeatureMap(fm);
        }

        ds.designPackage.addImportedNamespaceElement(sp);

        cp.addNamespaceElementUniqueName(sp, '_');

      } else {
        
        cp.addImportedNamespaceElementUniqueName(sp, '_');
      }
    }
  }

  /**
   * Parses each table dimension's text with the data source's database type when known, otherwise
   * 0. With a single source, the source features are marked trusted. For a simple select-star,
   * each mapped source feature takes its destination's type and untrusted source features are
   * deleted. Then matching objects of trusted features are deleted, and every feature still
   * without a map is parsed from its own text.
   */
  private void processTables() throws MIRException {

    for (int t = 0; t < Tables.size(); t++) {

      MIRDimension dimension = Tables.get(t);

      ObjectUserData dimensionOUD = getObjectUserData(dimension);

      BLIB.DBG_DEBUG.log("Parsing expression for QuerySubject: " + dimensionOUD.path);

      MIRClassifierMap cm = new MIRClassifierMap();
      dimension.addClassifierMap(cm);
      cm.addDestinationClassifier(dimension);

      String expression = replaceSessionParamFromExpression(dimensionOUD.expression);
      cm.setOperation(expression);

      int databaseType = 0;

      // If we can we'd rather use the datasource type
      DataSource ds = getDataSource(dimensionOUD.datasource);

      if (ds != null && ds.databaseSchema != null) {
        String systemType = ds.databaseSchema.getStoreConnection().getSystemType();
        databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(systemType);
      }

      parser.setDatabaseType(databaseType);
      parser.setSourceIsView(dimensionOUD.isView);
      parser.parse(cm);
      // Reset so that the next table is not parsed as a view by mistake.
      parser.setSourceIsView(false);

      if (cm.getSourceClassifierCount() == 1) {
        Iterator<MIRClassifier> iter = cm.getSourceClassifierIterator();
        MIRClassifier soc = iter.next();
        // A source class of type 13 is labelled Table; any other source takes the dimension's
        // native type.
        if (soc.getElementType() == 13) {
          soc.setNativeType(NATIVE_TYPE_TABLE);
        } else {
          soc.setNativeType(dimension.getNativeType());
        }
        
        
        boolean isSelectStar = isSimpleSelectStar(cm); 

        Iterator<MIRFeatureMap> iter2 = cm.getFeatureMapIterator();
        
        while (iter2.hasNext()) {
          MIRFeatureMap fm = iter2.next();

          ObjectUserData oud = null;
          Iterator<MIRFeature> iter3 = fm.getSourceFeatureIterator();
          while (iter3.hasNext()) {
            MIRFeature soureqi = iter3.next();
            oud = getObjectUserData(soureqi);
            oud.setTrusted(true);
          }

          if (!isSelectStar)
            continue;
          
          MIRFeature sourceFig = fm.getSourceFeatureIterator().next();
          MIRFeature destinationFig = fm.getDestinationFeature();

          if (sourceFig != null && destinationFig.getType() != null) {
            sourceFig.removeType();
            sourceFig.addType(destinationFig.getType());
          }
        }

        if (isSelectStar) {
          
          // Here we should have correct munged data types

          ArrayList<MIRFeature> untrusted = new ArrayList<MIRFeature>();

          ObjectUserData oud = getObjectUserData(soc);
          oud.setTrusted(true);

          Iterator<MIRFeature> iter4 = soc.getFeatureIterator();
          while (iter4.hasNext()) {
            MIRFeature qi = iter4.next();

            ObjectUserData qioud = getObjectUserData(qi);
            if (!qioud.getTrusted()) {
              untrusted.add(qi);
            }
          }

          for (int j = 0; j < untrusted.size(); j++) {
            MIRFeature qi = untrusted.get(j);

            ObjectUserData qioud = getObjectUserData(qi);

            // Links back from other objects are removed before the feature is deleted, so that no
            // matching list still holds it.
            for (int k = 0; k < qioud.matchingObjects.size(); k++) {
              MIRElement o = qioud.matchingObjects.get(k);
              ObjectUserData odoud = getObjectUserData(o);
              if (odoud.matchingObjectsContains(qi)) {
                odoud.matchingObjects.remove(qi);
              }
            }

            deleteObject(qi);
          }
        }
      }

      // A set, so an object listed by several features is deleted once.
      Set<MIRElement> delete = new HashSet<MIRElement>();

      Iterator<MIRFeatureMap> iter2 = cm.getFeatureMaps().iterator();

      while (iter2.hasNext()) {
        MIRFeatureMap fm = iter2.next();

        SortedSet<MIRFeature> sourceFigs = fm.getSourceFeatures();
        MIRFeature sourceFig;
        ObjectUserData sfoud;
        Iterator<MIRFeature> iter3 = sourceFigs.iterator();
        while (iter3.hasNext()) {
          sourceFig = iter3.next();

          sfoud = getObjectUserData(sourceFig);

          if (sfoud.isTrusted) {

            for (int i = 0; i < sfoud.matchingObjects.size(); i++) {
              delete.add(sfoud.matchingObjects.get(i));
            }
            sfoud.matchingObjects.clear();
          }
        }
      }

      for (MIRElement o : delete)
        deleteObject(o);

      ArrayList<MIRFeature> list = new ArrayList<MIRFeature>();
      list.addAll(dimension.getFeatures());

      for (int i = 0; i < list.size(); i++) {
        MIRFeature qi = list.get(i);

        qi.setPhysicalName("");

        MIRFeatureMap fm = qi.getDestinationOfFeatureMap();

        if (fm == null) {
          fm = new MIRFeatureMap();
          cm.addFeatureMap(fm);
          fm.addDestinationFeature(qi);

          expression = replaceSessionParamFromExpression(getObjectUserData(qi).expression);
          fm.setOperation(expression);

          parser.parse(fm);
        }
      }

      list.clear();

    }
  }

  /**
   * For each table dimension backed by one class, each determinant becomes a candidate key of the
   * source attributes its references reach. The key is kept only if every reference gave a
   * distinct attribute and no equal key exists, and the first key kept becomes primary. Example:
   * two references reaching A and B give {A,B}; if one reaches nothing, 1 is not 2 and the key is
   * deleted.
   */
  private void processDeterminants() {

    for (int i = 0; i < Tables.size(); i++) {
      MIRDimension dimension = Tables.get(i);

      MIRClass clas = getSourceClass(dimension);

      if (clas == null)
        continue;

      ObjectUserData dimensionOUD = getObjectUserData(dimension);

      for (int j = 0; j < dimensionOUD.Objects.size(); j++) {

        Expression e = (Expression)dimensionOUD.Objects.get(j);

        if (e.expressionType != NORBEVIA_DETERMINANT)
          continue;

        MIRCandidateKey key = new MIRCandidateKey();
        key.setName(e.getName());
        key.setUniqueKey(true);

        for (int k = 0; k < e.Objects.size(); k++) {

          Expression ex = e.Objects.get(k);

          MIRFeature f = QueryItems.get(ex.expression);

          if (!dimension.containsFeature(f))
            continue;

          MIRAttribute a = getSourceAttribute(f);

          if (a != null) {
            if (key.containsAttribute(a))
              continue;

            key.addAttribute(a);
          }
        }

        if (key.getAttributeCount() != e.Objects.size() || getMatchingKey(clas, key) != null) {
          key.delete();
        } else {
          clas.addKey(key);
          if (clas.getPrimaryCandidateKey() == null) {
            MIRCandidateKey keyRef = key;
            clas.addPrimaryCandidateKey(keyRef);
          }
        }
      }
    }
  }

  /**
   * True only for one statement whose FROM has a single node of type 111, possibly under an AS
   * operator, and whose SELECT has a node of type 107 named *. Example: select * from T and select
   * * from T as X pass; select a from T and select * from T, U fail.
   */
  private boolean isSimpleSelectStar(MIRClassifierMap cm){

    // a simple "select * from X" has a single statement
    MIRExpression expression = cm.getExpression();
    if (expression == null || expression.getStatementNodeCount() != 1)
      return false;
    MIRStatementNode statement = expression.getStatementNodeIterator().next();

    MIRDelimiterNode selectStatement = (MIRDelimiterNode)statement.getExpressionNode("SELECT");
    MIRDelimiterNode fromStatement = (MIRDelimiterNode)statement.getExpressionNode("FROM");
    
    // the FROM clause must have a single source
    if (selectStatement == null || fromStatement == null || fromStatement.getExpressionNodeCount() != 1)
      return false;

    // look for a '*' token in the SELECT clause
    MIRExpressionNode databaseElement = null;
    for (Iterator<MIRExpressionNode> iter = selectStatement.getExpressionNodeIterator(); 
         iter.hasNext(); ) {
      MIRExpressionNode tmpNode = iter.next();
      if (tmpNode.getElementType() == 107 
          && tmpNode.getName().compareTo("*") == 0) {
        databaseElement = tmpNode;
        break;
      }      
    }
    
    // the FROM source, possibly aliased with AS
    MIRExpressionNode conn = fromStatement.getExpressionNodeIterator().next();
    
    if (conn.getName().compareTo("AS") == 0
        && conn.getElementType() == 115)
      conn = ((MIROperatorNode)conn).getLeftExpressionNode();
    if (databaseElement != null 
        && conn != null 
        && conn.getElementType() == 111)
      return true;
    return false;  
  }
  
  /**
   * Linear search by name over the accepted data sources; the first match wins, and null means
   * none matched.
   */
  protected DataSource getDataSource(String name) {
    for (int i = 0; i < DataSources.size(); i++) {
      DataSource ds = DataSources.get(i);
      if (ds.getName().equals(name))
        return ds;
    }
    return null;

  }

  /**
   * An alias is first resolved to its source, which must be of type 87 and have a classifier map.
   * Exactly one other source of type 13 must exist. Example: sources {T} give T, {itself, T} give
   * T, and {T, U} give null.
   */
  private MIRClass getSourceClass(MIRClassifier dqs) {

    MIRClassifier source = dqs;

    if (source.getElementType() == 101) {
      source = MIRBridgeLib.getSourceOfAliasClassifier((MIRAliasClassifier)source);
    }

    if (source.getElementType() != 87)
      return null;

    if (source.getDestinationOfClassifierMap() == null)
      return null;

    MIRClassifierMap cm = source.getDestinationOfClassifierMap();

    MIRClassifier clas = null;

    Iterator<MIRClassifier> iter = cm.getSourceClassifierIterator();

    while (iter.hasNext()) {
      MIRClassifier oc = iter.next();
      if (oc == source)
        continue;
      if (clas != null) {
        clas = null;
        break;
      }
      clas = oc;
    }

    if (clas == null || clas.getElementType() != 13)
      return null;
    return (MIRClass)clas;
  }

  /**
   * An alias feature is first resolved to its source, which must be of type 88 with a feature map
   * of exactly one source of type 14.
   */
  private MIRAttribute getSourceAttribute(MIRFeature oq) {
    MIRFeature source = oq;

    if (source.getElementType() == 102) {
      source = MIRBridgeLib.getSourceOfAliasFeature((MIRAliasFeature)source);
    }

    if (source.getElementType() != 88)
      return null;

    if (source.getDestinationOfFeatureMap() == null)
      return null;
    
    MIRFeatureMap fm = source.getDestinationOfFeatureMap();

    if (fm.getSourceFeatureCount() != 1)
      return null;

    MIRFeature qi = fm.getSourceFeatureIterator().next();
    if (qi.getElementType() != 14)
      return null;
    return (MIRAttribute)qi;
  }

  private MIRCandidateKey getMatchingKey(MIRClass clas, MIRKey key) {
    ArrayList<MIRAttribute> list = new ArrayList<MIRAttribute>();

    Iterator<MIRAttribute> ai = key.getAttributeIterator();
    while (ai.hasNext()) {
      MIRAttribute a = ai.next();
      list.add(a);
    }

    return getMatchingKey(clas, list);

  }

  /**
   * Looks only at keys of type 21 with the same attribute count that contain every given
   * attribute, which amounts to equal sets when the list has no repeats.
   */
  private MIRCandidateKey getMatchingKey(MIRClass clas, ArrayList<MIRAttribute> attributes) {
    MIRKey k2;
    MIRAttribute a1;
    Iterator<MIRKey> keys;
    boolean match;

    keys = clas.getKeyIterator();
    while (keys.hasNext()) {
      k2 = keys.next();
      if (k2.getElementType() != 21)
        continue;
      if (k2.getAttributeCount() != attributes.size())
        continue;
      match = true;

      for (int i = 0; i < attributes.size(); i++) {
        a1 = attributes.get(i);
        if (!k2.containsAttribute(a1)) {
          match = false;
          break;
        }
      }

      if (match) {
        return (MIRCandidateKey)k2;
      }
    }
    return null;
  }

  /**
   * Ignores null arguments and sources already present.
   */
  private void addSourceClassifier(MIRClassifierMap cm, MIRClassifier source) {

    if (cm == null || source == null)
      return;
    if (cm.containsSourceClassifier(source))
      return;
    cm.addSourceClassifier(source);
  }

  // session replacement
  private String getSessionParameterValue(String parameter) {
    // An unknown parameter becomes an empty string.
    String value = parameterMap.get(parameter);
    if (value == null)
      value = "";
    return value;
  }

  /**
   * Replaces each #$name# with its session value. Example: "a #$p# b" with p=EU gives "a EU b".
   * "#$#" is kept literally. From an unterminated "#$" onward, the text is copied unchanged.
   */
  private String replaceSessionParamFromExpression(String expression) {

    int start;
    int i = 0;
    final String prefix = "#$";
    final String postfix = "#";

    if (expression.isEmpty())
      return "";

    String result = "";

    while ((start = expression.indexOf(prefix, i)) != -1) {
      result += expression.substring(i, start);
      i = expression.indexOf(postfix, start + 1);
      if (i != -1) {
        String parameter = expression.substring(start + 2, i);
        if (!parameter.isEmpty()) {
          String value = getSessionParameterValue(parameter);
          result += value;
          i++;
          continue;
        }
        result += expression.substring(start, i + 1);
        i++;
        continue;
      }
      // unterminated parameter: keep the rest as is
      i = start;
      break;
    }

    result += expression.substring(i);

    return result;
  }

  protected byte getTableDesignLevel() {
    return tableDesignLevel;
  }

  /**
   * Null when no data source carried a cmDataSource.
   */
  protected DataSource getDefaultDataSource() {
    return defaultDataSource;
  }

}
