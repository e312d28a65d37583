/*
 * Serves the train ticket routes that register binds, each to one instance built from the station,
 * train and 12306 tables read through Store, with passengers and orders kept only in that
 * instance's maps. Most handlers run under the instance's lock, and those that move a member's
 * balance also lock the store around the change. Seats left are never stored: each query counts
 * them by summing the seats held by every order on the same train, first day and seat class. An
 * order stays new until orderOf looks at it at least HOLD_DELAY_MS after it was made, so the hold
 * and its seat numbers are assigned only when the member next reads, pays or cancels it. Pay,
 * refund and changes then move the order and ticket state codes that seatsHeld and issued check.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Train tickets: stations, trains, passengers, orders. The stations and trains (their stops with
 * times and distances, their seat classes with a price per km, a sleeper's also one for each of
 * its upper, middle and lower berths, and the seats of each) are the tables
 * data/train_stations.json and data/train_trains.json; a query computes the trains of a route on
 * a date from them, with prices by distance and the seats left after the orders held.
 * The members' passengers and orders live in memory. A new order is held (占座) on the first
 * look at it a second after it was made, when its seat class has seats enough (or standing
 * tickets are accepted); it is then paid with the trade password from the member's balance, or
 * cancelled. An issued ticket can be refunded (fare less the fee of the booking rules, back to the
 * balance) or changed once: the change is a new order holding a seat on the new train, confirmed
 * through pay (the difference in fare is paid, or returned less the fee) or cancelled. The 12306
 * accounts and their passengers are the table data/train_12306.json.
 */
final class TrainApi {

    static final String OK = "000000";
    static final String FAIL = "100001";
    /** Days ahead that tickets are sold, today included. */
    static final int PRESALE_DAYS = 30;
    static final long HOLD_DELAY_MS = 1000;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Station {
        String name;
        String code;
        String spell;
    }

    static final class Stop {
        String station;
        String arrive;
        String depart;
        /** Days after the train's first day on which it arrives here (and leaves again). */
        int day;
        int km;

        int minutes(String time) {
            LocalTime t = LocalTime.parse(time);
            return day * 1440 + t.getHour() * 60 + t.getMinute();
        }
    }

    static final class SeatClass {
        String name;
        double rate;
        /** Per km of the upper, middle and lower berths; 0 where the class has no such berth. */
        double upRate;
        double midRate;
        double downRate;
        int capacity;
    }

    static final class Train {
        String trainNo;
        List<Stop> stops;
        List<SeatClass> seats;

        int index(String station) {
            for (int i = 0; i < stops.size(); i++) {
                if (stops.get(i).station.equals(station)) {
                    return i;
                }
            }
            return -1;
        }

        SeatClass seat(String name) {
            for (SeatClass seat : seats) {
                if (seat.name.equals(name)) {
                    return seat;
                }
            }
            return null;
        }
    }

    /** A train between two of its stops, leaving the first on a given date. */
    final class Trip {
        final Train train;
        final Stop from;
        final Stop to;
        final LocalDate firstDay;

        Trip(Train train, int from, int to, LocalDate date) {
            this.train = train;
            this.from = train.stops.get(from);
            this.to = train.stops.get(to);
            this.firstDay = date.minusDays(this.from.day);
        }

        LocalDateTime departure() {
            return LocalDateTime.of(firstDay.plusDays(from.day), LocalTime.parse(from.depart));
        }

        LocalDateTime arrival() {
            return LocalDateTime.of(firstDay.plusDays(to.day), LocalTime.parse(to.arrive));
        }

        int runMinutes() {
            return to.minutes(to.arrive) - from.minutes(from.depart);
        }

        /** The fare by distance, to half a yuan. */
        double price(SeatClass seat) {
            return fare(seat.rate);
        }

        double fare(double rate) {
            return Math.round((to.km - from.km) * rate * 2) / 2.0;
        }

        int seatsLeft(SeatClass seat) {
            return Math.max(0, seat.capacity - held(train.trainNo, firstDay, seat.name));
        }
    }

    static final class Passenger {
        int id;
        String name;
        String phone;
        String idNo;
        String idType;
    }

    /** The JSON body of a new order (the app's TrainMakeOrderBean). */
    static final class OrderForm {
        String trainNo;
        String fromStation;
        String toStation;
        String trainDate;
        String seatName;
        String chooseSeats;
        boolean acceptNoSeat;
        /** Trip protection bought for each passenger, yuan. */
        double insurance;
        String remark;
        String contactPerson;
        String contactPhone;
        List<FormPassenger> passengers;
    }

    static final class FormPassenger {
        String passengerName;
        String passengerType;
        String idType;
        String idNo;
        String phone;
    }

    static final class Ticket {
        String passengerId;
        String passengerName;
        String passengerType;
        String idNo;
        String seatName;
        String seatNo = "";
        String ticketPrice;
        String ticketState = "未出票";
        String ticketStateCode = "N";
        String orderNoBefore;
        String orderNoAfter;
        double insurance;

