/*
 * Carries one event-and-device configuration record as a flat set of mutable fields: names, dates
 * and times as strings, numeric ids and counts as Integer, and about twenty feature switches as
 * Boolean. Each getter returns its field unchanged and each setter overwrites it without checks,
 * so no two fields are kept consistent with each other here. Every field is a wrapper or String
 * that defaults to null, so a caller unboxing any flag or number must handle the unset case.
 * Nothing in the class orders the calls, and an instance can be filled in any sequence.
 */
package com.bribeza.famulus_new_updated.database.models;

public class Events {

    /**
     * id and eventId are separate Integer fields, and setting one never changes the other.
     */
    private Integer id;
    private String name;
    /**
     * Dates and times are stored as four independent strings with no format check, so a start
     * later than the end is accepted as is.
     */
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private String currentVersion;
    /**
     * The pins are Strings rather than numbers, so leading zeros and any length survive unchanged.
     */
    private String level1Pin;
    private String level2Pin;
    private String company;
    /**
     * prints is a plain count held as Integer, and it may be null or negative because the setter
     * does not range-check it.
     */
    private Integer prints;
    private Integer eventId;
    /**
     * priceListName and priceListId are set separately, and nothing here keeps the name matching
     * the id.
     */
    private String priceListName;

    /**
     * deviceReceiptSize is an Integer, so a missing value stays null instead of falling back to
     * any default size.
     */
    private Integer deviceReceiptSize;

    private Integer priceListId;
    private Integer deviceUserId;
    /**
     * userType is an integer code, and no allowed set of values is enforced here.
     */
    private Integer userType;
    private String deviceUserName;
    private Boolean allowOhViewing;
    /**
     * Every switch from here to showPricesOnReceipt is a Boolean wrapper with three states (true,
     * false, null), so a test such as if (getUseStock()) throws NullPointerException when the flag
     * was never set. Boolean.TRUE.equals(flag) treats null as false.
     */
    private Boolean enablePaymentScreen;

    private Boolean enableAfterPayment;
    private Boolean enableProductPriceModification;
    private Boolean enableTurnOver;
    private Boolean enableDebugging;
    private Boolean enableCalculator;
    private Boolean useStock;
    private Boolean usePinCode;
    /**
     * The eventTakeAway and deviceTakeAway flags are independent, and this class does not combine
     * them.
     */
    private Boolean eventTakeAway;
    private Boolean deviceTakeAway;
    private Boolean hasMainDevice;
    /**
     * The provider flags are separate Booleans, so several can be true at once and no single
     * choice is enforced.
     */
    private Boolean hasFiskaly;
    private Boolean hasVivaWallet;
    private Boolean hasSumUp;
    private Boolean hasWorldLine;
    private Boolean showSales;
    private Boolean hasFiscalPrinter;
    /**
     * port and fiscalPrinterIP are stored independently of each other and of hasFiscalPrinter, and
     * nothing here requires them to be set together.
     */
    private Integer port;
    private String fiscalPrinterIP;
    /**
     * ohUpdateInterval is an unvalidated Integer, so zero, negative or null values pass straight
     * through to callers.
     */
    private Integer ohUpdateInterval;
    private Boolean showPricesOnReceipt;

    private Boolean paidWithoutPrint;

    /**
     * These three values are plain Strings returned exactly as stored, with no masking or
     * transformation.
     */
    private String affiliateKey;
    private String isvClientId;
    private String isvClientSecret;
    private Boolean autoUploadOrder;
    /**
     * Unlike the Boolean flags above, useIntegratedPrinter is an Integer, so callers compare it
     * against numbers rather than test it as a condition.
     */
    private Integer useIntegratedPrinter;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * The getters return the wrapper itself, and callers do the null-safe unboxing.
     */
    public Boolean getHasMainDevice() {
        return hasMainDevice;
    }

    public void setHasMainDevice(Boolean hasMainDevice) {
        this.hasMainDevice = hasMainDevice;
    }

    public String getPriceListName() {
        return priceListName;
    }

    public void setPriceListName(String priceListName) {
        this.priceListName = priceListName;
    }

