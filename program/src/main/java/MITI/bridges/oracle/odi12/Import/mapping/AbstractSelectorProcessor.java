/*
 * Turns selector components, such as filters, into MIR objects placed inside the projector tables
 * they feed. createMIRObjects walks downstream from each output to the projector points it reaches
 * and makes one element per pair. process then names each object through overridable hooks and
 * reads the selector's condition. Through processDownstreamLinks it attaches the object to the
 * target projector's table and maps each attribute that the condition references from its source
 * table onto that object. Subclasses supply createObject and the condition, and the other
 * protected methods are hooks with defaults.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRQueryTable;

import java.util.ArrayList;
import java.util.List;

import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.MapAttribute;
import oracle.odi.domain.mapping.MapComponent;
import oracle.odi.domain.mapping.MapConnectorPoint;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MapConnectionException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.mapping.expression.MapExpression;
import oracle.odi.domain.mapping.properties.PropertyException;
import oracle.odi.domain.mapping.xreference.IExpressionReferencedObject;

public abstract class AbstractSelectorProcessor<O extends IMapComponent, M extends MIRObject> extends AbstractComponentProcessor<O, M> {

	/**
	 * Walks downstream from a point until it reaches points owned by projector components and
	 * collects those points in result. A non-projector component is passed through by recursing on
	 * its downstream connected points.
	 */
	protected void getTargetPoints(MapConnectorPoint point, List<MapConnectorPoint> result) throws MapConnectionException {
        MapComponent component = point.getOwningComponent();
        if (component.isProjector()) {
            registerPoint(component, result, point);
        } else {
        	for (MapConnectorPoint linkedPoint : component.getDownstreamConnectedPoints()) {
        		if (point.getOwningComponent().isProjector()) {
                    registerPoint(component, result, point);
                } else {
                	getTargetPoints(linkedPoint, result);
                }
        	}
        }
    }

    /**
     * Adds the point only when it is not already present, so a projector reached along several
     * paths is listed once.
     */
    private void registerPoint(MapComponent component, List<MapConnectorPoint> result, MapConnectorPoint point) {
        if (!result.contains(point)) {
            result.add(point);
        }
    }
	
	/**
	 * For each output connector point, it gathers the projector points reachable downstream and
	 * creates one element per pair through createObject. For example, one output that reaches two
	 * projectors yields two elements. A component with no outputs gives an empty list.
	 */
	@Override
	public List<ImportElement<M, O>> createMIRObjects(O component) throws MapConnectionException {
		BridgeUtils.statusMsg("\tcreating abstract selector '" + component.getQualifiedName() + "' with " + 
							   component.getOutputConnectorPoints().size() + " outputs ...");
		List<ImportElement<M, O>> result = new ArrayList<ImportElement<M, O>>();
		if (component.getOutputConnectorPoints().size() != 0) {
			for (MapConnectorPoint outConnectorPoint : component.getOutputConnectorPoints()) {
				List<MapConnectorPoint> inTargetsPoints = new ArrayList<MapConnectorPoint>();
		    	for (MapConnectorPoint inConnectorPoint : outConnectorPoint.getDownstreamConnectedPoints()) {
		    		getTargetPoints(inConnectorPoint, inTargetsPoints);
		    	}
				
				for (MapConnectorPoint inTargetsPoint : inTargetsPoints) {
			    	ImportElement<M, O> element = createObject(outConnectorPoint, inTargetsPoint);
					// createObject must return an element with an empty native id, because every
					// element is then stamped with the selector's global id. A non-empty id raises
					// IllegalStateException.
					if (!BridgeUtils.isNullOrEmpty(element.getNativeId())) {
						throw new IllegalStateException("The Selector native Id can not be used directly because it used for internal purpose...");		
					}
					element.setNativeId(component.getGlobalId());
				    result.add(element);
				}
			}
		}

		BridgeUtils.statusMsg("\tcreated " + result.size() + " objects");
		return result;
	}
    
    /**
     * For example, global ids "A" and "B" give "A_B".
     */
    protected String buildConnectorNativeId(IMapComponent outputComponent, IMapComponent inputComponent) {
		return outputComponent.getGlobalId() + "_" + inputComponent.getGlobalId();
    }

    /**
     * Maps one source feature onto the selector's feature in the target table and records the
     * expression text and technical description on the map.
     */
    protected void processDownstreamLink(MIRQueryTable sourceComponent, MIRFeature sourceFeature, 
    		MIRQueryTable targetComponent, MIRObject targetFeature, IMapComponent component, 
			MapExpression expression, IExpressionReferencedObject referencedObject) throws PropertyException {
    	MIRFeature targetMIRFeature = (MIRFeature) targetFeature;
		// The feature lookup by reference name may return null, and in that case the reference is
		// skipped without any map.
		if (sourceFeature == null) {
			return;
		}
		
		MIRFeatureMap mirFeatureMap = createFeatureMap(sourceComponent, sourceFeature, targetComponent, targetMIRFeature);
		if (mirFeatureMap != null) {
			setOperationDetails(mirFeatureMap, expression.getText(), expression.getTechnicalDescription());
		} else {
			// When no source-to-target map can be built, a map on the target feature alone still
			// carries the expression, and the failure is logged.
			MIRFeatureMap featureMap = createFeatureMap(targetMIRFeature);
			if (featureMap != null) {
				setOperationDetails(featureMap, expression.getText(), expression.getTechnicalDescription());
			}
			
			BridgeUtils.debugMsg("can't create featuremap from " + sourceFeature + " to " + targetFeature);
		}
	}
    
    /**
     * Resolves the projector at the element's output point, its processor and the table that holds
     * the selector. It then places the selector feature in that table and links each attribute of
     * the condition. If any of these lookups returns null, the method returns without linking.
     */
    protected void processDownstreamLinks(MappingModelProcessor processor, MIRDiModel diModel,
						ImportElement<M, O> importElement, MapExpression expression) throws MapComponentException, MappingException {
    	// A null processor skips all linking; process passes its own argument here unchanged.
    	if (processor == null) {
    		return;
    	}
    	
    	IMapComponent component = importElement.getComponent();

    	List<? extends IExpressionReferencedObject> referencedObjects = expression.getReferencedObjects();

    	BridgeUtils.statusMsg("\tprocess selector '" + component.getQualifiedName() + "' targets ...");
    	MapConnectorPoint startPoint = importElement.getOutput();
        if (startPoint != null) {
	        IMapComponent targetComponent = startPoint.getOwningComponent();
	        if (targetComponent != null) {
				BridgeUtils.statusMsg("\tprocess target projector '" + targetComponent.getName() + "'");
				AbstractComponentProcessor<?, ?> targetProcessor = processor.getProcessor(targetComponent);
				if (targetProcessor != null) {
					MIRQueryTable mirTargetComponent = targetProcessor.getSelectorHolderTable(diModel, startPoint);
					if (mirTargetComponent != null) {
		        		BridgeUtils.statusMsg("\tprocessing " + referencedObjects.size() + " selector condition references for target table " + mirTargetComponent.getName());
		                
		                // search feature
						MIRObject featureToCopy = null;
						MIRObject targetFeature = importElement.getMIRObject();
						// The element's object is matched by native id, ignoring case, against the
						// features already in the target table. Every element of one selector
						// carries the same global id, so a later element aimed at the same table
						// finds the feature added by an earlier one.
						if (targetFeature instanceof MIRFeature) {
							String markerFeatureId = ((MIRFeature)targetFeature).getNativeId();
							for (MIRFeature mirFeature : mirTargetComponent.getFeatures()) {
								if (mirFeature.getNativeId().equalsIgnoreCase(markerFeatureId)) {
									featureToCopy = mirFeature;
									break;
								} 
							}
						} else {
							BridgeUtils.debugMsg("Incompatible selector type for component '" + component.getQualifiedName() + "'");
						}
						
						// switch from marker to existing feature
						if (featureToCopy != null) {
							targetFeature = featureToCopy;
							BridgeUtils.statusMsg("\tfound existings selector - switched to '" + mirTargetComponent.getName() + "." + targetFeature.getName() + "'");
						} else {
							// No match, so the element's own object becomes a new feature of the
							// target table.
							preprocessDownstreamLinks(mirTargetComponent, (M)targetFeature);
						}
	
						// With no referenced objects the condition is constant. An existing
						// feature gets a map that carries only the expression; otherwise
						// processConstantCondition maps the element's own object.
						if (referencedObjects.size() == 0) {
							if (featureToCopy != null) {
								MIRFeatureMap constantFeatureMap = createFeatureMap((MIRFeature) featureToCopy);
								setOperationDetails(constantFeatureMap, expression.getText(), expression.getTechnicalDescription());
							} else {
								processConstantCondition(diModel, importElement, expression);
							}
						} else {
					        for (IExpressionReferencedObject referencedObject : referencedObjects) {
					        	if (referencedObject instanceof MapAttribute) {
						    		IMapComponent sourceComponent = ((MapAttribute)referencedObject).getOwningComponent();
						    		BridgeUtils.statusMsg("\t\tfound source component " + sourceComponent.getName());
						    		// A source table that cannot be resolved makes the reference
						    		// be skipped without a message.
						    		MIRQueryTable mirSourceComponent = getQueryTable(diModel, (MapAttribute)referencedObject);
						    		if (mirSourceComponent != null) {
						    			BridgeUtils.statusMsg("\t\tfound source table " + mirSourceComponent.getName());
						    			processDownstreamLink(mirSourceComponent, 
						    					mirSourceComponent.getFeature(referencedObject.getName()), 
						    					mirTargetComponent, targetFeature, component, 
						    					expression, referencedObject);
						    		}
						        } else {
						        	BridgeUtils.debugMsg("FIXME: Undefined reference type in FilterProcessor");
						        }
					        }
				        }
						
						// This runs once per element after all of its references are handled,
						// including the constant case.
						postprocessDownstreamLinks(mirTargetComponent, targetFeature);
					}
				}
	        }
        }
	}

	/**
	 * Used when the condition references nothing and no existing feature was found: the element's
	 * own object gets a feature map that carries only the expression.
	 */
	protected void processConstantCondition(MIRDiModel diModel, ImportElement<?, ?> importElement,
			MapExpression expression) {
		MIRFeatureMap mirFeatureMap = createFeatureMap((MIRFeature) importElement.getMIRObject());
		setOperationDetails(mirFeatureMap, expression.getText(), expression.getTechnicalDescription());
	}

	/**
	 * Hook run after the links of one element are made; it does nothing by default.
	 */
	protected void postprocessDownstreamLinks(MIRQueryTable mirTargetComponent, MIRObject targetFeature) {
		// do nothing here
	}

	/**
	 * Each element is named, described and announced through the hooks, in that order, before its
	 * condition is read from the element's input point. Links are made only when
	 * getSelectorCondition returns a condition.
	 */
	@Override
	public void process(MappingModelProcessor processor, MIRDiModel diModel, List<ImportElement<M, O>> importList)
	        throws MappingException, WrongMappingModelException {
		
		// An empty list is only logged, and the loop below then does nothing.
		if (!importList.iterator().hasNext()) {
			BridgeUtils.debugMsg("\tthe selector component has not any targets");
		}
		
		for (ImportElement<M, O> importElement : importList) {
	    	IMapComponent component = importElement.getComponent();
		    M mirFeature = importElement.getMIRObject();
            setSelectorName((O) component, mirFeature);
            setSelectorDescription((O)component, mirFeature);
            selectorCreated((O)component, mirFeature);
	    	
			BridgeUtils.debugMsg("\tprocessing selector " + component.getName());
			
			// The base getSelectorCondition returns null, so a subclass that does not override it
			// creates objects but makes no links.
			MapExpression condition = getSelectorCondition((O) component, importElement.getInput());
			if (condition != null) {
		    	processDownstreamLinks(processor, diModel, importElement, condition);
			}
		}
	}
	
	/**
	 * Hook run after the name and description are set and before the condition is processed; it is
	 * empty here.
	 */
	protected void selectorCreated(O component, M mirFeature) throws PropertyException {
	}

	/**
	 * Hook for copying a description onto the MIR object; the default leaves it unset.
	 */
	protected void setSelectorDescription(O selector, M mirObject)  {
		// do nothing here
	}

	/**
	 * For example, owner "MAP1" and full name "FILTER1" give the name "MAP1.FILTER1".
	 */
	protected void setSelectorName(O selector, M mirObject) throws MapComponentException {
		mirObject.setName(String.format("%s.%s", selector.getComponentOwner().getName(), selector.getFullName()));
	}	
	
	/**
	 * Called only when the target table has no matching feature, and the cast requires M to be a
	 * MIRFeature.
	 */
	protected void preprocessDownstreamLinks(MIRQueryTable mirTargetComponent, M targetFeature) {
		mirTargetComponent.addFeature((MIRFeature) targetFeature);
	}
	
	/**
	 * Subclasses return the selector's condition here, and a null result disables linking for that
	 * element.
	 */
	protected MapExpression getSelectorCondition(O selector, MapConnectorPoint selectorInputPoint) throws PropertyException {
		// do nothing here
		return null;
	}
}
