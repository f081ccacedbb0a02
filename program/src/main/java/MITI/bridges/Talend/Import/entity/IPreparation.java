package MITI.bridges.Talend.Import.entity;

import MITI.bridges.Talend.Import.entity.action.BaseAction;

import java.util.Date;
import java.util.List;

/**
 * A preparation: its dataset and the actions applied to it, in order.
 */
public interface IPreparation {
	String getId();

	String getName();

	String getDataSetId();

	String getAuthorId();

	Date getCreationDate();

	Date getLastModificationDate();

	List<BaseAction> getActions();
}
