/*
 * Translates a data-integration model into a Talend process. Activity steps and transformations
 * become nodes, step references and classifier maps become connections, and input and output data
 * sets become joblet nodes when the process is a joblet. export drives the passes in a fixed order
 * and fills two lookup maps, step element to node and model object to component exporter, which
 * the later connection passes read, so every node must exist before any connection is resolved.
 * Each activity step becomes one component, chosen by substrings of its native type and configured
 * from its property values. Collected user errors and warnings are finally attached to the process
 * as notes.
 */
package MITI.bridges.Talend.Export.Components;

import MITI.bridges.Talend.Export.Components.Converter.AbstractComponentExporter;
import MITI.bridges.Talend.Export.Components.Converter.ConnectedConverterFactory;
import MITI.bridges.Talend.Export.Components.Converter.JobletNodeExporter;
import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.bridges.Talend.Export.Stat.UserNotes;
import MITI.bridges.Talend.Export.Utils.BridgeUtils;
import MITI.bridges.Talend.Export.Utils.TalendStringValidator;
import MITI.bridges.Talend.Export.Wrappers.ConnectionTypeWrapper;
import MITI.bridges.Talend.Export.Wrappers.ContextParameterTypeWrapper;
import MITI.bridges.Talend.Export.Wrappers.JobletNodeWrapper;
import MITI.bridges.Talend.Export.Wrappers.JobletProcessWrapper;
import MITI.bridges.Talend.Export.Wrappers.MetadataTypeWrapper;
import MITI.bridges.Talend.Export.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Export.Wrappers.OutputTableWrapper;
import MITI.bridges.Talend.Export.Wrappers.ProcessTypeWrapper;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStepElement;
import MITI.sdk.MIRStepReference;
import MITI.sdk.MIRTransformation;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.SortedSet;

import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.NoteType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

public class ActivityModelExporter implements ExportContext {
	
	/**
	 * Created anew by each export call. getContextParameters, mapToContextParameters,
	 * addParameterDefinition and getParameterValueResolved all read it, so they only work once
	 * export has assigned it.
	 */
	private ContextParameterExport contextExport;

	private ProcessTypeWrapper processTypeWrapper = null;
	/**
	 * Filled by the activity-step and transformation passes, and read by convertStepReference to
	 * resolve both ends of a step reference. An end-loop step may share the node of its loop
	 * start.
	 */
	private Map<MIRStepElement, NodeTypeWrapper> stepElement2NodeType = new HashMap<>();
	/**
	 * Keys are transformations and data sets. A transformation without a converter is stored with
	 * a null exporter. getExporter reads this map when resolving classifier maps.
	 */
	private Map<MIRObject, AbstractComponentExporter> mirObject2Exporter = new HashMap<>();

	private MIRDiModel diModel;
	static TalendStringValidator sv = new TalendStringValidator();
	/**
	 * Requires export to have run, since contextExport is only assigned there.
	 */
	public Set<ContextParameterTypeWrapper> getContextParameters() {
		return contextExport.getContextParameters();
	}

	@Override
	public String mapToContextParameters(String name) {
		// If replaceVarToContext leaves the name unchanged, the name is treated as a literal and
		// wrapped in double quotes, its backslashes doubled so the result stays a valid Java string
		// literal, e.g. C:\data becomes "C:\\data". replaceVarToContext escapes its own literals.
		String newContextName = contextExport.replaceVarToContext(name);
		if (newContextName.equals(name)) {
			newContextName = "\"" + name.replace("\\", "\\\\") + "\"";
		}
		return newContextName;
	}

	@Override
	public void addParameterDefinition(MIRParameterDefinition mirParamDefinition) {
		this.contextExport.addParameterDefinition(mirParamDefinition);
	}

