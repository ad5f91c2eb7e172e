/*
 * Turns an XML reply string into an FPResponse. It reads the success, code and status attributes
 * of the first response element. If the text mentions addInfo, it copies the child elements named
 * in elementList into matching setters and derives a readable printer status message. Without
 * addInfo, only the FP_NO_ANSWER failure gets a message. DOCTYPE declarations are refused where
 * the parser supports that feature.
 */
package com.bribeza.famulus_new_updated.utilities;

import android.content.Context;

import com.bribeza.famulus_new_updated.web.FPResponse;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MyXMLParser {
    private final Context context;
    private final String xml;

    public MyXMLParser(Context context, String xml) {
        this.context = context;
        this.xml = xml;
    }

    public FPResponse parse() throws ParserConfigurationException, IOException, SAXException {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            // With this feature on, a reply that declares a DOCTYPE makes parse throw
            // SAXException. A parser lacking the feature throws here instead; that is ignored and
            // parsing goes on without it.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        DocumentBuilder db = dbf.newDocumentBuilder();
        Document doc = db.parse(new InputSource(new StringReader(xml)));
        // The reply must contain a response element, because item(0) is null otherwise and
        // getAttribute then throws NullPointerException. getAttribute returns an empty string for
        // a missing attribute, so success, code and status are never null.
        Element element = (Element) doc.getElementsByTagName("response").item(0);
        FPResponse response = new FPResponse();
        response.setSuccess(element.getAttribute("success"));
        response.setCode(element.getAttribute("code"));
        response.setStatus(element.getAttribute("status"));
        // This tests the raw text, not the tree, so the branch is taken whenever the string
        // addInfo appears anywhere. From then on, an addInfo element with an elementList child is
        // required.
        if (xml.contains("addInfo")) {
            Element addInfo = (Element) element.getElementsByTagName("addInfo").item(0);
            Element elementList = (Element) addInfo.getElementsByTagName("elementList").item(0);
            // elementList holds a comma-separated list of tag names, for example
            // "cpuRel,fpStatus". Each named element is read from its text content.
            String list = elementList.getTextContent();
            if (list != null && !list.isEmpty()) {
                // Names are not trimmed, so " fpStatus" after a space matches no case and is
                // skipped, as is any unknown name. A known name with no matching element gives a
                // null elem and a NullPointerException in its case.
                for (String s : list.split(",")) {
                    Element elem = (Element) addInfo.getElementsByTagName(s).item(0);
                    switch (s) {
                        case "cpuRel":
                            response.setCpuRel(elem.getTextContent());
                            break;
                        case "mfRel":
                            response.setMfRel(elem.getTextContent());
                            break;
                        case "mfStatus":
                            response.setMfStatus(elem.getTextContent());
                            break;
                        case "fpStatus":
                            response.setFpStatus(elem.getTextContent());
                            break;
                        case "printerStatus":
                            response.setPrinterStatus(elem.getTextContent());
                            break;
                        case "fiscalReceiptDate":
                            response.setFiscalReceiptDate(elem.getTextContent());
                            break;
                        case "fiscalReceiptTime":
                            response.setFiscalReceiptTime(elem.getTextContent());
                            break;
                        case "fiscalReceiptNumber":
                            response.setFiscalReceiptNumber(elem.getTextContent());
                            break;
                        case "fiscalReceiptAmount":
                            response.setFiscalReceiptAmount(elem.getTextContent());
                            break;
                        case "lastCommand":
                            response.setLastCommand(elem.getTextContent());
                            break;
                        case "zRepNumber":
                            response.setzRepNumber(elem.getTextContent());
                            break;
                    }
                }
                //check fp status
                if (response.getFiscalReceiptAmount() == null || response.getFiscalReceiptAmount().equalsIgnoreCase("")) {
                    if (response.getSuccess().equalsIgnoreCase("true") && response.getStatus().equalsIgnoreCase("2")) {
                        response.setFpStatusMessage("Fiscal printer is connected and ready to print.");
                    } else if (response.getSuccess().equalsIgnoreCase("false") && response.getCode().equalsIgnoreCase("EPTR_REC_EMPTY")) {
                        response.setFpStatusMessage("Printer cover is open or no paper is in the printer.");
                    } else if (response.getSuccess().equalsIgnoreCase("false") && response.getCode().equalsIgnoreCase("FP_NO_ANSWER")) {
                        response.setFpStatusMessage("Printer is busy. Please try again later");
                    } else {
                        response.setFpStatusMessage("There is unknown problem on fiscal printer.");
                    }
                }
            }
        } else {
            // Any other failure without addInfo leaves the status message unset.
            if (response.getSuccess().equalsIgnoreCase("false") && response.getCode().equalsIgnoreCase("FP_NO_ANSWER")) {
                response.setFpStatusMessage("Printer is busy. Please try again later");
            }
        }
        return response;
    }
}
