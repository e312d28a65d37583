/*
 * Collects passengers, online seats, contact, remark and trip protection for one seat class of one
 * train and places the order. The train, seat class and price come from the intent in intiPre, and
 * persons, seatRows and insurance are the state every other method works from. showPersons redraws
 * the passenger rows, rebuilds the seat rows and recomputes the total after each change to
 * persons. Other screens are started for results and their replies are applied in
 * onActivityResult. submit checks the passengers, builds a TrainMakeOrderBean and hands it to the
 * presenter; onMakeOrderSuccess opens payment, and this screen closes when payment returns.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.ChooseSeatsOnlineAdapter;
import com.obvonor.mobile.api.Constants;
import com.obvonor.mobile.app.Contants;
import com.obvonor.mobile.app.Preferences;
import com.obvonor.mobile.bean.OnLineSeatsBean;
import com.obvonor.mobile.bean.TrainMakeOrderBean;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.entities.UserInfoVo;
import com.obvonor.mobile.impl.TrainMakeOrderImpl;
import com.obvonor.mobile.ui.activities.user.AddCommentsActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import presenter.TrainMakeOrderPresenter;

/**
 * 填写订单: books the seat class chosen on TrainDetailsActivity for up to five passengers taken
 * from the saved list (adults, and children riding on a companion's ID at half price), with
 * optional seats chosen online, acceptance of a standing ticket when the class sells out and a
 * remark. The new order opens TrainPayOrderActivity. Once a 12306 account is logged in, the
 * passengers are taken from that account instead; the contact can be picked from the saved
 * passengers, and trip protection bought for each passenger.
 */
public class ReserveTrainTicketsActivity extends MyBaseActivity implements TrainMakeOrderImpl {

    /**
     * Request codes; each reply is matched back to its screen in onActivityResult.
     */
    public static final int ADD_PERSON_CODE = 101;
    public static final int REMARK_CODE = 103;
    public static final int PAY_CODE = 104;
    public static final int LOGIN_12306_CODE = 105;
    public static final int CONTACT_CODE = 106;
    public static final int PROTECTION_CODE = 107;
    /** Seat letters shown in a row of the online choice, per seat class. */
    private static final List<String> FIVE_SEATS = Arrays.asList("二等座");
    private static final List<String> FOUR_SEATS = Arrays.asList("一等座");
    private static final List<String> THREE_SEATS = Arrays.asList("商务座", "特等座");

