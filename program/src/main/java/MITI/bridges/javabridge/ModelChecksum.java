package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.checksum.MixChecksum;

/**
 * A bridge that computes the checksum of the models it imports, to tell whether a new import
 * changed anything.
 */
public interface ModelChecksum {

	MixChecksum compute(MIRModel model) throws MIRException;
}
