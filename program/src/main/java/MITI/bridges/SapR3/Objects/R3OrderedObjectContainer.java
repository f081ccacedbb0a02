/*
 * Adds two things to an object container: a position index over the root table's item ids, and a
 * current item. Rows from related tables read in the same key order can then be matched to the
 * item being filled by comparing positions.
 */
package MITI.bridges.SapR3.Objects;

import MITI.MIRException;
import MITI.bridges.SapJCo.JCoClient;
import MITI.bridges.SapJCo.ObjectIterator;
import MITI.bridges.SapJCo.ObjectIteratorFactory;
import MITI.bridges.SapR3.Objects.R3ObjectManager.R3ObjectType;
import MITI.sdk.MIRElement;

import java.util.Map;
import java.util.TreeMap;

public abstract class R3OrderedObjectContainer<T extends MIRElement> extends R3ObjectContainerBase<T>
{
	protected class OrderedItem
	{
		public OrderedItem(T item, String key, int orderIndex)
		{
			this.item = item;
			this.key = key;
			this.orderIndex = orderIndex;
		}
		public T item;
		public int orderIndex;
		public String key;
	}

	private R3OrderedObjectContainer<T>.OrderedItem _currentItem;
	protected R3OrderedObjectContainer<T>.OrderedItem getCurrentItem()
	{
		return _currentItem;
	}
	
	protected void setCurrentItem(T item, String key)
	{
		Integer val = _orderIndex.get(key);
		_currentItem = new OrderedItem(item, key, val);
	}

	protected void resetCurrentItem()
	{
		_currentItem = null;
	}

	/**
	 * Returns -1 when no item is current, and 1 for a null key, a key missing from the index or a
	 * key placed earlier. It returns 0 for the same position and -1 for a later one. With {A:0,
	 * B:1} and B current, A gives 1.
	 */
	protected int compareWithCurrentItem(String key)
	{
		if (_currentItem == null)
			return -1;
		
		if (key == null)
			return 1;
		
		int result = 1;
		Integer order = _orderIndex.get(key);
		if (order != null && _currentItem.orderIndex <= order.intValue())
			result = (_currentItem.orderIndex < order.intValue()) ? -1 : 0;
		return result;
	}

	protected  Map<String, Integer> _orderIndex = new TreeMap<String, Integer>();

	public R3OrderedObjectContainer(R3ObjectType objectType)
	{
		super(objectType);
	}
	
	protected abstract String getItemId(String[] tableItem);
	protected abstract R3RepositoryStructure getRootTable();
	
	/**
	 * Positions start at 0 and follow the iterator's order, chosen by asc. A repeated id keeps its
	 * last position, and the iterator is closed even when reading fails.
	 */
	public void initOrderIndex(JCoClient jcoClient, boolean asc) throws MIRException
	{
		ObjectIterator iter = ObjectIteratorFactory.getIterator(getRootTable().TableName(), jcoClient);
		iter.open(asc);
		try
		{
			int index = 0;
			while(iter.hasNext())
			{
				String[] itemData = (String[]) iter.next();
				String itemId = getItemId(itemData);
				_orderIndex.put(itemId, index);
				index++;
			}
		}
		finally
		{
			iter.close();
		}
	}
	
	/**
	 * Discards the index, so this must be the last call: setCurrentItem and compareWithCurrentItem
	 * both need the index.
	 */
	public void finish()
	{
		_orderIndex.clear();
		_orderIndex = null;
	}
	
}
