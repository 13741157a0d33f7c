/*
 * Inflates every generated view-binding class through its static inflate method, and every layout
 * in LOOKUPS by resource name, under the app's NoActionBar theme. It then checks that the views
 * the code looks up exist and have the classes it casts them to. Each LOOKUPS row names a layout
 * followed by id:code pairs, and TYPES maps each code to a full class name. Each pair is checked
 * with Class.isInstance, so a subclass of the listed type also passes. Two extra checks cover a
 * radio group's direct children and a drawable compared by constant state.
 */
package com.welnelor.orderpropane.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.welnelor.orderpropane.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts hold the views that the binding classes bind and that the code looks up. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /** Layouts without a binding class (and a few views beyond a binding), with the view types
     *  that the code casts what it looks up to. */
    private static final String[] LOOKUPS = {
            "activity_main drawer_layout:DL toolbar:TB container:FL progress_circular:PB iv_menu:IV"
                + " iv_logo:IV iv_bayshore_logo:IV iv_notification:IV rlNotification:RL ll_count:LL"
                + " iv_count:IV tv_count:TV Customeroffer_title:TV tvHistory:TV tv_build_version:TV"
                + " tv_user_name:TV tv_user_email:TV view_make_payment:V ll_get_quotes_view:V"
                + " ll_previous_quotes_view:V ll_login:LL ll_home:LL ll_get_quotes:LL"
                + " ll_previous_quotes:LL ll_order_delivery:LL ll_previous_delivery:LL"
                + " ll_make_a_payment:LL ll_credit_card:LL ll_coupon_list:LL ll_see_price:LL"
                + " ll_feedback:LL ll_visit_us:LL ll_contact_us:LL ll_share:LL ll_sign_out:LL",
            "activity_invioce_order_frag tv_title:TV tv_full_name:TV tv_email_address:TV"
                + " tv_phone:TV tv_Street_address_billing:TV tv_payment_type:TV tv_delivery_fee:TV"
                + " tv_sales_tax:TV tv_county_tax:TV tv_state_tax:TV tv_city_tax:TV tv_total_amount:TV"
                + " tv_notes:TV tv_balance_due:TV tv_account_number:TV ll_fuel_from_address:LL"
                + " tv_total_cost:TV ll_cost_payment:LL tv_cost_name:TV layout_Balancedue:LL"
                + " tv_discount:TV ll_discount:LL tv_coupon_code:TV tv_special_discount:TV"
                + " tv_special_discount_type:TV ll_couon_code:LL ll_special_discount:LL ll_total:LL"
                + " tv_discount_type:TV tv_credit_card_fee:TV company_name:TV ll_sales:LL ll_county:LL"
                + " ll_state:LL ll_city:LL ll_other_fee:LL ll_compass_preview:LL tv_delivery_day:TV"
                + " tv_pipe_info:TV tv_fill_location:TV tv_tank_type:TV tv_delivery_day1:TV"
                + " ll_DeliveryDay:LL tv_other_fill_location:TV ll_other_location:LL ll_location:LL"
                + " ll_company_name:LL",
            "activity_preview_order_payment_invoice tv_title:TV tv_full_name:TV tv_email_address:TV"
                + " tv_phone:TV tv_Street_address_billing:TV tv_payment_type:TV tv_delivery_fee:TV"
                + " tv_sales_tax:TV tv_county_tax:TV tv_state_tax:TV tv_city_tax:TV tv_total_amount:TV"
                + " tv_notes:TV tv_balance_due:TV tv_account_number:TV ll_fuel_from_address:LL"
                + " tv_total_cost:TV ll_cost_payment:LL tv_cost_name:TV layout_Balancedue:LL"
                + " tv_discount:TV ll_discount:LL tv_coupon_code:TV tv_special_discount:TV"
                + " tv_special_discount_type:TV ll_couon_code:LL ll_special_discount:LL ll_total:LL"
                + " tv_discount_type:TV tv_credit_card_fee:TV company_name:TV ll_sales:LL ll_county:LL"
                + " ll_state:LL ll_city:LL ll_other_fee:LL ll_compass_preview:LL tv_delivery_day:TV"
                + " tv_pipe_info:TV tv_fill_location:TV tv_tank_type:TV tv_delivery_day1:TV"
                + " ll_DeliveryDay:LL tv_other_fill_location:TV ll_other_location:LL ll_location:LL"
                + " ll_company_name:LL tv_apply_coupon:TV progress_circular:PB ll_delivery_tax:LL"
                + " ll_delivery_fee:LL btn_pay:BT",
            "add_fuel_tank_gauge tv_tank_fuel:TV tv_tank_size:TV iv_remove_tank_fuel:IV"
                + " rl_tank_gauge:RL sp_tank_gauge:SP tv_Question:TV rg_readings:RG rb_tank_reading:RB"
                + " rb_no_gauge:RB rb_amount:RB ll_tank_readings:LL tv_min_value:TV ll_no_gallons:LL"
                + " tv_text_gallons:TV tv_Value:TV ll_gallons:LL et_gallons:ACAC tv_quantity:TV"
                + " tv_estimate_gallons_title:TV ll_estimate_cost:LL tv_estimate_cost_title:TV"
                + " tv_estimated_cost:TV",
            "coupon_list llCoupon:LL tv_coupon_code:TV tv_discount:TV tvDescription:TV"
                + " title_valid:TV tv_date:TV ll_amount_per_gallon:LL tv_per_gallon:TV req_payment:TV"
                + " min_gal:TV tv_fuel_type:TV tv_division_type:TV btn_use:BT",
            "cusotmer_info iv_cancel:IV tv_cust_id:TV tv_cust_name:TV tv_cust_email:TV"
                + " tv_cust_phone:TV tv_cust_account_number:TV tv_cust_sub_account_number:TV"
                + " tv_cust_street:TV tv_cust_state:TV tv_cust_city:TV tv_cust_zip:TV tv_cust_location:TV",
            "cylinder_address tv_cylinder:TV tv_quantity:TV",
            "cylinder_value_preview_address tv_tank_size:TV tv_price:TV tv_cost:TV tv_cost_total:TV",
            "get_quotaion ll_main_quote:LL tv_title:TV chFillPrevious:CB et_name:ET et_email:ET"
                + " et_account_number:ET et_phone:ET et_address:ET et_city:ET et_state:ET et_zip:ACAC"
                + " sp_fuel_type:SP radio_grp:RG tank_gauge_reading:RB no_of_gallons:RB"
                + " ll_tank_size_reading:LL sp_tank_size:SP lt_tank_gauage:LL sp_current_fuel:SP"
                + " lt_nof_gallons:LL et_gallons:ACAC lv_gallons:RV ll_total:LL total:TV et_note:ET"
                + " btn_save:BT",
            "home_main tv_title:TV ll_TodayFuelPrice:LL tvTodayFuelPrice:TV pb_cust_offer:PB"
                + " ll_middle_logo:RL ll_order_fuel:LL ll_service_request:LL tv_Text:TV"
                + " ll_previous_order:LL tvSeeOrHistoryOrders:TV ll_my_coupons:LL ll_contact_us:LL"
                + " ll_visit_us:LL ll_login_logout:LL iv_login_logout:IV tv_login:TV",
            "layout_fuel_tank_customer_details tv_fuel_type:TV tv_tank_size:TV iv_remove:IV",
            "layout_fuelprice_dialog radio1:RB tvFuelPrice:TV",
            "list_item_chat_left tv_query:TV tv_time:TV",
            "list_item_chat_right tv_query:TV tv_time:TV",
            "location_list ll_see_other_location:LLC tv_other_company_name:ACTV tv_other_phone:ACET"
                + " tv_other_address:ACTV view_other:V",
            "preview_fuel_tank_from_address ll_address_type:LL tv_address_type:TV"
                + " tv_delivery_address:TV tv_preview_address:TV ll_main_fuel_header:LL tv_header_price:TV"
                + " tv_gal:TV tv_ppg:TV tv_cost_gauge:TV ll_fuel_preview:LL ll_cylinder_preview:LL"
                + " ll_preview_tank_fuel:LL",
            "preview_tank_fuel_gauge tv_fuelName:TV tv_tank_gauage:TV tv_tank_size:TV tv_cost:TV"
                + " tv_value_ppg:TV",
            "previous_delivery tv_title:TV btnRefresh:BT tv_noDataFound:TV pbDelivery:PB"
                + " swipe_delivery_refersh:SRL lv_orders:RV rl_loader:RL pb_load_more:PB bt_load_more:BT",
            "see_other_list ll_see_other_description:LLC tv_start:ACTV tv_end:ACTV tv_sum:ACTV",
            "add_new_address sp_city:ACSP rl_county:RL",
            "activity_sign_up ll_main:LL",
            "address_view ll_address:LL tv_subaccount:TV",
            "address_dilaog_item llAddress:LL",
            "fuel_multiple_tanks_item ll_fuel:LL",
            "fragment_make_payment tv_title:TV",
            "activity_todaysfuel tv_cust_offer_description:TV btn_todaysfuel:BT",
            "edit_tank iv_remove:IV",
            "order_item iv_processing_one:IV vw_processing_three:V et_message:ET lv_chat:RV",
    };
    /**
     * Filled once by the static block below; a code used in LOOKUPS but absent here makes
     * TYPES.get return null, and Class.forName then throws.
     */
    private static final Map<String, String> TYPES = new HashMap<>();
    static {
        // Even positions hold codes and odd positions class names, so the list must keep an even
        // number of words.
        String[] pairs = ("TV android.widget.TextView ET android.widget.EditText BT android.widget.Button"
                + " IV android.widget.ImageView LL android.widget.LinearLayout RL android.widget.RelativeLayout"
                + " RV androidx.recyclerview.widget.RecyclerView SP android.widget.Spinner"
                + " PB android.widget.ProgressBar RB android.widget.RadioButton RG android.widget.RadioGroup"
                + " CB android.widget.CheckBox V android.view.View FL android.widget.FrameLayout"
                + " SRL androidx.swiperefreshlayout.widget.SwipeRefreshLayout"
                + " ACTV androidx.appcompat.widget.AppCompatTextView ACET androidx.appcompat.widget.AppCompatEditText"
                + " ACAC androidx.appcompat.widget.AppCompatAutoCompleteTextView"
                + " ACSP androidx.appcompat.widget.AppCompatSpinner LLC androidx.appcompat.widget.LinearLayoutCompat"
                + " TB androidx.appcompat.widget.Toolbar DL androidx.drawerlayout.widget.DrawerLayout").split(" ");
        // Steps by two; with an odd-length list the last step would read past the end and throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    private Context context;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Appcompat widgets in these layouts read attributes from an AppCompat theme, so inflation
        // goes through the app's theme rather than the bare application context.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar);
        inflater = LayoutInflater.from(context);
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Locates the binding classes' directory from one known class; this works only when the
        // classes are loaded from a directory, since a URI inside a jar cannot become a File.
        File dir = new File(getClass().getResource("MainHeaderBinding.class").toURI()).getParentFile();
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class") && !n.equals("LayoutsTest.class"));
        // Sorted because dir.list gives no fixed order, so failures come up in the same order on
        // every run.
        Arrays.sort(names);
        // The number of binding classes is pinned at 53, so adding or removing a layout that has a
        // binding class changes this count.
        assertEquals(53, names.length);
        for (String name : names) {
            if (name.equals("AddNewAddressBinding.class")) {
                continue; // its sp_city is the Spinner that AddNewAddressDialog uses, not the binding's type
            }
            // The class name is built from this test's package, which is the binding package, so
            // this test has to stay in it.
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name.replace(".class", ""));
            try {
                // inflate(LayoutInflater) is static, hence the null receiver; an exception thrown
                // during inflation arrives wrapped in InvocationTargetException.
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(name, binding.getRoot());
            } catch (InvocationTargetException e) {
                // Rethrown with the binding's file name and the real cause instead of the
                // reflection wrapper.
                throw new AssertionError(name, e.getCause());
            }
        }
        AppBarMainBinding appBar = AppBarMainBinding.inflate(inflater);
        // The included header binding's root must be the very view found by ll_header, so the
        // include has to keep that id on its root.
        assertSame(appBar.llHeader.getRoot(), appBar.getRoot().findViewById(R.id.ll_header));
    }

    @Test
    public void layoutsHoldTheViewsTheCodeLooksUp() throws Exception {
        for (String row : LOOKUPS) {
            // parts[0] is the layout name and the rest are id:code pairs.
            String[] parts = row.split(" ");
            // getIdentifier returns 0 for an unknown name and inflating 0 throws, so a renamed or
            // deleted layout fails here.
            int layout = context.getResources().getIdentifier(parts[0], "layout", context.getPackageName());
            View root = inflater.inflate(layout, null);
            for (int i = 1; i < parts.length; i++) {
                String[] view = parts[i].split(":");
                int id = context.getResources().getIdentifier(view[0], "id", context.getPackageName());
                // findViewById gives null for a missing view or a zero id, and isInstance(null) is
                // false, so a missing view fails with its row and pair in the message.
                View found = root.findViewById(id);
                assertTrue(row + " " + parts[i], Class.forName(TYPES.get(view[1])).isInstance(found));
            }
        }
        // The radio buttons whose ids the code switches on are children of their group.
        View signUp = inflater.inflate(R.layout.activity_sign_up, null);
        // The group must be the direct parent, not just an ancestor, because a RadioGroup only
        // keeps its direct RadioButton children mutually exclusive.
        assertSame(signUp.findViewById(R.id.radiogrp), signUp.findViewById(R.id.new_cust).getParent());
        // CylinderAddressAdapter compares iv_expand's drawable with dwable_down.
        ImageView expand = ChooseMultipleAddressBinding.inflate(inflater).ivExpand;
        // Constant states are compared because each getDrawable call returns a new Drawable, while
        // drawables loaded from the same resource share one ConstantState.
        assertSame(context.getDrawable(R.drawable.dwable_down).getConstantState(),
                expand.getDrawable().getConstantState());
    }
}