        double fare() {
            return Double.parseDouble(ticketPrice);
        }
    }

    static final class Order {
        String orderNo;
        String uid;
        Trip trip;
        SeatClass seat;
        String chooseSeats;
        boolean acceptNoSeat;
        String remark;
        String person;
        String cellphone;
        double price;
        LocalDateTime bookTime;
        long madeAt;
        String stateCode = "N";
        String state = "订单已生成";
        String orderRemark = "";
        String ticketNo = "";
        /** For a change: the order and the ticket it changes. */
        Order before;
        Ticket changed;
        final List<Ticket> tickets = new ArrayList<>();

        /**
         * Seats this order holds in its class: all of a held order, the issued tickets (and those
         * being changed) of one paid; standing tickets hold none.
         */
        int seatsHeld() {
            if (!"SBFT".contains(stateCode)) {
                return 0;
            }
            int n = 0;
            for (Ticket ticket : tickets) {
                if (!ticket.seatName.equals("无座") && (stateCode.equals("S") || "FE".contains(ticket.ticketStateCode))) {
                    n++;
                }
            }
            return n;
        }

        Ticket ticket(String passengerId) {
            for (Ticket ticket : tickets) {
                if (ticket.passengerId.equals(passengerId)) {
                    return ticket;
                }
            }
            return null;
        }
    }

    /** A 12306 account and the passengers it holds (a certNo with '*' is shown masked). */
    static final class Account12306 {
        String userName;
        String password;
        List<Linker> passengers;
    }

    static final class Linker {
        String passengerName;
        String certType;
        String certNo;
        String passengerType;
        String checkStatus;
        String mobileNo = "";
    }

