package MITI.bridges.MetaIntegrationGlossary.Export;

import MITI.MIRException;
import MITI.sdk.MIRGlossaryModel;
import MITI.sdk.MIRModel;

/**
 * Turns a model into a glossary model.
 */
public interface IGlossaryConverter {

	MIRGlossaryModel convert(MIRModel model) throws MIRException;
}
