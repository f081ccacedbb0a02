/*
 * Builds SQL view entities from tokenized repository rows and derives a select statement for each
 * view. initView creates a view and resets the per-view working state: tables, table pairs,
 * conditions, selected fields and join text. The package, table, field and condition rows that
 * follow are matched against that current view through compareWithCurrentItem and fill this state.
 * processViewTables turns the table pairs into a join clause for maintenance and help views.
 * processSelectOperation builds the where clause, assembles the statement, stores it on the view
 * and its classifier map, and adds associations from the source classifiers. The working state
 * always belongs to the view that initView created last.
 */
package MITI.bridges.SapR3.Objects;

import MITI.MIRException;
import MITI.bridges.SapR3.Import.DiagramUtil;
import MITI.bridges.SapR3.Import.MirUtil;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectId;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectType;
import MITI.messages.MIRSapR3.MBI_SAPR3;
import MITI.sdk.MIRAssociationRoleNameMap;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiagram;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;

/**
 * Ordered container of view entities keyed by view id; an entity joins the container only once
 * initViewPackage accepts it.
 */
public class R3Views extends R3OrderedObjectContainer<R3Views.R3SQLViewEntity> {

    /**
     * Names of user-defined properties written onto views; the view type name is stored under
     * "Type".
     */
    private enum ViewUDPs {
        ViewType("Type");
        
        private String _name;
        ViewUDPs(String name) {
            this._name = name;
        }
        
        public String getName() {
            return _name;
        }       
    }

    /**
     * View entity that also carries the parsed view class, the root table name and whether a
     * selected package accepted it.
     */
    public static class R3SQLViewEntity extends MIRSQLViewEntity {
        public boolean hasPackage;
        public ViewType viewclass;
        public String roottab;
    }

    /**
     * One table pair of a view, with its direction already set by initViewTables.
     */
    private static class ViewTable {
        public String sourceTable;
        public String dstTable;
    }

    /**
     * One condition row as read. Negation values "JL" and "JR" mark the two sides of a join
     * condition; any other value is copied into the where text.
     */
    private static class ViewCondition {
        public String tabname;
        public String fieldname;
        public String negation;
        public String operator;
        public String constants;
        public String and_or;
    }

    /**
     * Maps a one-letter view class code to a readable name.
     */
    private enum ViewType {
        UNDEFINED("", ""),
        HelpView("H", "HelpView"),
        DatabaseView("D", "DatabaseView"),
        ProjectionView("P", "ProjectionView"),
        MaintenanceView("C","MaintenanceView"),
        EntityView("E", "EntityView"),
        ViewVariant("V", "ViewVariant"),
        StructureView("S", "StructureView"),
        AppendView("A", "AppendView");

        private String _id;
        private String _name;
        
        ViewType(String id, String name) {
            this._id = id;
            this._name = name;
        }
        
        public String getName() {
            return _name;
        }
        
        public String getId() {
            return _id;
        }
        
        /**
         * The id index is built on the first call, and an unknown code such as "X" returns
         * UNDEFINED, never null.
         */
        static public ViewType getValue(String id) {
            if (_idToValue == null) {
                initIndexes();
            }
            ViewType type = _idToValue.get(id);
            if (type == null) {
                type = ViewType.UNDEFINED;
            }
            return type;
        }
        
        static private void initIndexes() {
            _idToValue = new TreeMap<String, ViewType>();
            for (ViewType type : ViewType.class.getEnumConstants()) {
                _idToValue.put(type.getId(), type);
            }
        }
        
        static private Map<String, ViewType> _idToValue;
    }

    /**
     * Tables resolved for the current view, keyed by physical name. Being a TreeMap, it yields the
     * from list in name order, and names whose lookup failed are kept with a null value.
     */
    private Map<String, MIRClass> _currentTables;
    List<ViewTable> _currentViewTables;
    List<ViewCondition> _currentConditions;
    List<String> _currentFieldsToSelect;
    String _currentJoinCondition;

    public R3Views() {
        super(R3ObjectType.View);
    }

