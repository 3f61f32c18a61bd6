/*
 * Withdraws wallet money to an account the user picks or types. On create it shows a loading
 * dialog and fetches the balance into the amount hint. Each resume fetches the card list again,
 * which sets bankCardId from the card marked default and fills the account field if it is empty.
 * Tapping withdraw checks the account text against an email pattern, then checks the amount
 * against a minimum of 10 and against the fetched balance, and asks for confirmation before
 * posting the request with payType. A success posts a "takeMoney" event and closes the screen, and
 * the two radio rows switch payType between 0 and 1.
 */
package com.torletor.tc2.ui.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.AspectClickGap;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.callbacks.ConfirmListener;
import com.torletor.tc2.models.BankCard;
import com.torletor.tc2.models.HttpResult;
import com.torletor.tc2.models.WalletMoney;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.utils.SystemMsgUtils;
import com.torletor.tc2.views.ChooseBankCardPopWindow;
import com.torletor.tc2.views.ImageBannerDialog;
import com.torletor.tc2.views.SystemHintsDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;

/**
 * 提现界面
 */
public class WithdrawActivity extends BaseActivity implements ChooseBankCardPopWindow.CardSelectListener {


    @BindView(R.id.picture_left_back)
    ImageView pictureLeftBack;
    @BindView(R.id.picture_tv_title)
    TextView pictureTvTitle;
    @BindView(R.id.picture_tv_right)
    TextView pictureTvRight;
    @BindView(R.id.iv_more_ope)
    ImageView ivMoreOpe;
    @BindView(R.id.rl_picture_title)
    RelativeLayout rlPictureTitle;
    @BindView(R.id.tv_add_or_sel_card)
    EditText tvAddOrSelCard;