    private final Store store;
    private final List<Station> stations = new ArrayList<>();
    private final List<Train> trains = new ArrayList<>();
    private final Map<String, List<Passenger>> passengers = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Account12306> accounts = new HashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);
    private final AtomicLong nextOrder = new AtomicLong(1);

    private TrainApi(Store store) {
        this.store = store;
        for (Station station : Store.read("train_stations.json", Station[].class)) {
            stations.add(station);
        }
        for (Train train : Store.read("train_trains.json", Train[].class)) {
            trains.add(train);
        }
        for (Account12306 account : Store.read("train_12306.json", Account12306[].class)) {
            accounts.put(account.userName, account);
        }
    }

    static void register(Backend b) {
        final TrainApi api = new TrainApi(b.store);

        b.route("GET", "/appshop/train/stations", false, r -> Backend.rcode(OK, "查询成功", api.stations));
        b.route("GET", "/appshop/train/presaletime", false, r -> api.presale());
        b.route("GET", "/appshop/train/shifts", false, api::shifts);
        b.route("GET", "/appshop/train/train", false, api::train);
        b.route("GET", "/appshop/train/stopstations", false, api::stopStations);

        b.route("GET", "/appshop/train/passenger/appquerytraveler", false, api::travelers);
        b.route("GET", "/appshop/train/passenger/verification", false, api::verify);
        b.route("POST", "/appshop/train/passenger/appaddtraveler", false, api::addTraveler);
        b.route("PUT", "/appshop/train/passenger/appupdatetraveler", false, api::updateTraveler);
        b.route("DELETE", "/appshop/train/passenger/appdeltraveler", false, api::deleteTraveler);

        b.route("POST", "/appshop/train/order", false, api::makeOrder);
        b.route("GET", "/appshop/train/order", false, api::order);
        b.route("GET", "/appshop/train/orderlist", false, api::orderList);
        b.route("POST", "/appshop/train/pay", false, api::pay);
        b.route("POST", "/appshop/train/order/cancel", false, api::cancel);
        b.route("POST", "/appshop/train/order/refund", false, api::refund);
        b.route("POST", "/appshop/train/order/changeticketverification", false, api::checkChange);
        b.route("POST", "/appshop/train/order/applychangeticket", false, api::applyChange);
        b.route("GET", "/appshop/train/order/cancelchangeticket", false, api::cancelChange);

        b.route("POST", "/appshop/train/passenger/login", false, api::login12306);
        b.route("POST", "/appshop/train/passenger/querytraveler12306", false, api::travelers12306);
        b.route("POST", "/appshop/train/passenger/updatespecialtraveler", false, api::update12306);
    }

    // ---- stations and trains ----

    private Station station(String name) {
        for (Station station : stations) {
            if (station.name.equals(name)) {
                return station;
            }
        }
        return null;
    }

    private JsonObject presale() {
        LocalDate today = LocalDate.now();
        JsonObject data = new JsonObject();
        data.addProperty("preSaleDate", PRESALE_DAYS);
        data.addProperty("preSaleStartDate", today.format(DAY));
        data.addProperty("preSaleEndDate", today.plusDays(PRESALE_DAYS - 1).format(DAY));
        JsonObject preSale = new JsonObject();
        preSale.add("data", data);
        JsonObject reply = new JsonObject();
        reply.add("preSale", preSale);
        return Backend.rcode(OK, "查询成功", reply);
    }

    /** The travel date, or the reason it cannot be sold. */
    private static Object saleDate(String text) {
        LocalDate date;
        try {
            date = LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            return "出发日期有误";
        }
        if (date.isBefore(LocalDate.now())) {
            return "出发日期不能早于今天";
        }
        if (!date.isBefore(LocalDate.now().plusDays(PRESALE_DAYS))) {
            return "该日期车票尚未开售，预售期为" + PRESALE_DAYS + "天";
        }
        return date;
    }

    private Object shifts(Req r) {
        String from = r.param("fromStation");
        String to = r.param("toStation");
        if (station(from) == null || station(to) == null) {
            return Backend.rcode(FAIL, "车站不存在", "");
        }
        if (from.equals(to)) {
            return Backend.rcode(FAIL, "出发站和到达站不能相同", "");
        }
        Object date = saleDate(r.param("trainDate"));
        if (date instanceof String) {
            return Backend.rcode(FAIL, (String) date, "");
        }
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Train train : trains) {
                int i = train.index(from);
                int j = train.index(to);
                if (i < 0 || j <= i) {
                    continue;
                }
                Trip trip = new Trip(train, i, j, (LocalDate) date);
                SeatClass cheapest = train.seats.get(0);
                for (SeatClass seat : train.seats) {
                    if (seat.rate < cheapest.rate) {
                        cheapest = seat;
                    }
                }
                boolean gone = trip.departure().isBefore(LocalDateTime.now());
                JsonObject row = new JsonObject();
                row.addProperty("trainNo", train.trainNo);
                row.addProperty("fromStation", from);
                row.addProperty("toStation", to);
                row.addProperty("fromTime", trip.from.depart);
                row.addProperty("toTime", trip.to.arrive);
                row.addProperty("runTimeSpan", String.valueOf(trip.runMinutes()));
                row.addProperty("minTicketPrice", money(trip.price(cheapest)));
                row.addProperty("minSeatName", cheapest.name);
                row.addProperty("minSeats", trip.seatsLeft(cheapest));
                row.addProperty("saleFlag", gone ? "1" : "0");
                row.addProperty("note", gone ? "已过发车时间，停止售票" : "");
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("trains", list);
        return Backend.rcode(OK, "查询成功", data);
    }

    /** The train that leaves fromStation for toStation at time ("yyyy-MM-dd HH:mm"). */
    private Object train(Req r) {
        LocalDateTime time;
        try {
            time = LocalDateTime.parse(r.param("time").trim(), MINUTE);
        } catch (DateTimeParseException e) {
            return Backend.rcode(FAIL, "出发时间有误", "");
        }
        Object date = saleDate(time.toLocalDate().format(DAY));
        if (date instanceof String) {
            return Backend.rcode(FAIL, (String) date, "");
        }
        String at = time.toLocalTime().toString();
        synchronized (this) {
            for (Train train : trains) {
                int i = train.index(r.param("fromStation"));
                int j = train.index(r.param("toStation"));
                if (i < 0 || j <= i || !at.equals(train.stops.get(i).depart)) {
                    continue;
                }
                Trip trip = new Trip(train, i, j, (LocalDate) date);
                JsonObject data = new JsonObject();
                data.addProperty("trainNo", train.trainNo);
                data.addProperty("fromStation", trip.from.station);
                data.addProperty("toStation", trip.to.station);
                data.addProperty("fromTime", trip.from.depart);
                data.addProperty("toTime", trip.to.arrive);
                data.addProperty("trainDate", trip.departure().toLocalDate().format(DAY));
                data.addProperty("arriveDate", trip.arrival().toLocalDate().format(DAY));
                data.addProperty("runTimeSpan", String.valueOf(trip.runMinutes()));
                JsonArray seats = new JsonArray();
                for (SeatClass seat : train.seats) {
                    JsonObject row = new JsonObject();
                    row.addProperty("seatName", seat.name);
                    row.addProperty("price", money(trip.price(seat)));
                    row.addProperty("seats", trip.seatsLeft(seat));
                    row.addProperty("upPrice", trip.fare(seat.upRate));
                    row.addProperty("midPrice", trip.fare(seat.midRate));
                    row.addProperty("downPrice", trip.fare(seat.downRate));
                    seats.add(row);
                }
                data.add("seats", seats);
                return Backend.rcode(OK, "查询成功", data);
            }
        }
        return Backend.rcode(FAIL, "未找到该车次", "");
    }

    private Object stopStations(Req r) {
        for (Train train : trains) {
            if (!train.trainNo.equals(r.param("trainNo"))) {
                continue;
            }
            JsonArray list = new JsonArray();
            for (int i = 0; i < train.stops.size(); i++) {
                Stop stop = train.stops.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("stationNo", String.format("%02d", i + 1));
                row.addProperty("stationName", stop.station);
                row.addProperty("arriveTime", stop.arrive == null ? "----" : stop.arrive);
                row.addProperty("startTime", stop.depart == null ? "----" : stop.depart);
                row.addProperty("stopoverTime", stop.arrive == null || stop.depart == null ? "----"
                        : (stop.minutes(stop.depart) - stop.minutes(stop.arrive)) + "分钟");
                list.add(row);
            }
            return Backend.rcode(OK, "查询成功", list);
        }
        return Backend.rcode(FAIL, "未找到该车次", "");
    }

    // ---- passengers ----

    /** Why these details cannot be saved, or null. */
    static String invalid(String name, String idType, String idNo, String phone) {
        if (name == null || name.trim().isEmpty()) {
            return "请填写乘客姓名";
        }
        if (idNo == null || idNo.trim().isEmpty()) {
            return "请填写证件号码";
        }
        if ("1".equals(idType) && !idCardValid(idNo.trim())) {
            return "身份证号码有误";
        }
        if (phone != null && !phone.isEmpty() && !phone.matches("1\\d{10}")) {
            return "手机号码有误";
        }
        return null;
    }

    /** An 18-digit resident ID card number with its check character. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private List<Passenger> passengersOf(User user) {
        List<Passenger> list = passengers.get(user.UID);
        if (list == null) {
            list = new ArrayList<>();
            passengers.put(user.UID, list);
        }
        return list;
    }

    private Object travelers(Req r) {
        User user = store.session(r.token());
        if (user == null) {
            return Backend.rcode("100002", "请先登录", "");
        }
        synchronized (this) {
            return Backend.rcode(OK, "查询成功", passengersOf(user));
        }
    }

    /** Identity check before a passenger rides: the details must be valid and a phone given. */
    private Object verify(Req r) {
        String why = invalid(r.param("name"), r.param("idnotype"), r.param("idno"), r.param("phone"));
        if (why == null && r.param("phone").isEmpty()) {
            why = "请补充乘客手机号";
        }
        return why == null ? Backend.rcode(OK, "核验通过", "") : Backend.rcode("100010", why, "");
    }

    private Object addTraveler(Req r) {
        User user = store.session(r.token());
        if (user == null) {
            return Backend.rcode("100002", "请先登录", "");
        }
        JsonObject form = Backend.GSON.fromJson(r.body, JsonObject.class);
        Passenger p = new Passenger();
        p.name = text(form, "Name");
        p.idType = text(form, "IdType");
        p.idNo = text(form, "IdNo").toUpperCase();
        p.phone = text(form, "Phone");
        String why = invalid(p.name, p.idType, p.idNo, p.phone);
        if (why != null) {
            return Backend.rcode(FAIL, why, "");
        }
        synchronized (this) {
            for (Passenger other : passengersOf(user)) {
                if (other.idNo.equals(p.idNo) && other.idType.equals(p.idType)) {
                    return Backend.rcode(FAIL, "该乘客已存在", "");
                }
            }
            p.id = (int) nextId.getAndIncrement();
            passengersOf(user).add(p);
        }
        return Backend.rcode(OK, "添加成功", "");
    }

    private Object updateTraveler(Req r) {
        User user = store.session(r.token());
        if (user == null) {
            return Backend.rcode("100002", "请先登录", "");
        }
        JsonObject form = Backend.GSON.fromJson(r.body, JsonObject.class);
        String why = invalid(text(form, "Name"), text(form, "IdType"), text(form, "IdNo"), text(form, "Phone"));
        if (why != null) {
            return Backend.rcode(FAIL, why, "");
        }
        synchronized (this) {
            for (Passenger p : passengersOf(user)) {
                if (String.valueOf(p.id).equals(text(form, "Id"))) {
                    p.name = text(form, "Name");
                    p.idType = text(form, "IdType");
                    p.idNo = text(form, "IdNo").toUpperCase();
                    p.phone = text(form, "Phone");
                    return Backend.rcode(OK, "修改成功", "");
                }
            }
        }
        return Backend.rcode(FAIL, "乘客不存在", "");
    }

    private Object deleteTraveler(Req r) {
        User user = store.session(r.token());
        if (user == null) {
            return Backend.rcode("100002", "请先登录", "");
        }
        synchronized (this) {
            if (passengersOf(user).removeIf(p -> String.valueOf(p.id).equals(r.param("Id")))) {
                return Backend.rcode(OK, "删除成功", "");
            }
        }
        return Backend.rcode(FAIL, "乘客不存在", "");
    }

    private static String text(JsonObject form, String key) {
        return form == null || !form.has(key) || form.get(key).isJsonNull() ? "" : form.get(key).getAsString();
    }

    // ---- orders ----

    static String money(double amount) {
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    /** Seats of a class held by the orders of one train's run. */
    private int held(String trainNo, LocalDate firstDay, String seatName) {
        int n = 0;
        for (Order order : orders.values()) {
            if (order.trip.train.trainNo.equals(trainNo) && order.trip.firstDay.equals(firstDay)
                    && order.seat.name.equals(seatName)) {
                n += order.seatsHeld();
            }
        }
        return n;
    }

    private Object makeOrder(Req r) {
        User user = store.session(r.token());
        if (user == null) {
            return Backend.rcode("100002", "请先登录", "");
        }
        OrderForm form = Backend.GSON.fromJson(r.body, OrderForm.class);
        if (form == null || form.passengers == null || form.passengers.isEmpty()) {
            return Backend.rcode(FAIL, "请添加乘客", "");
        }
        if (form.passengers.size() > 5) {
            return Backend.rcode(FAIL, "每笔订单最多5位乘客", "");
        }
        Object date = saleDate(String.valueOf(form.trainDate));
        if (date instanceof String) {
            return Backend.rcode(FAIL, (String) date, "");
        }
        Train train = null;
        for (Train t : trains) {
            if (t.trainNo.equals(form.trainNo)) {
                train = t;
            }
        }
        int i = train == null ? -1 : train.index(form.fromStation);
        int j = train == null ? -1 : train.index(form.toStation);
        if (i < 0 || j <= i) {
            return Backend.rcode(FAIL, "未找到该车次", "");
        }
        SeatClass seat = train.seat(form.seatName);
        if (seat == null) {
            return Backend.rcode(FAIL, "该车次没有" + form.seatName, "");
        }
        Trip trip = new Trip(train, i, j, (LocalDate) date);
        if (trip.departure().isBefore(LocalDateTime.now())) {
            return Backend.rcode(FAIL, "已过发车时间，停止售票", "");
        }
        boolean adult = false;
        for (FormPassenger p : form.passengers) {
            String why = invalid(p.passengerName, p.idType, p.idNo, null);
            if (why != null) {
                return Backend.rcode(FAIL, why, "");
            }
            adult |= "1".equals(p.passengerType);
        }
        if (!adult) {
            return Backend.rcode(FAIL, "儿童须由成人陪同乘车，请添加成人乘客", "");
        }
        Order order = new Order();
        order.uid = user.UID;
        order.trip = trip;
        order.seat = seat;
        order.chooseSeats = form.chooseSeats == null ? "" : form.chooseSeats;
        order.acceptNoSeat = form.acceptNoSeat;
        order.remark = form.remark;
        order.person = form.contactPerson;
        order.cellphone = form.contactPhone;
        order.bookTime = LocalDateTime.now();
        order.madeAt = System.currentTimeMillis();
        double full = trip.price(seat);
        int k = 1;
        for (FormPassenger p : form.passengers) {
            Ticket ticket = new Ticket();
            ticket.passengerId = String.valueOf(k++);
            ticket.passengerName = p.passengerName;
            ticket.passengerType = "1".equals(p.passengerType) ? "1" : "0";
            ticket.idNo = p.idNo;
            ticket.seatName = seat.name;
            // A child pays half the fare.
            double price = ticket.passengerType.equals("1") ? full : full / 2;
            ticket.ticketPrice = money(price);
            ticket.insurance = Math.max(0, form.insurance);
            order.price += price + ticket.insurance;
            order.tickets.add(ticket);
        }
        synchronized (this) {
            order.orderNo = "T" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", nextOrder.getAndIncrement());
            orders.put(order.orderNo, order);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", order.orderNo);
        return Backend.rcode(OK, "订单提交成功，正在为您占座", data);
    }

    /** The member's order, held or refused first if it is due. */
    private Order orderOf(Req r) {
        User user = store.session(r.token());
        Order order = orders.get(r.param("orderNo"));
        if (user == null || order == null || !order.uid.equals(user.UID)) {
            return null;
        }
        if (order.stateCode.equals("N") && System.currentTimeMillis() - order.madeAt >= HOLD_DELAY_MS) {
            hold(order);
        }
        return order;
    }

    /** 占座: seats for all passengers, standing tickets for the rest when accepted, else refused. */
    private void hold(Order order) {
        int left = order.trip.seatsLeft(order.seat);
        int n = order.tickets.size();
        if (left < n && !order.acceptNoSeat) {
            order.stateCode = "O";
            order.state = "占座失败";
            order.orderRemark = "余票不足，占座失败";
            for (Ticket ticket : order.tickets) {
                ticket.ticketStateCode = "C";
                ticket.ticketState = "未出票";
            }
            return;
        }
        int first = order.seat.capacity - left;
        String letters = order.seat.name.equals("二等座") ? "ABCDF" : order.seat.name.equals("一等座") ? "ACDF" : "ACF";
        int carriage = order.seat.name.equals("二等座") ? 5 : order.seat.name.equals("一等座") ? 2 : 1;
        for (int k = 0; k < n; k++) {
            Ticket ticket = order.tickets.get(k);
            if (k >= left) {
                ticket.seatName = "无座";
                ticket.seatNo = String.format("%02d车无座", carriage);
                continue;
            }
            int seatIndex = first + k;
            String chosen = order.chooseSeats.length() >= 2 * (k + 1) ? order.chooseSeats.substring(2 * k + 1, 2 * k + 2) : null;
            char letter = chosen != null && letters.contains(chosen) ? chosen.charAt(0) : letters.charAt(seatIndex % letters.length());
            ticket.seatNo = String.format("%02d车%02d%s号", carriage, seatIndex / letters.length() + 1, letter);
        }
        order.stateCode = "S";
        order.state = "占座成功";
    }

    private JsonObject orderJson(Order order) {
        JsonObject data = new JsonObject();
        data.addProperty("outOrderNo", order.orderNo);
        data.addProperty("orderState", order.state);
        data.addProperty("orderStateCode", order.stateCode);
        data.addProperty("orderRemark", order.orderRemark);
        data.addProperty("trainNo", order.trip.train.trainNo);
        data.addProperty("fromStation", order.trip.from.station);
        data.addProperty("toStation", order.trip.to.station);
        data.addProperty("departureTime", order.trip.departure().format(SECOND));
        data.addProperty("arrivalTime", order.trip.arrival().format(SECOND));
        data.addProperty("bookTime", order.bookTime.format(SECOND));
        data.addProperty("ticketNo", order.ticketNo);
        data.addProperty("orderPrice", money(order.price));
        JsonObject contact = new JsonObject();
        contact.addProperty("person", order.person);
        contact.addProperty("cellphone", order.cellphone);
        data.add("contactInfo", contact);
        data.add("passengers", Backend.GSON.toJsonTree(order.tickets));
        return data;
    }

    private Object order(Req r) {
        synchronized (this) {
            Order order = orderOf(r);
            return order == null ? Backend.rcode(FAIL, "订单不存在", "") : Backend.rcode(OK, "查询成功", orderJson(order));
        }
    }

    /** The member's orders, newest first, a page (from 1) of size at a time; status "0" is all. */
    private Object orderList(Req r) {
        User user = store.session(r.token());
        if (user == null) {
            return Backend.rcode("100002", "请先登录", "");
        }
        int page = Math.max(1, parse(r.param("page"), 1));
        int size = Math.max(1, parse(r.param("size"), 10));
        String status = r.param("status");
        List<Order> mine = new ArrayList<>();
        synchronized (this) {
            for (Order order : orders.values()) {
                if (order.uid.equals(user.UID) && (status.isEmpty() || status.equals("0") || status.equals(order.stateCode))) {
                    mine.add(order);
                }
            }
            mine.sort((a, b) -> Long.compare(b.madeAt, a.madeAt));
            JsonArray list = new JsonArray();
            for (int k = (page - 1) * size; k < Math.min(mine.size(), page * size); k++) {
                JsonObject row = orderJson(mine.get(k));
                row.addProperty("itemIdOut", mine.get(k).orderNo);
                list.add(row);
            }
            return Backend.rcode(OK, "查询成功", list);
        }
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private Object pay(Req r) {
        synchronized (this) {
            Order order = orderOf(r);
            if (order == null) {
                return Backend.rcode(FAIL, "订单不存在", "");
            }
            if (!order.stateCode.equals("S")) {
                return Backend.rcode(FAIL, "订单当前状态不能支付", "");
            }
            // A change pays the difference in fare, or gets it back less the refund fee.
            double due = order.price;
            double back = 0;
            if (order.before != null) {
                due = Math.round((order.price - order.changed.fare()) * 100) / 100.0;
                if (due < 0) {
                    back = -due - fee(-due, order.before.trip);
                    due = 0;
                }
            }
            User user = store.session(r.token());
            synchronized (store) {
                if (!user.IsSetTradePassWord || !user.tradePassword.equals(r.param("tradePassword"))) {
                    return Backend.rcode("100020", "支付密码错误", "");
                }
                if (user.Balance < due) {
                    return Backend.rcode("100021", "账户余额不足", "");
                }
                user.Balance = Math.round((user.Balance - due + back) * 100) / 100.0;
            }
            order.stateCode = "B";
            order.state = order.before == null ? "出票成功" : "改签成功";
            order.ticketNo = "E" + order.orderNo.substring(order.orderNo.length() - 6);
            for (Ticket ticket : order.tickets) {
                ticket.ticketStateCode = "F";
                ticket.ticketState = "已出票";
            }
            if (order.before == null) {
                return Backend.rcode(OK, "支付成功", "");
            }
            order.changed.ticketStateCode = "G";
            order.changed.ticketState = "已改签";
            after(order.before, "T", "已改签", "部分改签");
            return Backend.rcode(OK, due > 0 ? "改签成功，已补收差价¥" + money(due)
                    : back > 0 ? "改签成功，差价¥" + money(back) + "已退回余额" : "改签成功", "");
        }
    }

    private Object cancel(Req r) {
        synchronized (this) {
            Order order = orderOf(r);
            if (order == null) {
                return Backend.rcode(FAIL, "订单不存在", "");
            }
            if (!order.stateCode.equals("S") && !order.stateCode.equals("N")) {
                return Backend.rcode(FAIL, "订单当前状态不能取消", "");
            }
            cancel(order, "已取消");
            return Backend.rcode(OK, "订单已取消", "");
        }
    }

    /** Cancels an order; a change gives its ticket back to the order it came from. */
    private static void cancel(Order order, String state) {
        order.stateCode = "C";
        order.state = state;
        for (Ticket ticket : order.tickets) {
            ticket.ticketStateCode = "C";
            ticket.ticketState = "已取消";
        }
        if (order.before != null) {
            order.changed.ticketStateCode = "F";
            order.changed.ticketState = "已出票";
            order.changed.orderNoAfter = null;
        }
    }

    /** The refund fee of the booking rules for an amount of a trip, by the time left before it leaves. */
    static double fee(double amount, Trip trip) {
        long hours = Duration.between(LocalDateTime.now(), trip.departure()).toHours();
        double rate = hours >= 8 * 24 ? 0 : hours >= 48 ? 0.05 : hours >= 24 ? 0.10 : 0.20;
        return Math.round(amount * rate * 100) / 100.0;
    }

    /** An order after one of its tickets was refunded or changed: code, and its state when all or some are. */
    private static void after(Order order, String code, String all, String some) {
        order.stateCode = code;
        order.state = some;
        for (Ticket ticket : order.tickets) {
            if ("FE".contains(ticket.ticketStateCode)) {
                return;
            }
        }
        order.state = all;
    }

    /** The issued ticket of a member's order that may be refunded or changed, or why not. */
    private Object issued(Req r, String orderNo) {
        User user = store.session(r.token());
        Order order = orders.get(orderNo);
        if (user == null || order == null || !order.uid.equals(user.UID)) {
            return "订单不存在";
        }
        Ticket ticket = order.ticket(r.param("passengerId"));
        if (ticket == null || !"BFT".contains(order.stateCode)) {
            return "该车票不存在或尚未出票";
        }
        if (ticket.ticketStateCode.equals("E")) {
            return "该车票正在改签，请先确认或取消改签";
        }
        if (!ticket.ticketStateCode.equals("F")) {
            return "该车票已" + ticket.ticketState.replace("已", "");
        }
        if (order.trip.departure().isBefore(LocalDateTime.now())) {
            return "已过发车时间，不能办理";
        }
        return order;
    }

    private Object refund(Req r) {
        synchronized (this) {
            Object found = issued(r, r.param("orderNo"));
            if (found instanceof String) {
                return Backend.rcode(FAIL, (String) found, "");
            }
            Order order = (Order) found;
            Ticket ticket = order.ticket(r.param("passengerId"));
            double fee = fee(ticket.fare(), order.trip);
            double back = ticket.fare() - fee + ticket.insurance;
            User user = store.session(r.token());
            synchronized (store) {
                user.Balance = Math.round((user.Balance + back) * 100) / 100.0;
            }
            ticket.ticketStateCode = "R";
            ticket.ticketState = "已退票";
            after(order, "F", "已退票", "部分退票");
            return Backend.rcode(OK, "退票成功，¥" + money(back) + "已退回余额" + (fee > 0 ? "（退票费¥" + money(fee) + "）" : ""), "");
        }
    }

    private Object checkChange(Req r) {
        synchronized (this) {
            Object found = issued(r, r.param("orderNo"));
            if (found instanceof String) {
                return Backend.rcode(FAIL, (String) found, "");
            }
            if (((Order) found).ticket(r.param("passengerId")).orderNoBefore != null) {
                return Backend.rcode(FAIL, "改签后的车票不能再次改签", "");
            }
            return Backend.rcode(OK, "可以改签", "");
        }
    }

    /** A change of one ticket to another train or class: a new order holding a seat, to be confirmed. */
    private Object applyChange(Req r) {
        synchronized (this) {
            Object found = issued(r, r.param("orderNoBefore"));
            if (found instanceof String) {
                return Backend.rcode(FAIL, (String) found, "");
            }
            Order before = (Order) found;
            Ticket old = before.ticket(r.param("passengerId"));
            if (old.orderNoBefore != null) {
                return Backend.rcode(FAIL, "改签后的车票不能再次改签", "");
            }
            Object date = saleDate(r.param("trainDate"));
            if (date instanceof String) {
                return Backend.rcode(FAIL, (String) date, "");
            }
            if (!r.param("fromStation").equals(before.trip.from.station) || !r.param("toStation").equals(before.trip.to.station)) {
                return Backend.rcode(FAIL, "改签须与原车票的出发站、到达站相同", "");
            }
            Train train = null;
            for (Train t : trains) {
                if (t.trainNo.equals(r.param("trainNo"))) {
                    train = t;
                }
            }
            int i = train == null ? -1 : train.index(r.param("fromStation"));
            int j = train == null ? -1 : train.index(r.param("toStation"));
            SeatClass seat = i < 0 || j <= i ? null : train.seat(r.param("seatName"));
            if (seat == null) {
                return Backend.rcode(FAIL, "未找到该车次或席别", "");
            }
            Trip trip = new Trip(train, i, j, (LocalDate) date);
            if (trip.departure().isBefore(LocalDateTime.now())) {
                return Backend.rcode(FAIL, "已过发车时间，停止售票", "");
            }
            if (trip.seatsLeft(seat) < 1) {
                return Backend.rcode(FAIL, "余票不足，请选择其他车次或席别", "");
            }
            Order order = new Order();
            order.uid = before.uid;
            order.trip = trip;
            order.seat = seat;
            order.chooseSeats = "";
            order.person = before.person;
            order.cellphone = before.cellphone;
            order.bookTime = LocalDateTime.now();
            order.madeAt = System.currentTimeMillis();
            order.before = before;
            order.changed = old;
            Ticket ticket = new Ticket();
            ticket.passengerId = "1";
            ticket.passengerName = old.passengerName;
            ticket.passengerType = old.passengerType;
            ticket.idNo = old.idNo;
            ticket.seatName = seat.name;
            ticket.ticketPrice = money(old.passengerType.equals("1") ? trip.price(seat) : trip.price(seat) / 2);
            ticket.insurance = old.insurance;
            ticket.orderNoBefore = before.orderNo;
            order.price = ticket.fare();
            order.tickets.add(ticket);
            order.orderNo = "T" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", nextOrder.getAndIncrement());
            hold(order);
            order.state = "改签待确认";
            orders.put(order.orderNo, order);
            old.ticketStateCode = "E";
            old.ticketState = "改签中";
            old.orderNoAfter = order.orderNo;
            JsonObject data = new JsonObject();
            data.addProperty("orderNoAfter", order.orderNo);
            return Backend.rcode(OK, "改签占座成功，请确认改签", data);
        }
    }

    private Object cancelChange(Req r) {
        synchronized (this) {
            User user = store.session(r.token());
            Order order = orders.get(r.param("orderNoAfter"));
            if (user == null || order == null || !order.uid.equals(user.UID) || order.before == null) {
                return Backend.rcode(FAIL, "改签订单不存在", "");
            }
            if (!order.stateCode.equals("S")) {
                return Backend.rcode(FAIL, "该改签已" + (order.stateCode.equals("C") ? "取消" : "确认") + "，不能取消", "");
            }
            cancel(order, "已取消改签");
            return Backend.rcode(OK, "已取消改签", "");
        }
    }

    // ---- 12306 accounts ----

    /** The 12306 account of userName and password, or null. */
    private Account12306 account(Req r) {
        Account12306 account = accounts.get(r.param("userName"));
        return account == null || !account.password.equals(r.param("password")) ? null : account;
    }

    private Object login12306(Req r) {
        synchronized (this) {
            Account12306 account = account(r);
            if (account == null) {
                return Backend.rcode(FAIL, "12306用户名或密码错误", "");
            }
            JsonObject data = new JsonObject();
            data.addProperty("userName", account.userName);
            return Backend.rcode(OK, "登录成功", data);
        }
    }

    private Object travelers12306(Req r) {
        synchronized (this) {
            Account12306 account = account(r);
            if (account == null) {
                return Backend.rcode(FAIL, "请重新登录12306账号", "");
            }
            JsonArray list = new JsonArray();
            for (Linker linker : account.passengers) {
                JsonObject row = Backend.GSON.toJsonTree(linker).getAsJsonObject();
                // Only passengers whose identity passed (or pre-passed) the check may buy.
                row.addProperty("canBuyNow", "1".equals(linker.checkStatus) || "2".equals(linker.checkStatus) ? "Y" : "N");
                list.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("memberLinkers", list);
            return Backend.rcode(OK, "查询成功", data);
        }
    }

    /** Completes a 12306 passenger: the full certificate number (matching the masked one) and a phone. */
    private Object update12306(Req r) {
        synchronized (this) {
            Account12306 account = account(r);
            if (account == null) {
                return Backend.rcode(FAIL, "请重新登录12306账号", "");
            }
            String certNo = r.param("certNo").trim().toUpperCase();
            String why = invalid(r.param("passengerName"), r.param("certType"), certNo, r.param("mobileNo"));
            if (why == null && r.param("mobileNo").isEmpty()) {
                why = "请填写手机号码";
            }
            if (why != null) {
                return Backend.rcode(FAIL, why, "");
            }
            for (Linker linker : account.passengers) {
                if (!linker.passengerName.equals(r.param("passengerName")) || !linker.certNo.equals(r.param("oldCertNo"))) {
                    continue;
                }
                String mask = linker.certNo;
                if (mask.length() != certNo.length()) {
                    return Backend.rcode(FAIL, "证件号码与12306登记的不一致", "");
                }
                for (int k = 0; k < mask.length(); k++) {
                    if (mask.charAt(k) != '*' && Character.toUpperCase(mask.charAt(k)) != certNo.charAt(k)) {
                        return Backend.rcode(FAIL, "证件号码与12306登记的不一致", "");
                    }
                }
                linker.certNo = certNo;
                linker.mobileNo = r.param("mobileNo");
                return Backend.rcode(OK, "乘客信息已更新", "");
            }
            return Backend.rcode(FAIL, "12306账号中没有该乘客", "");
        }
    }
}
