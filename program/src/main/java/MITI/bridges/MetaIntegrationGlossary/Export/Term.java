package MITI.bridges.MetaIntegrationGlossary.Export;

import java.util.ArrayList;
import java.util.List;

/**
 * A term of a category, with the descriptions the objects it stands for have in each model.
 */
public class Term extends NamespaceElement {

	private Category category = null;
	private String type = "";
	/** Pairs of model path and description, in the order they came. */
	private final List<String[]> descriptions = new ArrayList<String[]>();

	public Category getCategory() {
		return category;
	}

	public void setCategory(Category category) {
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/** Keeps the description an object of the model at modelPath has; empty ones are left out. */
	public void appendDescription(String modelPath, String description) {
		if (description != null && !description.isEmpty()) {
			descriptions.add(new String[] { modelPath == null ? "" : modelPath, description });
		}
	}

	/**
	 * The descriptions merged: each different one once (compared ignoring case unless caseSensitive),
	 * in the order they came. When they differ, each is prefixed by its model path, "path: text",
	 * and they are separated by line breaks.
	 */
	public String getDescription(boolean caseSensitive) {
		List<String[]> distinct = new ArrayList<String[]>();
		for (String[] d : descriptions) {
			boolean seen = false;
			for (String[] kept : distinct) {
				if (caseSensitive ? kept[1].equals(d[1]) : kept[1].equalsIgnoreCase(d[1])) {
					seen = true;
					break;
				}
			}
			if (!seen) {
				distinct.add(d);
			}
		}
		if (distinct.isEmpty()) {
			return "";
		}
		if (distinct.size() == 1) {
			return distinct.get(0)[1];
		}
		StringBuilder result = new StringBuilder();
		for (String[] d : distinct) {
			if (result.length() > 0) {
				result.append('\n');
			}
			if (!d[0].isEmpty()) {
				result.append(d[0]).append(": ");
			}
			result.append(d[1]);
		}
		return result.toString();
	}
}