	// Converts the steps, transformations, data sets and mappings of the model into Talend nodes and connections.
	public ProcessTypeWrapper export(MIRDiModel diModel, ProcessTypeWrapper process) {

		// Stored first because doConvert and convertStepReference add nodes and connections
		// through this field, and exporters read it through getProcess.
		this.processTypeWrapper = process;

		// calculate connection from steps. They need to be set
		// as last, otherwise unable to look up source and target nodes
		Set<MIRStepReference> connections = new HashSet<MIRStepReference>();
		this.diModel = diModel;

		// setup context
		contextExport = new ContextParameterExport(diModel);

		// Stops a step from being converted twice. A loop-start step converted while its end loop
		// is handled is skipped when the outer loop reaches it.
		Set<MIRStepElement> visitedSteps = new HashSet<MIRStepElement>();

		// The raw double cast views the untyped sorted set as a typed one, so iteration follows
		// the set's own sort order.
		for (MIRActivityStep activity : (SortedSet<MIRActivityStep>) (SortedSet) diModel.getActivitySteps()) {
			
			if (visitedSteps.contains(activity)) {
				continue;
			}

			visitedSteps.add(activity);

			MIRActivityStep nodeStartLoop = null;
			
			// end loop processing
			if (activity.getNativeType().endsWith("JSEndLoopActivity")) {
				
				// End-loop steps get no node of their own. The loop keeps taking first() and
				// detaching and deleting that reference, and relies on each deletion lowering the
				// count until it reaches zero.
				while (activity.getSuccessorOfStepReferenceCount() > 0) {
					MIRStepReference outgoing = activity.getSuccessorOfStepReferences().first();
					outgoing.removeSuccessorStepElement();
					outgoing.removePredecessorStepElement();
					outgoing.delete();
				}

				
				//  Apply fix for loops only when the Loop start happen after. 
				for (MIRStepReference ref : (SortedSet<MIRStepReference>) (SortedSet) activity.getSuccessorOfStepReferences()) {
					// When a start-loop step is referenced, it is converted here and both it and
					// the end-loop step are mapped to the same node, so references touching either
					// resolve to one loop node. The breaks mean only the first start-loop match is
					// handled.
					MIRStepElement ste = ref.getSuccessorStepElement();

					if (ste.getNativeType().contains("JSStartLoopActivity")) {
						if (visitedSteps.contains(ste)) {
							NodeTypeWrapper nodeWrapper = this.stepElement2NodeType.get(ste);							
							break;
						}
						
						NodeTypeWrapper loopStart = convertActivityStep((MIRActivityStep) ste);
						visitedSteps.add(ste);

						if (loopStart != null) {

							setCoordinates(ste, loopStart);
							this.stepElement2NodeType.put(ste, loopStart);
							this.stepElement2NodeType.put(activity, loopStart);
							process.addNode(loopStart);

							// The reference between end and start is removed, so it cannot become
							// a connection from the loop node to itself.
							ref.removePredecessorStepElement();
							ref.removeSuccessorStepElement();
							ref.delete();

							// The end-loop step's predecessor-side references are collected; they
							// resolve through the shared loop node.
							connections.addAll(activity.getPredecessorOfStepReferences());
						}
						break;
					}
				}
				
				// End-loop steps never reach the normal conversion below.
				continue;
			}

			NodeTypeWrapper nodeWrapper = convertActivityStep(activity);
			if (nodeWrapper != null) {
				setCoordinates(activity, nodeWrapper);
				this.stepElement2NodeType.put(activity, nodeWrapper);
				process.addNode(nodeWrapper);
				// References are collected from the predecessor side of each converted step, and
				// the set drops any reference reached twice.
				connections.addAll(activity.getPredecessorOfStepReferences());
			}
		}

		// deal with transformations

		for (MIRTransformation trans : (SortedSet<MIRTransformation>) (SortedSet) diModel.getTransformations()) {
			NodeTypeWrapper nodeWrapper = convertTransformation(trans);
			// Transformations get no coordinates here; their references are collected the same way
			// as those of activity steps.
			if (nodeWrapper != null) {
				this.stepElement2NodeType.put(trans, nodeWrapper);
				process.addNode(nodeWrapper);
				connections.addAll(trans.getPredecessorOfStepReferences());
			}
		}

		// deal with data sets
		for (MIRConnectionDataSet inputDataSet : (SortedSet<MIRConnectionDataSet>) (SortedSet) diModel.getInputConnectionDataSets()) {
			JobletNodeWrapper jobletNode = convertConnectionDataSet(inputDataSet, true);
			if (this.processTypeWrapper instanceof JobletProcessWrapper) {
				((JobletProcessWrapper) this.processTypeWrapper).addJobletNode(jobletNode);
			}
		}

		for (MIRConnectionDataSet outputDataSet : (SortedSet<MIRConnectionDataSet>) (SortedSet) diModel.getOutputConnectionDataSets()) {
			JobletNodeWrapper jobletNode = convertConnectionDataSet(outputDataSet, false);
			if (this.processTypeWrapper instanceof JobletProcessWrapper) {
				((JobletProcessWrapper) this.processTypeWrapper).addJobletNode(jobletNode);
			}
		}

		// set connections
		for (MIRStepReference connection : connections) {
			ConnectionTypeWrapper conn = convertStepReference(connection);
			process.addConnection(conn);
		}

		// process mapper for data integration

		for (MIRClassifierMap mirClassifierMap : (SortedSet<MIRClassifierMap>) (SortedSet) diModel.getClassifierMaps()) {
			ConnectionTypeWrapper conn = convertClassifierMap(mirClassifierMap);
			if (conn != null) {
				process.addConnection(conn);
				postProcessConnection(conn);
			}
		}
		
		
		// Nodes fed by a tFileList are read as delimited files.
		for (NodeTypeWrapper n : process.getNodes()) {
			
			
			if (n.getComponentName().equals("tFileList"))
			{
				NodeTypeWrapper listedNode = n.getTargetNode(n.getId());
				if (listedNode != null)
				{
					listedNode.getNode().setComponentName("tFileInputDelimited");
				}
			}
		}
		


		// The error note starts at x 32 and is 545 wide, so it ends at 577. The warning note
		// starts at 608, leaving a gap of 31 and placing the two side by side. Only the error note
		// gets the red text colour 255;0;0.
		if (UserNotes.hasErrors()) {
			NoteType note = TalendFileFactory.eINSTANCE.createNoteType();
			process.getProcessType().getNote().add(note);

			note.setText(UserNotes.getErrorNote());

			note.setSizeHeight(193);
			note.setSizeWidth(545);
			note.setPosY(32);
			note.setPosX(32);

			setParameter(note, "RADIO", "NOTETXT_LEFT", "true");
			setParameter(note, "RADIO", "NOTETXT_CENTER", "false");
			setParameter(note, "RADIO", "NOTELABEL_CENTER", "false");
			setParameter(note, "RADIO", "NOTETXT_TOP", "true");
			setParameter(note, "COLOR", "NOTETXT_COLOR", "255;0;0");
			note.setOpaque(true);
		}

		if (UserNotes.hasWarns()) {
			NoteType note = TalendFileFactory.eINSTANCE.createNoteType();
			process.getProcessType().getNote().add(note);

			note.setText(UserNotes.getWarnNote());

			note.setSizeHeight(193);
			note.setSizeWidth(545);
			note.setPosY(32);
			note.setPosX(608);

			setParameter(note, "RADIO", "NOTETXT_LEFT", "true");
			setParameter(note, "RADIO", "NOTETXT_CENTER", "false");
			setParameter(note, "RADIO", "NOTELABEL_CENTER", "false");
			setParameter(note, "RADIO", "NOTETXT_TOP", "true");
			note.setOpaque(true);
		}



		return process;

	}

