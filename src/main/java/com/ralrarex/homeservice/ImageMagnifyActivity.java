/*
 * Shows one image full screen, either a bitmap carried in a serialized bean or a bundled drawable
 * chosen by name. onCreate binds the view, then initSlider picks the source from the intent
 * extras, preferring the "info" bean over the "name" string.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralrarex.homeservice.bean.CaremaInfoBean;
import com.ralrarex.homeservice.framework.base.BaseSliderActivity;

/**
 * 放大显示图片
 */
public class ImageMagnifyActivity extends BaseSliderActivity{

    @Bind(R.id.iv_bg)
    ImageView mIvBg;

    /**
     * Only the "name" extra is set here, so launches through start always take the name path in
     * initSlider.
     */
    public static void start(Context context,String pictureString){
        Intent intent = new Intent(context,ImageMagnifyActivity.class);
        //图像对应的名字
        intent.putExtra("name",pictureString);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_magnify);
        ButterKnife.bind(this);
        initSlider();
    }

    private void initSlider() {
        CaremaInfoBean bean = (CaremaInfoBean)getIntent().getSerializableExtra("info");
        // The bean path shows its bitmap without a click listener. Only the name path attaches
        // ImageMagnifyCloseListener to the image.
        if(bean != null) {
            Bitmap bitmap = bean.getBitmap();
            mIvBg.setImageBitmap(bitmap);
        }else{

            showImageByName(getIntent().getStringExtra("name"));

            mIvBg.setOnClickListener(new ImageMagnifyCloseListener(this));
        }
    }

    /**
     * 通过名称显示图片
     */
    public void showImageByName(String pictureName){
        // Maps fixed appliance names to bundled drawables. A name matching no case leaves the
        // image view unchanged.
        switch (pictureName){
            case "灶台":
                mIvBg.setImageResource(R.drawable.icon_shili_ranqizao);

                break;
            case "油烟机":
                mIvBg.setImageResource(R.drawable.icon_shili_youyanji);
                break;
            case "电视":
                mIvBg.setImageResource(R.drawable.icon_shili_caidian);
                break;
            case "空调":
                mIvBg.setImageResource(R.drawable.icon_shili_kongtiao);
                break;
            case "热水器":
                mIvBg.setImageResource(R.drawable.icon_shili_dianreshuiqi);
                break;
            case "洗衣机":
                mIvBg.setImageResource(R.drawable.icon_shili_guntongxiyiji);
                break;
            case "冰箱":
                mIvBg.setImageResource(R.drawable.icon_shili_bingxiang);
                break;
            case "":
                mIvBg.setImageResource(R.drawable.icon_shili_bingxiang);
                break;
        }

    }

}
