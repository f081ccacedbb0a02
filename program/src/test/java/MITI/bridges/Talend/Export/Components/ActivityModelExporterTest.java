/*
 * Builds a small job sequence in code: one MIRDiModel, six activity steps of different native
 * types and four step references. It exports the model with ActivityModelExporter into a new
 * ProcessTypeWrapper and checks the nodes, parameters, connections and note that result. step,
 * property and reference build the model; node and connections read the process back. node matches
 * on each node's LABEL parameter, and connections renders each connection as one comparable
 * string.
 */
package MITI.bridges.Talend.Export.Components;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.talend.designer.core.model.utils.emf.talendfile.ConnectionType;
import org.talend.designer.core.model.utils.emf.talendfile.ElementParameterType;

import MITI.bridges.Talend.Export.MIRTalendExport;
import MITI.bridges.Talend.Export.Wrappers.NodeTypeWrapper;
import MITI.bridges.Talend.Export.Wrappers.ProcessTypeWrapper;
import MITI.sdk.MIRActivityStep;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRParameterDefinition;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStepReference;

/**
 * Part 054: the Talend job export is in no part, so its activity model exporter runs from here,
 * on a job sequence made by code, into the job (process) it builds.
 */
class ActivityModelExporterTest {

	/**
	 * Properties come as name and value pairs in turn, for example "StageXPos", "96" becomes one
	 * property. An odd count throws on the last name.
	 */
	private static MIRActivityStep step(MIRDiModel model, String name, String nativeType, String... properties) {
		MIRActivityStep step = new MIRActivityStep();
		step.setName(name);
		step.setNativeType(nativeType);
		model.addActivityStep(step);
		for (int i = 0; i < properties.length; i += 2) {
			property(step, properties[i], properties[i + 1]);
		}
		return step;
	}

	private static void property(MIRElement element, String name, String value) {
		MIRPropertyValue property = new MIRPropertyValue();
		property.setName(name);
		property.setValue(value);
		element.addPropertyValue(property);
	}

	/**
	 * The reference links its two steps and is not added to the model. An empty condition marks a
	 * plain succession.
	 */
	private static void reference(MIRActivityStep from, MIRActivityStep to, String condition) {
		MIRStepReference reference = new MIRStepReference();
		reference.setCondition(condition);
		reference.addPredecessorStepElement(from);
		reference.addSuccessorStepElement(to);
	}

	private static NodeTypeWrapper node(ProcessTypeWrapper process, String label) {
		// Takes the first node whose LABEL equals the label. orElseThrow makes a missing node fail
		// the test.
		return process.getNodes().stream().filter(n -> label.equals(n.getParameterValue("LABEL"))).findFirst().orElseThrow();
	}

	private static List<String> connections(ProcessTypeWrapper process) {
		List<String> list = new ArrayList<>();
		for (ConnectionType connection : process.getProcessType().getConnection()) {
			// A connection without a CONDITION parameter yields "", so its string ends in a space,
			// for example "id1 -COMPONENT_OK-> id2 ".
			String condition = connection.getElementParameter().stream().filter(p -> p.getName().equals("CONDITION"))
					.map(ElementParameterType::getValue).findFirst().orElse("");
			list.add(connection.getSource() + " -" + connection.getConnectorName() + "-> " + connection.getTarget() + " " + condition);
		}
		return list;
	}

