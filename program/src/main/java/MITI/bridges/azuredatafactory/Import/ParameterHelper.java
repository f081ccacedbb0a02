package MITI.bridges.azuredatafactory.Import;

import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.EntityParameter;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRParameterDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the parameters of entities and of references to them into parameter definitions, named
 * as the references to them read once DynamicContentProcessor has rewritten them.
 */
public class ParameterHelper {

	/**
	 * A pipeline's parameters keep their names (pipeline().parameters.x reads $x); those of another
	 * entity take the prefix of its dataset() references, e.g. dataset_Orders_x.
	 */
	public static String getParameterNamePrefix(BasicEntity entity) {
		return entity.getEntityId().getEntityType() == BasicEntity.EntityType.PIPELINES ? "" : "dataset_" + entity.getName() + "_";
	}

	public static void addParametersToModel(BasicEntity entity, MIRDiModel model) {
		if (entity != null) {
			addParametersToModel(entity, model, getParameterNamePrefix(entity));
		}
	}

	/**
	 * Adds or updates one definition per parameter of the entity; a null entity adds none.
	 */
	public static void addParametersToModel(BasicEntity entity, MIRDiModel model, String prefix) {
		if (entity == null) {
			return;
		}
		for (MIRParameterDefinition definition : convertToParameterDefinitions(entity.getProperties().getParameters(), prefix)) {
			MIRParameterDefinition existing = model.getParameterDefinition(definition.getName());
			if (existing == null) {
				model.addParameterDefinition(definition);
			} else {
				existing.setValue(definition.getValue());
			}
		}
	}

	/**
	 * @param parameters the EntityParameter items: the values a reference passes, or an entity's
	 *        parameters with their default values
	 */
	public static List<MIRParameterDefinition> convertToParameterDefinitions(List<?> parameters, String prefix) {
		List<MIRParameterDefinition> definitions = new ArrayList<>();
		for (Object o : parameters) {
			if (o instanceof EntityParameter) {
				EntityParameter parameter = (EntityParameter) o;
				MIRParameterDefinition definition = new MIRParameterDefinition();
				definition.setName(prefix + parameter.getName());
				definition.setValue(parameter.getDefaultValue());
				definitions.add(definition);
			}
		}
		return definitions;
	}
}
