package MITI.bridges.MetaIntegrationGlossary.Export;

/**
 * A named element of the category tree: a category or a term.
 */
public class NamespaceElement {

	private String name = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