	/**
	 * Returns null when the map is null, has no source, either end has no exporter, or a
	 * non-folder source has no registered metadata for the classifier.
	 */
	private ConnectionTypeWrapper convertClassifierMap(MIRClassifierMap cmap) {
		ConnectionTypeWrapper conn = null;

		
		int lineStyle = getLineStyle(cmap);
		
		// TODO: review to deal with multiple source cmaps
		if (cmap != null && cmap.getSourceClassifierCount() > 0) {

			// Only the first source classifier takes part; any further sources produce no
			// connection.
			MIRClassifier sourceRef = cmap.getSourceClassifiers().first();
			MIRClassifier targetRef = cmap.getDestinationClassifier();

			AbstractComponentExporter sourceExporter = getExporter(sourceRef);
			AbstractComponentExporter targetExporter = getExporter(targetRef);

			if (sourceExporter != null && targetExporter != null) {

				MetadataTypeWrapper sourceMetadata = sourceExporter.getTransformationMetadataMap().get(sourceRef);

				// A folder source becomes an iterate link whose meta name is the source node's own
				// id instead of a metadata name.
				if (sourceExporter.getNativeType().equals("Folder")) {

					// create connection to deal with sourcefolder information
					conn = ConnectionTypeWrapper.createTalendConnection("row",
							"ITERATE", "Iterate", 7, sourceExporter.getNodeType().getId(),
							sourceExporter.getNodeType().getId(), targetExporter.getNodeType().getId());
				} else if (sourceMetadata != null) {
					String connectorOut = sourceMetadata.getConnector();
					String metaName = sourceMetadata.getName();
					String label = null;
					
					short targetClassifierParentType = targetRef.getParent().getElementType();
					
					// The target classifier's name becomes the label only when the target is a
					// tMap or its parent has element type 257; otherwise the label stays null.
					if (targetExporter.getNodeType().getComponentName().equals("tMap") || targetClassifierParentType == 257) {
						// assume it's a tMap mapping
						label = targetRef.getName();
					}
					
					// Connector and meta name come from the metadata that the source exporter
					// registered for this source classifier.
					conn = ConnectionTypeWrapper.createTalendConnection("row", connectorOut, label, lineStyle, metaName,
						sourceExporter.getNodeType().getId(), targetExporter.getNodeType().getId());
				}
			}
		}
		return conn;
	}

	/**
	 * Returns 10 only when the destination classifier's parent has element type 259. A null map, a
	 * null destination or any other parent type gives 0.
	 */
	private int getLineStyle(MIRClassifierMap mirClassifierMap) {
		if (mirClassifierMap == null)
		{
			return 0;
		}

		MIRClassifier destClassifier = mirClassifierMap.getDestinationClassifier();
		if (destClassifier == null)
		{
			return 0;
		}
		
		if (destClassifier.getParent().getElementType() == 259) {			
			return 10;
		}

		return 0;
	}

	/**
	 * A classifier owned by a transformation resolves to that transformation's exporter; any other
	 * classifier is looked up as itself. A missing key and a transformation stored without a
	 * converter both yield null.
	 */
	private AbstractComponentExporter getExporter(MIRClassifier ref) {

		MIRClassifier lookupRef = ref;
		MIRObject parent = null;

		if (lookupRef.getParent() instanceof MIRTransformation) {
			parent =  lookupRef.getParent();
		}
		else
		{
			parent =  lookupRef;
		}

		return this.mirObject2Exporter.get(parent);
	}

