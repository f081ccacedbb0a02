-- PostgreSQL shop
CREATE SCHEMA sales;
CREATE SCHEMA crm;
CREATE TABLE crm.customers (
  id integer NOT NULL,
  name varchar(100) NOT NULL, -- the name
  region varchar(20) DEFAULT 'EU',
  CONSTRAINT pk_customers PRIMARY KEY (id)
);
CREATE TABLE ${SCHEMA}.orders (
  id serial PRIMARY KEY,
  cust_id integer REFERENCES crm.customers (id),
  amount numeric(12,2) DEFAULT 0,
  status char(1),
  ordered timestamp without time zone
);
COMMENT ON TABLE sales.orders IS 'One order of a customer';
COMMENT ON COLUMN sales.orders.amount IS 'Total, tax included';
ALTER TABLE ONLY sales.orders ADD CONSTRAINT fk_orders_status FOREIGN KEY (cust_id) REFERENCES crm.customers(id);
CREATE INDEX ix_orders_cust ON sales.orders USING btree (cust_id, ordered DESC);
CREATE VIEW sales.customer_orders AS
  SELECT c.name AS customer, c.region, o.amount, o.status
  FROM sales.orders o JOIN crm.customers c ON o.cust_id = c.id
  WHERE o.status <> 'X';
CREATE TABLE sales.order_totals (region varchar(20), total numeric(14,2));
CREATE FUNCTION sales.refresh_totals() RETURNS void AS $$
BEGIN
  INSERT INTO sales.order_totals (region, total)
    SELECT c.region, SUM(o.amount) FROM sales.orders o JOIN crm.customers c ON o.cust_id = c.id GROUP BY c.region;
END;
$$ LANGUAGE plpgsql;
CREATE TABLE broken (id int, CONSTRAINT);
CREATE TABLE sales.big_orders AS SELECT id, amount FROM sales.orders WHERE amount > 1000;
