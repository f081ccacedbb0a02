/*
 * Reads classic-syntax InfoSets from the AQGSCAT and AQGTS catalogue tables and their field
 * dictionary from DDFTX. queryBaseData creates one item per InfoSet with a structure name, adds
 * short texts and marks the import complete. populate then re-reads the structure names for the
 * loaded InfoSets and gathers dictionary fields by structure. Field lookup uses the structure
 * names, so setStructureNames must run before retrieveInfoSetFields. When TSTRUC is empty, the
 * logical database name stands in as the structure name. All column values are trimmed before use.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSetClassic;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * InfoSets using classic syntax.
 */
public class BWInfoSetsClassic extends BWContainerBase<BWInfoSetClassic>
{
    /**
     * Constructor for BW info sets of the 'classic' syntax.
     */
    public BWInfoSetsClassic(IDBCaller conn)
    {
        super(conn);
    }

    /**
     * The whole collection is read here, so the flag is set without waiting for a detail phase.
     */
    @Override
    protected void queryBaseData() throws MIRException
    {
        initInfoSets();
        initInfoSetNames();

        // Collection of this container is complete and population can start.
        _isImportCompleted = true;
    }

    @Override
    protected void queryDetails(Collection<BWInfoSetClassic> childs, boolean addChildsToList) throws MIRException
    {
        throwUnimplementedException();
    }

    @Override
    protected String queryLatestModificationDate() throws MIRException
    {
        throwUnimplementedException();
        return null;
    }

    /**
     * Populate an InfoSet
     */
    public void populate() throws MIRException
    {
        // With no InfoSets, neither query is sent, so no empty OR list is built.
        if (getItems().size() == 0)
            return;

        // Structure names must be settled first, because retrieveInfoSetFields groups InfoSets and
        // matches DDFTX rows by those names.
        setStructureNames();
        retrieveInfoSetFields();
    }

