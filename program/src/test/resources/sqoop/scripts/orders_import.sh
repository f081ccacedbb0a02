#!/bin/sh
# import one table by name, some of its columns
sqoop import --connect ${DB_URL} --username etl -P \
  --table orders --columns "id,cust_id,amount,status" \
  --target-dir ${WAREHOUSE}/orders -m 1
