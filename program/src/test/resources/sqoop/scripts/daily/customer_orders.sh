#!/bin/sh
# import a free-form query with a join and a WHERE
sqoop import --connect "$DB_URL" --username etl --password-file /user/etl/.pw \
  --query 'SELECT c.name AS customer, c.region, o.amount FROM orders o JOIN customers c ON o.cust_id = c.id WHERE o.status = '"'"'C'"'"' AND $CONDITIONS' \
  --split-by o.id --target-dir ${WAREHOUSE:-/tmp}/customer_orders