	@Test
	void exportsAJobSequenceAsTheNodesAndConnectionsOfAJob() {
		MIRDiDesignContent content = new MIRDiDesignContent();
		content.setName("nightly");
		MIRDiModel model = new MIRDiModel();
		model.setName("nightly");
		content.addModel(model);
		MIRDiDesignContent loadJob = new MIRDiDesignContent();
		loadJob.setName("customers_load");
		MIRDiEmbedding embedding = new MIRDiEmbedding();
		embedding.setName("Load customers");
		embedding.addClientDiDesignContent(content);
		embedding.addSupplierDiDesignContent(loadJob);
		MIRParameterDefinition dir = new MIRParameterDefinition();
		dir.setName("DIR");
		dir.setValue("/data");
		// The model's DIR parameter is what the Vars step's #DIR# refers to, and the export turns
		// it into context.DIR.
		dir.addDiModel(model);

		// StageXPos 96 becomes the node's x position, which is checked below.
		MIRActivityStep load = step(model, "Load customers", "JSJobActivity", "StageXPos", "96", "StageYPos", "160");
		MIRActivityStep mail = step(model, "Notify", "JSMailActivity", "RecipientAddress", "ops@example.com", "Subject", "Loaded");
		MIRActivityStep clean = step(model, "Clean up", "JSExecCmdActivity", "Path", "/bin/rm", "Parameters", "-f /tmp/work");
		MIRActivityStep vars = step(model, "Vars", "JSUserVarsActivity", "Vars.inbox", "#DIR#/in");
		MIRActivityStep files = step(model, "Each file", "JSStartLoopActivity", "LoopType", "1", "DelimitedLoopValues", "a.csv,b.csv");
		// The Java text holds "&amp;lt;", a twice-escaped "<".
		MIRActivityStep code = step(model, "Check", "Assignment", "ValuePair", "if (n &amp;lt; 2) n++;");
		reference(vars, load, "");
		reference(load, mail, "Executed OK");
		reference(load, clean, "Failed");
		reference(files, code, "");

		ProcessTypeWrapper process = new ActivityModelExporter().export(model, new ProcessTypeWrapper());

		NodeTypeWrapper run = node(process, "Load customers");
		assertEquals("tRunJob", run.getComponentName());
		// The node is expected to run the job whose ID comes from the name customers_load, the
		// design content the embedding points to.
		assertEquals(MIRTalendExport.getJobID("customers_load"), run.getParameterValue("PROCESS:PROCESS_TYPE_PROCESS"));
		assertEquals(96, run.getNode().getPosX());
		assertEquals("\"ops@example.com\"", node(process, "Notify").getParameterValue("TO"));
		assertEquals("\"/bin/rm -f /tmp/work\"", node(process, "Clean up").getParameterValue("COMMAND"));
		// The second element value of VARIABLES is the inbox value: "#DIR#/in" becomes context.DIR
		// + "/in".
		assertEquals("context.DIR + \"/in\"", node(process, "Vars").getNode().getElementParameter().stream()
				.filter(p -> p.getName().equals("VARIABLES")).findFirst().orElseThrow().getElementValue().get(1).getValue());
		assertEquals("\"a.csv,b.csv\"", node(process, "Each file").getParameterValue("VALUE"));
		// the value is decoded once: the text of the step was "&lt;" escaped
		assertEquals("if (n &lt; 2) n++;", node(process, "Check").getParameterValue("CODE"));

		List<String> links = connections(process);
		String job = run.getId(), each = node(process, "Each file").getId(), check = node(process, "Check").getId();
		assertTrue(links.contains(node(process, "Vars").getId() + " -COMPONENT_OK-> " + job + " "), links.toString());
		assertTrue(links.contains(job + " -COMPONENT_OK-> " + node(process, "Notify").getId() + " "), links.toString());
		// Each condition picks the connector. "Failed" becomes RUN_IF and keeps its condition,
		// "Executed OK" and an empty condition become COMPONENT_OK with none, and a loop start
		// becomes ITERATE.
		assertTrue(links.contains(job + " -RUN_IF-> " + node(process, "Clean up").getId() + " Failed"), links.toString());
		assertTrue(links.contains(each + " -ITERATE-> " + check + " "), links.toString());
		// Exactly four connections, one per reference, so the export adds no links of its own.
		assertEquals(4, links.size(), links.toString());
		// every step is noted for the user to check, in a note of the job
		assertTrue(process.getProcessType().getNote().get(0).getText().contains("Notify: Check component properties."));
	}
}
