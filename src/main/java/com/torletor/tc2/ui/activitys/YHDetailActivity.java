/*
 * Shows the details of one engagement passed in the intent under "bean" and lets a VIP user
 * comment on it or accept it. onCreate binds the views, draws seven distinct picture indices,
 * reads any comments stored on the device for the engagement's id, and posts that id to the detail
 * endpoint. On success the response fills the header, then the picture strip, then the comment
 * list. A global layout listener swaps the accept bar and the comment bar whenever the visible
 * window shrinks, which the code treats as the keyboard opening. Clicks on the accept bar, comment
 * bar, input field and VIP bar first check the login user's VIP status, and status "0" gets a
 * purchase dialog instead of the action.
 */
package com.torletor.tc2.ui.activitys;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.torletor.app.ApiUrls;
import com.torletor.app.App;
import com.torletor.app.R;
import com.torletor.tc2.aspect.SingleClick;
import com.torletor.tc2.base.BaseActivity;
import com.torletor.tc2.database.CommentsDao;
import com.torletor.tc2.models.ChooseBean;
import com.torletor.tc2.models.CommentBean;
import com.torletor.tc2.models.CommentsRecord;
import com.torletor.tc2.models.EInfo;
import com.torletor.tc2.models.EList;
import com.torletor.tc2.models.YingYueBean;
import com.torletor.tc2.net.MyException;
import com.torletor.tc2.net.MyRequest;
import com.torletor.tc2.net.MyResponseCallback;
import com.torletor.tc2.ui.adapter.CommentAdapter2;
import com.torletor.tc2.ui.adapter.YingYueAdapter;
import com.torletor.tc2.utils.CommonHelper;
import com.torletor.tc2.utils.GlideImageHelper;
import com.torletor.tc2.views.OpenVipDialog;
import com.torletor.tc2.views.VipChargeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every click listener registered in initView and onCreate points at this activity, so all of
 * those clicks arrive in onClick below.
 */
public class YHDetailActivity extends BaseActivity  implements View.OnClickListener   {

    private ImmersionBar immersionBar;

    private TextView titleText;

    private ImageView creditStar1,creditStar2,creditStar3,creditStar4,creditStar5;
    private ImageView placeIcon;
    private TextView priceText;
    private TextView commentCountText;
    private TextView engCountText;
    private TextView placesText;
    private TextView validText;
    private TextView browseText;
    private RoundCornerImageView photoImage;
    private TextView statementText;
    private TextView distanceText;
    private TextView ageText;
    private TextView nicknameText;
    private ShapedImageView avatarImage;
    private ImageView backButton;

    private RecyclerView pictureList;

    private RecyclerView commentList;
    private YingYueAdapter pictureAdapter;
    private CommentAdapter2 commentAdapter;
    private List<YingYueBean> pictureItems=new ArrayList<>();
    /**
     * Fifteen drawable ids at indices 0 to 14. The 0..14 range passed to randomUniqueInts in
     * onCreate must stay in step with the length of this array, or showPictures reads past its
     * end.
     */
    private int[] pictureResIds={R.drawable.pic_01,R.drawable.pic_02,R.drawable.pic_03,R.drawable.pic_04,R.drawable.pic_05,
    R.drawable.pic_06,R.drawable.pic_07,R.drawable.pic_08,R.drawable.pic_09,R.drawable.pic_10,R.drawable.pic_11,R.drawable.pic_12,R.drawable.pic_13,
    R.drawable.pic_14,R.drawable.pic_15};
    /**
     * Rows for the comment list: the stored comment of this user first, then placeholder rows. The
     * submit path in onClick appends to this same list and reverses it.
     */
    private List<CommentBean> commentItems=new ArrayList<>();
    private CommentsDao commentStore;
    /**
     * Comments stored on this device under this engagement's id, read in onCreate and read again
     * after each submit; only the first record returned is turned into a row.
     */
    private List<CommentsRecord> commentRecords;
    /**
     * Seven distinct indices into pictureResIds, drawn in onCreate before the detail request is
     * sent, so showPictures always finds the array set.
     */
    private int[] pictureIndices;
    private LinearLayout commentLayout;
    private LinearLayout appointLayout;
    private InputMethodManager inputManager;
    private LinearLayout vipLayout;
    /**
     * Built on first need and reused after that; the VIP bar, the comment bar and the input field
     * all share this one dialog.
     */
    private OpenVipDialog vipDialog;
    /**
     * Built on the first non-VIP tap on the accept bar and shown again on later taps.
     */
    private VipChargeDialog appointmentDialog;

