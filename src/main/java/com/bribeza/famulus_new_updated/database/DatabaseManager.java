/*
 * Abstract Room database that hands out one DAO per data area: settings, catalog, orders,
 * receipts, sessions, printers, users, events and logs. Room supplies the subclass that implements
 * every getter, so callers keep one instance and reach each table group through it. No getter here
 * groups writes that span several DAOs; RoomDatabase.runInTransaction on this instance makes such
 * writes atomic.
 */
package com.bribeza.famulus_new_updated.database;

import androidx.room.RoomDatabase;

import com.bribeza.famulus_new_updated.database.dao.AlertsDao;
import com.bribeza.famulus_new_updated.database.dao.AppSettingsDao;
import com.bribeza.famulus_new_updated.database.dao.CashRegisterCounterDao;
import com.bribeza.famulus_new_updated.database.dao.CategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.CommunicationsDao;
import com.bribeza.famulus_new_updated.database.dao.CompaniesDao;
import com.bribeza.famulus_new_updated.database.dao.DebugLogsDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUserDetailsDao;
import com.bribeza.famulus_new_updated.database.dao.DeviceUsersDao;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.LoginDao;
import com.bribeza.famulus_new_updated.database.dao.OptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.dao.PriceListsDao;
import com.bribeza.famulus_new_updated.database.dao.PrintedOrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.PrintersDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ProductsStockDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptProductsDao;
import com.bribeza.famulus_new_updated.database.dao.ReceiptsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.SessionOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.SessionProductsDao;

/**
 * Must stay abstract, because Room generates the concrete class and that generated code implements
 * each abstract method that returns a DAO.
 */
public abstract class DatabaseManager extends RoomDatabase {
    public abstract AlertsDao getAlertsDao();

    public abstract AppSettingsDao getAppSettingsDao();

    public abstract CashRegisterCounterDao getCashRegisterCounterDao();

    public abstract CategoriesDao getCategoriesDao();

    public abstract CompaniesDao getCompaniesDao();

    public abstract DebugLogsDao getDebugLogsDao();

    public abstract DeviceUserDetailsDao getDeviceUserDetailsDao();

    public abstract DeviceUsersDao getDeviceUsersDao();

    public abstract EventsDao getEventsDao();

    public abstract LoginDao getLoginDao();

    public abstract OptionsDao getOptionsDao();

    /**
     * Orders and their categories, options and products each have a separate DAO, so one change to
     * an order may need calls to several of them.
     */
    public abstract OrdersDao getOrdersDao();

    public abstract OrderCategoriesDao getOrderCategoriesDao();

    public abstract OrderOptionsDao getOrderOptionsDao();

    public abstract OrderProductsDao getOrderProductsDao();

    public abstract PriceListsDao getPriceListsDao();

    public abstract PrintersDao getPrintersDao();

    public abstract ProductsDao getProductsDao();

    public abstract ProductsStockDao getProductsStockDao();

    /**
     * Receipts follow the same split as orders, with receipt options and receipt products in their
     * own DAOs.
     */
    public abstract ReceiptsDao getReceiptsDao();

    public abstract ReceiptOptionsDao getReceiptOptionsDao();

    public abstract ReceiptProductsDao getReceiptProductsDao();

    /**
     * Session categories, options and products likewise have one DAO each.
     */
    public abstract SessionCategoriesDao getSessionCategoriesDao();

    public abstract SessionOptionsDao getSessionOptionsDao();

    public abstract SessionProductsDao getSessionProductsDao();

    /**
     * These last three are out of alphabetical order, which has no effect: Room binds each getter
     * by its return type, not by its position.
     */
    public abstract CommunicationsDao getCommunicationsDao();

    public abstract PrintersCategoriesDao getPrintersCategoriesDao();

    public abstract PrintedOrderCategoriesDao getPrintedOrderCategoriesDao();

}