	/**
	 * When the source is a mapper with output tables, the output metadata and output table matched
	 * by the connection's meta name are renamed to the connection label, so the mapper output name
	 * equals the link name.
	 */
	private void postProcessConnection(ConnectionTypeWrapper conn) {
		NodeTypeWrapper sourceNode = conn.getSourceNode();
		if (sourceNode.getMapperData() != null && sourceNode.getMapperData().getOutputTablesCount() > 0) {
			MetadataTypeWrapper metadata = sourceNode.getOutputMetadataType(conn.getConnectorName(),
					conn.getMetaname());
			if (metadata != null) {
				metadata.setName(conn.getLabel());
			}
			
			OutputTableWrapper ouputTable = sourceNode.getMapperData().getOutputTable(conn.getMetaname());
			if (ouputTable != null) {
				ouputTable.setName(conn.getLabel());
			}
		}

		// A target with a mainInputTable parameter gets line style 8 on each incoming link whose
		// label differs from that main table, e.g. label lookup1 against main table row1.
		NodeTypeWrapper targetNode = conn.getTargetNode();
		if (targetNode != null) {
			if (targetNode.isParameterExists("mainInputTable")) {

				String mainTable = targetNode.getParameterValue("mainInputTable");
				if (!conn.getLabel().equals(mainTable)) {
					conn.setLineStyle(8);
				}
			}
		}
	}

	/**
	 * Returns null when either end is missing, either end has no node, or both ends map to the
	 * same node, as with an end-loop step folded into its loop start.
	 */
	private ConnectionTypeWrapper convertStepReference(MIRStepReference connection) {
		MIRStepElement source = connection.getPredecessorStepElement();
		MIRStepElement target = connection.getSuccessorStepElement();

		if (source == null || target == null) {
			return null;
		}

		NodeTypeWrapper sourceNode = stepElement2NodeType.get(source);
		NodeTypeWrapper targetNode = stepElement2NodeType.get(target);

		ConnectionTypeWrapper result = null;

		if (targetNode != null && sourceNode != null && sourceNode != targetNode) {

			// Deal with activity iterator
			if (sourceNode.getComponentName().equals("tParallelize")) {
				// The link type is chosen in priority order: a tParallelize source gives a
				// parallelize link, a tLoop or tForeach source an iterate link, and otherwise the
				// condition decides between Run If and OnComponentOk.
				result = ConnectionTypeWrapper.createTalendConnection("row", "PARALLELIZE", "Parallelize",
						13, sourceNode.getId(), sourceNode.getId(), targetNode.getId());
			} else if ((sourceNode.getComponentName().equals("tLoop") || sourceNode.getComponentName().equals("tForeach"))
					&& !source.getNativeType().contains("JSEndLoopActivity")) {
				// End-loop sources are excluded because an end-loop step shares its loop node. Its
				// outgoing references fall through to trigger links instead of becoming iterate
				// links.
				result = ConnectionTypeWrapper.createTalendConnection("iterate", "ITERATE", "Iterate",
						7, sourceNode.getId(), sourceNode.getId(), targetNode.getId());	
			} else {

				String condition = connection.getCondition();
				
				// Any non-empty condition becomes a Run If link that carries the condition as Java
				// code, except one containing Executed OK, which becomes a plain success trigger.
				// For example, x > 0 gives RUN_IF, while an empty condition gives OnComponentOk.
				if (!BridgeUtils.isNullOrEmpty(condition) && !condition.contains("Executed OK")) {
					result = ConnectionTypeWrapper.createTalendConnection("row", "RUN_IF", "If",
							6, sourceNode.getId(), sourceNode.getId(),
							targetNode.getId());
					result.setParameter("MEMO_JAVA", "CONDITION", condition);
				} else {
					result = ConnectionTypeWrapper.createTalendConnection("row", "COMPONENT_OK", "OnComponentOk",
							3, sourceNode.getId(), sourceNode.getId(),
							targetNode.getId());
				}
			}

			if (result != null) {
				this.processTypeWrapper.addConnection(result);
			}
		} else {
			// Unresolved ends are only logged at debug level. Source and target are non-null here
			// because of the early return.
			if (sourceNode == null) {
				BLIB.DBG_DEBUG.log(new Object[] { "Unable to locate predecessorNode '" + source.getName() + "' nativeType '" + source.getNativeType() + "'" } );
			}
			
			if (targetNode == null) {
				BLIB.DBG_DEBUG.log(new Object[] { "Unable to locate successorNode '" + target.getName() + "' nativeType '" + target.getNativeType() + "'" } );
			}
		}

		return result;
	}

	private NodeTypeWrapper convertTransformation(MIRTransformation transformation) {
		
		// When the factory has no converter, the transformation is still recorded with a null
		// exporter and no node is returned.
		AbstractComponentExporter exporter = ConnectedConverterFactory.getConverter(transformation);

		if (exporter != null) {
			return doConvert(exporter, transformation);
		}

		this.mirObject2Exporter.put(transformation, null);

		return null;
	}

	/**
	 * Input and output data sets differ only in the flag passed to JobletNodeExporter. Either way
	 * the exporter is registered under the data set, so classifier maps can find it.
	 */
	private JobletNodeWrapper convertConnectionDataSet(MIRConnectionDataSet connectionDataSet, boolean input) {
		AbstractComponentExporter exporter = null;
		JobletNodeExporter joblentExporter = null;

		if (input) {
			joblentExporter = new JobletNodeExporter(true);
			joblentExporter.convert(connectionDataSet, this);
			this.mirObject2Exporter.put(connectionDataSet, joblentExporter);

		} else {
			joblentExporter = new JobletNodeExporter(false);
			joblentExporter.convert(connectionDataSet, this);
			this.mirObject2Exporter.put(connectionDataSet, joblentExporter);
		}

		return (JobletNodeWrapper) joblentExporter.getNodeType();
	}