    /**
     * Posts the engagement id to the choose endpoint. A ChooseBean with id 1 switches the accept
     * bar to the accepted background; any other id, or a failure, leaves the bar as it is.
     */
    private void requestChoose(EList vo){
        // isFirstLoad is shared with loadDetail: whichever method runs while it is true shows the
        // loading indicator and clears the flag, so at most one of the two shows it.
        if(isFirstLoad){
            loading(getString(R.string.loading));
            isFirstLoad=false;
        }
        Map<String,String> map=new HashMap<>();
        map.put("engId",vo.getId()+"");
        MyRequest.sendPostRequest(ApiUrls.CHOOSE_ENGAGEMENT, map, new MyResponseCallback<ChooseBean>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);

            }

            @Override
            public void onSuccess(ChooseBean chooseBean) {
                super.onSuccess(chooseBean);
                if(chooseBean.getId()==1){
                    appointLayout.setBackgroundResource(R.drawable.ic_yh_ywl);
                }
            }
        }, ChooseBean.class, false);
    }

    /**
     * Builds the comment rows. If the device holds a stored comment for this engagement, the first
     * row runs from the login user's nickname to the detail's nickname with that comment's text.
     * It then adds one anonymous placeholder row for each remaining comment: a commentcount of 4
     * adds 3 placeholders, and a count of 0 or 1 adds none.
     */
    private void showComments(EInfo vo) {
        if(commentRecords!=null&&commentRecords.size()>0){
            CommentBean commentBean=null;
            commentBean=new CommentBean();
            // Concatenating with "" turns a null nickname into the text "null" instead of
            // throwing.
            commentBean.setSendName(""+App.getLoginUser().getNickName());
            commentBean.setReplayName(""+vo.getNickName());
            commentBean.setReplayContent(""+commentRecords.get(0).getComments());
            commentItems.add(commentBean);
        }
        if(vo.getCommentcount()>1){
            int commentCount=vo.getCommentcount()-1;
            for(int i=0;i<commentCount;i++){
                CommentBean commentBean=null;
                commentBean=new CommentBean();
                commentBean.setSendName("用户***");
                // Placeholder rows take the reply name from the intent's list item, while the
                // stored-comment row above uses the nickname from the detail response.
                commentBean.setReplayName(""+appointment.getNickName());
                commentBean.setReplayContent("说了悄悄话");
                commentItems.add(commentBean);
            }
        }
        // The adapter exists only after the detail request succeeds. The comment submit path in
        // onClick skips the list update until then, and this method then shows the stored comment.
        commentAdapter=new CommentAdapter2(mContext);
        RecyclerView.LayoutManager layout=new LinearLayoutManager(mContext);
        // Nested scrolling is off, so this list does not scroll on its own, and auto-measure lets
        // its height follow its rows.
        layout.setAutoMeasureEnabled(true);
        commentList.setLayoutManager(layout);
        commentList.setHasFixedSize(true);
        commentList.setNestedScrollingEnabled(false);
        commentAdapter.addComments(commentItems);
        commentList.setAdapter(commentAdapter);



    }

    /**
     * Copies the detail fields into the header views. The credit value sets how many of the five
     * stars stay visible, counted from the first; a value outside 0..5 matches no case and leaves
     * the stars as the layout set them.
     */
    private void fillInfo(EInfo vo) {
        switch (vo.getCredit()){
            case 0:
                creditStar1.setVisibility(View.GONE);
                creditStar2.setVisibility(View.GONE);
                creditStar3.setVisibility(View.GONE);
                creditStar4.setVisibility(View.GONE);
                creditStar5.setVisibility(View.GONE);
                break;
            case 1:
                creditStar1.setVisibility(View.VISIBLE);
                creditStar2.setVisibility(View.GONE);
                creditStar3.setVisibility(View.GONE);
                creditStar4.setVisibility(View.GONE);
                creditStar5.setVisibility(View.GONE);
                break;
            case 2:
                creditStar1.setVisibility(View.VISIBLE);
                creditStar2.setVisibility(View.VISIBLE);
                creditStar3.setVisibility(View.GONE);
                creditStar4.setVisibility(View.GONE);
                creditStar5.setVisibility(View.GONE);
                break;
            case 3:
                creditStar1.setVisibility(View.VISIBLE);
                creditStar2.setVisibility(View.VISIBLE);
                creditStar3.setVisibility(View.VISIBLE);
                creditStar4.setVisibility(View.GONE);
                creditStar5.setVisibility(View.GONE);
                break;
            case 4:
                creditStar1.setVisibility(View.VISIBLE);
                creditStar2.setVisibility(View.VISIBLE);
                creditStar3.setVisibility(View.VISIBLE);
                creditStar4.setVisibility(View.VISIBLE);
                creditStar5.setVisibility(View.GONE);
                break;
            case 5:
                creditStar1.setVisibility(View.VISIBLE);
                creditStar2.setVisibility(View.VISIBLE);
                creditStar3.setVisibility(View.VISIBLE);
                creditStar4.setVisibility(View.VISIBLE);
                creditStar5.setVisibility(View.VISIBLE);
                break;
        }

        // A place string equal to one of five known names picks the matching icon; any other value
        // keeps the icon from the layout.
        if(vo.getPlaces().equals("酒吧")){
            placeIcon.setImageResource(R.drawable.ic_jiuba);
        }else if(vo.getPlaces().equals("KTV")){
            placeIcon.setImageResource(R.drawable.ic_ktv);
        }else if(vo.getPlaces().equals("电影院")){
            placeIcon.setImageResource(R.drawable.ic_dianyingyuan);
        }else if(vo.getPlaces().equals("大排档")){
            placeIcon.setImageResource(R.drawable.ic_das);
        }else if(vo.getPlaces().equals("健身房")){
            placeIcon.setImageResource(R.drawable.ic_jianshenfang);
        }

        // Shows the type followed by the consume value in parentheses, for example type "A" and
        // consume 50 give "A(50)".
        priceText.setText(vo.getType()+"("+vo.getConsume()+")");
        commentCountText.setText("("+vo.getCommentcount()+")");
        statementText.setText(""+vo.getStatement());
        engCountText.setText(""+vo.getEngcount());
        placesText.setText(""+vo.getPlaces());
        validText.setText("七日内应约有效("+vo.getXztime()+")");
        browseText.setText(vo.getBrowse()+"人看过");
        distanceText.setText(""+vo.getDistance());
        ageText.setText(""+vo.getAge());
        nicknameText.setText(""+vo.getNickName());
        // The avatar goes through the helper's raw loader, while the main photo URL is built from
        // the helper's base URL plus the relative img path.
        GlideImageHelper.loadImageRaw(mContext,vo.getPhoto(),avatarImage);
        Glide.with(mContext).load(GlideImageHelper.getBaseUrl()+vo.getImg()).into(photoImage);
    }

    /**
     * Turns each of the seven chosen indices into a bean whose url field holds the drawable
     * resource id as a decimal string, not a web address, and shows the beans in a horizontal
     * list. For example, index 3 yields the id of pic_04.
     */
    private void showPictures(EInfo vo) {
        YingYueBean bean=null;
        for(int i=0;i<pictureIndices.length;i++){
           bean=new YingYueBean();
           bean.setUrl(pictureResIds[pictureIndices[i]]+"");
           pictureItems.add(bean);
        }
        pictureAdapter=new YingYueAdapter(mContext);
        pictureAdapter.addBeans(pictureItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureList.setLayoutManager(linearLayoutManager);
        pictureList.setAdapter(pictureAdapter);
    }

    private boolean isFirstLoad;
    /**
     * Posts the engagement id to the detail endpoint. On failure nothing beyond the base callback
     * runs, so the header, pictures and comments stay unfilled and commentAdapter stays null.
     */
    private void loadDetail(EList vo){
        if(isFirstLoad){
            loading(getString(R.string.loading));
            isFirstLoad=false;
        }
        Map<String,String> map=new HashMap<>();
        map.put("engId",vo.getId()+"");
        MyRequest.sendPostRequest(ApiUrls.ENGAGEMENT_INFO, map, new MyResponseCallback<EInfo>() {
            @Override
            public void onFailure(MyException e) {
                super.onFailure(e);

            }

            @Override
            public void onSuccess(EInfo vo) {
                super.onSuccess(vo);
                // the photo preview shows the engagement's picture, which only the details carry
                appointment.setImg(vo.getImg());
                fillInfo(vo);
                showPictures(vo);
                showComments(vo);
            }
        }, EInfo.class, false);
    }

    /**
     * The list item from the intent; its id keys the local comments and both requests, and its
     * nickname, choose flag and img are read by the views and the click handlers.
     */
    private EList appointment;
    private EditText commentInput;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yh_detail);
        initView();
        // Asks for 7 of the 15 possible values, so the null result of randomUniqueInts cannot
        // occur here.
        pictureIndices=randomUniqueInts(0,14,7);
        inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        immersionBar = ImmersionBar.with(this);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        } else {
            immersionBar
                    .statusBarDarkFont(true);
        }
        immersionBar.statusBarColor(R.color.title_bar_color)
                .navigationBarColor(R.color.white)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();
        // The whole screen depends on the "bean" extra: its id keys the stored comments read just
        // below and the detail request sent after them.
        appointment=(EList)getIntent().getSerializableExtra("bean");
        commentStore=CommentsDao.getInstance(mContext);
        commentRecords=commentStore.getComments(""+appointment.getId());
        // A comment already stored on the device from an earlier visit disables the input.
        if(commentRecords!=null&&commentRecords.size()>0){
            commentInput.setEnabled(false);
        }
        loadDetail(appointment);
        final View decorView = getWindow().getDecorView();
        // Runs on every layout pass. When the visible frame is less than 80% of the decor view's
        // height, the keyboard counts as open: a 2000 px decor with a 1100 px visible frame gives
        // 0.55, so the comment bar replaces the accept bar.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int heightDiff = r.bottom - r.top;
                boolean hasKeyboard = ((double)heightDiff /decorView.getHeight()) < 0.8;
                if (hasKeyboard) {
                    // 键盘已弹出
                    appointLayout.setVisibility(View.GONE);
                    commentLayout.setVisibility(View.VISIBLE);
                } else {
                    // 键盘已收起
                    appointLayout.setVisibility(View.VISIBLE);
                    commentLayout.setVisibility(View.GONE);
                }
            }});
        // Status "0" marks a non-VIP login user, whose input is disabled here as well.
        if(App.getLoginUser().getVipStatus("").equals("0")) {
            commentInput.setEnabled(false);
        }
        commentInput.setClickable(true);
        commentInput.setOnClickListener(this);
        // The starting background comes from the list item's choose flag; after this, only a
        // successful requestChoose that returns id 1 changes it.
        if(appointment.getChoose()==1){
            appointLayout.setBackgroundResource(R.drawable.ic_yh_ywl);
        }else{
            appointLayout.setBackgroundResource(R.drawable.ic_yho_yaoyue);
        }
        titleText.setText(appointment.getNickName()+"的约会");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Draws count distinct integers from min to max inclusive by rejection: a draw is kept only if
     * no earlier slot holds it, so the loop needs more draws as count nears the size of the range.
     * Returns null when max is below min or the range holds fewer than count values, for example
     * min 0, max 14 and count 16.
     */
    public static int[] randomUniqueInts(int min, int max, int count) {

        if (count > max - min + 1 || max < min) {

            return null;

        }

        int[] result = new int[count];

        int r;

        int i = 0, j;

        while (i < count) {

            // Math.random() lies in [0,1), so scaling by the range size and truncating gives
            // min..max; with 0 and 14, a draw of 0.99 gives 14.85, which truncates to 14.
            r = (int) (Math.random() * (max - min + 1)) + min;  //生成随机数

            // 判断随机数是否重复，如果重复不记录

            for (j = 0; j < i; j++) {

                if (r == result[j]) {

                    break;

                }

            }

            // j equals i only when the inner loop ran to the end without a match, meaning r has
            // not been taken yet.
            if (j == i) {

                result[i] = r;

                i++;

            }

        }

        return result;

    }

    /**
     * Binds every view and registers this activity as the click listener for the back button, VIP
     * bar, accept bar, comment bar and photo; the input field's listener is set in onCreate.
     */
    private void initView() {
        titleText=findViewById(R.id.title_text);

        vipLayout=findViewById(R.id.vip_layout);
        commentInput=findViewById(R.id.replay_input);
        commentLayout=findViewById(R.id.comment_layout);
        appointLayout=findViewById(R.id.yingyao_layout);
        placeIcon=findViewById(R.id.place_icon);
        priceText=findViewById(R.id.price_text);
        vipLayout.setOnClickListener(this);
        creditStar1=findViewById(R.id.credit_start1);
        creditStar2=findViewById(R.id.credit_start2);
        creditStar3=findViewById(R.id.credit_start3);
        creditStar4=findViewById(R.id.credit_start4);
        creditStar5=findViewById(R.id.credit_start5);
        commentCountText=findViewById(R.id.comment_count);
        engCountText=findViewById(R.id.eng_count);
        placesText=findViewById(R.id.place_text);
        validText=findViewById(R.id.valid_text);
        browseText=findViewById(R.id.browse_text);
        photoImage=findViewById(R.id.photo_image);
        statementText=findViewById(R.id.statement_text);
        distanceText=findViewById(R.id.distance_text);
        ageText=findViewById(R.id.age_text);
        nicknameText=findViewById(R.id.nickname_text);
        avatarImage=findViewById(R.id.avatar_image);
        backButton=findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        pictureList=findViewById(R.id.yy_list);
        commentList=findViewById(R.id.comment_list);
        commentLayout.setOnClickListener(this);
        appointLayout.setOnClickListener(this);
        photoImage.setOnClickListener(this);
    }

    /**
     * Each VIP-gated branch shows a dialog for status "0" and stops there, building the dialog on
     * first use and reusing it later.
     */
    @SingleClick
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back_button:
                finish();
                break;
            case R.id.vip_layout:
                // For a VIP user this branch does nothing.
                if(App.getLoginUser().getVipStatus("").equals("0")){
                    if(vipDialog!=null){
                        vipDialog.show();
                        return;
                    }
                    vipDialog=new OpenVipDialog(mContext,"开通VIP才能向MM评论哦","3",null);
                    vipDialog.show();
                }
                break;
            case R.id.yingyao_layout:
                if(App.getLoginUser().getVipStatus("").equals("0")){
                    if(appointmentDialog!=null){
                        appointmentDialog.show();
                        return;
                    }
                    appointmentDialog=new VipChargeDialog(mContext,"开通VIP才能向MM应约哦");
                    appointmentDialog.setPayType(0);
                    appointmentDialog.show();
                    return;
                }
                // A VIP user sends the choose request only while the list item's choose flag is 0.
                if(appointment.getChoose()==0){
                    requestChoose(appointment);
                }
                break;
            case R.id.comment_layout:
                if(App.getLoginUser().getVipStatus("").equals("0")) {
                    if(vipDialog!=null){
                        vipDialog.show();
                        return;
                    }
                    vipDialog=new OpenVipDialog(mContext,"开通VIP才能向MM评论哦","3",null);
                    vipDialog.show();
                }
                else{
                  // Empty text is ignored; text made only of spaces passes this check and is saved
                  // as an empty string after the trim.
                  if(!TextUtils.isEmpty(commentInput.getText().toString())){
                      CommentsRecord vo=new CommentsRecord();
                      vo.setUid(appointment.getId()+"");
                      vo.setComments(commentInput.getText().toString().trim());
                      // Saves the comment under the engagement id, clears the field, hides the
                      // keyboard, then reads the stored records again; the row added below is
                      // built from the first record returned.
                      CommentsDao.getInstance(mContext).insertComment(vo);
                      commentInput.setText("");
                      inputManager.hideSoftInputFromWindow(commentInput.getWindowToken(),0);
                      commentRecords=commentStore.getComments(""+appointment.getId());
                      if(commentAdapter==null){
                          break;
                      }
                      if(commentRecords!=null&&commentRecords.size()>0){
                          CommentBean commentBean=null;
                          commentBean=new CommentBean();
                          commentBean.setSendName(""+App.getLoginUser().getNickName());
                          commentBean.setReplayName(""+appointment.getNickName());
                          commentBean.setReplayContent(""+commentRecords.get(0).getComments());
                          commentItems.add(commentBean);
                      }
                      // Reversing the list moves the row just appended to the top; the adapter is
                      // then emptied and refilled from the whole list.
                      Collections.reverse(commentItems);
                      commentAdapter.clearComments();
                      commentAdapter.addComments(commentItems);
                  }
                }
                break;
            // Previews the list item's img, which loadDetail overwrites with the img from the
            // detail response; until that response arrives it holds whatever the intent item
            // carried. The flag list is passed empty.
            case R.id.photo_image:
                List<String> list=new ArrayList<>();
                list.add(appointment.getImg());
                ArrayList<Boolean> isNetUrls=new ArrayList<>();
                CommonHelper.previewImagesWithFlags((Activity)mContext,list,isNetUrls,0);
                break;
            case R.id.replay_input:
                // Tapping the input field itself only shows the VIP dialog for a non-VIP user; for
                // a VIP user the tap does nothing here.
                if(App.getLoginUser().getVipStatus("").equals("0")) {
                    if(vipDialog!=null){
                        vipDialog.show();
                        return;
                    }
                    vipDialog=new OpenVipDialog(mContext,"开通VIP才能向MM评论哦","3",null);
                    vipDialog.show();
                }
                break;
        }

    }
}