    @BindView(R.id.login_12306_btn)
    Button login_12306_btn;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.train_book_img)
    ImageView train_book_img;
    @BindView(R.id.up_down_img)
    ImageView up_down_img;
    @BindView(R.id.accept_no_seats_img)
    ImageView accept_no_seats_img;
    @BindView(R.id.choose_seats_online_img)
    ImageView choose_seats_online_img;
    @BindView(R.id.reserve_hint_tv)
    TextView reserve_hint_tv;
    @BindView(R.id.add_adult_tv)
    TextView add_adult_tv;
    @BindView(R.id.add_children_tv)
    TextView add_children_tv;
    @BindView(R.id.trip_protection_tv)
    TextView trip_protection_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.remark_tv)
    TextView remark_tv;
    @BindView(R.id.stop_info)
    TextView stop_info;
    @BindView(R.id.account_12306_name_tv)
    TextView account_12306_name_tv;
    @BindView(R.id.linkman_tv)
    TextView linkman_tv;
    @BindView(R.id.start_name_tv)
    TextView start_name_tv;
    @BindView(R.id.end_name_tv)
    TextView end_name_tv;
    @BindView(R.id.start_date_tv)
    TextView start_date_tv;
    @BindView(R.id.end_date_tv)
    TextView end_date_tv;
    @BindView(R.id.start_time_tv)
    TextView start_time_tv;
    @BindView(R.id.end_time_tv)
    TextView end_time_tv;
    @BindView(R.id.seat_type_tv)
    TextView seat_type_tv;
    @BindView(R.id.use_time_tv)
    TextView use_time_tv;
    @BindView(R.id.choose_seats_tv)
    TextView choose_seats_tv;
    @BindView(R.id.choose_linkman_rlt)
    RelativeLayout choose_linkman_rlt;
    @BindView(R.id.add_remake_rlt)
    RelativeLayout add_remake_rlt;
    @BindView(R.id.money_rlt)
    RelativeLayout money_rlt;
    @BindView(R.id.choose_seats_online_rlt)
    RelativeLayout choose_seats_online_rlt;
    @BindView(R.id.choose_seats_online)
    RelativeLayout choose_seats_online;
    @BindView(R.id.person_llt)
    LinearLayout person_llt;

    private TrainMakeOrderPresenter presenter;
    /**
     * Replaced, not changed in place, when the passenger picker replies; the delete buttons remove
     * from it directly. It always holds an ArrayList, which addPerson relies on when casting to
     * Serializable.
     */
    private List<TrainPersonBean> persons = new ArrayList<>();
    /**
     * One bean per row of seat letters, each letter held as 0 or 1; the same list is shown by
     * seatsAdapter, so changes only need a notify.
     */
    private final List<OnLineSeatsBean> seatRows = new ArrayList<>();
    private ChooseSeatsOnlineAdapter seatsAdapter;
    /**
     * remark starts as "" so an order without a remark still sends a string.
     */
    private String trainNo, startSite, endSite, startDate, seatName, remark = "";
    private double price;
    /** Trip protection per passenger, yuan. */
    private double insurance;
    /**
     * Start as "" so linkman_tv shows blank text rather than "null" when no member is logged in.
     */
    private String contactName = "", contactPhone = "";
    /**
     * Flipped by accept_no_seats_img and sent with the order as is.
     */
    private boolean acceptNoSeat;
    /**
     * Kept so a second tap on the total closes the open popup instead of opening another.
     */
    private PopupWindow moneyPopup;
    private UserInfoVo member;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_train_tickets;
    }

    @Override
    protected void intiPre() {
        super.intiPre();
        presenter = new TrainMakeOrderPresenter();
        presenter.attachView(this);
        Intent intent = getIntent();
        trainNo = intent.getStringExtra("trainNo");
        startSite = intent.getStringExtra("startSite");
        endSite = intent.getStringExtra("endSite");
        startDate = intent.getStringExtra("startDate");
        seatName = intent.getStringExtra("seatName");
        // A missing or non-numeric "price" extra would throw here; the same string is also shown
        // as is in seat_type_tv.
        price = Double.parseDouble(intent.getStringExtra("price"));
        member = Preferences.getMemberinfo();
    }

    @Override
    protected void intiView() {
        super.intiView();
        Intent intent = getIntent();
        start_name_tv.setText(startSite);
        end_name_tv.setText(endSite);
        start_time_tv.setText(intent.getStringExtra("startTime"));
        end_time_tv.setText(intent.getStringExtra("endTime"));
        start_date_tv.setText(startDate);
        end_date_tv.setText(intent.getStringExtra("endDate"));
        // "runTimeSpan" is read as minutes: 135 shows as "2时15分".
        int minutes = Integer.parseInt(intent.getStringExtra("runTimeSpan"));
        use_time_tv.setText(minutes / 60 + "时" + minutes % 60 + "分");
        stop_info.setText(trainNo + "时刻表");
        // The remaining seat count shows 0 when the "seats" extra is missing.
        seat_type_tv.setText(seatName + " ¥" + intent.getStringExtra("price") + "（余" + intent.getIntExtra("seats", 0) + "张）");
        String account12306 = Preferences.get12306AccountName();
        // An empty account name means no 12306 login; addPerson uses the same test to pick the
        // passenger screen.
        account_12306_name_tv.setText(account12306.isEmpty() ? "未登录12306账号" : account12306);
        // The logged-in member is the contact until another is picked through
        // ChooseContactsActivity.
        if (member != null) {
            contactName = member.realName;
            contactPhone = member.Cellphone;
        }
        linkman_tv.setText(contactName + " " + contactPhone);
        ((TextView) findViewById(R.id.accept_no_seats_info_tv)).setText(Constants.ACCEPTS_NO_SEATS_INFO);
        // Seats can be chosen only in the classes laid out with lettered seats.
        if (lettersPerRow() == 0) {
            choose_seats_online_rlt.setVisibility(View.GONE);
        }
        // The seat picker starts closed; choose_seats_online_rlt opens and closes it.
        choose_seats_online.setVisibility(View.GONE);
        // The adapter shares seatRows and is given the seat class, so showPersons and chooseSeat
        // only have to notify it.
        seatsAdapter = new ChooseSeatsOnlineAdapter(R.layout.choose_seats_online_item, seatRows, seatName);
        RecyclerView seatsRlv = (RecyclerView) findViewById(R.id.seats_rlv);
        seatsRlv.setLayoutManager(new LinearLayoutManager(this));
        seatsRlv.setAdapter(seatsAdapter);
        // Runs once with no passengers so the seat rows, the "0/0" count and the total exist
        // before anyone is added.
        showPersons();
    }

    @Override
    protected void initListener() {
        super.initListener();
        seatsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The child view's id tells which seat letter of that row was tapped.
                chooseSeat(seatRows.get(position), view.getId());
            }
        });
    }

    @OnClick({R.id.login_12306_btn, R.id.back_img, R.id.reserve_hint_tv, R.id.add_adult_tv, R.id.add_children_tv,
            R.id.choose_linkman_rlt, R.id.add_remake_rlt, R.id.money_tv, R.id.submit_btn, R.id.train_book_img,
            R.id.up_down_img, R.id.money_rlt, R.id.choose_seats_online_rlt, R.id.accept_no_seats_img,
            R.id.choose_seats_online_img, R.id.stop_info, R.id.trip_protection_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.login_12306_btn:
                startActivityForResult(new Intent(this, Login12306Activity.class), LOGIN_12306_CODE);
                break;
            case R.id.choose_linkman_rlt:
                // The current contact's phone goes along so the contact screen can mark that
                // passenger.
                startActivityForResult(new Intent(this, ChooseContactsActivity.class).putExtra("phone", contactPhone), CONTACT_CODE);
                break;
            case R.id.trip_protection_rlt:
                startActivityForResult(new Intent(this, TripProtectionActivity.class)
                        .putExtra("protection", trip_protection_tv.getText().toString()), PROTECTION_CODE);
                break;
            case R.id.reserve_hint_tv:
                showHint("预订须知", getString(R.string.train_reserve_hint));
                break;
            case R.id.choose_seats_online_img:
                showHint("在线选座", Constants.CHOOSE_SEATS_ONLINE_INFO);
                break;
            case R.id.add_adult_tv:
                // "1" adds adults; children are added with "0" only after the child dialog is
                // confirmed.
                addPerson("1");
                break;
            case R.id.add_children_tv:
                final TrainAddChildrenDialog dialog = new TrainAddChildrenDialog(this);
                dialog.setNoOnclickListener(new TrainAddChildrenDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(new TrainAddChildrenDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        dialog.dismiss();
                        addPerson("0");
                    }
                });
                dialog.show();
                break;
            case R.id.choose_seats_online_rlt:
                // Seats can be chosen only once there are passengers, since chooseSeat caps the
                // choices at the number of passengers.
                if (persons.isEmpty()) {
                    showToast("请先添加乘客");
                    return;
                }
                choose_seats_online.setVisibility(choose_seats_online.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.accept_no_seats_img:
                acceptNoSeat = !acceptNoSeat;
                // The icon is swapped so it always matches the flag that will be sent.
                accept_no_seats_img.setImageResource(acceptNoSeat ? R.drawable.personal_icon_select : R.drawable.personal_icon_unselect);
                break;
            case R.id.add_remake_rlt:
                Intent remarkIntent = new Intent(this, AddCommentsActivity.class);
                remarkIntent.putExtra("remark", remark);
                startActivityForResult(remarkIntent, REMARK_CODE);
                break;
            case R.id.money_tv:
            case R.id.money_rlt:
            case R.id.up_down_img:
                showMoney();
                break;
            case R.id.train_book_img:
                startActivity(new Intent(this, BookingTrainTicketsRulesActivity.class));
                break;
            case R.id.stop_info:
                Intent stopIntent = new Intent(this, TrainStopInfoActivity.class);
                stopIntent.putExtra("trainNo", trainNo);
                stopIntent.putExtra("fromStation", startSite);
                stopIntent.putExtra("toStation", endSite);
                stopIntent.putExtra("trainDate", startDate);
                startActivity(stopIntent);
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    private void showHint(String title, String content) {
        final HintDialog hintDialog = new HintDialog(this);
        hintDialog.setTitle(title);
        hintDialog.setContentStr(content);
        hintDialog.setYesOnclickListener(new HintDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }

    /**
     * Opens the saved passengers, or those of the 12306 account logged in, to pick adults (type
     * "1") or those a child rides with ("0").
     */
    private void addPerson(String type) {
        // Without a 12306 login the saved passengers are offered, otherwise those of the 12306
        // account.
        Intent intent = new Intent(this, Preferences.get12306AccountName().isEmpty()
                ? TrainAddPersonActivity.class : TrainAdd12306PersonActivity.class);
        intent.putExtra("type", type);
        Bundle bundle = new Bundle();
        // persons is always an ArrayList, so the cast holds; the reply's "list" replaces persons
        // in onActivityResult.
        bundle.putSerializable("list", (Serializable) persons);
        intent.putExtras(bundle);
        startActivityForResult(intent, ADD_PERSON_CODE);
    }

    private void showPersons() {
        // Rows are rebuilt from scratch on each call, so the screen always mirrors persons after
        // an add, a delete or a reply.
        person_llt.removeAllViews();
        for (final TrainPersonBean person : persons) {
            View row = LayoutInflater.from(this).inflate(R.layout.reserve_person_item, person_llt, false);
            ((TextView) row.findViewById(R.id.name_tv)).setText(person.getPassengerName());
            ((TextView) row.findViewById(R.id.type_tv)).setText(isAdult(person) ? "成人票" : "儿童票");
            ((TextView) row.findViewById(R.id.id_no_tv)).setText(person.getIdCard());
            row.findViewById(R.id.delete_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting a passenger redraws everything, which also clears every seat choice
                    // and updates the total.
                    persons.remove(person);
                    showPersons();
                }
            });
            person_llt.addView(row);
        }
        // One row of seat letters per lettersPerRow passengers; choices start over.
        seatRows.clear();
        int perRow = lettersPerRow();
        // Rows needed are passengers divided by letters per row, rounded up, with at least one:
        // with 5 letters, 0 passengers give 1 row, 5 give 1, 7 give (7 + 4) / 5 = 2. With 0
        // letters per row no rows are made.
        for (int i = 0; perRow > 0 && i < Math.max(1, (persons.size() + perRow - 1) / perRow); i++) {
            seatRows.add(new OnLineSeatsBean());
        }
        seatsAdapter.notifyDataSetChanged();
        showChosenSeats();
        // The total is refreshed here, so every change to persons updates it.
        money_tv.setText("¥" + Contants.keepTwo(amount() + ""));
    }

    private static boolean isAdult(TrainPersonBean person) {
        // Only passenger type "1" counts as an adult; any other value, null included, is priced
        // and shown as a child.
        return "1".equals(person.getPassengerType());
    }

    private int lettersPerRow() {
        // 5, 4 or 3 letters per row by seat class; any other class gets 0, which hides online
        // choice and makes no seat rows.
        return FIVE_SEATS.contains(seatName) ? 5 : FOUR_SEATS.contains(seatName) ? 4 : THREE_SEATS.contains(seatName) ? 3 : 0;
    }

    private int chosenSeats() {
        int n = 0;
        for (OnLineSeatsBean row : seatRows) {
            // Each letter is 0 or 1, so the sum over all rows is the number of chosen seats.
            n += row.getA() + row.getB() + row.getC() + row.getD() + row.getF();
        }
        return n;
    }

    private void showChosenSeats() {
        choose_seats_tv.setText("已选" + chosenSeats() + "/" + persons.size() + "座");
    }

    /** Toggles a seat letter of a row; no more seats than passengers can be chosen. */
    private void chooseSeat(OnLineSeatsBean row, int id) {
        int[] letter = {R.id.a_img, R.id.b_img, R.id.c_img, R.id.d_img, R.id.f_img};
        int[] now = {row.getA(), row.getB(), row.getC(), row.getD(), row.getF()};
        int i = 0;
        // The clicked id is expected to be one of the five letter images; the loop stops at its
        // index in letter.
        while (letter[i] != id) {
            i++;
        }
        // A new seat is refused once as many seats as passengers are chosen; unchoosing a seat is
        // always allowed.
        if (now[i] == 0 && chosenSeats() >= persons.size()) {
            showToast("选座数不能超过乘客数");
            return;
        }
        // Flips the tapped letter, then writes all five back so the row bean holds the new state.
        now[i] = 1 - now[i];
        row.setA(now[0]);
        row.setB(now[1]);
        row.setC(now[2]);
        row.setD(now[3]);
        row.setF(now[4]);
        seatsAdapter.notifyDataSetChanged();
        showChosenSeats();
    }

    /** The chosen seats as row number and letter, e.g. "1A1C". */
    private String chooseSeats() {
        StringBuilder seats = new StringBuilder();
        for (int i = 0; i < seatRows.size(); i++) {
            OnLineSeatsBean row = seatRows.get(i);
            int[] now = {row.getA(), row.getB(), row.getC(), row.getD(), row.getF()};
            for (int j = 0; j < now.length; j++) {
                if (now[j] == 1) {
                    // Row numbers start at 1 and letters go in ABCDF order with no E: row 1 with A
                    // and C chosen and row 2 with F gives "1A1C2F". With nothing chosen the result
                    // is "".
                    seats.append(i + 1).append("ABCDF".charAt(j));
                }
            }
        }
        return seats.toString();
    }

    private int count(boolean adults) {
        int n = 0;
        for (TrainPersonBean person : persons) {
            // Counts adults when given true and children when given false, with the same isAdult
            // test that prices them.
            if (isAdult(person) == adults) {
                n++;
            }
        }
        return n;
    }

    /** A child pays half the seat price; trip protection is per passenger. */
    private double amount() {
        // With price 100, two adults, one child and protection 20: 2 * 100 + 1 * 100 / 2 + 3 * 20
        // = 310.
        return count(true) * price + count(false) * price / 2 + persons.size() * insurance;
    }

    private void showMoney() {
        // A tap while the popup is open only closes it.
        if (moneyPopup != null && moneyPopup.isShowing()) {
            moneyPopup.dismiss();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.train_tickets_money_details, null);
        // Adult and child lines are hidden when there is no passenger of that kind.
        view.findViewById(R.id.adult_rlt).setVisibility(count(true) == 0 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.children_rlt).setVisibility(count(false) == 0 ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.adult_price)).setText("¥ " + Contants.keepTwo(price + "") + "x" + count(true));
        ((TextView) view.findViewById(R.id.children_price)).setText("¥ " + Contants.keepTwo(price / 2 + "") + "x" + count(false));
        // The protection line shows only when protection has a price and there are passengers to
        // pay it for.
        view.findViewById(R.id.protection_rlt).setVisibility(insurance == 0 || persons.isEmpty() ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.protection_price)).setText("¥ " + Contants.keepTwo(insurance + "") + "x" + persons.size());
        moneyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with outside touch lets a touch outside the popup dismiss it.
        moneyPopup.setBackgroundDrawable(new BitmapDrawable());
        moneyPopup.setOutsideTouchable(true);
        moneyPopup.setAnimationStyle(R.style.pop_anim);
        moneyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                up_down_img.animate().rotation(0);
            }
        });
        // Measured before showing, so its height is known in time to place it.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        money_rlt.getLocationOnScreen(location);
        // The y position is money_rlt's top on screen minus the popup's height, so the popup sits
        // right above the total bar.
        moneyPopup.showAtLocation(money_rlt, Gravity.NO_GRAVITY, 0, location[1] - view.getMeasuredHeight());
        // The arrow is turned while the popup is open; onDismiss turns it back however the popup
        // closes.
        up_down_img.animate().rotation(180);
    }

    private void submit() {
        if (persons.isEmpty()) {
            showToast("请添加乘客");
            return;
        }
        // Children ride on a companion, so a list of children only is refused before any request
        // is made.
        if (count(true) == 0) {
            showToast("儿童须由成人陪同乘车，请添加成人乘客");
            return;
        }
        TrainMakeOrderBean bean = new TrainMakeOrderBean();
        bean.trainNo = trainNo;
        bean.fromStation = startSite;
        bean.toStation = endSite;
        bean.trainDate = startDate;
        bean.seatName = seatName;
        // "" when no seat was chosen online, including classes without online choice.
        bean.chooseSeats = chooseSeats();
        bean.acceptNoSeat = acceptNoSeat;
        bean.remark = remark;
        bean.insurance = insurance;
        bean.contactPerson = contactName;
        bean.contactPhone = contactPhone;
        bean.passengers = new ArrayList<>();
        for (TrainPersonBean person : persons) {
            TrainMakeOrderBean.PassengersBean passenger = new TrainMakeOrderBean.PassengersBean();
            passenger.passengerName = person.getPassengerName();
            passenger.passengerType = person.getPassengerType();
            passenger.idType = person.getIdType();
            passenger.idNo = person.getIdCard();
            passenger.phone = person.getPhone();
            bean.passengers.add(passenger);
        }
        // The new order number comes back through onMakeOrderSuccess.
        presenter.makeTrainOrder(app.getAppConfig().RestfulServer + "/Appshop/train/order", bean);
    }

    @Override
    public void onMakeOrderSuccess(String orderNo) {
        Intent intent = new Intent(this, TrainPayOrderActivity.class);
        intent.putExtra("orderNo", orderNo);
        // The amount sent to payment is the total computed here at the time the order is made.
        intent.putExtra("amount", amount());
        startActivityForResult(intent, PAY_CODE);
    }

    @Override
    public void onMakeOrderCompleted() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_PERSON_CODE:
                // Each reply is applied only with result code 1 and data; anything else leaves the
                // screen as it was.
                if (resultCode == 1 && data != null) {
                    // A copy of the returned list replaces persons, and showPersons then resets
                    // the seat choices and the total.
                    persons = new ArrayList<>((List<TrainPersonBean>) data.getExtras().getSerializable("list"));
                    showPersons();
                }
                break;
            case REMARK_CODE:
                if (resultCode == 1 && data != null) {
                    remark = data.getStringExtra("remark");
                    remark_tv.setText(remark);
                }
                break;
            case LOGIN_12306_CODE:
                if (resultCode == 1 && data != null) {
                    // Only the label changes; addPerson still reads the account name from
                    // Preferences.
                    account_12306_name_tv.setText(data.getStringExtra("12306MobileNo"));
                }
                break;
            case CONTACT_CODE:
                if (resultCode == 1 && data != null) {
                    contactName = data.getStringExtra("name");
                    contactPhone = data.getStringExtra("phone");
                    // Both name and phone are replaced, and the phone is what marks the contact
                    // next time the contact screen opens.
                    linkman_tv.setText(contactName + " " + contactPhone);
                }
                break;
            case PROTECTION_CODE:
                if (resultCode == 1 && data != null) {
                    trip_protection_tv.setText(data.getStringExtra("protection"));
                    // A missing "price" gives 0, which drops protection from the total and from
                    // the price breakdown.
                    insurance = data.getDoubleExtra("price", 0);
                    money_tv.setText("¥" + Contants.keepTwo(amount() + ""));
                }
                break;
            case PAY_CODE:
                // The order is made; paying or cancelling it goes on from its details.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
