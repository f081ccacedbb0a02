-- HiveQL shop
CREATE DATABASE IF NOT EXISTS sales COMMENT 'Sales';
CREATE DATABASE IF NOT EXISTS crm;
CREATE TABLE IF NOT EXISTS crm.customers (
  id INT COMMENT 'Customer id',
  name STRING,
  region STRING,
  address STRUCT<street:STRING, city:STRING>,
  PRIMARY KEY (id) DISABLE NOVALIDATE
) COMMENT 'Customers'
STORED AS ORC;
CREATE EXTERNAL TABLE sales.orders (
  id INT,
  cust_id INT,
  amount DECIMAL(12,2) COMMENT 'Total, tax included',
  status STRING,
  tags ARRAY<STRING>,
  CONSTRAINT pk_orders PRIMARY KEY (id) DISABLE NOVALIDATE,
  CONSTRAINT fk_orders_cust FOREIGN KEY (cust_id) REFERENCES crm.customers (id) DISABLE NOVALIDATE
) COMMENT 'One order of a customer'
PARTITIONED BY (ordered DATE)
ROW FORMAT DELIMITED FIELDS TERMINATED BY ','
STORED AS TEXTFILE
LOCATION '/data/sales/orders';
CREATE INDEX ix_orders_cust ON TABLE sales.orders (cust_id, ordered) AS 'COMPACT' WITH DEFERRED REBUILD;
CREATE VIEW sales.customer_orders COMMENT 'Orders with their customer' AS
  SELECT c.name AS customer, c.region, o.amount, o.status
  FROM sales.orders o JOIN crm.customers c ON o.cust_id = c.id WHERE o.status <> 'X';
CREATE TABLE sales.order_totals (region STRING, total DECIMAL(14,2));
CREATE TABLE sales.big_orders AS SELECT id, amount FROM sales.orders WHERE amount > 1000;
CREATE TABLE sales.broken (id INT, CONSTRAINT);
