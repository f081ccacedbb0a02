package MITI.EtlBridgeLib;

import java.util.HashMap;
import java.util.Map;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;

/**
 * The models that design trees embed (reusable mappings, shared data flows), loaded once from the
 * multi-model files and kept while a design tree is processed.
 */
public class DesignTreeEmbedding {
	private final MIRMixManager mixManager;
	private final Map<MIRContent, MIRModel> models = new HashMap<>();

	public DesignTreeEmbedding(MIRMixManager mixManager) {
		this.mixManager = mixManager;
	}

	/** The model of a content: the one it holds, else loaded once. */
	public MIRModel getEmbeddedModel(MIRContent content) throws MIRException {
		MIRModel model = content.getModel();
		if (model != null)
			return model;
		model = models.get(content);
		if (model == null && mixManager != null) {
			model = mixManager.loadModel(content);
			models.put(content, model);
		}
		return model;
	}
}