    @BindView(R.id.ll_add_or_sel_card)
    LinearLayout llAddOrSelCard;
    @BindView(R.id.et_amount)
    TextView etAmount;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_all)
    TextView tvAll;


    /**
     * 卡类
     */
    List<BankCard> cardList = new ArrayList<>();
    /**
     * Always 1 here. Together with pageSize 100 in loadBankCards, only the first 100 cards are
     * asked for.
     */
    private int page = 1;
    /**
     * Stays empty until a card list response marks a card default, and is sent as bankCardId even
     * when empty.
     */
    private String bankCardId = "";
    /**
     * Balance text from the last wallet response. It is null until one succeeds, and the withdraw
     * check refuses any amount while it is null.
     */
    private String balance;

    private InputMethodManager inputMethodManager;
    /**
     * Either 0 or 1, set by the two radio rows and sent as the type parameter. It starts at 0.
     */
    int payType = 0;

    /**
     * 发送提现申请
     *
     * @param money
     */
    private void sendWithdraw(String money, String type) {
        // Builds the form from the current bankCardId, the chosen type, the trimmed account field
        // and the login user's id. The caller opens the loading dialog, and both callbacks close
        // it.
        Map<String, String> map = new HashMap<>();
        map.put("bankCardId", bankCardId);
        map.put("money", money);
        map.put("type", type);
        map.put("paypal", tvAddOrSelCard.getText().toString().trim());
        map.put("uId", App.getLoginUser().getuId());
        // The current time in milliseconds, sent as a string.
        map.put("timestamps", String.valueOf(System.currentTimeMillis()));

        MyRequest.sendPostRequest(ApiUrls.WITHDRAW_URL, map, new MyResponseCallback<HttpResult>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                // Error code 10050 opens an ImageBannerDialog instead of the error toast.
                if (e.getCode() == 10050) {
                    new ImageBannerDialog(WithdrawActivity.this, "0").show();
                } else
                    Toasty.error(WithdrawActivity.this, e.getMsg(), 200, false).show();

            }

            @Override
            public void onSuccess(HttpResult t) {
                super.onSuccess(t);
                dissLoad();
                Toasty.info(WithdrawActivity.this, getResources().getString(R.string.comment_text_str171), 200, false).show();
                // Posted before finish(), so subscribers on the default bus get the "takeMoney"
                // tag while this screen closes.
                postTakeMoneyEvent();
                finish();
            }
        }, HttpResult.class, false);
    }

    class PaypalClickListener implements View.OnClickListener {
        @AspectClickGap
        public void onClick(View view) {
            WithdrawActivity.this.payType = 0;
            mIvPaypal.setImageResource(R.mipmap.redio_icon_selected);
            mIvPayoneer.setImageResource(R.mipmap.redio_icon_normal);

        }
    }

    /**
     * Mirrors the listener above, but sets payType to 1 and marks the second icon selected.
     */
    class PayoneerClickListener implements View.OnClickListener {
        @AspectClickGap
        public void onClick(View view) {
            WithdrawActivity.this.payType = 1;
            mIvPaypal.setImageResource(R.mipmap.redio_icon_normal);
            mIvPayoneer.setImageResource(R.mipmap.redio_icon_selected);

        }
    }

    class MoreOpeClickListener implements View.OnClickListener {
        @AspectClickGap
        public void onClick(View v) {
            // Opens the system conversation from the info icon that initView shows in the title
            // bar.
            SystemMsgUtils.openSystemConversation(WithdrawActivity.this);

        }
    }

    /**
     * 获取银行卡
     */
    private void loadBankCards(boolean showChooseCardWindow) {
        // Asks for one page of up to 100 cards for the login user. showChooseCardWindow decides
        // whether the picker opens once the list arrives, and onResume passes false.
        Map map = new HashMap();
        map.put("page", page + "");
        map.put("pageSize", "100");
        map.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.BANK_CARD_LIST_URL, map, new MyResponseCallback<BankCard>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toast.makeText(WithdrawActivity.this, e.getMsg(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onSuccessList(List<BankCard> list) {
                super.onSuccessList(list);
                dissLoad();
                cardList.clear();
                // When a card was picked in the popup, the default flags are rewritten so that
                // only cards with its id stay at 1. The loop below then takes the picked card
                // instead of the server's default. With no pick, the server's flags are used as
                // given.
                if (selectedCard != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setDefaultStatus(0);
                        if (selectedCard.getId().equals(list.get(i).getId())) {
                            list.get(i).setDefaultStatus(1);
                        }
                    }
                }

                cardList.addAll(list);
                for (BankCard card : list) {

                    // The first card marked default sets bankCardId, and the label when the
                    // field is empty, so a typed account stays. If none is marked, both keep
                    // their previous values.
                    if (card.getDefaultStatus() == 1) {
                        String substring = "";
                        String cardNo = card.getCardNo();
                        // Only numbers longer than 4 characters give a suffix: 6222021234 gives
                        // 1234. A 4-digit or null number leaves the suffix empty, so the label
                        // reads like Bank().
                        if (cardNo != null && cardNo.length() > 4) {
                            substring = cardNo.substring(cardNo.length() - 4, cardNo.length());
                        }
                        bankCardId = card.getId();
                        if (tvAddOrSelCard.length() == 0) {
                            tvAddOrSelCard.setText(card.getBank() + "(" + substring + ")");
                        }
                        break;
                    }
                }

                // Opens the picker with cardList only after the list has been refilled and the
                // default applied.
                if (showChooseCardWindow)
                    showChooseCardWindow(cardList);
            }
        }, BankCard.class, true);

    }

    /**
     * 获取钱包余额
     */
    private void loadWalletMoney(boolean showAll) {
        // A showAll of true (the all button) writes the whole balance into the amount field. A
        // value of false (onCreate) puts the balance only into the hint.
        Map<String, String> map = new HashMap();
        map.put("uId", App.getLoginUser().getuId());
        MyRequest.sendPostRequest(ApiUrls.WALLET_MONEY_URL, map, new MyResponseCallback<WalletMoney>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);
                dissLoad();
                Toasty.error(WithdrawActivity.this, e.getMsg(), 200, false).show();

            }


            @Override
            public void onSuccess(WalletMoney walletMoney) {
                super.onSuccess(walletMoney);
                dissLoad();
                // Stored in both modes, so the withdraw check compares against the newest balance.
                balance = walletMoney.getCount();
                if (showAll) {
                    etAmount.setText(walletMoney.getCount());
                } else {
                    SpannableString ss = new SpannableString(
                            String.format(getResources().getString(R.string.comment_text_str88), walletMoney.getCount()));
                    // A size of 18 with dip set to true makes the whole hint 18dp. The hint is
                    // then set as an immutable SpannedString.
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
                    ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    etAmount.setHint(new SpannedString(ss));
                }

            }
        }, WalletMoney.class, false);
    }

    /**
     * 发送取现完成的事件
     */
    private void postTakeMoneyEvent() {
        // Sends the string "takeMoney" under the tag "takeMoney" on the default EventBus.
        EventBus.getDefault().post("takeMoney", "takeMoney");
    }

    private void showChooseCardWindow(List<BankCard> list) {
        // Creates a new popup on each call. The activity receives the selection, and the listener
        // is cleared again on dismiss.
        ChooseBankCardPopWindow popWindow = new ChooseBankCardPopWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setCards(list);
        popWindow.setListener(this);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWindow.setListener(null);
                setWindowAlpha(1f);
            }
        });
        // Dims this window to 40% while the popup is showing, and onDismiss restores full opacity.
        setWindowAlpha(0.4f);
        popWindow.showAtLocation(llAddOrSelCard, Gravity.BOTTOM, 0, 0);

    }

    private BankCard selectedCard;

    @Override
    public void onCardSelected(BankCard card) {
        if (card == null)
            return;
        String substring = "";
        String cardNo = card.getCardNo();
        if (cardNo != null && cardNo.length() > 4) {
            substring = cardNo.substring(cardNo.length() - 4, cardNo.length());
        }
        tvAddOrSelCard.setText(card.getBank() + "(" + substring + ")");
        selectedCard = card;
    }

    private void initView() {

        pictureTvTitle.setText(getString(R.string.my_wallet_text_str23));
        ivMoreOpe.setVisibility(View.VISIBLE);
        ivMoreOpe.setImageResource(R.mipmap.info_button);
        ivMoreOpe.setOnClickListener(new MoreOpeClickListener());

        // Switches the withdraw button background on every edit. An amount of 12 gives button_bg,
        // while 5 or an empty field gives button_pressed_bg.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    try {
                        float moneyNum = Float.valueOf(editable.toString());
                        if (moneyNum >= 10) {
                            tvWithdraw.setBackgroundResource(R.drawable.button_bg);
                        } else {
                            tvWithdraw.setBackgroundResource(R.drawable.button_pressed_bg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tvWithdraw.setBackgroundResource(R.drawable.button_pressed_bg);
                }

            }
        });

    }

    public boolean isValidEmail(String email) {
        // The local part is word characters, hyphens or dots. After the @ comes either a bracketed
        // three-part numeric prefix or dotted labels, ending in 2 to 4 letters or 1 to 3 digits
        // with an optional closing bracket. Pattern.matches needs the whole string to fit.
        String check = "^([\\w-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([\\w-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        return Pattern.matches(check, email);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        if (isContinueRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        // The loading dialog opened here is closed by the callbacks of loadWalletMoney.
        loading(getResources().getString(R.string.loading_str));
        loadWalletMoney(false);
        // Kept for the back button, which hides the keyboard before finishing.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // These two rows are looked up here instead of being bound, and then they get the payType
        // listeners.
        llPaypal = findViewById(R.id.ll_paypal);
        llPayoneer = findViewById(R.id.ll_payoneer);
        llPaypal.setOnClickListener(new PaypalClickListener());
        llPayoneer.setOnClickListener(new PayoneerClickListener());


    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The card list is fetched again each time the screen resumes, so bankCardId follows the
        // server's default or the card picked here.
        loadBankCards(false);
    }

    @OnClick({R.id.picture_left_back, R.id.tv_all, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picture_left_back:
                inputMethodManager.hideSoftInputFromWindow(etAmount.getWindowToken(), 0);
                finish();
                break;
            case R.id.tv_all:
                loading(getResources().getString(R.string.loading_str));
                loadWalletMoney(true);

                break;
            case R.id.tv_withdraw:

                // Read before the dialog opens, so the confirmed request sends the amount shown at
                // click time.
                String amount = etAmount.getText().toString();

                // The checks run in this order and stop at the first failure: empty account,
                // account not matching isValidEmail, empty amount, amount below 10 or not a
                // number, then a missing balance or one lower than the amount.
                if (TextUtils.isEmpty(tvAddOrSelCard.getText().toString().trim())) {
                    Toast.makeText(mContext, getResources().getString(R.string.comment_text_str121), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isValidEmail(tvAddOrSelCard.getText().toString().trim())) {
                    Toast.makeText(mContext, getResources().getString(R.string.comment_text_str175), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(amount)) {
                    Toast.makeText(mContext, getResources().getString(R.string.comment_text_str1), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    if (Float.valueOf(etAmount.getText().toString().trim()) < 10) {
                        Toast.makeText(mContext, getResources().getString(R.string.comment_text_str176), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(mContext, getResources().getString(R.string.comment_text_str1), Toast.LENGTH_SHORT).show();
                    return;
                }
                // For example, a balance of 25.5 with an amount of 30 stops here, while a balance
                // of 30 with an amount of 30 passes.
                if (balance == null || Float.valueOf(balance) < Float.valueOf(etAmount.getText().toString().trim())) {
                    Toast.makeText(mContext, getResources().getString(R.string.comment_text_str177), Toast.LENGTH_SHORT).show();
                    return;

                }

                SystemHintsDialog dialog = new SystemHintsDialog(mContext,getString(R.string.my_wallet_text_str68),
                        getString(R.string.cancel), getString(R.string.confirm),0);
                dialog.setCallback(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        loading(getResources().getString(R.string.loading_str));
                        // payType is read when the user confirms, so a radio change made while the
                        // dialog is open still counts.
                        sendWithdraw(amount, payType + "");
                        dialog.dismiss();

                    }

                    @Override
                    public void cancel() {
                        dialog.dismiss();

                    }
                });
                dialog.setCancelable(true);
                dialog.show();
                break;
        }
    }


    /**
     * Paypal选择
     */
    LinearLayout llPaypal;
    @BindView(R.id.iv_paypal)
    ImageView mIvPaypal;

    /**
     * Payoneer选择
     */
    LinearLayout llPayoneer;
    @BindView(R.id.iv_payoneer)
    ImageView mIvPayoneer;


    /**
     * Changes the alpha of the whole activity window: 0.4 while the card popup shows, and 1 after
     * it closes.
     */
    void setWindowAlpha(float alpha) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = alpha;
        mWindow.setAttributes(params);
    }
}
