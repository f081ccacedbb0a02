package MITI.sdk.profiles;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMIXImport;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.MemoryDataProvider;

import java.io.File;

/**
 * Makes profilers over models in memory.
 */
public final class ProfilerFactory {

	private ProfilerFactory() {
	}

	/**
	 * A profiler over a model file (or the model file, else the multi-model file, of a project
	 * directory): its root is the model the file holds, the directory structure of a multi-model
	 * file.
	 */
	public static Profiler create(File modelFile) throws MIRException {
		if (!modelFile.exists()) {
			throw new MIRException("Model file not found: " + modelFile);
		}
		File file = modelFile;
		if (modelFile.isDirectory()) {
			file = MIRMixManager.getModelFile(modelFile).isFile() ? MIRMixManager.getModelFile(modelFile)
					: MIRMixManager.getMultiModelFile(modelFile);
		}
		MIRModel model = MIRMIXImport.load(file);
		return create(model, new MIRMixCache(new MIRMixManager(file)));
	}

	/** A profiler whose root is the model, with the other models it reaches loaded by the cache. */
	public static Profiler create(MIRModel model, MIRMixCache cache) throws MIRException {
		MIRProfiler profiler = new MIRProfiler(new MemoryDataProvider(cache));
		profiler.setRootModel(model);
		return profiler;
	}
}