	/**
	 * Converts the transformation, registers the exporter under it and adds the resulting node to
	 * the process held from export, so processTypeWrapper must already be set.
	 */
	public NodeTypeWrapper doConvert(AbstractComponentExporter exporter, MIRTransformation transformation) {

		if (exporter != null) {
			BLIB.DBG_DEBUG.log(new Object[] { String.format("converting transformation '%s', native type '%s'",transformation.getName(), transformation.getNativeType()) } );
			exporter.convert(transformation, this);
			this.mirObject2Exporter.put(transformation, exporter);

			processTypeWrapper.addNode(exporter.getNodeType());

			return exporter.getNodeType();
		}

		return null;
	}

	private MIRDiDesignContent getContent()
	{
		// Assumes the model content is a design content; any other type makes the cast throw
		// ClassCastException.
		return (MIRDiDesignContent) this.diModel.getContent();
	}
	
	/**
	 * The native-type checks are separate ifs, not else-ifs, so when several match, the last
	 * matching block decides the component. For example, a native type containing both Session and
	 * Command ends up as tSystem, not tRunJob.
	 */
	private NodeTypeWrapper convertActivityStep(MIRActivityStep step) {

		NodeTypeWrapper nodeWrapper = null;

		BLIB.DBG_DEBUG.log(new Object[] { "Processing activity step " + step.getName() } );
		
		if (step.getNativeType().contains("JSJobActivity") || 
				step.getNativeType().contains("Session")
				||  step.getNativeType().contains("Worklet")
				|| step.getElementType() == 313
				) {
			nodeWrapper = createTalendComp(step.getName(), "tRunJob");
			nodeWrapper.setParameter("TEXT", "CONTEXT_NAME", "Default");
			
			// deal with reference to embedded model
			MIRDiEmbedding clientDiEmbedding = getContent().getClientOfDiEmbedding(step.getName());

					
			if (clientDiEmbedding != null && clientDiEmbedding.getSupplierDiDesignContent() != null) {
								
				String embedded = clientDiEmbedding.getSupplierDiDesignContent().getName();
				String id = MIRTalendExport.getJobID(embedded);
				
				if (id != null) {										

					nodeWrapper.setParameter("TECHNICAL", "PROCESS:PROCESS_TYPE_PROCESS", id);
					nodeWrapper.setParameter("TECHNICAL", "PROCESS:PROCESS_TYPE_VERSION", "Latest");
					nodeWrapper.setParameter("TECHNICAL", "PROCESS:PROCESS_TYPE_CONTEXT", "Default");
					nodeWrapper.setParameter("PROCESS_TYPE", "PROCESS", embedded);
				}
				else
				{
					BLIB.DBG_DEBUG.log(new Object[] { "Can not find refered Job id for Job name "+embedded });
					UserNotes.noteErr("Can not find referenced Job", step);
				}
			} 
		}

		if (step.getNativeType().contains("JSRoutineActivity")) {
			nodeWrapper = createTalendComp(step.getName(), "tJava");
			configuretJava(nodeWrapper, step);
		}
		
		if (step.getNativeType().contains("Event Wait")) {
			nodeWrapper =  configure_inf_tWaitForFile(step);
		}

		if (step.getNativeType().contains("Command")) {
			nodeWrapper =  configure_inf_tSystem(step);
		}
		
		if (step.getNativeType().contains("Assignment")) {
			nodeWrapper =  configure_inf_tJava(step);
		}


		
		if (step.getNativeType().contains("JSExecCmdActivity")) {
			nodeWrapper = createTalendComp(step.getName(), "tSystem");
			configure_ds_tSystem(step, nodeWrapper);
		}
		
		if (step.getNativeType().contains("JSMailActivity")) {
			nodeWrapper = createTalendComp(step.getName(), "tSendMail");
			configuretEmail(nodeWrapper, step);
		}
		
		if (step.getNativeType().contains("JSWaitFileActivity")) {
			nodeWrapper = createTalendComp(step.getName(), "tWaitForFile");
			configure_ds_tWaitForFile(step, nodeWrapper);
		}
		
		if (step.getNativeType().contains("JSCondition")) {
			nodeWrapper = createTalendComp(step.getName(), "tJava");
			nodeWrapper.setParameter("MEMO_JAVA", "CODE", "//"+step.getNativeType());
			UserNotes.noteWarn("Check outgoing conditions.", step);
		}

		if (step.getNativeType().contains("JSExceptionHandler")) {
			nodeWrapper = createTalendComp(step.getName(), "tLogCatcher");				
		}	

		if (step.getNativeType().contains("JSSequencer")) {
			nodeWrapper = createTalendComp(step.getName(), "tParallelize");				
			configure_tParallelize(step, nodeWrapper);
		}			
		
		if (step.getNativeType().contains("JSTerminatorActivity")) {
			nodeWrapper = createTalendComp(step.getName(), "tDie");				
			configure_tDie(step, nodeWrapper);
		}			

		if (step.getNativeType().endsWith("JSStartLoopActivity")) {				
			
			// LoopType "0" is a numeric for loop, anything else loops over values
			if (step.getPropertyValue("LoopType").getValue().equals("0"))
				{
					nodeWrapper = createTalendComp(step.getName(), "tLoop");				
					configure_tLoop(step, nodeWrapper);
				}
				else {
					nodeWrapper = createTalendComp(step.getName(), "tForeach");				
					configure_tForeach(step, nodeWrapper);
				}
		}
		
		if (step.getNativeType().endsWith("JSEndLoopActivity")) {			
		}
		
		if (step.getNativeType().contains("JSUserVarsActivity")) {
			nodeWrapper = createTalendComp(step.getName(), "tSetGlobalVar");				
			configure_tSetGlobalVar(step, nodeWrapper);
		}
		
		// Element type 305 gives tPrejob only when no native-type rule matched.
		if (step.getElementType() ==  305 && nodeWrapper == null) {
			nodeWrapper = createTalendComp(step.getName(), "tPrejob");				
		}
		
		if (nodeWrapper == null) {
			// default
			nodeWrapper = createTalendComp(step.getName(), "tJava");			
		}


		// Every converted step gets this warning, whatever component was chosen.
		UserNotes.noteWarn("Check component properties.", step);

		
		return nodeWrapper;
	}
	
