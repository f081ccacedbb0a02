/*
 * Holds the keyword and token rule tables for an expression parser, and picks which of them to
 * pass to the rule engine from two integer settings on MIRParserOptions. Each table is an instance
 * array of MIRBisonRule or MIRFlexRule objects. Within this class only loadRules reads them,
 * passing whole arrays to the inherited ADD_ALL_BISON_RULES and ADD_ALL_FLEX_RULES. loadRules adds
 * them in a fixed order: the generic array, then a language-level set chosen by getLangType, then
 * dialect arrays chosen by getLangType again, then tool arrays chosen by getToolType. getBisonCode
 * is independent of the tables and maps an integer code through a fixed switch, returning anything
 * below 256 untouched.
 */
package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParserFlags;
import MITI.expression.analyzer.engine.MIRParserOptions;

/**
 * Specialises MIRRuleEngine by overriding its two hooks, loadRules and getBisonCode. Every rule
 * array below is a non-final, package-visible instance field whose initializer runs when the
 * object is constructed. Each instance therefore allocates every array, even though one loadRules
 * call passes only a handful of them on. Patterns write their items separated by spaces: single
 * symbols, keywords, placeholders in angle brackets such as <STRING> or <INT>, and brace groups
 * such as {CHAR|CHARACTER} that list alternative words joined by |.
 */
public class MIRGenericRules extends MIRRuleEngine {
	/**
	 * Always passed first by loadRules, whatever the language or tool setting. Because items are
	 * space-separated, "= =" is two '=' items, and its second argument "==" is the joined
	 * operator. All eight two-symbol operators here carry code 268, and TRUE and FALSE share 286.
	 * The last entry uses a char literal as its code. ',' widens to an int below 256, which
	 * getBisonCode returns unchanged; the escaped character in its pattern carries ',' as second
	 * argument.
	 */
	MIRBisonRule genericBisonRules[] = {
		new MIRBisonRule("= =", "==", 268),
		new MIRBisonRule("! =", "!=", 268),
		new MIRBisonRule("> =", ">=", 268),
		new MIRBisonRule("= >", "=>", 268),
		new MIRBisonRule("< =", "<=", 268),
		new MIRBisonRule("< >", "<>", 268),
		new MIRBisonRule("| |", "||", 268),
		new MIRBisonRule("& &", "&&", 268),
		new MIRBisonRule("TRUE", "", 286),
		new MIRBisonRule("FALSE", "", 286),
		new MIRBisonRule("$ <STRING>", "", 368),
		new MIRBisonRule("\uff0c", ",", ',')
	};

	/**
	 * Passed only when getLangType() is 8, in place of both sqlBasicBisonRules and
	 * sqlFullBisonRules. Twenty-three of its entries begin with the item @, and several of these
	 * share a code. @ NULL, @ DAY, @ MONTH, @ YEAR, @ INROWNUM, @ OUTROWNUM, @ USERNO and @ SYSTEM
	 * . RETURN . CODE all use 289, while @ DATE and @ TIME use 287. AND, NOT, OR, THEN and ELSE
	 * carry the same codes as in sqlBasicBisonRules (261, 370, 378, 426, 309). IF uses 338 rather
	 * than the 339 in sqlFullBisonRules. The trailing comma after the last entry is legal in a
	 * Java array initializer.
	 */
	MIRBisonRule basicBisonRules[] = {
		new MIRBisonRule("@ <STRING>", "", 368),
		new MIRBisonRule("@ NULL", "", 289),
		new MIRBisonRule("@ NULL . STR", "", 291),
		new MIRBisonRule("@ DATE", "", 287),
		new MIRBisonRule("@ DAY", "", 289),
		new MIRBisonRule("@ FALSE", "", 286),
		new MIRBisonRule("@ FM", "", 291),
		new MIRBisonRule("@ IM", "", 291),
		new MIRBisonRule("@ INROWNUM", "", 289),
		new MIRBisonRule("@ OUTROWNUM", "", 289),
		new MIRBisonRule("@ LOGNAME", "", 291),
		new MIRBisonRule("@ MONTH", "", 289),
		new MIRBisonRule("@ PATH", "", 291),
		new MIRBisonRule("@ SCHEMA", "", 291),
		new MIRBisonRule("@ SM", "", 291),
		new MIRBisonRule("@ TIME", "", 287),
		new MIRBisonRule("@ TM", "", 291),
		new MIRBisonRule("@ TRUE", "", 286),
		new MIRBisonRule("@ USERNO", "", 289),
		new MIRBisonRule("@ VM", "", 291),
		new MIRBisonRule("@ WHO", "", 291),
		new MIRBisonRule("@ YEAR", "", 289),
		new MIRBisonRule("@ SYSTEM . RETURN . CODE", "", 289),
		new MIRBisonRule(":", "", 375),
		new MIRBisonRule("AND", "", 261),
		new MIRBisonRule("NOT", "", 370),
		new MIRBisonRule("OR", "", 378),
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("THEN", "", 426),
		new MIRBisonRule("ELSE", "", 309),
		new MIRBisonRule("$ $ SUBSTRING", "", 365),
	};

	/**
	 * Passed only when getLangType() is 7, again instead of both SQL arrays. No dialect case
	 * exists for that setting, and tool 12 skips talendBisonRules under it. The type names BOOLEAN
	 * through NUMBER all share code 300. CHAR|CHARACTER and INT|INTEGER are written as brace
	 * groups, so one entry covers both spellings. + + and - - share 434, and ! reuses the 370 that
	 * NOT carries in the SQL arrays. . <STRING> ( uses 365, the code sqlServerBisonRules gives its
	 * . QUERY ( style method entries.
	 */
	MIRBisonRule javaBisonRules[] = {
		new MIRBisonRule("+ +", "", 434),
		new MIRBisonRule("- -", "", 434),
		new MIRBisonRule("!", "", 370),
		new MIRBisonRule("NULL", "", 403),
		new MIRBisonRule("NEW", "", 340),
		new MIRBisonRule(". <STRING> (", "", 365),
		new MIRBisonRule(";", "", 312),
		new MIRBisonRule("{", "", 266),
		new MIRBisonRule("}", "", 311),
		new MIRBisonRule("BOOLEAN", "", 300),
		new MIRBisonRule("BYTE", "", 300),
		new MIRBisonRule("{CHAR|CHARACTER}", "", 300),
		new MIRBisonRule("DOUBLE", "", 300),
		new MIRBisonRule("FLOAT", "", 300),
		new MIRBisonRule("{INT|INTEGER}", "", 300),
		new MIRBisonRule("LONG", "", 300),
		new MIRBisonRule("SHORT", "", 300),
		new MIRBisonRule("STRING", "", 300),
		new MIRBisonRule("NUMBER", "", 300),
	};

