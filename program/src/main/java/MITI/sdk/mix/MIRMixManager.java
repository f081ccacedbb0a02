package MITI.sdk.mix;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import MITI.MIRException;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.util.ObjectCollector;

/**
 * Saves and loads models with Java serialization of the model graph.
 * <p>
 * A single model lives in one model file. A multi-model is a multi-model file holding the
 * directory structure (folders, contents, connections) and, beside it in the folder
 * "&lt;file name&gt;.models", one model file per content. A model file holds only its model: links
 * to objects of the directory structure and to other models are left out and restored on load
 * (the content of a loaded model is the content it was loaded for).
 */
public class MIRMixManager {
	/** Name of the model file in a project directory. */
	private static final String MODEL_FILE_NAME = "model.mir";
	/** Name of the multi-model file in a project directory. */
	public static final String MULTI_MODEL_FILE_NAME = "multimodel.mir";

	private final File multiModelFile;

	/**
	 * A manager of the multi-model file {@code file}, or of the multi-model file of the project
	 * directory {@code file} (see {@link #getMultiModelFile(File)}).
	 */
	public MIRMixManager(File file) {
		this.multiModelFile = getMultiModelFile(file);
	}

	/** The model file of a project: "model.mir" in a project directory, else the file itself. */
	public static File getModelFile(File projectFile) {
		return projectFile.isDirectory() ? new File(projectFile, MODEL_FILE_NAME) : projectFile;
	}

	/** The multi-model file of a project: "multimodel.mir" in a project directory, else the file itself. */
	public static File getMultiModelFile(File projectFile) {
		return projectFile.isDirectory() ? new File(projectFile, MULTI_MODEL_FILE_NAME) : projectFile;
	}

	public File getMultiModelFile() {
		return multiModelFile;
	}

	/** The folder holding the model files of the contents. */
	private File getModelDirectory() {
		return new File(multiModelFile.getPath() + ".models");
	}

	/** The model file of a content (it may not exist yet). */
	public File getFile(MIRContent content) {
		return new File(getModelDirectory(), "content" + content.getSequence() + ".mir");
	}

	/**
	 * Writes the directory structure to the multi-model file, and the model each of its contents
	 * holds in memory to the model file of the content.
	 */
	public void saveDirectoryStructure(MIRDirectoryStructureModel directoryStructure) throws MIRException {
		for (Object o : new ObjectCollector(new short[] { 159 }).collect(directoryStructure)) {
			MIRContent content = (MIRContent) o;
			if (content.getModel() != null)
				saveModel(content);
		}
		write(directoryStructure, multiModelFile);
	}

	/** Reads the directory structure of the multi-model file; null when the file does not exist. */
	public MIRDirectoryStructureModel loadDirectoryStructure() throws MIRException {
		if (!multiModelFile.isFile())
			return null;
		MIRObject o = read(multiModelFile);
		if (!(o instanceof MIRDirectoryStructureModel))
			throw new MIRException("Not a multi-model file: " + multiModelFile);
		return (MIRDirectoryStructureModel) o;
	}

	/** Writes the model of a content to the model file of the content. */
	public void saveModel(MIRContent content) throws MIRException {
		saveModel(content, getFile(content));
	}

	/** Writes the model of a content to {@code file}. */
	public void saveModel(MIRContent content, File file) throws MIRException {
		MIRModel model = content.getModel();
		if (model == null)
			throw new MIRException("Content without model: " + content.getName());
		write(model, file);
	}

	/**
	 * Writes the model of a content as it is now, while it is still being built (it is saved again
	 * when complete); the model stays attached to the content.
	 */
	public void savePartialModel(MIRContent content) throws MIRException {
		saveModel(content);
	}

	/** Copies a model file to the model file of a content, replacing the model held by the content. */
	public void copyModel(MIRContent content, File modelFile) throws MIRException {
		File target = getFile(content);
		try {
			Files.createDirectories(target.getAbsoluteFile().getParentFile().toPath());
			Files.copy(modelFile.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new MIRException("Cannot copy " + modelFile + " to " + target, e);
		}
		content.removeModel();
	}

	/**
	 * The model of a content: the one it holds, else the one read from its model file and attached
	 * to it; null when there is neither.
	 */
	public MIRModel loadModel(MIRContent content) throws MIRException {
		MIRModel model = content.getModel();
		if (model != null)
			return model;
		File file = getFile(content);
		if (!file.isFile())
			return null;
		model = load(file);
		content.addModel(model);
		return model;
	}

	/** Reads a model file. */
	static MIRModel load(File file) throws MIRException {
		MIRObject o = read(file);
		if (!(o instanceof MIRModel))
			throw new MIRException("Not a model file: " + file);
		return (MIRModel) o;
	}

	/** Stack size for serialization, which recurses along the links of the model graph. */
	private static final long STACK_SIZE = 1L << 30;

	/** An input/output step run on its own thread with a large stack. */
	private interface Step<T> {
		T run() throws Exception;
	}

	private static <T> T onLargeStack(Step<T> step, String what) throws MIRException {
		Object[] result = new Object[1];
		Throwable[] failure = new Throwable[1];
		Thread thread = new Thread(null, () -> {
			try {
				result[0] = step.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
		}, "mix-io", STACK_SIZE);
		thread.start();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new MIRException(what + ": interrupted", e);
		}
		if (failure[0] instanceof MIRException)
			throw (MIRException) failure[0];
		if (failure[0] != null)
			throw new MIRException(what + ": " + failure[0], failure[0]);
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/**
	 * Serializes {@code root} to {@code file}. Other models, and for a model that is not a directory
	 * structure the objects of the directory structure, are written as null.
	 */
	static void write(MIRObject root, File file) throws MIRException {
		onLargeStack(() -> {
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null)
				Files.createDirectories(parent.toPath());
			try (OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
					ObjectOutputStream out = new ModelOutputStream(os, root)) {
				out.writeObject(root);
			}
			return null;
		}, "Cannot write model file " + file);
	}

	/** Deserializes the object written by {@link #write}. */
	static MIRObject read(File file) throws MIRException {
		return onLargeStack(() -> {
			try (InputStream is = new BufferedInputStream(new FileInputStream(file));
					ObjectInputStream in = new ObjectInputStream(is)) {
				return (MIRObject) in.readObject();
			}
		}, "Cannot read model file " + file);
	}

	/** An object stream that leaves out what lies outside the model written. */
	private static final class ModelOutputStream extends ObjectOutputStream {
		private final MIRObject root;
		private final boolean directory;

		ModelOutputStream(OutputStream out, MIRObject root) throws IOException {
			super(out);
			this.root = root;
			this.directory = root instanceof MIRDirectoryStructureModel;
			enableReplaceObject(true);
		}

		@Override
		protected Object replaceObject(Object o) throws IOException {
			if (o == root)
				return o;
			if (o instanceof MIRModel)
				return null;
			if (!directory && (o instanceof MIRFolderContent || o instanceof MIRConnection))
				return null;
			return o;
		}
	}
}
