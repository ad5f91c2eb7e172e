/*
 * Feeds fiscal printer reply XML to MyXMLParser and checks the FPResponse it returns. fpStatus and
 * known failure codes are turned into messages, receipt values are kept as text, and anything else
 * gives an empty message.
 */
package com.bribeza.famulus_new_updated.utilities;

import static org.junit.Assert.assertEquals;

import com.bribeza.famulus_new_updated.web.FPResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The fiscal printer's replies, as web/FiscalManagement hands them to MyXMLParser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FiscalPrinterReplyTest {
    private static FPResponse parse(String xml) throws Exception {
        // The parser is given the Robolectric application as its context.
        return new MyXMLParser(RuntimeEnvironment.getApplication(), xml).parse();
    }

    @Test
    public void statusReplyGivesReadyMessageAndReceiptReplyKeepsItsNumbers() throws Exception {
        FPResponse ready = parse("<response success=\"true\" code=\"\" status=\"2\"><addInfo>"
                + "<elementList>fpStatus</elementList><fpStatus>0</fpStatus></addInfo></response>");
        assertEquals("0", ready.getFpStatus());
        // An fpStatus of "0" becomes the ready message.
        assertEquals("Fiscal printer is connected and ready to print.", ready.getFpStatusMessage());

        FPResponse receipt = parse("<response success=\"true\" code=\"\" status=\"2\"><addInfo>"
                + "<elementList>fiscalReceiptNumber,fiscalReceiptAmount</elementList>"
                + "<fiscalReceiptNumber>17</fiscalReceiptNumber><fiscalReceiptAmount>12,50</fiscalReceiptAmount>"
                + "</addInfo></response>");
        assertEquals("17", receipt.getFiscalReceiptNumber());
        // The amount keeps its decimal comma, because the value is returned as the reply's text.
        assertEquals("12,50", receipt.getFiscalReceiptAmount());
        // A reply that carries no fpStatus gives an empty message.
        assertEquals("", receipt.getFpStatusMessage());
    }

    @Test
    public void failuresAreMappedToTheirMessages() throws Exception {
        assertEquals("Printer cover is open or no paper is in the printer.", parse(
                "<response success=\"false\" code=\"EPTR_REC_EMPTY\" status=\"0\"><addInfo>"
                        + "<elementList>fpStatus</elementList><fpStatus>1</fpStatus></addInfo></response>")
                .getFpStatusMessage());
        // A failure without addInfo is still mapped through its code.
        assertEquals("Printer is busy. Please try again later",
                parse("<response success=\"false\" code=\"FP_NO_ANSWER\" status=\"0\"/>").getFpStatusMessage());
        // An unknown code gives an empty message.
        assertEquals("", parse("<response success=\"false\" code=\"OTHER\" status=\"0\"/>").getFpStatusMessage());
    }
}
