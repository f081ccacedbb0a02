#!/bin/sh
sqoop import --connect ${DB_URL} --table customers --columns id,name,region \
  --hive-import --hive-database crm --hive-table customers --create-hive-table --bogus-option