	/**
	 * Properties named as the step name, a dot and a variable become table rows. For example, step
	 * Vars with property Vars.count adds KEY "count" and a VALUE rendered by replaceVarToContext.
	 * Properties without that prefix are ignored.
	 */
	private void configure_tSetGlobalVar(MIRActivityStep step, NodeTypeWrapper nodeWrapper) {
		String varPrefix = step.getName();
		
		for (MIRPropertyValue pv : (SortedSet<MIRPropertyValue>) (SortedSet) step.getPropertyValues())
		{
			if (pv.getName().startsWith(varPrefix+"."))
			{
				
				nodeWrapper.setParameterTable("VARIABLES", "KEY", "\""+pv.getName().substring(varPrefix.length()+1)+"\"");
				nodeWrapper.setParameterTable("VARIABLES", "VALUE", getParameterValueResolved(pv));
				
				
			}
		}
	}

	/**
	 * TerminationType is copied unquoted into CODE; without it, CODE is left unset.
	 */
	private void configure_tDie(MIRActivityStep step, NodeTypeWrapper nodeWrapper) {
		MIRPropertyValue pvTermination = step.getPropertyValue("TerminationType");
		if (pvTermination != null)
		{
			nodeWrapper.setParameter("TEXT", "CODE", pvTermination.getValue());
		}
	}

	/**
	 * Path is quoted as a Java string, and Waitperiod is copied unquoted. WaitToAppear only needs
	 * to exist; its value is never read.
	 */
	private void configure_ds_tWaitForFile(MIRActivityStep step, NodeTypeWrapper nodeWrapper) {		

		MIRPropertyValue path = step.getPropertyValue("Path");
		if (path != null)
		{
			nodeWrapper.setParameter("DIRECTORY", "DIRECTORY", "\""+path.getValue()+"\"");
		}	
		
		MIRPropertyValue waitToAppear = step.getPropertyValue("WaitToAppear");
		if (waitToAppear != null)
		{
			nodeWrapper.setParameter("CLOSED_LIST", "ACTION_ON", "filecreated");
		}
		
		MIRPropertyValue waitperiod = step.getPropertyValue("Waitperiod");
		if (waitperiod != null)
		{
			nodeWrapper.setParameter("TEXT", "WAIT", waitperiod.getValue());
		}
		
	}
	
	/**
	 * Takes the value of the first Filewatch name pair from the Attributes property, already
	 * XML-decoded and unquoted. With no such pair, DIRECTORY stays unset.
	 */
	private NodeTypeWrapper configure_inf_tWaitForFile(MIRActivityStep step) {		
		
		NodeTypeWrapper nodeWrapper = createTalendComp(step.getName(), "tWaitForFile");
		Set<Map.Entry<String, String>> attributes = getInfAttributes(step, "Attributes");
		String filewatchName = attributes.stream()
			.filter(x-> x.getKey().equals("Filewatch name"))
			.map(x -> x.getValue()).findFirst().orElse(null);
		
		if (filewatchName != null)
		{
			nodeWrapper.setParameter("DIRECTORY", "DIRECTORY", filewatchName);
		}
		
		return nodeWrapper;
	}

	/**
	 * Path and Parameters are joined by a space inside one pair of quotes. For example, Path
	 * run.sh and Parameters -v give "run.sh -v"; a missing part leaves an empty piece around the
	 * space.
	 */
	private void configure_ds_tSystem(MIRActivityStep step, NodeTypeWrapper nodeWrapper) {
		
			MIRPropertyValue path = step.getPropertyValue("Path");		
			MIRPropertyValue parameters = step.getPropertyValue("Parameters");
			nodeWrapper.setParameter("MEMO_JAVA", "COMMAND", '"'+(path != null ? path.getValue() : "")+" "+
				(parameters != null ? parameters.getValue() : "")+'"');
			
	}
	
