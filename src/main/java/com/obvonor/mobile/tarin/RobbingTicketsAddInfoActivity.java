/*
 * Shows a form with two four-column grids, one of train entries and one of seat entries, plus
 * tappable views for adding adult or child passengers, choosing a contact, trip protection, a
 * remark, back and submit. addData fills both grids with seven placeholder entries each. It
 * appends them to the lists handed to the adapters in intiView, then refreshes both adapters, so
 * intiView must run before intiData. Taps on the seven bound views all go through onViewClick,
 * which finishes the screen, shows a toast or starts another activity. The two passenger buttons
 * start their screen for a result.
 */
package com.obvonor.mobile.tarin;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.mobile.R;
import com.obvonor.mobile.adapter.TrainNoHorizontalAdapter;
import com.obvonor.mobile.adapter.TrainSeatsHorizontalAdapter;
import com.obvonor.mobile.bean.TrainNumberBean;
import com.obvonor.mobile.bean.TrainPersonBean;
import com.obvonor.mobile.ui.activities.user.AddCommentsActivity;
import com.obvonor.mobile.ui.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

//抢票添加信息页
public class RobbingTicketsAddInfoActivity extends MyBaseActivity {


    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.train_no_rlv)
    RecyclerView train_no_rlv;
    @BindView(R.id.train_seats_rlv)
    RecyclerView train_seats_rlv;
    @BindView(R.id.add_adult_tv)
    TextView add_adult_tv;
    @BindView(R.id.add_children_tv)
    TextView add_children_tv;
    @BindView(R.id.linkman_tv)
    TextView linkman_tv;
    @BindView(R.id.choose_linkman_rlt)
    RelativeLayout choose_linkman_rlt;
    @BindView(R.id.trip_protection_rlt)
    RelativeLayout trip_protection_rlt;
    @BindView(R.id.trip_protection_tv)
    TextView trip_protection_tv;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.add_remake_rlt)
    RelativeLayout add_remake_rlt;
    /**
     * Remark text, empty until set; its current value is what the comments screen receives under
     * "remark".
     */
    private String remark = "";//备注
    private TrainNoHorizontalAdapter noAdapter;
    private TrainSeatsHorizontalAdapter seatsAdapter;
    /**
     * Backing lists given to the two adapters in intiView; addData later appends to these same
     * list objects in place.
     */
    private List<TrainNumberBean> noList = new ArrayList<>();
    private List<TrainSeatBean> seatsList = new ArrayList<>();
    /**
     * Request code for the passenger screen. The adult and child buttons both use it (with type
     * "1" or "0"), so a result alone does not say which button was tapped.
     */
    public static final int ADD_PERSON_CODE = 0X65;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_robbing_tickets_add_info;
    }

    @Override
    protected void intiView() {
        super.intiView();
        // Both grids use the same single-text item layout.
        noAdapter = new TrainNoHorizontalAdapter(R.layout.robbing_single_tv_item, noList);
        train_no_rlv.setAdapter(noAdapter);
        // Four columns, so the seven entries from addData fill one full row of four and a second
        // row of three.
        train_no_rlv.setLayoutManager(new GridLayoutManager(this, 4));
        seatsAdapter = new TrainSeatsHorizontalAdapter(R.layout.robbing_single_tv_item, seatsList);
        train_seats_rlv.setAdapter(seatsAdapter);
        train_seats_rlv.setLayoutManager(new GridLayoutManager(this, 4));

    }

    @Override
    protected void intiData() {
        super.intiData();
        // addData calls notifyDataSetChanged on both adapters, so intiView must already have
        // created them or noAdapter is still null.
        addData();
    }

    @OnClick({R.id.back_img, R.id.submit_btn, R.id.trip_protection_rlt, R.id.add_remake_rlt, R.id.add_adult_tv, R.id.add_children_tv, R.id.choose_linkman_rlt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:
                showToast("提交订单");
                break;
            case R.id.trip_protection_rlt:
                startActivity(new Intent(this, TripProtectionActivity.class));
                break;
            case R.id.add_remake_rlt:
                Intent intent = new Intent(this, AddCommentsActivity.class);
                intent.putExtra("remark", remark);
                startActivity(intent);
                break;
            case R.id.add_adult_tv:
                // A new empty passenger list goes under "list" on every tap, so nothing chosen
                // earlier is passed back in.
                startActivityForResult(new Intent(this, TrainAddPersonActivity.class).putExtra("type", "1").putExtra("list", new ArrayList<TrainPersonBean>()), ADD_PERSON_CODE);
                break;
            case R.id.add_children_tv:
                startActivityForResult(new Intent(this, TrainAddPersonActivity.class).putExtra("type", "0").putExtra("list", new ArrayList<TrainPersonBean>()), ADD_PERSON_CODE);
                break;
            case R.id.choose_linkman_rlt:
                startActivity(new Intent(this, ChooseContactsActivity.class));
                break;

        }
    }

    private void addData() {
        // Seven rounds, each adding one train entry and one seat entry, for example i = 3 yields
        // the names "车次3" and "座次3".
        for (int i = 0; i < 7; i++) {
            TrainNumberBean trainNumberBean = new TrainNumberBean();
            trainNumberBean.setName("车次" + i);
            noList.add(trainNumberBean);
            TrainSeatBean trainSeatBean = new TrainSeatBean();
            trainSeatBean.setName("座次" + i);
            seatsList.add(trainSeatBean);
        }
        // One refresh per adapter after all seven inserts, instead of one per added item.
        noAdapter.notifyDataSetChanged();
        seatsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
