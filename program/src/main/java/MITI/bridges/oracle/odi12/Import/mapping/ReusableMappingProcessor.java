/*
 * Turns an ODI reusable mapping component into a sub SQL query in the DI model, where each input
 * or output connector point of the component becomes a signature query table. createMIRObjects
 * builds these tables, tags each one INPUTSIGNATURE or OUTPUTSIGNATURE and gives it the global id
 * of the point's bound object. process then creates the sub query named after the component and
 * attaches each table as an input or output dataset according to that tag.
 * createFeatureFromAttribute builds columns only for attributes whose bound attribute belongs to
 * the signature the table stands for. processMappingExpressions later links those columns, turning
 * each resolvable expression reference into a feature map, and turning expressions that reference
 * nothing into target-only feature maps.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStructuralFeature;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.adapter.AdapterException;
import oracle.odi.domain.adapter.IModelObject;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.component.ReusableMappingComponent;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.xreference.MapExpressionXRef;

/**
 * Processes Reusable Mapping component object
 * 
 * 
 */
public class ReusableMappingProcessor extends AbstractProjectorProcessor<ReusableMappingComponent, MIRQueryTable> {


  /**
   * Native type markers; process reads the signature markers back to decide whether a table is an
   * input or an output dataset.
   */
  static public String REUSABLEMAPPING = "REUSABLEMAPPING";
  static public String INPUTSIGNATURE  = "INPUTSIGNATURE";
  static public String OUTPUTSIGNATURE = "OUTPUTSIGNATURE";


  @Override
  public void process(MappingModelProcessor aModelProcessor, MIRDiModel aDiModel,  List<ImportElement<MIRQueryTable, ReusableMappingComponent>> someQueryTables) throws MappingException
  {
    // All elements share one component, so the first one supplies it; an empty list makes next()
    // throw NoSuchElementException.
    ReusableMappingComponent lComponentId = someQueryTables.iterator().next().getComponent();
    if (lComponentId != null) {
      ReusableMapping lRmapObject = lComponentId.getReusableMapping();
      if (lRmapObject != null) {
        MIRSqlQuery lSubSqlQueryId = null;
        // A shortcut is replaced by its base mapping, so the name logged and the technical name
        // set below come from the real mapping rather than the shortcut.
        if (lRmapObject.isShortcut() )
          lRmapObject = lRmapObject.getShortcutBaseObject();

        BridgeUtils.debugMsg("processing Reusable Mapping projector '" + lComponentId.getName() + "'. Call '" + lRmapObject.getName() + "'");
        lSubSqlQueryId = new MIRSqlQuery();
        lSubSqlQueryId.setName(lComponentId.getName());
        // The sub query is registered under the model's main SQL query, while the component's own
        // global id and description identify it.
        aDiModel.getSqlQuery().addSubSqlQuery(lSubSqlQueryId);
        lSubSqlQueryId.setNativeId(lComponentId.getGlobalId());
        lSubSqlQueryId.setNativeType(REUSABLEMAPPING);
        lSubSqlQueryId.setDescription(lComponentId.getDescription());

        // The technical name holds the called mapping's global id, which links this call to that
        // mapping.
        lSubSqlQueryId.setTechnicalName(lRmapObject.getGlobalId());

        for (ImportElement<MIRQueryTable, ReusableMappingComponent> lQueryTableId : someQueryTables)
        {
          MIRQueryTable lRMapSignatureId = lQueryTableId.getMIRObject();
          BridgeUtils.debugMsg("\tprocessing Reusable Mapping signature '" + lRMapSignatureId.getName() + "'");

          // Any native type other than INPUTSIGNATURE, compared case-insensitively, is treated as
          // an output.
          initQueryTable(aDiModel, lRMapSignatureId, lComponentId);
          if (lRMapSignatureId.getNativeType().equalsIgnoreCase(INPUTSIGNATURE))
            lSubSqlQueryId.addInputTransformationDataSet(lRMapSignatureId);
          else
            lSubSqlQueryId.addOutputTransformationDataSet(lRMapSignatureId);
        }
      }
    }
  }