    /**
     * Tokens are the view id, the view class code, the root table and the description. Each call
     * discards the working state of the previous view, so every row of one view must be processed
     * before the next call.
     */
    public MIRSQLViewEntity initView(String[] tokens) throws MIRException {
        _currentTables = new TreeMap<String, MIRClass>();
        _currentViewTables = new ArrayList<ViewTable>();
        _currentConditions = new ArrayList<ViewCondition>();
        _currentFieldsToSelect = new ArrayList<String>();
        _currentJoinCondition = null;
        
        String viewId = tryGetValue(tokens, 0);
        String viewClass = tryGetValue(tokens, 1);
        String rootTable = tryGetValue(tokens, 2);
        String viewDescription = tryGetValue(tokens, 3);

        R3SQLViewEntity sqlViewEntity = new R3SQLViewEntity();
        sqlViewEntity.setNativeType("View");
        sqlViewEntity.setName(viewId);
        sqlViewEntity.setPhysicalName(viewId);
        sqlViewEntity.setNativeId(new R3ObjectId(R3ObjectType.View, viewId).toString());
        sqlViewEntity.viewclass = ViewType.getValue(viewClass);
        sqlViewEntity.roottab = rootTable;
        sqlViewEntity.setDescription(viewDescription);
        setCurrentItem(sqlViewEntity, viewId);

        return sqlViewEntity;
    }

    public boolean initViewPackage(String[] tokens, MirUtil mirUtil, MIRStoreModel mirStoreModel) throws MIRException {
        if (tokens == null) {
            return true;
        }

    	String ownerId = tryGetValue(tokens, 0);
    	String viewId = tryGetValue(tokens, 1);
        
        // On a negative comparison, a current view that never received a package is dropped before
        // returning false.
        int direction = compareWithCurrentItem(viewId);
        if (direction < 0) {
            if (!getCurrentItem().item.hasPackage) {
                resetCurrentItem();
            }
            return false;
        }
        if (direction > 0) {
            return true;
        }
        
        // An unknown or unselected owner package drops the view, so its later rows find no current
        // item to match.
        R3DesignPackage designPackage = (R3DesignPackage) R3ObjectManager.getInstance().getObject(new R3ObjectId(R3ObjectType.Package, ownerId));
        if (designPackage == null || !designPackage.getIsSelected()) {
            resetCurrentItem();
            return false;
        }

        R3SQLViewEntity sqlViewEntity = getCurrentItem().item;
        // The view goes into its package, is imported into the store model's data package,
        // registered in this container, and tagged with its view type name as a property.
        designPackage.addNamespaceElementUniqueName(sqlViewEntity);
        mirStoreModel.getDataPackage("").addImportedNamespaceElementUniqueName(sqlViewEntity);
        addObject(sqlViewEntity.getNativeId(), sqlViewEntity);
        
        sqlViewEntity.hasPackage = true;
        mirUtil.setUdp(mirStoreModel, sqlViewEntity, ViewUDPs.ViewType.getName(), sqlViewEntity.viewclass.getName());
        
        // The view is added to every diagram of its package, and processSelectOperation later
        // reads these diagrams to place associations.
        SortedSet<MIRDiagram> diagrams = (SortedSet<MIRDiagram>) (SortedSet) designPackage.getDiagrams();
        for (MIRDiagram diagram : diagrams) {
            DiagramUtil.addModelElement(diagram, sqlViewEntity);
        }
        
        return false;
    }

    /**
     * Tokens are the view id, two table names and a direction flag. When the flag is "I", the
     * first name is the destination; for example ("V1","A","B","I") records source B and
     * destination A.
     */
    public boolean initViewTables(String[] tokens) {
        if (tokens == null) {
            return true;
        }

        String viewId = tryGetValue(tokens, 0);
        String op01 = tryGetValue(tokens, 1);
        String op02 = tryGetValue(tokens, 2);
        String sourceIsTable01 = tryGetValue(tokens, 3);

        int direction = compareWithCurrentItem(viewId);
        if (direction < 0) {
            return false;
        }
        if (direction > 0) {
            return true;
        }

        ViewTable viewTable = new ViewTable();
        
        if (sourceIsTable01.equals("I")) {
            viewTable.dstTable = op01;
            viewTable.sourceTable = op02;
        } else {
            viewTable.sourceTable = op01;
            viewTable.dstTable = op02;
        }
        _currentViewTables.add(viewTable);
        return true;
    }

    /**
     * Only maintenance views, which get an inner join, and help views, which get an outer join,
     * produce join text. Other classes return early and leave _currentJoinCondition as initView
     * set it. The set starts with the root table because that table already sits in the from
     * clause.
     */
    public void processViewTables() {
        OrderedItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        
        String joinType = "";
        
        if (item.item.viewclass == ViewType.MaintenanceView) {
            joinType = "inner join";
        }
        else
        if (item.item.viewclass == ViewType.HelpView) {
            joinType = "outer join";
        } else { 
            return;
        }

        StringBuilder joinTablesCondition = new StringBuilder();
        
        Set<String> sourceTablesAvailable = new HashSet<String>();
        sourceTablesAvailable.add(item.item.roottab);
        
        for (ViewTable viewTable : _currentViewTables) {
        
            // A pair that names the same table twice cannot produce a join, so it is skipped.
            if (viewTable.sourceTable.equals(viewTable.dstTable)) {
                continue;
            }
            
            processViewTable(joinTablesCondition, viewTable.sourceTable, viewTable.dstTable, joinType, sourceTablesAvailable);
        }
        _currentJoinCondition = joinTablesCondition.toString();
    }
    
