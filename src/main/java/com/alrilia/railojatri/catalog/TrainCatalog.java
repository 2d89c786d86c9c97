/*
 * Supplies fixed lists for the app's screens: coach labels paired with Bengali letters, home menu
 * entries paired with mipmap icons, and ticket classes tagged with a fare type. One shared
 * instance is built in the static block, and the private constructor blocks any other. The
 * instance holds no state; each method builds and returns a new list on every call, so a caller
 * that sorts or removes entries does not change what later callers receive.
 */
package com.alrilia.railojatri.catalog;

import com.alrilia.railojatri.R;
import com.alrilia.railojatri.config.CoachItem;
import com.alrilia.railojatri.config.MenuItem;
import com.alrilia.railojatri.config.Ticket;

import java.util.ArrayList;
import java.util.List;

public final class TrainCatalog {

    /**
     * Created once when the class is initialised; callers reach the list methods through it.
     */
    public static final TrainCatalog INSTANCE;

    static {
        INSTANCE = new TrainCatalog();
    }

    private TrainCatalog() {
    }

    /**
     * Returns 20 pairs in a fixed order, the last one a multi-letter label rather than a single
     * letter, so any lookup by index must follow this order.
     */
    public final List<CoachItem> bengaliLetters() {
        ArrayList<CoachItem> list = new ArrayList<>();
        list.add(new CoachItem("KA", "ক"));
        list.add(new CoachItem("KHA", "খ"));
        list.add(new CoachItem("GA", "গ"));
        list.add(new CoachItem("GHA", "ঘ"));
        list.add(new CoachItem("UMA", "ঙ"));
        list.add(new CoachItem("CHA", "চ"));
        list.add(new CoachItem("SCHA", "ছ"));
        list.add(new CoachItem("JA", "জ"));
        list.add(new CoachItem("JHA", "ঝ"));
        list.add(new CoachItem("NEO", "ঞ"));
        list.add(new CoachItem("TA", "ট"));
        list.add(new CoachItem("THA", "ঠ"));
        list.add(new CoachItem("DA", "ড"));
        list.add(new CoachItem("DHA", "ঢ"));
        list.add(new CoachItem("TO", "ত"));
        list.add(new CoachItem("THO", "থ"));
        list.add(new CoachItem("DOA", "দ"));
        list.add(new CoachItem("DHOA", "ধ"));
        list.add(new CoachItem("DANT", "ন"));
        list.add(new CoachItem("XTR", "এক্সট্রা"));
        return list;
    }

    /**
     * Returns twelve entries whose titles are plain English strings rather than string resources,
     * so changing a label means editing it here.
     */
    public final List<MenuItem> menuItems() {
        ArrayList<MenuItem> list = new ArrayList<>();
        list.add(new MenuItem("Search Train", R.mipmap.ic_search_train));
        list.add(new MenuItem("Station List", R.mipmap.ic_station_train));
        list.add(new MenuItem("Track A Train", R.mipmap.ic_location_on_map));
        list.add(new MenuItem("Add Live Location", R.mipmap.ic_add_location));
        list.add(new MenuItem("Train Route", R.mipmap.ic_train_route));
        list.add(new MenuItem("Train Schedule", R.mipmap.ic_schedule));
        list.add(new MenuItem("Purchase Ticket", R.mipmap.ic_ticket));
        list.add(new MenuItem("Verify Ticket", R.mipmap.ic_verify_ticket));
        list.add(new MenuItem("Purchase History", R.mipmap.ic_purchase_history));
        list.add(new MenuItem("Coach Name", R.mipmap.ic_rail_coach));
        list.add(new MenuItem("Refund Calculator", R.mipmap.ic_refund));
        list.add(new MenuItem("Live from Station", R.mipmap.ic_live));
        return list;
    }

    /**
     * Index 0 is an entry of type UNDEFINED, so the eight-item list holds seven real classes
     * starting at index 1; unlike the other methods, this one is declared to return ArrayList.
     */
    public final ArrayList<Ticket> ticketClasses() {
        ArrayList<Ticket> list = new ArrayList<>();
        list.add(new Ticket("Select Ticket Class", Ticket.TicketType.UNDEFINED));
        list.add(new Ticket("Shovan", Ticket.TicketType.NON_AC));
        list.add(new Ticket("S_Chair", Ticket.TicketType.NON_AC));
        list.add(new Ticket("Snigdha", Ticket.TicketType.AC));
        list.add(new Ticket("F_Seat", Ticket.TicketType.FIRST));
        list.add(new Ticket("F_Berth", Ticket.TicketType.FIRST));
        list.add(new Ticket("AC_S", Ticket.TicketType.AC));
        list.add(new Ticket("AC_B", Ticket.TicketType.AC));
        return list;
    }
}
