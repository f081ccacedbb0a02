/*
 * Configures the shared ODI post-processor for ODI 12: it builds the design-tree embedding from
 * the mix manager, parses feature-map expressions with the ODI mapping expression parser, names
 * model contents after the IMV folder, and assigns dedicated profile IDs to mapping and
 * reusable-mapping models.
 */
package MITI.bridges.oracle.odi12.Import.PostProcessor;

import MITI.EtlBridgeLib.DesignTreeEmbedding;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parsing.MappingExpressionParser;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.oracle.odi.common.postprocessor.ODIPostProcessor;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ODI12PostProcessor extends ODIPostProcessor 
{
    public ODI12PostProcessor(MIRLogger logger, MIRMixManager manager,
            ArrayList<MIRParameterFinder> builtInParameterFinders,
            int IntervalMvRelPolicy, MIRDirectoryStructureModel struct, List<MIRFolderContent> discoveredModels, 
            AbstractMetadataImporter.ContextEvaluator contextEvaluator,String imvFolderName, Map<String, String> properties)
	{
		super(logger, manager, builtInParameterFinders, IntervalMvRelPolicy, struct,
                new DesignTreeEmbedding(manager), discoveredModels,
				contextEvaluator, imvFolderName, properties);
	}

    protected MappingExpressionParser getMappingExpressionParser(MIRFeatureMap fm)
    {
        // The database type handed to the parser is taken from the feature map's transformation
        // expression.
        return new ODIMappingExpressionParser(this, imvParserType, getTransformationExpressionDbType(fm));
    }

    /**
     * For example, a store content named SALES with folder IMV yields SALES_IMV.
     */
    protected String getModelNativeId(MIRStoreContent mc, String imvFolderName)
    {
        return mc.getName() + "_" + imvFolderName;
    }

	@Override
	protected int getModelProfileId(MIRModel mdl)
	{
		// Native types compare case-insensitively; any type other than the two mapping kinds falls
		// back to the inherited profile choice.
		if(mdl.getNativeType().equalsIgnoreCase("ReusableMapping"))
			return ProfileIds.ORACLE_DATA_INTEGRATOR__REUSABLE_MAPPING;
		else if(mdl.getNativeType().equalsIgnoreCase("Mapping"))
			return ProfileIds.ORACLE_DATA_INTEGRATOR__MAPPING;
		else
			return super.getModelProfileId(mdl);
	}

}