  /**
   * Returns null when the attribute's bound attribute has no owning component, or belongs to a
   * different signature, so the caller gets no column for it.
   */
  protected MIRStructuralFeature createFeatureFromAttribute(MIRDiModel aDiModel, MIRQueryTable aQueryTable, MapAttribute anAttribute) throws AdapterException, MappingException
  {
    MIRQueryColumn lQueryColumnId = null;

    IMapComponent lReusableCompId = getReusableAttributeOwningComponent(anAttribute);
    // The table's native id was set to the bound object's global id when the table was created, so
    // a match means the attribute belongs to this signature.
    if (lReusableCompId != null && aQueryTable.getNativeId().equalsIgnoreCase(lReusableCompId.getGlobalId()))
    {
      // The attribute's description is passed to createFeature as its last argument.
      String query_main = anAttribute.getDescription();
      lQueryColumnId = createFeature(aDiModel, anAttribute.getOwningComponent().getName(), anAttribute.getName(),
          anAttribute.getDataType(), anAttribute.getGlobalId(), anAttribute.getSize(), anAttribute.getScale(),
          query_main);
      // For example, owner "OUT1" and attribute "ID" give "OUT1.ID", the same form that
      // getTargetAttributeName builds.
      lQueryColumnId.setPhysicalName(anAttribute.getOwner().getName() + "." + anAttribute.getName());
    }

    return  lQueryColumnId;
  }

  /**
   * Qualifies the attribute with its owner's name, as in "OUT1.ID", for feature lookups on target
   * tables.
   */
  protected String getTargetAttributeName(MapAttribute anAttribute)
  {
    return anAttribute.getOwner().getName() + "." + anAttribute.getName();
  }

  @Override
  protected MIRSqlQuery getClassifierMapParent(MIRClassifier aClassifier)
  {
    // The classifier's grandparent is cast to the sub query, and the cast throws
    // ClassCastException if it is anything else.
    return (MIRSqlQuery)aClassifier.getParent().getParent();
  }

  /**
   * Inputs are added before outputs, so the list keeps that order. A component or adapter
   * exception is only logged at debug level, and the elements gathered up to that point are
   * returned.
   */
  public List<ImportElement<MIRQueryTable, ReusableMappingComponent>> createMIRObjects(ReusableMappingComponent aComponentId) throws MapConnectionException
  {
    List<ImportElement<MIRQueryTable, ReusableMappingComponent>> lElements = new ArrayList<ImportElement<MIRQueryTable, ReusableMappingComponent>>();
    BridgeUtils.statusMsg("\tcreating mir objects...");
    try {
      for (MapConnectorPoint lPointId : aComponentId.getInputConnectorPoints()) {
        /*
         * Report an analysis message
         */
        BridgeUtils.statusMsg("\t\tanalyzed input " + lPointId.getName());
        // A null output marks this element as an input point.
        ImportElement<MIRQueryTable, ReusableMappingComponent> lElementId = createObject(lPointId, null);
        MIRQueryTable lQueryTableId = lElementId.getMIRObject();
        /*
         * Handle the case where we might loose an underlying data store or flow (corrupted)
         */
        if (lPointId.getBoundObject() == null)
          BLIB.ERR_OPERATION_FAILED.log(":[Repository broken. Can't get input metadata link for '"+lPointId.getQualifiedName()+"']");
        else 
          lQueryTableId.setNativeId(lPointId.getBoundObject().getGlobalId());
        // The table is still named, typed and returned even when its bound object is missing, but
        // its native id stays unset.
        lQueryTableId.setName(lPointId.getName());
        lQueryTableId.setNativeType(INPUTSIGNATURE);
        lElements.add(lElementId);
      }

      for (MapConnectorPoint lPointId : aComponentId.getOutputConnectorPoints()) {
        /*
         * Report an analysis message
         */
        BridgeUtils.statusMsg("\t\tanalyzed output " + lPointId.getName());
        // A null input marks this element as an output point.
        ImportElement<MIRQueryTable, ReusableMappingComponent> lElementId = createObject(null,lPointId);
        MIRQueryTable lQueryTableId = lElementId.getMIRObject();
        /*
         * Handle the case where we might loose an underlying data store or flow (corrupted)
         */
        IModelObject lLinkObjectId = lPointId.getBoundObject();
        // A missing bound object is logged as a broken repository, and the table keeps no native
        // id.
        if (lLinkObjectId == null)
          BLIB.ERR_OPERATION_FAILED.log(":[Repository broken. Can't get output metadata link for '"+lPointId.getQualifiedName()+"']");
        else
          lQueryTableId.setNativeId(lLinkObjectId.getGlobalId());
        lQueryTableId.setName(lPointId.getName());
        lQueryTableId.setNativeType(OUTPUTSIGNATURE);
        lElements.add(lElementId);
      }

    } catch (MapComponentException e) {
      BLIB.DBG_DEBUG.log(e,"Map Component Exception");
    } catch (AdapterException e) {
      BLIB.DBG_DEBUG.log(e,"Adapter Exception");
    }

    return lElements;
  }