    /**
     * Initialize basic InfoSet characteristics.
     */
    private void initInfoSets() throws MIRException
    {
        String[] fieldNames = new String[] {
                // 0 Infoset name.
                "CLAS",
                // 1 Structure name.
                "TSTRUC",
                // 2 Logical database name.
                "LOGDB",
        };
        SQLQuery qry = new SQLQuery("AQGSCAT", fieldNames);
        getDataFromSapSystemTable(qry, new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                // Columns arrive by position: CLAS, TSTRUC, LOGDB.
                String name = fields[0].trim();
                String structName = fields[1].trim();
                String logicalDB = fields[2].trim();

                BWInfoSetClassic is = new BWInfoSetClassic(name);
                // Each InfoSet starts with an empty last-modification value, since AQGSCAT
                // supplies no timestamp here.
                is.setEmpyLastModification();
                // An empty TSTRUC falls back to LOGDB. For example, TSTRUC "" with LOGDB "XYZ"
                // gives the structure name "XYZ".
                if ((structName != null) && (structName.length() > 0))
                    is.setStructName(structName);
                else
                    is.setStructName(logicalDB);
                addItem(is);
            }
        });
    }

    /**
     * Retrieve InfoSet names. The short description is assigned to the InfoSet, if it is available in the requested
     * language.
     */
    private void initInfoSetNames() throws MIRException
    {
        String[] fieldNames = new String[] {
                // 0 Infoset name.
                "CLAS",
                // 1 Description
                "TEXT",
        };
        SQLQuery qry = new SQLQuery("AQGTS", fieldNames);
        // Read names of InfoSets (denoted by HEAD = 'X') in the set language.
        qry.addWhereClauseItem(new WhereClauseItem(String.format("SPRSL EQ '%s' AND HEAD EQ 'X'", _lng)));
        getDataFromSapSystemTable(qry, new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String name = fields[0].trim();
                String description = fields[1].trim();

                // A text for a CLAS not loaded by initInfoSets is ignored.
                BWInfoSetClassic is = getItem(name);
                if (is == null)
                    return;
                is.setShortDescription(description);
            }
        });
    }

    /**
     * Dictionary information of the structure fields are consolidated here.
     */
    private void retrieveInfoSetFields() throws MIRException
    {
        String[] fieldNames = new String[] {
                // 0 Table or structure
                "TABNAME",
                // 1 Field name.
                "FIELDNAME",
                // 2 Position.
                "POSITION",
                // 3 Domain name.
                "DOMNAME",
                // 4 Data element.
                "ROLLNAME",
                // 5 Short description of the matching data element
                "SCRTEXT_S",
                // 6 Description.
                "FIELDTEXT", };
        SQLQuery qry = new SQLQuery("DDFTX", fieldNames);

        // Keyed by structure name. InfoSets that share a structure are kept together, and each
        // receives all rows of it.
        final Map<String, List<BWInfoSetClassic>> structIndex = new HashMap<String, List<BWInfoSetClassic>>();
        int numItems = 0;
        // The clause is built as "(", then "(TABNAME EQ 'T1')", then "OR (TABNAME EQ 'T2')" and so
        // on, closed by ") AND DDLANGUAGE EQ '<_lng>'". A structure shared by two InfoSets adds
        // its TABNAME term twice.
        qry.addWhereClauseItem(new WhereClauseItem("("));
        for (BWInfoSetClassic is : getItems())
        {
            String structName = is.getStructName();
            List<BWInfoSetClassic> sharing = structIndex.get(structName);
            if (sharing == null)
            {
                sharing = new ArrayList<BWInfoSetClassic>();
                structIndex.put(structName, sharing);
            }
            sharing.add(is);
            String format = (numItems == 0) ? "(TABNAME EQ '%s')" : "OR (TABNAME EQ '%s')";
            qry.addWhereClauseItem(new WhereClauseItem(String.format(format, structName), true));
            numItems++;
        }
        // No items means no TABNAME terms, so the query is not sent.
        if (numItems == 0)
            return;
        qry.addWhereClauseItem(new WhereClauseItem(String.format(") AND DDLANGUAGE EQ '%s'", _lng)));
        getDataFromSapSystemTable(qry, new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String tname = fields[0].trim();
                String fieldName = fields[1].trim();
                String position = fields[2].trim();
                String domName = fields[3].trim();
                String dtelName = fields[4].trim();
                String shortDescription = fields[5].trim();
                String longDescription = fields[6].trim();

                // The trimmed TABNAME must equal a structure name collected above, because each
                // row is delivered to exactly the InfoSets listed under it.
                for (BWInfoSetClassic is : structIndex.get(tname))
                    is.getFields().add(
                            (is.new InfoSetField(fieldName, tname, position, domName, dtelName, shortDescription,
                                    longDescription)));
            }
        });
    }

    /**
     * Retrieve structure introduced by an InfoSet in ABAP Dictionary.
     */
    private void setStructureNames() throws MIRException
    {
        String[] fieldNames = new String[] {
                // 0 Infoset name.
                "CLAS",
                // 1 Structure name.
                "TSTRUC",
                // 2 Logical database name.
                "LOGDB",
        };
        SQLQuery qry = new SQLQuery("AQGSCAT", fieldNames);
        // Built afresh on each call so that rows returned by AQGSCAT can be mapped back to the
        // loaded InfoSets by name.
        itemsIndex = new HashMap<String, BWInfoSetClassic>();
        int numItems = 0;
        qry.addWhereClauseItem(new WhereClauseItem("("));
        for (BWInfoSetClassic is : getItems())
        {
            String name = is.getName();
            itemsIndex.put(name, is);
            // Produces "(CLAS EQ 'A')" for the first InfoSet and "OR (CLAS EQ 'B')" for each later
            // one, inside the surrounding parentheses.
            String format = (numItems == 0) ? "(CLAS EQ '%s')" : "OR (CLAS EQ '%s')";
            qry.addWhereClauseItem(new WhereClauseItem(String.format(format, name), true));
            numItems++;
        }
        if (numItems == 0)
            return;
        qry.addWhereClauseItem(new WhereClauseItem(")"));
        getDataFromSapSystemTable(qry, new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String name = fields[0].trim();
                String structName = fields[1].trim();
                String logicalDB = fields[2].trim();

                BWInfoSetClassic is = itemsIndex.get(name);
                // The same TSTRUC-or-LOGDB rule as in initInfoSets, now applied only to the
                // InfoSets already loaded.
                if ((structName != null) && (structName.length() > 0))
                    is.setStructName(structName);
                else
                    is.setStructName(logicalDB);
            }
        });
        // The lookup is released once the rows are processed, and the next call rebuilds it.
        itemsIndex = null;
    }

    /**
     * Temporary lookup built and cleared by setStructureNames.
     */
    Map<String, BWInfoSetClassic> itemsIndex;
}
