-- Oracle shop
CREATE USER sales IDENTIFIED BY x;
CREATE TABLE crm.customers (
  id NUMBER(10) NOT NULL,
  name VARCHAR2(100 CHAR) NOT NULL,
  region VARCHAR2(20) DEFAULT 'EU',
  CONSTRAINT pk_customers PRIMARY KEY (id)
) TABLESPACE users;
CREATE TABLE sales.orders (
  id NUMBER(10) NOT NULL,
  cust_id NUMBER(10),
  amount NUMBER(12,2) DEFAULT 0,
  status CHAR(1),
  ordered DATE DEFAULT SYSDATE,
  CONSTRAINT pk_orders PRIMARY KEY (id) USING INDEX TABLESPACE idx
);
COMMENT ON TABLE sales.orders IS 'One order of a customer';
COMMENT ON COLUMN sales.orders.amount IS 'Total, tax included';
ALTER TABLE sales.orders ADD CONSTRAINT fk_orders_cust FOREIGN KEY (cust_id) REFERENCES crm.customers (id) ENABLE;
CREATE UNIQUE INDEX sales.ix_orders_cust ON sales.orders (cust_id, ordered DESC);
CREATE OR REPLACE FORCE VIEW sales.customer_orders (customer, region, amount, status) AS
  SELECT c.name, c.region, o.amount, o.status
  FROM sales.orders o, crm.customers c WHERE o.cust_id = c.id AND o.status <> 'X';
CREATE TABLE sales.order_totals (region VARCHAR2(20), total NUMBER(14,2));
CREATE OR REPLACE PROCEDURE sales.refresh_totals AS
  n NUMBER;
BEGIN
  DELETE FROM sales.order_totals;
  INSERT INTO sales.order_totals (region, total)
    SELECT c.region, SUM(o.amount) FROM sales.orders o, crm.customers c WHERE o.cust_id = c.id GROUP BY c.region;
  IF n > 0 THEN n := 0; END IF;
END refresh_totals;
/
CREATE TABLE sales.broken (id NUMBER(10), CONSTRAINT);