    public Integer getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(Integer deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public String getDeviceUserName() {
        return deviceUserName;
    }

    public void setDeviceUserName(String deviceUserName) {
        this.deviceUserName = deviceUserName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public Boolean getAllowOhViewing() {
        return allowOhViewing;
    }

    public void setAllowOhViewing(Boolean allowOhViewing) {
        this.allowOhViewing = allowOhViewing;
    }

    public Boolean getEnablePaymentScreen() {
        return enablePaymentScreen;
    }

    public void setEnablePaymentScreen(Boolean enablePaymentScreen) {
        this.enablePaymentScreen = enablePaymentScreen;
    }

    public Integer getOhUpdateInterval() {
        return ohUpdateInterval;
    }

    public void setOhUpdateInterval(Integer ohUpdateInterval) {
        this.ohUpdateInterval = ohUpdateInterval;
    }

    public String getLevel1Pin() {
        return level1Pin;
    }

    public void setLevel1Pin(String level1Pin) {
        this.level1Pin = level1Pin;
    }

    public String getLevel2Pin() {
        return level2Pin;
    }

    public void setLevel2Pin(String level2Pin) {
        this.level2Pin = level2Pin;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Boolean getEnableAfterPayment() {
        return enableAfterPayment;
    }

    public void setEnableAfterPayment(Boolean enableAfterPayment) {
        this.enableAfterPayment = enableAfterPayment;
    }

    public Integer getEventId() {
        return eventId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public Integer getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Integer priceListId) {
        this.priceListId = priceListId;
    }

    public Boolean getEnableTurnOver() {
        return enableTurnOver;
    }

    public void setEnableTurnOver(Boolean enableTurnOver) {
        this.enableTurnOver = enableTurnOver;
    }

    public Boolean getEnableDebugging() {
        return enableDebugging;
    }

    public void setEnableDebugging(Boolean enableDebugging) {
        this.enableDebugging = enableDebugging;
    }

    public Boolean getUsePinCode() {
        return usePinCode;
    }

    public void setUsePinCode(Boolean usePinCode) {
        this.usePinCode = usePinCode;
    }

    public Boolean getEnableCalculator() {
        return enableCalculator;
    }

    public void setEnableCalculator(Boolean enableCalculator) {
        this.enableCalculator = enableCalculator;
    }

    public Boolean getUseStock() {
        return useStock;
    }

    public void setUseStock(Boolean useStock) {
        this.useStock = useStock;
    }

    public Boolean getEventTakeAway() {
        return eventTakeAway;
    }

    public void setEventTakeAway(Boolean eventTakeAway) {
        this.eventTakeAway = eventTakeAway;
    }

    public Boolean getDeviceTakeAway() {
        return deviceTakeAway;
    }

    public void setDeviceTakeAway(Boolean deviceTakeAway) {
        this.deviceTakeAway = deviceTakeAway;
    }

    public Integer getPrints() {
        return prints;
    }

    public void setPrints(Integer prints) {
        this.prints = prints;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public Boolean getEnableProductPriceModification() {
        return enableProductPriceModification;
    }

    public void setEnableProductPriceModification(Boolean enableProductPriceModification) {
        this.enableProductPriceModification = enableProductPriceModification;
    }

    public Boolean getPaidWithoutPrint() {
        return paidWithoutPrint;
    }

    public void setPaidWithoutPrint(Boolean paidWithoutPrint) {
        this.paidWithoutPrint = paidWithoutPrint;
    }

    public String getFiscalPrinterIP() {
        return fiscalPrinterIP;
    }

    public void setFiscalPrinterIP(String fiscalPrinterIP) {
        this.fiscalPrinterIP = fiscalPrinterIP;
    }

    public Boolean getHasFiscalPrinter() {
        return hasFiscalPrinter;
    }

    public void setHasFiscalPrinter(Boolean hasFiscalPrinter) {
        this.hasFiscalPrinter = hasFiscalPrinter;
    }

    public Boolean getHasVivaWallet() {
        return hasVivaWallet;
    }

    public void setHasVivaWallet(Boolean hasVivaWallet) {
        this.hasVivaWallet = hasVivaWallet;
    }

    public Boolean getHasSumUp() {
        return hasSumUp;
    }

    public void setHasSumUp(Boolean hasSumUp) {
        this.hasSumUp = hasSumUp;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public Boolean getShowSales() {
        return showSales;
    }

    public void setShowSales(Boolean showSales) {
        this.showSales = showSales;
    }

    public String getAffiliateKey() {
        return affiliateKey;
    }

    public void setAffiliateKey(String affiliateKey) {
        this.affiliateKey = affiliateKey;
    }

    public String getIsvClientId() {
        return isvClientId;
    }

    public void setIsvClientId(String isvClientId) {
        this.isvClientId = isvClientId;
    }

    public String getIsvClientSecret() {
        return isvClientSecret;
    }

    public void setIsvClientSecret(String isvClientSecret) {
        this.isvClientSecret = isvClientSecret;
    }

    public Boolean getShowPricesOnReceipt() {
        return showPricesOnReceipt;
    }

    public void setShowPricesOnReceipt(Boolean showPricesOnReceipt) {
        this.showPricesOnReceipt = showPricesOnReceipt;
    }

    public Integer getDeviceReceiptSize() {
        return deviceReceiptSize;
    }

    public void setDeviceReceiptSize(Integer deviceReceiptSize) {
        this.deviceReceiptSize = deviceReceiptSize;
    }

    public Boolean getHasWorldLine() {
        return hasWorldLine;
    }

    public void setHasWorldLine(Boolean hasWorldLine) {
        this.hasWorldLine = hasWorldLine;
    }

    public Boolean getHasFiskaly() {
        return hasFiskaly;
    }

    public void setHasFiskaly(Boolean hasFiskaly) {
        this.hasFiskaly = hasFiskaly;
    }

    public Boolean getAutoUploadOrder() {
        return autoUploadOrder;
    }

    public void setAutoUploadOrder(Boolean autoUploadOrder) {
        this.autoUploadOrder = autoUploadOrder;
    }

    public Integer getUseIntegratedPrinter() {
        return useIntegratedPrinter;
    }

    public void setUseIntegratedPrinter(Integer useIntegratedPrinter) {
        this.useIntegratedPrinter = useIntegratedPrinter;
    }
}
