/*
 * Prints order tickets, per-unit coupons, a sales summary and a commercial receipt document on the
 * printer selected in App, through the Sunmi printerx line and query APIs. It also drives the
 * customer LCD through the LCD API. Each printing method first reads the paper type from the
 * printer and matches it against the SunmiPaperSize constants to get the quantity, product and
 * price column widths. It queues lines only when the printer reports READY. Lines are three
 * space-separated columns: the quantity right-aligned, the name padded (wrapped or truncated), and
 * the amount right-aligned with two decimals, built with repeat and buildOrderLine. print and
 * printCoupon then mark the order printed in the database, and printOrderHistory consumes the
 * sales sets kept in Storage and reports back through its callback in a finally block.
 */
package com.bribeza.famulus_new_updated.sunmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bribeza.famulus_new_updated.R;
import com.bribeza.famulus_new_updated.activities.App;
import com.bribeza.famulus_new_updated.activities.order_history.SoldProducts;
import com.bribeza.famulus_new_updated.database.Storage;
import com.bribeza.famulus_new_updated.database.models.Companies;
import com.bribeza.famulus_new_updated.database.models.Events;
import com.bribeza.famulus_new_updated.database.models.OrderOptions;
import com.bribeza.famulus_new_updated.database.models.OrderProducts;
import com.bribeza.famulus_new_updated.database.models.ReceiptProducts;
import com.bribeza.famulus_new_updated.database.models.Receipts;
import com.bribeza.famulus_new_updated.enumerations.SunmiPaperSize;
import com.bribeza.famulus_new_updated.interfaces.PrintedCallBack;
import com.bribeza.famulus_new_updated.utilities.DateTimeUtils;
import com.bribeza.famulus_new_updated.utilities.StringUtils;
import com.sunmi.printerx.api.LcdApi;
import com.sunmi.printerx.api.LineApi;
import com.sunmi.printerx.api.QueryApi;
import com.sunmi.printerx.enums.Align;
import com.sunmi.printerx.enums.Command;
import com.sunmi.printerx.enums.ImageAlgorithm;
import com.sunmi.printerx.enums.PrinterInfo;
import com.sunmi.printerx.enums.Status;
import com.sunmi.printerx.style.BaseStyle;
import com.sunmi.printerx.style.BitmapStyle;
import com.sunmi.printerx.style.TextStyle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Keeps only the Android Context, used for string and drawable resources. The printer is fetched
 * from App on every call, so an instance holds no printer state between prints and one instance
 * can serve several print calls.
 */
public class SunmiPrinter {

    private Context context;

    /**
     * Three columns joined by single spaces, so a full row is quantityWidth + productWidth +
     * priceWidth + 2 characters wide; for example widths 4, 20 and 8 give 34 characters.
     */
    private String productTemplate = "%s %s %s";
    /**
     * Same three-column layout as productTemplate, used for the option rows printed under a
     * product in print.
     */
    private String optionTemplate = "%s %s %s";

    /**
     * Size for all regular text. spaceTextSize is used only for lines holding a single space,
     * which act as small vertical gaps between blocks.
     */
    private int textSize = 28;
    private int spaceTextSize = 12;


    public SunmiPrinter(Context context) {
        this.context = context;
    }

    /**
     * Reads the order's product rows from the DAO by order id; print and printCoupon both call it
     * on every print, so the ticket reflects the database at print time.
     */
    private List<OrderProducts> getOrder(int orderId) {
        return App.get().getDatabaseManager().getOrderProductsDao().get(orderId);
    }

    /**
     * Prints one ticket for an order: the event name and current time centered, then each product
     * with its options and note, a right-aligned total, the logo and two footer texts, followed by
     * marking the order printed. If no paper size matches or the printer is not READY, nothing is
     * queued and the order stays unmarked. Every exception is caught and only logged, so the
     * caller gets no failure signal.
     */
    public void print(String event, int orderId) {
        try {
            List<OrderProducts> products = getOrder(orderId);
            // The line API queues the ticket's text and images; the query API below supplies the
            // paper type and status for the printer currently selected in App.
            LineApi lineApi = App.get().getSelectedSunmiPrinter().lineApi();
            // The widths stay 0 unless a paper size matches, and the found flag keeps every later
            // use of them behind a successful match.
            int quantityWidth = 0, productWidth = 0, priceWidth = 0;
            boolean found = false;
            QueryApi queryApi = App.get().getSelectedSunmiPrinter().queryApi();
            // The paper type reported by the printer is compared case-insensitively with the first
            // field of each SunmiPaperSize constant name.
            String paper = queryApi.getInfo(PrinterInfo.PAPER);
            // look up the column widths for the installed paper
            for (SunmiPaperSize prn : SunmiPaperSize.values()) {
                // Each constant name is read as one leading character followed by
                // underscore-separated fields: paper type, quantity width, product width, price
                // width and one more number. substring(1) drops the leading character before the
                // split.
                String[] data = prn.name().substring(1).split("_");
                if (data.length > 0) {
                    if (paper.equalsIgnoreCase(data[0])) {
                        // A matching constant with fewer than five fields, or a non-numeric field,
                        // throws here; the catch then abandons the whole print.
                        quantityWidth = Integer.parseInt(data[1]);
                        productWidth = Integer.parseInt(data[2]);
                        priceWidth = Integer.parseInt(data[3]);
                        Integer.parseInt(data[4]);
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                // Comparing ordinals is equivalent to comparing the enum constants. Any status
                // other than READY skips printing without any message and leaves the order
                // unmarked.
                if (queryApi.getStatus().ordinal() == Status.READY.ordinal()) {
                    // initLine sets the alignment for the lines queued after it, so the event and
                    // time header is centered.
                    lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));
                    lineApi.printText(event,
                            TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(textSize));
                    // A single space at the small spaceTextSize gives a narrow gap between header
                    // lines.
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));
                    // The time printed is the current device time in the app's user format, not
                    // the time the order was placed.
                    lineApi.printText(DateTimeUtils.userDateTime.format(new Date())
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(textSize));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));

