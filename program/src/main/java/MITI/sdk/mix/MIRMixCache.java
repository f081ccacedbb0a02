package MITI.sdk.mix;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import MITI.MIRException;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * The models of a multi-model loaded through a MIRMixManager, and the identifiers of their
 * objects: a model id (the order in which the cache met the model) and an object id (the
 * position of the object in the depth traversal of its model, 0 for the model itself).
 */
public class MIRMixCache {
	private final MIRMixManager mixManager;
	private final List<Indexed> models = new ArrayList<>();
	private final Map<MIRModel, Indexed> byModel = new IdentityHashMap<>();

	/** A model and its objects in traversal order. */
	private static final class Indexed {
		final int id;
		final MIRModel model;
		final List<MIRObject> objects = new ArrayList<>();
		final Map<MIRObject, Integer> positions = new IdentityHashMap<>();

		Indexed(int id, MIRModel model) {
			this.id = id;
			this.model = model;
			index(model);
		}

		private void index(MIRObject o) {
			if (positions.containsKey(o))
				return;
			positions.put(o, objects.size());
			objects.add(o);
			for (MIRObject child : o.getChildren())
				index(child);
		}

		/** The position of an object, indexing objects added to the model since. */
		int position(MIRObject o) {
			Integer p = positions.get(o);
			if (p == null) {
				index(o);
				p = positions.get(o);
			}
			return p;
		}
	}

	public MIRMixCache(MIRMixManager mixManager) {
		this.mixManager = mixManager;
	}

	/** The model of a content, loaded once through the mix manager; null when it has none. */
	public MIRModel loadModel(MIRContent content) throws MIRException {
		MIRModel model = mixManager.loadModel(content);
		if (model != null)
			register(model);
		return model;
	}

	private Indexed register(MIRModel model) {
		Indexed indexed = byModel.get(model);
		if (indexed == null) {
			indexed = new Indexed(models.size(), model);
			models.add(indexed);
			byModel.put(model, indexed);
		}
		return indexed;
	}

	/** The identifier, element type and name of an object of a model met by this cache. */
	public ObjectDefinition getObjectDefinition(MIRObject object) throws MIRException {
		MIRModel model = object.getRootModel();
		if (model == null)
			throw new MIRException("Object outside any model: " + object);
		Indexed indexed = register(model);
		return new ObjectDefinition(indexed.id, indexed.position(object), object.getElementType(), object.getName());
	}

	/** The object of an identifier given by getObjectDefinition; null when unknown. */
	public MIRObject getMirObject(ObjectIdentifier identifier) {
		int m = identifier.getModelId();
		if (m < 0 || m >= models.size())
			return null;
		Indexed indexed = models.get(m);
		int o = identifier.getObjectId();
		return o >= 0 && o < indexed.objects.size() ? indexed.objects.get(o) : null;
	}
}