	/**
	 * Expression-level SQL keywords, passed for every language setting other than 7, 8 and 9.
	 * Under setting 9 the tool switch adds it for tools 1, 16 and 17, and tool 28 adds it for any
	 * setting. Many entries carry their own keyword as second argument. Single-word type names use
	 * 300, while the two-word CHARACTER VARYING and DOUBLE PRECISION use 301. IS and IS NOT share
	 * 351. In the INTERVAL block, forms starting with INTERVAL use 301, bare qualifiers such as
	 * DAY TO SECOND ( <INT> ) use 299, and literals such as <INT> DAY use 287. Window entries
	 * close the array.
	 */
	MIRBisonRule sqlBasicBisonRules[] = {
		new MIRBisonRule("ON", "ON", 373),
		new MIRBisonRule("CASE", "CASE", 273),
		new MIRBisonRule("WHEN", "WHEN", 445),
		new MIRBisonRule("THEN", "THEN", 426),
		new MIRBisonRule("ELSE", "ELSE", 309),
		new MIRBisonRule("END", "END", 311),
		new MIRBisonRule("BETWEEN", "BETWEEN", 267),
		new MIRBisonRule("LIKE", "LIKE", 356),
		new MIRBisonRule("NULL", "NULL", 371),
		new MIRBisonRule("AND", "AND", 261),
		new MIRBisonRule("EXISTS", "EXISTS", 317),
		new MIRBisonRule("IS", "IS", 351),
		new MIRBisonRule("IS NOT", "IS NOT", 351),
		new MIRBisonRule("NOT", "NOT", 370),
		new MIRBisonRule("OR", "OR", 378),
		new MIRBisonRule("OVERLAPS", "", 268),
		new MIRBisonRule("ALL", "ALL", 390),
		new MIRBisonRule("DISTINCT", "DISTINCT", 390),
		new MIRBisonRule("ANY", "ANY", 390),
		new MIRBisonRule("BOTH", "BOTH", 390),
		new MIRBisonRule("LEADING", "LEADING", 390),
		new MIRBisonRule("TRAILING", "TRAILING", 390),
		new MIRBisonRule("PREFILTER", "PREFILTER", 387),
		new MIRBisonRule("ASC", "ASC", 387),
		new MIRBisonRule("DESC", "DESC", 387),
		new MIRBisonRule("AS", "AS", 263),
		new MIRBisonRule("FOR", "FOR", 327),
		new MIRBisonRule("FROM", "FROM", 329),
		new MIRBisonRule("IN", "IN", 344),
		new MIRBisonRule("OUT", "", 381),
		new MIRBisonRule("IN OUT", "", 349),
		new MIRBisonRule("USING", "", 442),
		new MIRBisonRule("BY", "", 269),
		new MIRBisonRule("CAST", "CAST", 275),
		new MIRBisonRule("CONVERT", "CONVERT", 293),
		new MIRBisonRule("CHAR", "", 300),
		new MIRBisonRule("CHARACTER", "", 300),
		new MIRBisonRule("CHARACTER VARYING", "", 301),
		new MIRBisonRule("DATE", "", 300),
		new MIRBisonRule("NUMBER", "", 300),
		new MIRBisonRule("NUMERIC", "", 300),
		new MIRBisonRule("DEC", "", 300),
		new MIRBisonRule("DECIMAL", "", 300),
		new MIRBisonRule("DOUBLE", "", 300),
		new MIRBisonRule("DOUBLE PRECISION", "", 301),
		new MIRBisonRule("FLOAT", "", 300),
		new MIRBisonRule("INT", "", 300),
		new MIRBisonRule("INTEGER", "", 300),
		new MIRBisonRule("LONGVARCHAR", "", 300),
		new MIRBisonRule("SMALLINT", "", 300),
		new MIRBisonRule("TIME", "", 300),
		new MIRBisonRule("TIMESTAMP", "", 300),
		new MIRBisonRule("VARCHAR", "", 300),
		//=====INTERVAL=====
		new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND}", "", 301),
		new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 301),
		new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE} TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 301),
		new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE} ( <INT> ) TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 301),
		new MIRBisonRule("INTERVAL {YEAR|MONTH|DAY|HOUR|MINUTE} ( <INT> ) TO {MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 301),
		new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 299),
		new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE} TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 299),
		new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE} TO {MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 299),
		new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE} ( <INT> ) TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 299),
		new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE} ( <INT> ) TO {MONTH|DAY|HOUR|MINUTE|SECOND} ( <INT> )", "", 299),
		new MIRBisonRule("<INT> {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND}", "", 287),
		new MIRBisonRule("INTERVAL <CONST_STRING>", "", 287),
		new MIRBisonRule("INTERVAL <CONST_STRING> {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND}", "", 287),
		new MIRBisonRule("INTERVAL <CONST_STRING> {YEAR|MONTH|DAY|HOUR|MINUTE} TO {MONTH|DAY|HOUR|MINUTE|SECOND}", "", 287),
		new MIRBisonRule("OVER (", "OVER", 382),
		new MIRBisonRule("PARTITION BY", "PARTITION BY", 384),
		new MIRBisonRule("RANGE", "RANGE", 395),
		new MIRBisonRule("ROWS", "ROWS", 408),
		new MIRBisonRule("UNBOUNDED", "UNBOUNDED", 403),
		new MIRBisonRule("CURRENT ROW", "CURRENT ROW", 403),
		new MIRBisonRule("FOLLOWING", "FOLLOWING", 387),
		new MIRBisonRule("PRECEDING", "PRECEDING", 387),
		new MIRBisonRule("EXCLUDE CURRENT ROW", "", 340),
		new MIRBisonRule("EXCLUDE GROUP", "", 340),
		new MIRBisonRule("EXCLUDE TIES", "", 340),
		new MIRBisonRule("EXCLUDE NO OTHERS", "", 340)
	};

	/**
	 * Statement-level SQL keywords, added right after sqlBasicBisonRules unless getToolType() is
	 * 7; tool 17 under language 9 adds it too. Set operators give their ALL and DISTINCT variants
	 * the same second argument and code as the plain word. UNION ALL and UNION DISTINCT both carry
	 * UNION with 436, and MINUS carries EXCEPT with 314, just as EXCEPT does. Every join spelling
	 * here carries JOIN with 352. TRUNCATE and TRUNCATE ( differ in code (431 against 368). USE is
	 * the only entry in this array with a MIRParserFlags argument.
	 */
	MIRBisonRule sqlFullBisonRules[] = {
		new MIRBisonRule("IF", "IF", 339),
		//====begin/end====
		new MIRBisonRule("BEGIN", "BEGIN", 266),
		new MIRBisonRule(";", "", 312),
		//===DROP CREATE===
		new MIRBisonRule("DROP", "DROP", 308),
		new MIRBisonRule("CREATE", "CREATE", 295),
		new MIRBisonRule("ALTER", "", 260),
		//===GRANT REVOKE===
		new MIRBisonRule("GRANT", "GRANT", 333),
		new MIRBisonRule("REVOKE", "", 406),
		new MIRBisonRule("TO", "", 429),
		new MIRBisonRule("ADD", "", 258),
		//===CREATE===
		new MIRBisonRule("DATABASE", "", 297),
		new MIRBisonRule("TABLE", "TABLE", 422),
		new MIRBisonRule("VIEW", "VIEW", 444),
		new MIRBisonRule("FUNCTION", "FUNCTION", 332),
		new MIRBisonRule("PROCEDURE", "PROCEDURE", 392),
		new MIRBisonRule("INDEX", "", 345),
		new MIRBisonRule("UNIQUE INDEX", "", 345),
		new MIRBisonRule("RETURN", "RETURN", 405),
		new MIRBisonRule("CURSOR", "", 296),
		new MIRBisonRule("DEFAULT", "DEFAULT", 304),
		new MIRBisonRule("PRIMARY KEY", "", 284),
		new MIRBisonRule("PRIMARY KEY {CLUSTERED|NONCLUSTERED}", "", 284),
		new MIRBisonRule("FOREIGN KEY", "", 284),
		new MIRBisonRule("UNIQUE", "", 437),
		new MIRBisonRule("REFERENCES", "", 399),
		new MIRBisonRule("CONSTRAINT", "", 285),

		new MIRBisonRule("UNION", "UNION", 436),
		new MIRBisonRule("UNION ALL", "UNION", 436),
		new MIRBisonRule("UNION DISTINCT", "UNION", 436),
		new MIRBisonRule("EXCEPT", "EXCEPT", 314),
		new MIRBisonRule("EXCEPT ALL", "EXCEPT", 314),
		new MIRBisonRule("EXCEPT DISTINCT", "EXCEPT", 314),
		new MIRBisonRule("MINUS", "EXCEPT", 314),
		new MIRBisonRule("INTERSECT", "INTERSECT", 348),
		new MIRBisonRule("INTERSECT ALL", "INTERSECT", 348),
		new MIRBisonRule("INTERSECT DISTINCT", "INTERSECT", 348),
		new MIRBisonRule("WITH", "WITH", 452),
		new MIRBisonRule("WITH RECURSIVE", "WITH", 452),
		new MIRBisonRule("SELECT", "SELECT", 410),
		new MIRBisonRule("SELECT ALL", "SELECT", 410),
		new MIRBisonRule("SELECT DISTINCT", "SELECT", 410),
		new MIRBisonRule("WHERE", "WHERE", 447),
		new MIRBisonRule("GROUP BY", "GROUP BY", 334),
		new MIRBisonRule("HAVING", "HAVING", 336),
		new MIRBisonRule("ORDER BY", "ORDER BY", 379),
		//===DML===
		new MIRBisonRule("INSERT", "INSERT", 346),
		new MIRBisonRule("INTO", "INTO", 350),
		new MIRBisonRule("VALUES", "VALUES", 443),
		new MIRBisonRule("UPDATE", "UPDATE", 439),
		new MIRBisonRule("SET", "SET", 416),
		new MIRBisonRule("DELETE", "DELETE", 305),
		//===PIVOT/MERGE/JOIN===
		new MIRBisonRule("PIVOT", "", 386),
		new MIRBisonRule("UNPIVOT", "", 438),
		new MIRBisonRule("MERGE", "", 364),
		new MIRBisonRule("MATCHED", "", 362),
		new MIRBisonRule("JOIN", "JOIN", 352),
		new MIRBisonRule("{CROSS|INNER|UNION|LEFT|RIGHT|FULL} JOIN", "JOIN", 352),
		new MIRBisonRule("NATURAL {INNER|UNION|LEFT|RIGHT|FULL} JOIN", "JOIN", 352),
		new MIRBisonRule("{LEFT|RIGHT|FULL} OUTER JOIN", "JOIN", 352),
		new MIRBisonRule("NATURAL {LEFT|RIGHT|FULL} OUTER JOIN", "JOIN", 352),
		new MIRBisonRule("TRUNCATE", "TRUNCATE", 431),
		new MIRBisonRule("TRUNCATE (", "TRUNCATE", 368),
		new MIRBisonRule("CALL", "CALL", 271),
		new MIRBisonRule("USE", "", 441, MIRParserFlags.NEW_STATEMENT),
	};

	/**
	 * Passed for language setting 3, after both generic SQL arrays. CREATE OR REPLACE and SUMMARY
	 * TABLE carry the same second argument and code as CREATE and TABLE in sqlFullBisonRules (295
	 * and 422). The unit forms such as <INT> DAYS use 287, matching the <INT> {YEAR|...} literal
	 * in sqlBasicBisonRules. In the NEXTVAL pair, count the space-separated items from 1: ${3}
	 * lines up with the first <STRING>, and ${5} with the <STRING> after the dot.
	 */
	MIRBisonRule db2BisonRules[] = {
		new MIRBisonRule("CREATE OR REPLACE", "CREATE", 295),
		new MIRBisonRule("SUMMARY TABLE", "TABLE", 422),
		new MIRBisonRule("CONCAT", "CONCAT", 375),
		new MIRBisonRule("CURRENT DATE", "", 403),
		new MIRBisonRule("CURRENT SERVER", "", 403),
		new MIRBisonRule("CURRENT TIMESTAMP", "", 403),
			//====PART====
		new MIRBisonRule("FETCH FIRST <INT> ROWS ONLY", "", 340),
		new MIRBisonRule("<INT> YEARS", "", 287),
		new MIRBisonRule("<INT> MONTHS", "", 287),
		new MIRBisonRule("<INT> DAYS", "", 287),
		new MIRBisonRule("<INT> HOURS", "", 287),
		new MIRBisonRule("<INT> MINUTES", "", 287),
		new MIRBisonRule("<INT> SECONDS", "", 287),
		new MIRBisonRule("<INT> MICROSECOND", "", 287),
		new MIRBisonRule("<INT> MICROSECONDS", "", 287),
		new MIRBisonRule("FOR READ ONLY", "", 340),
		new MIRBisonRule("FOR FETCH ONLY", "", 340),
		new MIRBisonRule("FOR UPDATE", "", 340),
		new MIRBisonRule("OPTIMIZE FOR <INT> ROW", "", 340),
		new MIRBisonRule("OPTIMIZE FOR <INT> ROWS", "", 340),
		new MIRBisonRule("WITH RR", "", 340),
		new MIRBisonRule("WITH RS", "", 340),
		new MIRBisonRule("WITH CS", "", 340),
		new MIRBisonRule("WITH UR", "", 340),
		new MIRBisonRule("WITH CHECK OPTION", "", 340),
		new MIRBisonRule("WITH CASCADED CHECK OPTION", "", 340),
		new MIRBisonRule("WITH LOCAL CHECK OPTION", "", 340),
		new MIRBisonRule("WITH NO ROW MOVEMENT", "", 340),
		new MIRBisonRule("WITH ROW MOVEMENT", "", 340),
		new MIRBisonRule("USE AND KEEP SHARE LOCKS", "", 340),
		new MIRBisonRule("USE AND KEEP UPDATE LOCKS", "", 340),
		new MIRBisonRule("USE AND KEEP EXCLUSIVE LOCKS", "", 340),
		new MIRBisonRule("{DAYS|MONTHS|YEARS|DAY|MONTH|YEAR|MICROSECONDS}", "", 387),
		new MIRBisonRule("TABLE (", "", 368),
		new MIRBisonRule("NEXTVAL FOR <STRING>", "${3}", 289), //Sequence Name
		new MIRBisonRule("NEXTVAL FOR <STRING> . <STRING>", "${3}.${5}", 289)
	};

	/**
	 * Shared by language settings 11 and 25. It is the only array the dialect switch gives to two
	 * settings without adding another array beside it. Many statement openers carry
	 * MIRParserFlags.NEW_STATEMENT with 341, for example CREATE DATABASE, SET, ANALYZE TABLE and
	 * DFS. FROM is flagged as well but uses 330, not the 329 of sqlFullBisonRules. DEFAULT, CALL
	 * and DATE get 368 here, unlike their codes in the SQL arrays (304, 271, 300). < = > carries
	 * '=' with the '=' char code.
	 */
	MIRBisonRule hiveBisonRules[] = {
		new MIRBisonRule("CREATE OR REPLACE", "CREATE", 295),
		new MIRBisonRule("SELECT STRAIGHT_JOIN", "SELECT", 410),
		new MIRBisonRule("DEFAULT", "", 368),
		new MIRBisonRule("CALL", "", 368),
		new MIRBisonRule("RENAME", "", 402),
		new MIRBisonRule("CHANGE", "", 277),
		new MIRBisonRule("{LEFT|RIGHT} ANTI JOIN", "", 352),
		//==CREATE TABLE==
		new MIRBisonRule("EXTERNAL TABLE", "TABLE", 422),
		new MIRBisonRule("TEMPORARY TABLE", "", 422),
		new MIRBisonRule("CREATE DATABASE", "", 341, MIRParserFlags.NEW_STATEMENT),
		//===PARTITIONS===
		new MIRBisonRule("CASCADE", "", 340),
		new MIRBisonRule("RESTRICT", "", 340),
		//==CREATE FUNCTION===
		new MIRBisonRule("TEMPORARY FUNCTION", "", 332),
		new MIRBisonRule("CREATE TEMPORARY FUNCTION", "", 341, MIRParserFlags.NEW_STATEMENT),
		//==CREATE MACRO====
		new MIRBisonRule("MACRO", "", 332),
		new MIRBisonRule("TEMPORARY MACRO", "", 332),
		//==INSERT INTO==
		new MIRBisonRule("INTO TABLE", "", 350),
		new MIRBisonRule("OVERWRITE INTO TABLE", "", 350),
		new MIRBisonRule("INSERT INTO TABLE", "", 346),
		new MIRBisonRule("INSERT OVERWRITE TABLE", "", 346),
		new MIRBisonRule("INSERT OVERWRITE INTO TABLE", "", 346),
		new MIRBisonRule("INSERT OVERWRITE", "", 346),
		new MIRBisonRule("UPSERT INTO", "", 346),
		new MIRBisonRule("INSERT OVERWRITE DIRECTORY", "", 307),
		//===CLUSTER/DISTRIBUTE===
		new MIRBisonRule("CLUSTER BY", "", 379),
		new MIRBisonRule("DISTRIBUTE BY", "", 379),
		new MIRBisonRule("SORT BY", "", 379),
		new MIRBisonRule("GROUPING SETS", "", 335),
		//=====RLIKE / REGEXP===
		new MIRBisonRule("< = >", "=", '='),
		new MIRBisonRule("RLIKE", "", 268),
		new MIRBisonRule("NOT RLIKE", "", 268),
		new MIRBisonRule("REGEXP", "", 268),
		new MIRBisonRule("DIV", "", 375),
		//====ROW FORMAT===
		new MIRBisonRule("ROW FORMAT DELIMITED", "", 340),
		new MIRBisonRule("FIELDS TERMINATED BY <STRING>", "", 340),
		new MIRBisonRule("FIELDS TERMINATED BY <STRING> ESCAPED BY <STRING>", "", 340),
		new MIRBisonRule("COLLECTION ITEMS TERMINATED BY <STRING>", "", 340),
		new MIRBisonRule("MAP KEYS TERMINATED BY <STRING>", "", 340),
		new MIRBisonRule("LINES TERMINATED BY <STRING>", "", 340),
		new MIRBisonRule("ROW FORMAT SERDE <STRING>", "", 340),
		new MIRBisonRule("STORED AS <STRING>", "", 340),
		new MIRBisonRule("PARTITIONED BY (", "", 384),
		//====IF EXISTS=====
		new MIRBisonRule("IF EXISTS", "", 340),
		new MIRBisonRule("IF NOT EXISTS", "", 340),
		new MIRBisonRule("FORMAT <CONST_STRING>", "", 340),
		new MIRBisonRule("CURRENT_TIMESTAMP", "", 287),
		new MIRBisonRule("CURRENT_TIMESTAMP ( )", "", 287),
		new MIRBisonRule("CURRENT_DATE", "", 287),
		new MIRBisonRule("CURRENT_DATE ( )", "", 287),
		new MIRBisonRule("ARRAY<>", "", 301),
		new MIRBisonRule("MAP<>", "", 301),
		new MIRBisonRule("STRUCT<>", "", 301),
		new MIRBisonRule("UNIONTYPE<>", "", 301),
		//====TABLE SAMPLE ROWS/BUCKET===
		new MIRBisonRule("TABLESAMPLE ( <INT> ROWS )", "", 340),
		new MIRBisonRule("TABLESAMPLE ( <FLOAT> PERCENT )", "", 340),
		new MIRBisonRule("TABLESAMPLE ( <STRING> )", "", 340),
		new MIRBisonRule("TABLESAMPLE ( BUCKET <INT> OUT OF <INT> )", "", 340),
		new MIRBisonRule("TABLESAMPLE ( BUCKET <INT> OUT OF <INT> ON <STRING> )", "", 340),
		new MIRBisonRule("TABLESAMPLE ( BUCKET <INT> OUT OF <INT> ON RAND ( ) )", "", 340),
		//===LATERAL VIEW==
		new MIRBisonRule("LATERAL VIEW", "", 355),
		new MIRBisonRule("LATERAL VIEW OUTER", "", 355),
		//====COMMENT TABLE===
		new MIRBisonRule("COMMENT <CONST_STRING>", "", 340),
		//====SET===
		new MIRBisonRule("SET", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("SET LOCATION <CONST_STRING>", "", 416),
		new MIRBisonRule("{ENABLE|DISABLE} NO_DROP CASCADE", "", 416),
		new MIRBisonRule("{ENABLE|DISABLE} NO_DROP", "", 416),
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("PARTITION", "", 383),
		new MIRBisonRule("COLUMNS", "", 280),
		new MIRBisonRule("FROM", "FROM", 330, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("STORED AS INPUTFORMAT <CONST_STRING> OUTPUTFORMAT <CONST_STRING>", "", 340),
		new MIRBisonRule("TBLPROPERTIES", "", 423),
		//==LOCATION====
		new MIRBisonRule("LOCATION", "", 360),
		new MIRBisonRule("ANALYZE TABLE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("MSCK TABLE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("MSCK REPAIR TABLE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("REFRESH TABLE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("INVALIDATE METADATA", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("LIMIT <INT>", "", 340),
		new MIRBisonRule("IGNORE NULLS", "", 340),
		new MIRBisonRule("WITH ROLLUP", "", 340),
		//==DATA TYPE===
		new MIRBisonRule("DATE", "", 368),
		//===ADD/DELETE/LIST RESOURCES===
		new MIRBisonRule("{ADD|DELETE|LIST} {FILE|FILES|JAR|JARS|ARCHIVE|ARCHIVES}", "", 341, MIRParserFlags.NEW_STATEMENT),
		//==OTHERS ==
		new MIRBisonRule("DFS", "", 341, MIRParserFlags.NEW_STATEMENT),
		//===load data===
		new MIRBisonRule("LOAD DATA", "", 343),
		new MIRBisonRule("LOCAL INPATH", "", 324),
		new MIRBisonRule("INPATH", "", 324)
	};

	/**
	 * A single entry, passed for tool setting 24 alone. It is keyed by tool rather than language,
	 * so it joins whatever dialect arrays getLangType() already selected.
	 */
	MIRBisonRule sparkBisonRules[] = {
		new MIRBisonRule("CACHE", "", 270)
	};

	/**
	 * Passed for language settings 10 and 23. IF appears twice: plain at 338, and with
	 * NEW_STATEMENT at 337. postgresBisonRules and teradataBisonRules repeat the same pairing.
	 * CONVERT carries CAST with 275 here, while sqlBasicBisonRules gives it CONVERT with 293, so
	 * both entries reach ADD_ALL_BISON_RULES under these settings. The three index-hint entries
	 * run from three <STRING> arguments down to one. : = carries '=' with the '=' char code.
	 */
	MIRBisonRule mySqlBisonRules[] = {
		new MIRBisonRule("TEMPORARY TABLE", "", 422),
		new MIRBisonRule("NUMBER", "", 368),
		new MIRBisonRule("LIMIT <INT>", "", 340),
		new MIRBisonRule("LIMIT <INT> , <INT>", "", 340),
		new MIRBisonRule("@ <STRING>", "", 368),
		new MIRBisonRule(": =", "=", '='),
		new MIRBisonRule("USING", "", 442),
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("IF", "", 337, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("END IF", "", 311),
		new MIRBisonRule("ELSEIF", "", 310),
		new MIRBisonRule("IF EXISTS", "", 340),
		new MIRBisonRule("DECLARE", "DECLARE", 303),
		//===USE/IGNORE/FORCE INDEX==
		new MIRBisonRule("{USE|IGNORE|FORCE} {INDEX|KEY} ( <STRING> , <STRING> , <STRING> )", "", 340),
		new MIRBisonRule("{USE|IGNORE|FORCE} {INDEX|KEY} ( <STRING> , <STRING> )", "", 340),
		new MIRBisonRule("{USE|IGNORE|FORCE} {INDEX|KEY} ( <STRING> )", "", 340),
		//===DATA TYPES===
		new MIRBisonRule("SIGNED INTEGER", "", 300),
		new MIRBisonRule("DATETIME", "", 300),
		//===INTERVALS===
		new MIRBisonRule("INTERVAL CAST (", "CAST", 275),
		new MIRBisonRule("{YEAR|MONTH|DAY|HOUR|MINUTE}", "", 387),
		new MIRBisonRule("INTERVAL <INT> {YEAR|MONTH|DAY|HOUR|MINUTE}", "", 287),
		new MIRBisonRule("CONVERT", "CAST", 275),
		//====LOAD DATA===
		new MIRBisonRule("LOAD DATA", "", 343),
		new MIRBisonRule("LOCAL INFILE", "", 324),
		new MIRBisonRule("INTO TABLE", "", 350),
		new MIRBisonRule("{FIELDS|COLUMNS} TERMINATED BY <CONST_STRING>", "", 340),
		new MIRBisonRule("LINES TERMINATED BY <CONST_STRING>", "", 340),
		new MIRBisonRule("CHARSET <STRING>", "", 299)
	};

	/**
	 * Passed for settings 5 and 21, each time followed by postgresFlexRules. Each operator symbol
	 * is its own item, so ! ~ ~ * is four items. The whole ~ family uses 268. The prefix forms |
	 * /, | | /, ! ! and @ share 434, and the arrow forms - >, - > >, # > and # > > share 375. $
	 * <INT> carries $${2}: a literal $ followed by the second item, the integer. * * uses 94, a
	 * value below 256 that getBisonCode returns as is. Statement openers such as ALTER SEQUENCE,
	 * CREATE SCHEMA and START TRANSACTION carry NEW_STATEMENT with 341.
	 */
	MIRBisonRule postgresBisonRules[] = {
		new MIRBisonRule("DEC", "", 368),
		new MIRBisonRule("NUMBER", "", 368),
		new MIRBisonRule("/ = /", "/=/", 351), //Not Equals
		new MIRBisonRule(": :", "::", 276),
		new MIRBisonRule("~", "", 268),
		new MIRBisonRule("! ~", "", 268),
		new MIRBisonRule("~ *", "", 268),
		new MIRBisonRule("! ~ *", "", 268),
		new MIRBisonRule("~ ~", "~~", 268), //[NOT] LIKE
		new MIRBisonRule("! ~ ~", "!~~", 268), //[NOT] LIKE
		new MIRBisonRule("~ ~ *", "", 268), //[NOT] ILIKE
		new MIRBisonRule("! ~ ~ *", "", 268), //[NOT] ILIKE
		new MIRBisonRule("~ =", "", 268),
		new MIRBisonRule("| /", "", 434), //Square root
		new MIRBisonRule("| | /", "", 434), //Cube root
		new MIRBisonRule("! !", "", 434), //Factorial
		new MIRBisonRule("@", "", 434), //Absolute Value
		new MIRBisonRule("OPERATOR ( <STRING> . | | )", "", 375),
		new MIRBisonRule("* *", "**", 94),
		new MIRBisonRule(": =", "", 262),
		new MIRBisonRule("- >", "", 375),
		new MIRBisonRule("- > >", "", 375),
		new MIRBisonRule("# >", "", 375),
		new MIRBisonRule("# > >", "", 375),
		new MIRBisonRule("LIMIT <INT>", "", 340),
		new MIRBisonRule("OFFSET <INT>", "", 340),
		new MIRBisonRule("IS NULL (", "ISNULL", 368),
		new MIRBisonRule("NULLS {FIRST|LAST}", "", 340),
		new MIRBisonRule("SELECT DISTINCT ON (", "SELECT", 411),
		//==TIME ZONE==
		new MIRBisonRule("AT TIME ZONE", "", 427),
		new MIRBisonRule("{WITH|WITHOUT} TIME ZONE", "", 299),
		new MIRBisonRule("ARRAY", "", 403),
		//==LOOP==
		new MIRBisonRule("DECLARE", "DECLARE", 303),
		new MIRBisonRule("LOOP", "", 359),
		new MIRBisonRule("END LOOP", "", 311),
		new MIRBisonRule("WHILE", "", 448),

		new MIRBisonRule("{TEMP|TEMPORARY} TABLE", "", 422),
		new MIRBisonRule("{TEMP|TEMPORARY} TABLE IF NOT EXISTS", "", 422),
		new MIRBisonRule("TABLE IF NOT EXISTS", "", 422),
		new MIRBisonRule("TABLE IF EXISTS", "TABLE", 422),
		//===ALTER===
		new MIRBisonRule("COLUMN", "", 280),
		new MIRBisonRule("COLUMN IF NOT EXISTS", "", 280),
		new MIRBisonRule("COLUMN IF EXISTS", "", 280),
		//===ESCAPE STRING===
		new MIRBisonRule("{E|B|X} <CONST_STRING>", "", 291), //ESCAPE STRING
		new MIRBisonRule("IN REVERSE", "", 344), //For loop
		new MIRBisonRule("CREATE OR REPLACE", "CREATE", 295),
		new MIRBisonRule("OPEN", "", 374), //Cursor
		new MIRBisonRule("PERFORM", "", 316),
		new MIRBisonRule("FETCH", "", 323),
		new MIRBisonRule("CURRENT_DATE", "", 287),
		new MIRBisonRule("CURRENT_TIMESTAMP", "", 287),
		new MIRBisonRule("CURRENT_TIMESTAMP ( <INT> )", "", 287),
		new MIRBisonRule("IS DISTINCT FROM", "", 434),
		new MIRBisonRule("IS NOT DISTINCT FROM", "", 434),
		new MIRBisonRule("ONLY", "", 340),
		new MIRBisonRule("COMMIT ;", "", 312, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("SIMILAR TO", "", 356),
		new MIRBisonRule("WINDOW", "", 449),
		new MIRBisonRule("ILIKE", "", 356),
		new MIRBisonRule("ESCAPE <CONST_STRING>", "", 340),
		new MIRBisonRule("FILTER", "", 325),
		new MIRBisonRule("CALL", "", 368),
		new MIRBisonRule("ALIAS", "", 259),
		new MIRBisonRule("WITHIN GROUP", "", 396),
		new MIRBisonRule("PIVOT", "", 368),
		new MIRBisonRule("{INCLUDING|EXCLUDING} DEFAULTS", "", 340),
		new MIRBisonRule("WITH ORDINALITY", "", 340),
		//====LOCK TABLES===
		new MIRBisonRule("LOCK TABLE ONLY <STRING> IN {SHARE|EXCLUSIVE} MODE NOWAIT", "", 340),
		new MIRBisonRule("LOCK TABLE ONLY <STRING> IN {ACCESS|ROW} SHARE MODE NOWAIT", "", 340),
		new MIRBisonRule("LOCK TABLE ONLY <STRING> IN {ROW|ACCESS} EXCLUSIVE MODE NOWAIT", "", 340),
		new MIRBisonRule("LOCK TABLE ONLY <STRING> IN SHARE {UPDATE|ROW} EXCLUSIVE MODE NOWAIT", "", 340),
		new MIRBisonRule("LOCK TABLE <STRING> . <STRING> IN {SHARE|EXCLUSIVE} MODE", "", 340),
		//====SQL_PROPERTIES==
		new MIRBisonRule("{OIDS|APPENDONLY} = {TRUE|FALSE}", "", 376),
		new MIRBisonRule("{COMPRESSLEVEL|FILLFACTOR} = <INT>", "", 376),
		new MIRBisonRule("ORIENTATION = {COLUMN|ROW}", "", 376),
		new MIRBisonRule("COMPRESSTYPE = {ZLIB|QUICKLZ}", "", 376),
		new MIRBisonRule("NEXT VALUE FOR <STRING>", "${4}", 289), //Sequence Name
		new MIRBisonRule("FORMAT <CONST_STRING>", "", 299),
		//==Stored Procedures==
		new MIRBisonRule("RETURNS", "", 404),
		new MIRBisonRule("RETURNS SETOF", "", 404),
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("IF", "", 337, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("END IF", "", 311),
		new MIRBisonRule("ELSIF", "", 310),
		new MIRBisonRule("ELSEIF", "", 310),
		new MIRBisonRule("EXECUTE", "", 316),
		new MIRBisonRule("EXCEPTION", "", 313),
		new MIRBisonRule("RAISE", "", 397),
		new MIRBisonRule("RAISE {DEBUG|LOG|INFO|NOTICE|WARNING|EXCEPTION}", "", 397),
		new MIRBisonRule("% ROWTYPE", "", 282),
		new MIRBisonRule("% TYPE", "", 299),
		new MIRBisonRule("TRUNCATE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("EXIT WHEN", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("SET", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("ALTER SEQUENCE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("COMMENT ON", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("DROP SEQUENCE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("CREATE SEQUENCE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("CREATE SCHEMA", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("DROP SCHEMA", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("ASSERT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("CREATE DOMAIN", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("CREATE EXTENSION", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("ALTER DEFAULT PRIVILEGES", "", 341, MIRParserFlags.NEW_STATEMENT),
		//=======RECORD/CURSOR====
		new MIRBisonRule("SYS_REFCURSOR", "", 421),
		new MIRBisonRule("RECORD", "", 421),
		//=======COPY TABLE==
		new MIRBisonRule("COPY", "", 294),
		new MIRBisonRule("START TRANSACTION", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("END {WORK|TRANSACTION}", "", 340),
		new MIRBisonRule("$ <INT>", "$${2}", 279),
		new MIRBisonRule("$ $", "", 368),
		new MIRBisonRule(": <STRING>", "", 368),
		new MIRBisonRule(": <CONST_STRING>", "", 291)
	};

	//ISNULL, NOTNULL expressions
	MIRFlexRule postgresFlexRules[] = {
		new MIRFlexRule("ISNULL", "IS NULL"),
		new MIRFlexRule("NOTNULL", "IS NOT NULL")
	};

	/**
	 * Passed only for language setting 1. The CREATE and VIEW variants reuse CREATE/295 and
	 * VIEW/444, so they share codes with the plain keywords in sqlFullBisonRules. It holds the
	 * only rule built with MIRParserFlags.NEW_LINE (/ <EOL>) and the only rule taking a fifth,
	 * boolean argument ({PRO|PROMPT}). IF carries IF with 337 and no flag, unlike the flagged 337
	 * IF entries in the mySql, postgres and teradata arrays. <INT> D, <FLOAT> D and <REAL> D share
	 * 290. INDICES OF <STRING> keeps the third item through ${3}.
	 */
	MIRBisonRule oracleBisonRules[] = {
		new MIRBisonRule("MATERIALIZED VIEW", "VIEW", 444),
		new MIRBisonRule("{EDITIONABLE|NONEDITIONABLE|EDITIONING} VIEW", "VIEW", 444),
		new MIRBisonRule("EDITIONABLE EDITIONING VIEW", "VIEW", 444),
		new MIRBisonRule("IF", "IF", 337),
		new MIRBisonRule("TABLE (", "TABLE", 368),
		new MIRBisonRule("SELECT UNIQUE", "SELECT", 410),
		new MIRBisonRule("CREATE FORCE", "CREATE", 295),
		new MIRBisonRule("CREATE OR REPLACE", "CREATE", 295),
		new MIRBisonRule("CREATE OR REPLACE FORCE", "CREATE", 295),
		new MIRBisonRule("GLOBAL TEMPORARY TABLE", "", 422),
		new MIRBisonRule("WITH READ", "", 340),
		new MIRBisonRule("WITH READ ONLY", "", 340),
		new MIRBisonRule("WITH READ ONLY CONSTRAINT <STRING>", "", 340),
		new MIRBisonRule("WITH READ WRITE", "", 340),
		new MIRBisonRule("( + )", "", 340),
		new MIRBisonRule("START WITH", "", 419),
		new MIRBisonRule("CONNECT BY", "", 419),
		new MIRBisonRule("CONNECT BY NOCYCLE", "", 419),
		new MIRBisonRule("CONNECT_BY_ROOT", "", 390),
		new MIRBisonRule("PRIOR", "", 390),
		new MIRBisonRule("@", "@", 388),
		new MIRBisonRule("VARCHAR2", "VARCHAR", 300),
		new MIRBisonRule(": =", "", 262),
		new MIRBisonRule("* *", "", 375),
		new MIRBisonRule("END IF", "", 311), // IF ... THEN...
		new MIRBisonRule("ELSIF", "", 310), // IF ... THEN...
		new MIRBisonRule("END CASE", "", 311),
		new MIRBisonRule("END <NAME> ;", "", 311),
		new MIRBisonRule("LOOP", "LOOP", 359),
		new MIRBisonRule("END LOOP", "", 311),
		new MIRBisonRule("WHILE", "", 448),
		new MIRBisonRule("EXCEPTION", "", 313),
		new MIRBisonRule("EXECUTE", "", 340, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("EXECUTE IMMEDIATE", "EXECUTE", 316),
		new MIRBisonRule("EXECUTE IMMEDIATE (", "EXECUTE", 316),
		new MIRBisonRule("EXIT WHEN <NAME> % NOTFOUND ;", "", 340),
		new MIRBisonRule("CASE", "CASE", 274, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("GROUP BY {CUBE|ROLLUP}", "GROUP BY", 334),
		new MIRBisonRule("GROUP BY GROUPING SETS", "GROUP BY", 334),
		new MIRBisonRule("COMMIT ;", "", 312),
		new MIRBisonRule("COMMIT", "", 312, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("TYPE", "", 432),
		new MIRBisonRule("REF", "", 400),
		new MIRBisonRule("OF", "", 372),
		new MIRBisonRule("PRAGMA", "", 340),
		new MIRBisonRule("PRAGMA AUTONOMOUS_TRANSACTION", "", 389),
		new MIRBisonRule("BULK COLLECT INTO", "INTO", 350),
		new MIRBisonRule("FORALL", "FOR", 327),
		new MIRBisonRule("FOR UPDATE OF", "", 412),
		new MIRBisonRule("INT", "", 368),
		new MIRBisonRule("INDEX BY {BINARY_INTEGER|PLS_INTEGER}", "", 340),
		new MIRBisonRule("RETURNING", "", 405),
		new MIRBisonRule("MERGE INTO", "", 364),

		new MIRBisonRule("CONSTANT", "", 292),
		new MIRBisonRule("DECLARE", "", 302),
		new MIRBisonRule("ESCAPE <CONST_STRING>", "", 340),
		new MIRBisonRule("ESCAPE <NAME>", "", 340),
		new MIRBisonRule("WITH CHECK OPTION", "", 340),
		new MIRBisonRule("WRAPPED", "", 453),
		new MIRBisonRule("PIVOT {EXCLUDE|INCLUDE} NULLS", "", 386),
		new MIRBisonRule("UNPIVOT {EXCLUDE|INCLUDE} NULLS", "", 438),
		new MIRBisonRule("NULL ENABLE", "", 371),
		new MIRBisonRule("USER", "", 403),
		new MIRBisonRule("CURRENT_DATE", "", 403),
		new MIRBisonRule("CURRENT_TIMESTAMP", "", 403),
		new MIRBisonRule("DBTIMEZONE", "", 403),
		new MIRBisonRule("LOCALTIMESTAMP", "", 403),
		new MIRBisonRule("SESSIONTIMEZONE", "", 403),
		new MIRBisonRule("SYSDATE", "", 403),
		new MIRBisonRule("SYSTIMESTAMP", "", 403),
		new MIRBisonRule("UID", "", 403),
		new MIRBisonRule("LEVEL", "", 403),
		new MIRBisonRule("SYSDATE", "", 403),
		new MIRBisonRule("DUAL", "", 403),
		new MIRBisonRule("ROWNUM", "", 403),
		new MIRBisonRule("RAISE", "", 397),
		new MIRBisonRule("FETCH", "", 323),
		new MIRBisonRule("FOR UPDATE", "", 340),
		new MIRBisonRule("FOR UPDATE ON", "", 419),
		new MIRBisonRule("WHERE CURRENT OF <STRING>", "", 340),
		new MIRBisonRule("SAVE EXCEPTIONS", "", 340),
		new MIRBisonRule("DATE <CONST_STRING>", "", 287),
		new MIRBisonRule("TIME <CONST_STRING>", "", 287),
		new MIRBisonRule("TIMESTAMP <CONST_STRING>", "", 287),
		new MIRBisonRule("AT TIME ZONE", "", 427),
		new MIRBisonRule("TIMESTAMP WITH LOCAL TIME ZONE", "", 301),
		new MIRBisonRule("<INT> D", "", 290),
		new MIRBisonRule("<FLOAT> D", "", 290),
		new MIRBisonRule("<REAL> D", "", 290),
		new MIRBisonRule("KEEP (", "KEEP", 396),
		new MIRBisonRule("WITHIN GROUP", "", 396),
		new MIRBisonRule("DENSE_RANK FIRST", "", 340),
		new MIRBisonRule("DENSE_RANK LAST", "", 340),
		new MIRBisonRule("ORDER SIBLINGS BY", "ORDER BY", 379),
		new MIRBisonRule("IGNORE NULLS", "", 340),
		new MIRBisonRule("NULLS FIRST", "", 340),
		new MIRBisonRule("NULLS LAST", "", 340),
		new MIRBisonRule("PARTITION ( <STRING> )", "", 340),
		//==Types / Statements
		new MIRBisonRule("BITMAP INDEX", "", 345),
		new MIRBisonRule("% ROWTYPE", "", 282),
		new MIRBisonRule("% TYPE", "", 299),
		new MIRBisonRule("% FOUND", "", 340),
		new MIRBisonRule("% ISOPEN", "", 340),
		new MIRBisonRule("RECORD", "", 398),
		new MIRBisonRule("AUTHID {DEFINER|CURRENT_USER}", "", 340),
		new MIRBisonRule("FETCH {FIRST|NEXT} <INT> {ROW|ROWS} ONLY", "", 340),
		new MIRBisonRule("FETCH {FIRST|NEXT} <INT> {ROW|ROWS} WITH TIES", "", 340),
		new MIRBisonRule("OFFSET <INT> {ROW|ROWS}", "", 340),
		new MIRBisonRule("EXIT WHEN", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("<STRING> . DELETE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("NOCOPY", "", 393),
		new MIRBisonRule("OPEN", "", 374),
		new MIRBisonRule("CLOSE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("IN REVERSE", "", 344),
		new MIRBisonRule("< < <STRING> > >", "", 340),
		new MIRBisonRule("CREATE SYNONYM", "", 342, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("CREATE PUBLIC SYNONYM", "", 342, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("CREATE OR REPLACE TRIGGER", "", 342, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{DETERMINISTIC|PIPELINED|PARALLEL_ENABLE|RESULT_CACHE}", "", 376),
		new MIRBisonRule("TABLESPACE <STRING>", "", 376),
		new MIRBisonRule("PIPE ROW", "", 404),
		new MIRBisonRule("MOVE {COMPRESS|NOCOMPRESS}", "", 367),
		new MIRBisonRule("/ <EOL>", "", 312, MIRParserFlags.NEW_LINE),

		new MIRBisonRule("SET", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("ALTER SESSION", "", 342, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{PRO|PROMPT}", "", 340, MIRParserFlags.NEW_STATEMENT, true),
		new MIRBisonRule("SPOOL", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("ANALYZE TABLE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("INDICES OF <STRING>", "${3}", 368),
		new MIRBisonRule("IN VALUES OF", "", 344),
		new MIRBisonRule("PURGE {TABLE|INDEX|TABLESPACE|RECYCLEBIN|DBA_RECYCLEBIN}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{EXIT|QUIT}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(": <STRING>", "", 368),
		new MIRBisonRule("NOLOGGING", "", 358),
		new MIRBisonRule("REJECT LIMIT UNLIMITED", "", 340),
		new MIRBisonRule("REJECT LIMIT <INT>", "", 340),
		new MIRBisonRule("LOG ERRORS", "", 357),
		new MIRBisonRule("XMLTABLE", "", 454),
		new MIRBisonRule("XMLNAMESPACES ( DEFAULT <CONST_STRING> ) ,", "", 340),
		new MIRBisonRule("PASSING", "", 385),
		new MIRBisonRule("PATH <CONST_STRING>", "", 340),
		new MIRBisonRule("COLUMNS", "", 280),
		//==OTHER TYPES===
		new MIRBisonRule("SYS_REFCURSOR", "", 421),
		new MIRBisonRule("UTL_FILE . FILE_TYPE", "", 421),
		new MIRBisonRule("SET ROW", "SET", 415),
		new MIRBisonRule("$ $ <STRING>", "", 368)
	};

	/**
	 * Passed for settings 2 and 26 together with sqlServerFlexRules. Setting 26 then appends
	 * sybaseBisonRules. The lone <STRING> entry is the only rule in the class flagged NEW_SCRIPT.
	 * EXEC and EXECUTE share one brace group: without a following ( they use 271, with it 316. GO,
	 * BREAK, GOTO <STRING>, <NAME> : and every COMMIT and ROLLBACK form share 312, the code ; has
	 * in sqlFullBisonRules. DELETED . <NAME> and INSERTED . <NAME> keep the third item through
	 * ${3}. LANGUAGE @ <NAME> keeps items two and three through ${2}${3}.
	 */
	MIRBisonRule sqlServerBisonRules[] = {
		new MIRBisonRule("CREATE OR ALTER", "CREATE", 295),
		new MIRBisonRule("PROC", "PROCEDURE", 392),
		new MIRBisonRule("OUTPUT", "", 380),
		new MIRBisonRule("READONLY", "", 340),
		new MIRBisonRule("WITH RECOMPILE", "", 340),
		new MIRBisonRule("<STRING>", "", 272, MIRParserFlags.NEW_SCRIPT),
		new MIRBisonRule("{EXEC|EXECUTE}", "EXECUTE", 271),
		new MIRBisonRule("{EXEC|EXECUTE} (", "EXECUTE", 316),
		new MIRBisonRule("RAISERROR (", "", 331),
		new MIRBisonRule("GO", "", 312),
		new MIRBisonRule("TOP", "", 430),
		new MIRBisonRule("PERCENT", "", 387),
		new MIRBisonRule("TIES", "", 387),
		new MIRBisonRule("COLLATE <STRING>", "", 340),
		new MIRBisonRule("CROSS APPLY", "JOIN", 352),
		new MIRBisonRule("OUTER APPLY", "JOIN", 352),
		new MIRBisonRule("DECLARE", "DECLARE", 303),
	    new MIRBisonRule("RETURN", "", 404),
	    new MIRBisonRule("RETURNS", "", 404),
		new MIRBisonRule("ESCAPE <CONST_STRING>", "", 340),
		new MIRBisonRule("@ <STRING>", "", 368),
		new MIRBisonRule("@ @ <STRING>", "", 368),
		new MIRBisonRule(": : <STRING> (", "", 368),
		new MIRBisonRule("$ <INT>", "", 288),
		new MIRBisonRule("$ <FLOAT>", "", 288),
		new MIRBisonRule("OPTION", "", 376),
		new MIRBisonRule("OPTIMIZE FOR", "", 377),
		new MIRBisonRule("MAXDOP <INT>", "", 412),
		new MIRBisonRule("MAXRECURSION <INT>", "", 412),
		new MIRBisonRule("FAST <INT>", "", 412),
		new MIRBisonRule("OPTION (", "", 413),
		new MIRBisonRule("TABLESAMPLE ( <INT> {PERCENT|ROWS} )", "", 340),
		new MIRBisonRule("TABLESAMPLE ( <INT> {PERCENT|ROWS} ) REPEATABLE ( <INT> )", "", 340),
		new MIRBisonRule("TABLESAMPLE SYSTEM ( <INT> {PERCENT|ROWS} )", "", 340),
		new MIRBisonRule("TABLESAMPLE SYSTEM ( <INT> {PERCENT|ROWS} ) REPEATABLE ( <INT> )", "", 340),
		new MIRBisonRule("WHILE", "WHILE", 448),
		new MIRBisonRule("~", "~", 434), //BITWISE
		new MIRBisonRule("+ =", "", 262),
		new MIRBisonRule("BEGIN TRY", "", 266),
		new MIRBisonRule("BEGIN CATCH", "", 266),
		new MIRBisonRule("END TRY", "", 311),
		new MIRBisonRule("END CATCH", "", 311),
		new MIRBisonRule("GOTO <STRING>", "", 312),
		new MIRBisonRule("BREAK", "", 312),
		new MIRBisonRule("WITH GRANT OPTION", "", 340),
		new MIRBisonRule("WITH GRANT OPTION AS PRINCIPAL", "", 340),
		new MIRBisonRule("UPDATE STATISTICS <STRING>", "", 340),
		new MIRBisonRule("UPDATE STATISTICS <STRING> . <STRING>", "", 340),
		new MIRBisonRule("DELETED . <NAME>", "${3}", 368),
		new MIRBisonRule("INSERTED . <NAME>", "${3}", 368),
		new MIRBisonRule("$ ACTION", "", 291),
		new MIRBisonRule("* /", "", 340),
		new MIRBisonRule("MERGE INTO", "", 364),
		new MIRBisonRule("MATCHED BY TARGET", "", 362),
		new MIRBisonRule("MATCHED BY SOURCE", "", 362),
		new MIRBisonRule("WITH (", "", 450),
		new MIRBisonRule("WITH RESULT SETS", "", 450),
		new MIRBisonRule("OPENXML (", "", 454),
		new MIRBisonRule("FOR READ ONLY", "", 340),
		new MIRBisonRule("( NOLOCK )", "", 340),
		new MIRBisonRule("WITH ( <STRING> )", "", 340),
		new MIRBisonRule("WITH ( <STRING> <STRING> )", "", 340),
		new MIRBisonRule("WITH ( <STRING> <STRING> ( <INT> ) )", "", 340),
		new MIRBisonRule("WITH ( <STRING> <STRING> ( <INT> ) <STRING> )", "", 340),
		new MIRBisonRule("WITH ( <STRING> , <STRING> )", "", 340),
		new MIRBisonRule("WITH ( <STRING> , <STRING> ( <STRING> ) )", "", 340),
		new MIRBisonRule("WITH ( INDEX ( <STRING> ) )", "", 340),
		new MIRBisonRule("WITH ( INDEX = <STRING> )", "", 340),
		new MIRBisonRule("WITH ( ONLINE = {ON|OFF} )", "", 340),
		new MIRBisonRule("NCHAR", "", 300),
		new MIRBisonRule("NVARCHAR", "", 300),
		new MIRBisonRule("NVARCHAR ( MAX )", "", 301),
		new MIRBisonRule("VARBINARY ( MAX )", "", 301),
		new MIRBisonRule("VARCHAR ( MAX )", "", 301),
		new MIRBisonRule("DATETIME", "", 300),
		new MIRBisonRule("SMALLDATETIME", "", 300),
		new MIRBisonRule("TINYINT", "", 300),
		new MIRBisonRule("<INT> .", "", 288),  //BIG INT/FLOAT
		new MIRBisonRule("USER", "", 403),
	    new MIRBisonRule("CURRENT_TIMESTAMP", "", 403),
		new MIRBisonRule("WITH XMLNAMESPACES ( <STRING> AS <STRING> )", "", 340),
		new MIRBisonRule(". QUERY (", "XML$QUERY", 365),
		new MIRBisonRule(". VALUE (", "XML$VALUE", 365),
		new MIRBisonRule(". EXIST (", "XML$EXIST", 365),
		new MIRBisonRule(". NODES (", "XML$NODES", 365),
		new MIRBisonRule("FOR XML {AUTO|RAW|EXPLICIT|PATH}", "", 340),
		new MIRBisonRule("FOR XML {AUTO|RAW|PATH} , ELEMENTS", "", 340),
		new MIRBisonRule("FOR XML {PATH|RAW} ( <CONST_STRING> )", "", 340),
		new MIRBisonRule("FOR XML PATH , {ROOT|TYPE}", "", 340),
		new MIRBisonRule("FOR XML PATH , BINARY BASE64", "", 340),
		new MIRBisonRule("FOR XML PATH , ROOT ( <CONST_STRING> )", "", 340),
		//===SET=======
		new MIRBisonRule("SET {ANSI_DEFAULTS|ANSI_NULL_DFLT_OFF|ANSI_NULL_DFLT_ON|ANSI_NULLS|ANSI_PADDING|ANSI_WARNINGS} {ON|OFF}", "", 340),
		new MIRBisonRule("SET ROWCOUNT <INT>", "", 340),
		new MIRBisonRule("SET DATEFORMAT <CONST_STRING>", "", 340),
		new MIRBisonRule("SET DATEFORMAT @ <STRING>", "", 340),
		new MIRBisonRule("SET DATEFIRST <INT>", "", 340),
		new MIRBisonRule("AT TIME ZONE", "", 427),
		new MIRBisonRule("SET DEADLOCK_PRIORITY {LOW|NORMAL|HIGH}", "", 340),
		new MIRBisonRule("SET {QUOTED_IDENTIFIER|CONCAT_NULL_YIELDS_NULL|CURSOR_CLOSE_ON_COMMIT|OFFSETS} {ON|OFF}", "", 340),
		new MIRBisonRule("SET DB_CHAINING {ON|OFF}", "", 340),
		new MIRBisonRule("SET LANGUAGE <STRING>", "", 340),
		new MIRBisonRule("SET {NOCOUNT|ARITHABORT|ARITHIGNORE|FMTONLY|NOEXEC|NUMERIC_ROUNDABORT|PARSEONLY} {ON|OFF}", "", 340),
		new MIRBisonRule("SET {FORCEPLAN|SHOWPLAN_ALL|SHOWPLAN_TEXT|SHOWPLAN_XML} {ON|OFF}", "", 340),
		new MIRBisonRule("SET STATISTICS {IO|XML|PROFILE|TIME} {ON|OFF}", "", 340),
		new MIRBisonRule("SET {IMPLICIT_TRANSACTIONS|REMOTE_PROC_TRANSACTIONS|XACT_ABORT} {ON|OFF}", "", 340),
		new MIRBisonRule("SET TRANSACTION ISOLATION LEVEL {SNAPSHOT|SERIALIZABLE}", "", 340),
		new MIRBisonRule("SET TRANSACTION ISOLATION LEVEL READ {UNCOMMITTED|COMMITTED}", "", 340),
		new MIRBisonRule("SET TRANSACTION ISOLATION LEVEL REPEATABLE READ", "", 340),
		new MIRBisonRule("SET READ_COMMITTED_SNAPSHOT OFF", "", 340),
		new MIRBisonRule("SET IDENTITY_INSERT <STRING> {ON|OFF}", "", 340),
		new MIRBisonRule("SET IDENTITY_INSERT <STRING> . <STRING> {ON|OFF}", "", 340),
		new MIRBisonRule("SET IDENTITY_INSERT <STRING> . <STRING> . <STRING> {ON|OFF}", "", 340),
		new MIRBisonRule("IDENTITY", "", 340),
		new MIRBisonRule("IDENTITY ( <INT> , <INT> )", "", 340),
		new MIRBisonRule("BEGIN {TRAN|TRANSACTION}", "", 340),
		new MIRBisonRule("BEGIN {TRAN|TRANSACTION} <NAME>", "", 340),
		new MIRBisonRule("BEGIN {TRAN|TRANSACTION} <NAME> :", "", 340),
		new MIRBisonRule("COMMIT", "", 312),
		new MIRBisonRule("COMMIT {TRAN|TRANSACTION}", "", 312),
		new MIRBisonRule("COMMIT {TRAN|TRANSACTION} <NAME>", "", 312),
		new MIRBisonRule("COMMIT {TRAN|TRANSACTION} <NAME> :", "", 312),
		new MIRBisonRule("ROLLBACK", "", 312),
		new MIRBisonRule("ROLLBACK {TRAN|TRANSACTION}", "", 312),
		new MIRBisonRule("ROLLBACK {TRAN|TRANSACTION} <NAME>", "", 312),
		new MIRBisonRule("ROLLBACK {TRAN|TRANSACTION} <NAME> :", "", 312),
		//==index==
		new MIRBisonRule("{CLUSTERED|NONCLUSTERED} INDEX", "", 345),
		new MIRBisonRule("UNIQUE {CLUSTERED|NONCLUSTERED} INDEX", "", 345),
		//==Data compression===
		new MIRBisonRule("WITH DATA_COMPRESSION = {NONE|ROW|PAGE}", "", 340),
		new MIRBisonRule("WITH {FILLFACTOR|MAXDOP} = <INT>", "", 340),
		new MIRBisonRule("WITH {PAD_INDEX|SORT_IN_TEMPDB|IGNORE_DUP_KEY|STATISTICS_NORECOMPUTE|STATISTICS_INCREMENTAL|DROP_EXISTING|ONLINE|ALLOW_ROW_LOCKS|ALLOW_PAGE_LOCKS} = {ON|OFF}", "", 340),
		new MIRBisonRule("{ENCRYPTION|RECOMPILE|SCHEMABINDING}", "", 407),
		new MIRBisonRule("NATIVE_COMPILATION", "", 407),
		new MIRBisonRule("RETURNS NULL ON NULL INPUT", "", 407),
		new MIRBisonRule("CALLED ON NULL INPUT", "", 407),
		//==EXEC AS SELF===
		new MIRBisonRule("{EXEC|EXECUTE} AS <NAME>", "", 407),
		new MIRBisonRule("{EXEC|EXECUTE} AS <STRING>", "", 407),
		new MIRBisonRule("{EXEC|EXECUTE} AS {CALLER|SELF|OWNER}", "", 315),
		new MIRBisonRule("VIEW_METADATA", "", 407),
		//==CURSOR===
		new MIRBisonRule("{LOCAL|GLOBAL}", "", 376),
		new MIRBisonRule("{FORWARD_ONLY|SCROLL}", "", 376),
		new MIRBisonRule("{STATIC|KEYSET|DYNAMIC|FAST_FORWARD}", "", 376),
		new MIRBisonRule("{READ_ONLY|SCROLL_LOCKS|OPTIMISTIC}", "", 376),
		new MIRBisonRule("TYPE_WARNING", "", 376),
		new MIRBisonRule("{OPEN|CLOSE} <NAME>", "", 340),
		new MIRBisonRule("FETCH FROM", "", 323),
		new MIRBisonRule("FETCH", "", 323),
		new MIRBisonRule("FETCH {NEXT|PRIOR|FIRST|LAST} FROM", "", 323),
		new MIRBisonRule("FETCH {ABSOLUTE|RELATIVE} <INT> FROM", "", 323),
		new MIRBisonRule("FETCH {ABSOLUTE|RELATIVE} @ <NAME> FROM", "", 323),
		new MIRBisonRule("{ FN", "", 340),
		new MIRBisonRule("}", "", 340),
		//=====
		new MIRBisonRule("WITH {LOG|NOWAIT|SETERROR}", "", 340),
		new MIRBisonRule("WITH {LOG|NOWAIT|SETERROR} , {LOG|NOWAIT|SETERROR}", "", 340),
		new MIRBisonRule("WITH {LOG|NOWAIT|SETERROR} , {LOG|NOWAIT|SETERROR} , {LOG|NOWAIT|SETERROR}", "", 340),
		new MIRBisonRule("INNER REMOTE JOIN", "JOIN", 352),
		new MIRBisonRule("{INNER|LEFT|RIGHT|FULL} {LOOP|HASH|MERGE} JOIN", "JOIN", 352),
		new MIRBisonRule("{LEFT|RIGHT|FULL} OUTER {LOOP|HASH|MERGE} JOIN", "JOIN", 352),
		new MIRBisonRule("WITH {CUBE|ROLLUP}", "", 340),
		new MIRBisonRule("<NAME> :", "", 312),
		new MIRBisonRule("NEXT VALUE FOR <NAME>", "${4}", 368), //Sequence Name
		new MIRBisonRule("ATOMIC WITH ( TRANSACTION ISOLATION LEVEL = {SNAPSHOT|REPEATABLEREAD|SERIALIZABLE} , LANGUAGE = <CONST_STRING> )", "", 340),
		new MIRBisonRule("THROW <INT> , <CONST_STRING> , <INT>", "", 340),
		new MIRBisonRule("TRY_CONVERT", "", 293), //CAST FUNCTION
		new MIRBisonRule("FOR JSON {AUTO|PATH}", "", 326),
		new MIRBisonRule("?", "", 291), //Parameter marker
		new MIRBisonRule("BULK INSERT", "", 294),
		new MIRBisonRule("LANGUAGE @ <NAME>", "${2}${3}", 368),
		new MIRBisonRule("WAITFOR DELAY <CONST_STRING>", "", 340),
		new MIRBisonRule("WAITFOR TIME <CONST_STRING>", "", 340)
		
	};

	/**
	 * Flex rules passed beside sqlServerBisonRules for settings 2 and 26. The three type names
	 * pass themselves as second argument and 257 as third. getBisonCode, when given 257, returns
	 * 368. PRINT uses the two-argument form and carries EXEC PRINT.
	 */
	MIRFlexRule sqlServerFlexRules[] = {
		new MIRFlexRule("NVARCHAR", "NVARCHAR", 257),
		new MIRFlexRule("VARBINARY", "VARBINARY", 257),
		new MIRFlexRule("VARCHAR", "VARCHAR", 257),
		new MIRFlexRule("PRINT", "EXEC PRINT")
	};

	/**
	 * Passed with teradataFlexRules for language setting 4. The short forms SEL, INS, DEL and UPD
	 * carry the full keyword and its sqlFullBisonRules code. REPLACE, REPLACE RECURSIVE and CREATE
	 * RECURSIVE carry CREATE with 295. EQ, NE, LT, LE, GT, GE, ^ = and NOT = carry the symbolic
	 * operator with 268. The LOCK/LOCKING families list each word order as a separate entry at
	 * 340. END alone uses 424, while END IF, END FOR, END WHILE and END LOOP use 311.
	 */
	MIRBisonRule teradataBisonRules[] = {
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("IF", "", 337, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("END IF", "", 311),
		new MIRBisonRule("ELSEIF", "", 310),
		new MIRBisonRule("END", "", 424),
		new MIRBisonRule("END FOR", "", 311),
		new MIRBisonRule("WHILE", "", 448, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("<NAME> : BEGIN", "", 266),
		new MIRBisonRule("END WHILE", "", 311),
		new MIRBisonRule("LOOP", "", 359),
		new MIRBisonRule("END LOOP", "", 311),
		new MIRBisonRule("FETCH", "", 323),
		new MIRBisonRule("INOUT", "", 349),
		new MIRBisonRule("DO", "", 266),
		new MIRBisonRule("LEAVE <NAME>", "", 341, MIRParserFlags.NEW_STATEMENT),
		//=====	TABLES==
		new MIRBisonRule("{SET|MULTISET|VOLATILE} TABLE", "", 422),
		new MIRBisonRule("{SET|MULTISET} VOLATILE TABLE", "", 422),
		new MIRBisonRule("VOLATILE {SET|MULTISET} TABLE", "", 422),
		new MIRBisonRule("GLOBAL TEMPORARY TABLE", "", 422),
		new MIRBisonRule("ERROR TABLE", "", 422),
		
		new MIRBisonRule("DATE", "", 301),
		new MIRBisonRule("TIME", "", 301),
		new MIRBisonRule("REPLACE", "CREATE", 295),
		new MIRBisonRule("REPLACE RECURSIVE", "CREATE", 295),
		new MIRBisonRule("CREATE RECURSIVE", "CREATE", 295),
		new MIRBisonRule("SEL", "SELECT", 410),
		new MIRBisonRule("INSERT", "INSERT", 346),
		new MIRBisonRule("INS", "INSERT", 346),
		new MIRBisonRule("DEL", "DELETE", 305),
		new MIRBisonRule("UPD", "UPDATE", 439),
		new MIRBisonRule("QUALIFY", "QUALIFY", 419),
		new MIRBisonRule("ADD_MONTHS (", "", 331),
		new MIRBisonRule("MERGE INTO", "", 364),
		new MIRBisonRule("UNIQUE", "UNIQUE", 390),
		new MIRBisonRule("AT", "", 375),
		new MIRBisonRule("AT TIME ZONE", "", 427),
		new MIRBisonRule("GROUP BY GROUPING SETS", "GROUP BY", 334),
		//====TABLES
		new MIRBisonRule("STRTOK_SPLIT_TO_TABLE", "", 428),
		new MIRBisonRule("RETURNS", "", 404),
		//====UNPIVOT
		new MIRBisonRule("TD_UNPIVOT (", "", 438),
		new MIRBisonRule("LOCAL ORDER BY", "", 379),
		new MIRBisonRule("HASH BY", "", 379),
		new MIRBisonRule("NEW", "", 340),
		new MIRBisonRule("WITHIN GROUP", "", 396),
		new MIRBisonRule("{LOCK|LOCKING} ROW {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} ROW {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL} NOWAIT", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} ROW {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} ROW {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL} MODE", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL} MODE", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL} MODE NOWAIT", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> . <STRING> {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} {DATABASE|TABLE|VIEW} <STRING> . <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} <STRING> . <STRING> {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} <STRING> . <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} <STRING> . <STRING> {FOR|IN} {ACCESS|READ|WRITE|EXCLUSIVE|EXCL} MODE", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} <STRING> . <STRING> {FOR|IN} {ACCESS|READ|WRITE|EXCLUSIVE|EXCL} MODE NOWAIT", "", 340),
		new MIRBisonRule("{LOCK|LOCKING} <STRING> {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}",  "", 340),
		new MIRBisonRule("{LOCK|LOCKING} <STRING> {FOR|IN} {ACCESS|SHARE|READ|WRITE|EXCLUSIVE|EXCL}",  "", 340),
		new MIRBisonRule("{LOCK|LOCKING} <STRING> {FOR|IN} {ACCESS|READ|WRITE|EXCLUSIVE|EXCL} MODE",  "", 340),
		new MIRBisonRule("{LOCK|LOCKING} <STRING> {FOR|IN} {ACCESS|READ|WRITE|EXCLUSIVE|EXCL} MODE NOWAIT",  "", 340),
		new MIRBisonRule("BEGIN (", "BEGIN", 368),
		new MIRBisonRule("* *", "**", 94),
		//====COMPARISON====
		new MIRBisonRule("^ =", "<>", 268),
		new MIRBisonRule("NE", "<>", 268),
		new MIRBisonRule("NOT =", "<>", 268),
		new MIRBisonRule("EQ", "=", 268),
		new MIRBisonRule("LT", "<", 268),
		new MIRBisonRule("LE", "<=", 268),
		new MIRBisonRule("GT", ">", 268),
		new MIRBisonRule("GE", ">=", 268),
		new MIRBisonRule("^", "", 434),
		//====ALIAS
		new MIRBisonRule("NAMED", "AS", 369),
		new MIRBisonRule("TITLE", "AS", 369),
		new MIRBisonRule("CONTAINS", "", 268),
		new MIRBisonRule("MEETS", "", 268), // TIME PERIODS
		new MIRBisonRule("MOD", "", 375),
		new MIRBisonRule("P_INTERSECT", "", 375), // TIME PERIODS
		new MIRBisonRule("RESET WHEN", "", 375),
		
		new MIRBisonRule("IN ANY", "", 344), 
		new MIRBisonRule("LDIFF", "", 375), // TIME PERIODS
		new MIRBisonRule("RDIFF", "", 375), // TIME PERIODS
		new MIRBisonRule("DATE <CONST_STRING>", "", 287), 
		new MIRBisonRule("TIMESTAMP <CONST_STRING>", "", 287),
		new MIRBisonRule("_LATIN <CONST_STRING>", "", 291),
		new MIRBisonRule("_LATIN <CONST_STRING> {XC|XCF|XCV}", "", 291),
		new MIRBisonRule("<INT> .", "", 288), //BIG INT/FLOAT
		new MIRBisonRule("NO CASE", "", 286),
		new MIRBisonRule("<FLOAT> E <INT>", "", 290), //BIG INT/FLOAT
		new MIRBisonRule("UNTIL_CHANGED", "", 287),
		new MIRBisonRule("{CHARACTER|CHAR} SET <STRING>", "", 299),

		new MIRBisonRule("{CASESPECIFIC|CS}", "", 299),
		new MIRBisonRule("NOT {CASESPECIFIC|CS}", "", 299),
		new MIRBisonRule("{UPPERCASE|UC}", "", 299),
		new MIRBisonRule("FORMAT <CONST_STRING>", "", 299),
			//===TERADATA STRINGS===
		new MIRBisonRule("X <CONST_STRING>", "", 291),
		new MIRBisonRule("<CONST_STRING> {XB|XBF|XBV|XC|XCF|XCV}", "", 291),
		new MIRBisonRule("_UNICODE <CONST_STRING> {XC|XCF|XCV}", "", 291), 	
		new MIRBisonRule("<CONST_STRING> {X|XI|XI1|XI2|XI4|XI8}", "", 289),
		new MIRBisonRule("U & <CONST_STRING>", "", 291),
		new MIRBisonRule("{_UNICODE|_LATIN|_KANJISJIS|_GRAPHIC} U & <CONST_STRING>", "", 291),
			//====U&'....' UESCAPE ESCAPE CHAR
		new MIRBisonRule("UESCAPE <CONST_STRING>", "", 340),
		new MIRBisonRule("USER", "", 403),
		new MIRBisonRule("CURRENT_DATE", "", 287),	
		new MIRBisonRule("CURRENT_TIME", "", 287),	
		new MIRBisonRule("CURRENT_TIME ( <INT> )", "", 287),
		new MIRBisonRule("CURRENT_TIMESTAMP", "", 287),	
		new MIRBisonRule("CURRENT_TIMESTAMP ( <INT> )", "", 287),	
		new MIRBisonRule("INTERVAL - <CONST_STRING> {YEAR|MONTH|DAY|HOUR|MINUTE|SECOND}", "", 287),
		new MIRBisonRule("SESSION", "", 403),
		new MIRBisonRule("DATABASE", "", 403),
		new MIRBisonRule("ACCOUNT", "", 403),
		new MIRBisonRule("BIGINT", "", 300),
		new MIRBisonRule("BYTEINT", "", 300),
		new MIRBisonRule("REAL", "", 300),
		new MIRBisonRule("TIMESTAMP WITH TIME ZONE", "", 301),
		new MIRBisonRule("TIMESTAMP ( <INT> ) WITH TIME ZONE", "", 301),
		new MIRBisonRule("TIME ( <INT> ) WITH TIME ZONE", "", 301),
		//==PERIOD==
		new MIRBisonRule("PERIOD ( DATE )", "", 301),
		new MIRBisonRule("PERIOD ( TIME )", "", 301),
		new MIRBisonRule("PERIOD ( TIME WITH TIME ZONE )", "", 301),
		new MIRBisonRule("PERIOD ( TIMESTAMP )", "", 301),
		new MIRBisonRule("PERIOD ( TIMESTAMP WITH TIME ZONE )", "", 301),
		new MIRBisonRule("{DAY|MONTH|YEAR}", "", 387),
		new MIRBisonRule("{ D <CONST_STRING> }", "", 287),
		new MIRBisonRule("WITH CHECK OPTION", "", 340),
		new MIRBisonRule("WITH NO CHECK OPTION", "", 340),
		new MIRBisonRule("USING {UNICODE_TO_LOCALE|LOCALE_TO_UNICODE|LATIN_TO_UNICODE|UNICODE_TO_LATIN}", "", 340),
		new MIRBisonRule("USING {UNICODE_TO_LOCALE|LOCALE_TO_UNICODE|LATIN_TO_UNICODE|UNICODE_TO_LATIN} WITH ERROR", "", 340),
		//====BT ET
		new MIRBisonRule("BEGIN TRANSACTION ;", "", 340),
		new MIRBisonRule("BT", "", 340),
		new MIRBisonRule("END TRANSACTION ;", "", 340),
		new MIRBisonRule("ET", "", 340),
		new MIRBisonRule(": <STRING>", "${2}", 368), //Bteq
		new MIRBisonRule("EXECUTE", "", 316),
		new MIRBisonRule("COMMIT", "", 312),
		new MIRBisonRule("IS IN", "", 344),
		new MIRBisonRule("IS NOT IN", "", 344),
		new MIRBisonRule("= {ANY|SOME}", "", 344),
		new MIRBisonRule("IN SOME ", "", 344),
		new MIRBisonRule("< > ALL", "", 344),
		new MIRBisonRule("TOP", "", 430),
		new MIRBisonRule("PERCENT", "", 387),
		new MIRBisonRule("TIES", "", 387),
		new MIRBisonRule("SAMPLE", "", 409),
		new MIRBisonRule("SAMPLE WITH REPLACEMENT", "", 409),
		new MIRBisonRule("SAMPLE WITH REPLACEMENT RANDOMIZED ALLOCATION", "", 409),
		new MIRBisonRule("SAMPLE RANDOMIZED ALLOCATION", "", 409),
		new MIRBisonRule("{COLLECT|DROP} {STAT|STATS|STATISTICS}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("COLLECT SUMMARY {STAT|STATS|STATISTICS}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("DIAGNOSTIC", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("ECHO", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("DROP INDEX", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("DROP {JOIN|UNIQUE} INDEX", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("RENAME", "", 402), 
		new MIRBisonRule("CREATE INDEX", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("CREATE {UNIQUE|JOIN} INDEX", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("SET TIME ZONE <CONST_STRING>", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("GRANT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("REVOKE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("COMMENT ON", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{BEGIN|END} QUERY LOGGING", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("MODIFY PROFILE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("HELP TABLE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("ESCAPE <CONST_STRING>", "", 340),
		new MIRBisonRule("NULLS {FIRST|LAST}", "", 340),
		new MIRBisonRule("IGNORE NULLS", "", 340),
		new MIRBisonRule(", NO FALLBACK", "", 340),
		new MIRBisonRule(", NO FALLBACK PROTECTION", "", 340),
		new MIRBisonRule(", FALLBACK", "", 340),
		new MIRBisonRule(", FALLBACK PROTECTION", "", 340),
		new MIRBisonRule(", NO JOURNAL", "", 340),
		new MIRBisonRule(", NO {AFTER|BEFORE} JOURNAL", "", 340),
		new MIRBisonRule(", NO LOG", "", 340),
		new MIRBisonRule(", CHECKSUM = DEFAULT", "", 340),
		new MIRBisonRule(", DEFAULT MERGEBLOCKRATIO", "", 340),
		new MIRBisonRule(", LOG", "", 340),
		new MIRBisonRule(", DATABLOCKSIZE = <INT> {BYTES|KBYTES|KILOBYTES}", "", 340),
		new MIRBisonRule(", MAP = <STRING>", "", 340),
		new MIRBisonRule(", MAP = <CONST_STRING>", "", 340),
		new MIRBisonRule("{SEQUENCED|NONSEQUENCED|CURRENT} VALIDTIME", "", 340),
		new MIRBisonRule("{SEQUENCED|NONSEQUENCED|CURRENT} TRANSACTIONTIME", "", 340),
		new MIRBisonRule("TRANSACTIONTIME", "", 340),
		new MIRBisonRule("{SEQUENCED|NONSEQUENCED|CURRENT} VALIDTIME AND {SEQUENCED|NONSEQUENCED|CURRENT} TRANSACTIONTIME", "", 340),
		new MIRBisonRule("VALIDTIME AND {SEQUENCED|NONSEQUENCED|CURRENT} TRANSACTIONTIME", "", 340),
		new MIRBisonRule("{SEQUENCED|NONSEQUENCED|CURRENT} TRANSACTIONTIME AND {SEQUENCED|NONSEQUENCED|CURRENT} VALIDTIME", "", 340),
		new MIRBisonRule("{SEQUENCED|NONSEQUENCED|CURRENT} TRANSACTIONTIME AND VALIDTIME", "", 340),
		new MIRBisonRule("{SEQUENCED|NONSEQUENCED|CURRENT} VALIDTIME PERIOD <CONST_STRING>", "", 340),
		new MIRBisonRule("VALIDTIME PERIOD <CONST_STRING>", "", 340),
		new MIRBisonRule("VALIDTIME AS OF <STRING>", "", 340),
		new MIRBisonRule("VALIDTIME AS OF $ <STRING>", "", 340),
		new MIRBisonRule("VALIDTIME", "", 376),
		new MIRBisonRule("VALIDTIME AS OF", "", 376),
		new MIRBisonRule("MACRO", "", 361),
		new MIRBisonRule("COMPRESS", "", 283),
		new MIRBisonRule("ALL", "", 340),
		new MIRBisonRule("LOGGING ERRORS WITH NO LIMIT", "", 340),
		new MIRBisonRule("LOGGING ALL ERRORS WITH NO LIMIT", "", 340),
		new MIRBisonRule("EXPAND ON", "EXPAND ON", 319),
		new MIRBisonRule("BY ANCHOR PERIOD <NAME>", "", 340),
		new MIRBisonRule("BY ANCHOR <NAME>", "", 340),
		new MIRBisonRule("BY INTERVAL <CONST_STRING> <NAME>", "", 340),
		new MIRBisonRule("@", "@", 388),
		new MIRBisonRule("{EXIT|CONTINUE} HANDLER FOR SQLEXCEPTION", "", 313),
		new MIRBisonRule("DECLARE", "DECLARE", 303),
		new MIRBisonRule("FOREIGN TABLE", "", 328),
		new MIRBisonRule("LANGUAGE SQL CONTAINS SQL", "", 340),
		new MIRBisonRule("CONTAINS SQL LANGUAGE SQL", "", 340),
		new MIRBisonRule("LANGUAGE SQL DETERMINISTIC CONTAINS SQL", "", 340),
		new MIRBisonRule("CALLED ON NULL INPUT", "", 340),
		new MIRBisonRule("DETERMINISTIC", "", 340),
		new MIRBisonRule("NOT DETERMINISTIC", "", 340),
		new MIRBisonRule("COLLATION INVOKER INLINE TYPE 1", "", 340),
		new MIRBisonRule("SQL SECURITY DEFINER COLLATION INVOKER INLINE TYPE 1", "", 340)
	};

	/**
	 * Two-argument flex rules that give the abbreviations CV and CT their spelled-out statement
	 * openers as second argument. Only language setting 4 adds them.
	 */
	MIRFlexRule teradataFlexRules[] = {
		new MIRFlexRule("CV", "CREATE VIEW"),
		new MIRFlexRule("CT", "CREATE TABLE")
	};

	/**
	 * Chosen by tool setting 18, with no test on the language setting. The four EXIT forms all
	 * carry 318 with NEW_STATEMENT and differ only in what follows EXIT. IF is flagged and uses
	 * 339, the code sqlFullBisonRules gives its unflagged IF. EXPORT and EXPORT RESET are both
	 * flagged but use different codes, 320 and 341.
	 */
	MIRBisonRule bteqBisonRules[] = {
		new MIRBisonRule("IMPORT", "", 343, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{FILE|DDNAME}", "", 324),
		new MIRBisonRule("USING", "", 442),
		new MIRBisonRule("EXIT", "", 318, MIRParserFlags.NEW_STATEMENT), //====BTEQ!!
		new MIRBisonRule("EXIT <INT>", "", 318, MIRParserFlags.NEW_STATEMENT), //====BTEQ!!
		new MIRBisonRule("EXIT {ERRORCODE|ACTIVITYCOUNT|ERRORLEVEL|WARNINGCODE|SYSTEMRETURNCODE}", "", 318, MIRParserFlags.NEW_STATEMENT), //====BTEQ!!
		new MIRBisonRule("EXIT ;", "", 318, MIRParserFlags.NEW_STATEMENT), //====BTEQ!!
		new MIRBisonRule("IF", "", 339, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("THEN", "", 426),
		new MIRBisonRule(": <STRING>", "", 368), //Bteq
		new MIRBisonRule("EXPORT", "", 320, MIRParserFlags.NEW_STATEMENT), //====BTEQ!!
		new MIRBisonRule("EXPORT RESET", "", 341, MIRParserFlags.NEW_STATEMENT), //====BTEQ!!
		new MIRBisonRule("LABEL <STRING>", "", 354), //====BTEQ!!
	};

	/**
	 * Tool setting 19. Most commands appear twice, once bare and once with a leading . item, both
	 * with the same code and both flagged NEW_STATEMENT. In the SET RECORD pair the second
	 * argument moves from ${3} to ${4}. The dotted form has one extra leading item, so both still
	 * line up with the brace group of record formats: SET(1) RECORD(2) {...}(3), against .(1)
	 * SET(2) RECORD(3) {...}(4).
	 */
	MIRBisonRule fastLoadBisonRules[] = {
		new MIRBisonRule("{DEF|DEFINE}", "", 343, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". {DEF|DEFINE}", "", 343, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{FILE|DDNAME}", "", 324),
		new MIRBisonRule(": <STRING>", "", 368),
		new MIRBisonRule(", NULLIF <INT>", "", 340),
		new MIRBisonRule(", NULLIF <CONST_STRING>", "", 340),
		new MIRBisonRule(", NULLIF = <INT>", "", 340),
		new MIRBisonRule(", NULLIF = <CONST_STRING>", "", 340),
		new MIRBisonRule("{AXSMOD|CLEAR|DATEFORM|ERRLIMIT|HELP|NOTIFY}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". {AXSMOD|CLEAR|DATEFORM|ERRLIMIT|HELP|NOTIFY}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{OS|RECORD|QUIT|SESSIONS|SHOW|SLEEP|TENACITY}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". {OS|RECORD|QUIT|SESSIONS|SHOW|SLEEP|TENACITY}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{BEGIN|END} LOADING", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". {BEGIN|END} LOADING", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". LOGDATA", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". LOGMECH", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("{LOGOFF|LOGON}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". {LOGOFF|LOGON}", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". RUN", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("SET RECORD {FORMATTED|UNFORMATTED|BINARY|TEXT|VARTEXT}", "${3}", 414, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". SET RECORD {FORMATTED|UNFORMATTED|BINARY|TEXT|VARTEXT}", "${4}", 414, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("SET SESSION CHARSET", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". SET SESSION CHARSET", "", 341, MIRParserFlags.NEW_STATEMENT),
	};

	/**
	 * Tool setting 20. Apart from : <STRING> and . EXPORT OUTFILE, every entry is a dot-prefixed
	 * command flagged NEW_STATEMENT with 341. . EXPORT OUTFILE uses 320 with no flag, while the
	 * shorter . EXPORT is flagged.
	 */
	MIRBisonRule fastExportBisonRules[] = {
		new MIRBisonRule(": <STRING>", "", 368),
		new MIRBisonRule(". EXPORT OUTFILE", "", 320),
		new MIRBisonRule(". ACCEPT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". BEGIN EXPORT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". DATEFORM", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". DISPLAY", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". END EXPORT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". EXPORT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". FIELD", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". FILLER", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". IF", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". ELSE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". ENDIF", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". IMPORT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". LAYOUT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". LOGDATA", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". LOGMECH", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". LOGOFF", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". LOGON", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". LOGTABLE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". ROUTE MESSAGES", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". RUN FILE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". SET", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". SYSTEM", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule(". QUIT", "", 341, MIRParserFlags.NEW_STATEMENT),
	};

	/**
	 * Language setting 13. WITHIN GROUP uses 382, the code sqlBasicBisonRules gives OVER (. The
	 * postgres, oracle, teradata and snowflake arrays list WITHIN GROUP at 396.
	 */
	MIRBisonRule vectorWiseBisonRules[] = {
		new MIRBisonRule("CALL VECTORWISE", "", 278),
		new MIRBisonRule("X <CONST_STRING>", "", 291),
		new MIRBisonRule ("WITHIN GROUP", "", 382),
		new MIRBisonRule ("WITH TIME ZONE", "", 299)
	};

	/**
	 * Language setting 15: one entry giving MATERIALIZED VIEW the VIEW second argument and code
	 * 444. oracleBisonRules and snowflakeBisonRules contain an identical entry.
	 */
	MIRBisonRule cassandraBisonRules[] = {
		new MIRBisonRule("MATERIALIZED VIEW", "VIEW", 444)
	};

	/**
	 * Language setting 16. : : uses 276, as in postgresBisonRules. ~ ~ and ! ~ ~ use 356, the LIKE
	 * code in sqlBasicBisonRules, rather than the 268 they get in postgresBisonRules. = ANY uses
	 * 344 like IN, and USING PARAMETERS uses 442 like USING.
	 */
	MIRBisonRule verticaBisonRules[] = {
		new MIRBisonRule(": :", "", 276),
		new MIRBisonRule("! ~ ~", "", 356),
		new MIRBisonRule("~ ~",  "", 356),
		new MIRBisonRule("= ANY",  "", 344),
		new MIRBisonRule("WHEN NULLSEQUAL",  "", 445),
		new MIRBisonRule("USING PARAMETERS", "", 442),
		//====CREATE TABLE
		new MIRBisonRule("LOCAL {TEMPORARY|TEMP} TABLE", "", 422),
		//====ON COMMIT ROWS
		new MIRBisonRule("ON COMMIT {DELETE|PRESERVE} ROWS", "", 340),
		new MIRBisonRule("WINDOW", "", 449),
		new MIRBisonRule("ILIKE", "", 356)
	};

	/**
	 * Language setting 17. Every relative-date form written as NAME : <INT> uses 287, the code
	 * sqlBasicBisonRules gives <INT> DAY and similar literals. The last three entries spell
	 * timestamp literals out item by item, numbers, dashes and colons each as its own item, also
	 * at 287. CASE gets 368 here, and TYPEOF takes the 273 that CASE carries in
	 * sqlBasicBisonRules.
	 */
	MIRBisonRule salesForceBisonRules[] = {
		new MIRBisonRule("LAST_N_DAYS : <INT>", "", 287),
		new MIRBisonRule("NEXT_N_DAYS : <INT>", "", 287),
		new MIRBisonRule("NEXT_N_WEEKS : <INT>", "", 287),
		new MIRBisonRule("LAST_N_WEEKS : <INT>",  "", 287),
		new MIRBisonRule("NEXT_N_MONTHS : <INT>", "", 287),
		new MIRBisonRule("LAST_N_MONTHS : <INT>", "", 287),
		new MIRBisonRule("NEXT_N_QUARTERS : <INT>", "", 287),
		new MIRBisonRule("LAST_N_QUARTERS : <INT>", "", 287),
		new MIRBisonRule("NEXT_N_YEARS : <INT>", "", 287),
		new MIRBisonRule("LAST_N_YEARS : <INT>", "", 287),
		new MIRBisonRule("NEXT_N_FISCAL_YEARS : <INT>", "", 287),
		new MIRBisonRule("LAST_N_FISCAL_YEARS : <INT>", "", 287),
		new MIRBisonRule("NEXT_N_FISCAL_QUARTERS : <INT>", "", 287),
		new MIRBisonRule("LAST_N_FISCAL_QUARTERS : <INT>", "", 287),
		//==OTHER===
		new MIRBisonRule("CASE", "", 368),
		new MIRBisonRule("WITH DATA CATEGORY", "", 419),
		new MIRBisonRule("WITH", "", 419),
		new MIRBisonRule("AT", "", 268),
		new MIRBisonRule("ABOVE_OR_BELOW", "", 268),
		new MIRBisonRule("UPDATE {TRACKING|VIEWSTAT}", "", 340),
		new MIRBisonRule("FOR {VIEW|REFERENCE}", "", 340),
		new MIRBisonRule("LIMIT <INT>", "", 340),
		new MIRBisonRule("OFFSET <INT>", "", 340),
		new MIRBisonRule("TYPEOF", "", 273),
		new MIRBisonRule("<INT> - <INT> - <INT> <STRING> : <INT> : <INT> - <INT> : <INT>", "", 287),
		new MIRBisonRule("<INT> - <INT> - <INT> <STRING> : <INT> : <INT> Z", "", 287),
		new MIRBisonRule("<INT> - <INT> - <INT> <STRING> : <INT> : <FLOAT> Z", "", 287)
	};

	/**
	 * Language setting 18. : = uses 262, as in the postgres and oracle arrays. * * carries ** with
	 * 94, which getBisonCode returns unchanged because it is below 256. CASE ( uses 331, the same
	 * code ADD_MONTHS (, LEAD (, TO_DATE ( and RAISERROR ( have in other arrays.
	 */
	MIRBisonRule sapHanaBisonRules[] = {
		new MIRBisonRule("LANGUAGE SQLSCRIPT", "", 340),
		new MIRBisonRule(": =", "", 262),
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("* *", "**", 94),
		new MIRBisonRule("CASE (", "", 331),
		new MIRBisonRule("RETURNS", "", 404),
		new MIRBisonRule("SQL SECURITY {DEFINER|INVOKER}", "", 340),
		new MIRBisonRule("LEFT OUTER MANY TO ONE JOIN", "", 352),
		new MIRBisonRule("LEFT OUTER MANY TO MANY JOIN", "", 352),
		new MIRBisonRule("TOP", "", 430),
		new MIRBisonRule("GROUP <INT>", "", 340),
		new MIRBisonRule(": <STRING>", "", 368),
		new MIRBisonRule("DEFAULT SCHEMA <STRING>", "", 340)
	};

	/**
	 * Language setting 19. Its DEFAULT/368 and IF/338 entries reach ADD_ALL_BISON_RULES alongside
	 * the DEFAULT/304 and IF/339 entries from sqlFullBisonRules.
	 */
	MIRBisonRule prestoBisonRules[] = {
		new MIRBisonRule("DEFAULT", "", 368),
		new MIRBisonRule("IF", "", 338)
	};

    /**
     * Language setting 20. : carries a dot as second argument and the '.' char code. DEFAULT
     * appears twice, at 368 and at 304. $ <INT> carries $${2}, exactly as in postgresBisonRules.
     * The task entries (TASK, WAREHOUSE =, SCHEDULE = and the rest) use 392 and 376. The two long
     * parenthesised entries at the end match fixed option lists at 340.
     */
    MIRBisonRule snowflakeBisonRules[] = {
		new MIRBisonRule("{TEMPORARY|TEMP} TABLE", "", 422),
		new MIRBisonRule("DEFAULT", "", 368),
		new MIRBisonRule("COPY", "", 294),
		new MIRBisonRule("COPY INTO", "", 294),
		new MIRBisonRule(":", ".", '.'),
		new MIRBisonRule(": :", "::", 276),
		new MIRBisonRule("% <STRING>", "", 368),
		new MIRBisonRule("CREATE OR REPLACE", "CREATE", 295),
		new MIRBisonRule("{WITH|WITHOUT} TIME ZONE", "", 299),
		new MIRBisonRule("LIMIT <INT>", "", 340),
		new MIRBisonRule("MERGE INTO", "", 364),
		new MIRBisonRule("LEAD (", "", 331),
		new MIRBisonRule("TO_DATE (",  "", 331),
		new MIRBisonRule("LATERAL",  "", 355),

		new MIRBisonRule("JOIN LATERAL",  "", 352),
		//===CREATE===
		new MIRBisonRule("CREATE OR REPLACE SEQUENCE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("MATERIALIZED VIEW", "VIEW", 444),
		new MIRBisonRule("DROP SEQUENCE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("ALTER SESSION", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("DEFAULT", "", 304),
		new MIRBisonRule("IGNORE NULLS", "", 340),
		new MIRBisonRule("( NOLOCK )", "", 340),
		new MIRBisonRule("@ <STRING>", "", 420),
		new MIRBisonRule("REMOVE", "", 401, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("INSERT OVERWRITE", "", 346),
		new MIRBisonRule("TRUNCATE TABLE", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("IF EXISTS", "", 340),
		new MIRBisonRule("IF NOT EXISTS", "", 340),
		new MIRBisonRule("CREATE FILE FORMAT", "", 341, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("$ <INT>", "$${2}", 279),
		new MIRBisonRule("RLIKE",  "", 356),
		new MIRBisonRule("ILIKE",  "", 356),
		new MIRBisonRule("! SET VARIABLE_SUBSTITUTION = TRUE", "", 340),
		new MIRBisonRule("COMMENT <CONST_STRING>", "", 340),
		
		//==TABLES
		new MIRBisonRule("TABLE (", "", 331),
		new MIRBisonRule("QUALIFY", "QUALIFY", 419),
		new MIRBisonRule("COPY GRANTS", "", 340),
		
		
		//==TASKS

		new MIRBisonRule("TASK", "", 392),
		new MIRBisonRule("WAREHOUSE = <STRING>", "", 376),
		new MIRBisonRule("SCHEDULE = <CONST_STRING>", "", 376),
		new MIRBisonRule("ALLOW_OVERLAPPING_EXECUTION = {TRUE|FALSE}", "", 376),
		new MIRBisonRule("COMMENT = <CONST_STRING>", "", 376),
		new MIRBisonRule("USER_TASK_TIMEOUT_MS = <INT>", "", 376),
		
		new MIRBisonRule("NULLS {FIRST|LAST}", "", 340),
		new MIRBisonRule("WITHIN GROUP",  "", 396),
		//==SECURE VIEW
		new MIRBisonRule("SECURE VIEW", "VIEW",  444),
		new MIRBisonRule("FORCE VIEW", "VIEW", 444),
		new MIRBisonRule("TOP", "", 430),
		new MIRBisonRule("( FILE_FORMAT = > <CONST_STRING> , PATTERN = > <CONST_STRING> )", "", 340),
		new MIRBisonRule("CHANGES ( INFORMATION = > {DEFAULT|APPEND_ONLY} ) AT ( TIMESTAMP = > $ <STRING> )", "", 340)
    };

    /**
     * Never passed alone: language setting 21 adds it after postgresBisonRules and
     * postgresFlexRules. ENCODE lists its allowed words in one brace group. DISTKEY appears bare
     * at 299 and as DISTKEY ( <STRING> ) at 376. TRUNCATE repeats the TRUNCATE/431 entry of
     * sqlFullBisonRules.
     */
    MIRBisonRule redShiftBisonRules[] = {
        new MIRBisonRule("WITH NO SCHEMA BINDING", "", 340),
		new MIRBisonRule("UNLOAD", "", 320),
		new MIRBisonRule("IGNORE NULLS", "", 340),
		new MIRBisonRule("( + )", "", 340),
		new MIRBisonRule("TRUNCATE", "TRUNCATE", 431),
		new MIRBisonRule("LIMIT (", "", 413),
		new MIRBisonRule("ENCODE {AZ64|BYTEDICT|DELTA|DELTA32K|LZO|MOSTLY8|MOSTLY16|MOSTLY32|RAW|RUNLENGTH|TEXT255|TEXT32K|ZSTD}", "", 340),
		new MIRBisonRule("DISTKEY", "", 299),
		new MIRBisonRule("DISTSTYLE {EVEN|ALL|KEY}", "", 376),
		new MIRBisonRule("DISTKEY ( <STRING> )", "", 376),
    };

    /**
     * Language setting 22. : <STRING> keeps the second item through ${2} and uses 300, the
     * type-name code. Every other array that lists : <STRING> gives it 368.
     */
    MIRBisonRule denodoBisonRules[] = {
		new MIRBisonRule("OFFSET <INT>", "", 340),
		new MIRBisonRule("OFFSET <INT> {ROW|ROWS}", "", 340),
		new MIRBisonRule("LIMIT <INT>", "", 340),
		new MIRBisonRule("FETCH {FIRST|NEXT} {ROW|ROWS} ONLY", "", 340),
		new MIRBisonRule("FETCH {FIRST|NEXT} <INT> {ROW|ROWS} ONLY", "", 340),
		new MIRBisonRule("CONTEXT (", "", 413),
		new MIRBisonRule("TRACE", "", 412),
		new MIRBisonRule("CREATE OR REPLACE", "CREATE", 295),
		new MIRBisonRule("MATERIALIZED TABLE", "TABLE", 422),
		new MIRBisonRule(": <STRING>", "${2}", 300)
    };

	/**
	 * Reached only through language setting 23, after mySqlBisonRules. Its one entry uses 324, the
	 * code mySqlBisonRules gives LOCAL INFILE.
	 */
	MIRBisonRule amazonAuroraBisonRules[] = {
		new MIRBisonRule("FROM S3 {FILE|PREFIX|MANIFEST}", "", 324),
	};


    /**
     * Language setting 24. The INTERVAL entry accepts more units than the sqlBasicBisonRules
     * literals, including QUARTER, WEEK, MILLISECOND and MICROSECOND, all at 287. R <CONST_STRING>
     * uses 291, like the {E|B|X} <CONST_STRING> entry in postgresBisonRules.
     */
    MIRBisonRule googleBigQueryBisonRules[] = {
		new MIRBisonRule("{IGNORE|RESPECT} NULLS", "", 340),
		new MIRBisonRule("LIMIT <INT>", "", 340),
		//====INTERVAL
		new MIRBisonRule("INTERVAL <INT> {YEAR|QUARTER|MONTH|WEEK|DAY|HOUR|MINUTE|SECOND|MILLISECOND|MICROSECOND}", "", 287),
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("TIMESTAMP", "", 368),
		new MIRBisonRule("R <CONST_STRING>", "", 291)
    };

    /**
     * Added only by language setting 26, after sqlServerBisonRules and sqlServerFlexRules. * = and
     * = * both carry '=' as second argument with 375. boDesignerBisonRules holds the same two
     * entries.
     */
    MIRBisonRule sybaseBisonRules[] = {
        new MIRBisonRule("* =", "=", 375), //RIGHT/LEFT JOIN
		new MIRBisonRule("= *", "=", 375), //RIGHT/LEFT JOIN
		new MIRBisonRule("( INDEX <STRING> )", "", 340)
    };

    /**
     * Tool setting 3: the same two entries as sybaseBisonRules, so they can come from the tool
     * setting whatever the language.
     */
    MIRBisonRule boDesignerBisonRules[] = {
		new MIRBisonRule("* =", "=", 375), //RIGHT/LEFT JOIN
		new MIRBisonRule("= *", "=", 375), //RIGHT/LEFT JOIN
    };

	/**
	 * Tool setting 2. ; carries ',' with the comma char code, the same treatment genericBisonRules
	 * gives its escaped comma. BETWEEN, INLIST, FORALL and FOREACH all use 344, the code
	 * sqlBasicBisonRules gives IN, while that array keeps BETWEEN at 267.
	 */
	MIRBisonRule boReporterBisonRules[] = {
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule(";", ",", ','),
		new MIRBisonRule("BETWEEN", "", 344),
		new MIRBisonRule("INLIST", "", 344),
		new MIRBisonRule("FORALL", "", 344),
		new MIRBisonRule("FOREACH", "", 344)
	};

	/**
	 * Tool setting 4, together with boWebiFlexRules. INLIST carries IN with 268, while FORALL and
	 * FOREACH carry IN with 344. WHERE gets 375 instead of the 447 it has in sqlFullBisonRules.
	 */
	MIRBisonRule boWebiBisonRules[] = {
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("WHERE", "WHERE", 375),
		new MIRBisonRule("INLIST", "IN", 268),
		new MIRBisonRule("FORALL", "IN", 344),
		new MIRBisonRule("FOREACH", "IN", 344)
	};

	/**
	 * Its second argument writes ELSEIF as the two separate words ELSE IF; only tool setting 4
	 * adds it.
	 */
	MIRFlexRule boWebiFlexRules[] = {
		new MIRFlexRule("ELSEIF", "ELSE IF")
	};

	/**
	 * Tool setting 1. Under language setting 9, loadRules first adds sqlBasicBisonRules, which
	 * that setting otherwise lacks. CONTAINS, STARTS WITH, ENDS WITH and the WITHIN variants use
	 * 268. IN and IN RANGE both carry IN with 344. MISSING and TIMESTAMP share 403.
	 */
	MIRBisonRule norbeviaBisonRules[] = {
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("AUTO", "", 387),
		new MIRBisonRule("CONTAINS", "", 268),
	    new MIRBisonRule("STARTS WITH", "", 268),
	    new MIRBisonRule("ENDS WITH", "", 268),
		new MIRBisonRule("WITHIN SET", "", 268), //Aggregate filters
		new MIRBisonRule("WITHIN SET SET", "", 268), //Aggregate filters
		new MIRBisonRule("WITHIN DETAIL", "", 268), //Aggregate filters
		new MIRBisonRule("WITHIN AGGREGATE", "", 268), //Aggregate filters
		new MIRBisonRule("IN RANGE", "IN", 344),
		new MIRBisonRule("IN", "IN", 344),
		new MIRBisonRule("MISSING", "", 403),
		new MIRBisonRule("TIMESTAMP", "", 403)
	};

	//====DS TRANSFORM
	
	MIRBisonRule datastageSqlBisonRules[] = {
		new MIRBisonRule("?", "", 368),
		new MIRBisonRule(": <INT>", "", 368),
		new MIRBisonRule("RANGE (", "RANGE", 368),
		new MIRBisonRule(";", "", 312),
		new MIRBisonRule("% <STRING> (",  "", 368),
		new MIRBisonRule("% CONCAT",  "", 375),
		new MIRBisonRule("% {CURRENTDATEIN|CURRENTDATETIMEIN|CURRENTTIMEIN}",  "", 287),
		new MIRBisonRule("% {CURRENTDATEOUT|CURRENTDATETIMEOUT|CURRENTTIMEOUT}",  "", 291), //Outputs
    };

	/**
	 * Tool setting 10. AND, NOT and OR repeat the codes of sqlBasicBisonRules and basicBisonRules,
	 * so they reach ADD_ALL_BISON_RULES even under language 9, where neither of those arrays is
	 * added. $ $ <STRING> uses 368, like the same pattern at the end of oracleBisonRules.
	 */
	MIRBisonRule informaticaBisonRules[] = {
		new MIRBisonRule("DEFAULT", "DEFAULT", 368),
		new MIRBisonRule(": <STRING>", "", 368), 
		new MIRBisonRule(";", "", 312), 
	    new MIRBisonRule("AND", "", 261),
		new MIRBisonRule("NOT", "", 370),
		new MIRBisonRule("OR", "", 378),
		new MIRBisonRule("$ $ <STRING>", "", 368),
	};

	//===Informatica FLEX RULES===
	MIRFlexRule informaticaFlexRules[] = {
		new MIRFlexRule("{", "EXISTS ( SELECT <INT> FROM"),
		new MIRFlexRule("}", ")")
	};

	//===MicroStrategy====

	MIRBisonRule microStrategyBisonRules[] = {
		new MIRBisonRule(":", "", '.'),
		new MIRBisonRule("@", "", '.'),
		new MIRBisonRule("& <STRING>", "", 403),
		new MIRBisonRule("& <STRING> &", "", 403)
	};

	/**
	 * Named in both switches: by language setting 14 and by tool setting 7, so a configuration
	 * with both passes it twice. AT is given the ',' char code. WHERE carries 446, a third code
	 * for that word beside 447 in sqlFullBisonRules and 375 in boWebiBisonRules.
	 */
	MIRBisonRule oracleBiBisonRules[] = {
		new MIRBisonRule("CASE", "CASE", 273),
		new MIRBisonRule("FOR", "FOR", 327),
		new MIRBisonRule("SPARSE", "SPARSE", 390),
		new MIRBisonRule("DENSE", "DENSE", 390),
		new MIRBisonRule("PROMPTED", "", 403),
		new MIRBisonRule("AT", "", ','),
		new MIRBisonRule("WHERE", "", 446),
		new MIRBisonRule("XSA ( <STRING> . <STRING> )", "", 368)
	};

	/**
	 * Tool setting 15. Each QUALIFY variant keeps the third item, the <STRING> between the
	 * parentheses, through ${3}, all at 368. DEFAULT gets 368 as well.
	 */
	MIRBisonRule oracleDiBisonRules[] = {
		new MIRBisonRule("QUALIFY ( <STRING> )", "${3}", 368), 
		new MIRBisonRule("QUALIFY_DS ( <STRING> )", "${3}", 368), 
		new MIRBisonRule("QUALIFY_SDS ( <STRING> )", "${3}", 368), 
		new MIRBisonRule("QUALIFY_REMOTE ( <STRING> )", "${3}", 368),
		new MIRBisonRule("DEFAULT", "", 368)
	};

	/**
	 * Tool setting 5. The single items { and } are given the char codes '[' and ']'. MEMBER uses
	 * 363, while CALCULATE and & use 340. ; repeats the 312 entry of sqlFullBisonRules so it is
	 * present under any language.
	 */
	MIRBisonRule sqlServerAsBisonRules[] = {
		new MIRBisonRule("VBA ! <STRING>", "", 368), 
		new MIRBisonRule("MEMBER", "", 363), 
		new MIRBisonRule("CALCULATE", "", 340), 
		new MIRBisonRule(";", "", 312),
		new MIRBisonRule("{", "", '['),
		new MIRBisonRule("}", "", ']'),
		new MIRBisonRule("&", "", 340)
	};

	/**
	 * Chosen for tool setting 13 whenever the language setting is not 9. Its ? entry matches those
	 * in talendBisonRules and sqlServerRsBisonRules.
	 */
	MIRBisonRule sqlServerIsSqlBisonRules[] = {
		new MIRBisonRule("?", "", 368),
		new MIRBisonRule("TRUNCATE <STRING>", "", 340)
	};

	/**
	 * The tool-13 array used when the language setting is 9, where no SQL array is added. NULL at
	 * 371 and ! at 370 therefore supply the codes sqlBasicBisonRules would give NULL and NOT.
	 * Every DT_ type name uses 301, and each sized form such as DT_STR , <INT> , <INT> is its own
	 * entry. @ <STRING> keeps the item after @ through ${2}.
	 */
	MIRBisonRule sqlServerIsToolBisonRules[] = {
		new MIRBisonRule("NULL", "", 371),
		new MIRBisonRule("!", "", 370),
		new MIRBisonRule("DT_BOOL", "", 301),
		new MIRBisonRule("DT_BYTES", "", 301),
		new MIRBisonRule("DT_BYTES , <INT>", "", 301),
		new MIRBisonRule("DT_CY", "", 301),
		new MIRBisonRule("DT_DATE", "", 301),
		new MIRBisonRule("DT_DBDATE", "", 301),
		new MIRBisonRule("DT_DBTIME", "", 301),
		new MIRBisonRule("DT_DBTIME2", "", 301),
		new MIRBisonRule("DT_DBTIMESTAMP", "", 301),
		new MIRBisonRule("DT_DBTIMESTAMP2", "", 301),
		new MIRBisonRule("DT_DBTIMESTAMPOFFSET", "", 301),
		new MIRBisonRule("DT_DECIMAL", "", 301),
		new MIRBisonRule("DT_DECIMAL , <INT>", "", 301),
		new MIRBisonRule("DT_FILETIME", "", 301),
		new MIRBisonRule("DT_GUID", "", 301),
		new MIRBisonRule("DT_I1", "", 301),
		new MIRBisonRule("DT_I2", "", 301),
		new MIRBisonRule("DT_I4", "", 301),
		new MIRBisonRule("DT_I8", "", 301),
		new MIRBisonRule("DT_NUMERIC", "", 301),
		new MIRBisonRule("DT_NUMERIC , <INT> , <INT>", "", 301),
		new MIRBisonRule("DT_R4", "", 301),
		new MIRBisonRule("DT_R8", "", 301),
		new MIRBisonRule("DT_STR", "", 301),
		new MIRBisonRule("DT_STR , <INT> , <INT>", "", 301),
		new MIRBisonRule("DT_UI1", "", 301),
		new MIRBisonRule("DT_UI2", "", 301),
		new MIRBisonRule("DT_UI4", "", 301),
		new MIRBisonRule("DT_UI8", "", 301),
		new MIRBisonRule("DT_WSTR", "", 301),
		new MIRBisonRule("DT_WSTR , <INT>", "", 301),
		new MIRBisonRule("DT_IMAGE", "", 301),
		new MIRBisonRule("DT_NTEXT", "", 301),
		new MIRBisonRule("DT_TEXT", "", 301),
		new MIRBisonRule("DT_TEXT , <INT>", "", 301),
		new MIRBisonRule("@ <STRING>", "${2}", 368),
	};
	
	/**
	 * Tool setting 16, with tableauFlexRules. In < <STRING> . <STRING> > the second argument
	 * ?${4}? lines up with item four, the name after the dot, wrapped in ? characters. <INT> .
	 * uses 288, like the same entry in sqlServerBisonRules and teradataBisonRules.
	 */
	MIRBisonRule tableauBisonRules[] = {
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("ELSEIF", "", 310),
		new MIRBisonRule("< <STRING> . <STRING> >", "?${4}?", 368),
		new MIRBisonRule("<INT> .", "", 288) //BIG INT/FLOAT
	};

	/**
	 * {FIXED, {INCLUDE and {EXCLUDE pass 258 as third argument, which getBisonCode maps to 368. A
	 * bare { carries the same FIXED ( text as {FIXED, and } carries a closing parenthesis, so bare
	 * braces and {FIXED share an opener. The three braced keyword entries come before the bare {
	 * entry.
	 */
	MIRFlexRule tableauFlexRules [] = {
		new MIRFlexRule("{FIXED", "FIXED (", 258), 
		new MIRFlexRule("{INCLUDE", "INCLUDE (", 258), 
		new MIRFlexRule("{EXCLUDE", "EXCLUDE (", 258), 
		new MIRFlexRule("{", "FIXED ("), 
		new MIRFlexRule("}", ")") 
	};
	
	/**
	 * Added only for tool setting 17 when the language setting is 9, after sqlBasicBisonRules and
	 * sqlFullBisonRules. LOAD and LOAD DISTINCT carry SELECT with 410, and FROM_FIELD and RESIDENT
	 * carry FROM with 329, matching SELECT and FROM in sqlFullBisonRules. Compound assignments
	 * such as + = carry = with 375. [ <STRING> ] keeps the bracketed name through ${2} at 394. @
	 * <INT> carries @${2}: a literal @ followed by the number.
	 */
	MIRBisonRule qlikViewToolBisonRules[] = {
	    new MIRBisonRule("IF", "", 338),
		new MIRBisonRule(";", "", 312),
		new MIRBisonRule("DISTINCTROW", "DISTINCTROW", 390),
		new MIRBisonRule("TOTAL", "", 390),
		new MIRBisonRule("LOAD", "SELECT", 410),
		new MIRBisonRule("LOAD DISTINCT", "SELECT", 410),
		new MIRBisonRule("WHILE", "", 447), //LOOP
		new MIRBisonRule("FROM_FIELD", "FROM", 329),
		new MIRBisonRule("RESIDENT", "FROM", 329),
		new MIRBisonRule("NULL", "", 403),
		new MIRBisonRule("DATE", "", 368),
		new MIRBisonRule("END", "", 368),
		new MIRBisonRule("TIMESTAMP", "", 403),
		//====SETs
		new MIRBisonRule("+ =", "=", 375),
		new MIRBisonRule("- =", "=", 375),
		new MIRBisonRule("* =", "=", 375),
		new MIRBisonRule("/ =", "=", 375),
		new MIRBisonRule("( =", "(", '('),
		new MIRBisonRule("TRUE (", "", 368),
		new MIRBisonRule("FALSE (", "", 368),
		new MIRBisonRule("TIME (", "", 368),
		new MIRBisonRule("$ (", "", 331),
		new MIRBisonRule("YEAR ( <INT> )", "", 289),
		new MIRBisonRule("[ <STRING> ]", "${2}", 394),
		new MIRBisonRule("BITAND", "", 268),
		new MIRBisonRule("CONNECTION", "", 321),
		new MIRBisonRule("URL", "", 440),
		new MIRBisonRule("@ <INT>", "@${2}", 279),
	};

	/**
	 * The tool-17 array for every language setting other than 9. Its single entry matches $ (
	 * <STRING> ) at 353.
	 */
	MIRBisonRule qlikViewBisonRules[] = {
		new MIRBisonRule("$ ( <STRING> )", "", 353),
	};

	/**
	 * Tool setting 21: a single $ CONDITIONS entry at 286, the code TRUE and FALSE carry in
	 * genericBisonRules.
	 */
	MIRBisonRule sqoopBisonRules[] = {
	    new MIRBisonRule("$ CONDITIONS", "", 286),
	};

	/**
	 * Tool setting 22. EVALUATE is the only entry flagged NEW_STATEMENT. TRUE (, FALSE ( and NOT (
	 * use 368, kept apart from the bare NOT at 370 and the TRUE/FALSE entries at 286 in
	 * genericBisonRules.
	 */
	MIRBisonRule daxBisonRules[] = {
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("RETURN", "", 405),
		new MIRBisonRule("VAR", "", 301),
		new MIRBisonRule("EVALUATE", "", 271, MIRParserFlags.NEW_STATEMENT),
		new MIRBisonRule("TRUE (", "", 368),
		new MIRBisonRule("FALSE (", "", 368),
		new MIRBisonRule("NOT", "", 370),
		new MIRBisonRule("NOT (", "", 368),
		new MIRBisonRule("IN", "IN", 344)
	};

	/**
	 * Tool setting 23. CONNECTION TO <STRING> keeps item three, the name, through ${3} at 321.
	 * That is the code CONNECTION alone has in qlikViewToolBisonRules and
	 * mitiDataMappingBisonRules.
	 */
	MIRBisonRule sasBisonRules[] = {
		new MIRBisonRule("FORMAT = <CONST_STRING>", "", 340),
		new MIRBisonRule("CONNECTION TO <STRING>", "${3}", 321)
	};

	
	/**
	 * Tool setting 25. IN, NOT and the CASE family repeat the second arguments and codes of
	 * sqlBasicBisonRules, so they are present under language setting 9, where that array is not
	 * added.
	 */
	MIRBisonRule spotfireBisonRules[] = {
		new MIRBisonRule("IF", "", 338),
		new MIRBisonRule("NOT", "", 370),
		new MIRBisonRule("IN", "IN", 344),
		new MIRBisonRule("CASE", "CASE", 273),
		new MIRBisonRule("WHEN", "WHEN", 445),
		new MIRBisonRule("THEN", "THEN", 426),
		new MIRBisonRule("ELSE", "ELSE", 309),
		new MIRBisonRule("END", "END", 311)
	};

	/**
	 * Tool setting 26. The template entries' second arguments line up with item positions. In $ {
	 * <STRING> . <STRING> }, the second argument ${${3}.${5}} places items three and five, the
	 * names on either side of the dot, inside a literal ${ and }. In the PARAMETER entry, ${4}
	 * lines up with the <STRING>. The CASE block and : : repeat entries from sqlBasicBisonRules
	 * and postgresBisonRules.
	 */
	MIRBisonRule lookerBisonRules[] = {
		new MIRBisonRule("$ { <STRING> }", "${${3}}", 368),
		new MIRBisonRule("$ { <STRING> . <STRING> }", "${${3}.${5}}", 368),
		new MIRBisonRule("{ % PARAMETER <STRING> % }", "{% parameter ${4} %}", 368),
		new MIRBisonRule("IN", "IN", 344),
		new MIRBisonRule("CASE", "CASE", 273),
		new MIRBisonRule("WHEN", "WHEN", 445),
		new MIRBisonRule("THEN", "THEN", 426),
		new MIRBisonRule("ELSE", "ELSE", 309),
		new MIRBisonRule("END", "END", 311),
		new MIRBisonRule(": :", "::", 276),
	};

	/**
	 * Tool setting 12, skipped when the language setting is 7. Its ? entry is identical to the one
	 * in sqlServerRsBisonRules.
	 */
	MIRBisonRule talendBisonRules[] = {
		new MIRBisonRule("?", "", 368)
	};

	/**
	 * Tool setting 27, added with no condition on the language setting.
	 */
	MIRBisonRule sqlServerRsBisonRules[] = {
		new MIRBisonRule("?", "", 368)
	};
	
	/**
	 * Tool setting 28, passed right after sqlBasicBisonRules. It repeats, entry for entry, the
	 * set-operator, WITH, SELECT, clause, INTO, PIVOT, join, TRUNCATE and USE entries of
	 * sqlFullBisonRules. It adds its own CONNECTION, TYPE, COMMENT and MAPPING keywords, plus @ at
	 * 388, the code oracleBisonRules and teradataBisonRules give @.
	 */
	MIRBisonRule mitiDataMappingBisonRules[] = {
		new MIRBisonRule("CONNECTION", "", 321),
		new MIRBisonRule("TYPE", "", 432),
		new MIRBisonRule("COMMENT", "", 281),
		new MIRBisonRule("MAPPING", "", 366),
		new MIRBisonRule(";", "", 312),
			
		new MIRBisonRule("CREATE", "CREATE", 295),
		//===MIXED DML/DQL===
		new MIRBisonRule("UNION", "UNION", 436),
		new MIRBisonRule("UNION ALL", "UNION", 436),
		new MIRBisonRule("UNION DISTINCT", "UNION", 436),
		new MIRBisonRule("EXCEPT", "EXCEPT", 314),
		new MIRBisonRule("EXCEPT ALL", "EXCEPT", 314),
		new MIRBisonRule("EXCEPT DISTINCT", "EXCEPT", 314),
		new MIRBisonRule("MINUS", "EXCEPT", 314),
		new MIRBisonRule("INTERSECT", "INTERSECT", 348),
		new MIRBisonRule("INTERSECT ALL", "INTERSECT", 348),
		new MIRBisonRule("INTERSECT DISTINCT", "INTERSECT", 348),
		new MIRBisonRule("WITH", "WITH", 452),
		new MIRBisonRule("WITH RECURSIVE", "WITH", 452),
		new MIRBisonRule("SELECT", "SELECT", 410),
		new MIRBisonRule("SELECT ALL", "SELECT", 410),
		new MIRBisonRule("SELECT DISTINCT", "SELECT", 410),
		new MIRBisonRule("WHERE", "WHERE", 447),
		new MIRBisonRule("GROUP BY", "GROUP BY", 334),
		new MIRBisonRule("HAVING", "HAVING", 336),
		new MIRBisonRule("ORDER BY", "ORDER BY", 379),
		new MIRBisonRule("INTO", "INTO", 350),
		//==PIVOT/UNPIVOT===
		new MIRBisonRule("PIVOT", "", 386),
		new MIRBisonRule("UNPIVOT", "", 438),
		new MIRBisonRule("JOIN", "JOIN", 352),
		new MIRBisonRule("{CROSS|INNER|UNION|LEFT|RIGHT|FULL} JOIN", "JOIN", 352),
		new MIRBisonRule("NATURAL {INNER|UNION|LEFT|RIGHT|FULL} JOIN", "JOIN", 352),
		new MIRBisonRule("{LEFT|RIGHT|FULL} OUTER JOIN", "JOIN", 352),
		new MIRBisonRule("NATURAL {LEFT|RIGHT|FULL} OUTER JOIN", "JOIN", 352),
		new MIRBisonRule("TRUNCATE", "TRUNCATE", 431),
		new MIRBisonRule("TRUNCATE (", "TRUNCATE", 368),
		new MIRBisonRule("USE", "", 441, MIRParserFlags.NEW_STATEMENT),
		//===VARIABLES
		new MIRBisonRule("@", "@", 388)
	};

	/**
	 * Reads getLangType() and getToolType() and passes whole arrays in a fixed order:
	 * genericBisonRules, one language-level set, dialect arrays, then tool arrays. A null options
	 * throws NullPointerException at the first getLangType() call. Nothing is removed, so a
	 * pattern present in two chosen arrays reaches ADD_ALL_BISON_RULES twice. Example: language 5
	 * with tool 0 yields genericBisonRules, sqlBasicBisonRules, sqlFullBisonRules,
	 * postgresBisonRules and postgresFlexRules. Language 9 with tool 0 yields genericBisonRules
	 * alone.
	 */
	@Override
	protected void loadRules(MIRParserOptions options) {
		//====== ADD GENERIC RULES===========
		ADD_ALL_BISON_RULES(genericBisonRules);
		//====== ADD GENERIC SQL RULES===========
		if (options.getLangType() == 8)
			ADD_ALL_BISON_RULES(basicBisonRules);
		else if (options.getLangType() == 7)
			ADD_ALL_BISON_RULES(javaBisonRules);
		else if (options.getLangType() != 9) {
			// Reached for every language setting except 7, 8 and 9. That includes values with no
			// dialect case, such as 0 or 6, which get these SQL arrays and nothing more from the
			// language side.
			ADD_ALL_BISON_RULES(sqlBasicBisonRules);

			//Tool type 7 gets no full SQL statement rules
			if(options.getToolType() != 7)
				ADD_ALL_BISON_RULES(sqlFullBisonRules);
		}
		//=======ADD DBMS RULES =====================================
		switch (options.getLangType()) {
			// The dialect switch adds to what the block above chose. Settings 7, 8 and 9 have no
			// case here and fall through to default.
			case 1:
				ADD_ALL_BISON_RULES(oracleBisonRules);
				break;
			// Settings 2 and 26 both add this bison and flex pair; case 26 below then appends
			// sybaseBisonRules after it.
			case 2:
				ADD_ALL_BISON_RULES(sqlServerBisonRules);
				ADD_ALL_FLEX_RULES(sqlServerFlexRules);
				break;
			case 3:
				ADD_ALL_BISON_RULES(db2BisonRules);
				break;
			// Language 4 is the only setting that adds teradataFlexRules.
			case 4:
				ADD_ALL_BISON_RULES(teradataBisonRules);
				ADD_ALL_FLEX_RULES(teradataFlexRules);
				break;
			// Settings 5 and 21 share this bison and flex pair; case 21 below adds
			// redShiftBisonRules after it.
			case 5:
				ADD_ALL_BISON_RULES(postgresBisonRules);
				ADD_ALL_FLEX_RULES(postgresFlexRules);
				break;
			case 10:
				ADD_ALL_BISON_RULES(mySqlBisonRules);
				break;
			case 11:
				ADD_ALL_BISON_RULES(hiveBisonRules);
				break;
			case 13:
				ADD_ALL_BISON_RULES(vectorWiseBisonRules);
				break;
			case 14:
				ADD_ALL_BISON_RULES(oracleBiBisonRules);
				break;
			case 15:
				ADD_ALL_BISON_RULES(cassandraBisonRules);
				break;
			case 16:
				ADD_ALL_BISON_RULES(verticaBisonRules);
				break;
			case 17:
				ADD_ALL_BISON_RULES(salesForceBisonRules);
				break;
			case 18:
				ADD_ALL_BISON_RULES(sapHanaBisonRules);
				break;
			case 19:
				ADD_ALL_BISON_RULES(prestoBisonRules);
				break;
			case 20:
				ADD_ALL_BISON_RULES(snowflakeBisonRules);
				break;
			case 21:
				ADD_ALL_BISON_RULES(postgresBisonRules);
				ADD_ALL_FLEX_RULES(postgresFlexRules);
				ADD_ALL_BISON_RULES(redShiftBisonRules);
				break;
			case 22:
				ADD_ALL_BISON_RULES(denodoBisonRules);
				break;
			// Setting 23 reuses mySqlBisonRules and appends amazonAuroraBisonRules, whereas
			// setting 10 gets mySqlBisonRules alone.
			case 23:
				ADD_ALL_BISON_RULES(mySqlBisonRules);
				ADD_ALL_BISON_RULES(amazonAuroraBisonRules);
				break;
			case 24:
				ADD_ALL_BISON_RULES(googleBigQueryBisonRules);
				break;
			// Adds the same single array as setting 11.
			case 25:
				ADD_ALL_BISON_RULES(hiveBisonRules);
				break;
			case 26:
				ADD_ALL_BISON_RULES(sqlServerBisonRules);
				ADD_ALL_FLEX_RULES(sqlServerFlexRules);
				ADD_ALL_BISON_RULES(sybaseBisonRules);
				break;
			// Values with no case, including 7, 8, 9, 6 and 12, add nothing here.
			default: //=== DEFAULT BASIC SQL RULES
				break;
		}
		//=======ADD BI ETL TOOLS RULES =====================================
		switch (options.getToolType()) {
			// The tool switch runs for every language setting. Under language 9, tools 1 and 16
			// add sqlBasicBisonRules first, so that setting still gets the core expression array.
			// Other languages either already passed it in the first block or got basicBisonRules
			// or javaBisonRules instead.
			case 1:
				if(options.getLangType() == 9) //==FORCE SQL MODE
					ADD_ALL_BISON_RULES(sqlBasicBisonRules);
				ADD_ALL_BISON_RULES(norbeviaBisonRules);
				break;
			case 2:
				ADD_ALL_BISON_RULES(boReporterBisonRules);
				break;
			case 3:
				ADD_ALL_BISON_RULES(boDesignerBisonRules);
				break;
			case 4:
				ADD_ALL_BISON_RULES(boWebiBisonRules);
				ADD_ALL_FLEX_RULES(boWebiFlexRules);
				break;
			case 5:
				ADD_ALL_BISON_RULES(sqlServerAsBisonRules);
				break;
			// This is also the tool value that kept sqlFullBisonRules out of the first block. A
			// SQL language paired with it ends up with sqlBasicBisonRules and oracleBiBisonRules
			// but no statement-level array. With language 14, oracleBiBisonRules has already been
			// passed once by the dialect switch.
			case 7:
				ADD_ALL_BISON_RULES(oracleBiBisonRules);
				break;
			// informaticaBisonRules is always added. informaticaFlexRules, whose second arguments
			// give { an EXISTS ( SELECT <INT> FROM opener and } a closing parenthesis, is added
			// only when the language setting is not 9.
			case 10:
				ADD_ALL_BISON_RULES(informaticaBisonRules);
				if (options.getLangType() != 9)
					ADD_ALL_FLEX_RULES(informaticaFlexRules);
				break;
			// Language 8, the basicBisonRules setting, leaves datastageSqlBisonRules out; every
			// other language gets it.
			case 11:
				if (options.getLangType() != 8)
					ADD_ALL_BISON_RULES(datastageSqlBisonRules);
				break;
			// Language 7, the javaBisonRules setting, skips talendBisonRules.
			case 12:
				if (options.getLangType() != 7)
					ADD_ALL_BISON_RULES(talendBisonRules);
				break;
			// Picks exactly one of the two arrays: a language setting other than 9 gives
			// sqlServerIsSqlBisonRules, and 9 gives sqlServerIsToolBisonRules.
			case 13:
				if (options.getLangType() != 9)
					ADD_ALL_BISON_RULES(sqlServerIsSqlBisonRules);
				else
					ADD_ALL_BISON_RULES(sqlServerIsToolBisonRules);
				break;
			// microStrategyBisonRules gives : and @ the '.' char code and keeps & <STRING> and &
			// <STRING> & at 403.
			case 14:
				ADD_ALL_BISON_RULES(microStrategyBisonRules);
				break;
			case 15:
				ADD_ALL_BISON_RULES(oracleDiBisonRules);
				break;
			// The same forced addition as tool 1: under language 9, sqlBasicBisonRules goes in
			// before the tableau bison and flex arrays.
			case 16:
				if(options.getLangType() == 9) //==FORCE SQL MODE
					ADD_ALL_BISON_RULES(sqlBasicBisonRules);

				ADD_ALL_BISON_RULES(tableauBisonRules);
				ADD_ALL_FLEX_RULES(tableauFlexRules);
				break;
			// Under language 9 this adds both SQL arrays and qlikViewToolBisonRules. The break
			// inside the braces then leaves the switch before qlikViewBisonRules. Example:
			// language 9 with tool 17 yields genericBisonRules, sqlBasicBisonRules,
			// sqlFullBisonRules and qlikViewToolBisonRules. Any other language reaches only
			// qlikViewBisonRules below, on top of whatever the first block gave it.
			case 17:
				if(options.getLangType() == 9) //==FORCE SQL MODE
				{
					ADD_ALL_BISON_RULES(sqlBasicBisonRules);
					ADD_ALL_BISON_RULES(sqlFullBisonRules);
					ADD_ALL_BISON_RULES(qlikViewToolBisonRules);
					break;
				}
				ADD_ALL_BISON_RULES(qlikViewBisonRules);
				break;
			// Tools 18, 19 and 20 each add one array with no language test, so they combine with
			// any dialect, for instance teradataBisonRules from language 4.
			case 18:
				ADD_ALL_BISON_RULES(bteqBisonRules);
				break;
			case 19:
				ADD_ALL_BISON_RULES(fastLoadBisonRules);
				break;
			case 20:
				ADD_ALL_BISON_RULES(fastExportBisonRules);
				break;
			case 21:
				ADD_ALL_BISON_RULES(sqoopBisonRules);
				break;
			case 22:
				ADD_ALL_BISON_RULES(daxBisonRules);
				break;
			case 23:
				ADD_ALL_BISON_RULES(sasBisonRules);
				break;
			case 24:
				ADD_ALL_BISON_RULES(sparkBisonRules);
				break;
			case 25:
				ADD_ALL_BISON_RULES(spotfireBisonRules);
				break;
			case 26:
				ADD_ALL_BISON_RULES(lookerBisonRules);
				break;
			case 27:
				ADD_ALL_BISON_RULES(sqlServerRsBisonRules);
				break;
			// For languages 7, 8 and 9 this is the only place sqlBasicBisonRules enters for this
			// tool. Other SQL languages already passed it in the first block, so for them it
			// reaches ADD_ALL_BISON_RULES a second time here.
			case 28:
				ADD_ALL_BISON_RULES(sqlBasicBisonRules);
				ADD_ALL_BISON_RULES(mitiDataMappingBisonRules); //==NO DDL RULES
				break;
			// Tool values with no case, such as 0, 6, 8 and 9, add no tool rules.
			default: //=== Generic SQL rules
				break;
		}
	}

	/**
	 * Translates an integer code through a fixed table and reads no fields, so its result does not
	 * depend on loadRules. Values below 256 come back unchanged, 256 to 266 and 269 to 270 map to
	 * specific codes, and everything else returns 340. Traced examples: 44, the int value of ',',
	 * returns 44; 262 returns 288; 257 and 258 both return 368; 268 and 271 both reach default and
	 * return 340.
	 */
	@Override
	protected int getBisonCode (int code) {
		// This first test also catches every negative input, which therefore comes back unchanged,
		// along with char-valued codes such as '=' and '('.
		if(code < 256) return code;

		// Cases exist only for 256 through 266, 269 and 270. 267 and 268 are not listed, so they
		// take the default.
		switch (code) {
			case 256: 
				return 418;
			// 257 has no return of its own and falls through to 258's, so both map to 368. These
			// are the third arguments the sqlServer and tableau flex rules pass.
			case 257:	
			case 258: 
				return 368;
			case 259: 
				return 375;
			// 260 through 265 map onto the consecutive run 286 through 291, each one 26 higher.
			// For example, 263 returns 289.
			case 260: 
				return 286;
			case 261: 
				return 287;
			case 262: 
				return 288;
			case 263: 
				return 289;
			case 264: 
				return 290;
			case 265: 
				return 291;
			// The last three explicit cases: 266 returns 312, 269 returns 301 and 270 returns 394.
			case 266:
				return 312;
			case 269:
				return 301;
			case 270:
				return 394;
			default: //For generic invalid code
				return 340;
		}
	}
}
