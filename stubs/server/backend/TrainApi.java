package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
 * times and distances, their seat classes with a price per km and the seats of each) are the
 * tables data/train_stations.json and data/train_trains.json; a query computes the trains of a
 * route on a date from them, with prices by distance and the seats left after the orders held.
 * The members' passengers and orders live in memory. A new order is held (占座) on the first
 * look at it a second after it was made, when its seat class has seats enough (or standing
 * tickets are accepted); it is then paid with the trade password from the member's balance, or
 * cancelled.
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
            return Math.round((to.km - from.km) * seat.rate * 2) / 2.0;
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
        final List<Ticket> tickets = new ArrayList<>();

        /** Seats this order holds in its class (standing tickets hold none). */
        int seatsHeld() {
            if (!stateCode.equals("S") && !stateCode.equals("B")) {
                return 0;
            }
            int n = 0;
            for (Ticket ticket : tickets) {
                if (!ticket.seatName.equals("无座")) {
                    n++;
                }
            }
            return n;
        }
    }

    private final Store store;
    private final List<Station> stations = new ArrayList<>();
    private final List<Train> trains = new ArrayList<>();
    private final Map<String, List<Passenger>> passengers = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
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
            order.price += price;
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
            User user = store.session(r.token());
            synchronized (store) {
                if (!user.IsSetTradePassWord || !user.tradePassword.equals(r.param("tradePassword"))) {
                    return Backend.rcode("100020", "支付密码错误", "");
                }
                if (user.Balance < order.price) {
                    return Backend.rcode("100021", "账户余额不足", "");
                }
                user.Balance = Math.round((user.Balance - order.price) * 100) / 100.0;
            }
            order.stateCode = "B";
            order.state = "出票成功";
            order.ticketNo = "E" + order.orderNo.substring(order.orderNo.length() - 6);
            for (Ticket ticket : order.tickets) {
                ticket.ticketStateCode = "F";
                ticket.ticketState = "已出票";
            }
            return Backend.rcode(OK, "支付成功", "");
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
            order.stateCode = "C";
            order.state = "已取消";
            for (Ticket ticket : order.tickets) {
                ticket.ticketStateCode = "C";
                ticket.ticketState = "已取消";
            }
            return Backend.rcode(OK, "订单已取消", "");
        }
    }
}