    /**
     * Resolves the destination table, first from the per-view cache and then from the object
     * manager. It then scans that table's foreign keys for role maps that pair an attribute of
     * sourceTable with an attribute of dstTable. Those pairs are joined with "AND" into an on
     * condition. The return value reports whether any pair was found.
     */
    public boolean processViewTable(StringBuilder joinTablesCondition, String sourceTable, String dstTable, String joinType, Set<String> sourceTablesAvailable) {
        boolean sourceTableAvailable = false;

        MIRClass table = _currentTables.get(dstTable);
        if (table == null) {
            table = (MIRClass) R3ObjectManager.getInstance().getObject(new R3ObjectId(R3ObjectType.Table, dstTable));
        }
        if (table == null) {
            return sourceTableAvailable;
        }

        for (MIRKey key : (SortedSet<MIRKey>) (SortedSet) table.getKeys()) {
            // 22: foreign key element type
            if (key.getElementType() != 22) {
                continue;
            }
            
            MIRForeignKey foreignKey = (MIRForeignKey) key;
            StringBuilder joinCondition = new StringBuilder();

            for (MIRAssociationRoleNameMap map : (SortedSet<MIRAssociationRoleNameMap>) (SortedSet) foreignKey.getAssociationRoleNameMaps()) {
                MIRAttribute sourceAttribute = map.getSourceAttribute();
                MIRAttribute destinationAttribute = map.getDestinationAttribute();
                if (sourceAttribute != null && destinationAttribute != null
                    && sourceAttribute.getClassifier().getPhysicalName().equals(sourceTable)) {
                    if (joinCondition.length() > 0) {
                        joinCondition.append("AND ");
                    }
                    
                    joinCondition.append(String.format("\"%s\".\"%s\" = \"%s\".\"%s\"\n", 
                            sourceTable, sourceAttribute.getPhysicalName(), dstTable, destinationAttribute.getPhysicalName()));
                    sourceTableAvailable = true;
                }
            }
            
            // When there are no conditions available to perform a join: ignore the table and search another FK with this table.
            if (!sourceTableAvailable) {
                continue;  
            }
                   
            String sourceTableToAppendCondition = null;

            // Set.add returns false for a name that is already present. The joined table is
            // therefore the source if it is new, otherwise the destination if that is new; when
            // both are present, the pair adds nothing. For example, with root "A", the pair A→B
            // adds B, which gives inner join "B" on ….
            if (sourceTablesAvailable.add(sourceTable)) {
                sourceTableToAppendCondition = sourceTable;
            } else if (sourceTablesAvailable.add(dstTable)) {
                sourceTableToAppendCondition = dstTable;
            } else {
                break;
            }

            // Building a joining like: 
            // inner join "persons" 
            // on "persons"."cityId" = "regions"."regionId" AND "persons"."personType" = "regions"."regionType"
            joinTablesCondition.append(String.format("%s \"%s\" on %s", joinType, sourceTableToAppendCondition, joinCondition));
            // Only the first usable foreign key contributes for each pair.
            break; // Goto to next table
        }
        
        return sourceTableAvailable;
    }

