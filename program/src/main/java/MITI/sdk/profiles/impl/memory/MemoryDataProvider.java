package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRContent;
import MITI.sdk.mix.MIRMixCache;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Gives a profiler the models held in memory by a mix cache: the definition of an object, the
 * object of a definition and the model of a content.
 */
public class MemoryDataProvider {

	private final MIRMixCache mixCache;

	public MemoryDataProvider(MIRMixCache mixCache) {
		this.mixCache = mixCache;
	}

	public ObjectDefinition getObjectDefinition(MIRObject object) throws MIRException {
		return mixCache.getObjectDefinition(object);
	}

	public MIRObject getMirObject(ObjectIdentifier identifier) throws MIRException {
		return mixCache.getMirObject(identifier);
	}

	/** The model of a content, loaded once; null for an object that is no content or a content without model. */
	public MIRModel loadModel(MIRObject content) throws MIRException {
		if (content instanceof MIRContent) {
			return mixCache.loadModel((MIRContent) content);
		}
		return null;
	}
}
