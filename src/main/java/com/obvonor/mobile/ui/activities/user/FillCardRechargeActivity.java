package com.obvonor.mobile.ui.activities.user;

/**
 * 加油卡充值, the fuel-card button of OnlyTestActivity: the fuel-card top-up screen
 * (RefueCardActivity) as it is.
 */
public class FillCardRechargeActivity extends RefueCardActivity {
}