    /**
     * Tokens are the view id, the view field name, the position, the physical table and the
     * physical field. Each table name is looked up once per view and then cached, even when no
     * table is found.
     */
    public boolean initViewFields(String[] tokens, MirUtil mirUtil) {
        if (tokens == null) {
            return true;
        }

        String viewId = tryGetValue(tokens, 0);
        String viewFieldname = tryGetValue(tokens, 1);
        String position = tryGetValue(tokens, 2);
        String physicalTablename = tryGetValue(tokens, 3);
        String physicalFieldname = tryGetValue(tokens, 4);

        int direction = compareWithCurrentItem(viewId);
        if (direction < 0) {
            return false;
        }
        if (direction > 0) {
            return true;
        }

        MIRFeature sourceFeature = null;
        {
            MIRClass pttTable = _currentTables.get(physicalTablename);
            if (pttTable == null) {
                pttTable = (MIRClass) R3ObjectManager.getInstance().getObject(new R3ObjectId(R3ObjectType.Table, physicalTablename));
                _currentTables.put(physicalTablename, pttTable);
            }

            if (pttTable != null) {
                sourceFeature = mirUtil.getFeature(pttTable, physicalFieldname);
            }
        }

        R3SQLViewEntity sqlViewEntity = getCurrentItem().item;

        // A field name already on the view is ignored, and the row still counts as handled.
        if (sqlViewEntity.getFeature(viewFieldname) != null) {
            return true;
        }
        
        MIRSQLViewAttribute attribute = new MIRSQLViewAttribute();
        if (sourceFeature != null) {
            attribute.setDescription(sourceFeature.getDescription());
        }
        attribute.setName(viewFieldname);
        attribute.setPhysicalName(viewFieldname);

        // An empty position leaves the attribute unpositioned; non-numeric text makes
        // Short.valueOf throw NumberFormatException.
        if (position.length() > 0) {
            attribute.setPosition(Short.valueOf(position));
        }

        sqlViewEntity.addFeatureUniqueName(attribute);

        String nativeId = sqlViewEntity.getNativeId();
        // The attribute id is the view's native id plus "." plus the field name.
        attribute.setNativeId(nativeId + '.' + viewFieldname);

        // Only fields whose source feature was found get lineage and enter the select list, in
        // quoted "TABLE"."FIELD" form.
        if (sourceFeature != null) {
            mirUtil.addSourceFeature(mirUtil.getFeatureMap(attribute), sourceFeature);
            attribute.addSourceFeature(sourceFeature);
            
            _currentFieldsToSelect.add(String.format("\"%s\".\"%s\"", physicalTablename, physicalFieldname));
        }

        return true;
    }

    /**
     * Tokens are the view id at 0, nothing read at 1, then table, field, negation, operator,
     * constants and the and/or connector. They are parsed before the comparison, but they are kept
     * only for the current view.
     */
    public boolean initViewConditions(String[] tokens, MirUtil mirUtil) {
        if (tokens == null) {
            return true;
        }

        String viewId = tryGetValue(tokens, 0);
      
        ViewCondition condition = new ViewCondition();
        condition.tabname = tryGetValue(tokens, 2);
        condition.fieldname = tryGetValue(tokens, 3);
        condition.negation = tryGetValue(tokens, 4);
        condition.operator = tryGetValue(tokens, 5);
        condition.constants = tryGetValue(tokens, 6);
        condition.and_or = tryGetValue(tokens, 7);

        int direction = compareWithCurrentItem(viewId);
        if (direction < 0) {
            return false;
        }
        if (direction > 0) {
            return true;
        }

        _currentConditions.add(condition);
        return true;
    }
    
    /**
     * Builds the where text one line per row. A "JL" row is held, and the next "JR" row pairs with
     * it into "L"."f" op "R"."g" plus the connector, written only when both table names are in
     * _currentTables. A "JR" row with no held "JL" row logs a warning. Any other row, such as
     * table T, field F, negation "", operator EQ, constant 'X' and connector AND, becomes "T"."F"
     * EQ 'X' AND.
     */
    private void processCurrentConditions(MirUtil mirUtil) {
        if (getCurrentItem() == null) {
            return;
        }

        StringBuilder sqlWhere = new StringBuilder();
        
        ViewCondition joinLeftCondition = null;
        for (ViewCondition condition : _currentConditions) {
            
            if (condition.negation.equals("JL")) {
                joinLeftCondition = condition;
                continue;
            }
            if (condition.negation.equals("JR")) {
                // Both tabnames have to be available.
                if (joinLeftCondition != null) {
                    if (_currentTables.containsKey(joinLeftCondition.tabname) && _currentTables.containsKey(condition.tabname)) {
                        sqlWhere.append(String.format("\"%s\".\"%s\" %s \"%s\".\"%s\" %s\n",
                                joinLeftCondition.tabname, joinLeftCondition.fieldname, joinLeftCondition.operator, condition.tabname, condition.fieldname, condition.and_or));
                    }
                } else {
                    MBI_SAPR3.WRN_NO_LEFTCONDITION.log(getCurrentItem().item.getPhysicalName(),
                            String.format("%s.%s", condition.tabname, condition.fieldname));    
                        }

                joinLeftCondition = null;
                continue;
            }
            
            sqlWhere.append(String.format("\"%s\".\"%s\" %s%s %s %s\n", condition.tabname, condition.fieldname, condition.negation, condition.operator, condition.constants, condition.and_or));
        }
        // With no lines, the view's where clause is left unchanged.
        if (sqlWhere.length() == 0) {
            return;
        }
        getCurrentItem().item.setWhereClause(sqlWhere.toString());
    }

