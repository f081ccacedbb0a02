package MITI.sdk.mix;

import java.io.File;

import MITI.MIRException;
import MITI.sdk.MIRModel;

/** Writes a model to a model file that MIRMIXImport reads back. */
public class MIRMIXExport {
	/** Writes {@code model} to the file named {@code fileName}. */
	public void run(String fileName, MIRModel model) throws MIRException {
		MIRMixManager.write(model, new File(fileName));
	}
}