	/**
	 * Each ValuePair line counts as one command. One or fewer selects single-command mode; more
	 * fill ARRAY_COMMAND in HashSet iteration order, which need not follow the source lines.
	 */
	private NodeTypeWrapper configure_inf_tSystem(MIRActivityStep step) {
		
		NodeTypeWrapper nodeWrapper = createTalendComp(step.getName(), "tSystem");
		
		Set<Map.Entry<String, String>> attributes = getInfAttributes(step, "ValuePair");
		
		int commands = attributes.size();
		
		nodeWrapper.setParameter("RADIO", "USE_SINGLE_COMMAND", String.valueOf(commands <= 1));
		nodeWrapper.setParameter("RADIO", "USE_ARRAY_COMMAND", String.valueOf(commands > 1));			
		
		if (commands > 1 )
		{
			for (Map.Entry<String, String> attr:attributes)
			{
				nodeWrapper.setParameterTable("ARRAY_COMMAND", "VALUE", attr.getValue());
			}
		}
		else
		{
			nodeWrapper.setParameter("MEMO_JAVA", "COMMAND", attributes.iterator().next().getValue());
		}
		
		return nodeWrapper;
	}
	
	/**
	 * The whole ValuePair value, XML-decoded, becomes the Java code; here it is not split into
	 * pairs.
	 */
	private NodeTypeWrapper configure_inf_tJava(MIRActivityStep step) {
		
		NodeTypeWrapper nodeWrapper = createTalendComp(step.getName(), "tJava");
		
		MIRPropertyValue code = step.getPropertyValue("ValuePair");
		
		if (code != null)
		{
			nodeWrapper.setParameter("MEMO_JAVA", "CODE", decodeXml(code.getValue()));
		}
		
		return nodeWrapper;
	}

	/**
	 * Position and size are copied only when present. Each value must parse as an int, or
	 * Integer.parseInt throws NumberFormatException.
	 */
	public static void setCoordinates(MIRStepElement source, NodeTypeWrapper node) {
		MIRPropertyValue pvx = source.getPropertyValue("StageXPos");
		MIRPropertyValue pvy = source.getPropertyValue("StageYPos");

		if (pvx != null) {
			node.getNode().setPosX(Integer.parseInt(pvx.getValue()));
		}
		if (pvy != null) {
			node.getNode().setPosY(Integer.parseInt(pvy.getValue()));
		}

		pvx = source.getPropertyValue("StageXSize");
		pvy = source.getPropertyValue("StageYSize");

		if (pvx != null) {
			node.getNode().setSizeX(Integer.parseInt(pvx.getValue()));
		}
		if (pvy != null) {
			node.getNode().setSizeY(Integer.parseInt(pvy.getValue()));
		}
	}

	/**
	 * SequencerType 0 maps to All and 1 to First; any other value leaves WAIT_FOR unset.
	 */
	private void configure_tParallelize(MIRActivityStep source, NodeTypeWrapper node) {
		MIRPropertyValue pv = source.getPropertyValue("SequencerType");

		if (pv != null) {
			if (pv.getValue().equals("0")) {
				node.setParameter("CLOSED_LIST", "WAIT_FOR", "All");
			}

			if (pv.getValue().equals("1")) {
				node.setParameter("CLOSED_LIST", "WAIT_FOR", "First");
			}
		}

	}

	private void configure_tForeach(MIRActivityStep source, NodeTypeWrapper node) {

		MIRPropertyValue pv = source.getPropertyValue("DelimitedLoopValues");

		// The delimited values are placed, unsplit, inside one quoted string.
		node.setParameter("VALUES", "VALUE", "\"" + pv.getValue() + "\"");

	}

	private void configure_tLoop(MIRActivityStep source, NodeTypeWrapper node) {

		// 1. Get properties
		MIRPropertyValue startLoop = source.getPropertyValue("NumericLoopStart");
		MIRPropertyValue incrementLoop = source.getPropertyValue("NumericLoopIncrement");
		MIRPropertyValue endLoop = source.getPropertyValue("NumericLoopEnd");

		// Always configured as an increasing for loop. FROM, TO and STEP are copied unquoted from
		// the numeric loop properties when they are present.
		node.setParameter("RADIO", "FORLOOP", "true");
		node.setParameter("RADIO", "WHILELOOP", "false");

		if (startLoop != null) {
			node.setParameter("TEXT", "FROM", startLoop.getValue());
		}

		if (endLoop != null) {
			node.setParameter("TEXT", "TO", endLoop.getValue());
		}

		if (incrementLoop != null) {
			node.setParameter("TEXT", "STEP", incrementLoop.getValue());
		}

		node.setParameter("CHECK", "INCREASE", "true");

	}


	/**
	 * Sets only the component name and label; the callers position the node and register it.
	 */
	private NodeTypeWrapper createTalendComp(String stepName, String talendComponentName) {

		NodeTypeWrapper nodeWrapper = new NodeTypeWrapper(talendComponentName);
		nodeWrapper.setLabel(stepName);

		return nodeWrapper;
	}

