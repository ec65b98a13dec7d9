/*
 * Opens a screen whose layout and close trigger are chosen by the caller, and tells that caller
 * when the screen finishes. start records its arguments both as Intent extras and in static
 * fields. onCreate reads the extras, falling back to the statics, inflates the layout and attaches
 * a GuideCloseClickListener to the chosen view. finish runs the stored callback before closing
 * with a fade-out.
 */
package com.ralrarex.homeservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrarex.homeservice.framework.base.BaseActivity;

public class OrderRepairGuideActivity extends BaseActivity {

    static Context context;
    static int contentLayout;
    static FinishCallback finishCallback;
    static int clickViewId;

    public static void start(Context context, int contentLayout, int clickViewId, FinishCallback finishCallback) {
        Intent intent=new Intent(context,OrderRepairGuideActivity.class);
        intent.putExtra("contentLayout",contentLayout);
        intent.putExtra("clickViewId",clickViewId);
        OrderRepairGuideActivity.finishCallback=finishCallback;
        OrderRepairGuideActivity.context=context;
        OrderRepairGuideActivity.contentLayout=contentLayout;
        OrderRepairGuideActivity.clickViewId=clickViewId;
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        if(finishCallback!=null){
            finishCallback.onFinish();
        }
        super.finish();
        overridePendingTransition(0, R.anim.exit_fade);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout=getIntent().getIntExtra("contentLayout",contentLayout);
        clickViewId=getIntent().getIntExtra("clickViewId",clickViewId);
        setContentView(contentLayout);
        // clickViewId must name a view inside contentLayout; otherwise findViewById returns null
        // and this call throws.
        findViewById(clickViewId).setOnClickListener(new GuideCloseClickListener(this));
    }

    public interface FinishCallback{
        void onFinish();
    }
}
