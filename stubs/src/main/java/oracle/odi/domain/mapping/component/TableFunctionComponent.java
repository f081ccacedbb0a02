package oracle.odi.domain.mapping.component;

import oracle.odi.domain.mapping.MapComponent;

/** Stand-in for the ODI SDK's table function component: it calls the database function {@code functionName}. */
public class TableFunctionComponent extends MapComponent {

	@Override
	public String getTypeName() {
		return "TABLEFUNCTION";
	}

	public String getFunctionName() {
		return attr("functionName");
	}
}