  /**
   * Makes two passes. The first pass resolves each expression reference to a source column and a
   * target column and creates a feature map between them. The second pass gives constant
   * expressions a target-only feature map. Whenever a table or column cannot be found, the step is
   * logged and skipped.
   */
  public void processMappingExpressions(MIRDiModel aDiModel, ReusableMappingComponent aComponentId) throws AdapterException, MappingException
  {
    BridgeUtils.statusMsg("processing mapping expressions for " + aComponentId.getName() + " (" + aComponentId.getExpressionReferences().size() + " links)");
    // Reset for each expression, so an expression whose target has no reusable owning component
    // finds no table and is skipped.
    MIRQueryTable lQueryTableId = null;
    BridgeUtils.statusMsg("\tprocess mapping expression source attributes, sequences and variables ...");
    for (MapExpressionXRef lXRefId : aComponentId.getExpressionReferences())
    {
      MapExpression lMapExpressionId = lXRefId.getExpression();
      MapAttribute lTargetAttributeId = lMapExpressionId.getOwningAttribute();
      String targetFeatureName = getTargetAttributeName(lTargetAttributeId);
      // The target table is reached through the reusable signature that owns the target
      // attribute's bound attribute; without one, the reference is skipped.
      IMapComponent lReusableCompId = getReusableAttributeOwningComponent(lTargetAttributeId);
      lQueryTableId = null;
      if (lReusableCompId !=null) {
        MIRSqlQuery lSqlQueryId = getSqlQuery(aDiModel, lTargetAttributeId,lReusableCompId);
        lQueryTableId = getQueryTable(aDiModel, lSqlQueryId,lReusableCompId);
      }
      if (lQueryTableId == null)
      {
        BridgeUtils.debugMsg("\tcan't find query table for component '" + aComponentId.getName()+"'");
        continue;
      }

      MapAttribute lSourceAttributeId = lXRefId.getReferencedAttribute();
      if (lSourceAttributeId != null)
      {
        // The source table is looked up from the source attribute itself, and the source column by
        // the name getSourceAttributeName builds for it.
        MIRQueryTable sourceQueryTable = getQueryTable(aDiModel, lSourceAttributeId);
        if (sourceQueryTable == null)
        {
          BridgeUtils.debugMsg("\t\tcan't find source query table '" + lSourceAttributeId.getOwningComponent().getName()+"'");
          continue;
        }
        String lSourceAttributeName = getSourceAttributeName(lSourceAttributeId);
        MIRFeature lSourceColumnId = sourceQueryTable.getFeature(lSourceAttributeName);
        if (lSourceColumnId == null)
        {
          BridgeUtils.debugMsg("\t\tcan't find source feature '" + lSourceAttributeName +"' in '"+ sourceQueryTable.getName()+"'");
          continue;
        }
        MIRFeature lTargetColumnId = lQueryTableId.getFeature(targetFeatureName);
        if (lTargetColumnId != null)
        {
          // Both columns were found, so the expression text and its technical description go on
          // the new source-to-target map.
          setOperationDetails(createFeatureMap(lSourceColumnId, lTargetColumnId), lMapExpressionId.getText(), lMapExpressionId.getTechnicalDescription());
        } else
        {
          BridgeUtils.debugMsg("\t\tcan't find target feature '" + targetFeatureName +"' with expression "+lMapExpressionId.getText());
        }
      } else
      {
        BridgeUtils.debugMsg("\t\tcan't find MapExpressionXRef '" + lXRefId + "' " + lXRefId.getOwner().getClass().getSimpleName());
        // A reference without an attribute gets a target-only feature map, but only when the
        // reference is owned by an expression.
        if (lXRefId.getOwner() instanceof MapExpression)
        {
          MIRFeature lTargetColumnId = lQueryTableId.getFeature(targetFeatureName);
          if (lTargetColumnId != null)
          {
            BridgeUtils.statusMsg("\t\tset featuremap operation: " + lMapExpressionId.getText() );
            setOperationDetails(createFeatureMap(lTargetColumnId), lMapExpressionId.getText(), lMapExpressionId.getTechnicalDescription());
          } else
          {
            BridgeUtils.debugMsg("\t\tcan't find target feature '" + targetFeatureName +"' with expression "+lMapExpressionId.getText());
          }
        }
      }
    }

    BridgeUtils.statusMsg("\tprocess mapping expression constants ...");
    for (MapExpression lExpressionId : (List<MapExpression>) aComponentId.getAttributeExpressions()) 
    {
      // Only expressions that reference no object are handled here, meaning constants assigned to
      // an attribute.
      if (lExpressionId.getReferencedObjects().size() == 0)
      {
        MapAttribute lAttributeId = lExpressionId.getOwningAttribute();
        IMapComponent  lReusableCompId = getReusableAttributeOwningComponent(lAttributeId);
        lQueryTableId = null;
        if (lReusableCompId !=null) {
          // This lookup uses only the signature component, unlike the first pass, which first
          // resolves the sub query.
          lQueryTableId = getQueryTable(aDiModel, lReusableCompId);
        }
        if (lQueryTableId == null)
        {
          continue;
        }
        String featureName = getTargetAttributeName(lAttributeId);
        MIRFeature lColumnId = lQueryTableId.getFeature(featureName);
        if (lColumnId != null)
        {
          BridgeUtils.statusMsg("\t\tset featuremap operation: " + lExpressionId.getText() );
          setOperationDetails(createFeatureMap(lColumnId), lExpressionId.getText(), lExpressionId.getTechnicalDescription());
        } else
        {
          BridgeUtils.debugMsg("\t\tcan't find target feature '" + featureName +"' with expression "+lExpressionId.getText());
        }
      } 
    } 
  }


  /**
   * If the given attribute is bound to an attribute of a Reusable Mapping,
   * return the Reusable Mapping signature owning that attribute, otherwise null
   */
  private IMapComponent getReusableAttributeOwningComponent(MapAttribute anAttributeId) {

    IMapComponent lComp = null;

    // The bound object is checked for being a MapAttribute, and anything else, including null,
    // leaves the result null.
    IModelObject lModelObject = anAttributeId.getBoundObject();

    if (lModelObject != null && lModelObject instanceof MapAttribute)
      lComp = ((MapAttribute)lModelObject).getOwningComponent();

    return lComp;
  }

}
