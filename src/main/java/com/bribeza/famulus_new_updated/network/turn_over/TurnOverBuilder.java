/*
 * Assembles a TurnOver upload payload from local database rows. The orders still marked as not
 * uploaded are read first, and the event header comes from the single event record. Each order is
 * then walked down through its categories, products and options, and each level is copied into its
 * T* counterpart. Each child list is filled completely and only then attached to its parent. Any
 * exception is caught and printed, and the method returns whatever was set before the failure.
 */
package com.bribeza.famulus_new_updated.network.turn_over;

import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.dao.EventsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderCategoriesDao;
import com.bribeza.famulus_new_updated.database.dao.OrderOptionsDao;
import com.bribeza.famulus_new_updated.database.dao.OrderProductsDao;
import com.bribeza.famulus_new_updated.database.dao.OrdersDao;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderCategories;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.Orders;
import com.bribeza.famulus_new_updated.enumerations.UploadStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TurnOverBuilder {
    /**
     * limit and startDatetime are passed straight to the orders query. The DAO decides how they
     * bound the result.
     */
    public static TurnOver build(OrdersDao ordersDao, EventsDao eventsDao, OrderCategoriesDao orderCategoriesDao, OrderProductsDao orderProductsDao, OrderOptionsDao orderOptionsDao, int limit, String startDatetime) {
        TurnOver turnOver = new TurnOver();
        try {
            // The enum ordinal is the stored status value, so reordering the UploadStatus
            // constants would change which rows this query selects.
            List<Orders> orders = ordersDao.getOrders(UploadStatus.NOT_UPLOADED.ordinal(), limit, startDatetime);
            // If the event lookup returns null, the next calls throw into the catch below. The
            // result then keeps default ids and an empty order list.
            Events event = eventsDao.get();
            // Falls back to the euro sign when no currency has been stored.
            turnOver.setCurrency(Storage.get("currency", "€"));
            turnOver.setEventId(event.getEventId());
            turnOver.setPriceListId(event.getPriceListId());
            turnOver.setDeviceUserId(event.getDeviceUserId());
            // Attached to the payload only after every order has been converted. A failure partway
            // through therefore leaves the payload with its default empty list.
            List<TOrders> ordersList = new ArrayList<>();
            for (Orders order : orders) {
                TOrders tOrders = new TOrders();
                tOrders.setAppOrderId(order.getId());
                tOrders.setCreatedAt(order.getCreatedAt());
                tOrders.setPrintedAt(order.getPrintedAt());
                tOrders.setPrintingOption(order.getPrintingOption());
                tOrders.setTable(order.getTable());
                tOrders.setRequestCode(order.getRequestCode());
                tOrders.setPriceListId(order.getPriceListId());
                tOrders.setCopies(order.getCopies());
                tOrders.setAmount(order.getAmount());
                // The stored flag can be null; requireNonNullElse turns null into false before it
                // is unboxed for the primitive setter.
                tOrders.setFiscalPrinted(Objects.requireNonNullElse(order.getFiscalPrinted(), false));
                tOrders.setPaymentStatus(order.getPaymentStatus());
                // Categories are looked up by the local order row id, which is also sent as
                // appOrderId at every nesting level.
                List<OrderCategories> orderCategories = orderCategoriesDao.getOrderCategories(order.getId());
                List<TOrderCategories> tOrderCategoriesList = new ArrayList<>();
                for (OrderCategories category : orderCategories) {
                    TOrderCategories tOrderCategories = new TOrderCategories();
                    tOrderCategories.setAppOrderId(order.getId());
                    tOrderCategories.setCategoryId(category.getCategoryId());
                    tOrderCategories.setCopies(category.getCopies());
                    // The duplicate column is an integer. Only 1 maps to true; 0, 2 or any other
                    // value maps to false.
                    tOrderCategories.setDuplicate(category.getDuplicate() == 1);
                    tOrderCategories.setName(category.getName());
                    tOrderCategories.setPaymentStatus(category.getPaymentStatus());
                    tOrderCategories.setPrintedAt(category.getPrintedAt());
                    tOrderCategories.setRequestCode(category.getRequestCode());
                    // Products are matched by the order row id and the category's categoryId, not
                    // by the category's own row id.
                    List<OrderProducts> orderProducts = orderProductsDao.get(order.getId(), category.getCategoryId());
                    List<TOrderProducts> tOrderProductsList = new ArrayList<>();
                    for (OrderProducts product : orderProducts) {
                        TOrderProducts tOrderProducts = new TOrderProducts();
                        tOrderProducts.setAppOrderId(order.getId());
                        // appCategoryId is the category's local row id, while categoryId on the
                        // next line comes from the product row.
                        tOrderProducts.setAppCategoryId(category.getId());
                        tOrderProducts.setAppProductId(product.getId());
                        tOrderProducts.setCategoryId(product.getCategoryId());
                        tOrderProducts.setProductId(product.getProductId());
                        tOrderProducts.setName(product.getName());
                        tOrderProducts.setExtraInfo(product.getExtraInfo());
                        tOrderProducts.setPrice(product.getPrice());
                        tOrderProducts.setQuantity(product.getQuantity());
                        // Null description, partialPaid and freePaid become "" and 0, so the
                        // payload carries a value even for rows where these columns are null.
                        tOrderProducts.setDescription(Objects.requireNonNullElse(product.getDescription(), ""));
                        tOrderProducts.setPartialPaid(Objects.requireNonNullElse(product.getPartialPaid(), 0));
                        tOrderProducts.setFreePaid(Objects.requireNonNullElse(product.getFreePaid(), 0));
                        tOrderProducts.setPaymentStatus(product.getPaymentStatus());
                        tOrderProducts.setRequestCode(product.getRequestCode());
                        // Options are looked up by the product's local row id.
                        List<OrderOptions> orderOptions = orderOptionsDao.get(product.getId());
                        List<TOrderOptions> tOrderOptionsList = new ArrayList<>();
                        for (OrderOptions option : orderOptions) {
                            TOrderOptions tOrderOptions = new TOrderOptions();
                            tOrderOptions.setAppOrderId(order.getId());
                            tOrderOptions.setAppProductId(option.getProductId());
                            tOrderOptions.setOptionId(option.getOptionId());
                            tOrderOptions.setName(option.getName());
                            tOrderOptions.setExtraInfo(option.getExtraInfo());
                            tOrderOptions.setPrice(option.getPrice());
                            tOrderOptions.setQuantity(option.getQuantity());
                            tOrderOptions.setFreePaid(Objects.requireNonNullElse(product.getFreePaid(), 0));
                            tOrderOptions.setPartialPaid(Objects.requireNonNullElse(product.getPartialPaid(), 0));
                            tOrderOptions.setPaymentStatus(option.getPaymentStatus());
                            tOrderOptions.setRequestCode(option.getRequestCode());
                            tOrderOptionsList.add(tOrderOptions);
                        }
                        // Each child list is attached only after it has been filled, so an
                        // exception inside a loop never adds that item to its parent.
                        tOrderProducts.setOrderOptionsList(tOrderOptionsList);
                        tOrderProductsList.add(tOrderProducts);
                    }
                    tOrderCategories.setOrderProductsList(tOrderProductsList);
                    tOrderCategoriesList.add(tOrderCategories);
                }
                tOrders.setOrderCategoriesList(tOrderCategoriesList);
                ordersList.add(tOrders);
            }
            turnOver.setOrdersList(ordersList);
        } catch (Exception ex) {
            // The exception is only printed. The caller receives the partly filled TurnOver and
            // cannot tell from the return value that a failure happened.
            ex.printStackTrace();
        }

        return turnOver;
    }
}
