/*
 * run walks the model's whole child tree depth-first, gathers every MIRJoin into a list, and only
 * then completes each one with process. isRoleTable and collect are helpers. The only state is the
 * model given to the constructor.
 */
package MITI.BiBridgeLib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIRJoinRole;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

/**
 * Completes the joins of a BI model once their conditions are parsed: the tables whose columns a
 * condition reads become sources of the join's classifier map, a role without a table takes the next
 * table read, and a join without a name is named after its tables ("A_B").
 */
public class JoinProcessor {
	private final MIRModel model;

	public JoinProcessor(MIRModel model) {
		this.model = model;
	}

	public void run() {
		List<MIRJoin> joins = new ArrayList<>();
		collect(model, joins);
		for (MIRJoin join : joins)
			process(join);
	}

	private void process(MIRJoin join) {
		List<MIRClassifier> tables = new ArrayList<>();
		// A join feature contributes only when it is the destination of a feature map; the tables
		// of that map's source features are then gathered. The tables list keeps first-seen order
		// without duplicates, so both the classifier map sources and the role assignment below
		// follow the order in which columns are met.
		for (Iterator<MIRFeature> it = join.getFeatureIterator(); it.hasNext();) {
			MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap(it.next(), false);
			if (map == null)
				continue;
			for (Iterator<MIRFeature> sources = map.getSourceFeatureIterator(); sources.hasNext();) {
				MIRClassifier table = sources.next().getClassifier();
				if (table != null && !tables.contains(table))
					tables.add(table);
			}
		}
		if (!tables.isEmpty()) {
			MIRClassifierMap classifierMap = MIRBridgeLib.getDestinationOfClassifierMap(join, true);
			for (MIRClassifier table : tables)
				MIRBridgeLib.addSourceClassifier(classifierMap, table);
		}
		List<String> names = new ArrayList<>();
		int next = 0;
		// The cursor next runs through tables once, shared by all roles. A role without a
		// classifier skips every table that some role of the join already holds, and takes the
		// next one. Example: tables [A, B] and roles (A, none) give the second role B, and the
		// empty name becomes A_B.
		for (Iterator<MIRJoinRole> it = join.getJoinRoleIterator(); it.hasNext();) {
			MIRJoinRole role = it.next();
			MIRClassifier table = role.getClassifier();
			if (table == null && next < tables.size()) {
				while (next < tables.size() && isRoleTable(join, tables.get(next)))
					next++;
				if (next < tables.size()) {
					table = tables.get(next++);
					role.addClassifier(table);
				}
			}
			if (table != null)
				names.add(table.getName());
		}
		if (join.getName().isEmpty() && !names.isEmpty())
			join.setName(String.join("_", names));
	}

	private static boolean isRoleTable(MIRJoin join, MIRClassifier table) {
		for (Iterator<MIRJoinRole> it = join.getJoinRoleIterator(); it.hasNext();) {
			if (it.next().getClassifier() == table)
				return true;
		}
		return false;
	}

	private static void collect(MIRObject object, List<MIRJoin> joins) {
		if (object instanceof MIRJoin)
			joins.add((MIRJoin) object);
		for (MIRObject child : object.getChildren())
			collect(child, joins);
	}
}
