-- SQL Server shop
CREATE SCHEMA [sales] AUTHORIZATION [dbo]
GO
CREATE SCHEMA crm
GO
CREATE TABLE [crm].[customers] (
  [id] INT IDENTITY(1,1) NOT NULL,
  [name] NVARCHAR(100) NOT NULL,
  [region] VARCHAR(20) CONSTRAINT df_region DEFAULT ('EU'),
  CONSTRAINT [pk_customers] PRIMARY KEY CLUSTERED ([id] ASC)
) ON [PRIMARY]
GO
CREATE TABLE [sales].[orders] (
  [id] INT NOT NULL,
  [cust_id] INT NULL,
  [amount] DECIMAL(12,2) DEFAULT ((0)),
  [status] CHAR(1),
  [ordered] DATETIME2(7) DEFAULT (getdate()),
  CONSTRAINT [pk_orders] PRIMARY KEY NONCLUSTERED ([id])
)
GO
ALTER TABLE [sales].[orders] WITH CHECK ADD CONSTRAINT [fk_orders_cust] FOREIGN KEY ([cust_id]) REFERENCES [crm].[customers] ([id])
GO
CREATE NONCLUSTERED INDEX [ix_orders_cust] ON [sales].[orders] ([cust_id] ASC, [ordered] DESC)
GO
CREATE VIEW [sales].[customer_orders] AS
  SELECT c.name AS customer, c.region, o.amount, o.status
  FROM sales.orders o INNER JOIN crm.customers c ON o.cust_id = c.id WHERE o.status <> 'X'
GO
CREATE TABLE sales.order_totals (region VARCHAR(20), total DECIMAL(14,2))
GO
CREATE PROCEDURE [sales].[refresh_totals] AS
BEGIN
  SET NOCOUNT ON;
  DELETE FROM sales.order_totals;
  INSERT INTO sales.order_totals (region, total)
    SELECT c.region, SUM(o.amount) FROM sales.orders o JOIN crm.customers c ON o.cust_id = c.id GROUP BY c.region;
END
GO
CREATE TABLE sales.broken (id INT, CONSTRAINT)
GO
EXEC sys.sp_addextendedproperty @name = N'MS_Description', @value = N'One order of a customer', @level0type = N'SCHEMA', @level0name = N'sales', @level1type = N'TABLE', @level1name = N'orders'
GO
EXEC sp_addextendedproperty N'MS_Description', N'Total, tax included', N'SCHEMA', N'sales', N'TABLE', N'orders', N'COLUMN', N'amount'
GO
