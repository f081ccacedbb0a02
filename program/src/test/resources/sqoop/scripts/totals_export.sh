#!/bin/sh
sqoop export --connect jdbc:postgresql://localhost:5432/reports --table public.order_totals \
  --columns region,total --export-dir /data/out/order_totals --input-fields-terminated-by ','
sqoop list-tables --connect jdbc:postgresql://localhost:5432/reports
