CREATE EXTENSION IF NOT EXISTS pgcrypto WITH SCHEMA public;
COMMENT ON EXTENSION pgcrypto IS 'cryptographic functions';
CREATE TABLE sales.items (
    id integer NOT NULL,
    qty integer CHECK (qty > 0),
    price numeric(10,2),
    CONSTRAINT items_pkey PRIMARY KEY (id)
);
CREATE TRIGGER items_audit AFTER INSERT ON sales.items FOR EACH ROW EXECUTE FUNCTION sales.audit();
