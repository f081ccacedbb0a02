/*
 * Rewrites parameter references inside an entity's DynamicContent values by reflection.
 * traverseFields visits every field and recurses into property, dataset, file-location and
 * linked-service objects and into collection elements of the first three kinds. For each
 * DynamicContent it finds, it first replaces an ARM parameters reference with its looked-up value
 * when the repository is an ArmTemplateRepository. It then asks an IPrefixProvider for an old/new
 * prefix pair and replaces references to the entity's parameters.
 */
package MITI.bridges.azuredatafactory.Import.entity.properties.deserializer;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;
import MITI.bridges.azuredatafactory.Import.entity.activity.PipelineActivity;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.CopyActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.DataflowActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.copyactivity.Connection;
import MITI.bridges.azuredatafactory.Import.entity.dataset.location.BasicFileLocation;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.linkedservice.typeproperties.BasicLinkedServiceTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.BasicEntityProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.PipelineProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.TriggerProperties;
import MITI.bridges.azuredatafactory.Import.repository.ArmTemplateRepository;
import MITI.bridges.azuredatafactory.Import.repository.IRepository;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicContentProcessor implements IPropertyValueProcessor {

	// Parameter prefix string
	public static class ParameterPrefix {
		/**
		 * old is the reference prefix searched for in the expression text, and nw is written after
		 * a literal $ in place of it and the following dot.
		 */
		public String  old, nw;
	}

	/**
	 * Captures the name in an ARM reference such as [parameters('name')], and find() matches it
	 * anywhere in the string.
	 */
	static private Pattern armParameters=Pattern.compile("\\[parameters\\('(.+)'\\)\\]");
	// class that assures providing new and old prefixes for parameters
	// replacement to single provider
	public static interface IPrefixProvider {
		public ParameterPrefix getPrefixDynamicContent(Field field);
	}

	/**
	 * Returns the same pair for every field and never null, so every DynamicContent this provider
	 * reaches is rewritten.
	 */
	public static class BasicPrefixProvider implements IPrefixProvider {
		private String oldPrefix, newPrefix;
		public BasicPrefixProvider(String oldPrefix, String newPrefix) {
			super();
			this.oldPrefix = oldPrefix;
			this.newPrefix = newPrefix;
		}

		public void setNewPrefix(String newPrefix) {
			this.newPrefix = newPrefix;
		}

		@Override
		public ParameterPrefix getPrefixDynamicContent(Field field) {
			ParameterPrefix  ret=new ParameterPrefix();
			ret.old=oldPrefix;
			ret.nw =newPrefix;
			return ret;
		}
	}

	private DynamicContentProcessor() {
	}

	private static List<Field> getAllFields(List<Field> fields, Class<?> type) {
		fields.addAll(Arrays.asList(type.getDeclaredFields()));

		if (type.getSuperclass() != null) {
			getAllFields(fields, type.getSuperclass());
		}

		return fields;
	}
	/**
	 * Recursive method for processor
	 */
	private static void traverseFields(String entityName, List<EntityParameter> params, Object entity, IPrefixProvider prefixProvider,IRepository repository) {
		// Objects of any other type are not entered. A field that cannot be read is printed and
		// skipped, and the walk continues.
		Class<?> cls = entity.getClass();
		List<Field>	fieldList = getAllFields(new LinkedList<>(),cls);
		for (Field f : fieldList) {
			f.setAccessible(true);
			Object o;
			try {
				o = f.get(entity);
				if(o==null) continue;
				if(o instanceof DynamicContent) {
					DynamicContent dc=(DynamicContent) o;
					String       s  = dc.getValue();
					// The ARM lookup runs before prefix rewriting and sets both texts, which also
					// marks the content as an expression. The looked-up value is therefore what
					// gets rewritten below.
					if(repository instanceof ArmTemplateRepository && !s.isEmpty()) {
						ArmTemplateRepository atr= (ArmTemplateRepository)repository;
						Matcher m = armParameters.matcher(s);
						if(m.find()) {
							String v=atr.getArmParameterValue(m.group(1));
							dc.setOriginalValue(v);
							dc.setValue(v);
						}
					}
					ParameterPrefix p = prefixProvider.getPrefixDynamicContent(f);
					// A null pair means the provider does not apply to this field, so the content
					// is left unchanged.
					if(p!=null) {
						processDynamicContent(params,dc, p);
					}
				} else {
					if (o instanceof BasicEntityProperties || o instanceof BasicDatasetTypeProperties || o instanceof BasicFileLocation || o instanceof LinkedServiceProperties) {
						traverseFields(entityName,params,o,prefixProvider,repository);
					}
					if (o instanceof Collection) {
						Collection<?> c = (Collection<?>) o;
						for (Object eo : c) {
							if (!(eo instanceof BasicEntityProperties) && !(eo instanceof BasicDatasetTypeProperties) && !(eo instanceof BasicFileLocation)) continue;
							traverseFields(entityName,params,eo,prefixProvider,repository);
						}
					}
				}
			} catch (IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	private static void processDynamicContent(List<EntityParameter> entParams,DynamicContent dc, ParameterPrefix prefix) {
		String original = dc.getOriginalValue();
		if (dc.isExpression() || original.contains("@")) {
			if (original.contains("@")) {
				int at = original.indexOf("@");
				original = original.substring(0, at) + original.substring(at + 1);
				if (original.startsWith("@", at)) {
					dc.setValue(original);
					return;
				}
			}
			for (EntityParameter param : entParams) {
				String name = param.getName();
				// Matches the quoted old prefix plus the name, with optional braces around them,
				// and replacements accumulate across parameters. For example, with old
				// 'pipeline().parameters', new 'P_ds1_' and parameter 'path', the text
				// '{pipeline().parameters.path}' becomes '$P_ds1_path'.
				original =  original.replaceAll("\\x7B{0,1}" + Pattern.quote(prefix.old + "." + name) + "\\x7D{0,1}","\\$" + prefix.nw + name);
				dc.setValue(original);
			}
		}
	}

	/**
	 * Use of two providers one for every type
	 * of entity
	 *
	 * @param entity
	 */
	@SuppressWarnings("unused")
	public static void processDynamicContent(BasicEntity entity,IPrefixProvider prefixProvider,IRepository repository) {

		if (entity == null) return;

		// The entity, its properties and its parameter list must not be null. The whole entity is
		// walked only when it declares parameters, but the type-specific walks below run even when
		// it declares none.
		List<EntityParameter> ep=entity.getProperties().getParameters();
		if(ep.size()>0) {
			traverseFields(entity.getName(), ep,entity,prefixProvider,repository);
		}
		// Each pipeline reference of a trigger and its parameter entries are walked with the
		// caller's provider and the trigger's own parameters.
		if (entity.getEntityId().getEntityType() == BasicEntity.EntityType.TRIGGERS) {
			TriggerProperties cp = (TriggerProperties) entity.getProperties(); // cp stands for concrete properties
			for (TriggerProperties.PipelineRef pr : cp.getPipelines()) {
				traverseFields(entity.getName(), ep, pr,prefixProvider,repository);
				for(EntityParameter  pp: pr.getParameters()) traverseFields(entity.getName(), ep, pp,prefixProvider,repository);
			}
		}
		if (entity.getEntityId().getEntityType() == BasicEntity.EntityType.LINKED_SERVICES) {
			LinkedServiceProperties lsp = (LinkedServiceProperties) entity.getProperties();
			BasicLinkedServiceTypeProperties ltp = lsp.getTypedProperties();
			traverseFields(entity.getName(), ep, ltp,prefixProvider,repository);
		}
		if (entity.getEntityId().getEntityType() == BasicEntity.EntityType.PIPELINES) {
			PipelineProperties cp = (PipelineProperties) entity.getProperties();
			/**
			 * Pipeline case is interesting because activities in pipeline
			 * could reference pipeline parameters.
			 */
			BasicPrefixProvider  acprefixProvider=new   BasicPrefixProvider("pipeline().parameters","");
			// References inside activities use a fixed provider that turns
			// 'pipeline().parameters.X' into '$X' with no entity prefix. It still matches only
			// names among the pipeline's parameters.
			for (PipelineActivity pa : cp.getActivities()) {
				List<PipelineActivity.DatasetReference> ref = pa.getInputs();
				// Outputs are added to the inputs list so that the dataset references of both are
				// walked in one loop.
				ref.addAll(pa.getOutputs());
				for(PipelineActivity.DatasetReference r: ref) {
					for(EntityParameter pp: r.getParameters()) {
						traverseFields(entity.getName(), ep, pp,acprefixProvider,repository);
					}
				}
				// Dataflow activities walk the parameters of each dataset source in the data flow
				// reference, and copy activities walk the sink and then the source connection
				// properties.
				if (pa.getType() == PipelineActivity.ActivityType.EXECUTE_DATAFLOW) {
					DataflowActivityTypeProperties catp = (DataflowActivityTypeProperties) pa.getTypeProperties();
					List<DataflowActivityTypeProperties.DataFlowSource> map = catp.getDataFlowReference().getDatasetParameters();
					for(DataflowActivityTypeProperties.DataFlowSource v: map)
						for(EntityParameter pp: v.getParameters())
							traverseFields(entity.getName(), ep, pp,acprefixProvider,repository);
				} else if (pa.getType() == PipelineActivity.ActivityType.COPY) {
					CopyActivityTypeProperties catp = (CopyActivityTypeProperties) pa.getTypeProperties();
					Connection c = catp.getSinkConnectionProperties();
					traverseFields(entity.getName(), ep, c,acprefixProvider,repository);
					c = catp.getSourceConnectionProperties();
					traverseFields(entity.getName(), ep, c,acprefixProvider,repository);
				}
			}
		}

	}

	/**
	 * Builds a provider driven by DynamicContentProcessorMarker. A marked field gets old =
	 * parameterPfx and new = newPfx + '_' + entity name + '_', so newPfx 'p' with entity 'ds1'
	 * gives 'p_ds1_'. An unmarked field gets null and is not rewritten.
	 */
	public static void processDynamicContent(BasicEntity entity, final IRepository repository) {
		if (entity == null) return;
		processDynamicContent(entity,new IPrefixProvider() {

			@Override
			public ParameterPrefix getPrefixDynamicContent(Field field) {
				if(field.isAnnotationPresent(DynamicContentProcessorMarker.class)) {
					DynamicContentProcessorMarker  marker = field.getAnnotation(DynamicContentProcessorMarker.class);
					ParameterPrefix  ret=new  ParameterPrefix();
					ret.old=marker.parameterPfx();
					ret.nw =marker.newPfx()+"_"+entity.getName()+"_";
					return ret;
				}
				return null;
			}
		},repository);
	}

	@Override
	public boolean updateFieldValue(BasicEntity entity, Object arg0, Field arg1, DynamicContentProcessorMarker arg2) {
		return false;
	}



}
