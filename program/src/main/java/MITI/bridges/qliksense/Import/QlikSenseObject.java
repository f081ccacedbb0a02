package MITI.bridges.qliksense.Import;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An object of a Qlik Sense app, with its name and the expression that computes the name. */
public class QlikSenseObject {

	private String name;
	private String nameExpression;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNameExpression() {
		return nameExpression;
	}

	public void setNameExpression(String nameExpression) {
		this.nameExpression = nameExpression;
	}

	/**
	 * An object of a sheet (a chart, a table, a text, a filter pane): what it extends, its text, its
	 * calculation condition, and its dimensions and measures, from the app's library (by id, with
	 * their calculation condition) or inline (with their field expressions and labels).
	 */
	public static class SheetObject extends QlikSenseObject {
		public String extendsId;
		public String text;
		public String calcCondition;
		public Map<String, String> dimensionIds = new HashMap<>();
		public Map<String, String> measureIds = new HashMap<>();
		public List<DimensionFieldExpression> dimensionFieldExpresions = new ArrayList<>();
		public List<String> dimensionFieldLables = new ArrayList<>();
		public List<MeasureFieldExpression> measureFieldExpressions = new ArrayList<>();

		/** A dimension's field and the expression that reads it. */
		public static class DimensionFieldExpression {
			public final String field;
			public final String expression;

			public DimensionFieldExpression(String field, String expression) {
				this.field = field;
				this.expression = expression;
			}
		}

		/** A measure's label and its expressions. */
		public static class MeasureFieldExpression {
			public String label;
			public List<String> measureFieldExpressions = new ArrayList<>();
		}
	}
}
