/*
 * Exercises QuotationDao, FeedbackDao, NotesDao and OrderDeliveryDao with records built in code or
 * parsed from server JSON, checking rows through the DAOs and through raw SQL counts. Records made
 * on the device carry negative ids, while server records carry positive ones. The quote test
 * follows the sync sequence in order: insert locally, mark in flight with updateProgress, store
 * the server list, then write the server's answer over the local row. The order test stores two
 * copies of one server order and expects a single row.
 */
package com.welnelor.Dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;

import com.welnelor.Model.Address;
import com.welnelor.Model.Feedback;
import com.welnelor.Model.FuelTank;
import com.welnelor.Model.Notes;
import com.welnelor.Model.OrderDelivery;
import com.welnelor.Model.Quotation;
import com.welnelor.Utils.Parsing;
import com.welnelor.dbadapter.DbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Orders and quotes are kept by their server id; a quote made on the device waits with is_sync 0
 * and then gives way to the server's copy.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersAndQuotesTest {

    /**
     * Server quote 900 with one note; parsing it also stores the note, which the parcel test reads
     * back through NotesDao.
     */
    static final String SERVER_QUOTE = """
            {"id":900,"user_name":"Ann Lee","email":"ann@example.com","quote_status":"Quoted","total_estimated_cost":"420.00",
             "tank_size":"250","fuel_type_id":3,"created_at":"2024-05-01","updated_at":"2024-05-02",
             "additional_info":{"invoice_title":"Estimate"},
             "notes":[{"id":77,"message":"Price locked","quote_id":900,"employee_id":5}]}""";

    private Context context;
    private QuotationDao quotationDao;

    @Before
    public void setUp() {
        // Cleared so the DAOs below use a helper made for this test's application.
        DbHelper.instance = null;
        context = RuntimeEnvironment.getApplication();
        quotationDao = new QuotationDao(context);
    }

    /**
     * Only the id and the name vary between calls; every other field is fixed, including the
     * reading value "gallon".
     */
    private Quotation localQuote(int id, String name) {
        return new Quotation(id, 7, name, "", 1, "555", "1 Main St", "ann@example.com", "Plano", "TX", "75001",
                "40", "250", "fill it", "", "3", 0, "2024-05-01", "2024-05-01", "Open", "40", "", "gallon",
                "Propane", "2.50", "Estimate");
    }

    /**
     * Counts the rows of table that match a raw WHERE clause; passing "1" matches every row.
     */
    private int count(String table, String where) {
        Cursor cursor = DbHelper.getInstance(context).openToRead().rawQuery("SELECT * FROM " + table + " WHERE " + where, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void aLocalQuoteWaitsForSyncAndIsReplacedByTheServersCopy() {
        quotationDao.insertGetQuotation(localQuote(-1001, "Ann Lee"));
        quotationDao.insertGetQuotation(localQuote(-1002, "Ann Lee again"));
        // Both local quotes are listed as unsent.
        ArrayList<Quotation> unsent = quotationDao.getAsyncQuotes();
        assertEquals(2, unsent.size());
        assertEquals("gallon", unsent.get(0).getReadingValue());

        // ConnectServer marks the first in flight, then stores the server's answer over it
        int localId = unsent.get(0).getId();
        // Progress 1 marks the quote in flight and takes it out of getAsyncQuotes, so the count
        // drops from 2 to 1.
        quotationDao.updateProgress(localId, 1);
        assertEquals(1, quotationDao.getAsyncQuotes().size());
        // the quote list, fetched meanwhile, already holds the server's copy
        for (Quotation quotation : Parsing.getQuotations("[" + SERVER_QUOTE + "]", context)) {
            quotationDao.insertGetQuotation(quotation);
        }
        // The response wraps the quote under "quote"; the update targets the row by its local _id.
        quotationDao.updateQuotation(localId, Parsing.getQuotation("{\"status\":\"ok\",\"quote\":" + SERVER_QUOTE + "}", context));
        // Three rows existed before the update (two local, one from the list); afterwards there
        // are two, server_id 900 appears once, and the row with the local _id carries is_sync 2
        // and the server's status.
        assertEquals(1, count("quotation", "server_id = 900"));
        assertEquals(2, count("quotation", "1"));
        assertEquals(1, count("quotation", "_id = " + localId + " AND is_sync = 2 AND status = 'Quoted'"));
        // The only quote still unsent is the second local one.
        assertEquals("Ann Lee again", quotationDao.getAsyncQuotes().get(0).getName());

        // a failed send puts the quote back in the queue
        quotationDao.updateProgress(quotationDao.getAsyncQuotes().get(0).getId(), 1);
        // Progress 0 is the value that lets a row appear among the unsent again.
        quotationDao.updateProgress(quotationDao.getMaxQuotation().getId(), 0);
        // The latest updated_at belongs to the server copy, which is later than both local quotes.
        assertEquals("2024-05-02", quotationDao.getMaxDateQuoteItem().getUpdatedAt());

        // deleteQuotation takes no id and empties the whole table.
        quotationDao.deleteQuotation();
        assertEquals(0, count("quotation", "1"));
    }

    @Test
    public void unsentFeedbackIsKeptOncePerLocalId() {
        FeedbackDao feedbackDao = new FeedbackDao(context);
        feedbackDao.insertFeedBack(new Feedback(-2001, 7, "ann@example.com", "Great driver", 5f, 0, "2024-05-01", "2024-05-01"));
        feedbackDao.insertFeedBack(new Feedback(-2002, 7, "ann@example.com", "Late again", 2f, 0, "2024-05-02", "2024-05-02"));
        // Distinct local ids give two separate unsent rows.
        assertEquals(2, feedbackDao.getAsyncFeedbacks().size());
    }

    @Test
    public void theServersNotesTravelAsParcelables() {
        // getQuotation also accepts the bare quote object without the "quote" wrapper, and parsing
        // it stores note 77.
        Quotation quotation = Parsing.getQuotation(SERVER_QUOTE, context);
        assertEquals(900, quotation.getServerId());
        // The notes are written as a typed list and rebuilt through Notes.CREATOR;
        // setDataPosition(0) rewinds so the read starts at what was just written.
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(new NotesDao(context).getNotes());
        parcel.setDataPosition(0);
        ArrayList<Notes> notes = parcel.createTypedArrayList(Notes.CREATOR);
        assertEquals("Price locked", notes.get(0).getMessage());
        // The note's quote_id comes back as its quotation id.
        assertEquals(900, notes.get(0).getQuotationId());
        assertEquals(5, notes.get(0).getEmployeeId());
    }

    @Test
    public void anOrderIsKeptOnceByServerIdWithItsAddresses() {
        // The two %s slots vary the status and the last digit of updated_at between two copies of
        // order 300.
        String order = """
                {"id":300,"status":"%s","customer_id":7,"created_at":"2024-06-01","updated_at":"2024-06-0%s",
                 "notes":[],"additional_info":{"fee_details":{"Hazmat":"5.00"},"tax_details":{"sales_tax":"8.25"}},
                 "line_items":[{"delivery_address_id":41,"reference_id":"502","reference_type":"FuelTank",
                   "additional_info":{"street":"1 Main St","tank_size":"500","fuel_type_id":3,"fuel_name":"Propane"}}]}""";
        OrderDeliveryDao orderDao = new OrderDeliveryDao(context);
        // The pending copy goes in first; the delivered copy with the same server id 300 follows.
        orderDao.insertOrderDelivery(Parsing.getOrderDelivery(String.format(order, "pending", "1"), context));
        OrderDelivery delivered = Parsing.getOrderDelivery(String.format(order, "delivered", "2"), context);
        // a tank picked on the order screen links back to its address, which Gson must not follow
        Address address = delivered.getAddressArrayList().get(0);
        FuelTank tank = address.getFuelTypesArrayList().get(0);
        // This closes a cycle from tank to address and back; storing the order must still succeed.
        tank.setAddress(address);
        orderDao.insertOrderDelivery(delivered);

        ArrayList<OrderDelivery> orders = orderDao.getAllOrders();
        // One row only: the second insert with id 300 replaced the first, so the status is the
        // later one.
        assertEquals(1, orders.size());
        assertEquals("delivered", orders.get(0).getStatus());
        Address stored = orders.get(0).getAddressArrayList().get(0);
        assertEquals(41, stored.getId());
        // The sales tax from the order's tax_details is carried onto its line-item address.
        assertEquals("8.25", stored.getSalesTax());
        // The tank id is stored as text and parsed back to the server's number.
        assertEquals(502, Integer.parseInt(stored.getFuelTypesArrayList().get(0).getId()));
        assertEquals("Propane", stored.getFuelTypesArrayList().get(0).getFuelTypeName());
    }
}
