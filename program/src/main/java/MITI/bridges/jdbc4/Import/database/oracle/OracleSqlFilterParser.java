/*
 * Turns one tokenized filter term into a FilterItem, choosing its operator from the token count, a
 * leading NOT and whether the value looks like a pattern. For a non-empty list the last token is
 * the value, with one leading and one trailing single quote stripped. Pattern terms map to LIKE,
 * NOT_LIKE, REGEXP or NOT_REGEXP, and plain names map to IN or NOT_IN. Malformed token lists raise
 * IllegalStateException, and an empty list yields null.
 */
package MITI.bridges.jdbc4.Import.database.oracle;

import MITI.bridges.sqlfilter.SqlFilterParser;

import java.util.List;

public class OracleSqlFilterParser extends SqlFilterParser
{
	public OracleSqlFilterParser(String filterStr)
	{
		super(filterStr);
	}
	@Override
	protected FilterItem createFilterItem(List<String> items)
	{
		FilterItem filterItem = null;
		if (items.size() > 0)
		{
			boolean isPattern = false;
			boolean isNot = false;
			int lastIdx = items.size() - 1;

			String item = items.get(lastIdx);
			// Quoting is checked before the quotes are stripped, so the FilterItem records whether
			// the value was quoted.
			boolean isQuoted = isQuoted(item);
			item = item.replaceFirst("^'", "").replaceFirst("'$", "");

			// A value still holding a quote or % after stripping is a pattern. For example, 'EMP%'
			// becomes EMP% and is a pattern, while ABC stays plain unless some token is
			// REGEXP_LIKE.
			boolean isLikeOrRegexp = item.matches(".*['%].*");
			if (isLikeOrRegexp)
			{
				isPattern = true;
			}
			else
			{
				for (String filterToken : items)
				{
					if (filterToken.equalsIgnoreCase("REGEXP_LIKE"))
					{
						isPattern = true;
						break;
					}
				}
			}

			if (isPattern)
			{
				if (items.size() > 1)
				{
					String operator = items.get(0);
					if (operator.equalsIgnoreCase("NOT"))
					{
						// With NOT first and three or more tokens, the second token must be
						// REGEXP_LIKE. For example, NOT REGEXP_LIKE '^A' gives NOT_REGEXP with
						// value ^A.
						if (items.size() > 2)
						{
							operator = items.get(1);
							if (operator.equalsIgnoreCase("REGEXP_LIKE"))
							{
								filterItem = new FilterItem(this, FilterOperatorType.NOT_REGEXP, isQuoted, item);
							}
							else
							{
								throw new IllegalStateException("Wrong regular expression opeartor [" + operator
										+ "]");
							}
						}
						else
						{
							// The token is compared with the value after the same quote stripping,
							// so quoted and unquoted tokens both match.
							if (items.get(1).replaceFirst("^'", "").replaceFirst("'$", "").equalsIgnoreCase(item))
							{
								// With exactly two tokens the second is the value itself, so NOT
								// 'A%' gives NOT_LIKE with value A%.
								filterItem = new FilterItem(this, FilterOperatorType.NOT_LIKE, isQuoted, item);
							}
							else
							{
								throw new IllegalStateException("Wrong filter syntax [" + operator + "]");
							}
						}
					}
					else
					{
						// Without NOT, a multi-token pattern must start with REGEXP_LIKE.
						// REGEXP_LIKE 'X.*' gives REGEXP, but LIKE 'A%' as two tokens is rejected.
						if (operator.equalsIgnoreCase("REGEXP_LIKE"))
						{
							filterItem = new FilterItem(this, FilterOperatorType.REGEXP, isQuoted, item);
						}
						else
						{
							throw new IllegalStateException("Wrong operator [" + operator + "]");
						}
					}
				}
				else
				{
					// A lone pattern token such as A% becomes LIKE.
					filterItem = new FilterItem(this, FilterOperatorType.LIKE, isQuoted, item);
				}
			}
			else
			{
				// Plain names allow one token, giving IN, or exactly NOT plus the name. For
				// example, NOT EMP gives NOT_IN with value EMP, and any other two-token or longer
				// form throws.
				if (items.size() > 1)
				{
					isNot = true;
					if (items.size() > 2)
					{
						throw new IllegalStateException("Wrong table or schema name structure [" + items
								+ "]");
					}
					else if (!items.get(0).equalsIgnoreCase("NOT"))
					{
						throw new IllegalStateException("Wrong table or schema name [" + items + "]");
					}
				}
				if (isNot)
				{
					filterItem = new FilterItem(this, FilterOperatorType.NOT_IN, isQuoted, item);
				}
				else
				{
					filterItem = new FilterItem(this, FilterOperatorType.IN, isQuoted, item);
				}
			}
		}

		return filterItem;
	}
}
