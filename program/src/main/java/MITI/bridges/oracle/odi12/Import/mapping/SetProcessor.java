/*
 * Turns an ODI set component into a sub SQL query with one output query table and one input query
 * table per element. process builds the output table first, then for each input connector point
 * sets up a SET_INPUT table named after the point, with the point's global id as its native id. It
 * prefixes each input column's native id with that global id and maps the column to the output
 * column of the same name. The point's "SET OPERATION TYPE" value is stored on the input table as
 * a property. getQueryTable later finds an input table by the owning component's sub query name
 * and the point's global id, and it also serves as the selector holder lookup.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRTransformationDataSet;

import java.util.List;

import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.SetComponent;
import oracle.odi.domain.mapping.exception.MappingException;

/**
 * Processes Set component object
 * 
 * 
 */
public class SetProcessor extends AbstractProjectorProcessor<SetComponent, MIRQueryTable>{


  @Override
  public void process(MappingModelProcessor aModelProcessor,   MIRDiModel aDiModel, List<ImportElement<MIRQueryTable, SetComponent>> someQueryTables) throws MappingException
  {

    // An empty list is rejected before next() is called on it.
    if(someQueryTables.iterator().hasNext() == false )
    {
      throw new IllegalArgumentException("Wrong objects number");
    }
    
    SetComponent lComponent = someQueryTables.iterator().next().getComponent();
    BridgeUtils.debugMsg("processing Set projector " + lComponent.getName());


    SetComponent lSetComponent = someQueryTables.iterator().next().getComponent();

    /*
     *  Initialize the sub SQL Query for this Set component
     */
    MIRSqlQuery subSqlQuery = new MIRSqlQuery();
    subSqlQuery.setName(lSetComponent.getName());

    aDiModel.getSqlQuery().addSubSqlQuery(subSqlQuery);

    /*
     * Set its native type
     */
    subSqlQuery.setNativeType(lSetComponent.getTypeName());
    /*
     * Set the description
     */
    subSqlQuery.setDescription(lSetComponent.getDescription());

    // The output table is initialized before the inputs, so each input column can find its
    // same-named output column.
    MIRQueryTable targetQueryTable = new MIRQueryTable();

    initQueryTable (aDiModel, targetQueryTable, someQueryTables.iterator().next().getComponent());
    targetQueryTable.setNativeType("SET_OUTPUT");

    subSqlQuery.addOutputTransformationDataSet(targetQueryTable);

    for (ImportElement<MIRQueryTable, SetComponent> lElementId : someQueryTables)
    {
      MIRQueryTable sourceQueryTable = lElementId.getMIRObject();
      MapConnectorPoint lSetInputId = lElementId.getInput();
      BridgeUtils.debugMsg("\tprocessing Set input '" + lSetInputId.getName() + "'");

      /*
       * Initialize the query table
       */
      initQueryTable (aDiModel, sourceQueryTable, lSetComponent);

      // The connector's global id becomes the input table's native id, which is what getQueryTable
      // matches on.
      sourceQueryTable.setNativeId(lSetInputId.getGlobalId());
      sourceQueryTable.setNativeType("SET_INPUT");

      sourceQueryTable.setName(buildInputSetTableName(lSetComponent, lSetInputId));

      subSqlQuery.addInputTransformationDataSet(sourceQueryTable);

      for (MIRFeature sourceColumn : sourceQueryTable.getFeatures())
      {
        // For example, connector id "G1" and column native id "ID" give "G1_ID".
        sourceColumn.setNativeId(createInputAttributeNativeId(lSetInputId,sourceColumn.getNativeId()));

        MIRFeature targetColumn = targetQueryTable.getFeature(sourceColumn.getName());
        // An input column with no output column of the same name gets no feature map.
        if (targetColumn != null)
        {
          createFeatureMap(sourceQueryTable,sourceColumn, targetQueryTable, targetColumn);
        }
      }

      /*
       * Collect the UDP "SET OPERATION TYPE"
       */
      Object lOpType = lSetInputId.getPropertyValue("SET OPERATION TYPE");
      // The property is set only when the connector reports a value, and its string form is
      // stored.
      if (lOpType != null)
        setOperationType (aDiModel, sourceQueryTable, lOpType.toString());
    }
  }




  private void setOperationType(MIRDiModel aDiModel, MIRQueryTable aTable, String aType) {

    /* Fetch the property type - mandatory... */

    String name = "SET OPERATION TYPE";
    // The property type is fetched on every call as an SQL_VARCHAR type, whether or not a value
    // follows.
    MIRPropertyType lPType = MIRUdpLib.fetchPropertyType(aDiModel, (short) 243, name, (byte) 0, "", "", "SQL_VARCHAR", true);
    // A null or empty type leaves the table without a value.
    if (aType != null && !aType.isEmpty())
      MIRUdpLib.setPropertyValue(lPType, aType, aTable);
  }


  @Override
  protected String createInputAttributeNativeId(MapConnectorPoint aConnector , String someExpression)
  {
    String connGuid = "";
    // A null connector gives an empty prefix, so "ID" becomes "_ID".
    if (aConnector == null)
      connGuid = "";
    else
      connGuid = aConnector.getGlobalId();
    return String.format("%s_%s", connGuid,someExpression);
  }

  private String buildInputSetTableName(SetComponent aSetComponent, MapConnectorPoint aConnector)
  {
    // Only the connector's qualified name is used for the input table's name.
    return aConnector.getQualifiedName();
  }

  /*
   * Extract the query table for the given Set input
   */
  protected MIRQueryTable getQueryTable(MIRDiModel aDiModel, MapConnectorPoint aConnector)
  {
    /* Returned object */
    MIRQueryTable lQueryTable=null;

    /* Initialize the SQL Query object */
    MIRSqlQuery lSqlQuery = aDiModel.getSqlQuery();

    /* Verify if the SQL Query object is initialized */
    if (lSqlQuery !=null){

      /* Get subQuery from SQL query */
      MIRSqlQuery lSubSqlQuery = lSqlQuery.getSubSqlQuery(aConnector.getOwningComponent().getName());
      // Returns null when no sub query exists under the component's name or when no input dataset
      // carries the connector's global id.
      if (lSubSqlQuery !=null){

        /* Parse all input transformation datasets */
        for (MIRTransformationDataSet lDataSet : lSubSqlQuery.getInputTransformationDataSets())
          /* Test the guid to be the same */
          if (lDataSet.getNativeId().equals(aConnector.getGlobalId()))
          {
            /* Get Query table */
            lQueryTable = (MIRQueryTable)lDataSet;
            // The first matching input dataset wins.
            break;
          }
      }
    }
    /* Return MIRQueryTable */
    return lQueryTable;
  }

  @Override protected MIRSqlQuery getClassifierMapParent(MIRClassifier aClassifier)
  {
    // The classifier's grandparent is cast to the sub query, and the cast throws
    // ClassCastException if it is anything else.
    return (MIRSqlQuery)aClassifier.getParent().getParent();
  }

  @Override protected ImportElement<MIRQueryTable, SetComponent> createObject(MapConnectorPoint anInput, MapConnectorPoint anOutput)
  {
    // Each element gets its own new, empty query table.
    return new ImportElement<MIRQueryTable, SetComponent>(new MIRQueryTable(), anInput, anOutput);
  }

  @Override
  public MIRQueryTable getSelectorHolderTable(MIRDiModel aDiModel, MapConnectorPoint aConnectorPoint)
  {
    return getQueryTable(aDiModel, aConnectorPoint);
  }
}
