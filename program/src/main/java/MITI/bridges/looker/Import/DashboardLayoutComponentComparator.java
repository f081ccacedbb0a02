package MITI.bridges.looker.Import;

import MITI.bridges.looker.Import.Objects.DashboardLayoutComponent;

import java.util.Comparator;

/**
 * Orders the components of a dashboard layout as they are read on the page: by row, then by
 * column; a component with no place comes last.
 */
public class DashboardLayoutComponentComparator implements Comparator<DashboardLayoutComponent> {

	@Override
	public int compare(DashboardLayoutComponent c1, DashboardLayoutComponent c2) {
		int result = compare(c1.getRow(), c2.getRow());
		return result != 0 ? result : compare(c1.getColumn(), c2.getColumn());
	}

	private static int compare(Long l1, Long l2) {
		if (l1 == null || l2 == null) {
			return l1 == null ? (l2 == null ? 0 : 1) : -1;
		}
		return l1.compareTo(l2);
	}
}
