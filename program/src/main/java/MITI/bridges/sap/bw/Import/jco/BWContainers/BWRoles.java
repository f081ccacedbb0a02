/*
 * Imports SAP roles from the AGR_* tables and links them to the objects they contain.
 * queryBaseData creates one role per AGR_DEFINE row, with its parent role as a dependent, then
 * joins its numbered text lines into one long description. setConnections builds a GUID-to-role
 * index from AGR_HIER on first use and adds role dependencies to every object of a given
 * container. The index stays in the object between calls, and the texts map exists only while
 * initRoleTexts runs.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWRole;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BWRoles extends BWContainerBase<BWRole> {
    /**
     * Maps a SAP_GUID to the role names that contain it. The linked collections keep rows in read
     * order and drop repeated role names.
     */
    private final LinkedHashMap<String, LinkedHashSet<String>> _contentIndex =
            new LinkedHashMap<String, LinkedHashSet<String>>();

    public BWRoles(IDBCaller conn) {
        super(conn);
    }

    @Override
    protected void queryBaseData() throws MIRException {
        // Texts are merged into roles that already exist, so initRoles must run first.
        initRoles();
        initRoleTexts();

        // Mark the import of roles as completed.
        _isImportCompleted = true;
    }

    @Override
    protected void queryDetails(Collection<BWRole> childs, boolean addChildsToList) throws MIRException {
        throwUnimplementedException();
    }

    @Override
    protected String queryLatestModificationDate() throws MIRException {
        throwUnimplementedException();
        return null;
    }

    private void initRoles() throws MIRException {
        getDataFromSapSystemTable(getQuery_initRoles(), new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String agrName = fields[0].trim();
                String agrParent = fields[1].trim();
                String modDate = fields[2].trim();
                String modTime = fields[3].trim();
                String creDate = fields[4].trim();
                String creTime = fields[5].trim();

                BWRole r = new BWRole(agrName);
                // Date and time are concatenated with no separator. For example, "20240101" and
                // "120000" give "20240101120000".
                r.setLastModification(modDate + modTime);
                r.setCreationDate(creDate + creTime);
                // The parent role is added as a dependent even when PARENT_AGR is empty.
                r.getDependents().add(new BWObjectDependency(agrParent, BWObjectType2.ROLE.getStrValue()));
                addItem(r);
            }
        });
    }

    /**
     * Role name mapped to its text lines keyed by LINE; non-null only while initRoleTexts runs.
     */
    Map<String, Map<String, String>> texts;

    private void initRoleTexts() throws MIRException {
        texts = new HashMap<String, Map<String, String>>();
        getDataFromSapSystemTable(getQuery_initRoleTexts(), new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String agrName = fields[0].trim();
                String text = fields[1].trim();
                String line = fields[2].trim();

                Map<String, String> stored = texts.get(agrName);
                if (stored == null) {
                    stored = new TreeMap<String, String>();
                    texts.put(agrName, stored);
                }
                // The TreeMap orders lines by LINE compared as strings; a repeated LINE keeps the
                // last text.
                stored.put(line, text);
            }
        });

        // Texts for roles not created by initRoles are skipped.
        for (String role : texts.keySet()) {
            BWRole r = getItem(role);
            if (r == null)
                continue;
            Map<String, String> lines = texts.get(role);
            if (lines == null)
                continue;
            // Lines are read in ascending key order, so gaps in the numbering are skipped over.
            for (String line : lines.values()) {
                String longDescription = r.getLongDescription();
                if (line != null) {
                    if ((longDescription != null) && (longDescription.length() > 0))
                        longDescription = String.format("%s %s", longDescription, line);
                    else
                        longDescription = line;
                    r.setLongDescription(longDescription);
                }
            }
        }
        texts = null;
    }

    private void initConnectionIndex() throws MIRException {
        // The index is cleared before refilling, so rows are never counted twice.
        _contentIndex.clear();
        getDataFromSapSystemTable(getQuery_initConnectionIndex(), new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String agrName = fields[0].trim();
                String guid = fields[1].trim();

                // Rows are grouped by GUID, so an object placed in several roles collects all of
                // them.
                LinkedHashSet<String> stored = _contentIndex.get(guid);
                if (stored == null) {
                    stored = new LinkedHashSet<String>();
                    _contentIndex.put(guid, stored);
                }
                stored.add(agrName);
            }
        });
    }

    /**
     * Assign roles as predecessors to the objects they contain.
     * 
     * @param container - container of the objects to be connected.
     * @throws MIRException
     */
    public void setConnections(BWContainerBase<? extends BWObject> container) throws MIRException {
        // The index is built lazily and reused across containers. When AGR_HIER returns nothing,
        // it stays empty and is queried again on each call.
        if (_contentIndex.size() == 0)
            initConnectionIndex();

        for (BWObject o : container.getItems()) {
            // Objects are matched by comparing their name with the SAP_GUID values in the index.
            Set<String> items = _contentIndex.get(o.getName());
            if (items != null) {
                // Predecessor of the object is its role.
                for (String item : items)
                    o.getDependents().add(new BWObjectDependency(item, BWObjectType2.ROLE.getStrValue()));
            } else
                o.getDependents().add(new BWObjectDependency("", BWObjectType2.ROLE.getStrValue()));
        }
    }

    /**
     * There is no WHERE clause, so every AGR_DEFINE row is read.
     */
    public SQLQuery getQuery_initRoles() {
        String[] fieldNames = new String[] {"AGR_NAME", "PARENT_AGR", "CHANGE_DAT", "CHANGE_TIM", "CREATE_DAT",
                "CREATE_TIM"};
        return new SQLQuery("AGR_DEFINE", fieldNames);
    }

    /**
     * Only texts in the language held in _lng are read; roles without one keep their previous long
     * description.
     */
    public SQLQuery getQuery_initRoleTexts() throws MIRException {
        // Role texts in the set language.
        String[] fieldNames = new String[] {"AGR_NAME", "TEXT", "LINE"};
        SQLQuery qry = new SQLQuery("AGR_TEXTS", fieldNames);
        qry.addWhereClauseItem(new WhereClauseItem(String.format("SPRAS EQ '%s'", _lng), false,
                0, true));
        return qry;
    }

    public SQLQuery getQuery_initConnectionIndex() {
        // Objects contained in the roles.
        String[] fieldNames = new String[] {"AGR_NAME", "SAP_GUID"};
        return new SQLQuery("AGR_HIER", fieldNames);
    }
}