    @Override
    protected String getItemId(String[] tokens) {
        return tryGetValue(tokens,0);
    }

    @Override
    protected R3RepositoryStructure getRootTable() {
        return R3RepositoryStructure.AggregateHeader;
    }

    /**
     * After the container's own finish, the per-view collections are cleared and released;
     * initView creates them again for the next view.
     */
    @Override
    public void finish() {
        super.finish();
        if (_currentTables != null) {
            _currentTables.clear();
            _currentTables = null;
        }
        if (_currentConditions != null) {
            _currentConditions.clear();
            _currentConditions = null;
        }
        if (_currentViewTables != null) {
            _currentViewTables.clear();
            _currentViewTables = null;
        }
        if (_currentFieldsToSelect != null) {
            _currentFieldsToSelect.clear();
            _currentFieldsToSelect = null;
        }
    }
    
    /**
     * Creates the SELECT statement of the current view, depending on its view type:
     * maintenance and help views select from the root table with the join condition,
     * other views select from all the tables involved.
     */
    public void processSelectOperation(MirUtil mirUtil) {
        OrderedItem item = getCurrentItem();

        if (item == null || item.item == null) {
            return;
        }
        // The conditions gathered for the view make its where clause.
        processCurrentConditions(mirUtil);

        StringBuilder sqlFrom = new StringBuilder();
        // Maintenance and help views take their other tables from the join text, so their from
        // clause names only the root table. Every other view lists each cached table in name
        // order, separated by commas.
        if (item.item.viewclass == ViewType.MaintenanceView || item.item.viewclass == ViewType.HelpView) {
            sqlFrom.append(String.format("\"%s\"", item.item.roottab));
        } else {
            for (String tablename : _currentTables.keySet()) {
                if (sqlFrom.length() > 0) {
                    sqlFrom.append(", ");
                }
                sqlFrom.append(String.format("\"%s\"", tablename));
            }
        }

        // With no table to select from, no statement is built, though the where clause set above
        // remains on the view.
        if (sqlFrom.length() == 0) {
            return;
        }

        StringBuilder sqlSelect = new StringBuilder();
        for (String tableField : _currentFieldsToSelect) {
            if (sqlSelect.length() > 0) {
                sqlSelect.append(", ");
            }
            sqlSelect.append(tableField);
        }
        // When no field resolved to a source column, the statement selects "*".
        if (sqlSelect.length() == 0) {
            sqlSelect.append("*");
        }

        // For each source classifier in the view's classifier map, an association from that
        // classifier to the view is added to the view's namespace and to every diagram showing the
        // view, along with the classifier itself.
        MIRClassifierMap map = mirUtil.getClassifierMap((MIRClassifier) item.item);
        MIRNamespace namespace = item.item.getNamespace();
        for (MIRClassifier classfier : (SortedSet<MIRClassifier>) (SortedSet) map.getSourceClassifiers()) {
            MIRSQLViewAssociation assoc = new MIRSQLViewAssociation();
            assoc.addDestinationSQLViewEntity(item.item);
            assoc.addSourceClassifier(classfier);
            // Adding the new Association to all the diagrams where the SQL View is drawn
            for (MIRDiagram diagram : (SortedSet<MIRDiagram>) (SortedSet) item.item.getDiagrams()) {
                DiagramUtil.addModelElement(diagram, classfier);
                DiagramUtil.addModelElement(diagram, assoc);
            }
            namespace.addNamespaceElementUniqueName(assoc);
        }
        
        // With field "T"."A" and table T, the text starts as Select "T"."A" followed by a newline
        // and from "T". The join text follows on a new line, and " where " plus the where clause
        // comes last.
        StringBuilder operationStatement = new StringBuilder(String.format("Select %s \n from %s", sqlSelect, sqlFrom)); 
        
        if (_currentJoinCondition != null && _currentJoinCondition.length() > 0) {
            operationStatement.append("\n" + _currentJoinCondition);
        }

        if (item.item.getWhereClause().length() > 0) {
            operationStatement.append(String.format(" where %s", item.item.getWhereClause()));
        }

        String operationFinalText = operationStatement.toString();
        // The finished text goes to the classifier map as its operation and to the view as its
        // statement.
        map.setOperation(operationFinalText);

        item.item.setViewStatement(operationFinalText);
        item.item.setViewStatementType((byte) 1);      
    }
}
