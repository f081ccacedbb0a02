/*
 * Loads SAP BW InfoSources through named JCo selections. The base phase creates one item per
 * InfoSource with its timestamps, description and owning application. The detail phase adds
 * communication structure fields to InfoSources already loaded. The getQuery_ methods define the
 * matching RSKS* selections, each restricted to OBJVERS 'A'.
 */
package MITI.bridges.sap.bw.Import.jco.BWContainers;

import MITI.MIRException;
import MITI.bridges.sap.bw.Import.jco.BWObjectDependency;
import MITI.bridges.sap.bw.Import.jco.BWObjectType2;
import MITI.bridges.sap.bw.Import.jco.BWObjects.BWInfoSource;
import MITI.bridges.sap.bw.Import.jco.BWObjects.IDBCaller;
import MITI.bridges.sap.bw.Import.jco.JCoClientWrapper;
import MITI.bridges.sap.bw.Import.jco.SQLQuery;
import MITI.bridges.sap.bw.Import.jco.WhereClauseItem;
import MITI.messages.MIRSapBw.MBI_SAPBW;

import java.util.Collection;

public class BWInfoSources extends BWContainerBase<BWInfoSource> {
    public BWInfoSources(IDBCaller conn) {
        super(conn);
    }

    @Override
    protected void queryBaseData() throws MIRException {
        // InfoSources must exist before queryInfoSourceCommunicationFields can attach fields to
        // them.
        initInfoSources();
    }

    @Override
    protected void queryDetails(Collection<BWInfoSource> childs, boolean addChildsToList) throws MIRException {
        queryInfoSourceCommunicationFields();
    }

    @Override
    protected String queryLatestModificationDate() throws MIRException {
        throwUnimplementedException();
        return null;
    }

    private void initInfoSources() throws MIRException {
        JCoClientWrapper.getDataFromSapBW("INFOSOURCE", new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                // Columns arrive by position: name, application, user change, system change,
                // description.
                String name = tryGetValue(fields, 0);
                String application = tryGetValue(fields, 1);
                String lastUserModification = tryGetValue(fields, 2);
                String lastSysModification = tryGetValue(fields, 3);
                String description = tryGetValue(fields, 4);

                BWInfoSource is = new BWInfoSource(name);
                is.setLastModification(lastUserModification);
                is.setLastSystemModification(lastSysModification);
                is.setLongDescription(description);
                // The application name is recorded as a dependent of the InfoSource, typed as
                // APPLICATION.
                is.getDependents().add(new BWObjectDependency(application, BWObjectType2.APPLICATION.getStrValue()));
                addItem(is);
            }
        });
    }

    /**
     * Retrieve communication structure fields of all InfoSources.
     */
    private void queryInfoSourceCommunicationFields() throws MIRException {
        JCoClientWrapper.getDataFromSapBW("INFOSOURCE_FIELDS", new ResponseProcessor() {
            @Override
            public void launch(String[] fields) throws MIRException {
                String iSource = tryGetValue(fields, 0);
                String ioName = tryGetValue(fields, 1);
                String position = tryGetValue(fields, 2);
                String fieldName = tryGetValue(fields, 3);
                String dataType = tryGetValue(fields, 4);
                String length = tryGetValue(fields, 5);
                String convRoutine = tryGetValue(fields, 6);
                String decimals = tryGetValue(fields, 7);

                // Fields of InfoSources that were not loaded are dropped.
                BWInfoSource is = getItem(iSource);
                if (is == null)
                    return;

                BWInfoSource.InfoSourceField isf = new BWInfoSource.InfoSourceField();
                isf.setName(fieldName);
                // The position must parse as a decimal integer; otherwise Integer.valueOf throws
                // NumberFormatException out of launch.
                isf.setPosition(Integer.valueOf(position));
                // Only the InfoObject name is trimmed; the other values are stored as received.
                isf.setInfoObject(ioName.trim());
                isf.setDatatype(dataType);
                isf.setLength(length);
                isf.setDecimalPlaces(decimals);
                isf.setConversionRoutine(convRoutine);
                // When the collection refuses the field, a duplicate warning names the InfoObject
                // and the InfoSource, and the field is not stored again.
                if (!is.getCommunicationFields().add(isf))
                    MBI_SAPBW.WRN_FIELD_IS_DUPLICATED.log(new Object[] {ioName, iSource});
            }
        });
    }

    public SQLQuery getQuery_initInfoSources() throws MIRException {
        // Get basic characteristics of all InfoSources.
        String[] fieldNames = new String[] {"ISOURCE", "APPLNM", "TIMESTMP", "CONTTIMESTMP"};
        SQLQuery qry = new SQLQuery("RSKSNEW", fieldNames);
        qry.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
        return qry;
    }

    /**
     * Long texts are selected only in the language held in _lng.
     */
    public SQLQuery getQuery_initInfoSourceTexts() throws MIRException {
        String[] fieldNames = new String[] {"ISOURCE", "TXTLG"};
        SQLQuery qry = new SQLQuery("RSKSNEWT", fieldNames);
        qry.addWhereClauseItem(new WhereClauseItem(String.format("OBJVERS EQ 'A' AND LANGU EQ '%s'", _lng), false,
                0, true));
        return qry;
    }

    public SQLQuery getQuery_queryInfoSourceCommunicationFields() throws MIRException {
        // Get communication structure fields of all InfoSources.
        String[] fieldNames =
                new String[] {"ISOURCE", "IOBJNM", "POSIT", "FIELDNM", "DATATYPE", "LENG", "CONVEXIT", "DECIMALS"};
        SQLQuery qry = new SQLQuery("RSKSFIELDNEW", fieldNames);
        qry.addWhereClauseItem(new WhereClauseItem("OBJVERS EQ 'A'", false, 0, true));
        return qry;
    }
}
