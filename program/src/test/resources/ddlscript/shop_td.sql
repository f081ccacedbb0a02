/* Teradata shop */
CREATE DATABASE sales FROM dbc AS PERM = 1000000;
CREATE DATABASE crm FROM dbc AS PERM = 1000000;
CREATE MULTISET TABLE crm.customers ,NO FALLBACK ,NO BEFORE JOURNAL, NO AFTER JOURNAL
(
  id INTEGER NOT NULL,
  name VARCHAR(100) CHARACTER SET LATIN NOT CASESPECIFIC NOT NULL,
  region VARCHAR(20) CHARACTER SET LATIN DEFAULT 'EU' TITLE 'Region',
  CONSTRAINT pk_customers PRIMARY KEY (id)
) UNIQUE PRIMARY INDEX (id);
CREATE SET TABLE sales.orders, FALLBACK
(
  id INTEGER NOT NULL,
  cust_id INTEGER,
  amount DECIMAL(12,2) DEFAULT 0 FORMAT 'ZZZ9.99',
  status CHAR(1) COMPRESS ('C','X'),
  ordered TIMESTAMP(0),
  CONSTRAINT pk_orders PRIMARY KEY (id),
  CONSTRAINT fk_orders_cust FOREIGN KEY (cust_id) REFERENCES crm.customers (id)
) PRIMARY INDEX pi_orders (cust_id);
COMMENT ON TABLE sales.orders AS 'One order of a customer';
COMMENT ON COLUMN sales.orders.amount IS 'Total, tax included';
CREATE INDEX ix_orders_cust (cust_id, ordered) ON sales.orders;
REPLACE VIEW sales.customer_orders AS
  SELECT c.name AS customer, c.region, o.amount, o.status
  FROM sales.orders o INNER JOIN crm.customers c ON o.cust_id = c.id WHERE o.status <> 'X';
CREATE TABLE sales.order_totals (region VARCHAR(20), total DECIMAL(14,2));
REPLACE PROCEDURE sales.refresh_totals()
BEGIN
  DELETE FROM sales.order_totals;
  INSERT INTO sales.order_totals (region, total)
    SELECT c.region, SUM(o.amount) FROM sales.orders o JOIN crm.customers c ON o.cust_id = c.id GROUP BY c.region;
END;
CREATE TABLE sales.broken (id INTEGER, CONSTRAINT);
