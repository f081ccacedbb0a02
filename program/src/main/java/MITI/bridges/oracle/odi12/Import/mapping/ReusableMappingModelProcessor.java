/*
 * Imports reusable mappings through the component pipeline inherited from MappingModelProcessor,
 * with its own content lookup and model creation. getContent places the content in the global
 * reusable mappings folder when the mapping has no folder, and in the project's folder otherwise.
 * createProcessor adds input and output signature processors for types the base does not handle.
 * importMapping ties these together and passes the content explicitly, because this getContent
 * fills a local variable rather than the inherited content field. Processors are cached in the
 * inherited static map, so entries created here are shared with ordinary mapping imports.
 */
package MITI.bridges.oracle.odi12.Import.mapping;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi12.Import.LowMemoryStrategyProcessor;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator.MBI_ODI;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;

import oracle.odi.domain.adapter.project.IReusableMapping;
import oracle.odi.domain.mapping.IMapComponent;
import oracle.odi.domain.mapping.ReusableMapping;
import oracle.odi.domain.mapping.exception.MapComponentException;
import oracle.odi.domain.mapping.exception.MappingException;
import oracle.odi.domain.support.AbstractRepositoryEntity;

/**
 * PURPOSE: Generate reusable mapping model
 */
//-------------------------------------------------------------------------
public class ReusableMappingModelProcessor extends MappingModelProcessor
//-------------------------------------------------------------------------
{

	//-------------------------------------------------------------------------
	public ReusableMappingModelProcessor(LowMemoryStrategyProcessor importProcessor) throws MIRException
	//-------------------------------------------------------------------------
	{
		super(importProcessor); // base constructor
	}

	/**
	 * Only finds or creates the content and registers it, without building a model.
	 */
	public MIRContent createMappingContent(ReusableMapping mapping) throws MIRException
	{
		if (mapping.isShortcut())
			mapping = mapping.getShortcutBaseObject();
		return (MIRDiDesignContent)getContent(mapping);
	}
	//-------------------------------------------------------------------------
	public MIRContent importMapping(ReusableMapping mapping) throws MIRException
	//-------------------------------------------------------------------------
	{
		if (mapping.isShortcut())
			mapping = mapping.getShortcutBaseObject();
		MIRDiDesignContent content = (MIRDiDesignContent)getContent(mapping);
		MIRDiModel model = createMappingModel(content, mapping);
		if (model == null)
		{
			BridgeUtils.debugMsg("Mapping '" + mapping.getName() + "' was not imported");
			content.delete();
			content = null;
		}
		else
		{
			// Reached with the content from this class's getContent, not the inherited field.
			attachModelToContent(model, content);
			model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REUSABLE_MAPPING);
			// Matches what getNativeType returns, the simple class name of ReusableMapping.
			model.setNativeType("ReusableMapping");
		}
		return content;
	}

	//-------------------------------------------------------------------------
	protected AbstractComponentProcessor<?, ?> createProcessor(String imcode, IMapComponent component)
			throws MapComponentException, MappingException
	//-------------------------------------------------------------------------
	{
		// Base types take precedence, and signature processors are tried only when the base finds
		// none. Top-level signature components reach here under their own type name, for example
		// INPUTSIGNATURE.
		AbstractComponentProcessor processor = super.createProcessor(imcode, component);
		if (processor == null)
		{
			if (component.getTypeName().equals("INPUTSIGNATURE"))
			{
				processor = new InputSignatureProcessor();
			}
			else if (component.getTypeName().equals("OUTPUTSIGNATURE"))
			{
				processor = new OutputSignatureProcessor();
			}
		}
		return processor;
	}

	//-------------------------------------------------------------------------
	private MIRDiModel createMappingModel(MIRDiDesignContent content, ReusableMapping mapping) throws MIRException
	//-------------------------------------------------------------------------
	{
		MIRDiModel model = null;
		// Unlike the base version, this method does not catch WrongMappingModelException. A
		// projector without a processor therefore ends importMapping with that exception instead
		// of returning a partial model.
		String mappingPath = getDirectoryProcessor().getReusableMappingsPath(mapping);
		MBI_ODI.DBG_MAPPING_IMPORTING.log(mappingPath);
		model = initMIRQueryMapping(content, mapping);
		try
		{
			importComponents(mapping.getComponents(), model, content);
		}
		catch (MapComponentException e)
		{
			BLIB.DBG_DEBUG.log(e, "Map Component Exception");
		}
		catch (MappingException e)
		{
			BLIB.DBG_DEBUG.log(e, "Mapping Exception");
		}

		return model;
	}

	//-------------------------------------------------------------------------
	protected String getName(AbstractRepositoryEntity me)
	//-------------------------------------------------------------------------
	{
		return ((ReusableMapping)me).getName();
	}

	//-------------------------------------------------------------------------
	protected String getDescription(AbstractRepositoryEntity me)
	//-------------------------------------------------------------------------
	{
		return ((ReusableMapping)me).getDescription();
	}

	//-------------------------------------------------------------------------
	protected String getNativeType(AbstractRepositoryEntity me)
	//-------------------------------------------------------------------------
	{
		return ReusableMapping.class.getSimpleName().toString();
	}

	//-------------------------------------------------------------------------
	public MIRContent getContent(AbstractRepositoryEntity entity)
	//-------------------------------------------------------------------------
	{
		// Any entity other than a ReusableMapping is rejected with IllegalStateException. The
		// shortcut base is used for naming, the project folder lookup, content creation and
		// registration. The content's native type is set whether the content was reused or newly
		// created. If no folder is found, it throws IllegalStateException.
		if (entity instanceof ReusableMapping)
		{
			ReusableMapping mapping = (ReusableMapping)entity;
			if (mapping.isShortcut())
				entity = mapping.getShortcutBaseObject();
			// A local variable, so the inherited content field keeps whatever value it had before.
			MIRDiDesignContent content = null;
			MIRFolder folder_content = null;
			// the folder check is made on the mapping as given, the lookup on its shortcut base
			if (((IReusableMapping)mapping).getFolder() == null)
				folder_content = getDirectoryProcessor().getGlobalReusableMappingsFolder();
			else
				folder_content = getDirectoryProcessor().getProjectReusableMappingsFolder((ReusableMapping)entity);

			if (folder_content != null)
			{
				MIRFolderContent mirContent = folder_content.getFolderContent(getName(entity));
				if (mirContent instanceof MIRDiDesignContent)
					content = (MIRDiDesignContent)mirContent;
				else
				{
					content = new MIRDiDesignContent();
					initContent(folder_content, content, entity);
				}
				content.setNativeType(getNativeType(entity));
				getImportProcessor().registerExecutableId(entity, content);
			}
			else
				throw new java.lang.IllegalStateException(MBI_ODI.DBG_MAPPING_FOLDER_NOTFOUND.getMessage(getName(entity)));
			return content;
		}
		else
			throw new java.lang.IllegalStateException("Wrong reusable component instance!");
	}
}