	/**
	 * A missing property gives an empty Java string literal; otherwise the value passes through
	 * replaceVarToContext.
	 */
	private String getParameterValueResolved(MIRPropertyValue param) {
		String value = "\"\"";

		if (param != null) {			
			value = contextExport.replaceVarToContext(param.getValue());		
		}

		return value;
	}
	
	
	/**
	 * Each address, the subject and the body are wrapped as-is in double quotes, and an absent
	 * property gives an empty literal.
	 */
	private void configuretEmail(NodeTypeWrapper nodeWrapper, MIRActivityStep mirActivityStep) {

		MIRPropertyValue recipientAddress = mirActivityStep.getPropertyValue("RecipientAddress");
		MIRPropertyValue sendersAddress = mirActivityStep.getPropertyValue("SendersAddress");
		MIRPropertyValue subject = mirActivityStep.getPropertyValue("Subject");
		MIRPropertyValue body = mirActivityStep.getPropertyValue("Body");

		String mailTo = recipientAddress != null ? "\"" + recipientAddress.getValue() + "\"" : "\"\"";
		String mailFrom = sendersAddress != null ? "\"" + sendersAddress.getValue() + "\"" : "\"\"";
		String mailSubject = subject != null ? "\"" + subject.getValue() + "\"" : "\"\"";
		String mailMessage = body != null ? "\"" + body.getValue() + "\"" : "\"\"";

		nodeWrapper.setParameter("TEXT", "TO", mailTo);
		nodeWrapper.setParameter("TEXT", "FROM", mailFrom);
		nodeWrapper.setParameter("TEXT", "SUBJECT", mailSubject);
		nodeWrapper.setParameter("TEXT", "MESSAGE", mailMessage);
	}


	/**
	 * CODE receives only a comment line naming the native type; the routine and catalogue
	 * properties are read but not written.
	 */
	private void configuretJava(NodeTypeWrapper nodeWrapper, MIRActivityStep mirActivityStep) {

		MIRPropertyValue routineName = mirActivityStep.getPropertyValue("Routinename");
		MIRPropertyValue catalogName = mirActivityStep.getPropertyValue("CatalogueName");


			nodeWrapper.setParameter("MEMO_JAVA", "CODE", "//"+mirActivityStep.getNativeType()); 

	}


	@Override
	public MIRDiModel getModel() {
		// Null until export assigns the model.
		return this.diModel;
	}

	@Override
	public ProcessTypeWrapper getProcess() {
		return this.processTypeWrapper;
	}

	/**
	 * Parses one pair per line, splits at the first equals sign and XML-decodes the value. For
	 * example, Filewatch name=data.csv gives key Filewatch name and value data.csv. A line without
	 * an equals sign, or one starting with it, is kept whole and undecoded under the key named
	 * key. A HashSet holds the pairs, so equal pairs collapse and source order is lost. A missing
	 * property gives an empty set.
	 */
	public static Set<Map.Entry<String, String>> getInfAttributes(MIRElement infElement, String attrPropertyName)
	{
		Set<Map.Entry<String, String>> attributeCollection = new HashSet<Map.Entry<String, String>>();

		MIRPropertyValue attr = infElement.getPropertyValue(attrPropertyName);

		if (attr != null) {
			String valuePairs = attr.getValue();

			Scanner scanner = new Scanner(valuePairs);
			while (scanner.hasNextLine()) {
				String l = scanner.nextLine();
				int pos = l.indexOf("=");
				if (pos > 0) {
					attributeCollection.add(new AbstractMap.SimpleEntry<String, String>(l.substring(0, pos), decodeXml(l.substring(pos + 1))));					
				}
				else
				{
					attributeCollection.add(new AbstractMap.SimpleEntry<String, String>("key", l));
				}			
			}
			scanner.close();
		}

		return attributeCollection;
	}

	/**
	 * Null is returned unchanged. Order matters: &amp; is decoded last, so "&amp;lt;" becomes
	 * "&lt;", decoded once.
	 */
	public static String decodeXml(String message)
	{
		if (message != null)
		{
			message = message.replaceAll("&#09;", "\t");
			message = message.replaceAll("&#10;", "\n");
			message = message.replaceAll("&#13;", "\r");
			
			message = message.replaceAll("&quot;","\"");
			message = message.replaceAll("&apos;","'");
			message = message.replaceAll("&lt;","<");
			message = message.replaceAll("&gt;",">");
			message = message.replaceAll("&amp;","&");
		}
		
		return message;
	}
	

	/**
	 * Appends a new element parameter to the note; a null value leaves the parameter's value
	 * unset.
	 */
	public static ElementParameterType setParameter(NoteType netNodeType, String field, String name, String value) {
		ElementParameterType parameter = TalendFileFactory.eINSTANCE.createElementParameterType();
		netNodeType.getElementParameter().add(parameter);
		parameter.setName(name);
		parameter.setField(field);

		if (value != null) {
			parameter.setValue(value);
		}

		return parameter;
	}
}
