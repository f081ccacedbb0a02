package MITI.bridges.SapR3.Objects;

import MITI.sdk.MIRDesignPackage;

/**
 * A design package (application component, package, function group, program, ...) that knows
 * whether the repository selection keeps it.
 */
public class R3DesignPackage extends MIRDesignPackage {
	private boolean isSelected;

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
}
