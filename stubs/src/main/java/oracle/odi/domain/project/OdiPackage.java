package oracle.odi.domain.project;

import java.util.Collection;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stand-in for an ODI SDK package (the SDK is served by no registry): its steps, the first one
 * ({@code firstStep}, the id of a step), and, for a shortcut, the package it points at
 * ({@code shortcutTo}).
 */
public class OdiPackage extends AbstractOdiEntity {

	public Number getPackageId() {
		return getNumericId();
	}

	public OdiFolder getParentFolder() {
		return ancestor(OdiFolder.class);
	}

	public Collection<Step> getSteps() {
		return children(Step.class);
	}

	public Step getFirstStep() {
		return attr("firstStep") == null ? (getSteps().isEmpty() ? null : getSteps().iterator().next()) : ref("firstStep", Step.class);
	}

	public boolean isShortcut() {
		return attr("shortcutTo") != null;
	}

	public OdiPackage getShortcutBaseObject() {
		return ref("shortcutTo", OdiPackage.class);
	}
}
