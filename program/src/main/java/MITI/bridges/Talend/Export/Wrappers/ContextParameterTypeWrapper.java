package MITI.bridges.Talend.Export.Wrappers;

import org.talend.designer.core.model.utils.emf.talendfile.ContextParameterType;
import org.talend.designer.core.model.utils.emf.talendfile.TalendFileFactory;

/**
 * A parameter of a job's context: its name, type and default value.
 */
public class ContextParameterTypeWrapper {

	private final ContextParameterType parameter = TalendFileFactory.eINSTANCE.createContextParameterType();

	public ContextParameterTypeWrapper(String name, String value) {
		parameter.setName(name);
		parameter.setType("id_String");
		parameter.setValue(value);
	}
}
