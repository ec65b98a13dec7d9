/*
 * Shows one shop's details. start packs a shop id and a distance into the intent, and onCreate
 * binds the views and wires two click handlers. initSlider then reads the extras, and
 * requestDetail posts the shop id to the shop-detail endpoint with a callback that holds this
 * activity. showDetail renders the shared shopDetail field, which must be filled before it runs,
 * into the title, logo, name, distance, address, phone and a row of extra images. onClick reads
 * that same field, so the call row can dial only after the details have loaded.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.StroeDetailsInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;
import com.ralrarex.homeservice.framework.okhttp.HttpClient;
import com.ralrarex.homeservice.framework.utils.ImageLoader;
import com.ralrarex.homeservice.helper.PhoneCaller;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailActivity extends BaseSliderActivity implements View.OnClickListener {

    @Bind(R.id.iv_store_pic)
    ImageView mIvStorePic;
    @Bind(R.id.tv_store_name)
    TextView mTvStoreName;
    @Bind(R.id.tv_store_addr)
    TextView mTvStoreAddr;
    @Bind(R.id.iv_weizhi)
    ImageView mIvWeizhi;
    @Bind(R.id.tv_stroe_address)
    TextView mTvStroeAddress;
    @Bind(R.id.rl_dingwei)
    RelativeLayout mRlDingwei;
    @Bind(R.id.iv_call)
    ImageView mIvCall;
    @Bind(R.id.tv_stroe_number)
    TextView mTvStroeNumber;
    @Bind(R.id.rl_call)
    RelativeLayout mRlCall;
    @Bind(R.id.ll_add)
    LinearLayout mLlAdd;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.tv_activity_title)
    TextView mTvActivityTitle;
    @Bind(R.id.iv_left_title_button)
    ImageView mIvLeftTitleButton;
    @Bind(R.id.iv_right_title_button)
    ImageView mIvRightTitleButton;
    @Bind(R.id.tv_right_title_button)
    TextView mTvRightTitleButton;
    @Bind(R.id.rl_title)
    RelativeLayout mRlTitle;
    @Bind(R.id.error_btn_retry)
    Button mErrorBtnRetry;
    @Bind(R.id.ll_load_error)
    LinearLayout mLlLoadError;

    /**
     * Sent as shop_id in the detail request; it is null when the intent carried no id extra.
     */
    private String shopId;
    /**
     * Metres, as showDetail formats it; it defaults to 0 when the extra is absent.
     */
    private int distance;

    /**
     * Null until filled from the detail response; showDetail dereferences it without a check,
     * while onClick guards against null.
     */
    StroeDetailsInfoBean.DataEntity shopDetail;

    /**
     * The extra keys used here must match the ones initSlider reads back.
     */
    public static void start(Context context, String shopId, int distance) {
        Intent starter = new Intent(context, StoreDetailActivity.class);
        starter.putExtra("id", shopId);
        starter.putExtra("distance", distance);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroe_details);
        // Must come before bindListeners, which dereferences the bound views.
        ButterKnife.bind(this);
        bindListeners();
        initSlider();
    }

    private void initSlider() {
        shopId = getIntent().getStringExtra("id");
        distance=getIntent().getIntExtra("distance",0);
        requestDetail();
    }

    /**
     * Shows the loading dialog, then posts asynchronously; the reply is handled by
     * StoreDetailCallback, not here.
     */
    final void requestDetail(){
        showLoadingDialog();
        Map<String,String> params = new HashMap<>();
        params.put("shop_id",shopId);
        HttpClient.post("http://app.service.example/api/v2/shop/get_shop_detail.php",
                new StoreDetailCallback(this),params);
    }

    final void showDetail(){
        mTvActivityTitle.setText(shopDetail.getShop_name());
        ImageLoader.loadImageWithFallback(shopDetail.getLogo(),mIvStorePic,R.drawable.ic_launcher,5);
        mTvStoreName.setText(shopDetail.getShop_name());
        // Integer division makes this true only from 2000 m up. For example, 1999 gives 1 and
        // stays in metres, while 12340 gives 12 and is then shown as 12.34 km.
        if((distance/1000)>1)
        {
            double juli = distance/1000.0;
            // The pattern always prints two decimals, so 2000 m becomes "2.00".
            DecimalFormat df = new DecimalFormat( "###.00" );
            String string = df.format( juli );
            mTvStoreAddr.setText("距离我:"+string+"km");
        }else {
            mTvStoreAddr.setText(distance+"m");
        }
        mTvStroeAddress.setText(shopDetail.getAddress());
        mTvStroeNumber.setText(shopDetail.getTel());

        List<String> allImages = shopDetail.getImages();
        // Clearing first keeps repeated calls from stacking duplicate image rows.
        mLlAdd.removeAllViews();
        // A null or empty image list hides the whole row instead of leaving an empty container.
        if(allImages != null && allImages.size() > 0){
            mLlAdd.setVisibility(View.VISIBLE);
            for(int j = 0;j < allImages.size();j++){
                // Inflated without a parent, so the item gets the container's default layout
                // params when it is added.
                View view = LayoutInflater.from(this).inflate(R.layout.item_img, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
                ImageLoader.loadImageAsync(this,allImages.get(j),imageView,R.drawable.ic_launcher,0,5);
                mLlAdd.addView(view);
            }
        }else {
            mLlAdd.setVisibility(View.GONE);
        }

    }

    private void bindListeners() {
        mIvLeftTitleButton.setOnClickListener(this);
        mRlCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_left_title_button:
                finish();
                break;
            case R.id.rl_call:
                // Tapping before the details arrive, or when the shop has no phone number, shows a
                // toast instead of dialing.
                if(shopDetail != null && !TextUtils.isEmpty(shopDetail.getTel())){
                    PhoneCaller.call(this,shopDetail.getTel());
                }else {
                    Toast.makeText(this,"电话已更新,敬请期待",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