                    // Product rows are left-aligned so the fixed-width columns built below line up
                    // from the left edge.
                    lineApi.initLine(BaseStyle.getStyle().setAlign(Align.LEFT));

                    // Sums every product amount and every option amount; it is printed once after
                    // all items.
                    double total = 0;
                    for (OrderProducts temp : products) {

                        // Right-aligns the quantity in its column; for example quantityWidth 4 and
                        // quantity 12 give two spaces followed by 12.
                        String productQuantity = repeat(" ", quantityWidth - String.valueOf(temp.getQuantity()).length()) + temp.getQuantity();
                        // Name and extra info are trimmed and joined by one space, so an empty
                        // extra info leaves a single trailing space that the padding absorbs.
                        String productFullName = String.format("%s %s", temp.getName().trim(), temp.getExtraInfo().trim());
                        // The row amount is quantity times unit price, formatted in the device
                        // locale, so the decimal separator may be a comma; for example 3 at 2.5
                        // gives 7.50.
                        String productPrice = String.format(Locale.getDefault(), "%.2f", (temp.getQuantity() * temp.getPrice()));

                        // Left-pads the amount to priceWidth; for example 7.50 with width 8 gets
                        // four leading spaces.
                        productPrice = repeat(" ", priceWidth - productPrice.length()) + productPrice;

                        // Long names wrap onto extra rows of at most productWidth characters here,
                        // unlike buildOrderLine, which cuts names to one row.
                        String[] productRows = StringUtils.splitIntoChunks(productFullName, productWidth);
                        for (int i = 0; i < productRows.length; i++) {
                            String createdProduct = productTemplate;
                            // Shorter rows are padded to productWidth so the price column starts
                            // at the same position on every row.
                            if (productRows[i].length() < productWidth) {
                                productRows[i] += repeat(" ", productWidth - productRows[i].length());
                            }
                            // Only the first row carries the quantity and amount; later rows get
                            // blanks of the same widths, so wrapped text stays inside the name
                            // column.
                            if (i == 0) {
                                createdProduct = String.format(createdProduct, productQuantity, productRows[i], productPrice);
                            } else {
                                createdProduct = String.format(createdProduct, repeat(" ", quantityWidth), productRows[i], repeat(" ", priceWidth));
                            }
                            productRows[i] = createdProduct;
                            lineApi.printText(createdProduct,
                                    TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(textSize));
                        }
                        // The product amount is added once per product, after all its rows, so
                        // wrapped rows do not count twice.
                        total += (double) temp.getQuantity() * (double) temp.getPrice();

                        // Options are read by this order product's id, one query per product, and
                        // printed directly under it.
                        List<OrderOptions> options = App.get().getDatabaseManager().getOrderOptionsDao().get(temp.getId());
                        if (!options.isEmpty()) {
                            for (OrderOptions tempOption : options) {
                                // Unlike the product name, the option name and extra info are
                                // joined without trimming.
                                String optionFullName = String.format("%s %s", tempOption.getName(), tempOption.getExtraInfo());
                                // The option amount is its own quantity times its own price,
                                // formatted like the product amount.
                                String optionSummPrice = String.format(Locale.getDefault(), "%.2f", (tempOption.getQuantity() * tempOption.getPrice()));

                                // Options wrap at the same productWidth, so their names fall into
                                // the product name column.
                                String[] optionRows = StringUtils.splitIntoChunks(optionFullName, productWidth);
                                for (int i = 0; i < optionRows.length; i++) {
                                    String createdOption = optionTemplate;
                                    // Pads the option amount to priceWidth; after the first row
                                    // the string already has that width, so later rows add nothing
                                    // to it.
                                    optionSummPrice = repeat(" ", priceWidth - optionSummPrice.length()) + optionSummPrice;
                                    if (optionRows[i].length() < productWidth) {
                                        optionRows[i] += repeat(" ", productWidth - optionRows[i].length());
                                    }
                                    if (i == 0) {
                                        // The first option row starts with three spaces instead of
                                        // a right-aligned quantity, so only the option's amount is
                                        // shown, not its quantity.
                                        createdOption = String.format(createdOption, "   ", optionRows[i], optionSummPrice);
                                    } else {
                                        createdOption = String.format(createdOption, repeat(" ", quantityWidth), optionRows[i], repeat(" ", priceWidth));
                                    }
                                    optionRows[i] = createdOption;
                                    lineApi.printText(createdOption,
                                            TextStyle.getStyle()
                                                    .enableBold(true)
                                                    .setTextSize(textSize));
                                }
                                // Option amounts go into the same ticket total as the products.
                                total += (double) tempOption.getQuantity() * (double) tempOption.getPrice();
                            }
                        }
                        // The note is printed only for a non-empty description, after the
                        // product's options, prefixed with the localized note label.
                        if (temp.getDescription() != null && !temp.getDescription().isEmpty()) {
                            lineApi.printText(String.format("%s: %s", context.getString(R.string.note), temp.getDescription())
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(textSize));
                        }
                    }
                    // Right alignment applies to the gap line and the total that follow.
                    lineApi.initLine(BaseStyle.getStyle().setAlign(Align.RIGHT));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));

                    // order_total is a format resource that receives the total already formatted
                    // to two decimals; the literal size 28 equals textSize.
                    lineApi.printText(context.getString(R.string.order_total, String.format(Locale.getDefault(), "%.2f", total)),
                            TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(28));

                    lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));

                    // inScaled set to false decodes the drawable at its stored pixel size instead
                    // of scaling it for screen density; the printed size comes from BitmapStyle
                    // below.
                    BitmapFactory.Options bfo = new BitmapFactory.Options();
                    bfo.inScaled = false;

                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));

                    Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_receipt, bfo);
                    // The logo is printed centered at 260 by 100 with dithering, which renders
                    // shades as patterns of dots.
                    lineApi.printBitmap(b, BitmapStyle.getStyle()
                            .setAlign(Align.CENTER)
                            .setAlgorithm(ImageAlgorithm.DITHERING)
                            .setWidth(260)
                            .setHeight(100));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));
                    // The first footer uses size 36, larger than the rest of the ticket.
                    lineApi.printText(context.getString(R.string.receipt_footer), TextStyle.getStyle()
                            .setAlign(Align.CENTER)
                            .setTextSize(36)
                            .enableBold(true));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));
                    lineApi.printText(context.getString(R.string.receipt_footer3), TextStyle.getStyle()
                            .enableBold(true)
                            .setAlign(Align.CENTER)
                            .setTextSize(textSize)
                            .enableBold(true));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));

                    // autoOut comes after every line of the ticket has been queued. The decoded
                    // logo is recycled only after its last use, to free its pixel memory.
                    lineApi.autoOut();
                    b.recycle();
                    // Marked only after the ticket went to a READY printer, so an order that was
                    // not printed stays unprinted.
                    App.get().getDatabaseManager().getOrdersDao().printed(orderId, DateTimeUtils.getCurrentDateTime());
                    // The order's categories are marked printed together with the order itself,
                    // without a timestamp.
                    App.get().getDatabaseManager().getOrderCategoriesDao().printed(orderId);
                }
            }
        } catch (
                Exception e) {
            // A failure after some lines were queued but before the DAO calls leaves the order
            // unmarked, since the marking steps are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Prints one ticket per unit of every product in the order, each with the event, date, logo
     * and footer, then marks the order printed. A product with quantity 0 or less produces no
     * coupon.
     */
    public void printCoupon(String event, int orderId) {
        try {
            List<OrderProducts> products = getOrder(orderId);
            LineApi lineApi = App.get().getSelectedSunmiPrinter().lineApi();
            int quantityWidth = 0, productWidth = 0, priceWidth = 0;
            boolean found = false;
            QueryApi queryApi = App.get().getSelectedSunmiPrinter().queryApi();
            String paper = queryApi.getInfo(PrinterInfo.PAPER);
            // Same paper size lookup as in print: the first constant whose leading field equals
            // the paper type supplies the three column widths.
            for (SunmiPaperSize prn : SunmiPaperSize.values()) {
                String[] paperSizeFields = prn.name().substring(1).split("_");
                if (paperSizeFields.length > 0) {
                    if (paper.equalsIgnoreCase(paperSizeFields[0])) {
                        quantityWidth = Integer.parseInt(paperSizeFields[1]);
                        productWidth = Integer.parseInt(paperSizeFields[2]);
                        priceWidth = Integer.parseInt(paperSizeFields[3]);
                        Integer.parseInt(paperSizeFields[4]);
                        found = true;
                        break;
                    }
                }
            }
            if (found) {
                // Without a paper size match or a READY status, no coupon is printed and the order
                // is not marked.
                if (queryApi.getStatus().ordinal() == Status.READY.ordinal()) {
                    for (OrderProducts temp : products) {
                        // one coupon per unit ordered
                        for (int i = 0; i < temp.getQuantity(); i++) {
                            // Each coupon is a ticket of its own, with the event and date on top.
                            lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));
                            lineApi.printText(event,
                                    TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(textSize));
                            lineApi.printText(" "
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(spaceTextSize));
                            lineApi.printText(DateTimeUtils.userDateTime.format(new Date())
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(textSize));
                            lineApi.printText(" "
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(spaceTextSize));

                            lineApi.initLine(BaseStyle.getStyle().setAlign(Align.LEFT));

                            // The quantity column is left blank because each coupon stands for a
                            // single unit. With quantityWidth of 0 the count is -1 and repeat
                            // throws.
                            String productQuantity = repeat(" ", quantityWidth - 1);
                            // Name and extra info are trimmed and joined as in print.
                            String productFullName = String.format("%s %s", temp.getName().trim(), temp.getExtraInfo().trim());
                            // A coupon shows the unit price, not quantity times price, since it
                            // stands for one unit; for example quantity 3 at 2.50 gives three
                            // coupons, each showing 2.50.
                            String productPrice = String.format(Locale.getDefault(), "%.2f", temp.getPrice());

                            productPrice = repeat(" ", priceWidth - productPrice.length()) + productPrice;

                            // Long names wrap onto extra rows of productWidth as in print, with
                            // blank quantity and price columns after the first row.
                            String[] productRows = StringUtils.splitIntoChunks(productFullName, productWidth);
                            for (int a = 0; a < productRows.length; a++) {
                                String createdProduct = productTemplate;
                                if (productRows[a].length() < productWidth) {
                                    productRows[a] += repeat(" ", productWidth - productRows[a].length());
                                }
                                if (a == 0) {
                                    createdProduct = String.format(createdProduct, productQuantity, productRows[a], productPrice);
                                } else {
                                    createdProduct = String.format(createdProduct, repeat(" ", quantityWidth), productRows[a], repeat(" ", priceWidth));
                                }
                                productRows[a] = createdProduct;
                                lineApi.printText(createdProduct,
                                        TextStyle.getStyle()
                                                .enableBold(true)
                                                .setTextSize(textSize));
                            }
                            // The note is repeated on every coupon of the product, not only the
                            // first.
                            if (temp.getDescription() != null && !temp.getDescription().isEmpty()) {
                                lineApi.printText(String.format("%s: %s", context.getString(R.string.note), temp.getDescription())
                                        , TextStyle.getStyle()
                                                .enableBold(true)
                                                .setTextSize(textSize));
                            }

                            // Options are not printed on coupons; after the note the coupon goes
                            // straight to the gap, logo and footers.
                            lineApi.printText(" "
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(spaceTextSize));

                            lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));

                            BitmapFactory.Options bfo = new BitmapFactory.Options();
                            bfo.inScaled = false;

                            lineApi.printText(" "
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(spaceTextSize));
                            // The logo is decoded again for every coupon and recycled after that
                            // coupon's autoOut, so each bitmap lives for one coupon only.
                            Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_receipt, bfo);
                            lineApi.printBitmap(b, BitmapStyle.getStyle()
                                    .setAlign(Align.CENTER)
                                    .setAlgorithm(ImageAlgorithm.DITHERING)
                                    .setWidth(260)
                                    .setHeight(100));
                            lineApi.printText(" "
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(spaceTextSize));
                            lineApi.printText(context.getString(R.string.receipt_footer), TextStyle.getStyle()
                                    .setAlign(Align.CENTER)
                                    .setTextSize(36)
                                    .enableBold(true));
                            lineApi.printText(" "
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(spaceTextSize));
                            lineApi.printText(context.getString(R.string.receipt_footer3), TextStyle.getStyle()
                                    .enableBold(true)
                                    .setAlign(Align.CENTER)
                                    .setTextSize(textSize)
                                    .enableBold(true));
                            lineApi.printText(" "
                                    , TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(spaceTextSize));
                            // autoOut is called once per coupon, so each unit ends as a separate
                            // ticket rather than one long strip.
                            lineApi.autoOut();
                            b.recycle();
                        }
                    }
                    // As in print, the order is marked printed only when the printer was READY.
                    App.get().getDatabaseManager().getOrdersDao().printed(orderId, DateTimeUtils.getCurrentDateTime());
                    App.get().getDatabaseManager().getOrderCategoriesDao().printed(orderId);
                }
            }
        } catch (
                Exception e) {
            // As in print, failures are only logged; coupons printed before an exception still
            // stand, but the order is not marked.
            e.printStackTrace();
        }
    }

    /**
     * Prints a sales summary from six JSON string sets kept in Storage: ordered, free and
     * cancelled products, and the options for each of those three. Each string is turned into a
     * SoldProducts through StringUtils.deserializeFromJson. onSuccessPrint runs in the finally
     * block, so the callback fires even when no paper size matches, the printer is not READY, or
     * an exception was thrown.
     */
    public void printOrderHistory(PrintedCallBack callBack) {
        // Declared outside the try so the paper lookup below can set them; they are used only
        // inside the try.
        boolean found = false;
        int quantityWidth = 0, productWidth = 0, priceWidth = 0;
        try {

            // The three product lists end up ordered by category id and then by product name. The
            // three option lists are sorted by name only and matched to products later by product
            // id.
            List<SoldProducts> categorizedProducts = new ArrayList<>();
            List<SoldProducts> categorizedProductsFree = new ArrayList<>();
            List<SoldProducts> categorizedCancelledProducts = new ArrayList<>();

            List<SoldProducts> optionsOrdered = new ArrayList<>();
            List<SoldProducts> optionsFree = new ArrayList<>();
            List<SoldProducts> optionsCancelled = new ArrayList<>();


            LineApi lineApi = App.get().getSelectedSunmiPrinter().lineApi();

            QueryApi queryApi = App.get().getSelectedSunmiPrinter().queryApi();
            String paper = queryApi.getInfo(PrinterInfo.PAPER);
            for (SunmiPaperSize prn : SunmiPaperSize.values()) {
                String[] paperSizeFields = prn.name().substring(1).split("_");
                if (paperSizeFields.length > 0) {
                    if (paper.equalsIgnoreCase(paperSizeFields[0])) {
                        quantityWidth = Integer.parseInt(paperSizeFields[1]);
                        productWidth = Integer.parseInt(paperSizeFields[2]);
                        priceWidth = Integer.parseInt(paperSizeFields[3]);
                        Integer.parseInt(paperSizeFields[4]);
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                // The Storage sets are read and removed only inside this branch, so a missing
                // paper match or a status other than READY leaves them for a later call.
                if (queryApi.getStatus().ordinal() == Status.READY.ordinal()) {

                    // Groups entries by category id; the same map is cleared and reused for the
                    // free and cancelled sets.
                    HashMap<Integer, List<SoldProducts>> catIds = new HashMap<>();
                    // The empty LinkedHashSet is returned only when the key is absent, which skips
                    // this whole block.
                    Set<String> obj = Storage.get("phk", new LinkedHashSet<>());
                    if (!obj.isEmpty()) {
                        for (String str : obj) {
                            SoldProducts item = StringUtils.deserializeFromJson(str);
                            // The first entry of a category creates its list, so each category id
                            // maps to every entry that carries it.
                            List<SoldProducts> temp = catIds.get(item.getCategoryId());
                            if (temp == null) {
                                temp = new ArrayList<>();
                                catIds.put(item.getCategoryId(), temp);
                            }
                            temp.add(item);
                        }
                        List<Integer> categIds = new ArrayList<>();
                        categIds.addAll(catIds.keySet());
                        // Category ids are sorted ascending; for example ids 7, 2 and 5 come out
                        // as 2, 5 and 7.
                        categIds.sort(new Comparator<Integer>() {
                            @Override
                            public int compare(Integer integer, Integer t1) {
                                return integer - t1;
                            }
                        });
                        for (Integer catId : categIds) {
                            List<SoldProducts> temp = catIds.get(catId);
                            // Within a category, entries are sorted with String.compareTo, which
                            // is case-sensitive, so names starting with an uppercase letter come
                            // before lowercase ones.
                            temp.sort(new Comparator<SoldProducts>() {
                                @Override
                                public int compare(SoldProducts soldProducts, SoldProducts t1) {
                                    return soldProducts.getProductName().compareTo(t1.getProductName());
                                }
                            });
                            categorizedProducts.addAll(temp);
                        }
                        // The key is removed right after grouping and before anything is printed,
                        // so a later call will not find these entries.
                        Storage.remove("phk");
                    }

                    // Without this clear, the ordered entries grouped above would also be appended
                    // to the free list.
                    catIds.clear();
                    // Free products go through the same grouping and sorting as the ordered ones
                    // into categorizedProductsFree.
                    obj = Storage.get("phfk", new HashSet<>());
                    if (!obj.isEmpty()) {
                        for (String str : obj) {
                            SoldProducts item = StringUtils.deserializeFromJson(str);
                            List<SoldProducts> temp = catIds.get(item.getCategoryId());
                            if (temp == null) {
                                temp = new ArrayList<>();
                                catIds.put(item.getCategoryId(), temp);
                            }
                            temp.add(item);
                        }
                        List<Integer> categIds = new ArrayList<>();
                        categIds.addAll(catIds.keySet());
                        categIds.sort(new Comparator<Integer>() {
                            @Override
                            public int compare(Integer integer, Integer t1) {
                                return integer - t1;
                            }
                        });
                        for (Integer catId : categIds) {
                            List<SoldProducts> temp = catIds.get(catId);
                            if (temp != null) {
                                temp.sort(new Comparator<SoldProducts>() {
                                    @Override
                                    public int compare(SoldProducts soldProducts, SoldProducts t1) {
                                        return soldProducts.getProductName().compareTo(t1.getProductName());
                                    }
                                });
                                categorizedProductsFree.addAll(temp);
                            }
                        }
                        Storage.remove("phfk");
                    }

                    // Cleared again so the cancelled list gets only entries from its own set.
                    catIds.clear();
                    // Cancelled products go through the same grouping and sorting into
                    // categorizedCancelledProducts.
                    obj = Storage.get("phck", new HashSet<>());
                    if (!obj.isEmpty()) {
                        for (String str : obj) {
                            SoldProducts item = StringUtils.deserializeFromJson(str);
                            List<SoldProducts> temp = catIds.get(item.getCategoryId());
                            if (temp == null) {
                                temp = new ArrayList<>();
                                catIds.put(item.getCategoryId(), temp);
                            }
                            temp.add(item);
                        }
                        List<Integer> categIds = new ArrayList<>();
                        categIds.addAll(catIds.keySet());
                        categIds.sort(new Comparator<Integer>() {
                            @Override
                            public int compare(Integer integer, Integer t1) {
                                return integer - t1;
                            }
                        });
                        for (Integer catId : categIds) {
                            List<SoldProducts> temp = catIds.get(catId);
                            if (temp != null) {
                                temp.sort(new Comparator<SoldProducts>() {
                                    @Override
                                    public int compare(SoldProducts soldProducts, SoldProducts t1) {
                                        return soldProducts.getProductName().compareTo(t1.getProductName());
                                    }
                                });
                                categorizedCancelledProducts.addAll(temp);
                            }
                        }
                        Storage.remove("phck");
                    }

                    //OPTIONS
                    obj = Storage.get("phok", new LinkedHashSet<>());
                    // Option entries are not grouped by category; they stay in one list sorted by
                    // name and are matched to their product later by getSoldOptions.
                    if (!obj.isEmpty()) {
                        for (String str : obj) {
                            SoldProducts item = StringUtils.deserializeFromJson(str);
                            optionsOrdered.add(item);
                        }
                        optionsOrdered.sort(new Comparator<SoldProducts>() {
                            @Override
                            public int compare(SoldProducts soldProducts, SoldProducts t1) {
                                return soldProducts.getProductName().compareTo(t1.getProductName());
                            }
                        });
                        // As with the product sets, each option key is removed once its entries
                        // are in memory.
                        Storage.remove("phok");
                    }

                    obj = Storage.get("phfok", new LinkedHashSet<>());
                    if (!obj.isEmpty()) {
                        for (String str : obj) {
                            SoldProducts item = StringUtils.deserializeFromJson(str);
                            optionsFree.add(item);
                        }
                        optionsFree.sort(new Comparator<SoldProducts>() {
                            @Override
                            public int compare(SoldProducts soldProducts, SoldProducts t1) {
                                return soldProducts.getProductName().compareTo(t1.getProductName());
                            }
                        });
                        Storage.remove("phfok");
                    }

                    obj = Storage.get("phcok", new LinkedHashSet<>());
                    if (!obj.isEmpty()) {
                        for (String str : obj) {
                            SoldProducts item = StringUtils.deserializeFromJson(str);
                            optionsCancelled.add(item);
                        }
                        optionsCancelled.sort(new Comparator<SoldProducts>() {
                            @Override
                            public int compare(SoldProducts soldProducts, SoldProducts t1) {
                                return soldProducts.getProductName().compareTo(t1.getProductName());
                            }
                        });
                        Storage.remove("phcok");
                    }


                    // The header uses the event name read from the events DAO, whereas print
                    // receives it as a parameter. A null event would throw here and land in the
                    // catch, and the callback still fires.
                    Events newEvt = App.get().getDatabaseManager().getEventsDao().get();
                    lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));
                    lineApi.printText(newEvt.getName()
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(textSize));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));
                    lineApi.printText(DateTimeUtils.userDateTime.format(new Date())
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(textSize));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));

                    lineApi.initLine(BaseStyle.getStyle().setAlign(Align.LEFT));

                    // Total of the ordered section only; the free and cancelled sections each
                    // reset it for their own totals.
                    double total = 0;
                    for (SoldProducts temp : categorizedProducts) {
                        // buildOrderLine cuts long names to one row instead of wrapping them, so
                        // every summary entry takes exactly one line.
                        String createdProduct = buildOrderLine(temp.getQuantity(), temp.getProductName(), temp.getPrice(),
                                quantityWidth,
                                productWidth,
                                priceWidth);
                        // The amount added is quantity times price, the same figure buildOrderLine
                        // prints at the end of the row.
                        total += temp.getQuantity() * temp.getPrice();
                        lineApi.printText(createdProduct, TextStyle.getStyle()
                                .enableBold(true)
                                .setTextSize(textSize));
                        // Options whose product id equals this product's id are printed directly
                        // under it, also through buildOrderLine, and their amounts count toward
                        // the same total.
                        List<SoldProducts> tempOptionsOrdered = getSoldOptions(optionsOrdered, temp.getProductId());
                        if (!tempOptionsOrdered.isEmpty()) {
                            for (SoldProducts opt : tempOptionsOrdered) {
                                String optCreatedProduct = buildOrderLine(opt.getQuantity(), opt.getProductName(), opt.getPrice(),
                                        quantityWidth,
                                        productWidth,
                                        priceWidth);
                                total += opt.getQuantity() * opt.getPrice();
                                lineApi.printText(optCreatedProduct, TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(textSize));
                            }
                        }
                    }

                    lineApi.initLine(BaseStyle.getStyle().setAlign(Align.RIGHT));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));
                    lineApi.printText(context.getString(R.string.order_total, String.format(Locale.getDefault(), "%.2f", total)),
                            TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(textSize));

                    // The free section appears only when free products exist, with its own
                    // centered heading and its own total.
                    if (!categorizedProductsFree.isEmpty()) {
                        lineApi.printText(" "
                                , TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(spaceTextSize));
                        lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));
                        lineApi.printText(context.getString(R.string.footer_free_payment)
                                , TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(textSize));

                        lineApi.printText(" "
                                , TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(spaceTextSize));
                        lineApi.initLine(BaseStyle.getStyle().setAlign(Align.LEFT));

                        // Reset so the free total excludes the ordered section.
                        total = 0;
                        for (SoldProducts temp : categorizedProductsFree) {
                            String createdProduct = buildOrderLine(temp.getQuantity(), temp.getProductName(), temp.getPrice(),
                                    quantityWidth,
                                    productWidth,
                                    priceWidth);
                            total += temp.getQuantity() * temp.getPrice();
                            lineApi.printText(createdProduct, TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(textSize));
                            List<SoldProducts> tempOptionsFree = getSoldOptions(optionsFree, temp.getProductId());
                            if (!tempOptionsFree.isEmpty()) {
                                for (SoldProducts opt : tempOptionsFree) {
                                    String optCreatedProduct = buildOrderLine(opt.getQuantity(), opt.getProductName(), opt.getPrice(),
                                            quantityWidth,
                                            productWidth,
                                            priceWidth);
                                    total += opt.getQuantity() * opt.getPrice();
                                    lineApi.printText(optCreatedProduct, TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(textSize));
                                }
                            }
                        }

                        lineApi.initLine(BaseStyle.getStyle().setAlign(Align.RIGHT));
                        lineApi.printText(" "
                                , TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(spaceTextSize));
                        lineApi.printText(context.getString(R.string.order_total, String.format(Locale.getDefault(), "%.2f", total)),
                                TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(textSize));
                    }

                    // The cancelled section follows the same pattern: it appears only when
                    // non-empty and has its own heading and total.
                    if (!categorizedCancelledProducts.isEmpty()) {
                        lineApi.printText(" "
                                , TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(spaceTextSize));
                        lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));
                        lineApi.printText(context.getString(R.string.cancelled)
                                , TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(textSize));
                        lineApi.printText(" "
                                , TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(spaceTextSize));
                        lineApi.initLine(BaseStyle.getStyle().setAlign(Align.LEFT));

                        // Reset so the cancelled total excludes both earlier sections.
                        total = 0;
                        for (SoldProducts temp : categorizedCancelledProducts) {
                            String createdProduct = buildOrderLine(temp.getQuantity(), temp.getProductName(), temp.getPrice(),
                                    quantityWidth,
                                    productWidth,
                                    priceWidth);
                            total += temp.getQuantity() * temp.getPrice();
                            lineApi.printText(createdProduct, TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(textSize));

                            // Cancelled options are matched to cancelled products by product id,
                            // like the other two sections.
                            List<SoldProducts> tempOptionsCancelled = getSoldOptions(optionsCancelled, temp.getProductId());
                            if (!tempOptionsCancelled.isEmpty()) {
                                for (SoldProducts opt : tempOptionsCancelled) {
                                    String optCreatedProduct = buildOrderLine(opt.getQuantity(), opt.getProductName(), opt.getPrice(),
                                            quantityWidth,
                                            productWidth,
                                            priceWidth);
                                    total += opt.getQuantity() * opt.getPrice();
                                    lineApi.printText(optCreatedProduct, TextStyle.getStyle()
                                            .enableBold(true)
                                            .setTextSize(textSize));
                                }
                            }
                        }

                        lineApi.initLine(BaseStyle.getStyle().setAlign(Align.RIGHT));
                        lineApi.printText(" "
                                , TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(spaceTextSize));
                        lineApi.printText(context.getString(R.string.order_total, String.format(Locale.getDefault(), "%.2f", total)),
                                TextStyle.getStyle()
                                        .enableBold(true)
                                        .setTextSize(textSize));

                    }
                    // The closing gap, logo and footers match those of print and printCoupon.
                    lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));

                    BitmapFactory.Options bfo = new BitmapFactory.Options();
                    bfo.inScaled = false;

                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));
                    Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_receipt, bfo);
                    lineApi.printBitmap(b, BitmapStyle.getStyle()
                            .setAlign(Align.CENTER)
                            .setAlgorithm(ImageAlgorithm.DITHERING)
                            .setWidth(260)
                            .setHeight(100));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));
                    lineApi.printText(context.getString(R.string.receipt_footer), TextStyle.getStyle()
                            .setAlign(Align.CENTER)
                            .setTextSize(36)
                            .enableBold(true));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));
                    lineApi.printText(context.getString(R.string.receipt_footer3), TextStyle.getStyle()
                            .enableBold(true)
                            .setAlign(Align.CENTER)
                            .setTextSize(textSize)
                            .enableBold(true));
                    lineApi.printText(" "
                            , TextStyle.getStyle()
                                    .enableBold(true)
                                    .setTextSize(spaceTextSize));

                    // The whole summary, with all three sections, ends as a single ticket.
                    lineApi.autoOut();
                    b.recycle();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path out of the try, so the caller is always released, whether or not
            // anything was printed.
            callBack.onSuccessPrint();
        }
    }

    /**
     * Returns a new list of the entries whose product id equals productId, sorted by name; it
     * returns an empty list when none match. The whole list is scanned on every call, once per
     * printed product row.
     */
    private List<SoldProducts> getSoldOptions(List<SoldProducts> optionsOrdered, int productId) {
        List<SoldProducts> result = new ArrayList<>();
        for (SoldProducts opt : optionsOrdered) {
            if (opt.getProductId() == productId) {
                result.add(opt);
            }
        }
        result.sort(new Comparator<SoldProducts>() {
            @Override
            public int compare(SoldProducts soldProducts, SoldProducts t1) {
                return soldProducts.getProductName().compareTo(t1.getProductName());
            }
        });
        return result;
    }

    /**
     * Concatenates times copies of text. Zero times gives an empty string, and a null text gives
     * null. For example, repeat of a space 3 times returns three spaces, which is how every column
     * here is padded.
     */
    public String repeat(String text, int times) {
        if (text == null) {
            return null;
        }
        // The capacity is sized up front to the final length, so appending never grows the buffer.
        StringBuilder ret = new StringBuilder(text.length() * times);
        for (int i = 0; i < times; i++) {
            ret.append(text);
        }
        return ret.toString();
    }

    /**
     * Builds one fixed-width row: the quantity right-aligned to quantityMaxLength, the trimmed
     * name cut or padded to productNameMaxLength, and quantity times price with two decimals
     * right-aligned to priceMaxLength, joined by single spaces. Only the name is cut; a quantity
     * or amount longer than its width is kept whole and shifts the row.
     */
    public String buildOrderLine(int quantity, String productName, double price,
                                 int quantityMaxLength, int productNameMaxLength, int priceMaxLength) {
        String llQty = String.valueOf(quantity);
        // For example, width 3 and quantity 2 give two spaces followed by 2.
        if (llQty.length() < quantityMaxLength) {
            llQty = repeat(" ", quantityMaxLength - llQty.length()) + llQty;
        }
        // A null name becomes an empty name, which the padding below turns into a blank column.
        String llPName = ((productName == null) ? "" : productName.trim());
        if (llPName.length() > productNameMaxLength) {
            // Cut names end in two dots and keep the exact width; for example, width 10 turns
            // Cappuccino grande into its first eight characters plus two dots.
            llPName = llPName.substring(0, productNameMaxLength - 2) + "..";
        } else if (llPName.length() < productNameMaxLength) {
            llPName = llPName + repeat(" ", productNameMaxLength - llPName.length());
        }

        // The amount uses the device locale, so the decimal separator may be a comma; for example,
        // 3 at 1.5 gives 4.50.
        String llPrice = String.format(Locale.getDefault(), "%.2f", (quantity * price));

        if (llPrice.length() < priceMaxLength) {
            llPrice = repeat(" ", priceMaxLength - llPrice.length()) + llPrice;
        }

        // Same layout as productTemplate, so these rows line up with the rows printed by print and
        // printCoupon.
        return String.format("%s %s %s", llQty, llPName, llPrice);
    }


    /**
     * Clears the customer LCD only when the stored intprik value is 1 and the printer is READY.
     * Errors are only logged.
     */
    public static void resetLcd() {
        try {
            if (Storage.get("intprik", 0) == 1) {
                LcdApi api = App.get().getSelectedSunmiPrinter().lcdApi();
                if (App.get().getSelectedSunmiPrinter().queryApi().getStatus().ordinal() == Status.READY.ordinal()) {
                    api.config(Command.CLEAR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a price on the customer LCD when the printer is READY. Locale.ENGLISH keeps a dot
     * separator whatever the device locale, so 4.5 shows as 4.50. Unlike resetLcd, it does not
     * check the stored intprik value.
     */
    public static void sendLcd(double price) {
        try {
            LcdApi api = App.get().getSelectedSunmiPrinter().lcdApi();
            if (App.get().getSelectedSunmiPrinter().queryApi().getStatus().ordinal() == Status.READY.ordinal()) {
                api.showDigital(String.format(Locale.ENGLISH, "%.2f", price));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the commercial document for a stored receipt: the company header, item rows, total,
     * VAT share, payment type, amount, VAT rate, compliance date and document number. It runs only
     * when the stored intprik value is 1, a paper size matches and the printer is READY. Failures
     * are only logged.
     */
    public void printFiscal(String receiptId, boolean isCopy) {
        try {
            boolean found = false;
            // The same stored value that gates resetLcd also gates this document.
            if (Storage.get("intprik", 0) == 1) {
                LineApi lineApi = App.get().getSelectedSunmiPrinter().lineApi();
                int quantityWidth = 0, productWidth = 0, priceWidth = 0;

                QueryApi queryApi = App.get().getSelectedSunmiPrinter().queryApi();
                String paper = queryApi.getInfo(PrinterInfo.PAPER);
                for (SunmiPaperSize prn : SunmiPaperSize.values()) {
                    String[] data = prn.name().substring(1).split("_");
                    if (data.length > 0) {
                        if (paper.equalsIgnoreCase(data[0])) {
                            quantityWidth = Integer.parseInt(data[1]);
                            productWidth = Integer.parseInt(data[2]);
                            priceWidth = Integer.parseInt(data[3]);
                            Integer.parseInt(data[4]);
                            found = true;
                            break;
                        }
                    }
                }
                if (found) {
                    if (queryApi.getStatus().ordinal() == Status.READY.ordinal()) {
                        // The company header lines are printed only when a company row exists; the
                        // fixed document heading below prints either way.
                        Companies companies = App.get().getDatabaseManager().getCompaniesDao().get();

                        lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));
                        if (companies != null) {
                            lineApi.printText(companies.getName(), TextStyle.getStyle().setTextSize(textSize));
                            lineApi.printText(companies.getAddress(), TextStyle.getStyle().setTextSize(textSize));
                            lineApi.printText(String.format("%s %s", companies.getPostalCode(), companies.getCity()), TextStyle.getStyle().setTextSize(textSize));
                            lineApi.printText(String.format("%s %s", "P. IVA: ", companies.getVatNumber()), TextStyle.getStyle().setTextSize(textSize));
                        }
                        lineApi.printText(" ", TextStyle.getStyle().setTextSize(textSize));
                        lineApi.printText("DOCUMENTO COMMERCIALE di\nvendita o prestazione", TextStyle.getStyle().setTextSize(textSize));
                        lineApi.printText(" ", TextStyle.getStyle().setTextSize(textSize));
                        // Everything below, including autoOut, runs only when a receipt with this
                        // id exists.
                        Receipts receipt = App.get().getDatabaseManager().getReceiptsDao().getReceipt(receiptId);

                        if (receipt != null) {
                            // The receipt's id is narrowed to int for the receipt products DAO
                            // lookup.
                            List<ReceiptProducts> products = App.get().getDatabaseManager().getReceiptProductsDao().get(receipt.getId().intValue());
                            double total = 0;
                            for (ReceiptProducts item : products) {
                                // Product name and extra info are joined, then cut to productWidth
                                // by buildOrderLine rather than wrapped.
                                String createdProduct = buildOrderLine(item.getQuantity(),
                                        String.format("%s %s", item.getProductName(), item.getExtraInfo()),
                                        item.getPrice(),
                                        quantityWidth,
                                        productWidth,
                                        priceWidth);
                                lineApi.printText(createdProduct, TextStyle.getStyle().setTextSize(textSize));
                                // The total is the sum of quantity times price over all receipt
                                // rows.
                                total += item.getQuantity() * item.getPrice();
                            }

                            lineApi.printText(" ", TextStyle.getStyle().setTextSize(textSize));

                            lineApi.initLine(BaseStyle.getStyle().setAlign(Align.RIGHT));
                            // The total is printed with a euro sign, in the device locale format.
                            lineApi.printText(String.format("%s %s€", "T. COMPLESSIVO:", String.format(Locale.getDefault(), "%.2f", total)), TextStyle.getStyle().setTextSize(textSize));
                            // The net amount is the total divided by one plus the VAT rate, with
                            // both the divisor and the result rounded to two decimals. Formatting
                            // with Locale.ENGLISH keeps a dot, so parseDouble reads them back. For
                            // example, a total of 12.20 at 22 gives a divisor of 1.22 and a net of
                            // 10.00.
                            double netVat = Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", (total / Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", ((double) receipt.getVat() / 100 + 1))))));
                            // The VAT share is the total minus the net amount, so the example
                            // above prints 2.20.
                            lineApi.printText(String.format("%s %s€", "di cui IVA:", String.format(Locale.getDefault(), "%.2f", (total - netVat))), TextStyle.getStyle().setTextSize(textSize));
                            // A null or -1 online payment value prints the amount as cash; any
                            // other value prints it as electronic payment.
                            if ((receipt.getOnlinePayment() == null) || receipt.getOnlinePayment() == -1) {
                                lineApi.printText(String.format("%s %s€", "Contante:", String.format(Locale.getDefault(), "%.2f", total)), TextStyle.getStyle().setTextSize(textSize));
                            } else {
                                lineApi.printText(String.format("%s %s€", "Elettronico:", String.format(Locale.getDefault(), "%.2f", total)), TextStyle.getStyle().setTextSize(textSize));
                            }
                            lineApi.printText(String.format("%s %s€", "Importo:", String.format(Locale.getDefault(), "%.2f", total)), TextStyle.getStyle().setTextSize(textSize));

                            lineApi.printText(" ", TextStyle.getStyle().setTextSize(textSize));
                            lineApi.initLine(BaseStyle.getStyle().setAlign(Align.LEFT));
                            // The VAT rate is printed left-aligned with two decimals in the device
                            // locale.
                            lineApi.printText(String.format("%s %s", "IVA (%):",
                                    String.format(Locale.getDefault(), "%.2f", receipt.getVat())),
                                    TextStyle.getStyle().setTextSize(textSize));
                            lineApi.initLine(BaseStyle.getStyle().setAlign(Align.CENTER));
                            // The compliance timestamp is reformatted through
                            // DateTimeUtils.formatIsoDateTime to day-month-year hours:minutes.
                            lineApi.printText(DateTimeUtils.formatIsoDateTime(receipt.getComplianceDateTime(), "dd-MM-yyyy HH:mm"),
                                    TextStyle.getStyle().setTextSize(textSize));
                            // The document number is the compliance data after the first slash;
                            // with no slash, indexOf gives -1, so the whole string is printed.
                            lineApi.printText(String.format("%s %s", "DOCUMENTO N.", receipt.getComplianceData().substring(receipt.getComplianceData().indexOf("/") + 1)), TextStyle.getStyle().setTextSize(textSize));
                            lineApi.printText(String.format("%s %s", "RT.", "Fiskaly - Famulus"), TextStyle.getStyle().setTextSize(textSize));
                            lineApi.printText(" ", TextStyle.getStyle().setTextSize(textSize));
                            // autoOut is reached only for an existing receipt, after the last
                            // trailing gap line.
                            lineApi.autoOut();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
