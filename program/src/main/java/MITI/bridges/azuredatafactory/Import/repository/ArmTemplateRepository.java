/*
 * Builds an in-memory entity repository from the ARM template file "arm_template.json" in a work
 * directory, with no client connection. The constructor parses the template, then gives each
 * resource a short name and an id under one synthetic resource group and the template's factory.
 * It also runs dynamic-content processing on each resource, passing itself so the processing can
 * reach template parameters. Later lookups (loadFactory, getEntity, getFactories) only read the
 * parsed resource list and never reload the file.
 */
package MITI.bridges.azuredatafactory.Import.repository;

import static MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType.FACTORIES;
import static MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType.RESOURCE_GROUPS;
import static MITI.bridges.azuredatafactory.Import.entity.properties.deserializer.DynamicContentProcessor.processDynamicContent;
import static MITI.messages.MIRMircrosoftAzureDataFactory.MBI_ADF.ERROR_ARM_TEMPLATE_IMPORT;

import MITI.MIRException;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityId;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;
import MITI.bridges.azuredatafactory.Import.entity.arm.ArmTemplate;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Resources are parsed and renamed once in the constructor, so every later query works on the same
 * resource objects.
 */
public class ArmTemplateRepository implements IRepository {
	/**
	 * Stays null only when no template was read; the constructor throws on a missing file or a
	 * read or parse failure.
	 */
	ArmTemplate armTeplate = null;
	public ArmTemplateRepository(File workdir) throws MIRException, JsonParseException, JsonMappingException, IOException {
		File armTemplateFile = new File(workdir, "arm_template.json");
		// extracts the entity name from "[concat(parameters('...'), '/name')]"
		Pattern factoryNamePattern = Pattern.compile("\\[concat\\(parameters\\('\\w+'\\), '/(.+)'\\)\\]");
		if(!armTemplateFile.exists() || armTemplateFile.isDirectory()) {
			// The message names the work directory rather than the file itself.
			throw new MIRException("Arm template file " + workdir.getPath() + " can not be read");
		}
		try {
			// The template bytes are decoded as UTF-8.
			String json = new String(Files.readAllBytes(armTemplateFile.toPath()), StandardCharsets.UTF_8);
			if(json!=null) {
				ObjectMapper mapper = new ObjectMapper();
				// Case-insensitive binding lets JSON property names match the entity fields
				// regardless of capitalization.
				mapper.configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true);
				armTeplate = mapper.readValue(json, ArmTemplate.class);
			}
		} catch(IOException e) {
			ERROR_ARM_TEMPLATE_IMPORT.log(e.getMessage());
			throw new MIRException("Unable to create Arm Template Repository");
		}
		if(armTeplate!=null) {
			String factoryName = armTeplate.factoryName;
			for(BasicEntity e: armTeplate.resource) {
				Matcher factoryMathcer = factoryNamePattern.matcher(e.getName());
				if(factoryMathcer.find()) {
					String fName = factoryMathcer.group(1);
					e.setName(fName);
					String type = e.getType();
					String prefix = String
							.format("%s/%s/%s/%s", RESOURCE_GROUPS.getTypeText(), "armTemplate", FACTORIES.getTypeText(), factoryName);
					// The type's last path segment becomes the collection name: type
					// "Microsoft.DataFactory/factories/pipelines" with name Load gives postfix
					// "/pipelines/Load".
					String postfix = String.format("/%s/%s", type.substring(type.lastIndexOf("/") + 1), fName);
					e.setTheId(prefix + postfix);
					// Runs only after the id and name are set, because processing receives this
					// repository to resolve template parameters.
					processDynamicContent(e, this);
				} else {
					// A single resource whose name does not match the pattern aborts construction
					// of the whole repository.
					throw new MIRException("Can not parse factory name " + factoryName);
				}
			}
		}
	}
	
	public String getArmParameterValue(String key) {
		return armTeplate.getParameterValue(key);
	}

	@Override
	public String getName() {
		return "Arm Template";
	}
	

	@Override
	public Collection<? extends BasicEntity> loadFactory(EntityId df, List<EntityType> types) {
		List<BasicEntity> l = new ArrayList<BasicEntity>();
		for(EntityType type : types) {
			for(BasicEntity e : armTeplate.resource) {
				if(e.getEntityId().getEntityType()==type) {
					l.add(e);
				}
			}
		}
		return l;
	}

	@Override
	public BasicEntity getEntity(EntityId entityId) {
		// Linear scan by id equality; returns null when no resource matches.
		return armTeplate.resource.stream().filter(entry->entry.getEntityId().equals(entityId)).findAny().orElse(null);
	}

	@Override
	public Collection<? extends BasicEntity> getFactories() {
		// A bare entity whose id matches the prefix given to every resource, so it acts as the
		// parent factory of all of them.
		BasicEntity entityId = new BasicEntity();
		entityId.setTheId(String.format("%s/%s/%s/%s",  RESOURCE_GROUPS.getTypeText(), "armTemplate", FACTORIES.getTypeText(), armTeplate.factoryName));
		return Collections.singleton(entityId);
	}
}
