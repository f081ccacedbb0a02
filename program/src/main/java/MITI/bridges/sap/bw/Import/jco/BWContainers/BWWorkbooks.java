/*
 * Loads active SAP BW workbooks from system tables through the base container's table reader and
 * turns them into BWWorkbook objects with titles and data-source dependencies. queryBaseData runs
 * five passes in a fixed order. The first pass creates and registers workbooks by id. Later passes
 * look rows up by that id and drop rows for unknown workbooks. The details pass fills a GENUNIID
 * index, which the query-reference pass reads and then discards. Each pass builds its SQLQuery
 * from a public getQuery_ method, and the reference passes append QUERYELEMENT or QUERYVIEW
 * dependencies to each workbook's receive-data-from list.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWObject;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWWorkbook;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BWWorkbooks extends BWContainerBase<BWWorkbook>
{
    public BWWorkbooks(IDBCaller idbCaller)
    {
        super(idbCaller);
    }

    /**
     * Order matters: texts, details and query-view references all find workbooks through getItem,
     * so initWorkbooks must run first. initRefsOnQueries needs the index that initDetails fills.
     * Every pass runs unfiltered here, so the null collections are never read.
     */
    @Override
    protected void queryBaseData() throws MIRException
    {
        initWorkbooks();
        initWorkbookTexts();
        initDetails(null, false);
        initRefsOnQueries(false);
        initRefsOnQueryViews(null, false);
    }

    @Override
    protected void queryDetails(Collection<BWWorkbook> actualContainer, boolean partialOrChunkedQuery) throws MIRException
    {
    }

    @Override
    protected String queryLatestModificationDate() throws MIRException
    {
        throwUnimplementedException();
        return null;
    }

    /**
     * Maps a GENUNIID to every workbook carrying it; a set is used because one value can be shared
     * by several workbooks. It is filled by initDetails and emptied and set to null by
     * initRefsOnQueries, so it exists only between those two calls.
     */
    private Map<String, Set<BWWorkbook>> _genuniidIndex = new HashMap<>();

    private void initWorkbooks() throws MIRException
    {
        getDataFromSapSystemTable(getQuery_initWorkbooks(), new ResponseProcessor()
        {
            @Override
            public void launch(String[] responseRow) throws MIRException
            {
                // Column positions follow getQuery_initWorkbooks: 0 WORKBOOKID, 1 TIMESTMP, 2
                // CONTTIMESTMP, 3 TIMECREATED. Values are trimmed so the id matches the trimmed
                // ids used by the later getItem lookups.
                final String _id = responseRow[0].trim();
                final String _lastModification = responseRow[1].trim();
                final String _lastSystemModification = responseRow[2].trim();
                final String _creationDate = responseRow[3].trim();

                final BWWorkbook wb = new BWWorkbook(_id);
                wb.setLastModification(_lastModification);
                wb.setLastSystemModification(_lastSystemModification);
                wb.setCreationDate(_creationDate);

                addItem(wb);
            }
        });
    }

    private void initWorkbookTexts() throws MIRException
    {
        getDataFromSapSystemTable(getQuery_initWorkbookTexts(), new ResponseProcessor()
        {
            @Override
            public void launch(String[] responseRow) throws MIRException
            {
                final String _id = responseRow[0].trim();
                final String _longDesc = responseRow[1].trim();

                // Titles for workbooks the first pass did not load, such as ones with a non-empty
                // WBTYP, find no item and are skipped.
                final BWObject wb = getItem(_id);
                if (wb == null)
                    return;

                wb.setLongDescription(_longDesc);
            }
        });
    }

    private void initDetails(Collection<BWWorkbook> actualContainer, boolean partialOrChunkedQuery) throws MIRException
    {
        final SQLQuery q = getQuery_initDetails();

        // In partial mode the filter lists the given workbook names; for workbooks W1 and W2 the
        // appended items read " AND WORKBOOKID IN ('W1', ', 'W2')" joined as IN ('W1', 'W2').
        if (partialOrChunkedQuery)
        {
            q.addWhereClauseItem(" AND WORKBOOKID IN (");
            boolean isFirst = true;
            for (final BWWorkbook wb : actualContainer)
            {
                final String expr = isFirst ? "'%s'" : ", '%s'";
                q.addWhereClauseItem(new WhereClauseItem(String.format(expr, wb.getName()), true));
                isFirst = false;
            }

            // isFirst still true means the collection was empty; returning here avoids sending an
            // empty IN list and loads no details.
            if (isFirst)
                return;
            q.addWhereClauseItem(")");
        }

        getDataFromSapSystemTable(q, new ResponseProcessor()
        {
            @Override
            public void launch(String[] responseRow) throws MIRException
            {
                final String _id = responseRow[0].trim();
                final String _genuniid = responseRow[1].trim();

                final BWWorkbook wb = getItem(_id);
                if (wb == null)
                    return;

                // Workbooks whose GENUNIID is empty never reach this line, because the query
                // excludes them, so they get no index entry and no query references.
                wb.setGenuniid(_genuniid);

                Set<BWWorkbook> set = _genuniidIndex.get(_genuniid);
                if (set == null)
                {
                    set = new HashSet<>();
                    _genuniidIndex.put(_genuniid, set);
                }
                set.add(wb);
            }
        });
    }

    private void initRefsOnQueries(boolean partialOrChunkedQuery) throws MIRException
    {
        final SQLQuery q = getQuery_initRefsOnQueries();

        if (partialOrChunkedQuery)
        {
            // The partial filter is built from every GENUNIID currently indexed, not from a
            // caller-supplied collection.
            q.addWhereClauseItem(" AND GENUNIID IN (");
            boolean isFirst = true;
            for (final String genuniid : _genuniidIndex.keySet())
            {
                final String expr = isFirst ? "'%s'" : ", '%s'";
                q.addWhereClauseItem(new WhereClauseItem(String.format(expr, genuniid), true));
                isFirst = false;
            }

            if (isFirst)
                return;
            q.addWhereClauseItem(")");
        }

        getDataFromSapSystemTable(q, new ResponseProcessor()
        {
            @Override
            public void launch(String[] responseRow) throws MIRException
            {
                final String _genuniid = responseRow[0].trim();
                final String _compuid = responseRow[1].trim();

                // Rows whose GENUNIID belongs to no loaded workbook are ignored. Otherwise each
                // workbook sharing that GENUNIID gets a QUERYELEMENT dependency on the row's
                // COMPUID.
                final Set<BWWorkbook> set = _genuniidIndex.get(_genuniid);
                if (set == null)
                    return;

                for (final BWWorkbook wb : set)
                    wb.getReceiveDataFrom().add(new BWObjectDependency(_compuid, BWObjectType2.QUERYELEMENT.getStrValue()));
            }
        });

        // The index is released after this pass, so initDetails must run again before any later
        // call here.
        _genuniidIndex.clear();
        _genuniidIndex = null;
    }

    private void initRefsOnQueryViews(Collection<BWWorkbook> actualContainer, boolean partialOrChunkedQuery) throws MIRException
    {
        final SQLQuery q = getQuery_initRefsOnQueryViews();

        if (partialOrChunkedQuery)
        {
            q.addWhereClauseItem(" AND WORKBOOKID IN (");
            boolean isFirst = true;
            for (final BWWorkbook wb : actualContainer)
            {
                final String expr = isFirst ? "'%s'" : ", '%s'";
                q.addWhereClauseItem(new WhereClauseItem(String.format(expr, wb.getName()), true));
                isFirst = false;
            }

            if (isFirst)
                return;
            q.addWhereClauseItem(")");
        }

        getDataFromSapSystemTable(q, new ResponseProcessor()
        {
            @Override
            public void launch(String[] responseRow) throws MIRException
            {
                final String _id = responseRow[0].trim();
                final String _viewId = responseRow[1].trim();

                // View rows for workbooks not loaded by initWorkbooks are skipped; each remaining
                // row adds one QUERYVIEW dependency on VIEWID.
                final BWWorkbook wb = getItem(_id);
                if (wb == null)
                    return;

                wb.getReceiveDataFrom().add(new BWObjectDependency(_viewId, BWObjectType2.QUERYVIEW.getStrValue()));
            }
        });
    }

    public SQLQuery getQuery_initWorkbooks() throws MIRException
    {
        final SQLQuery q = new SQLQuery("RSRWBINDEX", new String[] { "WORKBOOKID", // 0
                "TIMESTMP", // 1
                "CONTTIMESTMP", // 2
                "TIMECREATED" // 3
        });
        // Keeps only active versions (OBJVERS 'A') with an empty workbook type.
        q.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND WBTYP EQ ''", false, 0, true));

        return q;
    }

    public SQLQuery getQuery_initWorkbookTexts() throws MIRException
    {
        final SQLQuery q = new SQLQuery("RSRWBINDEXT", new String[] { "WORKBOOKID", // 0
                "TITLE" // 1
        });
        // Restricts titles to the language held in _lng, so each workbook gets at most the
        // description for that language.
        q.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false, 0, true));

        return q;
    }

    public SQLQuery getQuery_initDetails() throws MIRException
    {
        final SQLQuery q = new SQLQuery("RSRWORKBOOK", new String[] { "WORKBOOKID", // 0
                "GENUNIID" // 1
        });
        // Only active rows with a non-empty GENUNIID, so every indexed key is a real value.
        q.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND GENUNIID NE ''", false, 0, true));

        return q;
    }

    public SQLQuery getQuery_initRefsOnQueries() throws MIRException
    {
        final SQLQuery q = new SQLQuery("RSRREPDIR", new String[] { "GENUNIID", // 0
                "COMPUID" // 1
        });
        // Same active, non-empty GENUNIID filter as the details query, so rows can match the index
        // built from it.
        q.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND GENUNIID NE ''", false, 0, true));

        return q;
    }

    public SQLQuery getQuery_initRefsOnQueryViews() throws MIRException
    {
        final SQLQuery q = new SQLQuery("RSZWVIEW", new String[] { "WORKBOOKID", // 0
                "VIEWID" // 1
        });
        // Excludes view rows without a workbook id, which could never match a loaded workbook.
        q.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A' AND WORKBOOKID NE ''", false, 0, true));

        return q;
    }
}
