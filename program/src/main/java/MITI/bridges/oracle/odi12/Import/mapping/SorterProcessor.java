/*
 * Builds a sort for each ODI sorter component and attaches it to the master query table. process
 * names each sort after its component and passes the sorter condition to processDownstreamLinks,
 * whose hooks are overridden here. processDownstreamLink adds each target column to a sort item
 * named "component.column", creating the item if it does not exist yet. postprocessDownstreamLinks
 * then moves the collected items into the master table's existing sort, or attaches the whole sort
 * to that table if it has none.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQuerySort;
import MITI.sdk.MIRQuerySortItem;
import MITI.sdk.MIRQueryTable;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.component.SorterComponent;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;

/**
 * Populates the model
 * 
 * 
 */
public class SorterProcessor extends AbstractSelectorProcessor<SorterComponent, MIRQuerySort>
{

  
  @Override
  public void process(MappingModelProcessor aMappingModelProcessor, 
                      MIRDiModel aDiModel, 
                      List<ImportElement<MIRQuerySort, SorterComponent>> someQuerySorts) throws MappingException, WrongMappingModelException
  {
	  // An empty list is rejected, and the error names the model's path.
	  if(someQuerySorts.isEmpty() )
	  {
	      throw new WrongMappingModelException(String.format("Wrong objects number. Model - '%s'", aDiModel.getPath()));
	  }

    for(ImportElement<MIRQuerySort, SorterComponent> element : someQuerySorts)
    {
      SorterComponent lSorterComponent = element.getComponent();
      // Each sort takes its component's name, so several sorters in one list give separate,
      // distinctly named sorts.
      element.getMIRObject().setName(lSorterComponent.getName());
  
      BridgeUtils.debugMsg("processing sorter selector " + lSorterComponent.getName());
      
      /*
       * Process the Downstream links of the selector table
       * called by processDownstreamLink
       */
      processDownstreamLinks(aMappingModelProcessor,
                             aDiModel, 
                             element,
                             lSorterComponent.getSorterCondition());
    }
  }

  @Override
  protected void processDownstreamLink(MIRQueryTable   targetQueryTable,
                                       MIRFeature      targetQueryColumn,
                                       MIRQueryTable   masterQueryTable,
                                       MIRObject       selectionObject,
                                       IMapComponent   targetComponent,
                                       MapExpression   downstreamExpression,
                                       IExpressionReferencedObject aReferencedObject) throws PropertyException
  {
    /* If target Query column is null */
    if (targetQueryColumn == null)
      /* Return */
      return;
    
    // For example, component "TGT" and column "ID" give the item name "TGT.ID".
    String sortItemName = targetComponent.getName() + "."+ targetQueryColumn.getName();
    MIRQuerySort lSelectionObject = (MIRQuerySort) selectionObject;
    MIRQuerySortItem lSortItem = lSelectionObject.getQuerySortItem(sortItemName);
    
    if(lSortItem == null)
    {
      lSortItem = new MIRQuerySortItem();
      lSortItem.setName(sortItemName);
      lSortItem.setAscending(true);
      // A new item is ascending and takes the current item count as its position, so items are
      // numbered in the order they are first seen.
      lSortItem.setPosition(lSelectionObject.getQuerySortItemCount());
    }
    // An existing item is reused, so repeated links to the same name collect several columns under
    // one item.
    lSortItem.addQueryColumn((MIRQueryColumn) targetQueryColumn);
    
    lSelectionObject.addQuerySortItem(lSortItem);
  }

  @Override
  protected void postprocessDownstreamLinks(MIRQueryTable masterQueryTable, MIRObject selectionObject)
  {
    MIRQuerySort lMIRQuerySort = (MIRQuerySort)selectionObject;
    // A sort that collected no items is not attached to any table.
    if (lMIRQuerySort.getQuerySortItemCount() == 0)
      /* if sort has no column */
      return;

    if (lMIRQuerySort.getQueryTable() == null)
    {
      /*
       * attach MIRQuerySort and its content (MIRQuerySortItem) to the master query table
       */
      MIRQuerySort myControlledJoin = masterQueryTable.getQuerySort();
      // If the master table already has a sort, the items are moved into it and this sort is
      // deleted; otherwise this sort is attached as it is.
      if (myControlledJoin != null)
      {
        // The items are copied to a separate list first, so removing them does not happen while
        // iterating the sort's own collection.
        List<MIRQuerySortItem> lItemList = new ArrayList<MIRQuerySortItem>();
        for (MIRQuerySortItem lItem : lMIRQuerySort.getQuerySortItems()) 
        {
          lItemList.add(lItem);
        }
        for (MIRQuerySortItem lItem : lItemList) 
        {
          lMIRQuerySort.removeQuerySortItem(lItem);
          myControlledJoin.addQuerySortItem(lItem);
        }
        lMIRQuerySort.delete();
      } else
      {
        masterQueryTable.addQuerySort(lMIRQuerySort);
      }
    } else {
      BridgeUtils.debugMsg("FIXME: table.getQuerySort() == null && sort.getQueryTable() == null");
    }    
  }

  /**
   * Constant sorter conditions add no sort items.
   */
  @Override
  protected void processConstantCondition(MIRDiModel aDiModel, ImportElement<?, ?> anElement, MapExpression anExpression)
  {
  }

  @Override
  protected void preprocessDownstreamLinks(MIRQueryTable aQueryTable, MIRQuerySort aMIRQuerySort)
  {
  }

  @Override
  protected ImportElement<MIRQuerySort, SorterComponent> createObject(MapConnectorPoint anInput, MapConnectorPoint anOutput)
  {
    return new ImportElement<MIRQuerySort, SorterComponent>(new MIRQuerySort(), anInput, anOutput);
  }
}
